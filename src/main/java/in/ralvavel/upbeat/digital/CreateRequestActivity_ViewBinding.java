/*
 * Finds the request form's labels, inputs, description container and submit button in a view tree
 * and stores them on the activity's fields. It then puts one click listener on four of those
 * views. The listener sends the submit button to onSubmit and the location, date or time input to
 * onViewClicked. unbind undoes all of this, and it may run only once per binding.
 */
package in.ralvavel.upbeat.digital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the request form (also EditRequestActivity's); the pick fields go to onViewClicked(View), submit to onSubmit. */
public class CreateRequestActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null is how a second unbind is detected.
   */
  private CreateRequestActivity target;

  /**
   * The exact views that got a listener, kept so unbind can remove those listeners and no others.
   */
  private View[] clickable;

  @UiThread
  public CreateRequestActivity_ViewBinding(CreateRequestActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateRequestActivity_ViewBinding(final CreateRequestActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or has another type, so
    // binding fails unless the layout holds all twelve views.
    target.tvTxtTitle = Utils.findRequiredViewAsType(source, R.id.tv_txt_title, "field 'tvTxtTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.llDescParent = Utils.findRequiredViewAsType(source, R.id.ll_desc_parent, "field 'llDescParent'", LinearLayout.class);
    target.tvTxtLocation = Utils.findRequiredViewAsType(source, R.id.tv_txt_location, "field 'tvTxtLocation'", TextView.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
    target.tvTxtDate = Utils.findRequiredViewAsType(source, R.id.tv_txt_date, "field 'tvTxtDate'", TextView.class);
    target.etDate = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'etDate'", EditText.class);
    target.tvTxtTime = Utils.findRequiredViewAsType(source, R.id.tv_txt_time, "field 'tvTxtTime'", TextView.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
    target.tvTxtAmount = Utils.findRequiredViewAsType(source, R.id.tv_txt_amount, "field 'tvTxtAmount'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    clickable = new View[]{target.etLocation, target.etDate, target.etTime, target.btnSubmit};
    for (View view : clickable) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Views are compared by identity with the bound button. Any of the other three is passed
          // to onViewClicked as the view itself, so the activity has to tell them apart by their
          // id.
          if (p0 == target.btnSubmit) target.onSubmit();
          else target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateRequestActivity target = this.target;
    // A repeated call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTxtTitle = null;
    target.etTitle = null;
    target.llDescParent = null;
    target.tvTxtLocation = null;
    target.etLocation = null;
    target.tvTxtDate = null;
    target.etDate = null;
    target.tvTxtTime = null;
    target.etTime = null;
    target.tvTxtAmount = null;
    target.etAmount = null;
    target.btnSubmit = null;

    // Clearing the listeners drops the anonymous objects that hold the activity, so these views no
    // longer call into it.
    for (View view : clickable) view.setOnClickListener(null);
    clickable = null;
  }
}
