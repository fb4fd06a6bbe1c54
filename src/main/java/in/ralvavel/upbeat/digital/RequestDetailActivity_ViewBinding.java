/*
 * Connects RequestDetailActivity's view fields to the layout by id and installs its click
 * listeners. The accept button calls the no-argument onViewClicked. Edit, delete, complete, chat
 * and call call onViewClicked(View), which switches on the clicked view's id. The six clickable
 * views are kept in fields so that unbind can detach their listeners. unbind clears the activity's
 * fields and throws IllegalStateException if called a second time. ButterKnife's
 * DebouncingOnClickListener drops repeated taps that arrive before the previous click has been
 * handled.
 */
package in.ralvavel.upbeat.digital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RequestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null value is what unbind checks to detect a
   * second call.
   */
  private RequestDetailActivity target;

  /**
   * This and the following view fields exist only so unbind can remove the click listeners it
   * installed.
   */
  private View btnRequestAcceptView;

  private View llProvEditView;

  private View llDeleteView;

  private View btnRequestCompleteView;

  private View llProvChatView;

  private View llCallView;

  @UiThread
  public RequestDetailActivity_ViewBinding(RequestDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestDetailActivity_ViewBinding(final RequestDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error message.
    target.tvRequesterName = Utils.findRequiredViewAsType(source, R.id.tv_requester_name, "field 'tvRequesterName'", TextView.class);
    target.tvReqEmail = Utils.findRequiredViewAsType(source, R.id.tv_req_email, "field 'tvReqEmail'", TextView.class);
    target.tvReqContact = Utils.findRequiredViewAsType(source, R.id.tv_req_contact, "field 'tvReqContact'", TextView.class);
    target.cvReqUserDetail = Utils.findRequiredViewAsType(source, R.id.cv_req_user_detail, "field 'cvReqUserDetail'", CardView.class);
    target.tvRequestTitle = Utils.findRequiredViewAsType(source, R.id.tv_request_title, "field 'tvRequestTitle'", TextView.class);
    target.llReqDescDetail = Utils.findRequiredViewAsType(source, R.id.ll_req_desc_detail, "field 'llReqDescDetail'", LinearLayout.class);
    target.cvReqDetail = Utils.findRequiredViewAsType(source, R.id.cv_req_detail, "field 'cvReqDetail'", CardView.class);
    target.tvReqLocation = Utils.findRequiredViewAsType(source, R.id.tv_req_location, "field 'tvReqLocation'", TextView.class);
    target.tvReqDate = Utils.findRequiredViewAsType(source, R.id.tv_req_date, "field 'tvReqDate'", TextView.class);
    target.tvReqTime = Utils.findRequiredViewAsType(source, R.id.tv_req_time, "field 'tvReqTime'", TextView.class);
    target.cvReqAvailability = Utils.findRequiredViewAsType(source, R.id.cv_req_availability, "field 'cvReqAvailability'", CardView.class);
    target.tvReqFee = Utils.findRequiredViewAsType(source, R.id.tv_req_fee, "field 'tvReqFee'", TextView.class);
    // Finding and casting are separate steps here because the uncast view is also needed to attach
    // the listener and to store it for unbind.
    view = Utils.findRequiredView(source, R.id.btn_request_accept, "field 'btnRequestAccept' and method 'onViewClicked'");
    target.btnRequestAccept = Utils.castView(view, R.id.btn_request_accept, "field 'btnRequestAccept'", Button.class);
    btnRequestAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The accept button alone calls the no-argument overload, which checks the subscription
        // before accepting.
        target.onViewClicked();
      }
    });
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_prov_edit, "field 'llProvEdit' and method 'onViewClicked'");
    target.llProvEdit = Utils.castView(view, R.id.ll_prov_edit, "field 'llProvEdit'", LinearLayout.class);
    llProvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked(View) can dispatch on its id. The delete,
        // complete, chat and call listeners below do the same.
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
    view = Utils.findRequiredView(source, R.id.btn_request_complete, "field 'btnRequestComplete' and method 'onViewClicked'");
    target.btnRequestComplete = Utils.castView(view, R.id.btn_request_complete, "field 'btnRequestComplete'", Button.class);
    btnRequestCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_prov_chat, "field 'llProvChat' and method 'onViewClicked'");
    target.llProvChat = Utils.castView(view, R.id.ll_prov_chat, "field 'llProvChat'", LinearLayout.class);
    llProvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
    target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFooter1 = Utils.findRequiredViewAsType(source, R.id.ll_footer1, "field 'llFooter1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestDetailActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the target usable for the rest of this method after the field is
    // cleared.
    this.target = null;

    target.tvRequesterName = null;
    target.tvReqEmail = null;
    target.tvReqContact = null;
    target.cvReqUserDetail = null;
    target.tvRequestTitle = null;
    target.llReqDescDetail = null;
    target.cvReqDetail = null;
    target.tvReqLocation = null;
    target.tvReqDate = null;
    target.tvReqTime = null;
    target.cvReqAvailability = null;
    target.tvReqFee = null;
    target.btnRequestAccept = null;
    target.ivUserImg = null;
    target.tvEdit = null;
    target.llProvEdit = null;
    target.tvDelete = null;
    target.llDelete = null;
    target.llUserFooter = null;
    target.btnRequestComplete = null;
    target.llFooter = null;
    target.llProvChat = null;
    target.llCall = null;
    target.llFooter1 = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // activity.
    btnRequestAcceptView.setOnClickListener(null);
    btnRequestAcceptView = null;
    llProvEditView.setOnClickListener(null);
    llProvEditView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    btnRequestCompleteView.setOnClickListener(null);
    btnRequestCompleteView = null;
    llProvChatView.setOnClickListener(null);
    llProvChatView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
  }
}
