/*
 * Butter Knife view binding for SelectModeTypeActivity. The constructor looks up each annotated
 * view by id under the given root and assigns it to the matching package-private field, and unbind
 * clears those fields again. findRequiredView and findRequiredViewAsType throw if a view is absent
 * or of the wrong type, with the quoted field name in the message, so a layout change that drops
 * or retypes one of these ids fails as soon as binding runs.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SelectModeTypeActivity_ViewBinding implements Unbinder {
    private SelectModeTypeActivity target;

    /**
     * Binds against the activity's decor view, so the whole window content is searched.
     */
    public SelectModeTypeActivity_ViewBinding(SelectModeTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every field the activity reads in initialize is assigned here, so binding has to finish
     * before initialize runs.
     */
    public SelectModeTypeActivity_ViewBinding(SelectModeTypeActivity target, View source) {
        this.target = target;

        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.cbSummer = Utils.findRequiredViewAsType(source, R.id.rb_summer, "field 'cbSummer'", CheckBox.class);
        target.cbWinter = Utils.findRequiredViewAsType(source, R.id.rb_winter, "field 'cbWinter'", CheckBox.class);
        target.cbWet = Utils.findRequiredViewAsType(source, R.id.rb_wet, "field 'cbWet'", CheckBox.class);

        target.rlSummer = Utils.findRequiredViewAsType(source, R.id.rl_summer, "field 'rlSummer'", RelativeLayout.class);
        target.rlWinter = Utils.findRequiredViewAsType(source, R.id.rl_winter, "field 'rlWinter'", RelativeLayout.class);
        target.rlWet = Utils.findRequiredViewAsType(source, R.id.rl_wet, "field 'rlWet'", RelativeLayout.class);
        target.tv_cold_tip = Utils.findRequiredViewAsType(source, R.id.tv_cold_tip, "field 'tv_cold_tip'", TextView.class);
        target.tv_hot_tip = Utils.findRequiredViewAsType(source, R.id.tv_hot_tip, "field 'tv_hot_tip'", TextView.class);
        target.tv_wet_tip = Utils.findRequiredViewAsType(source, R.id.tv_wet_tip, "field 'tv_wet_tip'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectModeTypeActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.mNotchFitView = null;
        target.cbSummer = null;
        target.cbWinter = null;
        target.cbWet = null;
        target.rlSummer = null;
        target.rlWinter = null;
        target.rlWet = null;

        target.tv_cold_tip = null;
        target.tv_hot_tip = null;
        target.tv_wet_tip = null;
    }
}
