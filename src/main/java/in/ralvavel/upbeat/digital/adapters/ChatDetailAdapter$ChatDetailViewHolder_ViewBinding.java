/*
 * Connects the three views of one chat message row to a ChatDetailAdapter.ChatDetailViewHolder and
 * clears them again. The constructor looks up each view by id in the source view, and unbind nulls
 * the fields. The target field tracks whether the bindings are still live.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.R;

public class ChatDetailAdapter$ChatDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that is filled in; unbind sets it to null.
   */
  private ChatDetailAdapter.ChatDetailViewHolder target;

  @UiThread
  public ChatDetailAdapter$ChatDetailViewHolder_ViewBinding(ChatDetailAdapter.ChatDetailViewHolder target,
      View source) {
    this.target = target;

    // Both message layouts must contain these three ids, because the lookups fail on a missing
    // view.
    target.tvFromMsg = Utils.findRequiredViewAsType(source, R.id.tv_from_msg, "field 'tvFromMsg'", TextView.class);
    target.tvFromMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_from_msg_time, "field 'tvFromMsgTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDetailAdapter.ChatDetailViewHolder target = this.target;
    // Stops a second unbind, since target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFromMsg = null;
    target.tvFromMsgTime = null;
    target.tvDate = null;
  }
}
