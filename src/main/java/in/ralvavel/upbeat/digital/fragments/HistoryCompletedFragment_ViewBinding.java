/*
 * Binds the no-data label and the list RecyclerView of a HistoryCompletedFragment to their views,
 * failing at once if either id is missing or has the wrong type. unbind() nulls both fields and
 * throws on a second call, so onDestroyView calls it once per created view.
 */
package in.ralvavel.upbeat.digital.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.R;

public class HistoryCompletedFragment_ViewBinding implements Unbinder {
  private HistoryCompletedFragment target;

  @UiThread
  public HistoryCompletedFragment_ViewBinding(HistoryCompletedFragment target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data_available, "field 'tvNoData'", TextView.class);
    target.rvRequestsList = Utils.findRequiredViewAsType(source, R.id.rv_hist_pending_list, "field 'rvRequestsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryCompletedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.rvRequestsList = null;
  }
}
