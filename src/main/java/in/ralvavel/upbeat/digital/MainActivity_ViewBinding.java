/*
 * Connects MainActivity's eight annotated fields to views found under the given root and routes
 * clicks on bt_turn_loc to the activity's onViewClicked, which takes no argument because only this
 * one view uses it. Each lookup throws if its view is missing or has the wrong type. unbind clears
 * the fields and the listener, and throws if called twice.
 */
package in.ralvavel.upbeat.digital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.viewwidgets.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can remove the click listener after the btTurnLoc field has been cleared.
   */
  private View btTurnLocView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    // Cast to the app's CustomViewPager, so the layout must declare that class for this id or the
    // lookup fails.
    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", CustomViewPager.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.ivLoc = Utils.findRequiredViewAsType(source, R.id.iv_loc, "field 'ivLoc'", ImageView.class);
    target.tvLocText = Utils.findRequiredViewAsType(source, R.id.tv_loc_text, "field 'tvLocText'", TextView.class);
    target.tvLocSubText = Utils.findRequiredViewAsType(source, R.id.tv_loc_sub_text, "field 'tvLocSubText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_turn_loc, "field 'btTurnLoc' and method 'onViewClicked'");
    target.btTurnLoc = Utils.castView(view, R.id.bt_turn_loc, "field 'btTurnLoc'", Button.class);
    btTurnLocView = view;
    // Debounced, so repeated quick taps reach onViewClicked only once per handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutPermissionCheck = Utils.findRequiredViewAsType(source, R.id.layout_permission_check, "field 'layoutPermissionCheck'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mainViewpager = null;
    target.rlMain = null;
    target.ivLoc = null;
    target.tvLocText = null;
    target.tvLocSubText = null;
    target.btTurnLoc = null;
    target.layoutPermissionCheck = null;

    btTurnLocView.setOnClickListener(null);
    btTurnLocView = null;
  }
}
