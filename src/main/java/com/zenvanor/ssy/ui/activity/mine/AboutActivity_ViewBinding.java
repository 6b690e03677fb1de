/*
 * Binds the about screen's views into its fields and clears them again. The one-argument
 * constructor searches the activity's window decor view, so it must run after the content view is
 * set. Each lookup fails with an exception naming the field if the id is absent or, for typed
 * lookups, if the view is of the wrong class. unbind nulls every field and may be called only
 * once.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // The notch spacer is kept as a plain View, so no class check is made for it.
        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mIntroductionBtn = Utils.findRequiredViewAsType(source, R.id.about_introduction_btn, "field 'mIntroductionBtn'", LinearLayout.class);
        target.about_user_policy = Utils.findRequiredViewAsType(source, R.id.about_user_policy, "field 'about_user_policy'", LinearLayout.class);
        target.mPhoneBtn = Utils.findRequiredViewAsType(source, R.id.about_phone_btn, "field 'mPhoneBtn'", TextView.class);
        target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.about_app_version, "field 'mAppVersion'", TextView.class);
        target.tv_check_version = Utils.findRequiredViewAsType(source, R.id.tv_check_version, "field 'tv_check_version'", TextView.class);
        target.ll_check_version = Utils.findRequiredViewAsType(source, R.id.ll_check_version, "field 'll_check_version'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target was cleared by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotchFitView = null;
        target.mIntroductionBtn = null;
        target.about_user_policy = null;
        target.mPhoneBtn = null;
        target.mAppVersion = null;
        target.tv_check_version = null;
        target.ll_check_version = null;
    }
}
