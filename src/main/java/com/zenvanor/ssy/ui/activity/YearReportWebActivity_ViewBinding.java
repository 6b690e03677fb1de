/*
 * Binds the activity's three view fields. The constructor looks up web_container, tv_retry and
 * ll_no_net by id in the source view, which defaults to the window's decor view, and assigns them
 * to the target; a missing or wrongly typed view fails at bind time. unbind clears the fields and
 * throws if it is called a second time.
 */
package com.zenvanor.ssy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class YearReportWebActivity_ViewBinding implements Unbinder {
  private YearReportWebActivity target;

  public YearReportWebActivity_ViewBinding(YearReportWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YearReportWebActivity_ViewBinding(YearReportWebActivity target, View source) {
    this.target = target;

    target.web_container = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'web_container'", FrameLayout.class);
    target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YearReportWebActivity target = this.target;
    // target is nulled after the first unbind, so a repeated call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_container = null;
    target.tv_retry = null;
    target.ll_no_net = null;
  }
}
