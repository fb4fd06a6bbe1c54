package in.ralvavel.upbeat.digital.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import in.ralvavel.upbeat.digital.datamodel.ProvAvailData;

import java.util.ArrayList;

/** Shell: the weekly availability rows of the provider form (switch_select, tv_from_time, tv_to_time); comes with the providers issue. Shows nothing yet. */
public class ProviderAvailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ProviderAvailAdapter(Activity activity, ArrayList<ProvAvailData> itemsData, int viewType) {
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
