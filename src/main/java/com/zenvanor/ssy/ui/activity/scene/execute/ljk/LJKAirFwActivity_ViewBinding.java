/*
 * Binds the layout views of LJKAirFwActivity to its fields and clears them again, following
 * ButterKnife's Unbinder contract. The one-argument constructor searches the activity's window
 * decor view, and the two-argument one searches any given root. unbind nulls each field it set and
 * may run only once.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.ljk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class LJKAirFwActivity_ViewBinding implements Unbinder {
    private LJKAirFwActivity target;

    public LJKAirFwActivity_ViewBinding(LJKAirFwActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LJKAirFwActivity_ViewBinding(LJKAirFwActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequired* calls throw if the id is missing or the view is not of the
        // given class, and name the quoted field in the message.
        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.scene_action_name_tv, "field 'mDeviceNameTv'", TextView.class);
        target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_save_btn, "field 'mSaveBtn'", TextView.class);
        target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_open_btn, "field 'mOpenBtn'", RelativeLayout.class);
        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_close_btn, "field 'mCloseBtn'", RelativeLayout.class);
        target.sceneActionCold = Utils.findRequiredViewAsType(source, R.id.scene_action_cold, "field 'sceneActionCold'", RelativeLayout.class);
        target.sceneActionHot = Utils.findRequiredViewAsType(source, R.id.scene_action_hot, "field 'sceneActionHot'", RelativeLayout.class);
        target.scene_open_wind = Utils.findRequiredViewAsType(source, R.id.scene_open_wind, "field 'scene_open_wind'", RelativeLayout.class);
        target.scene_action_fw_hot = Utils.findRequiredViewAsType(source, R.id.scene_action_fw_hot, "field 'scene_action_fw_hot'", RelativeLayout.class);
        target.scene_action_two_hot = Utils.findRequiredViewAsType(source, R.id.scene_action_two_hot, "field 'scene_action_two_hot'", RelativeLayout.class);
    }

    @Override public void unbind() {
        LJKAirFwActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of clearing
        // again.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotchFitView = null;
        target.mBackBtn = null;
        target.mDeviceNameTv = null;
        target.mSaveBtn = null;
        target.mOpenBtn = null;
        target.mCloseBtn = null;
        target.sceneActionCold = null;
        target.sceneActionHot = null;
        target.scene_open_wind = null;
        target.scene_action_fw_hot = null;
        target.scene_action_two_hot = null;
    }
}
