/*
 * Fills MapActivity's @BindView fields from the inflated layout and routes each button's click to
 * onViewClicked(View), which tells the buttons apart by view id. unbind undoes both and may run
 * only once.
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

/** Binds MapActivity's search field, chosen place and buttons; the buttons go to onViewClicked(View). */
public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View[] buttons;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Binds against the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change fails at bind time rather than on first use.
    target.etSearchAddress = Utils.findRequiredViewAsType(source, R.id.et_search_address, "field 'etSearchAddress'", EditText.class);
    target.tvChosenPlace = Utils.findRequiredViewAsType(source, R.id.tv_chosen_place, "field 'tvChosenPlace'", TextView.class);
    target.btnSearchAddress = Utils.findRequiredViewAsType(source, R.id.btn_search_address, "field 'btnSearchAddress'", Button.class);
    target.btnCurrentLocation = Utils.findRequiredViewAsType(source, R.id.btn_current_location, "field 'btnCurrentLocation'", Button.class);
    target.btnChoosePlace = Utils.findRequiredViewAsType(source, R.id.btn_choose_place, "field 'btnChoosePlace'", Button.class);
    // Kept so unbind can clear exactly these three listeners.
    buttons = new View[]{target.btnSearchAddress, target.btnCurrentLocation, target.btnChoosePlace};
    for (View view : buttons) {
      // The debouncing listener drops a repeat click that comes before the first has been handled,
      // so a double tap doesn't start two lookups.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind throws, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchAddress = null;
    target.tvChosenPlace = null;
    target.btnSearchAddress = null;
    target.btnCurrentLocation = null;
    target.btnChoosePlace = null;

    // Clearing the listeners drops their reference to the activity.
    for (View view : buttons) view.setOnClickListener(null);
    buttons = null;
  }
}
