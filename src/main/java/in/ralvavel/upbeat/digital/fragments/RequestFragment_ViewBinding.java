/*
 * Binds the fragment's two text and list views and its floating button, and sends button clicks to
 * onViewClicked. unbind clears all of them and may run only once per binding.
 */
package in.ralvavel.upbeat.digital.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.R;

public class RequestFragment_ViewBinding implements Unbinder {
  private RequestFragment target;

  private View fabRequestView;

  @UiThread
  public RequestFragment_ViewBinding(final RequestFragment target, View source) {
    this.target = target;

    View view;
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rvRequestsList = Utils.findRequiredViewAsType(source, R.id.rv_requests_list, "field 'rvRequestsList'", RecyclerView.class);
    // findRequiredView throws if the layout has no view with this id. The one view serves both as
    // the field and as the click target.
    view = Utils.findRequiredView(source, R.id.fab_request, "field 'fabRequest' and method 'onViewClicked'");
    target.fabRequest = Utils.castView(view, R.id.fab_request, "field 'fabRequest'", FloatingActionButton.class);
    fabRequestView = view;
    // The debouncing listener drops extra clicks that arrive while one click is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestFragment target = this.target;
    // A second unbind throws, so each bind must be matched by exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.rvRequestsList = null;
    target.fabRequest = null;

    // Removing the listener stops the view from holding a reference to the fragment.
    fabRequestView.setOnClickListener(null);
    fabRequestView = null;
  }
}
