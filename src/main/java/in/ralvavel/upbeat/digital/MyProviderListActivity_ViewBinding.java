/*
 * Links the activity's tvNoData and rvMyProviderList fields to the views with ids tv_no_data and
 * rv_my_provider_list, and sets them back to null on unbind.
 */
package in.ralvavel.upbeat.digital;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyProviderListActivity_ViewBinding implements Unbinder {
  private MyProviderListActivity target;

  public MyProviderListActivity_ViewBinding(MyProviderListActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyProviderListActivity_ViewBinding(MyProviderListActivity target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rvMyProviderList = Utils.findRequiredViewAsType(source, R.id.rv_my_provider_list, "field 'rvMyProviderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyProviderListActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.rvMyProviderList = null;
  }
}
