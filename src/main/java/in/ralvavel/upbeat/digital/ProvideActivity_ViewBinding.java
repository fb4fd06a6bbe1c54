/*
 * Connects ProvideActivity's annotated fields to the views in its layout and sends fab clicks to
 * onViewClicked. unbind undoes both and throws if it is called a second time.
 */
package in.ralvavel.upbeat.digital;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProvideActivity_ViewBinding implements Unbinder {
  private ProvideActivity target;

  private View fabProviderClickView;

  public ProvideActivity_ViewBinding(ProvideActivity target) {
    // Searches the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ProvideActivity_ViewBinding(final ProvideActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type, naming the field in the message.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rvProvidersList = Utils.findRequiredViewAsType(source, R.id.rv_providers_list, "field 'rvProvidersList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_provider, "field 'fabProvider' and method 'onViewClicked'");
    target.fabProvider = Utils.castView(view, R.id.fab_provider, "field 'fabProvider'", FloatingActionButton.class);
    fabProviderClickView = view;
    // The debouncing listener merges rapid repeat taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProvideActivity target = this.target;
    // target is cleared before the fields, so a second unbind hits this check instead of releasing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.rvProvidersList = null;
    target.fabProvider = null;

    // The saved view reference lets the listener be removed after the target field has been set to
    // null.
    fabProviderClickView.setOnClickListener(null);
    fabProviderClickView = null;
  }
}
