/*
 * Shows the comments on one question as a paged list and lets the user post a new one. onCreate
 * binds the views, loads the localized texts, reads the question id from the intent, attaches the
 * adapter and asks for page 1. A scroll listener then fires the adapter's load-more listener,
 * which adds a placeholder row and, one second later, requests the page held in page_no. Each
 * successful reply sets page_no to the server's next page, and scroll loading stops while it is
 * "-1". A posted comment is built from the server's reply and inserted at the top of the list.
 */
package in.ralvavel.upbeat.digital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;


import in.ralvavel.upbeat.digital.adapters.AnswerCommentsAdapter;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.POSTQuestionsCommentsList;
import in.ralvavel.upbeat.digital.datamodel.POSTSendComments;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppConstants;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionsCommentsActivity extends AppCompatActivity {

    // Views bound in QuestionsCommentsActivity_ViewBinding
    TextView tvComments;
    RecyclerView rvComments;
    TextView tvNoData;
    TextView postComments;
    EditText etComment;
    ImageView btnWritecomment;
    LinearLayout llComments;
    CardView cvSendComments;
    Toolbar tbToolbar;
    View viewLine;

    ApiInterface mApiInterface;
    LinearLayoutManager linearLayoutManager;
    /**
     * Holds only the most recently received page: each successful reply clears it and refills it
     * before it is handed to the adapter.
     */
    List<POSTQuestionsCommentsList.CommentsList> questionCommentList = new ArrayList<>();
    AnswerCommentsAdapter answerCommentsAdapter;
    int currentPageNo = 1, nextPageNo = -1;
    /**
     * Rebuilt from the server reply on every successful post, then inserted into the adapter's
     * rows.
     */
    POSTQuestionsCommentsList.CommentsList comment_detail = new POSTQuestionsCommentsList.CommentsList();

    //Language Used
    public LanguageModel.Common_used_texts commonData = new LanguageModel().new Common_used_texts();

    /**
     * comments holds the text being sent; page_no is the page number sent with the next list
     * request, kept as a string, and "-1" means there is no further page.
     */
    String comments = "", question_id = "", page_no = "";

    //Paging
    private boolean isLoading;
    /**
     * Refreshed from the layout manager on every scroll event and read only by the load-more
     * check.
     */
    private int lastVisibleItem, totalItemCount;
    private int totalItems = 0;
    private int totalPages = 0;
    /**
     * Loading starts when the last visible position is within this many rows of the end; with 10
     * rows (positions 0 to 9) it fires once position 9 is visible.
     */
    private int visibleThreshold = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_comments);
        ButterKnife.bind(this);
        setSupportActionBar(tbToolbar);
        // Must run before the title, the hint and the adapter, since all three read commonData.
        getLocaleData();
        setTitle(AppUtils.cleanLangStr(this, commonData.getLg7_comments(), R.string.comments));
        etComment.setHint(AppUtils.cleanLangStr(this, commonData.getLg7_write_a_comment(), R.string.write_a_comment));
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);

        // question_id keeps its initial value unless the intent carries the extra.
        if (getIntent().getStringExtra("QuestionID") != null) {
            question_id = getIntent().getStringExtra("QuestionID");
        }

        linearLayoutManager = new LinearLayoutManager(this);
        rvComments.setLayoutManager(linearLayoutManager);
        // The adapter gets the shared list and commonData, so it has to be created after
        // getLocaleData.
        if (rvComments.getAdapter() == null) {
            answerCommentsAdapter = new AnswerCommentsAdapter(this, questionCommentList, question_id, commonData);
            rvComments.setAdapter(answerCommentsAdapter);
        }


        // false resets page_no to "1", so this first request always asks for page 1.
        postCommentsList(false);


        //Pagination
        adapterLoadMoreData();

    }

    /**
     * Connects paging: the scroll listener decides when more rows are needed, and the adapter's
     * load-more listener shows the loading row and asks for the next page.
     */
    private void adapterLoadMoreData() {

        answerCommentsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("CommentsPaging", "Load More");
                isLoading = true;
                // A null row is appended as the loading placeholder. postCommentsList removes it
                // when the next page returns, or loadFailed when it does not.
                answerCommentsAdapter.mData.add(null);
                answerCommentsAdapter.notifyItemInserted(answerCommentsAdapter.mData.size() - 1);
                //Load more data for recyclerview
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("CommentsPaging", "Load More 2");
                        // Runs on the main thread after the 1000 ms delay and asks for page_no,
                        // the next page from the previous reply.
                        postCommentsList(true);
                    }
                }, 1000);
            }
        });


        rvComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = (linearLayoutManager.getItemCount());
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Fires only when no request is in flight, the end of the list is in view and the
                // server has not reported the last page; isLoading is set before the listener
                // runs, so further scroll events do not queue a second request.
                if (!isLoading && lastVisibleItem >= totalItemCount - visibleThreshold && !page_no.equalsIgnoreCase("-1")) {
                    isLoading = true;
                    if (answerCommentsAdapter.mOnLoadMoreListener != null) {
                        answerCommentsAdapter.mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });


    }


    /**
     * Fetches one page of comments for question_id. A first load resets page_no to "1"; a
     * load-more reuses the page_no left by the previous reply. Both the request failing and a bad
     * reply go through loadFailed.
     */
    public void postCommentsList(boolean isLoadmore) {

        if (AppUtils.isNetworkAvailable(this)) {

            if (!isLoadmore) {
                page_no = "1";
            }

            // The request carries the saved language, the user token, the question, the page and
            // the page size from AppConstants.pageLimit.
            Call<POSTQuestionsCommentsList> commentsCall = mApiInterface.postCommentsList(PreferenceStorage.getKey("MY_LANGUAGE"), PreferenceStorage.getKey("user_token"), question_id, page_no, AppConstants.pageLimit);
            commentsCall.enqueue(new Callback<POSTQuestionsCommentsList>() {
                @Override
                public void onResponse(Call<POSTQuestionsCommentsList> call, Response<POSTQuestionsCommentsList> response) {

                    // An HTTP error status comes without a body.
                    if (response.body() != null && response.body().getResponse().getResponseCode().equalsIgnoreCase("1")) {

                        if (isLoadmore) {
                            // Drops the null loading row added by onLoadMore; after the removal
                            // the list size equals the removed row's index, which is why that size
                            // is passed to notifyItemRemoved.
                            answerCommentsAdapter.mData.remove(answerCommentsAdapter.mData.size() - 1);
                            answerCommentsAdapter.notifyItemRemoved(answerCommentsAdapter.mData.size());
                        }

                        isLoading = false;

                        if (response.body().getData().getCommentsList() != null && response.body().getData().getCommentsList().size() > 0) {

                            questionCommentList.clear();
                            questionCommentList.addAll(response.body().getData().getCommentsList());
                            // The server's current page is stored as an int, so a non-numeric
                            // value would throw here.
                            currentPageNo = Integer.parseInt(response.body().getData().getCurrentPage());


                            // A first-page reply starts the adapter from a new empty row list, so
                            // a reload does not stack on old rows; later pages keep the rows
                            // already shown.
                            if (!isLoadmore || page_no.equalsIgnoreCase("1")) {
                                answerCommentsAdapter.mData = new ArrayList<>();
                                rvComments.setVisibility(View.VISIBLE);
                            }

                            answerCommentsAdapter.updateRecyclerView(QuestionsCommentsActivity.this, questionCommentList);


                        } else {
                            // A successful reply with no comments passes an empty page to the
                            // adapter and shows the server's message.
                            questionCommentList.clear();
                            answerCommentsAdapter.updateRecyclerView(QuestionsCommentsActivity.this, questionCommentList);
                            Toast.makeText(QuestionsCommentsActivity.this, response.body().getResponse().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs for both a full and an empty page, so the next scroll request, or
                        // the stop at "-1", follows the server's next-page value.
                        page_no = String.valueOf(response.body().getData().getNextPage());
                    } else {
                        // A reply without a body has no message of its own, so the generic server
                        // error string is shown instead.
                        loadFailed(isLoadmore, response.body() != null ? response.body().getResponse().getResponseMessage() : getString(R.string.txt_server_error));
                    }


                }

                @Override
                public void onFailure(Call<POSTQuestionsCommentsList> call, Throwable t) {
                    loadFailed(isLoadmore, getString(R.string.txt_server_error));
                }
            });
        } else {
            // With no network no request is made, but the loading row and isLoading are still
            // reset through loadFailed.
            loadFailed(isLoadmore, getString(R.string.err_no_internet));

        }
    }

    /**
     * A page that did not come: the loading row of a next page goes and isLoading is reset, so
     * scrolling to the end asks again, and the reason is shown.
     */
    private void loadFailed(boolean isLoadmore, String message) {
        if (isLoadmore) {
            answerCommentsAdapter.mData.remove(answerCommentsAdapter.mData.size() - 1);
            answerCommentsAdapter.notifyItemRemoved(answerCommentsAdapter.mData.size());
        }
        isLoading = false;
        AppUtils.showToast(getApplicationContext(), message);
    }

    /**
     * Sends the text stored in comments for question_id. On a success code the returned comment
     * becomes row 0, the list scrolls to the top and the input is cleared; any other reply changes
     * nothing.
     */
    public void postSendComments() {

        if (AppUtils.isNetworkAvailable(this)) {

            Call<POSTSendComments> sendCall = mApiInterface.postSendComments(PreferenceStorage.getKey("user_token"), question_id, comments);
            sendCall.enqueue(new Callback<POSTSendComments>() {
                @Override
                public void onResponse(Call<POSTSendComments> call, Response<POSTSendComments> response) {

                    if (response.body() != null && response.body().getResponse().getResponseCode().equalsIgnoreCase("1")) {

                        // The stored text is cleared only after the server has accepted it.
                        comments = "";
                        comment_detail = new POSTQuestionsCommentsList.CommentsList();
                        comment_detail.setCommentId(response.body().getData().getComment_id());
                        comment_detail.setDaysAgo(response.body().getData().getDays_ago());
                        comment_detail.setName(response.body().getData().getName());
                        comment_detail.setComment(response.body().getData().getComment());
                        comment_detail.setUserId(response.body().getData().getUser_id());
                        comment_detail.setProfileImage(response.body().getData().getProfile_image());
                        comment_detail.setRepliesCount(response.body().getData().getReplies_count());
                        // Adding at index 0 and calling notifyDataSetChanged redraws every row, so
                        // the new comment appears above the paged ones.
                        answerCommentsAdapter.mData.add(0, comment_detail);
                        answerCommentsAdapter.notifyDataSetChanged();
                        rvComments.smoothScrollToPosition(0);
                        etComment.setText("");

                    }

                }

                @Override
                public void onFailure(Call<POSTSendComments> call, Throwable t) {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.txt_server_error));
                }
            });
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
        }

    }

    /**
     * Called by the view binding's click listener on the write-comment button.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_writecomment:


                // Only a completely empty field is skipped; text that is all spaces is still sent.
                if (!etComment.getText().toString().isEmpty()) {
                    comments = etComment.getText().toString();
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before the request so the list is in view when the new
                    // comment is inserted.
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    postSendComments();
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen, the same as back.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 100 with RESULT_OK and a non-empty isReplied extra, every row whose id
        // matches the CommentsID extra (ignoring case) gets its replies count set to "1".
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (!data.getStringExtra(AppConstants.isReplied).isEmpty()) {
                    for (int i = 0; i < answerCommentsAdapter.mData.size(); i++) {
                        if (answerCommentsAdapter.mData.get(i).getCommentId().equalsIgnoreCase(data.getStringExtra("CommentsID"))) {
                            answerCommentsAdapter.mData.get(i).setRepliesCount("1");
                            answerCommentsAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        }
    }

    private void getLocaleData() {
        // Takes the common-texts section of the loaded language data, with a fresh
        // Common_used_texts passed in as well.
        commonData = BaseAppCompatActivity.langSection(CommonLangModel.common_used_texts,
                LanguageModel.Common_used_texts.class, new LanguageModel().new Common_used_texts());

    }



}
