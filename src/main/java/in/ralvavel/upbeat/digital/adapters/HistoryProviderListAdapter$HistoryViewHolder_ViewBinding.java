/*
 * Binds a HistoryProviderListAdapter.HistoryViewHolder to its row layout. The constructor looks up
 * ten views by id in the source view and stores each one in the matching holder field, and unbind
 * nulls the same fields. Compared with the request history binding, it has a single description
 * line and adds a status view. The ids here must match the holder's @BindView annotations and the
 * list_item_provider_history layout.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.viewwidgets.SwipeRevealLayout;

public class HistoryProviderListAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private HistoryProviderListAdapter.HistoryViewHolder target;

  public HistoryProviderListAdapter$HistoryViewHolder_ViewBinding(
      HistoryProviderListAdapter.HistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the row layout or
    // belongs to a view of the wrong type.
    target.ivUserimg = Utils.findRequiredViewAsType(source, R.id.iv_userimg, "field 'ivUserimg'", ImageView.class);
    target.tvRequestTitle = Utils.findRequiredViewAsType(source, R.id.tv_request_title, "field 'tvRequestTitle'", TextView.class);
    target.tvRequestDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_request_desc1, "field 'tvRequestDesc1'", TextView.class);
    target.tvAppntDate = Utils.findRequiredViewAsType(source, R.id.tv_appnt_date, "field 'tvAppntDate'", TextView.class);
    target.tvAppntTime = Utils.findRequiredViewAsType(source, R.id.tv_appnt_time, "field 'tvAppntTime'", TextView.class);
    target.tvRequestStatus = Utils.findRequiredViewAsType(source, R.id.tv_request_status, "field 'tvRequestStatus'", TextView.class);
    target.tvAppntFee = Utils.findRequiredViewAsType(source, R.id.tv_appnt_fee, "field 'tvAppntFee'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.llReqDesc = Utils.findRequiredViewAsType(source, R.id.ll_req_desc_detail, "field 'llReqDesc'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout_1, "field 'swipeLayout'", SwipeRevealLayout.class);
  }

  @Override
  public void unbind() {
    HistoryProviderListAdapter.HistoryViewHolder target = this.target;
    // A repeated unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only references are dropped; the views themselves are not changed.
    target.ivUserimg = null;
    target.tvRequestTitle = null;
    target.tvRequestDesc1 = null;
    target.tvAppntDate = null;
    target.tvAppntTime = null;
    target.tvRequestStatus = null;
    target.tvAppntFee = null;
    target.cardView = null;
    target.llReqDesc = null;
    target.swipeLayout = null;
  }
}
