/*
 * Binds a ChatDetailActivity layout's chat views into the activity and sends taps on the send icon
 * to onViewClicked. unbind may run only once; it clears the fields and detaches that listener.
 */
package in.ralvavel.upbeat.digital;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds ChatDetailActivity's chat views; taps on the send icon go to onViewClicked. */
public class ChatDetailActivity_ViewBinding implements Unbinder {
  private ChatDetailActivity target;

  /**
   * Kept so unbind can remove the click listener after the field is cleared.
   */
  private View ivSendMessageView;

  @UiThread
  public ChatDetailActivity_ViewBinding(ChatDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatDetailActivity_ViewBinding(final ChatDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvChatRoom = Utils.findRequiredViewAsType(source, R.id.rvChatRoom, "field 'rvChatRoom'", RecyclerView.class);
    target.etMessageContent = Utils.findRequiredViewAsType(source, R.id.etMessageContent, "field 'etMessageContent'", EditText.class);
    // Found as a plain View first so the same instance can be both cast into the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.ivSendMessage, "field 'ivSendMessage' and method 'onViewClicked'");
    target.ivSendMessage = Utils.castView(view, R.id.ivSendMessage, "field 'ivSendMessage'", ImageView.class);
    ivSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    // Bound as any View with no type check, since the field is declared as View.
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar1, "field 'mToolbar'");
  }

  @Override
  public void unbind() {
    ChatDetailActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChatRoom = null;
    target.etMessageContent = null;
    target.ivSendMessage = null;
    target.tvNoData = null;
    target.mToolbar = null;

    // Without this, the send icon would still call onViewClicked on an unbound activity.
    ivSendMessageView.setOnClickListener(null);
    ivSendMessageView = null;
  }
}
