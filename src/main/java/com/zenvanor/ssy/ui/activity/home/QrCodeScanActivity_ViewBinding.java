/*
 * Butter Knife binding for QrCodeScanActivity: the constructor looks up each annotated view by id
 * and stores it in the activity's field, and unbind clears those fields again.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class QrCodeScanActivity_ViewBinding implements Unbinder {
    private QrCodeScanActivity target;

    public QrCodeScanActivity_ViewBinding(QrCodeScanActivity target) {
        // Without an explicit root view, lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public QrCodeScanActivity_ViewBinding(QrCodeScanActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing, or if the view is not of the given
        // type, so a layout change fails right away.
        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mScanManualBtn = Utils.findRequiredViewAsType(source, R.id.scan_manual_btn, "field 'mScanManualBtn'", LinearLayout.class);
        target.mScanContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'mScanContainer'", FrameLayout.class);
        target.mScanDesc = Utils.findRequiredViewAsType(source, R.id.scan_desc_text, "field 'mScanDesc'", TextView.class);
        target.iv_input = Utils.findRequiredViewAsType(source, R.id.iv_input, "field 'iv_input'", ImageView.class);
    }

    @Override
    public void unbind() {
        QrCodeScanActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotchFitView = null;
        target.mScanManualBtn = null;
        target.mScanContainer = null;
        target.mScanDesc = null;
        target.iv_input=null;
    }
}
