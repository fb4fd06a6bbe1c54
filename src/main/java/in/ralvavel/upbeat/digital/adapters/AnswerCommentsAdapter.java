/*
 * Shows the comments on one question in a RecyclerView, with a loading row wherever the list holds
 * null. getItemViewType picks LOADING or SELF from the entry, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills in the name, comment, time, localized labels and
 * profile image, then slides the row in. Tapping reply or show-more-replies opens
 * ShowMoreCommentsActivity with the comment and the question id. updateRecyclerView appends a
 * page, or clears every row when the page is empty. The list given to the constructor is the same
 * object the adapter mutates, so it is shared with the caller.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.ShowMoreCommentsActivity;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.POSTQuestionsCommentsList;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.utils.AppConstants;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.viewwidgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AnswerCommentsAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private int SELF = 1;
    private int LOADING = 2;
    /**
     * Set by setAnimation to the position of the row most recently animated.
     */
    private int lastPosition = -1;

    Context mContext = null;
    /**
     * Sent to ShowMoreCommentsActivity as the "QuestionID" extra from both click handlers.
     */
    String question_id ="";

    public List<POSTQuestionsCommentsList.CommentsList> mData = new ArrayList<>();
    /**
     * Source of the reply and show-more labels; the constructor replaces this default instance.
     */
    public LanguageModel.Common_used_texts commonData = new LanguageModel().new Common_used_texts();

    public AnswerCommentsAdapter(Context context,List<POSTQuestionsCommentsList.CommentsList> itemsData, String question_id,
                                 LanguageModel.Common_used_texts commonData) {
        this.mContext = context;
        this.mData = itemsData;
        this.question_id = question_id;
        this.commonData = commonData;
    }

    public OnLoadMoreListener mOnLoadMoreListener;
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    LinearLayoutManager linearLayoutManager;

    /**
     * The loading row is inflated with mContext and the comment row with the parent's context.
     * Only the two codes from getItemViewType are handled; any other code returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == SELF) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_comments, parent, false);
            return new AnswerCommentsViewHolder(view);
        }
        return null;
    }

    /**
     * Only comment rows are filled in; loading rows keep their inflated layout. Because position
     * is captured as final, each click handler uses the position the row had when it was bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof AnswerCommentsViewHolder) {

            AnswerCommentsViewHolder itemViewHolder = (AnswerCommentsViewHolder) holder;

            itemViewHolder.tvUsername.setText(mData.get(position).getName());
            itemViewHolder.tvComments.setText(mData.get(position).getComment());
            itemViewHolder.tvTime.setText(mData.get(position).getDaysAgo());
            // Each label is built from commonData by AppUtils.cleanLangStr, which also receives a
            // string resource id.
            itemViewHolder.tvReply.setText(AppUtils.cleanLangStr(mContext, commonData.getLg7_reply(), R.string.txt_reply));
            itemViewHolder.tvShowMoreReplies.setText(AppUtils.cleanLangStr(mContext, commonData.getLg7_show_more_repli(), R.string.show_more_replies));

            // The reply count is compared as text, so any value other than "0" counts as having
            // replies. In that case the reply link is swapped for "show more replies"; a recycled
            // row gets its reply link back otherwise.
            if (!mData.get(position).getRepliesCount().equalsIgnoreCase("0")){
                itemViewHolder.tvShowMoreReplies.setVisibility(View.VISIBLE);
                itemViewHolder.tvReply.setVisibility(View.GONE);
            } else {
                itemViewHolder.tvShowMoreReplies.setVisibility(View.GONE);
                itemViewHolder.tvReply.setVisibility(View.VISIBLE);
            }

            // The URL is the fixed prefix plus the entry's profile image name. The placeholder
            // shows while the image loads and again if loading fails.
            Picasso.with(mContext).load("https://images.example/app/"
                    + mData.get(position).getProfileImage()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(itemViewHolder.ivUserImg);

            // Opens the thread for a result with request code 100. The comment is serialized under
            // "CommentList". The cast means mContext must be an Activity here.
            itemViewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putSerializable("CommentList", mData.get(position));
                    Intent intent = new Intent(mContext, ShowMoreCommentsActivity.class);
                    intent.putExtra("QuestionID", question_id);
                    intent.putExtras(b);
                    ((Activity) mContext).startActivityForResult(intent,100);
                }
            });
            // Uses the same extras as the reply link, plus AppConstants.isShowMore set to "1", and
            // starts the activity without asking for a result.
            itemViewHolder.tvShowMoreReplies.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putSerializable("CommentList", mData.get(position));

                    Intent intent = new Intent(mContext, ShowMoreCommentsActivity.class);
                    intent.putExtra("QuestionID", question_id);
                    intent.putExtra(AppConstants.isShowMore,"1");
                    intent.putExtras(b);
                    mContext.startActivity(intent);
                }
            });


            // Runs on every bind, so rows also slide in again when they are recycled during
            // scrolling.
            setAnimation(holder.itemView, position);

        }
    }

    /**
     * Loads the platform slide_in_left animation on every call and records the position.
     */
    private void setAnimation(View viewToAnimate, int position) {
        Animation slide_in_left = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
        viewToAnimate.startAnimation(slide_in_left);
        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return (mData == null) ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading row.
        return mData.get(position) == null ? LOADING : SELF;
    }

    /**
     * Also replaces mContext. A non-empty page is appended and the whole list is redrawn; for
     * example, 10 rows plus a page of 5 gives 15 rows. An empty page clears every row, so 10 rows
     * become 0. itemsListData must not be null, because size() is called on it.
     */
    public void updateRecyclerView(Context context, List<POSTQuestionsCommentsList.CommentsList> itemsListData ) {
        this.mContext = context;

        if (itemsListData.size()>0) {
            mData.addAll(itemsListData);
            notifyDataSetChanged();
        }else {
            mData.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Views for one comment row; ButterKnife fills the annotated fields.
     */
    public class AnswerCommentsViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_user_img)
        CircleImageView ivUserImg;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comments)
        TextView tvComments;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_show_more_replies)
        TextView tvShowMoreReplies;

        public AnswerCommentsViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before onBindViewHolder reads the fields; otherwise they are still null.
            ButterKnife.bind(this, itemView);
        }
    }
}
