/*
 * Wires the six views of one answer-comment row into an
 * AnswerCommentsAdapter.AnswerCommentsViewHolder and later detaches them. The constructor finds
 * each view by id inside the source view and stores it in the matching holder field. unbind nulls
 * those same fields. The target field is the only state; it links the two steps and lets each
 * binding be cleared only once.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.viewwidgets.CircleImageView;

public class AnswerCommentsAdapter$AnswerCommentsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; non-null while the bindings are live and set to null by
   * unbind.
   */
  private AnswerCommentsAdapter.AnswerCommentsViewHolder target;

  @UiThread
  public AnswerCommentsAdapter$AnswerCommentsViewHolder_ViewBinding(AnswerCommentsAdapter.AnswerCommentsViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when a required view is absent from the row layout, so
    // each of these six ids must exist in it.
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvShowMoreReplies = Utils.findRequiredViewAsType(source, R.id.tv_show_more_replies, "field 'tvShowMoreReplies'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCommentsAdapter.AnswerCommentsViewHolder target = this.target;
    // A second unbind on the same binding lands here, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.ivUserImg = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvComments = null;
    target.tvReply = null;
    target.tvShowMoreReplies = null;
  }
}
