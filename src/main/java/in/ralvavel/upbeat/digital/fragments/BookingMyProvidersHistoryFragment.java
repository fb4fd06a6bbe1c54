/*
 * Shows the booking history the server returns for the stored user token, using the same layout
 * and adapter as the current-bookings fragment but passing 1 as the adapter's fourth argument.
 * Unlike that fragment it does not fetch on view creation: getMyHistoryBookingsList must be called
 * from outside, and its reply may arrive before or after the views exist. The host activity must
 * call bookingMyProvidersHistoryFragment before onCreateView so the adapter gets the activity and
 * shared texts. Every callback dismisses the progress dialog; only onSuccess updates the list or
 * the no-data text.
 */
package in.ralvavel.upbeat.digital.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import in.ralvavel.upbeat.digital.ProviderHistoryActivity;
import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.adapters.HistoryProviderListAdapter;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderHistoryModel;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BookingMyProvidersHistoryFragment extends Fragment implements RetrofitHandler.RetrofitResHandler {


    public HistoryProviderListAdapter mAdapter;
    ProviderHistoryActivity mActivity;

    public TextView tvNoData;
    public RecyclerView rvRequestsList;
    Context mContext;
    Unbinder unbinder;
    LinearLayoutManager  mLayoutManager;
    private boolean shouldRefreshOnResume = false;

    /**
     * If this has not run by onCreateView, the adapter receives a null activity and the default
     * empty common texts.
     */
    public void  bookingMyProvidersHistoryFragment(ProviderHistoryActivity activity, Context context) {
        this.mActivity = activity;
        this.mContext = context;
        this.commonUsedTexts=activity.commonData;
    }
    /**
     * Handed to the adapter while empty; onSuccess swaps in a new list and pushes it with
     * updateRecyclerView.
     */
    public List<ProviderHistoryModel.Booking_list> myData = new ArrayList<>();
    LanguageModel.Common_used_texts commonUsedTexts = new LanguageModel().new Common_used_texts();
    public LanguageModel.Request_and_provider_list requestAndProviderList = new LanguageModel().new Request_and_provider_list();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_pending_list, container, false);
        // Sets tvNoData and rvRequestsList; onDestroyView releases the Unbinder, which nulls them
        // again.
        unbinder = ButterKnife.bind(this, view);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());

        rvRequestsList.setLayoutManager(mLayoutManager);

        getLocaleData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The 1 here, against 0 in the current-bookings fragment, is the only difference in how
        // the adapter is built.
        mAdapter = new HistoryProviderListAdapter(mActivity, getActivity(), myData, 1,commonUsedTexts);
        rvRequestsList.setLayoutManager(layoutManager);
        rvRequestsList.setAdapter(mAdapter);

        // No request starts here; the list stays empty until getMyHistoryBookingsList is called
        // and succeeds.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getLocaleData() {
        // Falls back to an empty Request_and_provider_list on any read or parse failure.
        try {
            String requestAndProviderListStr = PreferenceStorage.getKey(CommonLangModel.request_and_provider_list);
            requestAndProviderList = new Gson().fromJson(requestAndProviderListStr,
                    LanguageModel.Request_and_provider_list.class);
        } catch (Exception e) {
            requestAndProviderList = new LanguageModel().new Request_and_provider_list();
        }

    }

    @Override
    public void onSuccess(Object result, boolean isLoadMore, String reqCode) {
        ProgressDlg.clearDialog();
        // The views are null until onCreateView and again once onDestroyView has run.
        if (tvNoData == null) return;
        // The cast follows the view check, so a reply that arrives with no view is dropped before
        // it is read.
        ProviderHistoryModel response = (ProviderHistoryModel) result;
        myData = new ArrayList<>();
        if (response.getData().getBooking_list().size() > 0) {
            myData.addAll(response.getData().getBooking_list());
            mAdapter.updateRecyclerView(getActivity(), myData);
            // Shows the list again if an earlier empty reply hid it.
            tvNoData.setVisibility(View.GONE);
            rvRequestsList.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            rvRequestsList.setVisibility(View.GONE);
        }
    }

    /**
     * Failures only dismiss the dialog; whatever the list showed before stays visible.
     */
    @Override
    public void onResponseFailure(Object result, boolean isLoadMore, String reqCode) {
        ProgressDlg.clearDialog();
    }

    @Override
    public void onRequestFailure(Object result, boolean isLoadMore, String reqCode) {
        ProgressDlg.clearDialog();
    }

    /***
     * Gets all my booking history list
     */
    public void getMyHistoryBookingsList() {
        // Offline, only a toast is shown; no dialog opens and no request is sent.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ProgressDlg.showProgressDialog(getActivity(), null, null);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<ProviderHistoryModel> dataListCall = apiInterface.getHistoryBookings(PreferenceStorage.getKey("user_token"));
            // Tagged "MYPROVIDERHISTORY" with this fragment as the handler, so the reply reaches
            // the callbacks above.
            RetrofitHandler.executeRetrofit(getActivity(), dataListCall, "MYPROVIDERHISTORY", this, false);
        } else {
            AppUtils.showToast(FacebookSdk.getApplicationContext(), AppUtils.cleanLangStr(getActivity(), "", R.string.txt_enable_internet));
        }
    }
}
