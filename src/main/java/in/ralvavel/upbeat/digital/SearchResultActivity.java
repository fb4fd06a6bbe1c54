/*
 * Runs one search from the extras passed in and lists the results. onCreate picks the provider
 * search when searchType is "1002" and the request search otherwise, each with its own extras.
 * onSuccess builds the matching adapter from the data type, and show() decides whether a list or
 * the no-data text is visible. Both failure callbacks also end in show(), so a failed search looks
 * the same as an empty one.
 */
package in.ralvavel.upbeat.digital;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.adapters.ProviderAdapter;
import in.ralvavel.upbeat.digital.adapters.RequestAdapter;
import in.ralvavel.upbeat.digital.datamodel.ProviderListData;
import in.ralvavel.upbeat.digital.datamodel.RequestListData;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

/**
 * Runs AdvancedSearchActivity's search with its extras and lists what matches: requests (searchType
 * 1001) or providers (1002), each row opening its detail screen; "no data" when nothing matches.
 */
public class SearchResultActivity extends BaseAppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    TextView tvNoData;
    RecyclerView rvSearchRequestList, rvSearchProviderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        setToolBarTitle(AppUtils.cleanLangStr(this, commonData.getLg7_search(), R.string.txt_search));
        tvNoData.setText(AppUtils.cleanLangStr(this, commonData.getLg7_no_data_were_fo(), R.string.txt_no_data));
        rvSearchRequestList.setLayoutManager(new LinearLayoutManager(this));
        rvSearchProviderList.setLayoutManager(new LinearLayoutManager(this));
        // Offline, no request is sent and show() never runs, so the visibilities stay as the
        // layout sets them.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
            return;
        }
        Intent in = getIntent();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // Missing extras arrive as null and are passed on unchanged.
        String lat = in.getStringExtra("latitude"), lng = in.getStringExtra("longitude"), title = in.getStringExtra("search_title"),
                date = in.getStringExtra("request_date"), location = in.getStringExtra("location"),
                token = PreferenceStorage.getKey("user_token"), language = PreferenceStorage.getKey("MY_LANGUAGE");
        ProgressDlg.showProgressDialog(this, null, null);
        // Any value other than "1002", including null or "1001", runs the request search.
        if ("1002".equals(in.getStringExtra("searchType")))
            RetrofitHandler.executeRetrofit(this, api.searchProviders(lat, lng, title, date, location, in.getStringExtra("category"),
                    in.getStringExtra("subcategory"), token, language), "ProviderListData", this, false);
        else
            RetrofitHandler.executeRetrofit(this, api.searchRequests(lat, lng, title, date, in.getStringExtra("request_time"),
                    in.getStringExtra("min_price"), in.getStringExtra("max_price"), location, token, language), "RequestListData", this, false);
    }

    @Override
    public void onSuccess(Object data, boolean isLoadMore, String flag) {
        // The response's type, not its key, picks both the list and the adapter.
        if (data instanceof RequestListData)
            show(rvSearchRequestList, new RequestAdapter(this, this, ((RequestListData) data).getData().getRequestList(), 0));
        else
            show(rvSearchProviderList, new ProviderAdapter(this, this, ((ProviderListData) data).getData().getProviderList(), 0));
    }

    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String flag) {
        // Passing nulls makes show() treat the search as having no results.
        show(null, null);
    }

    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String flag) {
        show(null, null);
    }

    /** Shows the list with its rows, or only the "no data" text when there are none. */
    private void show(RecyclerView list, RecyclerView.Adapter<?> rows) {
        // An adapter with zero rows counts as none; for example, a provider search that returns an
        // empty list shows only the no-data text.
        boolean none = rows == null || rows.getItemCount() == 0;
        // The adapter is set only when there are rows; with none, the list keeps any earlier
        // adapter but is hidden.
        if (!none) list.setAdapter(rows);
        // A list shows only if it is the one passed and it has rows, so at most one list is
        // visible and never together with the no-data text.
        rvSearchRequestList.setVisibility(!none && list == rvSearchRequestList ? View.VISIBLE : View.GONE);
        rvSearchProviderList.setVisibility(!none && list == rvSearchProviderList ? View.VISIBLE : View.GONE);
        tvNoData.setVisibility(none ? View.VISIBLE : View.GONE);
    }
}
