/*
 * Connects EditProvideAvailFragment's fields to its layout and routes its clicks. The constructor
 * looks up each view by id, stores it in the fragment, and attaches debounced listeners to the
 * submit button and the two date fields. unbind() reverses this by nulling every field and
 * detaching the listeners, and it may run only once.
 */
package in.ralvavel.upbeat.digital.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.R;

/**
 * Binds the fragment's view fields and click handlers, and clears them again in unbind(). A
 * required view missing from the layout makes the constructor fail.
 */
public class EditProvideAvailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() also uses it as a flag: it is null once the bindings are
   * cleared.
   */
  private EditProvideAvailFragment target;

  /**
   * These views are kept so unbind() can detach their listeners.
   */
  private View btnSubmitView;
  private View etFromDateView;
  private View etToDateView;

  /**
   * Must run on the main thread, because it reads views and changes them.
   */
  @UiThread
  public EditProvideAvailFragment_ViewBinding(final EditProvideAvailFragment target,
                                                View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // text names the field in that error.
    target.tvTxtAvailability = Utils.findRequiredViewAsType(source, R.id.tv_txt_availability, "field 'tvTxtAvailability'", TextView.class);
    target.tvTxtFrom = Utils.findRequiredViewAsType(source, R.id.tv_txt_from, "field 'tvTxtFrom'", TextView.class);
    target.tvTxtTo = Utils.findRequiredViewAsType(source, R.id.tv_txt_to, "field 'tvTxtTo'", TextView.class);
    target.rvAvailParent = Utils.findRequiredViewAsType(source, R.id.rv_avail_parent, "field 'rvAvailParent'", RecyclerView.class);
    // Looked up first as a plain View, so the same reference can both fill the field and take the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_provider_submit, "field 'btnProviderSubmit' and method 'onViewClicked'");
    // castView checks that the view really is a Button before the field takes it.
    target.btnProviderSubmit = Utils.castView(view, R.id.btn_provider_submit, "field 'btnProviderSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The submit button calls the no-argument overload. The date fields call the View
        // overload, which switches on the clicked id.
        target.onViewClicked();
      }
    });
    target.tvTxtFromDate = Utils.findRequiredViewAsType(source, R.id.tv_txt_from_date, "field 'tvTxtFromDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_from_date, "field 'etFromDate' and method 'onViewClicked'");
    target.etFromDate = Utils.castView(view, R.id.et_from_date, "field 'etFromDate'", EditText.class);
    etFromDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTxtToDate = Utils.findRequiredViewAsType(source, R.id.tv_txt_to_date, "field 'tvTxtToDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_to_date, "field 'etToDate' and method 'onViewClicked'");
    target.etToDate = Utils.castView(view, R.id.et_to_date, "field 'etToDate'", EditText.class);
    etToDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A LinearLayout with no listener, so unbind() only nulls it.
    target.llDateRange = Utils.findRequiredViewAsType(source, R.id.ll_date_range, "field 'llDateRange'", LinearLayout.class);
  }

  /**
   * A subclass that overrides unbind() must call this one, or the fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditProvideAvailFragment target = this.target;
    // A second unbind() throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any access to these fields gets null, so code that runs after the
    // view is destroyed must check first.
    target.tvTxtAvailability = null;
    target.tvTxtFrom = null;
    target.tvTxtTo = null;
    target.rvAvailParent = null;
    target.btnProviderSubmit = null;
    target.tvTxtFromDate = null;
    target.etFromDate = null;
    target.tvTxtToDate = null;
    target.etToDate = null;
    target.llDateRange = null;

    // Detaching the listeners stops the views from keeping the fragment reachable after its view
    // is destroyed.
    btnSubmitView.setOnClickListener(null);
    // The saved views are dropped too, so this binding holds no view once it is unbound.
    btnSubmitView = null;
    etFromDateView.setOnClickListener(null);
    etFromDateView = null;
    etToDateView.setOnClickListener(null);
    etToDateView = null;
  }
}
