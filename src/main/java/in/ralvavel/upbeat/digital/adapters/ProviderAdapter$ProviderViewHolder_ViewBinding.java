/*
 * Connects the views of one list_item_provider row to the fields of a
 * ProviderAdapter.ProviderViewHolder and later drops those links. The constructor looks up each id
 * in the row's root view and stores the cast view in the matching holder field, and unbind sets
 * the same fields back to null. ButterKnife.bind in the holder's constructor leads to this
 * constructor, so the holder's fields can be used only after that call. unbind may run only once
 * per instance.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.viewwidgets.SwipeRevealLayout;

public class ProviderAdapter$ProviderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind; null means the bindings were already cleared.
   */
  private ProviderAdapter.ProviderViewHolder target;

  /**
   * Each findRequiredViewAsType call finds the id under source and casts the view to the given
   * class. The quoted field name is used in the error when a view is missing or has another type,
   * so the row layout must contain all eighteen ids.
   */
  public ProviderAdapter$ProviderViewHolder_ViewBinding(ProviderAdapter.ProviderViewHolder target,
      View source) {
    this.target = target;

    target.ivUserimg = Utils.findRequiredViewAsType(source, R.id.iv_userimg, "field 'ivUserimg'", ImageView.class);
    target.tvRequestTitle = Utils.findRequiredViewAsType(source, R.id.tv_request_title, "field 'tvRequestTitle'", TextView.class);
    target.tvRequestDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_request_desc1, "field 'tvRequestDesc1'", TextView.class);
    target.tvRequestDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_request_desc2, "field 'tvRequestDesc2'", TextView.class);
    target.tvRequestDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_request_desc3, "field 'tvRequestDesc3'", TextView.class);
    target.tvTxtContNo = Utils.findRequiredViewAsType(source, R.id.tv_txt_cont_no, "field 'tvTxtContNo'", TextView.class);
    target.tvContNum = Utils.findRequiredViewAsType(source, R.id.tv_cont_num, "field 'tvContNum'", TextView.class);
    target.tvTxtChat = Utils.findRequiredViewAsType(source, R.id.tv_txt_chat, "field 'tvTxtChat'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    // The swipe layout is looked up by the id swipe_layout_1, whose name does not match the
    // field's name.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout_1, "field 'swipeLayout'", SwipeRevealLayout.class);
    target.tvProvEdit = Utils.findRequiredViewAsType(source, R.id.tv_prov_edit, "field 'tvProvEdit'", TextView.class);
    target.llProvEdit = Utils.findRequiredViewAsType(source, R.id.ll_prov_edit, "field 'llProvEdit'", LinearLayout.class);
    target.tvProvDelete = Utils.findRequiredViewAsType(source, R.id.tv_prov_delete, "field 'tvProvDelete'", TextView.class);
    target.llProvDelete = Utils.findRequiredViewAsType(source, R.id.ll_prov_delete, "field 'llProvDelete'", LinearLayout.class);
    target.llProvDesc = Utils.findRequiredViewAsType(source, R.id.ll_prov_desc_detail, "field 'llProvDesc'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tv_views = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tv_views'", TextView.class);
    target.rbReviews = Utils.findRequiredViewAsType(source, R.id.rb_reviews, "field 'rbReviews'", RatingBar.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the fields below can still
    // be reached through it.
    ProviderAdapter.ProviderViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the views, so the holder no longer keeps references into
    // the old row.
    target.ivUserimg = null;
    target.tvRequestTitle = null;
    target.tvRequestDesc1 = null;
    target.tvRequestDesc2 = null;
    target.tvRequestDesc3 = null;
    target.tvTxtContNo = null;
    target.tvContNum = null;
    target.tvTxtChat = null;
    target.cardView = null;
    target.swipeLayout = null;
    target.tvProvEdit = null;
    target.llProvEdit = null;
    target.tvProvDelete = null;
    target.llProvDelete = null;
    target.llProvDesc = null;
    target.tvUsername = null;
    target.tv_views = null;
    target.rbReviews = null;
  }
}
