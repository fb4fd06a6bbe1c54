/*
 * Connects HistoryProviderDetailActivity's annotated fields to views in its layout and routes
 * seven clickable views to its onViewClicked method, passing the clicked view so the method can
 * switch on its id. ButterKnife.bind(this) in the activity constructs it with the window's decor
 * view as root, so the activity's content view must already be set. A lookup throws, naming the
 * quoted field description, if a view is missing or of the wrong type. unbind reverses everything:
 * it clears the activity's fields, detaches the click listeners and can run only once.
 */
package in.ralvavel.upbeat.digital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoryProviderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value afterward marks the binding as
   * already released.
   */
  private HistoryProviderDetailActivity target;

  /**
   * The seven clickable views are kept here so unbind can still detach their listeners after the
   * activity's own fields have been cleared.
   */
  private View llProvChatView;

  private View llProvEditView;

  private View llDeleteView;

  private View tvShowDirectionView;

  private View btnBookView;

  private View btnRequestCompleteView;

  private View btnRatenowView;

  @UiThread
  public HistoryProviderDetailActivity_ViewBinding(HistoryProviderDetailActivity target) {
    // Uses the decor view as root, so any view in the window, including toolbar views, can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryProviderDetailActivity_ViewBinding(final HistoryProviderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // under source, and also fails if the view is not of the given class.
    target.tvProviderName = Utils.findRequiredViewAsType(source, R.id.tv_provider_name, "field 'tvProviderName'", TextView.class);
    target.tvProvEmail = Utils.findRequiredViewAsType(source, R.id.tv_prov_email, "field 'tvProvEmail'", TextView.class);
    target.tvProvContact = Utils.findRequiredViewAsType(source, R.id.tv_prov_contact, "field 'tvProvContact'", TextView.class);
    target.tvProvTitle = Utils.findRequiredViewAsType(source, R.id.tv_prov_title, "field 'tvProvTitle'", TextView.class);
    target.llProvDescDetail = Utils.findRequiredViewAsType(source, R.id.ll_prov_desc_detail, "field 'llProvDescDetail'", LinearLayout.class);
    target.tvProvLocation = Utils.findRequiredViewAsType(source, R.id.tv_prov_location, "field 'tvProvLocation'", TextView.class);
    target.llProvAvail = Utils.findRequiredViewAsType(source, R.id.ll_prov_avail, "field 'llProvAvail'", LinearLayout.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    // For a clickable view, the view is fetched first, then cast to the field's type, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_prov_chat, "field 'llProvChat' and method 'onViewClicked'");
    target.llProvChat = Utils.castView(view, R.id.ll_prov_chat, "field 'llProvChat'", LinearLayout.class);
    llProvChatView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current
    // click has been handled. For example, a double tap on the complete button does not send two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    // ll_call is bound as a field only; its click listener is set in the activity's onCreate, once
    // a booking is known.
    target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.tvTxtDateRange = Utils.findRequiredViewAsType(source, R.id.tv_txt_date_range, "field 'tvTxtDateRange'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_prov_edit, "field 'llProvEdit' and method 'onViewClicked'");
    target.llProvEdit = Utils.castView(view, R.id.ll_prov_edit, "field 'llProvEdit'", LinearLayout.class);
    llProvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserFooter = Utils.findRequiredViewAsType(source, R.id.ll_user_footer, "field 'llUserFooter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_show_direction, "field 'tvShowDirection' and method 'onViewClicked'");
    target.tvShowDirection = Utils.castView(view, R.id.tv_show_direction, "field 'tvShowDirection'", TextView.class);
    tvShowDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_book, "field 'btnBook' and method 'onViewClicked'");
    target.btnBook = Utils.castView(view, R.id.btn_book, "field 'btnBook'", Button.class);
    btnBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_request_complete, "field 'btnRequestComplete' and method 'onViewClicked'");
    target.btnRequestComplete = Utils.castView(view, R.id.btn_request_complete, "field 'btnRequestComplete'", Button.class);
    btnRequestCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, which onViewClicked needs to tell the
        // seven sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ratenow, "field 'btnRatenow' and method 'onViewClicked'");
    target.btnRatenow = Utils.castView(view, R.id.btn_ratenow, "field 'btnRatenow'", Button.class);
    btnRatenowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProDate = Utils.findRequiredViewAsType(source, R.id.tv_pro_date, "field 'tvProDate'", TextView.class);
    target.tvProTime = Utils.findRequiredViewAsType(source, R.id.tv_pro_time, "field 'tvProTime'", TextView.class);
  }

  /**
   * May be called at most once; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HistoryProviderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to its views, and a later access to
    // one of them in the activity throws NullPointerException.
    target.tvProviderName = null;
    target.tvProvEmail = null;
    target.tvProvContact = null;
    target.tvProvTitle = null;
    target.llProvDescDetail = null;
    target.tvProvLocation = null;
    target.llProvAvail = null;
    target.ivUserImg = null;
    target.tvChat = null;
    target.llProvChat = null;
    target.tvCall = null;
    target.llCall = null;
    target.llFooter = null;
    target.tvTxtDateRange = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvEdit = null;
    target.llProvEdit = null;
    target.tvDelete = null;
    target.llDelete = null;
    target.llUserFooter = null;
    target.tvShowDirection = null;
    target.btnBook = null;
    target.tvViews = null;
    target.btnRequestComplete = null;
    target.btnRatenow = null;
    target.tvProDate = null;
    target.tvProTime = null;

    // The listeners are removed because each one holds a reference to target; clearing them keeps
    // the released views from reaching the activity.
    llProvChatView.setOnClickListener(null);
    llProvChatView = null;
    llProvEditView.setOnClickListener(null);
    llProvEditView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    tvShowDirectionView.setOnClickListener(null);
    tvShowDirectionView = null;
    btnBookView.setOnClickListener(null);
    btnBookView = null;
    btnRequestCompleteView.setOnClickListener(null);
    btnRequestCompleteView = null;
    btnRatenowView.setOnClickListener(null);
    btnRatenowView = null;
  }
}
