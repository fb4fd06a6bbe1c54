/*
 * Connects SearchResultActivity's no-data text and its request and provider lists to the layout by
 * id, with no click listeners. unbind sets those three fields back to null and throws
 * IllegalStateException on a second call.
 */
package in.ralvavel.upbeat.digital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rvSearchRequestList = Utils.findRequiredViewAsType(source, R.id.rv_search_request_list, "field 'rvSearchRequestList'", RecyclerView.class);
    target.rvSearchProviderList = Utils.findRequiredViewAsType(source, R.id.rv_search_provider_list, "field 'rvSearchProviderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.rvSearchRequestList = null;
    target.rvSearchProviderList = null;
  }
}
