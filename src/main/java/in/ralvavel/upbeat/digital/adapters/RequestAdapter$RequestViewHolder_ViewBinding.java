/*
 * Wires the views of one request row into a RequestAdapter.RequestViewHolder and releases them
 * again. The constructor looks up each view by id in the row's root view and stores it in the
 * matching holder field, and unbind clears those same fields. ButterKnife.bind(this, itemView) in
 * the holder's constructor finds this class by its name and builds it. A field added to the holder
 * therefore needs a matching lookup here and a matching null assignment in unbind.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.viewwidgets.SwipeRevealLayout;

public class RequestAdapter$RequestViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and cleared by unbind, so a null value
   * means the bindings are already released.
   */
  private RequestAdapter.RequestViewHolder target;

  /**
   * Each lookup is required. If an id is missing from the inflated row, or the view found is not
   * of the given class, Utils throws with the field name from the description string, so a holder
   * is never left with a missing view.
   */
  @UiThread
  public RequestAdapter$RequestViewHolder_ViewBinding(RequestAdapter.RequestViewHolder target,
      View source) {
    this.target = target;

    target.ivUserimg = Utils.findRequiredViewAsType(source, R.id.iv_userimg, "field 'ivUserimg'", ImageView.class);
    target.tvRequestTitle = Utils.findRequiredViewAsType(source, R.id.tv_request_title, "field 'tvRequestTitle'", TextView.class);
    target.tvRequestStatus = Utils.findRequiredViewAsType(source, R.id.tv_request_status, "field 'tvRequestStatus'", TextView.class);
    target.tvRequestDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_request_desc1, "field 'tvRequestDesc1'", TextView.class);
    target.tvRequestDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_request_desc2, "field 'tvRequestDesc2'", TextView.class);
    target.tvRequestDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_request_desc3, "field 'tvRequestDesc3'", TextView.class);
    target.tvTxtAppnt = Utils.findRequiredViewAsType(source, R.id.tv_txt_appnt, "field 'tvTxtAppnt'", TextView.class);
    target.tvAppntDate = Utils.findRequiredViewAsType(source, R.id.tv_appnt_date, "field 'tvAppntDate'", TextView.class);
    target.tvAppntTime = Utils.findRequiredViewAsType(source, R.id.tv_appnt_time, "field 'tvAppntTime'", TextView.class);
    target.tvAppntFee = Utils.findRequiredViewAsType(source, R.id.tv_appnt_fee, "field 'tvAppntFee'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    // The layout id here is swipe_layout_1, so the row layout must use that exact id for the swipe
    // container.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout_1, "field 'swipeLayout'", SwipeRevealLayout.class);
    target.tvReqEdit = Utils.findRequiredViewAsType(source, R.id.tv_req_edit, "field 'tvReqEdit'", TextView.class);
    target.llReqEdit = Utils.findRequiredViewAsType(source, R.id.ll_req_edit, "field 'llReqEdit'", LinearLayout.class);
    target.tvReqDelete = Utils.findRequiredViewAsType(source, R.id.tv_req_delete, "field 'tvReqDelete'", TextView.class);
    target.llReqDelete = Utils.findRequiredViewAsType(source, R.id.ll_req_delete, "field 'llReqDelete'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.llReqDesc = Utils.findRequiredViewAsType(source, R.id.ll_req_desc_detail, "field 'llReqDesc'", LinearLayout.class);
  }

  /**
   * Works once per binding: the target reference is cleared first, so a second call finds it null
   * and throws.
   */
  @Override
  public void unbind() {
    RequestAdapter.RequestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set, so the holder stops referencing the row's views;
    // this list must mirror the constructor's lookups.
    target.ivUserimg = null;
    target.tvRequestTitle = null;
    target.tvRequestStatus = null;
    target.tvRequestDesc1 = null;
    target.tvRequestDesc2 = null;
    target.tvRequestDesc3 = null;
    target.tvTxtAppnt = null;
    target.tvAppntDate = null;
    target.tvAppntTime = null;
    target.tvAppntFee = null;
    target.cardView = null;
    target.swipeLayout = null;
    target.tvReqEdit = null;
    target.llReqEdit = null;
    target.tvReqDelete = null;
    target.llReqDelete = null;
    target.tvUsername = null;
    target.llReqDesc = null;
  }
}
