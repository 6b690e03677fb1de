/*
 * Connects RoomSelectIconActivity's four @BindView fields to views found by id, by default in the
 * activity's decor view. Utils throws when a view is missing or has the wrong type. unbind nulls
 * those fields and the target, and a second call throws IllegalStateException.
 */
package com.zenvanor.ssy.ui.activity.room;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class RoomSelectIconActivity_ViewBinding implements Unbinder {
    private RoomSelectIconActivity target;

    public RoomSelectIconActivity_ViewBinding(RoomSelectIconActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RoomSelectIconActivity_ViewBinding(RoomSelectIconActivity target, View source) {
        this.target = target;

        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        // The refresh and status layouts are found by id and cast to their library types.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.room_icon_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.room_icon_status_layout, "field 'mStatusLayout'", LoadingLayout.class);
        target.mIconGridView = Utils.findRequiredViewAsType(source, R.id.room_icon_grid, "field 'mIconGridView'", GridView.class);
    }

    @Override
    public void unbind() {
        RoomSelectIconActivity target = this.target;
        // Rejects a repeated unbind, since the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotchFitView = null;
        target.mRefreshLayout = null;
        target.mStatusLayout = null;
        target.mIconGridView = null;
    }
}
