/*
 * Generated ButterKnife binding for the history fragment: it looks up the no-data text and the
 * list by id and stores them in the fragment's fields, and unbind clears them once, throwing on a
 * second call.
 */
package in.ralvavel.upbeat.digital.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.R;

public class BookingMyProvidersHistoryFragment_ViewBinding implements Unbinder {
    private BookingMyProvidersHistoryFragment target;

    public BookingMyProvidersHistoryFragment_ViewBinding(BookingMyProvidersHistoryFragment target,
                                                        View source) {
        this.target = target;

        // Required lookups throw when the id is missing or the view has the wrong type.
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data_available, "field 'tvNoData'", TextView.class);
        target.rvRequestsList = Utils.findRequiredViewAsType(source, R.id.rv_hist_pending_list, "field 'rvRequestsList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BookingMyProvidersHistoryFragment target = this.target;
        // Guards against unbinding twice; target is nulled before the fields so this check catches
        // any repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoData = null;
        target.rvRequestsList = null;
    }
}
