/*
 * Feeds a RecyclerView with provider booking history from itemsData, drawing null entries as
 * loading rows and all others as list_item_provider_history cards. Each bind fills the title,
 * notes, a Pending or Completed status, a circular profile image, the date and time, and turns the
 * fee view into a show directions link. Two listeners are attached per bind: the link opens
 * MapsGetDirections with the row's coordinates, and the card opens HistoryProviderDetailActivity
 * with the whole row. updateRecyclerView replaces the list contents in place.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import in.ralvavel.upbeat.digital.HistoryProviderDetailActivity;
import in.ralvavel.upbeat.digital.MapsGetDirections;
import in.ralvavel.upbeat.digital.ProviderHistoryActivity;
import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderHistoryModel;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.viewwidgets.CircleTransform;
import in.ralvavel.upbeat.digital.viewwidgets.SwipeRevealLayout;

import java.util.ArrayList;
import java.util.List;

public class HistoryProviderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sent as the "ViewType" extra to HistoryProviderDetailActivity. The RecyclerView's own view
     * type comes from getItemViewType instead.
     */
    public int viewType;
    /**
     * Holds the caller's list after construction. updateRecyclerView clears and refills it in
     * place.
     */
    public List<ProviderHistoryModel.Booking_list> itemsData = new ArrayList<>();
    Context mContext;
    ProviderHistoryActivity mActivity;
    LanguageModel.Request_and_provider_list request_and_provider_list = new LanguageModel().new Request_and_provider_list();

    /**
     * flags for setting ViewHolder's layout view
     */
    private int SELF = 1;
    private int LOADING = 2;
    /**
     * for load more
     */
    public OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Must be non-null before the first bind, which reads the show directions text from it without
     * a null check.
     */
    LanguageModel.Common_used_texts commonUsedTexts;

    public HistoryProviderListAdapter(ProviderHistoryActivity activity, Context context, List<ProviderHistoryModel.Booking_list> data, int viewType, LanguageModel.Common_used_texts commonUsedTexts) {
        this.mActivity = activity;
        this.mContext = context;
        this.itemsData = data;
        this.viewType = viewType;

        this.request_and_provider_list = activity.requestAndProviderList;
        this.commonUsedTexts = commonUsedTexts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        /**
         * set ViewHolder's layout. viewType:- 1 for self layout and viewType:- 2 for loading layout
         */
        if (viewType == LOADING) {
            // Loading rows inflate with mContext, while booking cards use the parent's context.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else {
            // inflate layout view from xml
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_provider_history, parent, false);
            return new HistoryViewHolder(view);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are loading rows, so a list [a, null] gives SELF then LOADING.
        if (itemsData.get(position) == null) {
            return LOADING;
        }
        return SELF;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HistoryViewHolder) {
            final HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            historyViewHolder.tvRequestTitle.setText(AppUtils.cleanString(mContext, itemsData.get(position).getTitle()));
            historyViewHolder.tvRequestDesc1.setVisibility(View.VISIBLE);
            // The notes are set as they are, with no cleanString pass, and the line is made
            // visible on every bind.
            historyViewHolder.tvRequestDesc1.setText(itemsData.get(position).getNotes());

            // A status of "1" (case-insensitive) shows Pending, and any other non-null value shows
            // Completed. A null status clears the text left by a recycled holder.
            historyViewHolder.tvRequestStatus.setText("");
            if (itemsData.get(position).getService_status() != null) {
                if (itemsData.get(position).getService_status().equalsIgnoreCase("1")) {
                    historyViewHolder.tvRequestStatus.setText("Pending");
                } else
                    historyViewHolder.tvRequestStatus.setText("Completed");
            }


            // The profile image name is appended to the fixed base URL. Picasso uses ic_pic_view
            // while loading and on failure, and crops through CircleTransform.
            String imgUrl = "https://images.example/app/" + itemsData.get(position).getProfile_img();
            Picasso.with(mContext)
                    .load(imgUrl)
                    .placeholder(R.drawable.ic_pic_view)
                    .transform(new CircleTransform())
                    .error(R.drawable.ic_pic_view)
                    .into(historyViewHolder.ivUserimg);

            historyViewHolder.tvAppntDate.setText(AppUtils.cleanString(mContext, itemsData.get(position).getService_date()));
            historyViewHolder.tvAppntTime.setText(AppUtils.cleanString(mContext, itemsData.get(position).getService_time()));
            // The fee view is reused as a show directions link. Its label comes from
            // commonUsedTexts, with R.string.show_directions passed alongside it.
            historyViewHolder.tvAppntFee.setText(AppUtils.cleanLangStr(mContext, commonUsedTexts.getLg7_show_directions(), R.string.show_directions));
            historyViewHolder.swipeLayout.setLockDrag(true);

            historyViewHolder.tvAppntFee.setTextColor(mActivity.appColor);
            // Both listeners are set again on every bind, replacing the previous row's listeners
            // on a recycled holder. They read itemsData at the position captured when the holder
            // was bound.
            historyViewHolder.tvAppntFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MapsGetDirections.class);
                    // Latitude and longitude travel as two separate extras. This activity starts
                    // through mContext.startActivity directly, while the card tap goes through
                    // AppUtils.appStartIntent.
                    intent.putExtra("LATITUDE", itemsData.get(position).getLatitude());
                    intent.putExtra("LONGITUDE", itemsData.get(position).getLongitude());

                    mContext.startActivity(intent);
                }
            });
            historyViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The whole booking row travels as the "HistoryData" extra, together with this
                    // adapter's viewType.
                    ProviderHistoryModel.Booking_list historyListData = itemsData.get(position);
                    Intent intent = new Intent(mContext, HistoryProviderDetailActivity.class);
                    intent.putExtra("ViewType", viewType);
                    intent.putExtra("HistoryData", historyListData);
                    AppUtils.appStartIntent(mContext, intent);

                }
            });
        }
    }


    /**
     * The contents are replaced, not appended. itemsData is the caller's list, so clear also
     * empties it for the caller; newitems is copied first, as it may be that same list.
     */
    public void updateRecyclerView(Context context, List<ProviderHistoryModel.Booking_list> newitems) {
        // Later inflation, image loads and intents use this context.
        this.mContext = context;
        // For example, with 20 rows shown and 10 passed in, the list ends with exactly those 10
        // and getItemCount returns 10.
        List<ProviderHistoryModel.Booking_list> rows = new ArrayList<>(newitems);
        this.itemsData.clear();
        this.itemsData.addAll(rows);
        notifyDataSetChanged();
    }

    // adds a single bullet row with the given description text
    private synchronized void addDescView(LinearLayout llDesc, int count, String desc) {
        // Inflates one bullet row with no parent, tags the bullet with count and appends the row
        // to llDesc.
        View itemView_option = LayoutInflater.from(mContext).inflate(R.layout.layout_desc_single, null, false);
        TextView tvBullet = itemView_option.findViewById(R.id.tv_bullet);
        tvBullet.setTag(count);
        tvBullet.setText(desc);
        llDesc.addView(itemView_option);
    }


    @Override
    public int getItemCount() {
        // The count includes null loading entries.
        return this.itemsData.size();
    }

    /**
     * Unlike the request history holder, this holder attaches no listeners itself;
     * onBindViewHolder sets both of them.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_userimg)
        ImageView ivUserimg;
        @BindView(R.id.tv_request_title)
        TextView tvRequestTitle;
        @BindView(R.id.tv_request_desc1)
        TextView tvRequestDesc1;
        @BindView(R.id.tv_appnt_date)
        TextView tvAppntDate;
        @BindView(R.id.tv_appnt_time)
        TextView tvAppntTime;
        @BindView(R.id.tv_request_status)
        TextView tvRequestStatus;
        @BindView(R.id.tv_appnt_fee)
        TextView tvAppntFee;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.ll_req_desc_detail)
        LinearLayout llReqDesc;
        @BindView(R.id.swipe_layout_1)
        SwipeRevealLayout swipeLayout;

        public HistoryViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding class.
            ButterKnife.bind(this, view);


        }
    }
}
