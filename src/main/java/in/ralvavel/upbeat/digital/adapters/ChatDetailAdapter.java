/*
 * Shows a chat conversation in a RecyclerView. getItemViewType marks a null entry as LOADING, an
 * entry whose sender equals the stored user id as SELF, and any other entry as OTHER.
 * onCreateViewHolder inflates adapter_from_msg for SELF, adapter_to_msg for other messages and a
 * loading row for LOADING. onBindViewHolder adds a date header, converts the UTC send time to the
 * device time zone, hides empty messages and runs slide-in animations. updateRecyclerView puts
 * each older page in front of the shared itemsData list and also files every message into hashMap
 * by date.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.datamodel.ChatDetailListData;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class ChatDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes, chosen by getItemViewType and tested in onCreateViewHolder.
     */
    private int SELF = 1;
    private int OTHER = 2;
    private int LOADING = 3;
    private int lastLeftPosition = -1;
    private int lastRightPosition = -1;


    Context mContext = null;
    /**
     * The constructor stores the caller's list object itself, so changes made by
     * updateRecyclerView are visible to the caller.
     */
    public ArrayList<ChatDetailListData.ChatList> itemsData = new ArrayList<>();

    public ChatDetailAdapter(Context context,ArrayList<ChatDetailListData.ChatList> itemsData ) {
        this.mContext = context;
        this.itemsData = itemsData;
    }

    public OnLoadMoreListener mOnLoadMoreListener;
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == SELF) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_from_msg, parent, false);
            return new ChatDetailViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_to_msg, parent, false);
            return new ChatDetailViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof ChatDetailViewHolder) {

            // The header also counts as a new date at position 0 and right after a null loading
            // entry. With dates A, A, B, headers appear only on rows 0 and 2. The else branch
            // hides the header so recycled rows don't keep an old one.
            ChatDetailViewHolder itemViewHolder = (ChatDetailViewHolder) holder;

            // Show Date on the first message of each date
            if (position == 0 || itemsData.get(position - 1) == null || !itemsData.get(position - 1).getDate().equals(itemsData.get(position).getDate())) {
                itemViewHolder.tvDate.setText(AppUtils.formatDateToApp(itemsData.get(position).getDate()));
                itemViewHolder.tvDate.setVisibility(View.VISIBLE);
            } else itemViewHolder.tvDate.setVisibility(View.GONE);


            // getChatUtcTime must not return null here, because isEmpty() is called on it
            // directly. An empty time hides the time view.
            if (!itemsData.get(position).getChatUtcTime().isEmpty()) {
                itemViewHolder.tvFromMsgTime.setVisibility(View.VISIBLE);
                String str_date = itemsData.get(position).getChatUtcTime();
                // The stored time is parsed as UTC, and outputFormat uses the device's default
                // zone. For example, 14:05:00 UTC shows as 07:35 PM on a device at UTC+05:30.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String outputPattern = "dd-MMM-yyyy hh:mm aa";
                try {
                    SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date dateObject = format.parse(str_date);
                    format.setTimeZone(TimeZone.getDefault());
                    String date = outputFormat.format(dateObject);

                    itemViewHolder.tvFromMsgTime.setText(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Only rows with a time start the right slide. The left slide at the end of this
                // method then starts on the same view.
                setAnimationRight(itemViewHolder.itemView, position);
            } else {
                itemViewHolder.tvFromMsgTime.setVisibility(View.GONE);
            }

            // An empty message hides the whole row, but the row still keeps its adapter position.
            if (!itemsData.get(position).getContent().isEmpty()) {
                itemViewHolder.tvFromMsg.setText(itemsData.get(position).getContent());
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
            setAnimationLeft(itemViewHolder.itemView, position);
        }
    }

    /**
     * Loads the app's own slide_in_left animation and records the position.
     */
    private void setAnimationLeft(View viewToAnimate, int position) {
        Animation slide_in_left = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left);
        viewToAnimate.startAnimation(slide_in_left);
        lastLeftPosition = position;
    }

    /**
     * Loads the app's slide_in_right animation and records the position.
     */
    private void setAnimationRight(View viewToAnimate, int position) {
        Animation slide_in_right = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_right);
        viewToAnimate.startAnimation(slide_in_right);
        lastRightPosition = position;
    }

    /**
     * The sender text is compared with the int user id turned into a string. A user id of 42
     * matches a sender of "42" but not "042".
     */
    @Override
    public int getItemViewType(int position) {
        if (itemsData.get(position) == null)
            return LOADING;
        else if (itemsData.get(position).getChatFrom().equals(String.valueOf(PreferenceStorage.getIntKey("user_id"))))
            return SELF;
        else
            return OTHER;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return (itemsData == null) ? 0 : itemsData.size();
    }

    ArrayList<ChatDetailListData.ChatList> tempData;
    /**
     * Messages grouped by their getDate value.
     */
    HashMap<String, ArrayList<ChatDetailListData.ChatList>> hashMap = new HashMap<>();

    String key = "";

    /**
     * Also replaces mContext. Each message is added to hashMap under its date, and lists for the
     * same date keep growing across calls. The page is then inserted at index 0, so existing rows
     * [m3, m4] plus page [m1, m2] become [m1, m2, m3, m4], followed by a full redraw.
     */
    public void updateRecyclerView(Context context, ArrayList<ChatDetailListData.ChatList> pageItems) {
        this.mContext = context;

        for (int i = 0; i < pageItems.size(); i++) {
            if (hashMap.containsKey(pageItems.get(i).getDate())) {
                hashMap.get(pageItems.get(i).getDate()).add(pageItems.get(i));
            } else {
                ArrayList<ChatDetailListData.ChatList> dateList = new ArrayList<>();
                dateList.add(pageItems.get(i));
                hashMap.put(pageItems.get(i).getDate(), dateList);
            }
        }

        itemsData.addAll(0, pageItems);
        notifyDataSetChanged();

    }

    /**
     * Holds the progress bar of the loading row, found by id progressBar1.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Used for both message layouts, so both must define these three ids.
     */
    static class ChatDetailViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_from_msg)
        TextView tvFromMsg;
        @BindView(R.id.tv_from_msg_time)
        TextView tvFromMsgTime;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public ChatDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields, which onBindViewHolder needs before it runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
