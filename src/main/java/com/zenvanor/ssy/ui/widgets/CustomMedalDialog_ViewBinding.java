/*
 * Binds the medal dialog's six fields from a view tree and clears them on unbind. The one-argument
 * constructor searches the window's decor view; the two-argument one searches the given source.
 * Each lookup throws IllegalStateException if the id is missing or the view has a different class.
 */
package com.zenvanor.ssy.ui.widgets;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class CustomMedalDialog_ViewBinding implements Unbinder {
  private CustomMedalDialog target;

  @UiThread
  public CustomMedalDialog_ViewBinding(CustomMedalDialog target) {
    // Delegates with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomMedalDialog_ViewBinding(CustomMedalDialog target, View source) {
    this.target = target;

    target.tvIsLock = Utils.findRequiredViewAsType(source, R.id.tv_is_lock, "field 'tvIsLock'", TextView.class);
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'ivMedal'", ImageView.class);
    target.ivMedalBackground = Utils.findRequiredViewAsType(source, R.id.iv_medal_background, "field 'ivMedalBackground'", ImageView.class);
    target.medalName = Utils.findRequiredViewAsType(source, R.id.medal_name, "field 'medalName'", TextView.class);
    target.medalContent = Utils.findRequiredViewAsType(source, R.id.medal_content, "field 'medalContent'", TextView.class);
    // The view with id tv_unlock must be a RelativeLayout for this lookup to succeed.
    target.tvUnlock = Utils.findRequiredViewAsType(source, R.id.tv_unlock, "field 'tvUnlock'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CustomMedalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the guard above.
    this.target = null;

    target.tvIsLock = null;
    target.ivMedal = null;
    target.ivMedalBackground = null;
    target.medalName = null;
    target.medalContent = null;
    target.tvUnlock = null;
  }
}
