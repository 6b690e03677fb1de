/*
 * Finds MessageSettingsActivity's notch view, switch, duration row and its two labels under the
 * given root and stores them on the activity. It also wires taps on the duration row to
 * onViewClick through a debounced listener. unbind nulls the fields, detaches that listener, and
 * throws if called twice.
 */
package com.zenvanor.ssy.ui.activity.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class MessageSettingsActivity_ViewBinding implements Unbinder {
  private MessageSettingsActivity target;

  /**
   * Keeps the duration row so unbind can remove the listener attached to it.
   */
  private View view7f0904eb;

  public MessageSettingsActivity_ViewBinding(MessageSettingsActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageSettingsActivity_ViewBinding(final MessageSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.msg_switch = Utils.findRequiredViewAsType(source, R.id.msg_switch, "field 'msg_switch'", Switch.class);
    // The row is needed both as a field and as a click target, so one lookup serves both and the
    // cast checks it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_duration, "field 'rl_duration' and method 'onViewClick'");
    target.rl_duration = Utils.castView(view, R.id.rl_duration, "field 'rl_duration'", RelativeLayout.class);
    view7f0904eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_duration_label = Utils.findRequiredViewAsType(source, R.id.tv_duration_label, "field 'tv_duration_label'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.msg_switch = null;
    target.rl_duration = null;
    target.tv_duration_label = null;
    target.tv_duration = null;

    // The listener is removed first, so the row no longer holds a reference that leads back to the
    // activity.
    view7f0904eb.setOnClickListener(null);
    view7f0904eb = null;
  }
}
