/*
 * Lists the user's requests page by page. onResume loads page 1, and scrolling to the last row
 * asks for requestNextPage while a null footer row shows that loading is under way. Every list
 * reply, failures included, goes through showPage, which clears isLoading so the next page may be
 * asked for. A delete from the adapter is confirmed in a dialog and, once done, reloads from page
 * 1. All calls share send, which checks the connection and shows the progress dialog only for
 * first loads.
 */
package in.ralvavel.upbeat.digital;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.adapters.RequestAdapter;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.RequestListData;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The drawer's "My requests": the user's own requests in every state (RequestAdapter ViewType 1:
 * status text, swipe to edit or delete a pending one), paged, reloaded on every resume.
 */
public class MyRequestListActivity extends BaseNavigationActivity implements RetrofitHandler.RetrofitResHandler {
    /**
     * Starts as an empty instance; onCreate replaces it with what langSection returns for the
     * request and provider list section.
     */
    public LanguageModel.Request_and_provider_list langReqProvData = new LanguageModel().new Request_and_provider_list();
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rv_my_request_list)
    RecyclerView rvMyRequestList;
    RequestAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    /** The page the next call asks for; 0 when the server has no further page. */
    int requestNextPage = 1;
    /**
     * True from the moment a further page is asked for until showPage runs, so scrolling in
     * between can't ask twice.
     */
    boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCurrentActivity(this);
        setContentView(R.layout.activity_my_request_list);
        ButterKnife.bind(this);
        langReqProvData = BaseAppCompatActivity.langSection(CommonLangModel.request_and_provider_list,
                LanguageModel.Request_and_provider_list.class, langReqProvData);
        setToolBarTitle(AppUtils.cleanLangStr(this, navData.getLg3_my_requests(), R.string.txt_my_requests));
        tvNoData.setText(AppUtils.cleanLangStr(this, commonData.getLg7_no_data_were_fo(), R.string.txt_no_data));
        mLayoutManager = new LinearLayoutManager(this);
        rvMyRequestList.setLayoutManager(mLayoutManager);
        // Starts with an empty list; rows arrive only through showPage.
        mAdapter = new RequestAdapter(this, this, new ArrayList<RequestListData.RequestList>(), 1);
        rvMyRequestList.setAdapter(mAdapter);
        // A null row is the loading footer while the next page loads.
        mAdapter.setOnLoadMoreListener(() -> {
            // Set before the request so scroll events in the meantime don't start another one.
            isLoading = true;
            mAdapter.itemsData.add(null);
            mAdapter.notifyItemInserted(mAdapter.itemsData.size() - 1);
            getMyRequests(true);
        });
        rvMyRequestList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only when scrolling down, nothing is loading, a further page exists
                // (requestNextPage > 0) and the last row is fully visible. Example: with 10 rows,
                // position 9 must be completely on screen.
                if (dy > 0 && !isLoading && requestNextPage > 0
                        && mLayoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.itemsData.size() - 1)
                    mAdapter.mOnLoadMoreListener.onLoadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first open right after onCreate, so every return to the screen reloads from
        // page 1.
        getMyRequests(false);
    }

    /** A first load starts again from page 1. */
    void getMyRequests(boolean isLoadMore) {
        // A load more keeps the page number that the last reply gave.
        if (!isLoadMore) requestNextPage = 1;
        send(ApiClient.getClient().create(ApiInterface.class).getMyRequestListData(requestNextPage,
                PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE")), "RequestListData", isLoadMore);
    }

    /** Sends the call (a first load with the progress dialog), or says that the internet is off. */
    private void send(Call<?> call, String tag, boolean isLoadMore) {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
            return;
        }
        // A further page shows its footer row instead of the dialog.
        if (!isLoadMore) ProgressDlg.showProgressDialog(this, null, null);
        RetrofitHandler.executeRetrofit(this, call, tag, this, isLoadMore);
    }

    /** Called by RequestAdapter's swipe "delete": asks first, as the other delete dialogs do. */
    public void deleteRequest(final String rId) {
        new AlertDialog.Builder(this).setMessage(R.string.txt_request_delete).setCancelable(false)
                .setPositiveButton(AppUtils.cleanLangStr(this, commonData.getLg7_yes(), R.string.txt_yes), (dialog, id) -> send(ApiClient.getClient()
                        .create(ApiInterface.class).deleteRequestData(rId, PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE")), "DeleteRequestData", false))
                .setNegativeButton(AppUtils.cleanLangStr(this, commonData.getLg7_no(), R.string.txt_no), null).show();
    }

    @Override
    public void onSuccess(Object data, boolean isLoadMore, String flag) {
        if (flag.equals("DeleteRequestData")) {
            // Reloads from page 1 so the deleted row disappears and paging starts over.
            getMyRequests(false);
            return;
        }
        RequestListData.Data page = ((RequestListData) data).getData();
        // A value of 0 stops the scroll listener from asking for more.
        requestNextPage = page.getNextPage();
        showPage(isLoadMore, page.getRequestList());
    }

    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String flag) {
        // A refused reply is handled like a failed request.
        onRequestFailure(data, isLoadMore, flag);
    }

    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String flag) {
        // A failed list load goes through showPage with no rows, so the footer goes and isLoading
        // is cleared. A failed delete changes nothing.
        if (flag.equals("RequestListData")) showPage(isLoadMore, new ArrayList<RequestListData.RequestList>());
    }

    /** A first page replaces the rows, a further one drops the loading row and appends; "no data" when none. */
    private void showPage(boolean isLoadMore, ArrayList<RequestListData.RequestList> rows) {
        isLoading = false;
        // remove(null) takes out the first null, which is the single footer row added by the
        // load-more listener.
        if (isLoadMore) mAdapter.itemsData.remove(null);
        else mAdapter.itemsData.clear();
        mAdapter.updateRecyclerView(this, rows);
        // If a first load fails or returns no rows, the list hides and "no data" shows.
        rvMyRequestList.setVisibility(mAdapter.itemsData.isEmpty() ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(mAdapter.itemsData.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
