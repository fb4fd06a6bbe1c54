/*
 * Binds the views of an AdvancedSearchActivity layout into the activity's fields and routes taps
 * on fourteen of them back to the activity. The constructor first looks up the display-only views.
 * It then passes each clickable view through click(), which records it in clickViews at a fixed
 * index and attaches a debouncing listener. unbind is the one teardown step: it may run only once,
 * clears every field it set, and detaches every listener recorded in clickViews, so the
 * constructor must have filled all fourteen slots.
 */
package in.ralvavel.upbeat.digital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds AdvancedSearchActivity's form. The fields, clear buttons and search button go to
 * onViewClicked(View); the location panel's button goes to onViewClicked().
 */
public class AdvancedSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private AdvancedSearchActivity target;

  /** The clickable views, kept so unbind can detach their listeners. */
  private final View[] clickViews = new View[14];

  /**
   * Searches the whole window from the activity's decor view, so the layout must already be set
   * when this runs.
   */
  @UiThread
  public AdvancedSearchActivity_ViewBinding(AdvancedSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: Butter Knife's Utils throws when an id is missing from source
   * or the view has another type, so the layout must contain all of these ids.
   */
  @UiThread
  public AdvancedSearchActivity_ViewBinding(final AdvancedSearchActivity target, View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.rlAdvSearch = Utils.findRequiredViewAsType(source, R.id.rl_adv_search, "field 'rlAdvSearch'", RelativeLayout.class);
    target.layoutPermissionCheck = Utils.findRequiredViewAsType(source, R.id.layout_permission_check, "field 'layoutPermissionCheck'", LinearLayout.class);
    target.ivLoc = Utils.findRequiredViewAsType(source, R.id.iv_loc, "field 'ivLoc'", ImageView.class);
    target.tvLocText = Utils.findRequiredViewAsType(source, R.id.tv_loc_text, "field 'tvLocText'", TextView.class);
    target.tvLocSubText = Utils.findRequiredViewAsType(source, R.id.tv_loc_sub_text, "field 'tvLocSubText'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    target.llSubcategory = Utils.findRequiredViewAsType(source, R.id.ll_subcategory, "field 'llSubcategory'", LinearLayout.class);
    target.tvTxtTime = Utils.findRequiredViewAsType(source, R.id.tv_txt_time, "field 'tvTxtTime'", TextView.class);
    target.tvTxtPrice = Utils.findRequiredViewAsType(source, R.id.tv_txt_price, "field 'tvTxtPrice'", TextView.class);
    target.tvTxtAppntDate = Utils.findRequiredViewAsType(source, R.id.tv_txt_appnt_date, "field 'tvTxtAppntDate'", TextView.class);
    target.tvTxtLocation = Utils.findRequiredViewAsType(source, R.id.tv_txt_location, "field 'tvTxtLocation'", TextView.class);
    target.tvTxtTo = Utils.findRequiredViewAsType(source, R.id.tv_txt_to, "field 'tvTxtTo'", TextView.class);
    target.tvTxtCategory = Utils.findRequiredViewAsType(source, R.id.tv_txt_category, "field 'tvTxtCategory'", TextView.class);
    target.tvTxtSubcategory = Utils.findRequiredViewAsType(source, R.id.tv_txt_subcategory, "field 'tvTxtSubcategory'", TextView.class);
    // etPriceMax is bound from et_price_to and gets no click listener, while its partner
    // etPriceMin (et_price_from) is routed to onViewClicked(View) below.
    target.etPriceMax = Utils.findRequiredViewAsType(source, R.id.et_price_to, "field 'etPriceMax'", EditText.class);

    // Each index from 0 to 13 is used exactly once; reusing one would overwrite a clickViews slot
    // and leave an earlier listener attached after unbind. castView then checks the returned view
    // against the field's type.
    target.etTime = Utils.castView(click(0, source, R.id.et_time, "etTime"), R.id.et_time, "field 'etTime'", EditText.class);
    target.etAppntDate = Utils.castView(click(1, source, R.id.et_appnt_date, "etAppntDate"), R.id.et_appnt_date, "field 'etAppntDate'", EditText.class);
    target.etLocation = Utils.castView(click(2, source, R.id.et_location, "etLocation"), R.id.et_location, "field 'etLocation'", EditText.class);
    target.etPriceMin = Utils.castView(click(3, source, R.id.et_price_from, "etPriceMin"), R.id.et_price_from, "field 'etPriceMin'", EditText.class);
    target.etCategory = Utils.castView(click(4, source, R.id.et_category, "etCategory"), R.id.et_category, "field 'etCategory'", EditText.class);
    target.etSubcategory = Utils.castView(click(5, source, R.id.et_subcategory, "etSubcategory"), R.id.et_subcategory, "field 'etSubcategory'", EditText.class);
    target.btnSearch = Utils.castView(click(6, source, R.id.btn_search, "btnSearch"), R.id.btn_search, "field 'btnSearch'", Button.class);
    target.btnClrTime = Utils.castView(click(7, source, R.id.btn_clr_time, "btnClrTime"), R.id.btn_clr_time, "field 'btnClrTime'", Button.class);
    target.btnClrAppntDate = Utils.castView(click(8, source, R.id.btn_clr_appnt_date, "btnClrAppntDate"), R.id.btn_clr_appnt_date, "field 'btnClrAppntDate'", Button.class);
    target.btnClrLocation = Utils.castView(click(9, source, R.id.btn_clr_location, "btnClrLocation"), R.id.btn_clr_location, "field 'btnClrLocation'", Button.class);
    target.btnClrPrice = Utils.castView(click(10, source, R.id.btn_clr_price, "btnClrPrice"), R.id.btn_clr_price, "field 'btnClrPrice'", Button.class);
    target.btnClrCategory = Utils.castView(click(11, source, R.id.btn_clr_category, "btnClrCategory"), R.id.btn_clr_category, "field 'btnClrCategory'", Button.class);
    target.btnClrSubcategory = Utils.castView(click(12, source, R.id.btn_clr_subcategory, "btnClrSubcategory"), R.id.btn_clr_subcategory, "field 'btnClrSubcategory'", Button.class);
    // Index 13 is the value doClick tests to choose the no-argument handler, so this number and
    // that test must change together.
    target.btTurnLoc = Utils.castView(click(13, source, R.id.bt_turn_loc, "btTurnLoc"), R.id.bt_turn_loc, "field 'btTurnLoc'", Button.class);
  }

  /** Finds the view, sends its clicks to the target and keeps it in clickViews[index]. */
  private View click(final int index, View source, int id, String field) {
    // The message names both the field and the handler, so a missing id reports which binding
    // failed.
    View view = Utils.findRequiredView(source, id, "field '" + field + "' and method 'onViewClicked'");
    clickViews[index] = view;
    // The index is captured per view, so one listener class serves all fourteen views, and p0 is
    // the tapped view passed on to onViewClicked(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The location panel's button has its own no-argument handler.
        if (index == 13) target.onViewClicked();
        else target.onViewClicked(p0);
      }
    });
    // Returned so the caller can cast it to the field's own type.
    return view;
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and the field cleared before any other work, so a repeated call fails at
    // the null check instead of clearing twice.
    AdvancedSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the activity object lives on;
    // code running after unbind sees null fields.
    target.tbToolbar = null;
    target.rlAdvSearch = null;
    target.layoutPermissionCheck = null;
    target.ivLoc = null;
    target.tvLocText = null;
    target.tvLocSubText = null;
    target.llDate = target.llTime = target.llPrice = target.llLocation = target.llCategory = target.llSubcategory = null;
    target.tvTxtTime = target.tvTxtPrice = target.tvTxtAppntDate = target.tvTxtLocation = null;
    target.tvTxtTo = target.tvTxtCategory = target.tvTxtSubcategory = null;
    target.etTime = target.etAppntDate = target.etLocation = target.etPriceMin = target.etPriceMax = null;
    target.etCategory = target.etSubcategory = null;
    target.btnSearch = target.btTurnLoc = null;
    target.btnClrTime = target.btnClrAppntDate = target.btnClrLocation = null;
    target.btnClrPrice = target.btnClrCategory = target.btnClrSubcategory = null;

    // Assumes all 14 slots are filled; detaching each listener stops a late tap from calling into
    // the activity after its fields are null.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
