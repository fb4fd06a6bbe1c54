/*
 * Runs a Retrofit call in the background and reports how it ended through one of three callbacks
 * on the caller's handler, showing toasts for errors along the way. On each response the progress
 * dialog is dismissed first. The string key then picks which model type to cast the body to, and
 * that model's header goes into the shared static field. The header's response code decides
 * between success and response failure. Non-2xx statuses and transport failures go to request
 * failure with null data. The key and the load-more flag are passed back unchanged, so one handler
 * can tell its calls apart.
 */
package in.ralvavel.upbeat.digital.utils;

import android.content.Context;

import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.datamodel.CategoryList;
import in.ralvavel.upbeat.digital.datamodel.ChatDetailListData;
import in.ralvavel.upbeat.digital.datamodel.ChatHistoryListData;
import in.ralvavel.upbeat.digital.datamodel.ChatSendMessageModel;
import in.ralvavel.upbeat.digital.datamodel.ColorSettingModel;
import in.ralvavel.upbeat.digital.datamodel.EmptyData;
import in.ralvavel.upbeat.digital.datamodel.HistoryListData;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.LoginData;
import in.ralvavel.upbeat.digital.datamodel.POSTShowMoreReplies;
import in.ralvavel.upbeat.digital.datamodel.ProfileData;
import in.ralvavel.upbeat.digital.datamodel.ProfileUpdateModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderAvailableTimings;
import in.ralvavel.upbeat.digital.datamodel.ProviderHistoryModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderListData;
import in.ralvavel.upbeat.digital.datamodel.RequestListData;
import in.ralvavel.upbeat.digital.datamodel.ResponseHeader;
import in.ralvavel.upbeat.digital.datamodel.StripeDetailsModel;
import in.ralvavel.upbeat.digital.datamodel.SubCategoryList;
import in.ralvavel.upbeat.digital.datamodel.SubscriptionData;
import in.ralvavel.upbeat.digital.datamodel.SubscriptionSuccessModel;
import in.ralvavel.upbeat.digital.datamodel.POSTCompleteProvider;
import in.ralvavel.upbeat.digital.datamodel.POSTRatingsProvider;
import in.ralvavel.upbeat.digital.datamodel.POSTReviewList;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitHandler {

    /**
     * Shared by every call and cleared at the start of each response. It holds the header of the
     * response being handled, when its body was read, and the success check below reads it.
     */
    private static ResponseHeader mBaseResponse;

    /**
     * @param mContext        - activity context
     * @param call            - Which method want to called
     * @param responeModel    - key of the expected response model
     * @param retrofitHandler - response handler
     * @param isLoadMore      - passed back to the handler
     */

    public static <T> void executeRetrofit(final Context mContext, Call<T> call, final String responeModel, final RetrofitResHandler retrofitHandler, final boolean isLoadMore) {
        // enqueue returns at once, and exactly one of the two callbacks below runs later for this
        // call. So executeRetrofit gives no result itself, and all outcomes reach the caller
        // through retrofitHandler.
        call.enqueue(new Callback<T>() {

            // Runs whenever the server answered, even with an error status, so the HTTP status
            // still has to be checked below.
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // The dialog is dismissed before any branching, so it closes whatever the status,
                // key or header turn out to be, and before the handler runs.
                ProgressDlg.dismissProgressDialog();
                // Failures to read the header leave it null, so they take the failure path
                mBaseResponse = null;
                // Each case casts the body to the model named by the key. A null body or a body of
                // another class throws NullPointerException or ClassCastException inside the try,
                // which is caught.
                switch (responeModel) {
                    // The key must match a case label exactly. An unknown key leaves the header
                    // null, and a null key throws NullPointerException from the String
                    // switch.
                    case "LoginData":
                        // The try covers both the cast and the getter, so an exception from either
                        // step leaves the header unset for this response.
                        try {
                            mBaseResponse = ((LoginData) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                        break;
                    case "SubscriptionData":
                        try {
                            mBaseResponse = ((SubscriptionData) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                        break;
                    case "RequestListData":
                        try {
                            mBaseResponse = ((RequestListData) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                        break;
                    case "ProviderListData":
                        try {
                            mBaseResponse = ((ProviderListData) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                        break;
                    case "ProfileData":
                        try {
                            mBaseResponse = ((ProfileData) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                        break;
                    case "ProfileUpdateData":
                        try {
                            mBaseResponse = ((ProfileUpdateModel) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                        break;
                    // Both keys share one model, and its header is read through getResponse rather
                    // than getResponseHeader.
                    case "REPLIES":
                    case "SENDREPLY":
                        try {
                            mBaseResponse = ((POSTShowMoreReplies) response.body()).getResponse();
                        } catch (Exception ex) {
                        }
                        break;

                    case "HistoryData":
                        try {
                            mBaseResponse = ((HistoryListData) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                        break;

                    case "LanguageData":
                        try {
                            mBaseResponse = ((LanguageModel) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                        break;
                    case "ColorSettingData":
                        try {
                            mBaseResponse = ((ColorSettingModel) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                        break;
                    case "ChatHistoryListData":
                        try {
                            mBaseResponse = ((ChatHistoryListData) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                        break;

                    case "ChatDetailListData":
                        try {
                            mBaseResponse = ((ChatDetailListData) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                        break;
                    // These keys all expect a body with only a header, so they share the EmptyData
                    // cast. Adding a new call of that kind means adding its key here.
                    case "RequestCompleteData":
                    case "DeleteRequestData":

                    case "CreateRequestData":
                    case "UpdateRequestData":
                    case "DeleteProviderData":
                    case "UpdateProviderData":
                    case "CreateProviderData":
                    case "RequestAcceptData":
                    case "SignUpData":
                    case "ChangePasswordListData":
                    case "ForgotPassword":
                    case "BOOKPROVIDER":
                        try {
                            mBaseResponse = ((EmptyData) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                        break;
                    // This model also exposes its header through getResponse.
                    case "RATINGS":
                        try {
                            mBaseResponse = ((POSTRatingsProvider) response.body()).getResponse();
                        } catch (Exception ex) {

                        }
                        break;
                    case "REVIEWLIST":
                        try {
                            mBaseResponse = ((POSTReviewList) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                        break;
                    case "COMPLETEPROVIDER":
                        try {
                            mBaseResponse = ((POSTCompleteProvider) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                        break;
                    case "ChatSendDetailListData":
                        try {
                            mBaseResponse = ((ChatSendMessageModel) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                        break;
                    // The braces only scope the try block; the break after them still ends this
                    // case.
                    case "SUBSCRIPTIONSUCCESS": {
                        try {
                            mBaseResponse = ((SubscriptionSuccessModel) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                    }
                    break;
                    case "STRIPEDETAILS": {
                        try {
                            mBaseResponse = ((StripeDetailsModel) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                    }
                    break;

                    case "CATEGORIES": {
                        try {
                            mBaseResponse = ((CategoryList) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                    }
                    break;

                    case "SUBCATEGORIES": {
                        try {
                            mBaseResponse = ((SubCategoryList) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                    }
                    break;

                    case "PROVIDERAVAIL": {
                        try {
                            mBaseResponse = ((ProviderAvailableTimings) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                    }
                    break;

                    // This key and MYPROVIDERHISTORY both read a ProviderHistoryModel, so the two
                    // keys differ only in what the handler does with them.
                    case "MYBOOKINGS": {
                        try {
                            mBaseResponse = ((ProviderHistoryModel) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                    }
                    break;

                    case "MYPROVIDERHISTORY": {
                        try {
                            mBaseResponse = ((ProviderHistoryModel) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                    }
                    break;

                    // This is the last case, so leaving it without a break simply ends the switch.
                    case "VIEWS":
                    case "SUBS_SUCCESS_DATA": {
                        try {
                            mBaseResponse = ((EmptyData) response.body()).getResponseHeader();
                        } catch (Exception ex) {

                        }
                    }
                }

                // A non-2xx status is told as a server error, as onFailure does for HttpException.
                if (response.isSuccessful()) {
                    // Success needs a header, a non-null code and a code equal to "1" ignoring
                    // case. For example, code "1" calls onSuccess, while code "0" or a null code
                    // goes to onResponseFailure.
                    if (mBaseResponse != null && mBaseResponse.getResponseCode() != null &&
                            mBaseResponse.getResponseCode().equalsIgnoreCase("1")) {
                        // The body is handed over uncast. The handler is declared without a type
                        // argument, so the receiver must cast it back to the model that the key
                        // names.
                        retrofitHandler.onSuccess(response.body(), isLoadMore, responeModel);
                    } else {
                        // The toast is skipped when no header was read from this response, but the
                        // handler is still told.
                        if (mBaseResponse != null) {
                            // The server's own message is shown, whatever text the header carries.
                            AppUtils.showToast(mContext, mBaseResponse.getResponseMessage());
                        }
                        // The body is still passed here, and it may be null when the header could
                        // not be read.
                        retrofitHandler.onResponseFailure(response.body(), isLoadMore, responeModel);
                    }
                } else {
                    // The error body is not read here; the handler receives null instead of any
                    // model.
                    AppUtils.showToast(mContext, mContext.getString(R.string.txt_server_error));
                    retrofitHandler.onRequestFailure(null, isLoadMore, responeModel);
                }
            }

            // Runs when no HTTP response was obtained, for example on a network error or a body
            // that could not be converted.
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // The dialog is dismissed here too, so it closes on every outcome of the call.
                ProgressDlg.dismissProgressDialog();
                // Only these network-type exceptions show the server-error toast; the
                // HttpException checked is the Apache class imported above. Any other Throwable
                // reaches the handler without a toast.
                if (t instanceof UnknownHostException || t instanceof HttpException
                        || t instanceof ConnectException || t instanceof SocketException
                        || t instanceof SocketTimeoutException) {
                    AppUtils.showToast(mContext, mContext.getString(R.string.txt_server_error));
                }
                // The handler is told on every failure, always with null data, whether or not a
                // toast was shown.
                retrofitHandler.onRequestFailure(null, isLoadMore, responeModel);
            }
        });
    }

    /**
     * The interface Retrofit res handler.
     *
     * @param <T> for onFailure - Failure data of Model
     *            onSuccess - Success data response data
     */
    public interface RetrofitResHandler<T> {
        /**
         * Called only when the status is 2xx and the header code is "1". The data is the body of
         * the response.
         */
        void onSuccess(T data, boolean isLoadMore, String flag);

        /**
         * Called when the status is 2xx but the header is missing or its code is not "1".
         */
        void onResponseFailure(T data, boolean isLoadMore, String flag);

        /**
         * Called for non-2xx statuses and for transport failures, and this class always passes
         * null as the data.
         */
        void onRequestFailure(T data, boolean isLoadMore, String flag);
    }
}
