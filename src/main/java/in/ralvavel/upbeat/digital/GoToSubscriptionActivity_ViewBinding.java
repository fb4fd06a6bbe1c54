/*
 * Finds the reason text and the see-plans button in the activity's layout, stores them on its
 * fields, and routes button clicks to onViewClicked. unbind nulls both fields and removes the
 * listener, and fails if called a second time.
 */
package in.ralvavel.upbeat.digital;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds GoToSubscriptionActivity's reason text and its button, which goes to onViewClicked. */
public class GoToSubscriptionActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private GoToSubscriptionActivity target;

  /**
   * The button kept here as well, so unbind can still remove its listener after the activity's
   * field is nulled.
   */
  private View btnSeePlansView;

  @UiThread
  public GoToSubscriptionActivity_ViewBinding(GoToSubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoToSubscriptionActivity_ViewBinding(final GoToSubscriptionActivity target, View source) {
    this.target = target;

    View view;
    target.tvSubsReason = Utils.findRequiredViewAsType(source, R.id.tv_subs_reason, "field 'tvSubsReason'", TextView.class);
    // The view is looked up first and cast afterwards, so a missing id and a wrong type each raise
    // an error naming the field and method.
    view = Utils.findRequiredView(source, R.id.btn_see_plans, "field 'btnSeePlans' and method 'onViewClicked'");
    target.btnSeePlans = Utils.castView(view, R.id.btn_see_plans, "field 'btnSeePlans'", Button.class);
    btnSeePlansView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one is handled,
    // so a double tap does not open the plans twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GoToSubscriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubsReason = null;
    target.btnSeePlans = null;

    btnSeePlansView.setOnClickListener(null);
    btnSeePlansView = null;
  }
}
