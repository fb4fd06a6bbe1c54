/*
 * Connects HistoryDetailActivity's view fields to the views of its layout by id and routes clicks
 * on the complete button to onViewClicked. Construction sets every field, and unbind, which may
 * run only once, nulls them and detaches the click listener.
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

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  private HistoryDetailActivity target;

  private View viewBtnRequestComplete;

  @UiThread
  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryDetailActivity_ViewBinding(final HistoryDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type, so every listed id must exist in the layout.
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
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvTxtReqProc = Utils.findRequiredViewAsType(source, R.id.tv_txt_req_proc, "field 'tvTxtReqProc'", TextView.class);
    target.ivReqProcImg = Utils.findRequiredViewAsType(source, R.id.iv_req_proc_img, "field 'ivReqProcImg'", ImageView.class);
    target.tvReqProcName = Utils.findRequiredViewAsType(source, R.id.tv_req_proc_name, "field 'tvReqProcName'", TextView.class);
    // Fetched as a plain View first so that the same view can be stored in the field and also
    // receive the click listener; the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.btn_request_complete, "field 'btnRequestComplete' and method 'onViewClicked'");
    target.btnRequestComplete = Utils.castView(view, R.id.btn_request_complete, "field 'btnRequestComplete'", Button.class);
    // Kept so that unbind can remove the listener later.
    viewBtnRequestComplete = view;
    // The debouncing listener ignores clicks that arrive right after a handled one, which limits
    // repeated completion posts from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvReqProcEmail = Utils.findRequiredViewAsType(source, R.id.tv_req_proc_email, "field 'tvReqProcEmail'", TextView.class);
    target.tvReqProcContact = Utils.findRequiredViewAsType(source, R.id.tv_req_proc_contact, "field 'tvReqProcContact'", TextView.class);
    target.btnRatenow = Utils.findRequiredViewAsType(source, R.id.btn_ratenow, "field 'btnRatenow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the layout's views; any later use of
    // these fields would hit null.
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
    target.ivUserImg = null;
    target.tvTxtReqProc = null;
    target.ivReqProcImg = null;
    target.tvReqProcName = null;
    target.btnRequestComplete = null;
    target.tvReqProcEmail = null;
    target.tvReqProcContact = null;
    target.btnRatenow = null;

    // Removes the listener that captured the target before dropping the last view reference.
    viewBtnRequestComplete.setOnClickListener(null);
    viewBtnRequestComplete = null;
  }
}
