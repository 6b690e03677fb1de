/*
 * Binds the views of a three-way switch screen into its activity's fields and later clears them
 * again. The constructor looks up each view by resource id under a root view and stores it
 * directly into the activity's package-visible fields. unbind nulls exactly those fields. The
 * binding's only state is the activity reference, which unbind clears, so each binding can be
 * unbound once and a second call throws. The fields are a title bar plus three repeated groups,
 * numbered 0 to 2, each with a button, a light icon, a rename area, a name, a status and a row
 * container.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class ThreeWaySwitchActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it becomes null after unbind, and that is how a
     * cleared binding is recognised.
     */
    private ThreeWaySwitchActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or every required lookup below throws.
     */
    public ThreeWaySwitchActivity_ViewBinding(ThreeWaySwitchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each ButterKnife lookup throws if the id is not found under source, and the quoted field
     * name goes into that error message. The typed lookups also cast to the given class, so they
     * fail if the layout uses a different widget type for that id.
     */
    public ThreeWaySwitchActivity_ViewBinding(ThreeWaySwitchActivity target, View source) {
        this.target = target;

        // Only this view is fetched as a plain View, with no type check.
        target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
        target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
        target.comm_control_back_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
        target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
        // The three groups follow the same pattern. Adding a group needs its ids in the layout,
        // fields in the activity, matching lookups here and matching nulls in unbind.
        target.ll_threeway = Utils.findRequiredViewAsType(source, R.id.ll_threeway, "field 'll_threeway'", LinearLayout.class);
        target.threeway_switch_btn0 = Utils.findRequiredViewAsType(source, R.id.threeway_switch_btn0, "field 'threeway_switch_btn0'", ImageView.class);
        target.threeway_switch_light0 = Utils.findRequiredViewAsType(source, R.id.threeway_switch_light0, "field 'threeway_switch_light0'", ImageView.class);
        target.threeway_modify_btn0 = Utils.findRequiredViewAsType(source, R.id.threeway_modify_btn0, "field 'threeway_modify_btn0'", LinearLayout.class);
        target.threeway_switch_name0 = Utils.findRequiredViewAsType(source, R.id.threeway_switch_name0, "field 'threeway_switch_name0'", TextView.class);
        target.threeway_switch_status0 = Utils.findRequiredViewAsType(source, R.id.threeway_switch_status0, "field 'threeway_switch_status0'", TextView.class);
        target.ll_threeway_light0 = Utils.findRequiredViewAsType(source, R.id.ll_threeway_light0, "field 'll_threeway_light0'", LinearLayout.class);
        target.threeway_switch_btn1 = Utils.findRequiredViewAsType(source, R.id.threeway_switch_btn1, "field 'threeway_switch_btn1'", ImageView.class);
        target.threeway_switch_light1 = Utils.findRequiredViewAsType(source, R.id.threeway_switch_light1, "field 'threeway_switch_light1'", ImageView.class);
        target.threeway_modify_btn1 = Utils.findRequiredViewAsType(source, R.id.threeway_modify_btn1, "field 'threeway_modify_btn1'", LinearLayout.class);
        target.threeway_switch_name1 = Utils.findRequiredViewAsType(source, R.id.threeway_switch_name1, "field 'threeway_switch_name1'", TextView.class);
        target.threeway_switch_status1 = Utils.findRequiredViewAsType(source, R.id.threeway_switch_status1, "field 'threeway_switch_status1'", TextView.class);
        target.ll_threeway_light1 = Utils.findRequiredViewAsType(source, R.id.ll_threeway_light1, "field 'll_threeway_light1'", LinearLayout.class);
        target.threeway_switch_btn2 = Utils.findRequiredViewAsType(source, R.id.threeway_switch_btn2, "field 'threeway_switch_btn2'", ImageView.class);
        target.threeway_switch_light2 = Utils.findRequiredViewAsType(source, R.id.threeway_switch_light2, "field 'threeway_switch_light2'", ImageView.class);
        target.threeway_modify_btn2 = Utils.findRequiredViewAsType(source, R.id.threeway_modify_btn2, "field 'threeway_modify_btn2'", LinearLayout.class);
        target.threeway_switch_name2 = Utils.findRequiredViewAsType(source, R.id.threeway_switch_name2, "field 'threeway_switch_name2'", TextView.class);
        target.threeway_switch_status2 = Utils.findRequiredViewAsType(source, R.id.threeway_switch_status2, "field 'threeway_switch_status2'", TextView.class);
        target.ll_threeway_light2 = Utils.findRequiredViewAsType(source, R.id.ll_threeway_light2, "field 'll_threeway_light2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before any views are nulled, so
        // a repeated call sees null and throws instead of running twice.
        ThreeWaySwitchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the activity's references to the views. The order mirrors
        // the constructor so each lookup has a visible partner.
        target.notch_fit_view = null;
        target.comm_control_title = null;
        target.comm_control_back_btn = null;
        target.comm_control_detail_btn = null;
        target.ll_threeway = null;
        target.threeway_switch_btn0 = null;
        target.threeway_switch_light0 = null;
        target.threeway_modify_btn0 = null;
        target.threeway_switch_name0 = null;
        target.threeway_switch_status0 = null;
        target.ll_threeway_light0 = null;
        target.threeway_switch_btn1 = null;
        target.threeway_switch_light1 = null;
        target.threeway_modify_btn1 = null;
        target.threeway_switch_name1 = null;
        target.threeway_switch_status1 = null;
        target.ll_threeway_light1 = null;
        target.threeway_switch_btn2 = null;
        target.threeway_switch_light2 = null;
        target.threeway_modify_btn2 = null;
        target.threeway_switch_name2 = null;
        target.threeway_switch_status2 = null;
        target.ll_threeway_light2 = null;
    }
}
