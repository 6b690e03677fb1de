/*
 * Fills the nine view fields of LKMBulbActivity by looking each id up under a source view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that source. No listeners are set here; the activity attaches its own click handlers in
 * initialize.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.BulbView;

public class LKMBulbActivity_ViewBinding implements Unbinder {
    private LKMBulbActivity target;

    @UiThread
    public LKMBulbActivity_ViewBinding(LKMBulbActivity target) {
        // The decor view holds the whole content layout, so every id below is searched there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LKMBulbActivity_ViewBinding(LKMBulbActivity target, View source) {
        this.target = target;

        // findRequiredView throws when an id is missing, so the layout must contain all nine ids.
        // notch_fit_view is kept as a plain View, while the others are also checked against their
        // field type.
        target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
        target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
        target.comm_control_back_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
        target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
        target.ll_bulb = Utils.findRequiredViewAsType(source, R.id.ll_bulb, "field 'll_bulb'", LinearLayout.class);
        target.bulb_view = Utils.findRequiredViewAsType(source, R.id.bulb_view, "field 'bulb_view'", BulbView.class);
        target.bulb_brightness = Utils.findRequiredViewAsType(source, R.id.bulb_brightness, "field 'bulb_brightness'", TextView.class);
        target.bulb_status = Utils.findRequiredViewAsType(source, R.id.bulb_status, "field 'bulb_status'", TextView.class);
        target.bulb_switch_btn = Utils.findRequiredViewAsType(source, R.id.bulb_switch_btn, "field 'bulb_switch_btn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LKMBulbActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so no view is used
        // after unbind.
        target.notch_fit_view = null;
        target.comm_control_title = null;
        target.comm_control_back_btn = null;
        target.comm_control_detail_btn = null;
        target.ll_bulb = null;
        target.bulb_view = null;
        target.bulb_brightness = null;
        target.bulb_status = null;
        target.bulb_switch_btn = null;
    }
}
