/*
 * Connects each annotated view field of RoomDetailActivity to its view in the layout, and clears
 * those fields again. The constructor looks up every id in the given root view and assigns the
 * matching field, and unbind nulls the same fields so the activity stops holding its views. The
 * fields must exist before initialize runs, since it calls methods on them directly.
 */
package com.zenvanor.ssy.ui.activity.room;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

import ezy.ui.layout.LoadingLayout;

/**
 * Keeps the bound activity until unbind, which uses it both to clear fields and to detect a second
 * call.
 */
public class RoomDetailActivity_ViewBinding implements Unbinder {
  private RoomDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set before this
   * runs.
   */
  public RoomDetailActivity_ViewBinding(RoomDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomDetailActivity_ViewBinding(RoomDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout; the text names the field in
    // that error.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    // The AsType variant also checks the found view against the given class and fails if it does
    // not match.
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.room_detail_status_layout, "field 'mStatusLayout'", LoadingLayout.class);
    target.mDeviceGridView = Utils.findRequiredViewAsType(source, R.id.room_detail_device_grid, "field 'mDeviceGridView'", RecyclerView.class);
    target.mRoomIcon = Utils.findRequiredViewAsType(source, R.id.room_detail_icon, "field 'mRoomIcon'", ImageView.class);
    target.mRoomIconBtn = Utils.findRequiredViewAsType(source, R.id.room_detail_icon_btn, "field 'mRoomIconBtn'", LinearLayout.class);
    target.mRoomIconArrow = Utils.findRequiredViewAsType(source, R.id.room_detail_icon_arrow, "field 'mRoomIconArrow'", ImageView.class);
    target.room_name_icon_arrow = Utils.findRequiredViewAsType(source, R.id.room_name_icon_arrow, "field 'room_name_icon_arrow'", ImageView.class);
    target.mRoomCountDesc = Utils.findRequiredViewAsType(source, R.id.room_detail_count_desc, "field 'mRoomCountDesc'", TextView.class);
    target.mRoomAddDevBtn = Utils.findRequiredViewAsType(source, R.id.room_detail_add_btn, "field 'mRoomAddDevBtn'", LinearLayout.class);
    target.mRoomAreaContainer = Utils.findRequiredViewAsType(source, R.id.ll_room_area, "field 'mRoomAreaContainer'", LinearLayout.class);
    target.mRoomArea = Utils.findRequiredViewAsType(source, R.id.tv_room_area, "field 'mRoomArea'", TextView.class);
    target.mRoomAreaGap = Utils.findRequiredView(source, R.id.gap_room_area, "field 'mRoomAreaGap'");
    target.mFrenchWindowGap = Utils.findRequiredView(source, R.id.gap_room_french_window, "field 'mFrenchWindowGap'");
    target.mRoomFrenchWindowContainer = Utils.findRequiredViewAsType(source, R.id.ll_room_french_window, "field 'mRoomFrenchWindowContainer'", LinearLayout.class);
    target.mHaveRenchWindow = Utils.findRequiredViewAsType(source, R.id.rb_have, "field 'mHaveRenchWindow'", RadioButton.class);
    target.mDontHaveFrenchWindow = Utils.findRequiredViewAsType(source, R.id.rb_have_gp, "field 'mDontHaveFrenchWindow'", RadioButton.class);
    target.haveGroup = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'haveGroup'", RadioGroup.class);
    target.epyAddDeviceBtn = Utils.findRequiredViewAsType(source, R.id.epy_add_device_btn, "field 'epyAddDeviceBtn'", LinearLayout.class);
    target.llNoDev = Utils.findRequiredViewAsType(source, R.id.ll_no_dev, "field 'llNoDev'", LinearLayout.class);
    target.ll_room_name = Utils.findRequiredViewAsType(source, R.id.ll_room_name, "field 'll_room_name'", LinearLayout.class);
    target.tv_room_name = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tv_room_name'", TextView.class);
    target.titleZidingyi = Utils.findRequiredViewAsType(source, R.id.title_zidingyi, "field 'titleZidingyi'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the activity.
    this.target = null;

    // Nulls every field set in the constructor, releasing the view references while leaving the
    // activity's own state alone.
    target.mNotchFitView = null;
    target.mStatusLayout = null;
    target.mDeviceGridView = null;
    target.mRoomIcon = null;
    target.mRoomIconBtn = null;
    target.mRoomIconArrow = null;
    target.room_name_icon_arrow = null;
    target.mRoomCountDesc = null;
    target.mRoomAddDevBtn = null;
    target.mRoomAreaContainer = null;
    target.mRoomArea = null;
    target.mRoomAreaGap = null;
    target.mFrenchWindowGap = null;
    target.mRoomFrenchWindowContainer = null;
    target.mHaveRenchWindow = null;
    target.mDontHaveFrenchWindow = null;
    target.haveGroup = null;
    target.epyAddDeviceBtn = null;
    target.llNoDev = null;
    target.ll_room_name = null;
    target.tv_room_name = null;
    target.titleZidingyi = null;
  }
}
