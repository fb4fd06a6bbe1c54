/*
 * Shows reviews as rows with the reviewer's photo, name, star rating and comment, all from one row
 * layout. Rows are bound straight from the reviews list by position, and the row count is that
 * list's size. The activity-based constructor also takes language data from the host activity and
 * sets the swipe helper to open one row at a time. The lighter constructor sets only the context
 * and the list.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import in.ralvavel.upbeat.digital.MainActivity;
import in.ralvavel.upbeat.digital.MyProviderListActivity;
import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.POSTReviewList;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.viewwidgets.CircleImageView;
import in.ralvavel.upbeat.digital.viewwidgets.ViewBinderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding and the item count read reviews, which both constructors assign.
 */
public class ProviderReviewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnLoadMoreListener mOnLoadMoreListener;
    public ArrayList<POSTReviewList.Review_list> itemsData = new ArrayList<>();
    /**
     * Default language data. The first constructor replaces it when the activity is MainActivity
     * or MyProviderListActivity; the second constructor keeps this default.
     */
    LanguageModel.Request_and_provider_list langReqProvData = new LanguageModel().new Request_and_provider_list();
    List<POSTReviewList.Review_list> reviews;
    int viewType;
    Context mContext;
    Activity mActivity;
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private int SELF = 1, LOADING = 2;


    public ProviderReviewListAdapter(Activity mActivity, Context mContext, ArrayList<POSTReviewList.Review_list> itemsData, int viewType) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        // itemsData and reviews point to the same list, so changes made through either field show
        // in the rows.
        this.itemsData = itemsData;
        this.reviews = itemsData;
        this.viewType = viewType;

        if (mActivity instanceof MainActivity)
            langReqProvData = ((MainActivity) mActivity).langReqProvData;
        else if (mActivity instanceof MyProviderListActivity)
            langReqProvData = ((MyProviderListActivity) mActivity).requestAndProviderList;

        binderHelper.setOpenOnlyOne(true);
    }

    /**
     * Leaves itemsData as a fresh empty list, mActivity null and viewType 0; only reviews feeds
     * the rows.
     */
    public ProviderReviewListAdapter(Context mContext, List<POSTReviewList.Review_list> reviews) {
        this.mContext = mContext;
        this.reviews = reviews;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Inflates with the stored context and the same layout for every viewType, so each holder
        // is a ProviderViewHolder, which the cast in binding relies on.
        View view = (LayoutInflater.from(mContext)).
                inflate(R.layout.adapter_review_list, parent, false);
        return new ProviderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ProviderViewHolder reviewHolder = (ProviderViewHolder) viewHolder;
        // The photo URL is a fixed host prefix plus the reviewer's profile_img; the placeholder
        // shows while loading and also when the load fails.
        Picasso.with(mContext).load("https://app-host.example/app/" + reviews.get(position).getProfile_img()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(reviewHolder.ivUserImg);
        // The rating arrives as text and is parsed, so "4.5" becomes 4.5f; a non-numeric value
        // throws NumberFormatException.
        reviewHolder.rbReviews.setRating(Float.parseFloat(reviews.get(position).getRating()));
        reviewHolder.tvComments.setText(reviews.get(position).getReview());
        reviewHolder.tvUsername.setText(reviews.get(position).getReviewer());
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    public class ProviderViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivUserImg;
        TextView tvUsername;
        RatingBar rbReviews;
        TextView tvComments;

        public ProviderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
