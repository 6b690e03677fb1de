/*
 * ButterKnife binder that fills the activity's @BindView fields from a view tree and clears them
 * again. The constructor looks up each id in the source view and assigns the result to the
 * matching field. unbind sets every field back to null and can run only once per binder.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.ljk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class LJKXFSceneActivity_ViewBinding implements Unbinder {
    private LJKXFSceneActivity target;

    public LJKXFSceneActivity_ViewBinding(LJKXFSceneActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set for
        // the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public LJKXFSceneActivity_ViewBinding(LJKXFSceneActivity target, View source) {
        this.target = target;

        // Each required lookup fails when the id is missing or, for the typed ones, the view has
        // another class; the quoted name identifies the field in that error.
        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.scene_action_name_tv, "field 'mDeviceNameTv'", TextView.class);
        target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_open_btn, "field 'mOpenBtn'", RelativeLayout.class);
        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_close_btn, "field 'mCloseBtn'", RelativeLayout.class);
        target.rl_ljk_high = Utils.findRequiredViewAsType(source, R.id.rl_ljk_high, "field 'rl_ljk_high'", RelativeLayout.class);
        target.rl_ljk_mid = Utils.findRequiredViewAsType(source, R.id.rl_ljk_mid, "field 'rl_ljk_mid'", RelativeLayout.class);
        target.rl_ljk_low = Utils.findRequiredViewAsType(source, R.id.rl_ljk_low, "field 'rl_ljk_low'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LJKXFSceneActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotchFitView = null;
        target.mBackBtn = null;
        target.mDeviceNameTv = null;
        target.mOpenBtn = null;
        target.mCloseBtn = null;
        target.rl_ljk_high = null;
        target.rl_ljk_mid = null;
        target.rl_ljk_low = null;
    }
}
