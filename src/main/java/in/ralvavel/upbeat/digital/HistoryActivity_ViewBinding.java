/*
 * Finds the tab strip and the history pager in the activity's layout and stores them on its
 * fields. unbind nulls them and fails if called a second time. No click handlers are bound, so
 * there are no listeners to remove.
 */
package in.ralvavel.upbeat.digital;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    // Binding fails at once if either id is missing from the layout or has another type.
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
    target.historyViewPager = Utils.findRequiredViewAsType(source, R.id.vp_history, "field 'historyViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabs = null;
    target.historyViewPager = null;
  }
}
