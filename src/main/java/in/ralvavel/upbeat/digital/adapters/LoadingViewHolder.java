/*
 * Only passes its view to the base holder; it keeps no fields and binds no data.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** The spinner row (layout_loading_item) shown while a list's next page loads. */
public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
