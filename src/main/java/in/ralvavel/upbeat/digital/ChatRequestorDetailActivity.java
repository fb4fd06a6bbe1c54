/*
 * Shows one chat conversation as a list grouped by date, loads older pages when the user scrolls
 * to the top, sends typed messages and appends incoming ones delivered by broadcast. Each fetched
 * page, sent message or received message goes into chatDetailListDataAll, is regrouped by date in
 * groupDataIntoHashMap, and is flattened into date headers followed by messages before the adapter
 * gets it. Requests go through RetrofitHandler, which answers through onSuccess, onResponseFailure
 * or onRequestFailure with the tag "ChatDetailListData" or "ChatSendDetailListData" and the
 * isLoadMore flag. The scroll listener, the load-more callback and the response handlers share the
 * paging state currentPageNo, nextPageNo and isLoading. The receiver is built in onCreate,
 * registered in onResume and unregistered in onPause.
 */
package in.ralvavel.upbeat.digital;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import in.ralvavel.upbeat.digital.adapters.ChatDetailAdapterNew;
import in.ralvavel.upbeat.digital.datamodel.ChatDetailListData;
import in.ralvavel.upbeat.digital.datamodel.ChatSendMessageModel;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.DateItem;
import in.ralvavel.upbeat.digital.datamodel.GeneralItem;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.ListItem;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppConstants;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;
import in.ralvavel.upbeat.digital.viewwidgets.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives every network answer as a RetrofitHandler.RetrofitResHandler, so the request tag
 * decides which branch of onSuccess or failureHandling runs.
 */
public class ChatRequestorDetailActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    @BindView(R.id.rvChatRoom)
    RecyclerView rvChatRoom;
    @BindView(R.id.etMessageContent)
    EditText etMessageContent;
    @BindView(R.id.ivSendMessage)
    ImageView ivSendMessage;
    @BindView(R.id.llSendMsg)
    LinearLayout llSendMsg;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.toolbar1)
    Toolbar mToolbar;
    @BindView(R.id.ivReqProcImg)
    CircleImageView ivReqProcImg;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    int items = 10;
    LinearLayoutManager linearLayoutManager;
    ChatDetailAdapterNew mAdapter;
    private int lastVisibleItem, totalItemCount;
    private boolean isLoading;
    private int visibleThreshold = 5;
    /**
     * Page numbers as reported by the server. nextPageNo starts at -1, so the test nextPageNo >
     * currentPageNo (-1 > 1) stops any load-more before the first page has arrived.
     */
    int currentPageNo = 1;
    int nextPageNo = -1;
    /**
     * Every message held, oldest first: loaded pages are inserted at the front and sent or
     * received messages are appended. The list shown on screen is always rebuilt from this.
     */
    ArrayList<ChatDetailListData.ChatList> chatDetailListDataAll = new ArrayList<>();
    ChatDetailListData chatDetailListData, tempChatDetailListData;
    ChatSendMessageModel chatSendMessageModel;
    /**
     * Declared as HashMap but always assigned a LinkedHashMap, so date keys stay in the order they
     * were first seen.
     */
    HashMap<String, ArrayList<ChatDetailListData.ChatList>> groupedHashMap;
    /**
     * Makes only the first page that arrives jump to the newest message.
     */
    boolean hasScrolledToBottom;
    /**
     * Starts as an empty instance until getLocaleData replaces it. Its getters are passed to
     * cleanLangStr together with an R.string id.
     */
    public LanguageModel.Common_used_texts common_used_texts = new LanguageModel().new Common_used_texts();
    public int appColor = 0;
    /**
     * chatId stays null unless the chatFrom extra is present and non-empty. Every request passes
     * it through Integer.parseInt.
     */
    private String chatId, chatUsername, chatImg;
    private BroadcastReceiver myBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_details);
        ButterKnife.bind(this);

        if (getIntent().getStringExtra(AppConstants.chatFrom) != null && !getIntent().getStringExtra(AppConstants.chatFrom).isEmpty()) {
            chatId = getIntent().getStringExtra(AppConstants.chatFrom);
        }
        // Loaded before the hint is set so that the hint uses the loaded texts.
        getLocaleData();
        etMessageContent.setHint(AppUtils.cleanLangStr(ChatRequestorDetailActivity.this, common_used_texts.getLg7_type_something(), R.string.typeSomething));
        // The adapter and layout manager are created only when no adapter is attached yet,
        // starting from an empty item list.
        if (rvChatRoom.getAdapter() == null) {
            linearLayoutManager = new LinearLayoutManager(ChatRequestorDetailActivity.this, LinearLayoutManager.VERTICAL, false);
            rvChatRoom.setLayoutManager(linearLayoutManager);
            mAdapter = new ChatDetailAdapterNew(ChatRequestorDetailActivity.this, new ArrayList<>());
            rvChatRoom.setAdapter(mAdapter);
        }
        // Must run before onResume, which registers this receiver.
        buildMessageReceiver();

        // A load-more puts a null placeholder at index 0, the top, where the older page will go.
        // Both onSuccess and failureHandling remove index 0 on the assumption that this
        // placeholder is still there.
        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            public void onLoadMore() {
                Log.e("ChatDetailActivity", "Load More");
                isLoading = true;
                //Add loading item
                mAdapter.itemsData.add(0, null);
                mAdapter.notifyItemInserted(0);

                // The page is fetched one second after the loading row is shown. isLoading stays
                // true until the answer (onSuccess or failureHandling) clears it, so scrolling in
                // the meantime starts no second load.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("ChatDetailActivity", "Load More 2");
                        getChatDetailList(true);
                    }
                }, 1000);
            }
        });

        // The first load uses isLoadMore false, so it shows the progress dialog and requests page
        // 1.
        getChatDetailList(false);

        rvChatRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only when the first row is fully visible, that is, when the list has been
                // scrolled to the very top.
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    totalItemCount = linearLayoutManager.getItemCount();
                    // Example: currentPageNo 1, nextPageNo 2 and not loading, so a load starts.
                    // isLoading is set before the callback runs, which keeps further scroll events
                    // from starting another load.
                    if (!isLoading && nextPageNo > currentPageNo) {
                        isLoading = true;
                        if (mAdapter.mOnLoadMoreListener != null) {
                            mAdapter.mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts the current text of the input box to chatId. The answer comes back tagged
     * "ChatSendDetailListData". The send branch of onSuccess ignores isLoadMore.
     */
    public void sendChatMessage(boolean isLoadMore) {
        if (AppUtils.isNetworkAvailable(ChatRequestorDetailActivity.this)) {
            // Any existing dialog is cleared first so that only one progress dialog is shown.
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(ChatRequestorDetailActivity.this, null, null);
            RetrofitHandler.executeRetrofit(ChatRequestorDetailActivity.this, ApiClient.getClient().create(ApiInterface.class).postRequestorSendChatMessage(etMessageContent.getText().toString(), Integer.parseInt(chatId),
                    PreferenceStorage.getKey("user_token"),
                    PreferenceStorage.getKey("MY_LANGUAGE")), "ChatSendDetailListData", ChatRequestorDetailActivity.this, isLoadMore);
        } else
            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(ChatRequestorDetailActivity.this, common_used_texts.getLg7_please_enable_i(), R.string.txt_enable_internet));
    }

    /**
     * A first load resets nextPageNo to 1. A load-more requests whatever nextPageNo the previous
     * answer gave, for example page 2 after page 1 reported next page 2.
     */
    public void getChatDetailList(boolean isLoadMore) {
        if (AppUtils.isNetworkAvailable(ChatRequestorDetailActivity.this)) {
            if (!isLoadMore) {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(ChatRequestorDetailActivity.this, null, null);
                nextPageNo = 1;
            }
            RetrofitHandler.executeRetrofit(ChatRequestorDetailActivity.this, ApiClient.getClient().create(ApiInterface.class).postChatRequestorDetailList(nextPageNo, Integer.parseInt(chatId),
                    PreferenceStorage.getKey("user_token"),
                    PreferenceStorage.getKey("MY_LANGUAGE")), "ChatDetailListData", ChatRequestorDetailActivity.this, isLoadMore);

        } else {
            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(ChatRequestorDetailActivity.this, common_used_texts.getLg7_please_enable_i(), R.string.txt_enable_internet));
            // A load-more that cannot go out takes its loading row away, so scrolling can load again.
            failureHandling(null, isLoadMore, "ChatDetailListData");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the registration made in onResume, so the receiver is registered only while the
        // screen is in the foreground.
        if (myBroadcastReceiver != null)
            unregisterReceiver(myBroadcastReceiver);
    }

    public void buildMessageReceiver() {
        myBroadcastReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {

                // Reads the message as a JSON string from the EXTRA_UPDATE extra. An empty string
                // is ignored.
                String strJSONResult = intent.getStringExtra("EXTRA_UPDATE");
                intent.getStringExtra("MESSAGE");
                if (!strJSONResult.isEmpty()) {
                    try {
                        // JSONObject.get throws JSONException when a key is missing. The catch
                        // then drops the whole message, so no half-filled row is added.
                        JSONObject result = new JSONObject(strJSONResult);
                        // Only messages from the user this chat is with are shown, compared as
                        // strings ignoring case. Others are logged and otherwise ignored.
                        if (result.get("from_userid").toString().equalsIgnoreCase(chatId)) {
                            ChatDetailListData.ChatList message = new ChatDetailListData.ChatList();

                            message.setChatFrom(result.get("from_userid").toString());
                            message.setChatTo(result.get("to_userid").toString());
                            message.setChatUtcTime(result.get("utctime").toString());
                            message.setDate(result.get("date").toString());
                            message.setTime(result.get("time").toString());
                            message.setFromname(result.get("from_username").toString());
                            message.setToname(result.get("to_username").toString());
                            message.setContent(result.get("message").toString());
                            // The received message is appended as the newest message. The full
                            // list is regrouped and rebuilt, then scrolled to the last row.
                            chatDetailListDataAll.add(message);
                            groupDataIntoHashMap(chatDetailListDataAll);
                            ArrayList<ListItem> consolidatedList = new ArrayList<>();
                            for (String date : groupedHashMap.keySet()) {
                                DateItem dateItem = new DateItem();
                                dateItem.setDate(date);
                                consolidatedList.add(dateItem);
                                for (ChatDetailListData.ChatList chatList : groupedHashMap.get(date)) {
                                    GeneralItem generalItem = new GeneralItem();
                                    generalItem.setChatList(chatList);
                                    consolidatedList.add(generalItem);
                                }
                            }

                            mAdapter.updateRecyclerView(ChatRequestorDetailActivity.this, consolidatedList);
                            rvChatRoom.getLayoutManager().scrollToPosition(mAdapter.getItemCount() - 1);
                            rvChatRoom.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.GONE);
                        }
                        Log.i("TAG JSONRESULT ---->", result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String tag) {
        switch (tag) {
            case "ChatDetailListData":
                chatDetailListData = (ChatDetailListData) response;
                // Cleared on every list answer, even an empty one, so that scrolling to the top
                // can try again.
                isLoading = false;
                if (isLoadMore) {
                    // Removes the null loading row inserted by onLoadMore before the real rows are
                    // rebuilt.
                    mAdapter.itemsData.remove(0);
                    mAdapter.notifyItemRemoved(0);
                }
                // Rows are rebuilt only when the page has messages. Otherwise only visibility
                // changes.
                if (chatDetailListData != null && chatDetailListData.getData() != null && chatDetailListData.getData().getChatList().size() > 0) {
                    currentPageNo = chatDetailListData.getData().getCurrentPage();
                    nextPageNo = chatDetailListData.getData().getNextPage();

                    // A first load, or any answer for page 1, starts over from empty. Without this
                    // reset, reloading page 1 would duplicate every message.
                    if (!isLoadMore || currentPageNo == 1) {
                        groupedHashMap = new LinkedHashMap<>();
                        chatDetailListDataAll = new ArrayList<>();
                        mAdapter.itemsData = new ArrayList<>();
                        rvChatRoom.setVisibility(View.VISIBLE);
                    }
                    // The fetched page is inserted in front of what is already held, keeping its
                    // own order. Example: held m21..m30 plus page m11..m20 gives m11..m30.
                    chatDetailListDataAll.addAll(0, chatDetailListData.getData().getChatList());
                    groupDataIntoHashMap(chatDetailListDataAll);
                    // Flattens the groups: for each date, one DateItem header, then one
                    // GeneralItem per message. Dates A, A, B give [A, m1, m2, B, m3].
                    ArrayList<ListItem> consolidatedList = new ArrayList<>();
                    for (String date : groupedHashMap.keySet()) {
                        DateItem dateItem = new DateItem();
                        dateItem.setDate(date);
                        consolidatedList.add(dateItem);
                        for (ChatDetailListData.ChatList chatList : groupedHashMap.get(date)) {
                            GeneralItem generalItem = new GeneralItem();
                            generalItem.setChatList(chatList);
                            consolidatedList.add(generalItem);
                        }
                    }

                    mAdapter.updateRecyclerView(ChatRequestorDetailActivity.this, consolidatedList);

                    // Only the first non-empty page scrolls to the last row. Later pages take the
                    // else branch.
                    if (!hasScrolledToBottom) {
                        scrollToBottom();
                        hasScrolledToBottom = true;
                    } else {
                        rvChatRoom.getLayoutManager().scrollToPosition(mAdapter.getItemCount() + 10);
                    }
                } else {
                    // An empty load-more keeps the existing conversation visible. An empty first
                    // load shows the no-data text instead.
                    if (isLoadMore && mAdapter.itemsData.size() > 0) {
                        rvChatRoom.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    } else {
                        rvChatRoom.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "ChatSendDetailListData":
                chatSendMessageModel = (ChatSendMessageModel) response;
                // Only response code "1" adds the message and clears the input. Any other code
                // leaves the typed text in place.
                if (chatSendMessageModel.getResponseHeader().getResponseCode().equalsIgnoreCase("1")) {
                    ChatDetailListData.ChatList message = new ChatDetailListData.ChatList();
                    message.setId(chatSendMessageModel.getData().getId());
                    message.setChatFrom(chatSendMessageModel.getData().getChatFrom());
                    message.setChatTo(chatSendMessageModel.getData().getChatTo());
                    message.setChatUtcTime(chatSendMessageModel.getData().getChatUtcTime());
                    message.setContent(chatSendMessageModel.getData().getContent());
                    message.setFromname(chatSendMessageModel.getData().getFromname());
                    message.setToname(chatSendMessageModel.getData().getToname());
                    message.setDate(chatSendMessageModel.getData().getDate());
                    message.setTime(chatSendMessageModel.getData().getTime());
                    message.setStatus(chatSendMessageModel.getData().getStatus());
                    // The server's copy of the sent message, including its id and status, is
                    // appended and the whole list is rebuilt as for a received message.
                    chatDetailListDataAll.add(message);
                    groupDataIntoHashMap(chatDetailListDataAll);

                    ArrayList<ListItem> consolidatedList = new ArrayList<>();
                    for (String date : groupedHashMap.keySet()) {
                        DateItem dateItem = new DateItem();
                        dateItem.setDate(date);
                        consolidatedList.add(dateItem);
                        for (ChatDetailListData.ChatList chatList : groupedHashMap.get(date)) {
                            GeneralItem generalItem = new GeneralItem();
                            generalItem.setChatList(chatList);
                            consolidatedList.add(generalItem);
                        }
                    }

                    mAdapter.updateRecyclerView(ChatRequestorDetailActivity.this, consolidatedList);
                    rvChatRoom.getLayoutManager().scrollToPosition(mAdapter.getItemCount() - 1);

                    if (mAdapter.itemsData.size() > 0) {
                        rvChatRoom.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    // The input is cleared only after a confirmed send, so a failed send keeps the
                    // text for another try.
                    etMessageContent.setText("");
                }
                break;
        }
    }

    /**
     * Redraws the whole list, then scrolls to the last row, but only when there are at least two
     * rows.
     */
    public void scrollToBottom() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getItemCount() > 1) {
                rvChatRoom.getLayoutManager().scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Only list requests are handled here. A failed send changes nothing on screen and keeps the
     * typed text.
     */
    public void failureHandling(Object response, boolean isLoadMore, String tag) {
        switch (tag) {
            case "ChatDetailListData":
                isLoading = false;
                // Only a failed load-more has a loading row at index 0 to remove. A failed first
                // load changes nothing else.
                if (isLoadMore) {
                    mAdapter.itemsData.remove(0);
                    mAdapter.notifyItemRemoved(0);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onResponseFailure(Object response, boolean isLoadMore, String tag) {
        failureHandling(response, isLoadMore, tag);
    }

    @Override
    public void onRequestFailure(Object response, boolean isLoadMore, String tag) {
        failureHandling(response, isLoadMore, tag);
    }

    /**
     * Rebuilds groupedHashMap from scratch, keyed by each message's date string, in the order
     * dates first appear. Example: dates A, B, A give A:[m1, m3], B:[m2], so a later message with
     * an earlier date joins that date's group. Callers read the groupedHashMap field after calling
     * this.
     */
    private synchronized HashMap<String, ArrayList<ChatDetailListData.ChatList>> groupDataIntoHashMap(ArrayList<ChatDetailListData.ChatList> messages) {
        groupedHashMap = new LinkedHashMap<>();
        for (ChatDetailListData.ChatList chatList : messages) {
            String hashMapKey = chatList.getDate();
            if (groupedHashMap.containsKey(hashMapKey)) {
                // The hashkey is already in the HashMap; add note Data for this hashKey
                groupedHashMap.get(hashMapKey).add(chatList);
            } else {
                // This hashKey is not in the HashMap; create a new key-value pair
                ArrayList<ChatDetailListData.ChatList> dateMessages = new ArrayList<>();
                dateMessages.add(chatList);
                groupedHashMap.put(hashMapKey, dateMessages);
            }
        }

        return groupedHashMap;
    }

    @OnClick(R.id.ivSendMessage)
    public void onViewClicked() {
        // Sends only when the box has text. A box holding only spaces is not empty, so that text
        // is sent.
        if (!etMessageContent.getText().toString().isEmpty()) {
            sendChatMessage(false);
        }
    }

    private void getLocaleData() {
        // Fills common_used_texts from the common-texts section through
        // BaseAppCompatActivity.langSection. These texts feed the input hint and the no-internet
        // toasts.
        common_used_texts = BaseAppCompatActivity.langSection(CommonLangModel.common_used_texts,
                LanguageModel.Common_used_texts.class, new LanguageModel().new Common_used_texts());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Closes this screen.
     */
    public void onBackClick(View view) {
        finish();
    }

    /**
     * Parses the stored "AppTheme" colour and, on API 21 and above, paints the status bar with it.
     * Any exception, for example a malformed colour string, falls back to colorPrimary.
     */
    public void setAppTheme() {
        appColor = 0;
        try {
            appColor = Color.parseColor(PreferenceStorage.getKey("AppTheme"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(appColor);
            }
        } catch (Exception e) {
            appColor = getResources().getColor(R.color.colorPrimary);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Marks a chat screen as showing. onDestroy sets the key back to an empty string.
        PreferenceStorage.setKey(AppConstants.currentActivity, "yes");

        setSupportActionBar(mToolbar);
        // Runs before the toolbar and the send icon are tinted, since both read appColor.
        setAppTheme();
        IntentFilter intentFilter = new IntentFilter("in.co.dreamguys.servpro.UPDATE");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // From API 33, the receiver is registered as not exported, so other apps cannot deliver
        // this broadcast to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadcastReceiver, intentFilter);
        }

        mToolbar.setBackgroundColor(appColor);

        // Loads the chat partner's picture from the path in the chatImg extra. The same drawable
        // is shown while it loads and on failure.
        if (getIntent().getStringExtra(AppConstants.chatImg) != null && !getIntent().getStringExtra(AppConstants.chatImg).isEmpty()) {
            Picasso.with(ChatRequestorDetailActivity.this)
                    .load("https://chatserver.example/app/" + getIntent().getStringExtra(AppConstants.chatImg))
                    .placeholder(R.drawable.ic_pic_view)
                    .error(R.drawable.ic_pic_view)
                    .into(ivReqProcImg);
        }

        if (getIntent().getStringExtra(AppConstants.chatUsername) != null && !getIntent().getStringExtra(AppConstants.chatUsername).isEmpty()) {
            tvUsername.setText(getIntent().getStringExtra(AppConstants.chatUsername));
        }
        ivSendMessage.setColorFilter(appColor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        PreferenceStorage.setKey(AppConstants.currentActivity, "");
    }
}
