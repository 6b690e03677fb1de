/*
 * Binds the six views ModifyAccountStep2Activity uses and clears them on unbind, following the
 * same pattern as the step 1 binding.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.XEditText;

public class ModifyAccountStep2Activity_ViewBinding implements Unbinder {
  private ModifyAccountStep2Activity target;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public ModifyAccountStep2Activity_ViewBinding(ModifyAccountStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyAccountStep2Activity_ViewBinding(ModifyAccountStep2Activity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.tv_cur_phone = Utils.findRequiredViewAsType(source, R.id.tv_cur_phone, "field 'tv_cur_phone'", TextView.class);
    target.login_btn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login_btn'", TextView.class);
    // The input is cast to XEditText, which provides the getTextEx and setOnXTextChangeListener
    // calls the activity makes. A view of another class in the layout would fail this check.
    target.mVerifyCodeInput = Utils.findRequiredViewAsType(source, R.id.input_verify_code, "field 'mVerifyCodeInput'", XEditText.class);
    target.mVerifyCodeBtn = Utils.findRequiredViewAsType(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn'", TextView.class);
    // The activity starts, shows and hides this view, so the layout must use the cn.iwgang
    // CountdownView class.
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'mCountDownView'", CountdownView.class);
  }

  @Override
  public void unbind() {
    ModifyAccountStep2Activity target = this.target;
    // Throws on a second call, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the six fields set in the constructor; one added there needs a matching line
    // here.
    target.mNotchFitView = null;
    target.tv_cur_phone = null;
    target.login_btn = null;
    target.mVerifyCodeInput = null;
    target.mVerifyCodeBtn = null;
    target.mCountDownView = null;
  }
}
