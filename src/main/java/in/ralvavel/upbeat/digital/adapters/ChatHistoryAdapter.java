/*
 * Shows the chat history as one row per conversation, with null entries as a loading row. The host
 * appends pages through updateRecyclerView. Binding fills the name, last message, local time and
 * avatar, and a tap opens the conversation. Which detail screen opens depends on the host
 * activity's class, so the same adapter serves both history lists.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.ralvavel.upbeat.digital.ChatDetailActivity;
import in.ralvavel.upbeat.digital.ChatRequestorDetailActivity;
import in.ralvavel.upbeat.digital.ChatRequestorHistoryListActivity;
import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.datamodel.ChatHistoryListData;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.utils.AppConstants;
import in.ralvavel.upbeat.digital.utils.AppUtils;

import java.util.ArrayList;

/** One row per chat partner with the last message (null = loading row); a row opens the conversation on the host's channel. */
public class ChatHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    public ArrayList<ChatHistoryListData.ChatList> itemsData;
    public OnLoadMoreListener mOnLoadMoreListener;

    public ChatHistoryAdapter(Activity activity, ArrayList<ChatHistoryListData.ChatList> itemsData) {
        this.activity = activity;
        this.itemsData = itemsData;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /** Appends a page. */
    public void updateRecyclerView(Context context, ArrayList<ChatHistoryListData.ChatList> rows) {
        // Adds the page after the existing rows, including a null loading row if the host left one
        // in place. The list is the same object the host passed to the constructor.
        itemsData.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks a null entry as the loading row; 0 marks a chat row.
        return itemsData.get(position) == null ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(viewType == 1 ? R.layout.layout_loading_item : R.layout.adapter_chat_history, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ChatHistoryListData.ChatList chat = itemsData.get(position);
        // The loading row has nothing to bind.
        if (chat == null) return;
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_username)).setText(chat.getUsername());
        ((TextView) row.findViewById(R.id.tv_last_msg)).setText(chat.getContent());
        ((TextView) row.findViewById(R.id.tv_msg_time)).setText(ChatDetailAdapterNew.localTime(chat.getChatUtcTime(), "dd-MMM-yyyy hh:mm aa"));
        // The avatar name is appended to a fixed base; the placeholder covers both loading and
        // failure.
        Picasso.with(activity).load("https://media.example/app/" + chat.getProfileImg()).placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder).into((ImageView) row.findViewById(R.id.iv_user_img));
        row.setOnClickListener(v -> {
            // ChatRequestorHistoryListActivity opens ChatRequestorDetailActivity; every other host
            // opens ChatDetailActivity.
            Intent intent = new Intent(activity, activity instanceof ChatRequestorHistoryListActivity ? ChatRequestorDetailActivity.class : ChatDetailActivity.class);
            // Three extras identify the partner to the detail screen: the user id as chatFrom, the
            // name and the image.
            intent.putExtra(AppConstants.chatFrom, chat.getUserId());
            intent.putExtra(AppConstants.chatUsername, chat.getUsername());
            intent.putExtra(AppConstants.chatImg, chat.getProfileImg());
            AppUtils.appStartIntent(activity, intent);
        });
    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }
}
