/*
 * Renders one conversation from a flat list of rows: date headers, messages, and null entries that
 * stand for a loading row. getItemViewType picks one of four kinds, onCreateViewHolder inflates a
 * layout for each kind, and onBindViewHolder fills date and message rows; loading rows need no
 * binding. The host swaps in a new list through updateRecyclerView. localTime converts server UTC
 * times for this adapter and for ChatHistoryAdapter.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.datamodel.ChatDetailListData;
import in.ralvavel.upbeat.digital.datamodel.DateItem;
import in.ralvavel.upbeat.digital.datamodel.GeneralItem;
import in.ralvavel.upbeat.digital.datamodel.ListItem;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

/** A conversation: date headers (DateItem), messages (GeneralItem; the user's own in adapter_from_msg, the partner's in adapter_to_msg), null = loading row. */
public class ChatDetailAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The kinds for own messages, partner messages and the loading row; date rows use
     * ListItem.TYPE_DATE as their kind.
     */
    private static final int SELF = 2, OTHER = 3, LOADING = 4;
    private final Activity activity;
    public ArrayList<ListItem> itemsData;
    public OnLoadMoreListener mOnLoadMoreListener;

    public ChatDetailAdapterNew(Activity activity, ArrayList<ListItem> itemsData) {
        this.activity = activity;
        this.itemsData = itemsData;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /** The host rebuilds the whole list on every change. */
    public void updateRecyclerView(Context context, ArrayList<ListItem> rows) {
        // The list is replaced, not merged, and notifyDataSetChanged redraws every row.
        itemsData = rows;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = itemsData.get(position);
        if (item == null) return LOADING;
        if (item.getType() == ListItem.TYPE_DATE) return ListItem.TYPE_DATE;
        // A message counts as the user's own when chatFrom equals the stored user_id written as a
        // string, so user_id 42 matches "42". Any other sender is OTHER.
        return ((GeneralItem) item).getChatList().getChatFrom().equals(String.valueOf(PreferenceStorage.getIntKey("user_id"))) ? SELF : OTHER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == LOADING ? R.layout.layout_loading_item : viewType == ListItem.TYPE_DATE ? R.layout.adapter_chat_date
                : viewType == SELF ? R.layout.adapter_from_msg : R.layout.adapter_to_msg;
        View view = LayoutInflater.from(activity).inflate(layout, parent, false);
        // Both message layouts go through ChatDetailAdapter's holder, so both must contain the
        // views it looks up. Date and loading rows use a plain holder.
        return viewType == SELF || viewType == OTHER ? new ChatDetailAdapter.ChatDetailViewHolder(view) : new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem item = itemsData.get(position);
        // A date row's root view is itself the TextView that gets the formatted date.
        if (item instanceof DateItem) {
            ((TextView) holder.itemView).setText(AppUtils.formatDateToApp(((DateItem) item).getDate()));
        } else if (item != null) {
            ChatDetailListData.ChatList chat = ((GeneralItem) item).getChatList();
            ChatDetailAdapter.ChatDetailViewHolder row = (ChatDetailAdapter.ChatDetailViewHolder) holder;
            row.tvFromMsg.setText(chat.getContent());
            // Own and partner messages are both bound through tvFromMsg and tvFromMsgTime.
            row.tvFromMsgTime.setText(localTime(chat.getChatUtcTime(), "hh:mm aa"));
        }
    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    /** A server UTC date-time (yyyy-MM-dd HH:mm:ss) in the device's zone and the given pattern; "" when it does not parse. */
    static String localTime(String utc, String pattern) {
        // Parsing uses UTC and the output formatter keeps the device's default zone, so 14:05:00
        // UTC with pattern hh:mm aa shows as 07:35 PM on a device at UTC+5:30. Locale.ENGLISH
        // keeps AM/PM and month names in English. A null or malformed value makes parse throw,
        // which the catch turns into "".
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(server.parse(utc));
        } catch (Exception e) {
            return "";
        }
    }
}
