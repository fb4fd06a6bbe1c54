/*
 * Binds the views of a create-provider info screen to fields of CreateProvideInfoFragment and
 * routes their clicks. The constructor looks up each view by id in source and assigns it to the
 * matching target field. It attaches click handlers: the next button calls onViewClicked() with no
 * argument, while the category and subcategory fields both call onViewClicked(View). unbind then
 * clears every field and listener, and it may run only once.
 */
package in.ralvavel.upbeat.digital.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.R;

public class CreateProvideInfoFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a second unbind call sees null and
   * throws.
   */
  private CreateProvideInfoFragment target;

  /**
   * Kept so unbind can detach the listener after the target field holding the same view has been
   * cleared.
   */
  private View btnProviderNextView;

  private View etCategoryView;

  private View etSubcategoryView;

  public CreateProvideInfoFragment_ViewBinding(final CreateProvideInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field in the quoted text when the id is missing
    // from source or the view has another type.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.llDescParent = Utils.findRequiredViewAsType(source, R.id.ll_desc_parent, "field 'llDescParent'", LinearLayout.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
    target.etContactNo = Utils.findRequiredViewAsType(source, R.id.et_contact_no, "field 'etContactNo'", EditText.class);
    // Found as a plain View first, then cast, because the same view also needs the click listener
    // attached below.
    view = Utils.findRequiredView(source, R.id.btn_provider_next, "field 'btnProviderNext' and method 'onViewClicked'");
    target.btnProviderNext = Utils.castView(view, R.id.btn_provider_next, "field 'btnProviderNext'", Button.class);
    btnProviderNextView = view;
    // The debouncing listener drops rapid repeated clicks, so one tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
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
      public void doClick(View clicked) {
        // Category and subcategory share this handler, which tells them apart through the clicked
        // view.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_subcategory, "field 'etSubcategory' and method 'onViewClicked'");
    target.etSubcategory = Utils.castView(view, R.id.et_subcategory, "field 'etSubcategory'", EditText.class);
    etSubcategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvChooseLocation = Utils.findRequiredViewAsType(source, R.id.tv_choose_location, "field 'tvChooseLocation'", TextView.class);
    target.tvTxtCategory = Utils.findRequiredViewAsType(source, R.id.tv_txt_category, "field 'tvTxtCategory'", TextView.class);
    target.tvTxtSubcategory = Utils.findRequiredViewAsType(source, R.id.tv_txt_subcategory, "field 'tvTxtSubcategory'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateProvideInfoFragment target = this.target;
    // A second unbind is an error rather than a silent no-op.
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
    target.tvChooseLocation = null;
    target.tvTxtCategory = null;
    target.tvTxtSubcategory = null;

    // Listeners are removed through the saved views, because the target fields were already set to
    // null above.
    btnProviderNextView.setOnClickListener(null);
    btnProviderNextView = null;
    etCategoryView.setOnClickListener(null);
    etCategoryView = null;
    etSubcategoryView.setOnClickListener(null);
    etSubcategoryView = null;
  }
}
