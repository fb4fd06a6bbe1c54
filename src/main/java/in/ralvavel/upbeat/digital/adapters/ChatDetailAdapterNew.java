package in.ralvavel.upbeat.digital.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import in.ralvavel.upbeat.digital.datamodel.ListItem;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;

import java.util.ArrayList;

/** Shell: a conversation, date headers (DateItem) and messages (GeneralItem); comes with the chat issue. Shows nothing yet. */
public class ChatDetailAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ListItem> itemsData;
    public OnLoadMoreListener mOnLoadMoreListener;

    public ChatDetailAdapterNew(Activity activity, ArrayList<ListItem> itemsData) {
        this.itemsData = itemsData;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    public void updateRecyclerView(Context context, ArrayList<ListItem> rows) {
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
