/*
 * Fills MyProfileActivity's eight view fields from the layout and sends clicks on the picture and
 * the save button to onViewClicked(View), which tells them apart by id. unbind clears the fields
 * and the two listeners and may be called only once.
 */
package in.ralvavel.upbeat.digital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MyProfileActivity's form; the picture and the save button go to onViewClicked(View).
 */
public class MyProfileActivity_ViewBinding implements Unbinder {
  private MyProfileActivity target;

  private View ivProfileImgView;

  private View btnProfileSaveView;

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    // Binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
    this.target = target;

    View view;
    // Found untyped first, so one view both fills ivProfileImg and takes the listener. The text
    // names both for the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_profile_img, "field 'ivProfileImg' and method 'onViewClicked'");
    // castView throws if the view isn't an ImageView.
    target.ivProfileImg = Utils.castView(view, R.id.iv_profile_img, "field 'ivProfileImg'", ImageView.class);
    // Kept so unbind can remove this listener.
    ivProfileImgView = view;
    // Debounced, so a quick second tap doesn't open the full-screen picture twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The labels and edit fields only need binding; findRequiredViewAsType checks id and type
    // together.
    target.tvTxtName = Utils.findRequiredViewAsType(source, R.id.tv_txt_name, "field 'tvTxtName'", TextView.class);
    target.etProfileName = Utils.findRequiredViewAsType(source, R.id.et_profile_name, "field 'etProfileName'", EditText.class);
    target.tvTxtEmail = Utils.findRequiredViewAsType(source, R.id.tv_txt_email, "field 'tvTxtEmail'", TextView.class);
    target.tvProfileEmail = Utils.findRequiredViewAsType(source, R.id.tv_profile_email, "field 'tvProfileEmail'", TextView.class);
    target.tvTxtPhone = Utils.findRequiredViewAsType(source, R.id.tv_txt_phone, "field 'tvTxtPhone'", TextView.class);
    target.etProfilePhone = Utils.findRequiredViewAsType(source, R.id.et_profile_phone, "field 'etProfilePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_profile_save, "field 'btnProfileSave' and method 'onViewClicked'");
    target.btnProfileSave = Utils.castView(view, R.id.btn_profile_save, "field 'btnProfileSave'", Button.class);
    // Kept so unbind can remove this listener.
    btnProfileSaveView = view;
    // Debounced as well, so a double tap doesn't send the update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfileActivity target = this.target;
    // A second unbind throws, since target is cleared next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfileImg = null;
    target.tvTxtName = null;
    target.etProfileName = null;
    target.tvTxtEmail = null;
    target.tvProfileEmail = null;
    target.tvTxtPhone = null;
    target.etProfilePhone = null;
    target.btnProfileSave = null;

    // Removing the listeners drops their hold on the activity.
    ivProfileImgView.setOnClickListener(null);
    ivProfileImgView = null;
    btnProfileSaveView.setOnClickListener(null);
    btnProfileSaveView = null;
  }
}
