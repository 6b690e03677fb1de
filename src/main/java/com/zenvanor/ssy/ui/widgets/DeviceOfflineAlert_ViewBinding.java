/*
 * Finds the alert's detail button, back button and message view by id in a source view, and nulls
 * them again on unbind.
 */
package com.zenvanor.ssy.ui.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class DeviceOfflineAlert_ViewBinding implements Unbinder {
  private DeviceOfflineAlert target;

  public DeviceOfflineAlert_ViewBinding(DeviceOfflineAlert target) {
    // The dialog window's decor view is searched when no source view is passed.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceOfflineAlert_ViewBinding(DeviceOfflineAlert target, View source) {
    this.target = target;

    // Throws if an id is missing or its view has a different type, naming the field from the
    // quoted text.
    target.mCheckDetailBtn = Utils.findRequiredViewAsType(source, R.id.alert_detail_btn, "field 'mCheckDetailBtn'", LinearLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.alert_back_btn, "field 'mBackBtn'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceOfflineAlert target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckDetailBtn = null;
    target.mBackBtn = null;
    target.tv_message = null;
  }
}
