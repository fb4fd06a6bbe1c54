/*
 * Feeds a RecyclerView with request history rows held in itemsData, where a null entry is drawn as
 * a loading row and every other entry as a list_item_request card. onCreateViewHolder picks the
 * layout from getItemViewType. onBindViewHolder fills a HistoryViewHolder with the title, up to
 * three description lines, a circular image, the date, time and fee. A tap on the card opens
 * HistoryDetailActivity for that row. Language texts and the accent colour come from the
 * HistoryActivity passed in, and updateRecyclerView appends further rows to the same list.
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

import in.ralvavel.upbeat.digital.HistoryActivity;
import in.ralvavel.upbeat.digital.HistoryDetailActivity;
import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.datamodel.HistoryListData;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.viewwidgets.CircleTransform;
import in.ralvavel.upbeat.digital.viewwidgets.SwipeRevealLayout;

import java.util.ArrayList;

import org.json.JSONArray;

public class HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed unchanged as the "ViewType" extra to HistoryDetailActivity on each card tap. It is
     * separate from the RecyclerView view type that getItemViewType returns.
     */
    public int viewType ;
    /**
     * The constructor replaces this with the caller's list, so the adapter and the caller share
     * one list and both see the rows that updateRecyclerView appends.
     */
    public ArrayList<HistoryListData.RequestList> itemsData = new ArrayList<>();
    Context mContext;
    HistoryActivity mActivity;
    /**
     * Default instance that the constructor replaces with the activity's requestAndProviderList.
     * Binding reads the appointment label from it.
     */
    LanguageModel.Request_and_provider_list request_and_provider_list = new LanguageModel().new Request_and_provider_list();

    //flags for setting ViewHolder's layout view
    private int SELF = 1;
    /**
     * getItemViewType returns this for null rows. Any other value makes onCreateViewHolder build a
     * history card.
     */
    private int LOADING = 2;
    // for load more
    public OnLoadMoreListener mOnLoadMoreListener;

    public HistoryListAdapter(HistoryActivity activity, Context context, ArrayList<HistoryListData.RequestList> data, int viewType) {
        this.mActivity = activity;
        this.mContext = context;
        this.itemsData = data;
        this.viewType = viewType;

        // The activity's field is read only once, here. If the activity later assigns a new object
        // to that field, this adapter keeps the old one.
        this.request_and_provider_list = activity.requestAndProviderList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // set ViewHolder's layout. viewType:- 1 for self layout and viewType:- 2 for loading layout
        if (viewType == LOADING) {
            // Loading rows inflate with mContext, while history rows use the parent's context.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else {
            // inflate layout view from xml
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_request, parent, false);
            return new HistoryViewHolder(view);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks the loading row. For example, a list [a, b, null] yields SELF,
        // SELF, LOADING. The position must be below getItemCount, or get throws.
        if (itemsData.get(position) == null) {
            return LOADING;
        }
        return SELF;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }


    /**
     * Only history holders are filled; loading holders keep their inflated content. Each field is
     * set on every bind because a recycled holder still shows the previous row's text and
     * visibility.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HistoryViewHolder) {
            final HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            historyViewHolder.tvRequestTitle.setText(AppUtils.cleanString(mContext, itemsData.get(position).getTitle()));
            // All three description lines start hidden on every bind. INVISIBLE, unlike GONE,
            // keeps the space these lines take in the layout.
            historyViewHolder.tvRequestDesc1.setVisibility(View.INVISIBLE);
            historyViewHolder.tvRequestDesc2.setVisibility(View.INVISIBLE);
            historyViewHolder.tvRequestDesc3.setVisibility(View.INVISIBLE);
            try {
                JSONArray jsonArray = new JSONArray(itemsData.get(position).getDescription());
                if(jsonArray.length()==1)
                {
                    historyViewHolder.tvRequestDesc1.setText(AppUtils.cleanString(mContext, jsonArray.getString(0)));
                    if(!AppUtils.cleanString(mContext, jsonArray.getString(0)).isEmpty()) {
                        historyViewHolder.tvRequestDesc1.setVisibility(View.VISIBLE);
                    }
                }
                else if(jsonArray.length()==2)
                {
                    historyViewHolder.tvRequestDesc1.setText(AppUtils.cleanString(mContext, jsonArray.getString(0)));
                    if(!AppUtils.cleanString(mContext, jsonArray.getString(0)).isEmpty()) {
                        historyViewHolder.tvRequestDesc1.setVisibility(View.VISIBLE);
                    }
                    historyViewHolder.tvRequestDesc2.setText(AppUtils.cleanString(mContext, jsonArray.getString(1)));
                    if(!AppUtils.cleanString(mContext, jsonArray.getString(1)).isEmpty()) {
                        historyViewHolder.tvRequestDesc2.setVisibility(View.VISIBLE);
                    }
                }
                else if(jsonArray.length()>=3)
                {
                    historyViewHolder.tvRequestDesc1.setText(AppUtils.cleanString(mContext, jsonArray.getString(0)));
                    if(!AppUtils.cleanString(mContext, jsonArray.getString(0)).isEmpty()) {
                        historyViewHolder.tvRequestDesc1.setVisibility(View.VISIBLE);
                    }
                    historyViewHolder.tvRequestDesc2.setText(AppUtils.cleanString(mContext, jsonArray.getString(1)));
                    if(!AppUtils.cleanString(mContext, jsonArray.getString(1)).isEmpty()) {
                        historyViewHolder.tvRequestDesc2.setVisibility(View.VISIBLE);
                    }
                    historyViewHolder.tvRequestDesc3.setText(AppUtils.cleanString(mContext, jsonArray.getString(2)));
                    if(!AppUtils.cleanString(mContext, jsonArray.getString(2)).isEmpty()) {
                        historyViewHolder.tvRequestDesc3.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                // A malformed description, or a failure part way through, is only logged. Lines
                // made visible before the failure stay visible, and the rest stay hidden.
                e.printStackTrace();
            }
            // The row's image name is appended to a fixed base URL. Picasso shows ic_pic_view
            // while loading and on error and crops the image through CircleTransform. Loading into
            // a recycled ImageView replaces the request made for the earlier row.
            String imgUrl = "https://images.example/app/"+ itemsData.get(position).getRequestImage();
            Picasso.with(mContext)
                    .load(imgUrl)
                    .placeholder(R.drawable.ic_pic_view)
                    .transform(new CircleTransform())
                    .error(R.drawable.ic_pic_view)
                    .into(historyViewHolder.ivUserimg);
            historyViewHolder.tvAppntDate.setText(AppUtils.cleanString(mContext, itemsData.get(position).getRequestDate()));
            historyViewHolder.tvAppntTime.setText(AppUtils.cleanString(mContext, itemsData.get(position).getRequestTime()));
            // The currency code and amount are joined with one space before cleaning, so "USD" and
            // "250" give "USD 250".
            historyViewHolder.tvAppntFee.setText(AppUtils.cleanString(mContext, itemsData.get(position).getCurrencyCode()+" "+itemsData.get(position).getAmount()));
            historyViewHolder.swipeLayout.setLockDrag(true);

            try {
                // The appointment label is built from the language text, with R.string.txt_appnt
                // passed alongside it. Any exception is swallowed, which leaves whatever text the
                // view already had.
                historyViewHolder.tvTxtAppnt.setText(AppUtils.cleanLangStr(mContext, request_and_provider_list.getLg6_appointment(), R.string.txt_appnt));
            } catch (Exception e) {
            }
            // The fee text takes the activity's appColor on every bind.
            historyViewHolder.tvAppntFee.setTextColor(mActivity.appColor);

        }
    }


    /**
     * Appends rather than replaces: with 10 rows shown and 10 new ones, getItemCount becomes 20.
     * Because itemsData is the caller's list, that list grows too. The context passed here is used
     * for all later inflation, image loads and intents, and notifyDataSetChanged redraws every
     * row.
     */
    public void updateRecyclerView(Context context, ArrayList<HistoryListData.RequestList> newitems) {
        this.mContext = context;
        this.itemsData.addAll(newitems);
        notifyDataSetChanged();
    }

    // adds a single bullet row with the given description text
    private synchronized void addDescView(LinearLayout llDesc, int count, String desc) {
        // Inflates one bullet row with no parent, stores count as the bullet's tag, sets its text
        // and appends it to llDesc. The method is synchronized on the adapter instance.
        View itemView_option = LayoutInflater.from(mContext).inflate(R.layout.layout_desc_single, null, false);
        TextView tvBullet = itemView_option.findViewById(R.id.tv_bullet);
        tvBullet.setTag(count);
        tvBullet.setText(desc);
        llDesc.addView(itemView_option);
    }


    @Override
    public int getItemCount() {
        // The count includes null loading entries, because they are list elements.
        return this.itemsData.size();
    }

    /**
     * This is an inner class rather than a static one, so its click handler reads the adapter's
     * current itemsData, mContext and viewType.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_userimg)
        ImageView ivUserimg;
        @BindView(R.id.tv_request_title)
        TextView tvRequestTitle;
        @BindView(R.id.tv_request_desc1)
        TextView tvRequestDesc1;
        @BindView(R.id.tv_request_desc2)
        TextView tvRequestDesc2;
        @BindView(R.id.tv_request_desc3)
        TextView tvRequestDesc3;
        @BindView(R.id.tv_txt_appnt)
        TextView tvTxtAppnt;
        @BindView(R.id.tv_appnt_date)
        TextView tvAppntDate;
        @BindView(R.id.tv_appnt_time)
        TextView tvAppntTime;
        @BindView(R.id.tv_appnt_fee)
        TextView tvAppntFee;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.ll_req_desc_detail)
        LinearLayout llReqDesc;
        @BindView(R.id.swipe_layout_1)
        SwipeRevealLayout swipeLayout;

        /**
         * The click reads the position at click time, so it follows inserts and removals.
         * getAdapterPosition returns RecyclerView.NO_POSITION while a data change is not yet laid
         * out; such a click is ignored.
         */
        public HistoryViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding class. This must run before
            // cardView is used on the next statement.
            ButterKnife.bind(this, view);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // The row object goes into the "RequestData" extra, together with the
                    // adapter's viewType.
                    HistoryListData.RequestList historyListData = itemsData.get(position);
                    Intent intent = new Intent(mContext, HistoryDetailActivity.class);
                    intent.putExtra("ViewType", viewType);
                    intent.putExtra("RequestData",   historyListData);
                    AppUtils.appStartIntent(mContext, intent);

                }
            });

        }
    }
}
