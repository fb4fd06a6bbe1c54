/*
 * One form serves both login and sign-up, with signUpMode choosing which fields show and which
 * request the button sends. Both requests go through RetrofitHandler with this activity as
 * handler, and the flag sent with each call ("SignUpData" or "LoginData") tells onSuccess which
 * reply it has. A successful sign-up sends a login with the same email and password. Only the
 * login reply writes the session to PreferenceStorage and opens the dashboard.
 */
package in.ralvavel.upbeat.digital;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.ralvavel.upbeat.digital.datamodel.LoginData;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppConstants;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

/**
 * Login, and sign-up followed by login. A login stores the session and opens the dashboard; the
 * server's message is shown when it refuses.
 */
public class MyLoginActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_switch_mode)
    TextView tvSwitchMode;
    /**
     * False at start, so the screen opens in login mode; only the switch text flips it.
     */
    boolean signUpMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        showMode();
    }

    /** Sign-up mode adds the name and phone fields. */
    private void showMode() {
        etName.setVisibility(signUpMode ? View.VISIBLE : View.GONE);
        etPhone.setVisibility(signUpMode ? View.VISIBLE : View.GONE);
        btnLogin.setText(signUpMode ? R.string.txt_sign_up : R.string.txt_login);
        tvSwitchMode.setText(signUpMode ? R.string.txt_have_account : R.string.txt_new_account);
        // The title copies the button text, so it follows the mode.
        setTitle(btnLogin.getText());
    }

    @OnClick({R.id.btn_login, R.id.tv_switch_mode})
    public void onViewClicked(View view) {
        // Switching modes keeps whatever was typed in the shared email and password fields.
        if (view.getId() == R.id.tv_switch_mode) {
            signUpMode = !signUpMode;
            showMode();
        } else if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
        } else if (signUpMode) {
            ProgressDlg.showProgressDialog(this, null, null);
            // Name, email, phone, password and the stored language go up together, and the reply
            // returns to onSuccess under "SignUpData".
            RetrofitHandler.executeRetrofit(this, api().postSignUpData(text(etName), text(etEmail), text(etPhone), text(etPassword),
                    PreferenceStorage.getKey("MY_LANGUAGE")), "SignUpData", this, false);
        } else {
            login();
        }
    }

    private void login() {
        ProgressDlg.showProgressDialog(this, null, null);
        // Besides email and password, sends the platform name "Android", the token stored under
        // AppConstants.refreshedToken and the language. Reused after a sign-up, it reads the
        // fields again at that moment.
        RetrofitHandler.executeRetrofit(this, api().postLoginData(text(etEmail), text(etPassword), "Android",
                PreferenceStorage.getKey(AppConstants.refreshedToken), PreferenceStorage.getKey("MY_LANGUAGE")), "LoginData", this, false);
    }

    /**
     * Creates a new ApiInterface for each call from the shared client.
     */
    private static ApiInterface api() {
        return ApiClient.getClient().create(ApiInterface.class);
    }

    private static String text(EditText field) {
        // Trims leading and trailing spaces before a value goes to the server.
        return field.getText().toString().trim();
    }

    @Override
    public void onSuccess(Object data, boolean isLoadMore, String flag) {
        // Sign-up stores nothing itself; the login it triggers does the storing.
        if (flag.equals("SignUpData")) {
            login();
            return;
        }
        LoginData.Data user = ((LoginData) data).getData();
        PreferenceStorage.setKey("user_token", user.getUser_token());
        // user_id and user_subs_type arrive as strings and are stored as ints, so Integer.parseInt
        // needs them to be numeric.
        PreferenceStorage.setKey("user_id", Integer.parseInt(user.getUser_id()));
        PreferenceStorage.setKey("user_name", user.getUser_name());
        PreferenceStorage.setKey("user_subs_type", Integer.parseInt(user.getUser_subs_type()));
        PreferenceStorage.setKey("USER_EMAIL", user.getUser_email());
        PreferenceStorage.setKey("USER_PHONE", user.getUser_phone());
        PreferenceStorage.setKey("USER_PROFILE_IMG", user.getUser_image());
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task removes this screen and any screens below it, so Back from the
        // dashboard doesn't return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppUtils.appStartIntent(this, intent);
        finish();
    }

    /** RetrofitHandler has already shown the server's message; nothing is stored. */
    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String flag) {
    }

    /**
     * Nothing happens; the form keeps its input for another try.
     */
    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String flag) {
    }
}
