/*
 * Looks up the three required views of the ad dialog's layout and stores them in the dialog's
 * fields; no click listeners are attached here. unbind nulls those fields and succeeds once, since
 * a second call throws IllegalStateException.
 */
package com.zenvanor.ssy.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class CustomAdDialog_ViewBinding implements Unbinder {
    private CustomAdDialog target;

    public CustomAdDialog_ViewBinding(CustomAdDialog target) {
        // When no source view is given, the lookup uses the decor view of the dialog's window.
        this(target, target.getWindow().getDecorView());
    }

    public CustomAdDialog_ViewBinding(CustomAdDialog target, View source) {
        this.target = target;

        target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mCancelBtn'", ImageView.class);
        target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirmBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomAdDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCancelBtn = null;
        target.iv_ad = null;
        target.mConfirmBtn = null;
    }
}
