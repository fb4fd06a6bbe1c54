/*
 * Fills the four view fields of a review row holder (user image, name, rating bar, comment text)
 * from the item view by id, and nulls them again on unbind.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.viewwidgets.CircleImageView;

public class ProviderReviewListAdapter$ProviderViewHolder_ViewBinding implements Unbinder {
  private ProviderReviewListAdapter.ProviderViewHolder target;

  public ProviderReviewListAdapter$ProviderViewHolder_ViewBinding(
      ProviderReviewListAdapter.ProviderViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another type, the call throws
    // and names the field in its message.
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.rbReviews = Utils.findRequiredViewAsType(source, R.id.rb_reviews, "field 'rbReviews'", RatingBar.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
  }

  @Override
  public void unbind() {
    ProviderReviewListAdapter.ProviderViewHolder target = this.target;
    // Refuses a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImg = null;
    target.tvUsername = null;
    target.rbReviews = null;
    target.tvComments = null;
  }
}
