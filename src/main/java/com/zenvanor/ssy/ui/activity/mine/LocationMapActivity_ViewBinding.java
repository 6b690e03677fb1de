/*
 * Connects a LocationMapActivity to the views of its layout. The constructor looks up each view by
 * id and stores it in the activity's fields. For four clickable views it also installs a debounced
 * listener that forwards to the activity's single onViewClicked(View) handler. Those clickable
 * views are kept in this object's own fields so that unbind can later detach their listeners and
 * drop every reference, after which the binding cannot be used again.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenvanor.ssy.R;

public class LocationMapActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null and uses that null as the marker that the
     * bindings were already cleared.
     */
    private LocationMapActivity target;
    /**
     * The four View fields hold each view that got a click listener, so unbind can remove the
     * listener even from the view that has no field on the activity.
     */
    private View view7f0900b5;
    private View view7f0900be;
    private View view7f0900b8;
    private View view7f0907e7;

    public LocationMapActivity_ViewBinding(LocationMapActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LocationMapActivity_ViewBinding(final LocationMapActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message thrown when the id is missing
        // or, in castView, when the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'commControlBackBtn' and method 'onViewClicked'");
        target.commControlBackBtn = Utils.castView(view, R.id.comm_control_back_btn, "field 'commControlBackBtn'", ImageView.class);
        view7f0900b5 = view;
        // The debouncing listener ignores a click that arrives while a previous one is still
        // pending, so rapid taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commControlTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'commControlTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'commControlDetailBtn' and method 'onViewClicked'");
        target.commControlDetailBtn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'commControlDetailBtn'", TextView.class);
        view7f0900b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.notchFitView = Utils.findRequiredViewAsType(source, R.id.notch_fit_view, "field 'notchFitView'", RelativeLayout.class);
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        view7f0907e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view gets only a click handler and no activity field, so view7f0900be is its only
        // reference here.
        view = Utils.findRequiredView(source, R.id.fl_location, "method 'onViewClicked'");
        view7f0900be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LocationMapActivity target = this.target;
        // A second call to unbind fails fast here instead of touching fields that are already
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.commControlBackBtn = null;
        target.commControlTitle = null;
        target.commControlDetailBtn = null;
        target.notchFitView = null;
        target.map = null;
        target.activityMain = null;
        target.tv_search = null;

        // Clearing the listeners matters because each anonymous listener captures target, which
        // would keep the activity reachable from the views.
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
        view7f0900b8.setOnClickListener(null);
        view7f0900b8 = null;
        view7f0907e7.setOnClickListener(null);
        view7f0907e7 = null;
    }
}
