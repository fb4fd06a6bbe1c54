/*
 * Loads the signed-in user's profile on open and sends name and phone edits through
 * RetrofitHandler with this activity as handler, both with the stored user_token and language.
 * Either reply lands in onSuccess, told apart by its flag. onSuccess fills the form, rewrites the
 * stored name, phone and picture name, and then calls updateUserInfoDetails. Labels are taken from
 * the base class's language data through AppUtils.cleanLangStr, each paired with a string
 * resource.
 */
package in.ralvavel.upbeat.digital;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.ralvavel.upbeat.digital.datamodel.ProfileData;
import in.ralvavel.upbeat.digital.datamodel.ProfileUpdateModel;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;
import in.ralvavel.upbeat.digital.viewwidgets.FullScreenImageView;

/** The signed-in user's profile from the server: name and phone can be changed, the email is shown; the picture opens full screen. */
public class MyProfileActivity extends BaseNavigationActivity implements RetrofitHandler.RetrofitResHandler {
    @BindView(R.id.iv_profile_img)
    ImageView ivProfileImg;
    @BindView(R.id.tv_txt_name)
    TextView tvTxtName;
    @BindView(R.id.et_profile_name)
    EditText etProfileName;
    @BindView(R.id.tv_txt_email)
    TextView tvTxtEmail;
    @BindView(R.id.tv_profile_email)
    TextView tvProfileEmail;
    @BindView(R.id.tv_txt_phone)
    TextView tvTxtPhone;
    @BindView(R.id.et_profile_phone)
    EditText etProfilePhone;
    @BindView(R.id.btn_profile_save)
    Button btnProfileSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        ButterKnife.bind(this);
        setCurrentActivity(this);
        setToolBarTitle(AppUtils.cleanLangStr(this, navData.getLg3_my_profile(), R.string.txt_my_profile));
        tvTxtName.setText(AppUtils.cleanLangStr(this, profileData.getLg4_name(), R.string.txt_name));
        tvTxtEmail.setText(AppUtils.cleanLangStr(this, profileData.getLg4_email(), R.string.txt_email));
        tvTxtPhone.setText(AppUtils.cleanLangStr(this, profileData.getLg4_phone(), R.string.txt_phone));
        btnProfileSave.setText(AppUtils.cleanLangStr(this, profileData.getLg4_save(), R.string.txt_save));
        // Offline, the form stays empty and only a toast is shown.
        if (AppUtils.isNetworkAvailable(this)) {
            ProgressDlg.showProgressDialog(this, null, null);
            RetrofitHandler.executeRetrofit(this, api().getProfileData(PreferenceStorage.getKey("user_token"),
                    PreferenceStorage.getKey("MY_LANGUAGE")), "ProfileData", this, false);
        } else {
            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recolored on each resume, so the button follows the current appColor whenever the screen
        // returns.
        btnProfileSave.setBackgroundColor(appColor);
    }

    private static ApiInterface api() {
        return ApiClient.getClient().create(ApiInterface.class);
    }

    private static String imageUrl() {
        // Reads USER_PROFILE_IMG at call time; onSuccess writes that key before it calls this.
        return "https://media.example/app/" + PreferenceStorage.getKey("USER_PROFILE_IMG");
    }

    @OnClick({R.id.iv_profile_img, R.id.btn_profile_save})
    public void onViewClicked(View view) {
        String name = etProfileName.getText().toString().trim();
        if (view.getId() == R.id.iv_profile_img) {
            // With no stored picture name, a tap on the picture does nothing.
            if (!TextUtils.isEmpty(PreferenceStorage.getKey("USER_PROFILE_IMG"))) {
                Intent intent = new Intent(this, FullScreenImageView.class);
                intent.putExtra(FullScreenImageView.IMAGE_URL, imageUrl());
                AppUtils.appStartIntent(this, intent);
            }
        } else if (name.isEmpty()) {
            etProfileName.setError(AppUtils.cleanLangStr(this, profileData.getLg4_please_enter_yo(), R.string.err_txt_name));
        } else if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
        } else {
            ProgressDlg.showProgressDialog(this, null, null);
            // The flag "ProfileUpdateData" brings the reply to the update branch of onSuccess.
            RetrofitHandler.executeRetrofit(this, api().postProfileUpdate(name, etProfilePhone.getText().toString().trim(),
                    PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE")), "ProfileUpdateData", this, false);
        }
    }

    /** Shows the server's profile and keeps the stored copy (drawer header) in step with it. */
    @Override
    public void onSuccess(Object data, boolean isLoadMore, String flag) {
        ProfileData.Data user;
        // Any other flag means the update reply, which carries the same user data plus a message
        // that is shown as a toast.
        if (flag.equals("ProfileData")) {
            user = ((ProfileData) data).getData();
        } else {
            user = ((ProfileUpdateModel) data).getData();
            AppUtils.showToast(this, ((ProfileUpdateModel) data).getResponseHeader().getResponseMessage());
        }
        // Stored first so that imageUrl below reads the new picture name.
        PreferenceStorage.setKey("user_name", user.getUser_name());
        PreferenceStorage.setKey("USER_PHONE", user.getUser_phone());
        PreferenceStorage.setKey("USER_PROFILE_IMG", user.getUser_image());
        etProfileName.setText(user.getUser_name());
        tvProfileEmail.setText(user.getUser_email());
        etProfilePhone.setText(user.getUser_phone());
        // With no image the view keeps what it had. Otherwise Picasso shows the placeholder while
        // loading and on error.
        if (!TextUtils.isEmpty(user.getUser_image()))
            Picasso.with(this).load(imageUrl()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(ivProfileImg);
        // Called last, after all the keys have been written.
        updateUserInfoDetails();
    }

    /** RetrofitHandler has shown the server's message. */
    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String flag) {
    }

    /**
     * Nothing changes; the form keeps what it shows.
     */
    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String flag) {
    }
}
