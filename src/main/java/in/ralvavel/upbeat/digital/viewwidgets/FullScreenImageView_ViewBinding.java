/*
 * Binds the full-screen image view of the target to its TouchImageView on construction, and clears
 * that field again when unbind is called.
 */
package in.ralvavel.upbeat.digital.viewwidgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.ralvavel.upbeat.digital.R;

public class FullScreenImageView_ViewBinding implements Unbinder {
  private FullScreenImageView target;

  public FullScreenImageView_ViewBinding(FullScreenImageView target) {
    // Uses the decor view of the target's window as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public FullScreenImageView_ViewBinding(FullScreenImageView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TouchImageView.
    target.ivImageFullscreen = Utils.findRequiredViewAsType(source, R.id.iv_image_fullscreen, "field 'ivImageFullscreen'", TouchImageView.class);
  }

  @Override
  public void unbind() {
    FullScreenImageView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageFullscreen = null;
  }
}
