/*
 * Fills MyLoginActivity's six view fields from the layout and routes clicks on btn_login and
 * tv_switch_mode to onViewClicked(View), which tells them apart by id. unbind clears the fields
 * and both listeners and may run only once.
 */
package in.ralvavel.upbeat.digital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MyLoginActivity's form; the button and the mode switch go to onViewClicked(View).
 */
public class MyLoginActivity_ViewBinding implements Unbinder {
  private MyLoginActivity target;

  private View btnLoginView;

  private View tvSwitchModeView;

  @UiThread
  public MyLoginActivity_ViewBinding(MyLoginActivity target) {
    // Binds against the decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLoginActivity_ViewBinding(final MyLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Clickable views are found untyped first, so one view both fills the field and takes the
    // listener. The description names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    // Held so unbind can remove this listener.
    btnLoginView = view;
    // Debounced, so a fast double tap doesn't send two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_mode, "field 'tvSwitchMode' and method 'onViewClicked'");
    target.tvSwitchMode = Utils.castView(view, R.id.tv_switch_mode, "field 'tvSwitchMode'", TextView.class);
    tvSwitchModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLoginActivity target = this.target;
    // A second unbind throws, since target is cleared next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etEmail = null;
    target.etPhone = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvSwitchMode = null;

    // Removing the listeners drops their hold on the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvSwitchModeView.setOnClickListener(null);
    tvSwitchModeView = null;
  }
}
