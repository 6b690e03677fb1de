/*
 * Fills SelectRoomActivity's three annotated view fields by looking up their ids in a root view,
 * and clears them again on unbind.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SelectRoomActivity_ViewBinding implements Unbinder {
  private SelectRoomActivity target;

  /**
   * With no root given, the activity window's decor view is searched.
   */
  public SelectRoomActivity_ViewBinding(SelectRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectRoomActivity_ViewBinding(SelectRoomActivity target, View source) {
    this.target = target;

    // The required lookups throw when the id is missing from the layout, and the error message
    // names the field.
    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.sel_room_list = Utils.findRequiredViewAsType(source, R.id.sel_room_list, "field 'sel_room_list'", ListView.class);
    target.tv_add_room = Utils.findRequiredViewAsType(source, R.id.tv_add_room, "field 'tv_add_room'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectRoomActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_fit_view = null;
    target.sel_room_list = null;
    target.tv_add_room = null;
  }
}
