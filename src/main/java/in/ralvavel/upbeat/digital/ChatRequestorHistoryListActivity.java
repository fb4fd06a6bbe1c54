/*
 * Reuses ChatHistoryListActivity's list and swaps in only the requester-history request and the
 * screen title.
 */
package in.ralvavel.upbeat.digital;

import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import retrofit2.Call;

/** Drawer "requester chat history": ChatHistoryListActivity for the request channel (its rows open ChatRequestorDetailActivity). */
public class ChatRequestorHistoryListActivity extends ChatHistoryListActivity {

    /**
     * The page number is passed through as given, together with the stored token and language.
     */
    @Override
    Call historyCall(int page) {
        return ApiClient.getClient().create(ApiInterface.class).postRequesterChatHistoryList(page, PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE"));
    }

    @Override
    protected void onResume() {
        // Set on every resume, after super.onResume, so this title is the one shown.
        super.onResume();
        setToolBarTitle(AppUtils.cleanLangStr(this, navData.getLg3_chat_history(), R.string.txt_req_chat_history));
    }
}
