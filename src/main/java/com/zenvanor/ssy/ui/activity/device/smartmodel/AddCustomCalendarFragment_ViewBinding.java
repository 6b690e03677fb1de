/*
 * Connects the fragment's grid field to the view with id calendar_recyclerView in the given root,
 * and clears that field again on unbind.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class AddCustomCalendarFragment_ViewBinding implements Unbinder {
  private AddCustomCalendarFragment target;

  public AddCustomCalendarFragment_ViewBinding(AddCustomCalendarFragment target, View source) {
    this.target = target;

    target.calendar_recyclerView = Utils.findRequiredViewAsType(source, R.id.calendar_recyclerView, "field 'calendar_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddCustomCalendarFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar_recyclerView = null;
  }
}
