/*
 * Fills the customer-service screen's notch spacer, two image views and call row from the given
 * root view, and nulls them on unbind. Typed lookups throw if a view is missing or of another
 * class, naming the field; unbind throws if called twice.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class CallCenterActivity_ViewBinding implements Unbinder {
    private CallCenterActivity target;

    @UiThread
    public CallCenterActivity_ViewBinding(CallCenterActivity target) {
        // Searches the activity's whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CallCenterActivity_ViewBinding(CallCenterActivity target, View source) {
        this.target = target;

        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.iv_wx_assistant = Utils.findRequiredViewAsType(source, R.id.iv_wx_assistant, "field 'iv_wx_assistant'", ImageView.class);
        target.iv_wx_office_account = Utils.findRequiredViewAsType(source, R.id.iv_wx_office_account, "field 'iv_wx_office_account'", ImageView.class);
        target.ll_call_phone = Utils.findRequiredViewAsType(source, R.id.ll_call_phone, "field 'll_call_phone'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallCenterActivity target = this.target;
        // Fails fast on a repeated unbind, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotchFitView = null;
        target.iv_wx_assistant = null;
        target.iv_wx_office_account = null;
        target.ll_call_phone = null;
    }
}
