/*
 * Binds MyRequestListActivity's no-data text and request list from its window's view tree, and
 * clears both references on unbind. The one-argument constructor searches the window's decor view,
 * so it must run after setContentView, or the required lookups fail.
 */
package in.ralvavel.upbeat.digital;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyRequestListActivity_ViewBinding implements Unbinder {
  private MyRequestListActivity target;

  public MyRequestListActivity_ViewBinding(MyRequestListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRequestListActivity_ViewBinding(MyRequestListActivity target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rvMyRequestList = Utils.findRequiredViewAsType(source, R.id.rv_my_request_list, "field 'rvMyRequestList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyRequestListActivity target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.rvMyRequestList = null;
  }
}
