/*
 * Binds ShowMoreCommentsActivity's comment row, replies list and reply box from a view tree into
 * its fields, and routes the send button to onViewClicked. unbind undoes both. The button view is
 * kept so that unbind can detach its listener.
 */
package in.ralvavel.upbeat.digital;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.viewwidgets.CircleImageView;

/** Binds the comment's row, the replies list and the reply box; the send button goes to onViewClicked. */
public class ShowMoreCommentsActivity_ViewBinding implements Unbinder {
  private ShowMoreCommentsActivity target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View btnSendReplyView;

  @UiThread
  public ShowMoreCommentsActivity_ViewBinding(ShowMoreCommentsActivity target) {
    // Defaults to the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowMoreCommentsActivity_ViewBinding(final ShowMoreCommentsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all seven views plus the send button.
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.rvReplies = Utils.findRequiredViewAsType(source, R.id.rv_replies, "field 'rvReplies'", RecyclerView.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_reply, "method 'onViewClicked'");
    btnSendReplyView = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until the main
    // thread has run again, so a burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShowMoreCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.ivUserImg = null;
    target.tvUsername = null;
    target.tvComments = null;
    target.tvTime = null;
    target.tvReply = null;
    target.rvReplies = null;
    target.etReply = null;

    // Removing the listener drops the button's reference back to the activity.
    btnSendReplyView.setOnClickListener(null);
    btnSendReplyView = null;
  }
}
