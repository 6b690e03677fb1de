/*
 * Binds MainActivity's three view fields by id from the window's decor view, or from a given root
 * view, and unbind clears them again. findRequiredViewAsType fails at bind time when a view is
 * missing or has the wrong type.
 */
package com.zenvanor.ssy.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tab_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_navi_view, "field 'mTab'", PageNavigationView.class);
        target.activityMaterialDesign = Utils.findRequiredViewAsType(source, R.id.activity_material_design, "field 'activityMaterialDesign'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTab = null;
        target.activityMaterialDesign = null;
    }
}
