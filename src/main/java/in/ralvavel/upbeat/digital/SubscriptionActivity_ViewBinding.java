/*
 * Finds SubscriptionActivity's plan RecyclerView in a view tree, assigns it to rvPlans, and clears
 * it on unbind.
 */
package in.ralvavel.upbeat.digital;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds SubscriptionActivity's plan list. */
public class SubscriptionActivity_ViewBinding implements Unbinder {
  private SubscriptionActivity target;

  @UiThread
  public SubscriptionActivity_ViewBinding(SubscriptionActivity target) {
    // Defaults to the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionActivity_ViewBinding(SubscriptionActivity target, View source) {
    this.target = target;

    // Throws if rv_plans is missing or is not a RecyclerView.
    target.rvPlans = Utils.findRequiredViewAsType(source, R.id.rv_plans, "field 'rvPlans'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubscriptionActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlans = null;
  }
}
