package in.ralvavel.upbeat.digital.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import in.ralvavel.upbeat.digital.datamodel.ChatHistoryListData;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;

import java.util.ArrayList;

/** Shell: the rows of ChatHistoryListActivity (one per chat partner); comes with the chat issue. Shows nothing yet. */
public class ChatHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ChatHistoryListData.ChatList> itemsData;
    public OnLoadMoreListener mOnLoadMoreListener;

    public ChatHistoryAdapter(Activity activity, ArrayList<ChatHistoryListData.ChatList> itemsData) {
        this.itemsData = itemsData;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    public void updateRecyclerView(Context context, ArrayList<ChatHistoryListData.ChatList> rows) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("shell");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
