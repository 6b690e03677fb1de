/*
 * Fills BindAirConditioningActivity's twelve view fields from a root view by id, checking each
 * against its expected widget type. Unlike the smart-mode binding it attaches no click listeners;
 * the activity registers its own in initialize. unbind clears all twelve fields once and throws
 * IllegalStateException if called again.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.XEditText;

public class BindAirConditioningActivity_ViewBinding implements Unbinder {
    private BindAirConditioningActivity target;

    public BindAirConditioningActivity_ViewBinding(BindAirConditioningActivity target) {
        // The activity form searches the window's decor view, so the content layout must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public BindAirConditioningActivity_ViewBinding(BindAirConditioningActivity target, View source) {
        this.target = target;

        // The notch view is taken as a plain View; findRequiredViewAsType is used for every other
        // field and throws on a missing id or a view of the wrong class.
        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mGwBindContainer = Utils.findRequiredViewAsType(source, R.id.gw_bind_container, "field 'mGwBindContainer'", LinearLayout.class);
        target.mDeviceCodeInput = Utils.findRequiredViewAsType(source, R.id.device_code_input, "field 'mDeviceCodeInput'", XEditText.class);
        target.mDeviceCodeScanBtn = Utils.findRequiredViewAsType(source, R.id.device_code_scan_btn, "field 'mDeviceCodeScanBtn'", ImageView.class);
        target.mDevicePasswordInput = Utils.findRequiredViewAsType(source, R.id.device_password_input, "field 'mDevicePasswordInput'", XEditText.class);
        target.mDevicePasswordScanBtn = Utils.findRequiredViewAsType(source, R.id.device_password_scan_btn, "field 'mDevicePasswordScanBtn'", ImageView.class);
        target.mAddConfirmBtn = Utils.findRequiredViewAsType(source, R.id.device_add_confirm_btn, "field 'mAddConfirmBtn'", TextView.class);
        target.mCreateHomeContainer = Utils.findRequiredViewAsType(source, R.id.create_home_container, "field 'mCreateHomeContainer'", LinearLayout.class);
        target.mCreateHomeName = Utils.findRequiredViewAsType(source, R.id.create_home_name, "field 'mCreateHomeName'", XEditText.class);
        target.mCreateHomeBtn = Utils.findRequiredViewAsType(source, R.id.create_home_btn, "field 'mCreateHomeBtn'", TextView.class);
        target.mSuccessTipContainer = Utils.findRequiredViewAsType(source, R.id.success_tip_container, "field 'mSuccessTipContainer'", LinearLayout.class);
        target.mSuccessBackBtn = Utils.findRequiredViewAsType(source, R.id.success_back_btn, "field 'mSuccessBackBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        BindAirConditioningActivity target = this.target;
        // Clearing target before the fields makes a second unbind fail instead of silently running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Setting each field to null releases the activity's references to the layout's views.
        target.mNotchFitView = null;
        target.mGwBindContainer = null;
        target.mDeviceCodeInput = null;
        target.mDeviceCodeScanBtn = null;
        target.mDevicePasswordInput = null;
        target.mDevicePasswordScanBtn = null;
        target.mAddConfirmBtn = null;
        target.mCreateHomeContainer = null;
        target.mCreateHomeName = null;
        target.mCreateHomeBtn = null;
        target.mSuccessTipContainer = null;
        target.mSuccessBackBtn = null;

    }
}
