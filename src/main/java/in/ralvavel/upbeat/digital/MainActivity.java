/*
 * Runs the dashboard: a pager with the open-requests list and the categories, a panel over them
 * while location permissions are not granted, and a search action. The request list is paged from
 * the server using requestNextPage and the stored or current coordinates. List results, deletes
 * and failures all come back through the RetrofitHandler callbacks and are told apart by their
 * tag. Every answer to the list call, and an offline attempt, clears the fragment's isLoading flag
 * and removes its loading row on a further load.
 */
package in.ralvavel.upbeat.digital;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.adapters.TabsPagerAdapter;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.EmptyData;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.RequestListData;
import in.ralvavel.upbeat.digital.fragments.CategoryFragment;
import in.ralvavel.upbeat.digital.fragments.RequestFragment;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;
import in.ralvavel.upbeat.digital.viewwidgets.CustomViewPager;

import java.util.ArrayList;

/**
 * The launcher and dashboard: tabs with the open requests (paged from the server) and the
 * categories; a panel covers them while location access is missing. The search item opens the
 * advanced search for the shown tab.
 */
public class MainActivity extends BaseNavigationActivity implements RetrofitHandler.RetrofitResHandler {
    TabLayout tabLayout;
    CustomViewPager mainViewpager;
    RelativeLayout rlMain;
    ImageView ivLoc;
    TextView tvLocText, tvLocSubText;
    Button btTurnLoc;
    LinearLayout layoutPermissionCheck;
    /**
     * Default texts, passed to langSection in onCreate, whose result then replaces them.
     */
    public LanguageModel.Request_and_provider_list langReqProvData = new LanguageModel().new Request_and_provider_list();
    /** The page the next request-list call asks for; 0 when the server has no further page. */
    public int requestNextPage = 1;
    /**
     * Only requestFragment is given this activity. The callbacks below reach straight into its
     * adapter, list, no-data view and isLoading flag.
     */
    RequestFragment requestFragment = new RequestFragment();
    CategoryFragment categoryFragment = new CategoryFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setCurrentActivity(this);
        langReqProvData = BaseAppCompatActivity.langSection(CommonLangModel.request_and_provider_list,
                LanguageModel.Request_and_provider_list.class, langReqProvData);
        setToolBarTitle(AppUtils.cleanLangStr(this, navData.getLg3_dashboard(), R.string.txt_dashboard));
        requestFragment.myRequestFragment(this, this);
        mainViewpager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), new Fragment[]{requestFragment, categoryFragment},
                getString(R.string.txt_requests), getString(R.string.txt_categories)));
        tabLayout.setupWithViewPager(mainViewpager);
        // Loaded once here and not on resume, so returning to the dashboard keeps the list and its
        // paging position.
        getRequestData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Texts and colours are set again on every resume, so they follow commonData and appColor
        // as they stand at that moment.
        tvLocText.setText(AppUtils.cleanLangStr(this, commonData.getLg7_location_access(), R.string.loc_text));
        tvLocSubText.setText(AppUtils.cleanLangStr(this, commonData.getLg7_let_us_know_whe(), R.string.loc_sub_text));
        btTurnLoc.setText(AppUtils.cleanLangStr(this, commonData.getLg7_turn_on_locatio(), R.string.turn_on_loc));
        ivLoc.setColorFilter(appColor, PorterDuff.Mode.SRC_ATOP);
        btTurnLoc.setBackgroundColor(appColor);
        tabLayout.setSelectedTabIndicatorColor(appColor);
        // Checked on every resume, so coming back from the settings with access granted uncovers
        // the tabs (which load underneath the panel meanwhile).
        layoutPermissionCheck.setVisibility(findUnAskedPermissions(permissions).size() > 0 ? View.VISIBLE : View.GONE);
    }

    /** The location panel's button: the app's page in the system settings. */
    public void onViewClicked() {
        // Opens this app's details page, where permissions can be granted. The onResume check
        // picks up the change on return.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(this, AdvancedSearchActivity.class);
            // Sends "1001" when the tab at position 0 (requests) is shown, otherwise "1002".
            intent.putExtra("SearchType", mainViewpager.getCurrentItem() == 0 ? "1001" : "1002");
            AppUtils.appStartIntent(this, intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Page requestNextPage of the open requests; only a first load shows the progress dialog. */
    public void getRequestData(boolean isLoadMore) {
        if (AppUtils.isNetworkAvailable(this)) {
            if (!isLoadMore) ProgressDlg.showProgressDialog(this, null, null);
            // Stored coordinates take priority. getLatitude and getLongitude are used only when
            // nothing is stored, and each coordinate is checked separately.
            String lat = PreferenceStorage.getKey("MY_LATITUDE") == null ? getLatitude() : PreferenceStorage.getKey("MY_LATITUDE");
            String lng = PreferenceStorage.getKey("MY_LONGITUDE") == null ? getLongitude() : PreferenceStorage.getKey("MY_LONGITUDE");
            // The tag RequestListData is what the failure handler filters on. isLoadMore travels
            // through to the callbacks.
            RetrofitHandler.executeRetrofit(this, ApiClient.getClient().create(ApiInterface.class).getRequestListData(requestNextPage, lat, lng,
                    PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE")), "RequestListData", this, isLoadMore);
        } else {
            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
            removeLoadingRow(isLoadMore); // a further page that cannot go out: the next scroll asks again
        }
    }

    /**
     * Asks for confirmation first. Only Yes sends the delete; No just closes the dialog, which
     * cannot be dismissed any other way.
     */
    public void deleteRequest(final String rId) {
        new AlertDialog.Builder(this).setMessage(R.string.txt_request_delete).setCancelable(false)
                .setPositiveButton(AppUtils.cleanLangStr(this, commonData.getLg7_yes(), R.string.txt_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ProgressDlg.showProgressDialog(MainActivity.this, null, null);
                        // Answers under the tag DeleteRequestData. Success reloads the list, while
                        // a failure is ignored by onRequestFailure, which handles only the list
                        // tag.
                        RetrofitHandler.executeRetrofit(MainActivity.this, ApiClient.getClient().create(ApiInterface.class).deleteRequestData(rId,
                                PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE")), "DeleteRequestData", MainActivity.this, false);
                    }
                })
                .setNegativeButton(AppUtils.cleanLangStr(this, commonData.getLg7_no(), R.string.txt_no), null).show();
    }

    @Override
    public void onSuccess(Object data, boolean isLoadMore, String flag) {
        if (flag.equals("DeleteRequestData")) {
            // After a delete, the list is reloaded from page 1 as a first load, replacing all rows
            // instead of removing one locally.
            requestNextPage = 1;
            getRequestData(false);
            return;
        }
        RequestListData.Data page = ((RequestListData) data).getData();
        // The loading row is removed before the checks below, so it goes whether or not the page
        // has rows.
        removeLoadingRow(isLoadMore);
        if (page == null || page.getRequestList() == null || page.getRequestList().isEmpty()) {
            // An empty further page keeps the rows already shown. An empty first page, or an empty
            // page when nothing is shown, brings up the no-data view. requestNextPage is left as
            // it was, so the same page is asked for next time.
            if (!(isLoadMore && requestFragment.mAdapter.itemsData.size() > 0)) showNoData();
            return;
        }
        // Set before the rows are added, so the next scroll asks for the page the server named.
        requestNextPage = page.getNextPage();
        // A first load (or page 1 again) replaces the list; later pages are appended.
        if (!isLoadMore || Integer.parseInt(page.getCurrentPage()) == 1)
            requestFragment.mAdapter.itemsData = new ArrayList<>();
        // Shown again because an earlier empty answer may have hidden the list.
        requestFragment.rvRequestsList.setVisibility(View.VISIBLE);
        requestFragment.tvNoData.setVisibility(View.GONE);
        requestFragment.mAdapter.updateRecyclerView(this, page.getRequestList());
    }

    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String flag) {
        // Server failures take the same path as request failures.
        onRequestFailure(data, isLoadMore, flag);
    }

    /** A failed further page only drops the loading row; a failed first load shows "no data". */
    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String flag) {
        // Only the list call is handled here; a failed delete leaves the list untouched.
        if (!flag.equals("RequestListData")) return;
        removeLoadingRow(isLoadMore);
        if (!(isLoadMore && requestFragment.mAdapter.itemsData.size() > 0)) showNoData();
    }

    /** Drops the null row RequestFragment adds while a further page loads, and allows the next one. */
    private void removeLoadingRow(boolean isLoadMore) {
        requestFragment.isLoading = false;
        ArrayList<RequestListData.RequestList> rows = requestFragment.mAdapter.itemsData;
        // Only the last row is checked, and only on a further load, so a first load never loses a
        // real row. For example, rows [a, b, null] become [a, b], and position 2 is reported as
        // removed.
        if (isLoadMore && !rows.isEmpty() && rows.get(rows.size() - 1) == null) {
            rows.remove(rows.size() - 1);
            requestFragment.mAdapter.notifyItemRemoved(rows.size());
        }
    }

    /**
     * Hides the list and shows the fragment's no-data text when an answer leaves nothing to
     * display.
     */
    private void showNoData() {
        requestFragment.rvRequestsList.setVisibility(View.GONE);
        requestFragment.tvNoData.setVisibility(View.VISIBLE);
    }
}
