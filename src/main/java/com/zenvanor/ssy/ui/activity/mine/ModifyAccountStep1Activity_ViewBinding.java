/*
 * Binds and releases the three views ModifyAccountStep1Activity reads, like the fragment binding
 * above, but it also offers a constructor that finds the root itself.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class ModifyAccountStep1Activity_ViewBinding implements Unbinder {
  private ModifyAccountStep1Activity target;

  /**
   * The search root is the window's decor view, so the content view must already be set; otherwise
   * every required lookup throws.
   */
  public ModifyAccountStep1Activity_ViewBinding(ModifyAccountStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyAccountStep1Activity_ViewBinding(ModifyAccountStep1Activity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.tv_cur_phone = Utils.findRequiredViewAsType(source, R.id.tv_cur_phone, "field 'tv_cur_phone'", TextView.class);
    target.login_btn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyAccountStep1Activity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.tv_cur_phone = null;
    target.login_btn = null;
  }
}
