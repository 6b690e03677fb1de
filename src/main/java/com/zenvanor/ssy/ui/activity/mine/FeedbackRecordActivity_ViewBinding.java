/*
 * Assigns the four view fields of FeedbackRecordActivity from its layout by id and sets them back
 * to null on unbind. unbind may be called only once per binding.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class FeedbackRecordActivity_ViewBinding implements Unbinder {
  private FeedbackRecordActivity target;

  @UiThread
  public FeedbackRecordActivity_ViewBinding(FeedbackRecordActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackRecordActivity_ViewBinding(FeedbackRecordActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.execute_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.execute_device_name, "field 'mDeviceName'", TextView.class);
    target.tv_feedback_recode = Utils.findRequiredViewAsType(source, R.id.tv_feedback_recode, "field 'tv_feedback_recode'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackRecordActivity target = this.target;
    // Throws on a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mDeviceName = null;
    target.tv_feedback_recode = null;
  }
}
