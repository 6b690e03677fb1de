/*
 * Finds the six views of the device-info screen by id and stores them in the activity's fields,
 * checking the TextView type for the five text fields. unbind clears them all and throws if it is
 * called a second time.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class PurifierDeviceInfoActivity_ViewBinding implements Unbinder {
    private PurifierDeviceInfoActivity target;

    public PurifierDeviceInfoActivity_ViewBinding(PurifierDeviceInfoActivity target) {
        // The decor view is the search root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PurifierDeviceInfoActivity_ViewBinding(PurifierDeviceInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing; notch_fit_view is kept as a plain View.
        target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
        target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
        target.tv_pp = Utils.findRequiredViewAsType(source, R.id.tv_pp, "field 'tv_pp'", TextView.class);
        target.tv_us = Utils.findRequiredViewAsType(source, R.id.tv_us, "field 'tv_us'", TextView.class);
        target.tv_ro = Utils.findRequiredViewAsType(source, R.id.tv_ro, "field 'tv_ro'", TextView.class);
        target.tv_ac = Utils.findRequiredViewAsType(source, R.id.tv_ac, "field 'tv_ac'", TextView.class);
    }

    @Override
    public void unbind() {
        PurifierDeviceInfoActivity target = this.target;
        // Only the first unbind proceeds; later calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notch_fit_view = null;
        target.tv_sn = null;
        target.tv_pp = null;
        target.tv_us = null;
        target.tv_ro = null;
        target.tv_ac = null;
    }
}
