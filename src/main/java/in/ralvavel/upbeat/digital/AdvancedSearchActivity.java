/*
 * Lets the user fill optional search filters (location, appointment date, time, price range,
 * category and subcategory) and, on Search, starts SearchResultActivity with them as extras. The
 * "SearchType" extra picks which rows are shown: "1001" hides category and subcategory, and "1002"
 * hides price and time. Tapping the category or subcategory field fetches a list from the server
 * through RetrofitHandler. The answer comes back in onSuccess, which refills lists shared with two
 * dialog adapters that onCreate builds once. Those adapters hold the selected ids that
 * buildSearchParams later reads. onResume reloads the localized labels and theme colour, and shows
 * either the form or a location-permission panel.
 */
package in.ralvavel.upbeat.digital;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;


import in.ralvavel.upbeat.digital.adapters.DialogEditCategoryListAdapter;
import in.ralvavel.upbeat.digital.adapters.DialogEditSubCategoryListAdapter;
import in.ralvavel.upbeat.digital.datamodel.CategoryList;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.SubCategoryList;
import in.ralvavel.upbeat.digital.fragments.DatePickerFragment;
import in.ralvavel.upbeat.digital.interfaces.OnSetMyLocation;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.InputFilterMinMax;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class AdvancedSearchActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler, OnSetMyLocation {

    /**
     * Request code that checkLocationPermission passes to requestPermissions.
     */
    private static final int ALL_PERMISSIONS_RESULT = 101;
    public static Context mContext;
    /**
     * Coordinates start from stored preferences in onCreate and are replaced by onLocationSet.
     * They go both to MapActivity and to the search results.
     */
    public String longitude, latitude, address;
    /**
     * Theme colour set by setAppTheme on every onResume; it stays 0 until the first onResume.
     */
    public int appColor = 0;
    public Button btnsubCatDone, btnDone;
    /**
     * Starts as an empty instance so its getters can be called before getLocaleData replaces it in
     * onResume.
     */
    public LanguageModel.Common_used_texts commonTexts = new LanguageModel().new Common_used_texts();
    /**
     * Holds the two location permissions added in onCreate; permissionsToRequest is recomputed
     * from it as the subset not yet granted.
     */
    public ArrayList permissions = new ArrayList(), permissionsToRequest;
    /**
     * Only these starting values are handed to the adapters. Selections are read back from
     * categoryListAdapter.cat_id and subCategoryListAdapter.subCatID.
     */
    public String cat_id = "", subCatID = "";
    AlertDialog sucCatDialog;
    LayoutInflater subCatInflater;
    View subCatCustomView;
    Button btnSearch;
    String searchType;
    EditText etTime, etAppntDate, etLocation, etPriceMin, etPriceMax, etSubcategory, etCategory;
    LayoutInflater CatInflater;
    AlertDialog dialog;
    Toolbar tbToolbar;
    Window window;
    Button btTurnLoc, btnCatDone;
    LinearLayout llDate, llPrice, llLocation, llTime, llSubcategory, llCategory, layoutPermissionCheck;
    RelativeLayout rlAdvSearch;
    TextView tvLocText, tvLocSubText, tvsubCatTitle, tvTitle;
    ImageView ivLoc;
    View catCustomView;
    Button btnClrTime, btnClrAppntDate, btnClrLocation, btnClrPrice, btnClrCategory, btnClrSubcategory;
    DialogEditCategoryListAdapter categoryListAdapter;
    DialogEditSubCategoryListAdapter subCategoryListAdapter;
    RecyclerView rvCategoryList, rvsubCategoryList;
    /**
     * Both lists are handed to the adapters once. The popup methods clear and refill them in
     * place, so each adapter sees new server data without being rebuilt.
     */
    List<CategoryList.Category_list> category_list = new ArrayList<>();
    List<SubCategoryList.Category_list> subcategory_list = new ArrayList<>();
    /**
     * Hold the comma-split selected ids used to pre-check items when a popup opens.
     */
    String category[];
    String subcategory[];
    TextView tvTxtTime, tvTxtPrice, tvTxtAppntDate, tvTxtLocation, tvTxtTo, tvTxtCategory, tvTxtSubcategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_advanced);
        ButterKnife.bind(this);
        mContext = this;

        // Both dialogs and their Done buttons must exist before the adapters are built below,
        // because the adapters receive them. Swapping these calls with the adapter constructors
        // would pass nulls.
        initCategories();
        initSubCategories();

        // The extra is dereferenced a few lines down, so callers must always supply it.
        searchType = getIntent().getStringExtra("SearchType");

        // Both price fields get the same bounds, "1" and "100000000", through InputFilterMinMax.
        etPriceMax.setFilters(new InputFilter[]{new InputFilterMinMax("1", "100000000")});
        etPriceMin.setFilters(new InputFilter[]{new InputFilterMinMax("1", "100000000")});

        // Any value other than these two codes leaves every row visible.
        if (searchType.equalsIgnoreCase("1001")) {
            tvTxtCategory.setVisibility(View.GONE);
            tvTxtSubcategory.setVisibility(View.GONE);
            llCategory.setVisibility(View.GONE);
            llSubcategory.setVisibility(View.GONE);
        } else if (searchType.equalsIgnoreCase("1002")) {
            tvTxtPrice.setVisibility(View.GONE);
            tvTxtTime.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
            llPrice.setVisibility(View.GONE);
        }

        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // A search still carries coordinates when the user never opens the map.
        latitude = PreferenceStorage.getKey("MY_LATITUDE");
        longitude = PreferenceStorage.getKey("MY_LONGITUDE");

        // The adapters get the shared lists, the dialogs, the target fields and the Done buttons.
        categoryListAdapter = new DialogEditCategoryListAdapter(AdvancedSearchActivity.this, category_list, dialog, etCategory, etSubcategory,cat_id,subCatID,btnCatDone);
        subCategoryListAdapter = new DialogEditSubCategoryListAdapter(AdvancedSearchActivity.this, subcategory_list, sucCatDialog, etSubcategory,subCatID,btnsubCatDone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mContext is where MapActivity hands back a picked place; a closed screen lets it go.
        if (mContext == this) mContext = null;
    }

    @Override
    public void onLocationSet(String latitude, String longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        etLocation.setText(address);
    }

    @OnClick({R.id.et_time, R.id.et_appnt_date, R.id.et_location, R.id.et_price_from, R.id.et_category, R.id.et_subcategory, R.id.btn_search, R.id.btn_clr_time, R.id.btn_clr_appnt_date, R.id.btn_clr_location, R.id.btn_clr_price, R.id.btn_clr_category, R.id.btn_clr_subcategory})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_clr_appnt_date:
                etAppntDate.setText("");
                // The tag is cleared along with the text, so the next date picker falls back to
                // the current time instead of the cleared value.
                etAppntDate.setTag(null);
                break;
            case R.id.btn_clr_category:
                etCategory.setText("");
                // The subcategory text is cleared with the category because it only has meaning
                // under the chosen category. The adapters forget the ids too, so the dialogs open
                // with nothing checked.
                etSubcategory.setText("");
                categoryListAdapter.cat_id = "";
                subCategoryListAdapter.subCatID = "";
                break;
            case R.id.btn_clr_location:
                etLocation.setText("");
                break;
            case R.id.btn_clr_price:
                etPriceMin.setText("");
                etPriceMax.setText("");
                break;
            case R.id.btn_clr_subcategory:
                etSubcategory.setText("");
                subCategoryListAdapter.subCatID = "";
                break;
            case R.id.btn_clr_time:
                etTime.setText("");
                break;
            case R.id.btn_search:
                buildSearchParams();
                break;
            case R.id.et_appnt_date:
                // A non-null date-field tag replaces the current time as the value passed to
                // DatePickerFragment. A null tag throws on toString, and the empty catch keeps the
                // current time.
                String maxDate = String.valueOf(System.currentTimeMillis());
                try {
                    maxDate = etAppntDate.getTag().toString();
                } catch (Exception e) {

                }
                DatePickerFragment datePickerFragment = new DatePickerFragment(this, etAppntDate, "0", false, maxDate);
                datePickerFragment.show(getFragmentManager(), getString(R.string.txt_as_appnt_date));
                break;
            case R.id.et_category:
                // The progress dialog opens before the request. The "CATEGORIES" answer reaches
                // onSuccess. If building or sending the call throws, the dialog is dismissed here
                // instead.
                if (AppUtils.isNetworkAvailable(AdvancedSearchActivity.this)) {
                    ProgressDlg.showProgressDialog(AdvancedSearchActivity.this, null, null);
                    ApiInterface apiService = ApiClient.getClientNoHeader().create(ApiInterface.class);
                    try {
                        Call<CategoryList> call = apiService.getCategories(PreferenceStorage.getKey("user_token"));

                        RetrofitHandler.executeRetrofit(AdvancedSearchActivity.this, call, "CATEGORIES", this, false);
                    } catch (Exception e) {
                        ProgressDlg.dismissProgressDialog();
                        e.printStackTrace();
                    }
                } else
                    AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
                break;
            case R.id.et_location:
                intent = new Intent(AdvancedSearchActivity.this, MapActivity.class);
                intent.putExtra("From", "ADVANCED_SEARCH");
                intent.putExtra("Latitude", latitude);
                intent.putExtra("Longitude", longitude);
                intent.putExtra("Address", address);
                AppUtils.appStartIntent(AdvancedSearchActivity.this, intent);
                break;
            case R.id.et_subcategory:
                // A subcategory list is fetched only when the category adapter reports
                // availability and a category is shown. The request carries the adapter's current
                // cat_id.
                if (categoryListAdapter.isAvaialble) {
                    if (!etCategory.getText().toString().isEmpty()) {
                        if (AppUtils.isNetworkAvailable(AdvancedSearchActivity.this)) {
                            ProgressDlg.showProgressDialog(AdvancedSearchActivity.this, null, null);
                            ApiInterface apiService = ApiClient.getClientNoHeader().create(ApiInterface.class);
                            try {
                                Call<SubCategoryList> call = apiService.getSubCategories(PreferenceStorage.getKey("user_token"), categoryListAdapter.cat_id);

                                RetrofitHandler.executeRetrofit(AdvancedSearchActivity.this, call, "SUBCATEGORIES", this, false);
                            } catch (Exception e) {
                                ProgressDlg.dismissProgressDialog();
                                e.printStackTrace();
                            }
                        } else
                            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
                    } else {
                        Toast.makeText(this, "Select Category first", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "No Sub Category Available", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.et_time:
                // The picker opens at the current hour and minute. The false flag below selects
                // 12-hour mode.
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);

                TimePickerDialog tpd = new TimePickerDialog(AdvancedSearchActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // Hours below 12 are AM and hours above 12 lose 12, so 14:05
                                // becomes "02:05 PM", 9:30 becomes "09:30 AM", 0:15 becomes
                                // "12:15 AM" and 12:00 stays "12:00 PM".
                                String am_pm = "";
                                if (hourOfDay < 12) {
                                    am_pm = "AM";
                                } else {
                                    am_pm = "PM";
                                }
                                if (hourOfDay > 12) {
                                    hourOfDay -= 12;
                                } else if (hourOfDay == 0) {
                                    hourOfDay = 12;
                                }
                                String datetime = (hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay) + ":"
                                        + (minute < 10 ? "0" + minute : "" + minute) + " " + am_pm;
                                etTime.setText(datetime);
                            }
                        }, hour, minute, false);
                tpd.show();
                break;
        }
    }

    /**
     * Reads every field and passes them all as extras. The date is converted with
     * AppUtils.formatDateToServer only when one is entered.
     */
    private void buildSearchParams() {
        String location = etLocation.getText().toString();
        String date = "";
        if (!etAppntDate.getText().toString().isEmpty())
            date = AppUtils.formatDateToServer(etAppntDate.getText().toString());
        String time = etTime.getText().toString();
        String min_price = etPriceMin.getText().toString();
        String max_price = etPriceMax.getText().toString();
        // A changed category empties the subcategory field but leaves the subcategory adapter's ids: send only those shown.
        String catId = etCategory.getText().toString().isEmpty() ? "" : categoryListAdapter.cat_id;
        String subCatId = etSubcategory.getText().toString().isEmpty() ? "" : subCategoryListAdapter.subCatID;

        try {

            // Nothing happens, and no message is shown, when all of location, date, time, both
            // prices and category are empty. Subcategory is not checked, because it can only be
            // set while a category is shown.
            if ((!location.isEmpty() || !date.isEmpty() || !time.isEmpty() || !min_price.isEmpty() || !max_price.isEmpty() || !etCategory.getText().toString().isEmpty())) {
                Intent intent = new Intent(AdvancedSearchActivity.this, SearchResultActivity.class);
                // Coordinates are sent even when the location field is empty, and search_title is
                // always empty.
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("search_title", "");
                intent.putExtra("request_date", date);
                intent.putExtra("min_price", min_price);
                intent.putExtra("max_price", max_price);
                intent.putExtra("location", location);
                intent.putExtra("request_time", time);
                intent.putExtra("searchType", searchType);
                intent.putExtra("category",catId);
                intent.putExtra("subcategory",subCatId);
                AppUtils.appStartIntent(AdvancedSearchActivity.this, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLocaleData();
        setAppTheme();
        setSupportActionBar(tbToolbar);
        tbToolbar.setTitle(AppUtils.cleanLangStr(this, commonTexts.getLg7_advanced_search(), R.string.txt_advanced_search));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tbToolbar.setBackgroundColor(appColor);

        tvLocText.setText(AppUtils.cleanLangStr(this, commonTexts.getLg7_location_access(), R.string.loc_text));
        tvLocSubText.setText(AppUtils.cleanLangStr(this, commonTexts.getLg7_let_us_know_whe(), R.string.loc_sub_text));
        btTurnLoc.setText(AppUtils.cleanLangStr(this, commonTexts.getLg7_turn_on_locatio(), R.string.turn_on_loc));

        ivLoc.setColorFilter(appColor, PorterDuff.Mode.SRC_ATOP);
        btTurnLoc.setBackgroundColor(appColor);

        // If any location permission is missing, the form is hidden and the panel with the
        // settings button is shown instead.
        permissionsToRequest = findUnAskedPermissions(permissions);
        if (permissionsToRequest != null && permissionsToRequest.size() != 0) {
            rlAdvSearch.setVisibility(View.GONE);
            layoutPermissionCheck.setVisibility(View.VISIBLE);
        } else {
            rlAdvSearch.setVisibility(View.VISIBLE);
            layoutPermissionCheck.setVisibility(View.GONE);
        }

        tvTxtTime.setText(AppUtils.cleanLangStr(this, commonTexts.getLg7_time(), R.string.txt_time));
        tvTxtPrice.setText(AppUtils.cleanLangStr(this, commonTexts.getLg7_price(), R.string.txt_price));
        tvTxtAppntDate.setText(AppUtils.cleanLangStr(this, commonTexts.getLg7_appointment_dat(), R.string.txt_as_appnt_date));
        tvTxtLocation.setText(AppUtils.cleanLangStr(this, commonTexts.getLg7_location(), R.string.txt_location));
        tvTxtTo.setText(AppUtils.cleanLangStr(this, commonTexts.getLg7_to(), R.string.txt_to));
        tvTxtCategory.setText(AppUtils.cleanLangStr(this, commonTexts.getLg7_category(), R.string.txt_category));
        tvTxtSubcategory.setText(AppUtils.cleanLangStr(this, commonTexts.getLg7_sub_category(), R.string.txt_subcategory));
        btnSearch.setText(AppUtils.cleanLangStr(this, commonTexts.getLg7_search(), R.string.txt_search));

        btnSearch.setBackgroundColor(appColor);

    }

    private void getLocaleData() {
        // Rebuilds commonTexts from the shared CommonLangModel.common_used_texts section through
        // BaseAppCompatActivity.langSection. It passes the class and a fresh instance.
        commonTexts = BaseAppCompatActivity.langSection(CommonLangModel.common_used_texts,
                LanguageModel.Common_used_texts.class, new LanguageModel().new Common_used_texts());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setAppTheme() {
        // The stored value is parsed as a colour string such as "#FF5722". If the key is missing
        // or cannot be parsed, the exception skips the status-bar tinting and falls back to
        // colorPrimary. The status bar is tinted only on Lollipop and later.
        appColor = 0;
        try {
            appColor = Color.parseColor(PreferenceStorage.getKey("AppTheme"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(appColor);
            }
        } catch (Exception e) {
            appColor = getResources().getColor(R.color.colorPrimary);
        }
    }

    /**
     * Returns the requested permissions that are not yet granted, in their original order. An
     * empty list means all are granted.
     */
    public ArrayList findUnAskedPermissions(ArrayList wanted) {
        ArrayList result = new ArrayList();

        for (Object wantedPermission : wanted) {
            String perm = (String) wantedPermission;
            if (!hasPermission(perm))
                result.add(perm);
        }
        return result;
    }

    /**
     * Before runtime permissions (API 22 and lower) every permission counts as granted. From API
     * 23 on, the grant is checked with checkSelfPermission.
     */
    public boolean hasPermission(String permission) {
        if (hasRuntimePermissions())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                return (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        return true;
    }

    /**
     * Greater than LOLLIPOP_MR1 means API 23 or later, the same cut-off as Build.VERSION_CODES.M.
     */
    public boolean hasRuntimePermissions() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Asks the system only for permissions still missing, under request code 101. Nothing is asked
     * below API 23 or when the list is empty.
     */
    public void checkLocationPermission() {
        permissionsToRequest = findUnAskedPermissions(permissions);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (permissionsToRequest.size() > 0)
                requestPermissions((String[]) permissionsToRequest.toArray(new String[permissionsToRequest.size()]), ALL_PERMISSIONS_RESULT);
    }

    @OnClick(R.id.bt_turn_loc)
    public void onViewClicked() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Copies the server list into the shared list. Each id in the adapter's comma-separated cat_id
     * then marks the matching items checked, compared ignoring case. For example, cat_id "3,7"
     * checks the items with ids 3 and 7. An empty cat_id splits to a single "" and matches no
     * normal id.
     */
    public void showCategoryPopupWindow(List<CategoryList.Category_list> category_list) {
        tvTitle.setText(AppUtils.cleanLangStr(this, commonTexts.getLg7_category(), R.string.txt_category));
        this.category_list.clear();
        this.category_list.addAll(category_list);
        category = categoryListAdapter.cat_id.split(",");
        if (category.length > 0) {
            for (int i = 0; i < category.length; i++) {
                for (int j = 0; j < this.category_list.size(); j++) {
                    if (this.category_list.get(j).getCatrgory_id().equalsIgnoreCase(category[i])) {
                        this.category_list.get(j).setIs_checked(true);
                    }
                }
            }
        }
        // The layout manager and adapter are set on every open; notifyDataSetChanged makes the
        // refilled list show before the dialog appears.
        final LinearLayoutManager categorylayoutManager = new LinearLayoutManager(AdvancedSearchActivity.this, LinearLayoutManager.VERTICAL, false);
        rvCategoryList.setLayoutManager(categorylayoutManager);
        rvCategoryList.setAdapter(categoryListAdapter);
        categoryListAdapter.notifyDataSetChanged();
        dialog.show();
    }

    /**
     * Works like the category popup, but the check loop walks the parameter list. Its items are
     * the same objects just added to the shared list, so the checks show in the adapter.
     */
    public void showSubCategoryPopupWindow(List<SubCategoryList.Category_list> subcategory_list) {
        this.subcategory_list.clear();
        this.subcategory_list.addAll(subcategory_list);
        subcategory = subCategoryListAdapter.subCatID.split(",");
        if (subcategory.length > 0) {
            for (int i = 0; i < subcategory.length; i++) {
                for (int j = 0; j < subcategory_list.size(); j++) {
                    if (subcategory_list.get(j).getSubcategory_id().equalsIgnoreCase(subcategory[i])) {
                        subcategory_list.get(j).setChecked(true);
                    }
                }
            }
        }
        tvsubCatTitle.setText(AppUtils.cleanLangStr(this, commonTexts.getLg7_sub_category(), R.string.txt_subcategory));
        final LinearLayoutManager subcategorylayoutManager = new LinearLayoutManager(AdvancedSearchActivity.this, LinearLayoutManager.VERTICAL, false);
        rvsubCategoryList.setLayoutManager(subcategorylayoutManager);
        rvsubCategoryList.setAdapter(subCategoryListAdapter);
        subCategoryListAdapter.notifyDataSetChanged();
        sucCatDialog.show();
    }

    @Override
    public void onSuccess(Object object, boolean isLoadMore, String tag) {
        if (object instanceof CategoryList) {
            CategoryList categoryList = (CategoryList) object;
            if (categoryList.getData().getCategory_list().size() > 0) {
                showCategoryPopupWindow(categoryList.getData().getCategory_list());
            } else
                Toast.makeText(this, "No Categories Available", Toast.LENGTH_SHORT).show();
        } else if (object instanceof SubCategoryList) {
            SubCategoryList subCategoryList = (SubCategoryList) object;
            if (subCategoryList.getData().getCategory_list().size() > 0) {
                showSubCategoryPopupWindow(subCategoryList.getData().getCategory_list());
            } else
                Toast.makeText(this, "No SubCategories Available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponseFailure(Object object, boolean isLoadMore, String tag) {

    }

    @Override
    public void onRequestFailure(Object object, boolean isLoadMore, String tag) {

    }

    /**
     * Inflates its own copy of dialog_category and builds a dialog that cannot be cancelled. Its
     * list, title and Done button are looked up in that copy, kept apart from the category
     * dialog's copy of the same layout.
     */
    private void initSubCategories() {
        subCatInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        subCatCustomView = subCatInflater.inflate(R.layout.dialog_category, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AdvancedSearchActivity.this);
        dialogBuilder.setView(subCatCustomView);
        dialogBuilder.setCancelable(false);
        sucCatDialog = dialogBuilder.create();

        rvsubCategoryList = subCatCustomView.findViewById(R.id.rv_categorylist);
        tvsubCatTitle = subCatCustomView.findViewById(R.id.tv_title);
        btnsubCatDone = subCatCustomView.findViewById(R.id.btn_done);
        sucCatDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Builds the category dialog the same way, from a separate inflation of dialog_category. The
     * title feature is removed after create and before any show.
     */
    private void initCategories() {
        CatInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        catCustomView = CatInflater.inflate(R.layout.dialog_category, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AdvancedSearchActivity.this);
        dialogBuilder.setView(catCustomView);
        dialogBuilder.setCancelable(false);
        dialog = dialogBuilder.create();

        rvCategoryList = catCustomView.findViewById(R.id.rv_categorylist);
        tvTitle = catCustomView.findViewById(R.id.tv_title);
        btnCatDone = catCustomView.findViewById(R.id.btn_done);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
