/*
 * Shows one chat conversation, paged from the server through RetrofitHandler, and sends new
 * messages into it. onCreate builds the list and loads page 1. When the list is scrolled to its
 * top and the last reply offered a further page, the load-more listener adds a null placeholder
 * row at position 0 and requests nextPageNo. Every reply returns to onSuccess or the failure
 * callbacks, which tell list pages from sends by response type or tag. endLoading must undo the
 * placeholder on every outcome of a load-more, or paging stops for good.
 */
package in.ralvavel.upbeat.digital;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import in.ralvavel.upbeat.digital.adapters.ChatDetailAdapter;
import in.ralvavel.upbeat.digital.datamodel.ChatDetailListData;
import in.ralvavel.upbeat.digital.datamodel.ChatSendMessageModel;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppConstants;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

import java.util.ArrayList;

import retrofit2.Call;

/** The provider-channel conversation with the user in the chatFrom extra (titled chatUsername); older pages load at the top. */
public class ChatDetailActivity extends BaseAppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    @BindView(R.id.rvChatRoom)
    RecyclerView rvChatRoom;
    @BindView(R.id.etMessageContent)
    EditText etMessageContent;
    @BindView(R.id.ivSendMessage)
    ImageView ivSendMessage;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.toolbar1)
    View mToolbar;
    LinearLayoutManager linearLayoutManager;
    ChatDetailAdapter mAdapter;
    /**
     * Taken from each page reply, and paging continues only while nextPageNo is greater than
     * currentPageNo. For example, current 2 and next 3 loads page 3, while a reply with next equal
     * to current ends paging.
     */
    int currentPageNo = 1, nextPageNo = 1;
    /**
     * True from the placeholder insert until endLoading, so further scrolling cannot start a
     * second load-more.
     */
    boolean isLoading;
    /**
     * Parsed with Integer.parseInt on every request, so the extra must be a decimal integer.
     */
    private String chatId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_details);
        ButterKnife.bind(this);
        chatId = getIntent().getStringExtra(AppConstants.chatFrom);
        setToolBarTitle(getIntent().getStringExtra(AppConstants.chatUsername));
        mToolbar.setVisibility(View.GONE); // the window's action bar has the name and the back arrow
        // SRC_ATOP paints the icon's opaque pixels in the theme colour.
        ivSendMessage.setColorFilter(appColor, PorterDuff.Mode.SRC_ATOP);
        etMessageContent.setHint(AppUtils.cleanLangStr(this, commonData.getLg7_type_something(), R.string.typeSomething));
        linearLayoutManager = new LinearLayoutManager(this);
        rvChatRoom.setLayoutManager(linearLayoutManager);
        mAdapter = new ChatDetailAdapter(this, new ArrayList<>());
        rvChatRoom.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> {
            isLoading = true;
            // The null item stands for the loading row; endLoading removes index 0 without
            // checking it, so nothing else may be inserted at the top while a load-more is
            // pending.
            mAdapter.itemsData.add(0, null);
            mAdapter.notifyItemInserted(0);
            getChatDetailList(true);
        });
        rvChatRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the top while an older page is left: load it above.
                if (!isLoading && nextPageNo > currentPageNo && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0)
                    mAdapter.mOnLoadMoreListener.onLoadMore();
            }
        });
        // A first load, so it gets the progress dialog and ends scrolled to the newest message.
        getChatDetailList(false);
    }

    /** isLoadMore: the older page nextPageNo; else page 1 (the newest messages). */
    void getChatDetailList(boolean isLoadMore) {
        // A fresh load restarts at page 1; a load-more keeps the nextPageNo from the last reply.
        if (!isLoadMore) nextPageNo = 1;
        // The tag "ChatDetailListData" is what onResponseFailure checks before ending the loading
        // state.
        call(ApiClient.getClient().create(ApiInterface.class).postChatDetailList(nextPageNo, Integer.parseInt(chatId),
                PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE")), "ChatDetailListData", isLoadMore);
    }

    /** Send taps: an empty message is not sent. */
    @OnClick(R.id.ivSendMessage)
    public void onViewClicked() {
        // The text is not trimmed, so a message of only spaces counts as non-empty and is sent.
        if (!etMessageContent.getText().toString().isEmpty())
            call(ApiClient.getClient().create(ApiInterface.class).postSendChatMessage(etMessageContent.getText().toString(), Integer.parseInt(chatId),
                    PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE")), "ChatSendDetailListData", false);
    }

    private void call(Call<?> call, String tag, boolean isLoadMore) {
        if (AppUtils.isNetworkAvailable(this)) {
            // A load-more shows its placeholder row instead of the dialog; clearDialog runs first
            // so dialogs do not stack.
            if (!isLoadMore) {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(this, null, null);
            }
            RetrofitHandler.executeRetrofit(this, call, tag, this, isLoadMore);
        } else {
            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
            onRequestFailure(null, isLoadMore, tag); // a load-more's loading row goes, so scrolling can load again
        }
    }

    /** A page goes above the rows shown (the first one scrolls to the newest message); a sent message goes below. */
    @Override
    public void onSuccess(Object response, boolean isLoadMore, String tag) {
        if (response instanceof ChatSendMessageModel) {
            Gson gson = new Gson();
            // The send reply's data has a different type from the list rows, so it is written to
            // JSON and read back as a ChatList, matching fields by their JSON names.
            mAdapter.itemsData.add(gson.fromJson(gson.toJson(((ChatSendMessageModel) response).getData()), ChatDetailListData.ChatList.class));
            mAdapter.notifyItemInserted(mAdapter.itemsData.size() - 1);
            etMessageContent.setText("");
        } else {
            // Runs before the page is added, so index 0 is still the placeholder when it is
            // removed.
            endLoading(isLoadMore);
            ChatDetailListData.Data data = ((ChatDetailListData) response).getData();
            currentPageNo = data.getCurrentPage();
            nextPageNo = data.getNextPage();
            mAdapter.updateRecyclerView(this, data.getChatList());
        }
        // Counted after either kind of change, so the empty notice hides as soon as one message
        // exists.
        tvNoData.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // A first page or a sent message scrolls to the last row; a load-more leaves the view
        // where the user was reading.
        if (!isLoadMore) rvChatRoom.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /** Takes away the loading row of a load-more. */
    private void endLoading(boolean isLoadMore) {
        // Reset on every list outcome, including failures, so the scroll listener can trigger
        // again.
        isLoading = false;
        if (isLoadMore) {
            mAdapter.itemsData.remove(0);
            mAdapter.notifyItemRemoved(0);
        }
    }

    @Override
    public void onResponseFailure(Object response, boolean isLoadMore, String tag) {
        // A failed send keeps the typed text and changes nothing else; only list requests need
        // their loading state undone.
        if (tag.equals("ChatDetailListData")) endLoading(isLoadMore);
    }

    @Override
    public void onRequestFailure(Object response, boolean isLoadMore, String tag) {
        onResponseFailure(response, isLoadMore, tag);
    }
}
