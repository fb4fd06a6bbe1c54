/*
 * Binds a ChatRequestorDetailActivity layout into the activity's fields: the message bar, the
 * empty notice, the toolbar, and the other user's picture and name. The send icon is found once,
 * cast into its field, kept in ivSendMessageView and given a debouncing listener that calls
 * onViewClicked. unbind may run only once: it nulls every field and then detaches that listener.
 */
package in.ralvavel.upbeat.digital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.viewwidgets.CircleImageView;

/**
 * Binds ChatRequestorDetailActivity's chat views and sends taps on the send icon to onViewClicked.
 */
public class ChatRequestorDetailActivity_ViewBinding implements Unbinder {
  private ChatRequestorDetailActivity target;

  /**
   * The send icon, kept apart from the field so unbind can still reach it after the field is
   * nulled.
   */
  private View ivSendMessageView;

  @UiThread
  public ChatRequestorDetailActivity_ViewBinding(ChatRequestorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRequestorDetailActivity_ViewBinding(final ChatRequestorDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing from source or has another type, so the
    // layout must hold all of them.
    target.rvChatRoom = Utils.findRequiredViewAsType(source, R.id.rvChatRoom, "field 'rvChatRoom'", RecyclerView.class);
    target.etMessageContent = Utils.findRequiredViewAsType(source, R.id.etMessageContent, "field 'etMessageContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSendMessage, "field 'ivSendMessage' and method 'onViewClicked'");
    target.ivSendMessage = Utils.castView(view, R.id.ivSendMessage, "field 'ivSendMessage'", ImageView.class);
    ivSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llSendMsg = Utils.findRequiredViewAsType(source, R.id.llSendMsg, "field 'llSendMsg'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    // Unlike ChatDetailActivity's binding, toolbar1 must be a support Toolbar here, or the type
    // check fails.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'mToolbar'", Toolbar.class);
    // The picture must be the app's CircleImageView, not a plain ImageView.
    target.ivReqProcImg = Utils.findRequiredViewAsType(source, R.id.ivReqProcImg, "field 'ivReqProcImg'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRequestorDetailActivity target = this.target;
    // The first call nulls target, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChatRoom = null;
    target.etMessageContent = null;
    target.ivSendMessage = null;
    target.llSendMsg = null;
    target.tvNoData = null;
    target.mToolbar = null;
    target.ivReqProcImg = null;
    target.tvUsername = null;

    // Stops a late tap from reaching the activity after its fields are cleared.
    ivSendMessageView.setOnClickListener(null);
    ivSendMessageView = null;
  }
}
