/*
 * Generated ButterKnife binding that stores the category list and the floating button in the
 * fragment and routes button clicks to onViewClicked. The button view is also kept here so unbind
 * can detach its listener after the fragment's field is nulled.
 */
package in.ralvavel.upbeat.digital.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  private View fabProviderView;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.rvCategorylist = Utils.findRequiredViewAsType(source, R.id.rv_categorylist, "field 'rvCategorylist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_provider, "field 'fabProvider' and method 'onViewClicked'");
    target.fabProvider = Utils.castView(view, R.id.fab_provider, "field 'fabProvider'", FloatingActionButton.class);
    fabProviderView = view;
    // Debouncing listener, so a rapid repeated click is not handled twice; it holds the fragment,
    // so removing it in unbind drops that reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategorylist = null;
    target.fabProvider = null;

    // Done after the fields are cleared, using the saved view since target.fabProvider is already
    // null.
    fabProviderView.setOnClickListener(null);
    fabProviderView = null;
  }
}
