/*
 * Declares each backend endpoint as a Retrofit call, and every one is a form-url-encoded POST. The
 * paths have no leading slash, so Retrofit resolves each one relative to the base URL the client
 * was built with. Each argument becomes the form field named in its @Field annotation, so the wire
 * names must match the server, not the Java parameter names. Retrofit leaves a null field argument
 * out of the form entirely. Most calls carry user_token and language, but a few omit language and
 * some put those fields first, so argument positions differ between similar methods.
 */
package in.ralvavel.upbeat.digital.network;

import in.ralvavel.upbeat.digital.datamodel.CategoryList;
import in.ralvavel.upbeat.digital.datamodel.ChatDetailListData;
import in.ralvavel.upbeat.digital.datamodel.ChatHistoryListData;
import in.ralvavel.upbeat.digital.datamodel.ChatSendMessageModel;
import in.ralvavel.upbeat.digital.datamodel.ColorSettingModel;
import in.ralvavel.upbeat.digital.datamodel.EmptyData;
import in.ralvavel.upbeat.digital.datamodel.GETChatCount;
import in.ralvavel.upbeat.digital.datamodel.HistoryListData;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.LoginData;
import in.ralvavel.upbeat.digital.datamodel.LogoutData;
import in.ralvavel.upbeat.digital.datamodel.POSTCompleteProvider;
import in.ralvavel.upbeat.digital.datamodel.POSTQuestionsCommentsList;
import in.ralvavel.upbeat.digital.datamodel.POSTRatingsProvider;
import in.ralvavel.upbeat.digital.datamodel.POSTReviewList;
import in.ralvavel.upbeat.digital.datamodel.POSTSendComments;
import in.ralvavel.upbeat.digital.datamodel.POSTShowMoreReplies;
import in.ralvavel.upbeat.digital.datamodel.ProfileData;
import in.ralvavel.upbeat.digital.datamodel.ProfileUpdateModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderAvailableTimings;
import in.ralvavel.upbeat.digital.datamodel.ProviderHistoryModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderListData;
import in.ralvavel.upbeat.digital.datamodel.RequestListData;
import in.ralvavel.upbeat.digital.datamodel.SubCategoryList;
import in.ralvavel.upbeat.digital.datamodel.SubscriptionData;
import in.ralvavel.upbeat.digital.datamodel.SubscriptionSuccessModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's calls, each a form post. The argument order is the one the callers use.
 */
public interface ApiInterface {

    // ---- accounts ----

    @FormUrlEncoded
    @POST("api/sign_up")
    Call<EmptyData> postSignUpData(@Field("name") String name, @Field("email") String email, @Field("phone") String phone,
                                   @Field("password") String password, @Field("language") String language);

    /**
     * Sends the credentials together with the device's type and token; the answer is parsed as
     * LoginData rather than EmptyData.
     */
    @FormUrlEncoded
    @POST("api/login")
    Call<LoginData> postLoginData(@Field("email") String email, @Field("password") String password, @Field("device_type") String deviceType,
                                  @Field("device_token") String deviceToken, @Field("language") String language);

    /**
     * Uses the same device_type and device_token field names as login, alongside the user_token.
     */
    @FormUrlEncoded
    @POST("api/logout")
    Call<LogoutData> postUserLogout(@Field("device_type") String deviceType, @Field("device_token") String deviceToken,
                                    @Field("user_token") String token, @Field("language") String language);

    // ---- requests ----

    @FormUrlEncoded
    @POST("api/request_list")
    Call<RequestListData> getRequestListData(@Field("page") int page, @Field("latitude") String latitude, @Field("longitude") String longitude,
                                             @Field("user_token") String token, @Field("language") String language);

    /**
     * Here request_id is an int, while deleteRequestData and postUpdateRequestData send it as a
     * String; either way it goes out as decimal text.
     */
    @FormUrlEncoded
    @POST("api/request_accept")
    Call<EmptyData> postRequestAcceptData(@Field("request_id") int requestId, @Field("user_token") String token, @Field("language") String language);

    /**
     * Same fields and answer type as the accept call; only the path differs.
     */
    @FormUrlEncoded
    @POST("api/request_complete")
    Call<EmptyData> postRequestCompleteData(@Field("request_id") int requestId, @Field("user_token") String token, @Field("language") String language);

    /**
     * Takes request_id as a String, so a caller holding an int must convert it first.
     */
    @FormUrlEncoded
    @POST("api/request_delete")
    Call<EmptyData> deleteRequestData(@Field("request_id") String requestId, @Field("user_token") String token, @Field("language") String language);

    /**
     * Pages through the user's own requests; unlike getRequestListData, it sends no position.
     */
    @FormUrlEncoded
    @POST("api/my_request_list")
    Call<RequestListData> getMyRequestListData(@Field("page") int page, @Field("user_token") String token, @Field("language") String language);

    /**
     * Date, time and amount are plain strings, so the server receives whatever format the caller
     * passes; AppUtils.formatDateToServer produces yyyy-MM-dd.
     */
    @FormUrlEncoded
    @POST("api/request_create")
    Call<EmptyData> postCreateRequestData(@Field("title") String title, @Field("description") String description, @Field("location") String location,
                                          @Field("latitude") String latitude, @Field("longitude") String longitude, @Field("request_date") String date,
                                          @Field("request_time") String time, @Field("amount") String amount,
                                          @Field("user_token") String token, @Field("language") String language);

    /**
     * Takes the create call's fields with request_id first. A null argument is left out of the
     * form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("api/request_update")
    Call<EmptyData> postUpdateRequestData(@Field("request_id") String requestId, @Field("title") String title, @Field("description") String description,
                                          @Field("location") String location, @Field("latitude") String latitude, @Field("longitude") String longitude,
                                          @Field("request_date") String date, @Field("request_time") String time, @Field("amount") String amount,
                                          @Field("user_token") String token, @Field("language") String language);

    // ---- providers ----

    @FormUrlEncoded
    @POST("api/categories")
    Call<CategoryList> getCategories(@Field("user_token") String token);

    /**
     * Several category ids travel in the single category_id string, so the caller decides how they
     * are joined.
     */
    @FormUrlEncoded
    @POST("api/subcategories")
    Call<SubCategoryList> getSubCategories(@Field("user_token") String token, @Field("category_id") String categoryIds);

    /**
     * Sends an int page with the position and category and subcategory ids; a null id is left out
     * of the form.
     */
    @FormUrlEncoded
    @POST("api/provider_list")
    Call<ProviderListData> getProviderListData(@Field("page") int page, @Field("latitude") String latitude, @Field("longitude") String longitude,
                                               @Field("category_id") String categoryId, @Field("subcategory_id") String subcategoryId,
                                               @Field("user_token") String token, @Field("language") String language);

    /**
     * Lists the user's own providers; no position or category is sent.
     */
    @FormUrlEncoded
    @POST("api/my_provider_list")
    Call<ProviderListData> getMyProviderListData(@Field("page") int page, @Field("user_token") String token, @Field("language") String language);

    /**
     * Sends provider_id as a String, like the other provider calls.
     */
    @FormUrlEncoded
    @POST("api/provider_delete")
    Call<EmptyData> deleteProviderData(@Field("provider_id") String providerId, @Field("user_token") String token, @Field("language") String language);

    // provider: the form's fields under their keys (ProviderData.getFields())
    @FormUrlEncoded
    @POST("api/provider_create")
    Call<EmptyData> createProvider(@FieldMap Map<String, String> provider, @Field("user_token") String token, @Field("language") String language);

    /**
     * provider_id is sent as its own field next to the map, so a provider_id key inside the map
     * would go out twice.
     */
    @FormUrlEncoded
    @POST("api/provider_update")
    Call<EmptyData> updateProvider(@Field("provider_id") String providerId, @FieldMap Map<String, String> provider, @Field("user_token") String token,
                                   @Field("language") String language);

    /**
     * Sends only the provider and the token; there is no language field.
     */
    @FormUrlEncoded
    @POST("api/provider_views")
    Call<EmptyData> postProviderViews(@Field("provider_id") String providerId, @Field("user_token") String token);

    // ---- bookings ----

    @FormUrlEncoded
    @POST("api/my_bookings")
    Call<ProviderHistoryModel> getMyBookings(@Field("user_token") String token);

    /**
     * Same token-only form and answer type as getMyBookings, but posted to provider_bookings.
     */
    @FormUrlEncoded
    @POST("api/provider_bookings")
    Call<ProviderHistoryModel> getHistoryBookings(@Field("user_token") String token);

    /**
     * The token comes first here, then the booking and provider ids, unlike the id-first calls
     * above.
     */
    @FormUrlEncoded
    @POST("api/booking_complete")
    Call<POSTCompleteProvider> postCompleteProvider(@Field("user_token") String token, @Field("booking_id") String bookingId,
                                                    @Field("provider_id") String providerId);

    /**
     * Language comes first and page is a String here, while the other list calls take an int page.
     */
    @FormUrlEncoded
    @POST("api/review_list")
    Call<POSTReviewList> getReviewList(@Field("language") String language, @Field("user_token") String token,
                                       @Field("provider_id") String providerId, @Field("page") String page);

    /**
     * Sends only the provider and the token; the answer is parsed as ProviderAvailableTimings.
     */
    @FormUrlEncoded
    @POST("api/provider_availability")
    Call<ProviderAvailableTimings> getProviderAvailability(@Field("provider_id") String providerId, @Field("user_token") String token);

    /**
     * No language field is sent; when the client comes from ApiClient.getClient, the
     * Accept-Language header still carries the stored language.
     */
    @FormUrlEncoded
    @POST("api/book_provider")
    Call<EmptyData> postBookProvider(@Field("provider_id") String providerId, @Field("service_date") String date, @Field("service_time") String time,
                                     @Field("location") String location, @Field("latitude") String latitude, @Field("longitude") String longitude,
                                     @Field("notes") String notes, @Field("user_token") String token);

    /**
     * Rating is sent as a String, so nothing here checks its range or format.
     */
    @FormUrlEncoded
    @POST("api/rate_provider")
    Call<POSTRatingsProvider> postRatings(@Field("user_token") String token, @Field("provider_id") String providerId, @Field("rating") String rating,
                                          @Field("review") String review);

    // ---- history ----

    @FormUrlEncoded
    @POST("api/request_history")
    Call<HistoryListData> getHistoryData(@Field("pending_page") int pendingPage, @Field("completed_page") int completedPage,
                                         @Field("user_token") String token, @Field("language") String language);

    // ---- chat ----

    @FormUrlEncoded
    @POST("api/chat_count")
    Call<GETChatCount> getChatCount(@Field("user_token") String token);

    /**
     * Provider-side chat list, with page as an int.
     */
    @FormUrlEncoded
    @POST("api/provider_chat_history")
    Call<ChatHistoryListData> postChatHistoryList(@Field("page") int page, @Field("user_token") String token, @Field("language") String language);

    /**
     * Requester-side detail taking a page and an int chat_id; postChatDetailList sends the same
     * fields to the provider path.
     */
    @FormUrlEncoded
    @POST("api/requester_chat_detail")
    Call<ChatDetailListData> postChatRequestorDetailList(@Field("page") int page, @Field("chat_id") int chatId,
                                                         @Field("user_token") String token, @Field("language") String language);

    /**
     * Sends one message to chat_id on the requester side; postSendChatMessage is the provider-side
     * call with the same fields.
     */
    @FormUrlEncoded
    @POST("api/requester_chat_send")
    Call<ChatSendMessageModel> postRequestorSendChatMessage(@Field("message") String message, @Field("chat_id") int chatId,
                                                            @Field("user_token") String token, @Field("language") String language);

    /**
     * The requester counterpart of postChatHistoryList, with the same fields and answer type.
     */
    @FormUrlEncoded
    @POST("api/requester_chat_history")
    Call<ChatHistoryListData> postRequesterChatHistoryList(@Field("page") int page, @Field("user_token") String token, @Field("language") String language);

    /**
     * Provider-side chat detail; same form as postChatRequestorDetailList.
     */
    @FormUrlEncoded
    @POST("api/provider_chat_detail")
    Call<ChatDetailListData> postChatDetailList(@Field("page") int page, @Field("chat_id") int chatId,
                                                @Field("user_token") String token, @Field("language") String language);

    /**
     * Provider-side send; same form and answer type as postRequestorSendChatMessage.
     */
    @FormUrlEncoded
    @POST("api/provider_chat_send")
    Call<ChatSendMessageModel> postSendChatMessage(@Field("message") String message, @Field("chat_id") int chatId,
                                                   @Field("user_token") String token, @Field("language") String language);

    // ---- comments ----

    @FormUrlEncoded
    @POST("api/comment_list")
    Call<POSTQuestionsCommentsList> postCommentsList(@Field("language") String language, @Field("user_token") String token,
                                                     @Field("provider_id") String providerId, @Field("page") String page,
                                                     @Field("limit") String limit);

    /**
     * Sends no language field; the token comes first, then the provider and the comment text.
     */
    @FormUrlEncoded
    @POST("api/comment_send")
    Call<POSTSendComments> postSendComments(@Field("user_token") String token, @Field("provider_id") String providerId,
                                            @Field("comment") String comment);

    /**
     * Lists the replies to one comment; there is no page or limit field, unlike comment_list.
     */
    @FormUrlEncoded
    @POST("api/reply_list")
    Call<POSTShowMoreReplies> postRepliesList(@Field("language") String language, @Field("user_token") String token,
                                              @Field("comment_id") String commentId);

    /**
     * The answer is parsed as POSTShowMoreReplies, the same type the reply list returns.
     */
    @FormUrlEncoded
    @POST("api/reply_send")
    Call<POSTShowMoreReplies> postSendReply(@Field("user_token") String token, @Field("comment_id") String commentId,
                                            @Field("reply") String reply);

    // ---- search ----

    // the pending requests matching the filled fields (date, time, place near the position, price range)
    @FormUrlEncoded
    @POST("api/search_requests")
    Call<RequestListData> searchRequests(@Field("latitude") String latitude, @Field("longitude") String longitude, @Field("search_title") String title,
                                         @Field("request_date") String date, @Field("request_time") String time, @Field("min_price") String minPrice,
                                         @Field("max_price") String maxPrice, @Field("location") String location,
                                         @Field("user_token") String token, @Field("language") String language);

    // the providers matching the filled fields (date, place near the position, category and subcategory comma lists)
    @FormUrlEncoded
    @POST("api/search_providers")
    Call<ProviderListData> searchProviders(@Field("latitude") String latitude, @Field("longitude") String longitude, @Field("search_title") String title,
                                           @Field("request_date") String date, @Field("location") String location, @Field("category") String category,
                                           @Field("subcategory") String subcategory, @Field("user_token") String token, @Field("language") String language);

    // ---- settings ----

    @FormUrlEncoded
    @POST("api/language")
    Call<LanguageModel> getLanguageData(@Field("language") String language);

    /**
     * Sends only the language and takes no token argument, like getLanguageData.
     */
    @FormUrlEncoded
    @POST("api/color_settings")
    Call<ColorSettingModel> getColorSettings(@Field("language") String language);

    /**
     * Sends only the token and the language.
     */
    @FormUrlEncoded
    @POST("api/profile")
    Call<ProfileData> getProfileData(@Field("user_token") String token, @Field("language") String language);

    /**
     * The form holds only name and phone; email is not part of it.
     */
    @FormUrlEncoded
    @POST("api/profile_update")
    Call<ProfileUpdateModel> postProfileUpdate(@Field("name") String name, @Field("phone") String phone,
                                               @Field("user_token") String token, @Field("language") String language);

    // ---- subscriptions ----

    @FormUrlEncoded
    @POST("api/subscription_plans")
    Call<SubscriptionData> getSubscriptionPlans(@Field("user_token") String token, @Field("language") String language);

    /**
     * Sends plan_id as a String.
     */
    @FormUrlEncoded
    @POST("api/subscribe")
    Call<SubscriptionSuccessModel> postSubscribe(@Field("plan_id") String planId, @Field("user_token") String token, @Field("language") String language);
}
