/*
 * Shows the bookings the server returns for the stored user token, fetched as soon as the view is
 * created. The host activity must first call bookingMyProvidersFragment to hand over itself and
 * its shared texts, because onCreateView builds the adapter from those fields. getMyBookingsList
 * shows a progress dialog and starts the request under code "MYBOOKINGS" with this fragment as the
 * handler. Each of the three callbacks clears that dialog, and only onSuccess touches the views,
 * swapping the adapter's data and toggling between the list and the no-data text.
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

public class BookingMyProvidersFragment extends Fragment implements RetrofitHandler.RetrofitResHandler {


    public HistoryProviderListAdapter mAdapter;
    ProviderHistoryActivity mActivity;
    public TextView tvNoData;
    public RecyclerView rvRequestsList;
    Context mContext;
    Unbinder unbinder;
    LinearLayoutManager  mLayoutManager;
    private boolean shouldRefreshOnResume = false;

    /**
     * Acts as the fragment's setup hook; if it has not run before onCreateView, the adapter is
     * given a null activity and the default empty common texts.
     */
    public void bookingMyProvidersFragment(ProviderHistoryActivity activity, Context context) {
        this.mActivity = activity;
        this.mContext = context;
        commonUsedTexts=activity.commonData;
    }
    /**
     * Starts empty and is handed to the adapter; onSuccess replaces the reference, so the adapter
     * sees new rows only through updateRecyclerView.
     */
    public List<ProviderHistoryModel.Booking_list> myData = new ArrayList<>();

    LanguageModel.Common_used_texts commonUsedTexts = new LanguageModel().new Common_used_texts();
    public LanguageModel.Request_and_provider_list requestAndProviderList = new LanguageModel().new Request_and_provider_list();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_pending_list, container, false);
        // Fills tvNoData and rvRequestsList through the generated binding; the returned Unbinder
        // is released in onDestroyView, which nulls both fields again.
        unbinder = ButterKnife.bind(this, view);

        mLayoutManager = new LinearLayoutManager(getActivity());

        rvRequestsList.setLayoutManager(mLayoutManager);

        getLocaleData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The fourth argument is 0 here and 1 in the history fragment, which otherwise builds the
        // same adapter on the same layout.
        mAdapter = new HistoryProviderListAdapter(mActivity, getActivity(), myData, 0,commonUsedTexts);
        rvRequestsList.setLayoutManager(layoutManager);
        rvRequestsList.setAdapter(mAdapter);

        // The fetch starts with the view, so each recreation of the view issues a new request.
        getMyBookingsList();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /***
     * Gets all my booking list
     */
    public void getMyBookingsList() {
        // Offline, no dialog is shown and no request is made; only a toast appears, shown through
        // the Facebook SDK's application context.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ProgressDlg.showProgressDialog(getActivity(), null, null);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<ProviderHistoryModel> dataListCall = apiInterface.getMyBookings(PreferenceStorage.getKey("user_token"));
            // Results come back through this fragment's RetrofitResHandler callbacks below.
            RetrofitHandler.executeRetrofit(getActivity(), dataListCall, "MYBOOKINGS", this, false);
        } else {
            AppUtils.showToast(FacebookSdk.getApplicationContext(), AppUtils.cleanLangStr(getActivity(), "", R.string.txt_enable_internet));
        }
    }

    private void getLocaleData() {
        // Any read or parse failure leaves an empty Request_and_provider_list instead of
        // propagating, so the field stays usable.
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
        ProviderHistoryModel response = (ProviderHistoryModel) result;
        // Cleared before the view check so the dialog is dismissed even when the screen is gone.
        ProgressDlg.clearDialog();
        // The views are null again once onDestroyView has run, e.g. when the user left the
        // screen while the call was pending.
        if (tvNoData == null) return;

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
     * Both failure paths only dismiss the dialog; the list and no-data text keep their previous
     * state.
     */
    @Override
    public void onResponseFailure(Object result, boolean isLoadMore, String reqCode) {
        ProgressDlg.clearDialog();
    }

    @Override
    public void onRequestFailure(Object result, boolean isLoadMore, String reqCode) {
        ProgressDlg.clearDialog();
    }

}
