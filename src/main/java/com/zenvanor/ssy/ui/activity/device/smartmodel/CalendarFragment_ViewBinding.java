/*
 * Binds CalendarFragment's calendar RecyclerView by id from the given root view and clears that
 * field again in unbind. A missing or wrongly typed view throws during binding, and a second
 * unbind throws IllegalStateException.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    target.calendarRecyclerView = Utils.findRequiredViewAsType(source, R.id.calendar_recyclerView, "field 'calendarRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field is cleared, so a repeated call fails at the check above.
    this.target = null;

    target.calendarRecyclerView = null;
  }
}
