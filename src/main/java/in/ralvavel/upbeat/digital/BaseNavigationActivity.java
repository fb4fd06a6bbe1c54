/*
 * Wraps every screen that extends it in a navigation drawer with a toolbar, a user header and
 * localized menu titles. Subclass layouts go into an inner container rather than replacing the
 * drawer. Drawer clicks open other screens, ask for login when no user token is stored, or confirm
 * and run a server logout that clears the saved session. The activity also asks for location
 * permissions and connects a Google API client in onStart. onConnected then reads the last fix and
 * starts periodic updates, which keep the shared mLocation, Latitude and Longitude fields current.
 * onResume reapplies the stored theme color and language texts, then fetches chat and history
 * counts from the server to show as badges.
 */
package in.ralvavel.upbeat.digital;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.Picasso;

import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.GETChatCount;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.LogoutData;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppConstants;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses must call super.onCreate before their own setContentView, because view_stub is only
 * found there. The class implements the menu-click and location callbacks itself, so it passes
 * itself as the listener to the drawer items, the API client and the location updates.
 */
public class BaseNavigationActivity extends AppCompatActivity
        implements MenuItem.OnMenuItemClickListener,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.location.LocationListener {
    /**
     * Synced in onCreate and onPostCreate; it also receives configuration changes and toolbar home
     * clicks so the drawer icon matches the drawer state.
     */
    public ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    Toolbar mToolbar;
    private LinearLayout view_stub;
    private NavigationView navigation_view;
    /**
     * Set by subclasses through setCurrentActivity; read only after a successful logout, when that
     * screen is finished.
     */
    private Activity currentActivity;
    private ImageView iv_profile_img;
    private TextView tv_email, tv_username;
    /**
     * Request code passed to the Play services error dialog shown by checkPlayServices.
     */
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    protected GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Milliseconds: updates are requested every 15000 ms but may be delivered as often as every
     * 5000 ms.
     */
    private long UPDATE_INTERVAL = 15000;  /* 15 secs */
    private long FASTEST_INTERVAL = 5000; /* 5 secs */
    /**
     * Latest fix, written by onConnected and onLocationChanged; getLocation returns an empty
     * address while it is null.
     */
    private Location mLocation;

    /**
     * Holds the subset of permissions that checkLocationPermission found not granted; the raw list
     * holds String values.
     */
    public ArrayList permissionsToRequest;
    private ArrayList permissionsRejected = new ArrayList();
    public ArrayList permissions = new ArrayList();
    /**
     * Request code passed to requestPermissions for the location permission prompt.
     */
    private final static int ALL_PERMISSIONS_RESULT = 101;

    /**
     * These language sections start as fresh instances so they are never null before getLocaleData
     * replaces them with the loaded sections.
     */
    public LanguageModel.Common_used_texts commonData = new LanguageModel().new Common_used_texts();
    LanguageModel.Navigation navData = new LanguageModel().new Navigation();
    LanguageModel.Logout logoutData = new LanguageModel().new Logout();
    LanguageModel.Sign_up signUpData = new LanguageModel().new Sign_up();
    LanguageModel.Profile profileData = new LanguageModel().new Profile();

    /**
     * Stays 0 until getAppTheme fills it from the stored theme or the primary color resource.
     */
    public int appColor = 0;
    /**
     * Cached by setNavigationText; applyThemeColor loops over it, so it must already be set, which
     * onCreate guarantees before onResume.
     */
    private android.view.Menu drawerMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the super version directly, because this class's own setContentView overrides add
        // into view_stub, which is still null here and would silently drop the layout.
        super.setContentView(R.layout.activity_base_navigation_layout);
        // Loads the language sections before any menu or dialog text is built from them.
        getLocaleData();

        // Fills appColor now, though it is applied only in onResume via applyThemeColor.
        getAppTheme();

        /*
         * View Initialisation
         */
        view_stub = findViewById(R.id.view_stub);
        navigation_view = findViewById(R.id.navigation_view);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // The drawer's only header (index 0) holds the profile image, name and email views.
        View headerView = navigation_view.getHeaderView(0);
        iv_profile_img = headerView.findViewById(R.id.iv_userimage);
        tv_username = headerView.findViewById(R.id.input_username);
        tv_email = headerView.findViewById(R.id.input_email);

        // Runs after the header views are found, since it writes straight into them.
        updateUserInfoDetails();

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        /*
         * Toolbar Initialisation
         */
        mToolbar = findViewById(R.id.tb_toolbar);
        mToolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        mToolbar.setTitle(AppUtils.cleanLangStr(this, "", R.string.app_name));
        setSupportActionBar(mToolbar);
        // A fixed initial bar color; onResume replaces it with appColor through applyThemeColor.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#d42129")));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(AppUtils.cleanLangStr(this, "", R.string.app_name));
        getLocaleData();
        /*
         * Request for required permissions
         */
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only triggers the permission prompt; the API client built next does not connect until
        // onStart.
        checkLocationPermission();
        //Build the Google API client for location
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        /*
         * Default Navigation Text
         */
        setNavigationText("","","","");
    }

    /**
     * Requests only the permissions not yet granted, and only on API 23 and later. For example, if
     * fine location is granted but coarse is not, only the coarse permission is requested. With an
     * empty list, no dialog appears.
     */
    public void checkLocationPermission() {
        permissionsToRequest = findUnAskedPermissions(permissions);
        //get the permissions that are not granted yet..
        //they are stored in a field to access later.

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // toArray with a typed array is needed because the list is raw and would otherwise
            // give Object[].
            if (permissionsToRequest.size() > 0)
                requestPermissions((String[]) permissionsToRequest.toArray(new String[permissionsToRequest.size()]), ALL_PERMISSIONS_RESULT);
        }
    }

    /**
     * Sets the title of each drawer item by its position, so positions 0 to 9 must match the menu
     * order. The four counts arrive as strings and must be non-null, since isEmpty is called on
     * them. Requester history goes to position 4, provider history to 5, requester chat to 6 and
     * provider chat to 7. Every item also gets this activity as its click listener on each call.
     */
    private void setNavigationText(String providerChatCount, String requesterChatCount,String requesterHistoryCount,String providerHistoryCount) {
        drawerMenu = navigation_view.getMenu();
        for (int i = 0; i <drawerMenu.size() ; i++) {
            drawerMenu.getItem(i).setOnMenuItemClickListener(this);
            String text;
            switch (i) {
                case 0:
                    text = AppUtils.cleanLangStr(this, navData.getLg3_dashboard(), R.string.txt_dashboard);
                    drawerMenu.getItem(i).setTitle(text);
                    break;
                case 1:
                    text = AppUtils.cleanLangStr(this, navData.getLg3_my_profile(), R.string.txt_my_profile);
                    drawerMenu.getItem(i).setTitle(text);
                    break;
                case 2:
                    text = AppUtils.cleanLangStr(this, navData.getLg3_my_requests(), R.string.txt_my_requests);
                    drawerMenu.getItem(i).setTitle(text);
                    break;
                case 3:
                    text = AppUtils.cleanLangStr(this, navData.getLg3_my_services(), R.string.txt_my_providers);
                    drawerMenu.getItem(i).setTitle(text);
                    break;
                case 4:
                    text = AppUtils.cleanLangStr(this, navData.getLg3_history(), R.string.txt_request_history);
                    // An empty or "0" count shows the plain title; any other value, even a
                    // non-numeric one, becomes a badge.
                    if(requesterHistoryCount.isEmpty() || requesterHistoryCount.equalsIgnoreCase("0")) {
                        drawerMenu.getItem(i).setTitle(text);
                    } else {
                        // Three spaces separate title and count, and one trails it. With count
                        // "12", the text ends in "   12 ".
                        text = AppUtils.cleanLangStr(this, navData.getLg3_history(), R.string.txt_request_history)+ "   " + requesterHistoryCount + " ";
                        SpannableString spannable = new SpannableString(text);
                        // The span starts count length + 2 from the end. For "12" that is the last
                        // 4 characters, " 12 ", so one space pads each side of the grey badge and
                        // two spaces stay unhighlighted.
                        spannable.setSpan(new BackgroundColorSpan(Color.GRAY), text.length()-(requesterHistoryCount.length()+2), text.length(),0);
                        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), text.length()-(requesterHistoryCount.length()+2), text.length(),0);
                        drawerMenu.getItem(i).setTitle(spannable);
                    }
                    break;
                case 5:
                    text = AppUtils.cleanLangStr(this, navData.getLg3_provider_histor(), R.string.txt_provider_history);
                    if(providerHistoryCount.isEmpty() || providerHistoryCount.equalsIgnoreCase("0")) {
                        drawerMenu.getItem(i).setTitle(text);
                    } else {
                        text = AppUtils.cleanLangStr(this, navData.getLg3_provider_histor(), R.string.txt_provider_history)+ "   " + providerHistoryCount + " ";
                        SpannableString spannable = new SpannableString(text);
                        spannable.setSpan(new BackgroundColorSpan(Color.GRAY), text.length()-(providerHistoryCount.length()+2), text.length(),0);
                        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), text.length()-(providerHistoryCount.length()+2), text.length(),0);
                        drawerMenu.getItem(i).setTitle(spannable);
                    }
                    break;
                case 6:
                    text = AppUtils.cleanLangStr(this, navData.getLg3_chat_history(), R.string.txt_req_chat_history);
                    if(requesterChatCount.isEmpty() || requesterChatCount.equalsIgnoreCase("0")) {
                        drawerMenu.getItem(i).setTitle(text);
                    } else {
                        text = AppUtils.cleanLangStr(this, navData.getLg3_chat_history(), R.string.txt_req_chat_history)+ "   " + requesterChatCount + " ";
                        SpannableString spannable = new SpannableString(text);
                        spannable.setSpan(new BackgroundColorSpan(Color.GRAY), text.length()-(requesterChatCount.length()+2), text.length(),0);
                        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), text.length()-(requesterChatCount.length()+2), text.length(),0);
                        drawerMenu.getItem(i).setTitle(spannable);
                    }
                    break;
                case 7:
                    text = AppUtils.cleanLangStr(this, navData.getLg3_provider_chat_h(),R.string.txt_chat_reqhistory);
                    if(providerChatCount.isEmpty() || providerChatCount.equalsIgnoreCase("0")) {
                        drawerMenu.getItem(i).setTitle(text);
                    } else {
                        text = AppUtils.cleanLangStr(this, navData.getLg3_provider_chat_h(), R.string.txt_chat_reqhistory) + "   " + providerChatCount + " ";
                        SpannableString spannable = new SpannableString(text);
                        spannable.setSpan(new BackgroundColorSpan(Color.GRAY), text.length() - (providerChatCount.length() + 2), text.length(), 0);
                        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), text.length() - (providerChatCount.length() + 2), text.length(), 0);
                        drawerMenu.getItem(i).setTitle(spannable);
                    }
                    break;
                case 8:
                    text = AppUtils.cleanLangStr(this, navData.getLg3_settings(), R.string.txt_settings);
                    drawerMenu.getItem(i).setTitle(text);
                    break;
                case 9:
                    text = AppUtils.cleanLangStr(this, navData.getLg3_logout(), R.string.txt_logout);
                    // Position 9 doubles as login and logout. When no token is stored it shows the
                    // login resource string, not a language-data text.
                    if(PreferenceStorage.getKey("user_token") != null)
                        drawerMenu.getItem(i).setTitle(text);
                    else
                        drawerMenu.getItem(i).setTitle(getResources().getString(R.string.txt_login));
                    break;
            }
        }
    }

    /*
     * Settle user details
     */
    void updateUserInfoDetails() {
        // Name and email are set straight from preferences. The header image is reloaded only when
        // a non-empty file name is stored; otherwise the image view keeps what it already shows.
        // Any exception is printed and ignored.
        try{
            tv_username.setText(PreferenceStorage.getKey("user_name"));
            tv_email.setText(PreferenceStorage.getKey("USER_EMAIL"));
            if(PreferenceStorage.getKey("USER_PROFILE_IMG") != null && !PreferenceStorage.getKey("USER_PROFILE_IMG").isEmpty()) {
                // Appends the stored file name to a fixed base address. The placeholder shows
                // while loading and again if the load fails.
                Picasso.with(this)
                        .load("https://media.example/app/" + PreferenceStorage.getKey("USER_PROFILE_IMG"))
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(iv_profile_img);
            }
        } catch(Exception e) {e.printStackTrace();}
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs again after state restore so the toggle icon reflects whether the drawer was
        // restored open or closed.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can update its icon for the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);

    }

    @Override
    public void setContentView(int layoutResID){
        // Inflates the subclass layout without attaching it, then adds it to view_stub filling
        // both dimensions. Each call adds another child rather than replacing the last one. Calls
        // made before view_stub exists do nothing.
        if( view_stub != null ){
            LayoutInflater stubInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View  inflatedView = stubInflater.inflate (layoutResID, view_stub, false);
            view_stub.addView(inflatedView , params) ;
        }
    }

    //renew the setContentView for LinearLayout
    @Override
    public void setContentView(View view){
        if( view_stub != null ){
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Same as the resource version, but for a ready-made view: it is added with
            // MATCH_PARENT in both directions.
            view_stub.addView(view , params) ;
        }
    }

    //renew the setContentView for LinearLayout
    @Override
    public void setContentView(View view , ViewGroup.LayoutParams params){
        if( view_stub != null ){
            // Keeps the caller's layout params; this also does nothing until view_stub is set.
            view_stub.addView(view , params) ;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the toggle consume the home button tap to open or close the drawer before other
        // handlers see it.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setToolBarTitle(String title){
        // Sets both the toolbar and the action bar title; the action bar call is guarded and
        // failures are only printed.
        mToolbar.setTitle(title);
        try{getSupportActionBar().setTitle(title);}catch (Exception e){e.printStackTrace();}
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Intent intent = null;
        /**
         *   Menu item click for activity
         */
        String user_token = PreferenceStorage.getKey("user_token");
        // Dashboard and settings open without a token. History shows a toast when logged out, and
        // the other gated items show the login dialog. Logout asks for confirmation first.
        switch (menuItem.getItemId()) {
            case R.id.nav_dashboard:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                break;
            case R.id.nav_my_profile:
                if (user_token != null){
                    intent = new Intent(getApplicationContext(), MyProfileActivity.class);
                } else {
                    showDialog();
                }
                break;
            case R.id.nav_my_requests:
                if (user_token != null){
                    intent = new Intent(getApplicationContext(), MyRequestListActivity.class);
                }else {
                    showDialog();
                }
                break;
            case R.id.nav_my_providers:
                if (user_token != null){
                    intent = new Intent(getApplicationContext(), MyProviderListActivity.class);
                }else {
                    showDialog();
                }
                break;
            case R.id.nav_request_history:
                if (user_token != null){
                    intent = new Intent(getApplicationContext(), HistoryActivity.class);
                }else {
                    Toast.makeText(getApplicationContext(), "You have to log in", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.nav_provider_history:
                if (user_token != null){
                    intent = new Intent(getApplicationContext(), ProviderHistoryActivity.class);
                }else {
                    showDialog();
                }
                break;
            case R.id.nav_chat_history:
                if (user_token != null){
                    intent = new Intent(getApplicationContext(), ChatHistoryListActivity.class);
                }else {
                    showDialog();
                }
                break;
            case R.id.nav_req_chat_history:
                if (user_token != null){
                    intent = new Intent(getApplicationContext(), ChatRequestorHistoryListActivity.class);
                }else {
                    showDialog();
                }
                break;
            case R.id.nav_settings:
                intent = new Intent(getApplicationContext(), SettingsActivity.class);
                break;
            case R.id.nav_logout:
                // Closes the drawer before the confirmation dialog appears, since this branch
                // leaves intent null and skips the close below.
                mDrawerLayout.closeDrawers();
                if (user_token != null){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(AppUtils.cleanLangStr(this,logoutData.getLg10_are_you_sure_yo(),R.string.txt_logout_confirm))
                            .setCancelable(false)
                            .setPositiveButton(AppUtils.cleanLangStr(this,commonData.getLg7_yes(),R.string.txt_yes),
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            // The logout request starts only after the user
                                            // confirms with the positive button.
                                            userLogout();
                                        }
                                    })
                            .setNegativeButton(AppUtils.cleanLangStr(this,commonData.getLg7_no(),R.string.txt_no),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }else {
                    showDialog();
                }
                break;
            default:
                break;
        }
        // Only navigation choices set an intent; dialog and toast paths leave it null and keep the
        // drawer state as it was.
        if (intent != null) {
            mDrawerLayout.closeDrawers();
            AppUtils.appStartIntent(BaseNavigationActivity.this, intent);
        }
        // Returning false leaves the click unconsumed, so the menu's normal handling still runs
        // after this one.
        return false;
    }

    /**
     * Needs a network connection; otherwise it only shows a toast. It posts the platform name,
     * stored refreshed token, user token and language with the client that has no extra header.
     * Only response code "1" clears the session; other codes and failures leave the user logged
     * in.
     */
    public void userLogout() {
        if (AppUtils.isNetworkAvailable(this)) {
            ProgressDlg.showProgressDialog(this, null,null);
            final ApiInterface apiInterface = ApiClient.getClientNoHeader().create(ApiInterface.class);
            try {
                Call<LogoutData> call = apiInterface.postUserLogout("Android", PreferenceStorage.getKey(AppConstants.refreshedToken),PreferenceStorage.getKey("user_token"),PreferenceStorage.getKey("MY_LANGUAGE"));
                call.enqueue(new Callback<LogoutData>() {
                    @Override
                    public void onResponse(Call<LogoutData> call, Response<LogoutData> response) {
                        ProgressDlg.dismissProgressDialog();
                        // Body and nested response are both checked before reading the code, so an
                        // empty body does nothing.
                        if (response.isSuccessful() && (response != null) && (response.body() != null) && (response.body().getResponse() != null)) {
                            if(response.body().getResponse().getResponseCode().equalsIgnoreCase("1")) {
                                // Removing user_token is what makes the menu checks treat the user
                                // as logged out. Removing MY_LATITUDE and MY_LONGITUDE lets
                                // onConnected store a fresh location on the next connection.
                                PreferenceStorage.removeKey("user_token");
                                PreferenceStorage.removeKey("user_name");
                                PreferenceStorage.removeKey("user_subs_type");
                                PreferenceStorage.removeKey("USER_EMAIL");
                                PreferenceStorage.removeKey("USER_PROFILE_IMG");
                                PreferenceStorage.removeKey("USER_PHONE");
                                PreferenceStorage.removeKey("MY_ADDRESS");
                                PreferenceStorage.removeKey("MY_LATITUDE");
                                PreferenceStorage.removeKey("MY_LONGITUDE");
                                // Starts the login screen with the task-clearing flag through the
                                // app helper.
                                Intent intent = new Intent(getApplicationContext(), MyLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                AppUtils.appStartIntent(getApplicationContext(), intent);
                                // Finishes the screen a subclass registered, if any, so back does
                                // not return to it.
                                if(currentActivity != null)
                                    currentActivity.finish();

                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<LogoutData> call, Throwable t) {
                        // On network failure the spinner closes and nothing else happens; no
                        // message is shown.
                        ProgressDlg.dismissProgressDialog();
                    }
                });
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing here means a screen the user comes back to shows the drawer shut.
        mDrawerLayout.closeDrawers();
    }

    /**
     * Both hold decimal text of the last fix and stay null until a location arrives.
     */
    String Latitude;
    String Longitude;

    @Override
    public void onLocationChanged(Location location) {
        // mLocation takes even a null value, while Latitude and Longitude keep their previous
        // strings in that case.
        mLocation = location;
        if(location != null) {
            Latitude = String.valueOf(location.getLatitude());
            Longitude = String.valueOf(location.getLongitude());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mGoogleApiClient != null) {
            // Connecting leads to onConnected, which reads the last fix and starts updates.
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the theme and language first, then checks Play services and connects the
        // location client. It resets the drawer titles to plain text, then starts the count fetch
        // that adds badges when it returns.
        Log.d("TAG_BASE", "Base Resumed");
        getAppTheme();
        applyThemeColor();
        getLocaleData();
        // checkPlayServices may show a fix-up dialog or finish the activity before this toast
        // appears.
        if(!checkPlayServices()) {
            Toast.makeText(BaseNavigationActivity.this,AppUtils.cleanLangStr(this,commonData.getLg7_please_install_(),R.string.err_txt_install_play_ser),Toast.LENGTH_SHORT).show();
        }
        if(mGoogleApiClient != null) {
            // Reconnects after returning, covering the disconnect done by stopLocationUpdates or a
            // lost connection.
            if (!mGoogleApiClient.isConnected()) {
                mGoogleApiClient.connect();
            }
        }
        updateUserInfoDetails();
        setNavigationText("","","","");
        new getChatHistoryCount().execute();
    }

    /*
     * Update theme color
     */
    private void applyThemeColor() {
        // Tints the action bar, drawer header, every menu icon and, on Lollipop and later, the
        // status bar with appColor. Each menu item must have an icon, since getIcon is used
        // directly.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(appColor));
        navigation_view.getHeaderView(0).setBackgroundColor(appColor);
        for (int i = 0; i <drawerMenu.size() ; i++) {
            drawerMenu.getItem(i).getIcon().setColorFilter(appColor, PorterDuff.Mode.SRC_ATOP);
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // Drawing system bar backgrounds and clearing translucency are both needed for
                // setStatusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(appColor);
            }
        }catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown and removes updates only if the client is still
        // connected.
        stopLocationUpdates();
    }

    /**
     * Null until the first fix arrives.
     */
    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    /**
     * Reverse-geocodes the current fix synchronously, asking for at most one result, and returns
     * its first address line. It returns an empty string when there is no fix, no result, or the
     * geocoder throws.
     */
    public String getLocation(){
        String currentAddress = "";
        Geocoder gcd = new Geocoder(this, Locale.getDefault());
        List<Address> addresses;
        try {
            if(mLocation != null) {
                addresses = gcd.getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    currentAddress = address.getAddressLine(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentAddress;
    }

    // called when location service is connected and service is available.
    @Override
    public void onConnected(Bundle bundle) {
        // Without either location permission it returns early, so no last location is read and no
        // updates start.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mLocation != null) {
            Latitude = String.valueOf(mLocation.getLatitude());
            Longitude = String.valueOf(mLocation.getLongitude());

            // Saved coordinates and address are written only when both keys are absent, so an
            // existing saved location is never overwritten here.
            if(PreferenceStorage.getKey("MY_LATITUDE") == null && PreferenceStorage.getKey("MY_LONGITUDE") == null) {
                PreferenceStorage.setKey("MY_LATITUDE", Latitude);
                PreferenceStorage.setKey("MY_LONGITUDE", Longitude);
                PreferenceStorage.setKey("MY_ADDRESS", getLocation());
            }
        }
        // Updates start even when no last location was available, so later fixes still reach
        // onLocationChanged.
        startLocationUpdates();
    }

    /**
     * Returns true only on success. For a user-resolvable error it shows the system dialog and
     * returns false. For any other error it finishes the activity and also returns false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(this, resultCode,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Builds a fresh high-accuracy request on each call, using the interval fields, and registers
     * this activity as the listener.
     */
    protected void startLocationUpdates() {
        // Create the location request
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        // Request location updates
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Shows a toast asking the user to enable permission when neither location permission
            // is held.
            Toast.makeText(getApplicationContext(),AppUtils.cleanLangStr(this,commonData.getLg7_enable_permissi(),R.string.err_txt_enable_permission),Toast.LENGTH_LONG).show();
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

    }


    /**
     * A suspended connection is ignored; onResume connects again if the client is not connected.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Connection failures are ignored, so location fields simply stay at their last values.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Returns those of the given permissions that are not currently granted, whether or not they
     * were asked for before. An empty input gives an empty list.
     */
    public ArrayList findUnAskedPermissions(ArrayList wanted) {
        ArrayList result = new ArrayList();

        for (Object perm : wanted) {
            if (!hasPermission((String) perm)) {
                result.add(perm);
            }
        }
        return result;
    }

    public boolean hasPermission(String permission) {
        // hasRuntimePermissions is true from API 23 on, when runtime permissions exist. Below that,
        // permissions are granted at install time, so they count as held.
        if (hasRuntimePermissions()) {
            return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    /**
     * True from API 23 on, the first level above 22.
     */
    public boolean hasRuntimePermissions() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Does nothing when the client is not connected. Otherwise it removes this listener before
     * disconnecting, so no update arrives afterwards.
     */
    public void stopLocationUpdates() {
        if(mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Each section is looked up by its key, target class and a fresh default instance. Because
     * onResume calls this again, a language change made on another screen shows up on return.
     */
    private void getLocaleData() {
        commonData = BaseAppCompatActivity.langSection(CommonLangModel.common_used_texts,
                LanguageModel.Common_used_texts.class, new LanguageModel().new Common_used_texts());
        navData = BaseAppCompatActivity.langSection(CommonLangModel.navigation,
                LanguageModel.Navigation.class, new LanguageModel().new Navigation());
        logoutData = BaseAppCompatActivity.langSection(CommonLangModel.logout,
                LanguageModel.Logout.class, new LanguageModel().new Logout());
        signUpData = BaseAppCompatActivity.langSection(CommonLangModel.sign_up,
                LanguageModel.Sign_up.class, new LanguageModel().new Sign_up());
        profileData = BaseAppCompatActivity.langSection(CommonLangModel.profile,
                LanguageModel.Profile.class, new LanguageModel().new Profile());
    }

    /**
     * Parses the stored color string. Any exception, such as a missing key or a string like "abc",
     * falls back to the primary color resource. The result is also kept in appColor.
     */
    public int getAppTheme() {
        try {
            appColor = Color.parseColor(PreferenceStorage.getKey("AppTheme"));
        } catch (Exception e) {
            appColor = getResources().getColor(R.color.colorPrimary);
        }
        return appColor;
    }


    public void getChatCount() {
        if (AppUtils.isNetworkAvailable(this)) {
            // Uses the regular client, unlike the header-less client that logout uses.
            final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<GETChatCount> call = apiInterface.getChatCount(PreferenceStorage.getKey("user_token"));
            call.enqueue(new Callback<GETChatCount>() {
                @Override
                public void onResponse(Call<GETChatCount> call, Response<GETChatCount> response) {
                    // Arguments go to setNavigationText in order: provider chat, requester chat,
                    // requester history and provider history counts.
                    if (response.body() != null && response.body().getData() != null) {
                        setNavigationText(response.body().getData().getProvider_chat_count(),response.body().getData().getRequester_chat_count(),response.body().getData().getRequester_count(),response.body().getData().getProvider_count());
                    }
                }

                @Override
                public void onFailure(Call<GETChatCount> call, Throwable t) {
                }
            });
        } else {
            // Called from the worker of getChatHistoryCount: a toast must be made on the main thread.
            runOnUiThread(() -> AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(this, "", R.string.txt_enable_internet)));
        }
    }

    /**
     * The background task only enqueues the request; Retrofit runs the call on its own threads and
     * delivers the callback separately.
     */
    private class getChatHistoryCount extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            getChatCount();
            return null;
        }
    }

    /**
     * Asks the user to log in. The positive button opens the login screen without clearing the
     * back stack, so back returns here. The negative button just closes the dialog.
     */
    void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.log_in_first))
                .setCancelable(false)
                .setPositiveButton(AppUtils.cleanLangStr(this,commonData.getLg7_yes(),R.string.txt_login),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(getApplicationContext(), MyLoginActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(AppUtils.cleanLangStr(this,commonData.getLg7_no(),R.string.txt_no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
