/*
 * Fills ProviderBookAppointment's eight view fields from its layout. Clicks on both the book
 * button and the location field go to one onViewClicked(View), which receives the clicked view.
 * unbind sets every field to null and removes both listeners, throwing if it is called twice.
 */
package in.ralvavel.upbeat.digital;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProviderBookAppointment_ViewBinding implements Unbinder {
  private ProviderBookAppointment target;

  private View btnBookClickView;

  private View etLocationClickView;

  public ProviderBookAppointment_ViewBinding(ProviderBookAppointment target) {
    // Searches the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ProviderBookAppointment_ViewBinding(final ProviderBookAppointment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.tvChooseLocation = Utils.findRequiredViewAsType(source, R.id.tv_choose_location, "field 'tvChooseLocation'", TextView.class);
    target.rvAvailabletime = Utils.findRequiredViewAsType(source, R.id.rv_availabletime, "field 'rvAvailabletime'", RecyclerView.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'etNotes'", EditText.class);
    View view;
    // One local view variable serves the book button first and then the location field. Each view
    // is also kept in its own click-view field so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.btn_book, "field 'btnBook' and method 'onViewClicked'");
    target.btnBook = Utils.castView(view, R.id.btn_book, "field 'btnBook'", Button.class);
    btnBookClickView = view;
    // The debouncing listener merges rapid repeat taps into one call. The tapped view p0 is passed
    // on, so the handler receives the book button here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The location EditText gets a click listener too, so a tap on it reaches the same
    // onViewClicked with this view as p0.
    view = Utils.findRequiredView(source, R.id.et_location, "field 'etLocation' and method 'onViewClicked'");
    target.etLocation = Utils.castView(view, R.id.et_location, "field 'etLocation'", EditText.class);
    etLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTxtNotes = Utils.findRequiredViewAsType(source, R.id.tv_txt_notes, "field 'tvTxtNotes'", TextView.class);
    target.tvTxtLocation = Utils.findRequiredViewAsType(source, R.id.tv_txt_location, "field 'tvTxtLocation'", TextView.class);
    target.tvAvailableTime = Utils.findRequiredViewAsType(source, R.id.tv_available_time, "field 'tvAvailableTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ProviderBookAppointment target = this.target;
    // target is cleared before the fields are reset, so a second unbind throws here instead of
    // repeating the release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseLocation = null;
    target.rvAvailabletime = null;
    target.etNotes = null;
    target.btnBook = null;
    target.etLocation = null;
    target.tvTxtNotes = null;
    target.tvTxtLocation = null;
    target.tvAvailableTime = null;

    // Listeners are removed through the saved view references, because the matching target fields
    // are already null.
    btnBookClickView.setOnClickListener(null);
    btnBookClickView = null;
    etLocationClickView.setOnClickListener(null);
    etLocationClickView = null;
  }
}
