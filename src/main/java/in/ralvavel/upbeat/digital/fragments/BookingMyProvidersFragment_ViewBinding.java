/*
 * Generated ButterKnife binding that looks up the no-data text and the list by id in the inflated
 * layout and writes them into the fragment's public fields; unbind nulls both and can run only
 * once.
 */
package in.ralvavel.upbeat.digital.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.R;

public class BookingMyProvidersFragment_ViewBinding implements Unbinder {
    private BookingMyProvidersFragment target;

    public BookingMyProvidersFragment_ViewBinding(BookingMyProvidersFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch surfaces at bind time.
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data_available, "field 'tvNoData'", TextView.class);
        target.rvRequestsList = Utils.findRequiredViewAsType(source, R.id.rv_hist_pending_list, "field 'rvRequestsList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BookingMyProvidersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoData = null;
        target.rvRequestsList = null;
    }
}
