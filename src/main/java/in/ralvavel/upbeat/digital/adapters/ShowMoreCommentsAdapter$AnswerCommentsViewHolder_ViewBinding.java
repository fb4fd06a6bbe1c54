/*
 * Binds the five views of one reply row into ShowMoreCommentsAdapter.AnswerCommentsViewHolder and
 * clears them again. The constructor looks each view up by id in the row and casts it to the
 * field's type, and unbind nulls the same fields and refuses a second call. ButterKnife.bind in
 * the holder's constructor finds this class by its name, so the holder's fields and this class
 * must change together.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.viewwidgets.CircleImageView;

public class ShowMoreCommentsAdapter$AnswerCommentsViewHolder_ViewBinding implements Unbinder {
  private ShowMoreCommentsAdapter.AnswerCommentsViewHolder target;

  @UiThread
  public ShowMoreCommentsAdapter$AnswerCommentsViewHolder_ViewBinding(
      ShowMoreCommentsAdapter.AnswerCommentsViewHolder target, View source) {
    this.target = target;

    // The view with this id must be a CircleImageView, not just any ImageView, or the lookup
    // throws.
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowMoreCommentsAdapter.AnswerCommentsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImg = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvComments = null;
    target.tvReply = null;
  }
}
