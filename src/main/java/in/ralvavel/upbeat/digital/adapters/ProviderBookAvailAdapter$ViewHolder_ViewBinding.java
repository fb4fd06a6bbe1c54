/*
 * Looks up the rb_time RadioButton in the item view and stores it in the holder's rbTime field;
 * unbind clears that field and may run only once.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.R;

public class ProviderBookAvailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProviderBookAvailAdapter.ViewHolder target;

  public ProviderBookAvailAdapter$ViewHolder_ViewBinding(ProviderBookAvailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rbTime = Utils.findRequiredViewAsType(source, R.id.rb_time, "field 'rbTime'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ProviderBookAvailAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbTime = null;
  }
}
