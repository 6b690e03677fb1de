/*
 * Connects RoomManageActivity's @BindView fields to views in its layout and disconnects them. The
 * one-argument constructor searches the activity window's decor view; the two-argument one
 * searches a given view and fills each field by id. Utils throws when a required view is missing
 * or has the wrong type. unbind nulls all ten fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.zenvanor.ssy.ui.activity.room;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class RoomManageActivity_ViewBinding implements Unbinder {
    private RoomManageActivity target;

    public RoomManageActivity_ViewBinding(RoomManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RoomManageActivity_ViewBinding(RoomManageActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the exception message when the view is missing.
        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        // The typed lookup also casts the found view to the field's declared type.
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.room_manage_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.room_manage_edit_btn, "field 'mEditBtn'", TextView.class);
        target.mTvAddRoom = Utils.findRequiredViewAsType(source, R.id.tv_add_room, "field 'mTvAddRoom'", TextView.class);
        target.mZoneList = Utils.findRequiredViewAsType(source, R.id.room_manage_zone_list, "field 'mZoneList'", RecyclerView.class);
        target.tv_remain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tv_remain'", TextView.class);
        target.ll_without_room_device = Utils.findRequiredViewAsType(source, R.id.ll_without_room_device, "field 'll_without_room_device'", LinearLayout.class);
        target.tv_no_room_device = Utils.findRequiredViewAsType(source, R.id.tv_no_room_device, "field 'tv_no_room_device'", TextView.class);
        target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
        target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    }

    @Override
    public void unbind() {
        RoomManageActivity target = this.target;
        // Clearing target before the fields makes each binding usable for exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotchFitView = null;
        target.mBackBtn = null;
        target.mEditBtn = null;
        target.mTvAddRoom = null;
        target.mZoneList = null;
        target.tv_remain = null;
        target.ll_without_room_device = null;
        target.tv_no_room_device = null;
        target.ll_no_net = null;
        target.tv_retry = null;
    }
}
