/*
 * ButterKnife-style binder: its constructor finds the list and empty-text views by id in the
 * source view, the window's decor view for the one-argument form, and stores them in the
 * activity's fields. unbind nulls those fields and drops the target, so calling unbind a second
 * time throws IllegalStateException.
 */
package in.ralvavel.upbeat.digital;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatHistoryListActivity_ViewBinding implements Unbinder {
  private ChatHistoryListActivity target;

  public ChatHistoryListActivity_ViewBinding(ChatHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatHistoryListActivity_ViewBinding(ChatHistoryListActivity target, View source) {
    this.target = target;

    target.rvMessageChatList = Utils.findRequiredViewAsType(source, R.id.rv_message_chat_list, "field 'rvMessageChatList'", RecyclerView.class);
    target.tvNoChatAvailable = Utils.findRequiredViewAsType(source, R.id.tv_no_chat_available, "field 'tvNoChatAvailable'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatHistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessageChatList = null;
    target.tvNoChatAvailable = null;
  }
}
