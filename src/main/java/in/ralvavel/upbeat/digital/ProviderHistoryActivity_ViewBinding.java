/*
 * Fills a ProviderHistoryActivity's tab layout, view pager and floating action button fields by id
 * lookup in the given view tree, and clears them in unbind. The one-argument constructor searches
 * the window's decor view. unbind can run only once, since it nulls target and throws on a second
 * call.
 */
package in.ralvavel.upbeat.digital;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProviderHistoryActivity_ViewBinding implements Unbinder {
  private ProviderHistoryActivity target;

  public ProviderHistoryActivity_ViewBinding(ProviderHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProviderHistoryActivity_ViewBinding(ProviderHistoryActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the requested class, so the
    // layout must contain all three.
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
    target.historyViewPager = Utils.findRequiredViewAsType(source, R.id.vp_history, "field 'historyViewPager'", ViewPager.class);
    target.fabHistList = Utils.findRequiredViewAsType(source, R.id.fab_hist_list, "field 'fabHistList'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ProviderHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabs = null;
    target.historyViewPager = null;
    target.fabHistList = null;
  }
}
