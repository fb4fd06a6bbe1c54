/*
 * Shows the user's request history in two tabs, pending and completed, both filled by one server
 * call that asks for one page of each. The activity keeps each tab's next page number. A first
 * load resets both to 1; a further load (isLoadMore) asks for the stored pages. Success, server
 * failure and request failure all go through showPages, the failures with a null page, so every
 * answer updates the tabs it concerns and clears their loading flags.
 */
package in.ralvavel.upbeat.digital;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.adapters.HistoryListAdapter;
import in.ralvavel.upbeat.digital.adapters.TabsPagerAdapter;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.HistoryListData;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.fragments.HistoryCompletedFragment;
import in.ralvavel.upbeat.digital.fragments.HistoryPendingFragment;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

import java.util.ArrayList;

/**
 * The drawer's "request history": requests the user made or accepted, accepted ones in the pending
 * tab and completed ones in the other; each tab pages on its own; reloaded on every resume.
 */
public class HistoryActivity extends BaseNavigationActivity implements RetrofitHandler.RetrofitResHandler {
    /**
     * Created up front because onCreate passes it to langSection and then replaces it with the
     * result.
     */
    public LanguageModel.Request_and_provider_list requestAndProviderList = new LanguageModel().new Request_and_provider_list();
    /** The page each tab asks for next; 0 when the server has no further page. */
    public int hPendingNextPage = 1, hCompletedNextPage = 1;
    TabLayout slidingTabs;
    ViewPager historyViewPager;
    /**
     * showPages reads these fragments' adapters, lists, no-data views and isLoading flags
     * directly, so they must exist before the first answer arrives.
     */
    HistoryPendingFragment pendingFragment = new HistoryPendingFragment();
    HistoryCompletedFragment completedFragment = new HistoryCompletedFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCurrentActivity(this);
        setContentView(R.layout.activity_provider_history);
        ButterKnife.bind(this);
        requestAndProviderList = BaseAppCompatActivity.langSection(CommonLangModel.request_and_provider_list,
                LanguageModel.Request_and_provider_list.class, requestAndProviderList);
        setToolBarTitle(AppUtils.cleanLangStr(this, navData.getLg3_history(), R.string.txt_request_history));
        pendingFragment.myHistoryFragment(this, this);
        completedFragment.myHistoryFragment(this, this);
        // Tab titles come from the language texts, with the string resources used when those are
        // empty.
        historyViewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), new Fragment[]{pendingFragment, completedFragment},
                AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_pending(), R.string.txt_pending),
                AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_completed(), R.string.txt_completed)));
        slidingTabs.setupWithViewPager(historyViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        slidingTabs.setSelectedTabIndicatorColor(appColor);
        // Every resume reloads from page 1, so coming back to this screen replaces both tabs' rows
        // instead of appending to them.
        getHistoryData(false);
    }

    /** A first load asks page 1 of both tabs; a further one the next pages, of which only a loading tab takes its rows. */
    public void getHistoryData(boolean isLoadMore) {
        // Offline, a first load leaves both tabs as they were. A further load still goes through
        // showPages with no page, so the loading flags are cleared.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
            if (isLoadMore) showPages(true, null); // drops the loading row
            return;
        }
        if (!isLoadMore) {
            // Both tabs are reset together because one call returns both lists. For example, after
            // paging pending to 3 and completed to 2, a resume asks for 1 and 1.
            hPendingNextPage = hCompletedNextPage = 1;
            ProgressDlg.showProgressDialog(this, null, null);
        }
        // isLoadMore is passed through to the callbacks, which is how showPages tells a first load
        // from a further one.
        RetrofitHandler.executeRetrofit(this, ApiClient.getClient().create(ApiInterface.class).getHistoryData(hPendingNextPage, hCompletedNextPage,
                PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE")), "HistoryData", this, isLoadMore);
    }

    @Override
    public void onSuccess(Object data, boolean isLoadMore, String flag) {
        showPages(isLoadMore, ((HistoryListData) data).getData());
    }

    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String flag) {
        showPages(isLoadMore, null);
    }

    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String flag) {
        showPages(isLoadMore, null);
    }

    /** A first load fills both tabs, a further page only the tab(s) whose fragment is loading; page null on failure. */
    private void showPages(boolean isLoadMore, HistoryListData.Data page) {
        // On a further load, only a tab whose fragment set isLoading takes the result. For
        // example, with hPendingNextPage 2 and hCompletedNextPage 3, scrolling the pending tab
        // sends both numbers. Only the pending rows are appended and only hPendingNextPage
        // changes; the completed list in the same response is ignored.
        if (!isLoadMore || pendingFragment.isLoading) {
            pendingFragment.isLoading = false;
            // A failed call leaves the page number as it was, so the same page is asked for again.
            if (page != null) hPendingNextPage = page.getPendingNextPage();
            show(isLoadMore, pendingFragment.mAdapter, pendingFragment.rvRequestsList, pendingFragment.tvNoData, page == null ? null : page.getPendingList());
        }
        if (!isLoadMore || completedFragment.isLoading) {
            completedFragment.isLoading = false;
            if (page != null) hCompletedNextPage = page.getCompletedNextPage();
            show(isLoadMore, completedFragment.mAdapter, completedFragment.rvRequestsList, completedFragment.tvNoData, page == null ? null : page.getCompletedList());
        }
    }

    /** A first page replaces the rows, a further one drops the loading row (null) and appends; "no data" when none. */
    private void show(boolean isLoadMore, HistoryListAdapter adapter, RecyclerView list, TextView noData, ArrayList<HistoryListData.RequestList> rows) {
        // remove(null) drops the first null element, the loading row, if there is one. A first
        // load clears all rows instead.
        if (isLoadMore) adapter.itemsData.remove(null);
        else adapter.itemsData.clear();
        // A missing list becomes an empty one, so the adapter is never handed null.
        adapter.updateRecyclerView(this, rows == null ? new ArrayList<HistoryListData.RequestList>() : rows);
        // Visibility is decided from the adapter's rows after the update, so a further page that
        // adds nothing keeps earlier rows on screen.
        list.setVisibility(adapter.itemsData.isEmpty() ? View.GONE : View.VISIBLE);
        noData.setVisibility(adapter.itemsData.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
