/*
 * Shows one comment with its replies and lets the user post a reply. onCreate reads the comment
 * from the intent, fills its row and, only in show-more mode, requests the reply list;
 * onViewClicked posts a reply. Both requests go through call() and arrive in onSuccess, which
 * replaces the list with the server's replies. Only a successful send sets the result for the
 * screen that started this one.
 */
package in.ralvavel.upbeat.digital;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import in.ralvavel.upbeat.digital.adapters.ShowMoreCommentsAdapter;
import in.ralvavel.upbeat.digital.datamodel.POSTQuestionsCommentsList;
import in.ralvavel.upbeat.digital.datamodel.POSTShowMoreReplies;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppConstants;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;
import in.ralvavel.upbeat.digital.viewwidgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * One comment (extra CommentList) above its replies, with a reply box. "Show more replies" (isShowMore) loads the replies;
 * a posted reply answers them all and hands isReplied and CommentsID back to the comments screen.
 */
public class ShowMoreCommentsActivity extends BaseAppCompatActivity implements RetrofitHandler.RetrofitResHandler<POSTShowMoreReplies> {
    CircleImageView ivUserImg;
    TextView tvUsername, tvComments, tvTime, tvReply;
    RecyclerView rvReplies;
    EditText etReply;
    POSTQuestionsCommentsList.CommentsList comment;
    /**
     * Filled in place by onSuccess and handed to the adapter in onCreate.
     */
    List<POSTShowMoreReplies.Replies_list> replies = new ArrayList<>();
    ShowMoreCommentsAdapter mAdapter;
    /**
     * Created when the activity object is built, before onCreate runs.
     */
    ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_more_comments);
        ButterKnife.bind(this);
        comment = (POSTQuestionsCommentsList.CommentsList) getIntent().getSerializableExtra("CommentList");
        // Only the presence of the extra counts; any value, even an empty string, selects
        // show-more mode.
        boolean showMore = getIntent().getStringExtra(AppConstants.isShowMore) != null;
        setToolBarTitle(showMore ? AppUtils.cleanLangStr(this, commonData.getLg7_show_more_repli(), R.string.show_more_replies)
                : AppUtils.cleanLangStr(this, commonData.getLg7_reply(), R.string.txt_reply));
        tvUsername.setText(comment.getName());
        tvComments.setText(comment.getComment());
        tvTime.setText(comment.getDaysAgo());
        // The reply link is hidden because this screen is itself the reply form.
        tvReply.setVisibility(View.GONE);
        // The profile image name is appended to a fixed base; the placeholder shows both while
        // loading and when the load fails.
        Picasso.with(this).load("https://images.example/app/" + comment.getProfileImage()).placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder).into(ivUserImg);
        etReply.setHint(AppUtils.cleanLangStr(this, commonData.getLg7_type_something(), R.string.typeSomething));
        rvReplies.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShowMoreCommentsAdapter(this, replies);
        rvReplies.setAdapter(mAdapter);
        // "Reply" is offered only on comments without replies: nothing to load then.
        if (showMore)
            call(api.postRepliesList(PreferenceStorage.getKey("MY_LANGUAGE"), PreferenceStorage.getKey("user_token"), comment.getCommentId()), "REPLIES");
    }

    public void onViewClicked() {
        // Empty text sends nothing, but whitespace-only text is sent as it is. The box keeps its
        // text until a send succeeds.
        if (!etReply.getText().toString().isEmpty())
            call(api.postSendReply(PreferenceStorage.getKey("user_token"), comment.getCommentId(), etReply.getText().toString()), "SENDREPLY");
    }

    /**
     * Offline, only a toast appears and no request goes out. Online, a progress dialog shows first
     * and the request runs under the given tag.
     */
    private void call(Call<POSTShowMoreReplies> call, String tag) {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(this, AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
            return;
        }
        ProgressDlg.showProgressDialog(this, null, null);
        RetrofitHandler.executeRetrofit(this, call, tag, this, false);
    }

    @Override
    public void onSuccess(POSTShowMoreReplies data, boolean isLoadMore, String flag) {
        // Both answers carry the full reply list, so the list is replaced rather than appended to;
        // after a send, the new reply comes back along with the others.
        replies.clear();
        replies.addAll(data.getData().getReplies_list());
        mAdapter.notifyDataSetChanged();
        if (flag.equals("SENDREPLY")) {
            etReply.setText("");
            // The result reaches the caller when this activity finishes. isReplied is the string
            // "1" and CommentsID is the comment's id.
            setResult(RESULT_OK, new Intent().putExtra(AppConstants.isReplied, "1").putExtra("CommentsID", comment.getCommentId()));
        }
    }

    @Override
    public void onResponseFailure(POSTShowMoreReplies data, boolean isLoadMore, String flag) {
    }

    @Override
    public void onRequestFailure(POSTShowMoreReplies data, boolean isLoadMore, String flag) {
    }
}
