/*
 * Shows a paged list of providers for the category and subcategory passed in the launching intent,
 * fetched from the server one page at a time. onCreate sets up the list, restores any saved rows,
 * wires a scroll trigger for more rows and requests the first page. Reaching the last row adds a
 * null loading row and, one second later, requests providerNextPage. Replies return through the
 * RetrofitHandler callbacks: onSuccess replaces the rows or adds to them and stores the server's
 * next page, while the failure paths drop the loading row or show the no-data text. isLoading
 * stops a second page request while one is pending, and a confirmed delete resets paging and
 * reloads from page one.
 */
package in.ralvavel.upbeat.digital;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import in.ralvavel.upbeat.digital.adapters.ProviderAdapter;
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

public class ProvideActivity extends BaseAppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.rv_providers_list)
    public RecyclerView rvProvidersList;
    LinearLayoutManager mLayoutManager;
    public ProviderAdapter mAdapter;
    @BindView(R.id.fab_provider)
    FloatingActionButton fabProvider;
    Unbinder unbinder;
    boolean isFirstTime;
    /**
     * isLoading is raised when a load-more starts and lowered in onSuccess and noDataHandling, so
     * the scroll listener cannot start a second page while one is pending. isInitiated is set by
     * replies and cleared after a delete.
     */
    public boolean isInitiated = false, isLoading = false;
    /**
     * providerNextPage starts at 1, so the first request asks for page one. onSuccess overwrites
     * it with the server's next page, the scroll listener stops paging once it is 0 or less, and a
     * delete resets it to 1.
     */
    public int requestPageNo = 0, requestNextPage = 1, totalOrders, totalPages, providerPageNo, providerNextPage = 1;
    private int visibleItemCount, totalItemCount, firstVisibleItemPosition;
    private String catID = "", subCatID = "";
    ProviderListData providerListData = new ProviderListData();
    /**
     * Holds rows restored from saved state. onDestroy and a delete set it to null, and
     * onSaveInstanceState uses that null to choose which bundle to write.
     */
    public ArrayList<ProviderListData.ProviderList> myData = new ArrayList<>();
    ArrayList<ProviderListData.ProviderList> providerList = new ArrayList<>();
    public Bundle savedState;
    /**
     * True once onDestroy has built savedState, so the next onSaveInstanceState reuses that bundle
     * instead of reading the adapter again. It is cleared after each save.
     */
    private boolean createdStateInDestroyView;
    public LanguageModel.Request_and_provider_list langReqProvData = new LanguageModel().new Request_and_provider_list();
    LanguageModel.Common_used_texts commonUsedTexts = new LanguageModel().new Common_used_texts();
    Context mContext;
    ProvideActivity provideActivity;

    public ProvideActivity() {
    }

    /**
     * Stores the activity and context that the adapter and fab tint use, and takes the common text
     * set from commonData so the no-data and toast texts use the loaded language. onCreate calls
     * it with (this, this), so provideActivity refers to this same instance.
     */
    public void myProvideActivity(ProvideActivity provideActivity, Context context) {
        this.provideActivity = provideActivity;
        this.mContext = context;
        commonUsedTexts = this.provideActivity.commonData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the fab tint and adapter creation, because both read provideActivity.
        myProvideActivity(this, this);
        setContentView(R.layout.activity_provider_list);

        // Binding after setContentView fills tvNoData, rvProvidersList and fabProvider. Any use of
        // these fields before this line finds them null.
        unbinder = ButterKnife.bind(this);
        mLayoutManager = new LinearLayoutManager(this);
        rvProvidersList.setLayoutManager(mLayoutManager);

        setToolBarTitle(getIntent().getStringExtra("CATNAME"));
        tvNoData.setText(AppUtils.cleanLangStr(this, commonUsedTexts.getLg7_no_data_were_fo(), R.string.txt_no_data));
        // The tint is wrapped in a try, so a failure leaves the default fab colour and onCreate
        // continues.
        try{
            fabProvider.setBackgroundTintList(ColorStateList.valueOf(provideActivity.appColor));
        }catch (Exception e){
        }
        // Starts with an empty adapter, which is filled by the restored rows below or by the first
        // page reply.
        if (rvProvidersList.getAdapter() == null) {
            mAdapter = new ProviderAdapter(provideActivity, mContext, new ArrayList<>(), 0);
            rvProvidersList.setAdapter(mAdapter);
        }
        // Restored rows are shown at once. A missing or empty list shows the no-data text until
        // the network reply arrives.
        if (savedInstanceState != null) savedState = savedInstanceState.getBundle("PROVIDER_LIST");
        if (savedState != null) {
            myData = savedState.getParcelableArrayList("PROVIDER_LIST");
            if (myData != null && myData.size() > 0) {
                mAdapter.updateRecyclerView(mContext, myData);
                rvProvidersList.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
            } else {
                rvProvidersList.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
        // Both ids are sent with every getProviderData request. A missing extra gives null.
        catID = getIntent().getStringExtra("CatID");
        subCatID = getIntent().getStringExtra("SubCatID");
        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //add a null placeholder item while the next page loads
                isLoading = true;
                mAdapter.itemsData.add(null);
                mAdapter.notifyItemInserted(mAdapter.itemsData.size() - 1);
                // The Handler posts to the main thread, so getProviderData(true) runs there 1000
                // ms after the loading row is inserted.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getProviderData(true);
                    }
                }, 1000);

            }
        });
        rvProvidersList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    totalItemCount = mLayoutManager.getItemCount();
                    // True only when the last fully visible row is the adapter's last item. For
                    // example, with 10 items it must be position 9.
                    boolean canScrollDown = mLayoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.itemsData.size() - 1;
                    // Loads more only on a downward scroll (dy > 0), when no load is in flight and
                    // the next page is positive. The page value checked here is provideActivity's.
                    if (canScrollDown && !isLoading && provideActivity.providerNextPage > 0 && (dy > 0)) {
                        //Reached Last
                        visibleItemCount = mLayoutManager.getChildCount();
                        firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                        // Checks that the visible rows reach the end. With 5 children starting at
                        // position 5 and 10 items, 5 + 5 >= 10 passes. A negative first position,
                        // meaning no laid-out rows, fails.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                            // Also set here, before onLoadMore runs, so further scroll events in
                            // between cannot trigger another load.
                            isLoading = true;
                            Log.v("TAG", " Reached Last Item visibleItemCount == " + visibleItemCount + " && firstVisibleItemPosition == " + firstVisibleItemPosition + " && totalItemCount == " + totalItemCount);
                            if (mAdapter.mOnLoadMoreListener != null) {
                                mAdapter.mOnLoadMoreListener.onLoadMore();
                            }
                        }
                    }

                } catch (Exception ex) {
                    // Scroll-time errors are printed rather than passed on, so a bad scroll event
                    // does not end the scroll handling.
                    ex.printStackTrace();
                }

            }
        });
        getProviderData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Snapshot of the adapter rows, taken after unbind. Because myData is set to null next,
        // onSaveInstanceState writes this snapshot.
        savedState = saveState();
        createdStateInDestroyView = true;
        myData = null;
    }

    private Paint p = new Paint();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // With myData null (after onDestroy or a delete), the bundle in savedState is written, and
        // it may itself be null. Otherwise the adapter rows are used, either from onDestroy's
        // snapshot or from a fresh one.
        if (myData == null) {
            outState.putBundle("PROVIDER_LIST", savedState);
        } else {
            Bundle bundle = createdStateInDestroyView ? savedState : saveState();
            outState.putBundle("PROVIDER_LIST", bundle);
        }
        createdStateInDestroyView = false;
        super.onSaveInstanceState(outState);
    }

    private Bundle saveState() { /* called either from onDestroy() or onSaveInstanceState() */
        Bundle state = new Bundle();

        // Stores the adapter's own itemsData, which includes the null loading row if a page is
        // loading.
        state.putParcelableArrayList("PROVIDER_LIST", mAdapter.itemsData);
        return state;
    }

    @OnClick(R.id.fab_provider)
    public void onViewClicked() {
        // A positive subscription type opens the create screen. Zero or below opens the
        // subscription screen, tagged with the create-provider flow that started it.
        if (PreferenceStorage.getIntKey("user_subs_type") > 0) {
            Intent providerScrIntent = new Intent(ProvideActivity.this, CreateProviderActivity.class);
            AppUtils.appStartIntent(ProvideActivity.this, providerScrIntent);
        } else {
            Intent subscriptionIntent = new Intent(ProvideActivity.this, SubscriptionActivity.class);
            subscriptionIntent.putExtra("FromPage", "CREATE_PROVIDER");
            AppUtils.appStartIntent(ProvideActivity.this, subscriptionIntent);

        }
    }

    /**
     * With isLoadMore false, the blocking progress dialog is shown for a first load or reload. A
     * load-more shows only the loading row. The request asks for providerNextPage, which is 1 on
     * the first load.
     */
    public void getProviderData(boolean isLoadMore) {
        if (AppUtils.isNetworkAvailable(this)) {
            if (!isLoadMore) {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(this, null, null);
            }
            ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
            // Stored coordinates take precedence. getLatitude() and getLongitude() are used only
            // when no value is stored.
            String lat = PreferenceStorage.getKey("MY_LATITUDE") == null ? getLatitude() : PreferenceStorage.getKey("MY_LATITUDE");
            String lng = PreferenceStorage.getKey("MY_LONGITUDE") == null ? getLongitude() : PreferenceStorage.getKey("MY_LONGITUDE");
            // The reply reaches onSuccess, onResponseFailure or onRequestFailure with reqType
            // "ProviderListData" and the same isLoadMore flag.
            Call<ProviderListData> responseCall = mApiInterface.getProviderListData(providerNextPage, lat, lng, catID, subCatID, PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE"));
            RetrofitHandler.executeRetrofit(this, responseCall, "ProviderListData", this, isLoadMore);

        } else {
            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
            // A load-more sent nothing, so its loading row goes and paging can start again.
            if (isLoadMore) noDataHandling(null, true, "ProviderListData");
        }
    }

    @Override
    public void onSuccess(Object object, boolean isLoadMore, String reqType) {
        isFirstTime = true;
        switch (reqType) {
            case "ProviderListData":
                providerListData = (ProviderListData) object;
                // Drops the loading row added in onLoadMore before the new page is appended. A delete
                // meanwhile has already replaced the list, loading row and all.
                if (isLoadMore && mAdapter.itemsData.size() > 0 && mAdapter.itemsData.get(mAdapter.itemsData.size() - 1) == null) {
                    mAdapter.itemsData.remove(mAdapter.itemsData.size() - 1);
                    mAdapter.notifyItemRemoved(mAdapter.itemsData.size());
                }
                isInitiated = true;
                isLoading = false;
                // Empty page: on a load-more with rows already shown, the list stays visible.
                // Otherwise the no-data text replaces the list.
                if ((providerListData.getData() == null || (providerListData.getData().getProviderList() == null || providerListData.getData().getProviderList().size() <= 0))) {
                    if (!(isLoadMore && mAdapter.itemsData.size() > 0)) {
                        rvProvidersList.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(AppUtils.cleanLangStr(this, dashboardData.getLg8_no_data_were_fo(), R.string.txt_no_data));
                    } else {
                        rvProvidersList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                } else {
                    // currentPage arrives as a string and is parsed. nextPage becomes the next
                    // request's page, and a value of 0 or less stops scroll loads.
                    providerPageNo = Integer.parseInt(providerListData.getData().getCurrentPage());
                    providerNextPage = providerListData.getData().getNextPage();
                    // A first load, or any reply for page 1, starts from a new empty list so rows
                    // are not doubled. For example, after a delete the page 1 reply replaces the
                    // old rows. Later pages keep the existing itemsData before updateRecyclerView
                    // gets the new rows.
                    if (!isLoadMore || (providerPageNo == 1)) {
                        mAdapter.itemsData = new ArrayList<>();
                        rvProvidersList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    mAdapter.updateRecyclerView(this, providerListData.getData().getProviderList());
                }
                break;
            // After a delete, the paging state and saved rows are cleared, and page 1 is requested
            // again with the progress dialog.
            case "DeleteProviderData":
                try {
                    providerNextPage = 1;
                    mAdapter.itemsData = new ArrayList<>();
                    myData = null;
                    savedState = null;
                    isInitiated = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getProviderData(false);
                break;
        }


    }

    @Override
    public void onResponseFailure(Object object, boolean isLoadMore, String reqType) {
        // A server response code of "0" marks the screen as initiated even on this failure path.
        // In every case noDataHandling then updates the list view.
        if (object instanceof ProviderListData) {
            providerListData = (ProviderListData) object;
            if ((providerListData != null && providerListData.getResponseHeader() != null && providerListData.getResponseHeader().getResponseCode() != null && providerListData.getResponseHeader().getResponseCode().equalsIgnoreCase("0"))) {
                isInitiated = true;
            }
        }
        noDataHandling(object, isLoadMore, reqType);
    }

    /**
     * Clears isLoading so paging can try again. For a load-more with rows present, the last row
     * (the null loading row) is removed. Otherwise the list is hidden and the no-data text is
     * shown. Any other reqType, such as a failed delete, changes only isLoading.
     */
    private void noDataHandling(Object object, boolean isLoadMore, String reqType) {
        isLoading = false;
        if (reqType.equalsIgnoreCase("ProviderListData")) {
            if (isLoadMore && mAdapter != null && mAdapter.itemsData != null && mAdapter.itemsData.size() > 0) {
                mAdapter.itemsData.remove(mAdapter.itemsData.size() - 1);
                mAdapter.notifyItemRemoved(mAdapter.itemsData.size());
            } else {
                rvProvidersList.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(AppUtils.cleanLangStr(this, dashboardData.getLg8_no_data_were_fo(), R.string.txt_no_data));
            }
        }
    }

    @Override
    public void onRequestFailure(Object object, boolean isLoadMore, String reqType) {
        noDataHandling(object, isLoadMore, reqType);
    }

    /**
     * Asks for confirmation first. On yes, the delete is sent with reqType "DeleteProviderData",
     * so onSuccess resets paging and reloads. Without a network, only a toast is shown.
     */
    public void deleteProvider(String providerId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(AppUtils.cleanLangStr(this, "", R.string.txt_provider_delete))
                .setCancelable(false)
                .setPositiveButton(AppUtils.cleanLangStr(this, commonData.getLg7_yes(), R.string.txt_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //WHEN YES
                        dialog.dismiss();
                        if (AppUtils.isNetworkAvailable(ProvideActivity.this)) {
                            ProgressDlg.clearDialog();
                            ProgressDlg.showProgressDialog(ProvideActivity.this, null, null);
                            Call<EmptyData> emptyDataCall = ApiClient.getClient().create(ApiInterface.class).
                                    deleteProviderData(providerId, PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE"));
                            RetrofitHandler.executeRetrofit(ProvideActivity.this, emptyDataCall, "DeleteProviderData", ProvideActivity.this, false);
                        } else {
                            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(ProvideActivity.this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
                        }
                    }
                })
                .setNegativeButton(AppUtils.cleanLangStr(this, commonData.getLg7_no(), R.string.txt_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //WHEN NO
                        dialog.cancel();
                    }
                });

        builder.create().show();
    }
}
