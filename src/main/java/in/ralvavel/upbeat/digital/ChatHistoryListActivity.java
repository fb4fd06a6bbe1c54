/*
 * Shows the user's chat history as a paged list in a RecyclerView, fetching each page through
 * RetrofitHandler and taking results back through the RetrofitResHandler callbacks on this
 * activity. onResume asks for page one behind a progress dialog. Scrolling near the end, when the
 * server reported a next page above the current one, fires the adapter's load-more listener, which
 * appends a null loading row and asks for nextPageNo a second later. onSuccess drops that row,
 * stores the page numbers and replaces or extends the items, while both failure callbacks share
 * failureHandling. isLoading is the shared guard that blocks a second load-more while one is
 * pending.
 */
package in.ralvavel.upbeat.digital;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import in.ralvavel.upbeat.digital.adapters.ChatHistoryAdapter;
import in.ralvavel.upbeat.digital.datamodel.ChatHistoryListData;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

import java.util.ArrayList;

import retrofit2.Call;

public class ChatHistoryListActivity extends BaseNavigationActivity implements RetrofitHandler.RetrofitResHandler {

    int currentPageNo = 1;
    /**
     * Stays -1 until a response sets it, so the scroll test nextPageNo > currentPageNo fails and
     * no load-more can fire before the first page arrives.
     */
    int nextPageNo = -1;
    @BindView(R.id.rv_message_chat_list)
    RecyclerView rvMessageChatList;
    ChatHistoryAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    @BindView(R.id.tv_no_chat_available)
    TextView tvNoChatAvailable;
    ChatHistoryListData chatHistoryListData;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Load-more starts once the last visible position is within this many rows of the end: with 20
     * rows and row 15 visible, 20 <= 15 + 5 holds.
     */
    private int visibleThreshold = 5;
    private boolean isLoading;
    /**
     * Starts as an empty instance; getLocaleData replaces it with texts parsed from preferences.
     */
    public LanguageModel.Common_used_texts common_used_texts = new LanguageModel().new Common_used_texts();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCurrentActivity(this);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        mLayoutManager = new LinearLayoutManager(this);
        rvMessageChatList.setLayoutManager(mLayoutManager);
        // A RecyclerView freshly inflated by setContentView has no adapter yet, so this branch
        // creates one over an empty list before the listener below is attached to it.
        if (rvMessageChatList.getAdapter() == null) {
            mAdapter = new ChatHistoryAdapter(this, new ArrayList<>());
            rvMessageChatList.setAdapter(mAdapter);
        }

        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("haint", "Load More");
                // Set here as well as in the scroll listener, so a load-more started from anywhere
                // blocks further ones until a callback clears the flag.
                isLoading = true;
                  /*Adding null , then the adapter will detect that as a signal to load view */
                mAdapter.itemsData.add(null);
                mAdapter.notifyItemInserted(mAdapter.itemsData.size() - 1);
                // The Handler is created on the UI thread, so the request is posted there after
                // one second, with the loading row already on screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("haint", "Load More 2");
                        getChatHistoryList(true);

                    }
                }, 1000);
            }
        });
        rvMessageChatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = mLayoutManager.getItemCount();
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                // All three must hold: no load pending, the server reported a later page, and the
                // end of the list is within visibleThreshold rows.
                if (!isLoading && (nextPageNo > currentPageNo) && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    isLoading = true;
                    if (mAdapter.mOnLoadMoreListener != null) {
                        mAdapter.mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    private void getLocaleData() {
        try {
            String common_used_text_string = PreferenceStorage.getKey(CommonLangModel.subscription);
            // If parsing throws, the catch falls back to an empty instance so the field is reset
            // even on malformed stored text.
            common_used_texts = new Gson().fromJson(common_used_text_string, LanguageModel.Common_used_texts.class);
        } catch (Exception e) {
            common_used_texts = new LanguageModel().new Common_used_texts();
        }
    }

    /**
     * With showMore false this is a fresh load that resets nextPageNo to 1 and shows a dialog;
     * with true it asks for whatever nextPageNo the last response left.
     */
    public void getChatHistoryList(boolean showMore) {
        if (AppUtils.isNetworkAvailable(this)) {
            if (!showMore) {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(this, null, null);
                nextPageNo = 1;
            }

            // The tag must match the case in failureHandling for failures to be handled.
            RetrofitHandler.executeRetrofit(this, historyCall(nextPageNo), "ChatHistoryListData", this, showMore);
        } else {
            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(ChatHistoryListActivity.this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
            // A load-more that cannot go out takes its loading row away, so scrolling can load again.
            if (showMore) failureHandling(true, "ChatHistoryListData");
        }
    }

    /** The provider channel's list; ChatRequestorHistoryListActivity asks for the request channel's. */
    Call historyCall(int page) {
        // Each call builds a new ApiInterface from ApiClient and sends the page with the stored
        // user token and language.
        return ApiClient.getClient().create(ApiInterface.class).postChatHistoryList(page, PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE"));
    }

    @Override
    public void onSuccess(Object response, boolean showMore, String flag) {
        // The loading row is the only null entry, so a null last item means a placeholder is still
        // showing.
        if (showMore && !mAdapter.itemsData.isEmpty() && mAdapter.itemsData.get(mAdapter.itemsData.size() - 1) == null) {
            // Drops the placeholder row before new items are appended (a page-1 reload meanwhile
            // has already dropped it). After the removal, size() equals the removed row's index.
            mAdapter.itemsData.remove(mAdapter.itemsData.size() - 1);
            mAdapter.notifyItemRemoved(mAdapter.itemsData.size());
        }
        // Responses of any other type leave the list and views untouched.
        if (response instanceof ChatHistoryListData) {
            chatHistoryListData = (ChatHistoryListData) response;
            isLoading = false;
            if ((chatHistoryListData != null) && (chatHistoryListData.getData() != null) && (chatHistoryListData.getData().getChatList().size() > 0)) {
                // The server sends the current page as text, so a non-numeric value makes parseInt
                // throw here.
                currentPageNo = Integer.parseInt(chatHistoryListData.getData().getCurrentPage());
                nextPageNo = chatHistoryListData.getData().getNextPage();
                // A first load, or a reply for page one, discards earlier rows; a resume after
                // paging to page 3 therefore restarts the list from page one.
                if (!showMore || (currentPageNo == 1)) {
                    mAdapter.itemsData = new ArrayList<>();
                    rvMessageChatList.setVisibility(View.VISIBLE);
                    tvNoChatAvailable.setVisibility(View.GONE);
                }
                mAdapter.updateRecyclerView(ChatHistoryListActivity.this, chatHistoryListData.getData().getChatList());
            } else if (showMore && (mAdapter.itemsData.size() > 0)) {
                rvMessageChatList.setVisibility(View.VISIBLE);
                tvNoChatAvailable.setVisibility(View.GONE);
            } else {
                rvMessageChatList.setVisibility(View.GONE);
                tvNoChatAvailable.setVisibility(View.VISIBLE);
                tvNoChatAvailable.setText(AppUtils.cleanLangStr(ChatHistoryListActivity.this, commonData.getLg7_no_details_were(), R.string.txt_no_details));
            }
        }
    }

    @Override
    public void onResponseFailure(Object response, boolean showMore, String flag) {
        failureHandling(showMore, flag);
    }

    /**
     * Always clears isLoading so scrolling can start a new load; flags other than
     * "ChatHistoryListData" do nothing more.
     */
    private void failureHandling(boolean showMore, String flag) {
        isLoading = false;
        switch (flag) {
            case "ChatHistoryListData":
                // More than one row means the loading row plus real items: with 10 items and the
                // placeholder at index 10, that row is removed and the rest stay; otherwise the
                // empty-state text is shown.
                if (showMore && mAdapter.itemsData != null && mAdapter.itemsData.size() > 1) {
                    mAdapter.itemsData.remove(mAdapter.itemsData.size() - 1);
                    mAdapter.notifyItemRemoved(mAdapter.itemsData.size());
                    mAdapter.notifyDataSetChanged();
                } else {
                    rvMessageChatList.setVisibility(View.GONE);
                    tvNoChatAvailable.setVisibility(View.VISIBLE);
                    tvNoChatAvailable.setText(AppUtils.cleanLangStr(ChatHistoryListActivity.this, commonData.getLg7_no_details_were(), R.string.txt_no_details));
                }
        }
    }

    @Override
    public void onRequestFailure(Object response, boolean showMore, String flag) {
        failureHandling(showMore, flag);
    }



    @Override
    protected void onResume() {
        super.onResume();
        setToolBarTitle(AppUtils.cleanLangStr(ChatHistoryListActivity.this, navData.getLg3_provider_chat_h(), R.string.txt_prochat_history));
        // Runs on every resume, so returning to this screen reloads from page one.
        getChatHistoryList(false);
    }

}
