/*
 * Binds the review list RecyclerView into ProviderReviewListActivity.rvReviewList by id and clears
 * that field in unbind. ButterKnife.bind in the activity's onCreate creates this binding. unbind
 * runs once and throws if called again.
 */
package in.ralvavel.upbeat.digital;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProviderReviewListActivity_ViewBinding implements Unbinder {
  private ProviderReviewListActivity target;

  public ProviderReviewListActivity_ViewBinding(ProviderReviewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProviderReviewListActivity_ViewBinding(ProviderReviewListActivity target, View source) {
    this.target = target;

    // The lookup fails if rv_reviewlist is missing from the layout or is not a RecyclerView.
    target.rvReviewList = Utils.findRequiredViewAsType(source, R.id.rv_reviewlist, "field 'rvReviewList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProviderReviewListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReviewList = null;
  }
}
