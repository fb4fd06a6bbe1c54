/*
 * Shows a list of replies in a RecyclerView, one row per POSTShowMoreReplies.Replies_list entry.
 * Every position gets the same reply layout. onBindViewHolder fills in the name, reply text and
 * age text, hides the reply action and loads the profile image with Picasso. The list passed to
 * the constructor is stored as is, so later changes to it appear here once the adapter is
 * notified.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.datamodel.POSTShowMoreReplies;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.viewwidgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ShowMoreCommentsAdapter extends RecyclerView.Adapter {
    private int SELF = 1;
    private int LOADING = 2;
    Context mContext;
    public List<POSTShowMoreReplies.Replies_list> mData = new ArrayList<>();
    public OnLoadMoreListener mOnLoadMoreListener;


    public ShowMoreCommentsAdapter(Context mContext, List<POSTShowMoreReplies.Replies_list> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_video_comments, parent, false);
        return new AnswerCommentsViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof AnswerCommentsViewHolder) {
            AnswerCommentsViewHolder ansCommHolder = (AnswerCommentsViewHolder) holder;

            ansCommHolder.tvUsername.setText(mData.get(position).getName());
            ansCommHolder.tvComments.setText(mData.get(position).getReplies());
            ansCommHolder.tvTime.setText(mData.get(position).getDays_ago());
            // The reply action is hidden on every row in this list.
            ansCommHolder.tvReply.setVisibility(View.GONE);

            // The profile image path is appended to a fixed base address; the placeholder shows
            // while loading and when loading fails.
            Picasso.with(mContext).load("https://images.example/app/" + mData.get(position).getProfile_image())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(ansCommHolder.ivUserImg);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * ButterKnife fills these views in the constructor; this holder attaches no listeners.
     */
    public class AnswerCommentsViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivUserImg;
        TextView tvUsername;
        TextView tvTime;
        TextView tvComments;
        TextView tvReply;

        public AnswerCommentsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
