/*
 * Shows the user's providers in a paged RecyclerView, loading page 1 each time the activity
 * resumes and further pages as the user scrolls to the end. getProviderListData sends the request
 * through RetrofitHandler with the tag "ProviderListData", and the result comes back to onSuccess,
 * onResponseFailure or onRequestFailure, which fill the adapter or show the no-data text.
 * providerNextPage and isLoading hold the paging state: the scroll listener asks for a page only
 * while no load is running and a next page exists, and each result path clears isLoading. Deleting
 * a provider needs a confirmation, then rebuilds the activity on success so the list is fetched
 * again.
 */
package in.ralvavel.upbeat.digital;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;


import in.ralvavel.upbeat.digital.adapters.ProviderAdapter;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.EmptyData;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderListData;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Activity for populating the My Provider List data from server
 */
public class MyProviderListActivity extends BaseNavigationActivity implements RetrofitHandler.RetrofitResHandler {

    TextView tvNoData;
    RecyclerView rvMyProviderList;
    /**
     * Page number sent with the next request; reset to 1 on a full load, then taken from the
     * server's next-page value, and paging stops while it is 0 or less.
     */
    int providerNextPage;
    /**
     * Page number the server reported for the last response; a value of 1 makes onSuccess replace
     * the list instead of appending.
     */
    int providerPageNo;
    ProviderListData providerListData;
    private int visibleItemCount, totalItemCount, firstVisibleItemPosition;
    /**
     * Keeps the scroll listener from starting a second load-more while one is pending; set before
     * a load-more starts and cleared by onSuccess and noDataHandling.
     */
    public boolean isLoading = false;
    LinearLayoutManager mLayoutManager;
    ProviderAdapter mAdapter;
    /**
     * Default language section, replaced in onCreate by getLocaleData.
     */
    public LanguageModel.Request_and_provider_list requestAndProviderList = new LanguageModel().new Request_and_provider_list();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCurrentActivity(MyProviderListActivity.this);
        setContentView(R.layout.activity_my_provider_list);
        ButterKnife.bind(this);

        // Runs before the toolbar title is set so the localized section is in place.
        getLocaleData();
        setToolBarTitle(AppUtils.cleanLangStr(MyProviderListActivity.this, navData.getLg3_my_services(), R.string.txt_my_providers));

        mLayoutManager = new LinearLayoutManager(MyProviderListActivity.this);
        rvMyProviderList.setLayoutManager(mLayoutManager);
        if (rvMyProviderList.getAdapter() == null) {
            // The adapter starts empty; rows arrive through updateRecyclerView once the first
            // response is handled.
            mAdapter = new ProviderAdapter(MyProviderListActivity.this, MyProviderListActivity.this, new ArrayList<>(), 1);
            rvMyProviderList.setAdapter(mAdapter);
        }

        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                Log.e("ChatDetailActivity", "Load More");

                // a null item marks the loading row at the end of the list
                isLoading = true;
                // The null row must always be last, because onSuccess and noDataHandling remove
                // the last item to take it away.
                mAdapter.itemsData.add(null);
                mAdapter.notifyItemInserted(mAdapter.itemsData.size() - 1);
                // The request goes out one second later, and providerNextPage picks the page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("ChatDetailActivity", "Load More 2");
                        getProviderListData(true);
                    }
                }, 1000);
            }
        });

        rvMyProviderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                totalItemCount = mLayoutManager.getItemCount();

                // Only reacts when the final adapter row is fully on screen.
                if (mLayoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.itemsData.size() - 1) {

                    if (!isLoading && providerNextPage > 0) {

                        if (dy > 0) //check for scroll down
                        {
                            visibleItemCount = mLayoutManager.getChildCount();
                            firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                            // Example: 10 rows with 5 visible starting at position 5 gives 5 + 5
                            // >= 10, so the next page is requested.
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                                isLoading = true;

                                Log.v("TAG", " Reached Last Item " + "visibleItemCount == " + visibleItemCount + " && "
                                        + "firstVisibleItemPosition == " + firstVisibleItemPosition + " && "
                                        + "totalItemCount == " + totalItemCount);

                                // Goes through the adapter's stored listener, which is the one set
                                // above.
                                if (mAdapter.mOnLoadMoreListener != null) {
                                    mAdapter.mOnLoadMoreListener.onLoadMore();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAdapter != null) {
            mAdapter.saveStates(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mAdapter != null) {
            mAdapter.restoreStates(savedInstanceState);
        }
    }

    /**
     * Create service request to get My Provider List.
     */
    private void getProviderListData(boolean isLoadMore) {
        if (AppUtils.isNetworkAvailable(MyProviderListActivity.this)) {
            // A full load shows the progress dialog and starts again at page 1, and onSuccess then
            // replaces the list.
            if (!isLoadMore) {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(MyProviderListActivity.this, null, null);
                providerNextPage = 1;
            }
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // The tag routes the response in the callbacks, and isLoadMore comes back there.
            RetrofitHandler.executeRetrofit(MyProviderListActivity.this, apiService.getMyProviderListData(
                    providerNextPage,
                    PreferenceStorage.getKey("user_token"),
                    PreferenceStorage.getKey("MY_LANGUAGE")), "ProviderListData", MyProviderListActivity.this, isLoadMore);
        } else {
            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(MyProviderListActivity.this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
            // A load-more sent nothing, so its loading row goes and paging can start again.
            if (isLoadMore) noDataHandling(null, true, "ProviderListData");
        }
    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String flag) {
        switch (flag) {
            case "ProviderListData":
                if (isLoadMore) {
                    // Drops the null loading row; after removal the size equals its old index,
                    // e.g. 11 rows shrink to 10, so position 10 is reported removed.
                    mAdapter.itemsData.remove(mAdapter.itemsData.size() - 1);
                    mAdapter.notifyItemRemoved(mAdapter.itemsData.size());
                }
                providerListData = (ProviderListData) response;
                isLoading = false;

                // A missing data object or an empty provider list counts as no data.
                if (providerListData.getData() == null || (providerListData.getData().getProviderList() == null || providerListData.getData().getProviderList().size() <= 0)) {
                    // An empty later page keeps the rows already shown instead of switching to the
                    // no-data text.
                    if (isLoadMore && mAdapter.itemsData != null && mAdapter.itemsData.size() > 0) {
                        rvMyProviderList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    } else {
                        rvMyProviderList.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The server sends the current page as a string; text that is not a number
                    // throws NumberFormatException here.
                    providerPageNo = Integer.parseInt(providerListData.getData().getCurrentPage());
                    providerNextPage = providerListData.getData().getNextPage();
                    // Starting from a new list on a full load or page 1 keeps a reload from
                    // onResume from repeating rows.
                    if (!isLoadMore || providerPageNo == 1) {
                        mAdapter.itemsData = new ArrayList<>();
                        rvMyProviderList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    mAdapter.updateRecyclerView(MyProviderListActivity.this, providerListData.getData().getProviderList());
                }
                break;
            case "DeleteProviderData":
                // Rebuilding the activity runs onResume again, which fetches page 1 and so drops
                // the deleted provider.
                recreate();
                break;
        }
    }

    @Override
    public void onResponseFailure(Object response, boolean isLoadMore, String flag) {
        noDataHandling(response, isLoadMore, flag);
    }

    /**
     * Function for handling no data Scenarios
     */
    private void noDataHandling(Object response, boolean isLoadMore, String flag) {
        // Cleared first so paging can restart even after a failure.
        isLoading = false;
        switch (flag) {
            case "ProviderListData":
                // On a failed load-more with rows present, only the trailing loading row is
                // removed; otherwise the list is hidden and the no-data text shown.
                if (isLoadMore && mAdapter != null && mAdapter.itemsData != null && mAdapter.itemsData.size() > 0) {
                    mAdapter.itemsData.remove(mAdapter.itemsData.size() - 1);
                    mAdapter.notifyItemRemoved(mAdapter.itemsData.size());
                } else {
                    rvMyProviderList.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(AppUtils.cleanLangStr(MyProviderListActivity.this, commonData.getLg7_no_data_were_fo(), R.string.txt_no_data));
                }
                break;
        }
    }

    @Override
    public void onRequestFailure(Object response, boolean isLoadMore, String flag) {
        noDataHandling(response, isLoadMore, flag);
    }

    /**
     * Get the String from Pref
     * If There is no String in pref fall back to the default model
     */
    private void getLocaleData() {

        requestAndProviderList = BaseAppCompatActivity.langSection(CommonLangModel.request_and_provider_list,
                LanguageModel.Request_and_provider_list.class, new LanguageModel().new Request_and_provider_list());
    }

    /**
     * Function to handle Delete Provider
     */
    public void deleteProvider(final String service_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyProviderListActivity.this);
        // setCancelable(false) means only the Yes or No buttons close the dialog.
        builder.setMessage(AppUtils.cleanLangStr(MyProviderListActivity.this, "", R.string.txt_provider_delete))
                .setCancelable(false)
                .setPositiveButton(AppUtils.cleanLangStr(MyProviderListActivity.this, commonData.getLg7_yes(), R.string.txt_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (AppUtils.isNetworkAvailable(MyProviderListActivity.this)) {
                            ProgressDlg.clearDialog();
                            ProgressDlg.showProgressDialog(MyProviderListActivity.this, null, null);
                            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                            Call<EmptyData> call = apiService.deleteProviderData(service_id,
                                    PreferenceStorage.getKey("user_token"),
                                    PreferenceStorage.getKey("MY_LANGUAGE"));
                            // Tagged "DeleteProviderData" so onSuccess rebuilds the activity;
                            // failures reach noDataHandling, which has no case for this tag.
                            RetrofitHandler.executeRetrofit(MyProviderListActivity.this, call, "DeleteProviderData", MyProviderListActivity.this, false);
                        } else {
                            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(MyProviderListActivity.this, commonData.getLg7_please_enable_i(),
                                    R.string.txt_enable_internet));
                        }
                    }
                })
                .setNegativeButton(AppUtils.cleanLangStr(MyProviderListActivity.this, commonData.getLg7_no(), R.string.txt_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to the foreground, so the list is always reloaded
        // from page 1.
        getProviderListData(false);
    }
}
