/*
 * Binds RateProviderActivity's rating bar, review field and send button, and routes send clicks to
 * onViewClicked. The button view is also kept in sendClickView, so unbind can detach its listener
 * after the fields are cleared.
 */
package in.ralvavel.upbeat.digital;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RateProviderActivity_ViewBinding implements Unbinder {
  private RateProviderActivity target;

  private View sendClickView;

  public RateProviderActivity_ViewBinding(RateProviderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RateProviderActivity_ViewBinding(final RateProviderActivity target, View source) {
    this.target = target;

    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.etComments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
    // The message names both the field and the method, so a missing button fails with both uses
    // named.
    View view = Utils.findRequiredView(source, R.id.btn_send_feeedback, "field 'btnSendFeedback' and method 'onViewClicked'");
    target.btnSendFeedback = Utils.castView(view, R.id.btn_send_feeedback, "field 'btnSendFeedback'", Button.class);
    sendClickView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap sends a
    // single rating.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RateProviderActivity target = this.target;
    // Calling unbind a second time throws, because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbRating = null;
    target.etComments = null;
    target.btnSendFeedback = null;

    sendClickView.setOnClickListener(null);
    sendClickView = null;
  }
}
