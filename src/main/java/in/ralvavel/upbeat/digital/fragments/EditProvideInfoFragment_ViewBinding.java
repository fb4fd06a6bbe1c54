/*
 * Connects an EditProvideInfoFragment to the views of its inflated layout. The constructor looks
 * up each required view by id and stores it in the fragment's fields. It also attaches debounced
 * click listeners to the next button and to the category and subcategory fields. unbind() reverses
 * all of this, clearing every field and listener, and may run only once per binding.
 */
package in.ralvavel.upbeat.digital.fragments;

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

import in.ralvavel.upbeat.digital.R;

public class EditProvideInfoFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind() so the fragment's fields can be cleared; null afterwards marks the binding
   * as released.
   */
  private EditProvideInfoFragment target;

  /**
   * The three view fields hold the clickable views so unbind() can detach their listeners after
   * the fragment's own fields are nulled.
   */
  private View btnProviderNextView;

  private View etCategoryView;

  private View etSubcategoryView;

  @UiThread
  public EditProvideInfoFragment_ViewBinding(final EditProvideInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // missing any of these views fails here rather than later on a null field.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.llDescParent = Utils.findRequiredViewAsType(source, R.id.ll_desc_parent, "field 'llDescParent'", LinearLayout.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
    target.etContactNo = Utils.findRequiredViewAsType(source, R.id.et_contact_no, "field 'etContactNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_provider_next, "field 'btnProviderNext' and method 'onViewClicked'");
    target.btnProviderNext = Utils.castView(view, R.id.btn_provider_next, "field 'btnProviderNext'", Button.class);
    btnProviderNextView = view;
    // The button calls the no-argument onViewClicked, while the two text fields below call the
    // overload that receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTxtTitle = Utils.findRequiredViewAsType(source, R.id.tv_txt_title, "field 'tvTxtTitle'", TextView.class);
    target.tvTxtLocation = Utils.findRequiredViewAsType(source, R.id.tv_txt_location, "field 'tvTxtLocation'", TextView.class);
    target.tvTxtCont = Utils.findRequiredViewAsType(source, R.id.tv_txt_cont, "field 'tvTxtCont'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_category, "field 'etCategory' and method 'onViewClicked'");
    target.etCategory = Utils.castView(view, R.id.et_category, "field 'etCategory'", EditText.class);
    etCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets one handler tell the category field from the subcategory field by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_subcategory, "field 'etSubcategory' and method 'onViewClicked'");
    target.etSubcategory = Utils.castView(view, R.id.et_subcategory, "field 'etSubcategory'", EditText.class);
    etSubcategoryView = view;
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
    EditProvideInfoFragment target = this.target;
    // A second unbind() on the same binding fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.llDescParent = null;
    target.etLocation = null;
    target.etContactNo = null;
    target.btnProviderNext = null;
    target.tvTxtTitle = null;
    target.tvTxtLocation = null;
    target.tvTxtCont = null;
    target.etCategory = null;
    target.etSubcategory = null;

    // Each anonymous listener captures the fragment, so detaching them stops these views from
    // keeping it reachable.
    btnProviderNextView.setOnClickListener(null);
    btnProviderNextView = null;
    etCategoryView.setOnClickListener(null);
    etCategoryView = null;
    etSubcategoryView.setOnClickListener(null);
    etSubcategoryView = null;
  }
}
