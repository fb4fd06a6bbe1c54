/*
 * Fills a ProviderDetailActivity's view fields from a view tree and routes clicks on seven of
 * those views to the activity's single onViewClicked method. The constructor looks up each view by
 * id and casts it to its declared widget type. The clickable views are also kept in private
 * fields, so unbind can detach their listeners after the activity's fields are cleared. unbind
 * must run only once: it nulls target and throws on a second call. Lookups must run after the
 * layout is in place, because ButterKnife's required-view lookups fail when an id is absent or has
 * the wrong type.
 */
package in.ralvavel.upbeat.digital;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProviderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private ProviderDetailActivity target;

  /**
   * Untyped references to the views that got click listeners, kept apart from the target's typed
   * fields so their listeners can still be removed once those fields are nulled.
   */
  private View llProvChatView;
  private View llProvEditView;
  private View llDeleteView;
  private View tvShowDirectionView;
  private View btnBookView;
  private View tvCommentsView;
  private View tvReviewsView;

  /**
   * Searches from the window's decor view, so the whole activity hierarchy is covered; the content
   * view must already be set for the ids to resolve.
   */
  public ProviderDetailActivity_ViewBinding(ProviderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProviderDetailActivity_ViewBinding(final ProviderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the id is missing or the
    // view is not a TextView.
    target.tvProviderName = Utils.findRequiredViewAsType(source, R.id.tv_provider_name, "field 'tvProviderName'", TextView.class);
    target.tvProvEmail = Utils.findRequiredViewAsType(source, R.id.tv_prov_email, "field 'tvProvEmail'", TextView.class);
    target.tvProvContact = Utils.findRequiredViewAsType(source, R.id.tv_prov_contact, "field 'tvProvContact'", TextView.class);
    target.tvProvTitle = Utils.findRequiredViewAsType(source, R.id.tv_prov_title, "field 'tvProvTitle'", TextView.class);
    target.llProvDescDetail = Utils.findRequiredViewAsType(source, R.id.ll_prov_desc_detail, "field 'llProvDescDetail'", LinearLayout.class);
    target.tvProvLocation = Utils.findRequiredViewAsType(source, R.id.tv_prov_location, "field 'tvProvLocation'", TextView.class);
    target.llProvAvail = Utils.findRequiredViewAsType(source, R.id.ll_prov_avail, "field 'llProvAvail'", LinearLayout.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    // For clickable views the View is found untyped first and then cast, so the same instance
    // becomes the typed field, the private reference and the listener owner.
    view = Utils.findRequiredView(source, R.id.ll_prov_chat, "field 'llProvChat' and method 'onViewClicked'");
    target.llProvChat = Utils.castView(view, R.id.ll_prov_chat, "field 'llProvChat'", LinearLayout.class);
    llProvChatView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession.
    // Every clickable view forwards to onViewClicked, which has to tell them apart by the id of
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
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
    // Unlike the other clickable views, this one is cast to Button rather than LinearLayout or
    // TextView, so the layout must declare btn_book as a Button or subclass.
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
    view = Utils.findRequiredView(source, R.id.tv_comments, "field 'tvComments' and method 'onViewClicked'");
    target.tvComments = Utils.castView(view, R.id.tv_comments, "field 'tvComments'", TextView.class);
    tvCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reviews, "field 'tvReviews' and method 'onViewClicked'");
    target.tvReviews = Utils.castView(view, R.id.tv_reviews, "field 'tvReviews'", TextView.class);
    tvReviewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the activity's fields can still be cleared after this.target is
    // nulled.
    ProviderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvComments = null;
    target.tvReviews = null;

    // Removing each listener drops the anonymous listener instances, which capture the target
    // activity.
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
    tvCommentsView.setOnClickListener(null);
    tvCommentsView = null;
    tvReviewsView.setOnClickListener(null);
    tvReviewsView = null;
  }
}
