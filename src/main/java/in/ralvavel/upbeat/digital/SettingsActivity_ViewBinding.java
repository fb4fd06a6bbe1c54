/*
 * Looks up SettingsActivity's two RadioGroups in a view tree, assigns them to its fields, and sets
 * them back to null on unbind.
 */
package in.ralvavel.upbeat.digital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds SettingsActivity's two choice groups (their buttons are added from the server's lists).
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Binds against the window's decor view, so the layout must already be set, as onCreate does
    // by calling setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the tree or the view has another
    // type.
    target.rgLanguages = Utils.findRequiredViewAsType(source, R.id.rg_languages, "field 'rgLanguages'", RadioGroup.class);
    target.rgColors = Utils.findRequiredViewAsType(source, R.id.rg_colors, "field 'rgColors'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Because target is cleared below, a second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgLanguages = null;
    target.rgColors = null;
  }
}
