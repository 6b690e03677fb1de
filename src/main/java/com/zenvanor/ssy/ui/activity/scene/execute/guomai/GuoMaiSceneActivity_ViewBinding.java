/*
 * Wires GuoMaiSceneActivity's nine annotated view fields to its layout and later releases them.
 * The one-argument constructor uses the window's decor view as the root, so the content view must
 * be set first. The two-argument form searches the given root, and every lookup is required,
 * failing when an id is missing or the view has another type. unbind clears the target before it
 * nulls the fields, so a second call throws instead of touching a released activity.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.guomai;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class GuoMaiSceneActivity_ViewBinding implements Unbinder {
    private GuoMaiSceneActivity target;

    public GuoMaiSceneActivity_ViewBinding(GuoMaiSceneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GuoMaiSceneActivity_ViewBinding(GuoMaiSceneActivity target, View source) {
        this.target = target;

        // mNotchFitView is bound as a plain View, so its lookup checks only that the view is
        // present, not its type.
        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.scene_action_name_tv, "field 'mDeviceNameTv'", TextView.class);
        target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_open_btn, "field 'mOpenBtn'", RelativeLayout.class);
        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_close_btn, "field 'mCloseBtn'", RelativeLayout.class);
        target.scene_smart_air_btn = Utils.findRequiredViewAsType(source, R.id.scene_smart_air_btn, "field 'scene_smart_air_btn'", RelativeLayout.class);
        target.scene_hand_btn = Utils.findRequiredViewAsType(source, R.id.scene_hand_btn, "field 'scene_hand_btn'", RelativeLayout.class);
        target.sceneAutoBtn = Utils.findRequiredViewAsType(source, R.id.scene_auto_btn, "field 'sceneAutoBtn'", RelativeLayout.class);
        target.sceneSleepBtn = Utils.findRequiredViewAsType(source, R.id.scene_sleep_btn, "field 'sceneSleepBtn'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GuoMaiSceneActivity target = this.target;
        // A null target means unbind already ran, since the field is cleared right after this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotchFitView = null;
        target.mBackBtn = null;
        target.mDeviceNameTv = null;
        target.mOpenBtn = null;
        target.mCloseBtn = null;
        target.scene_smart_air_btn = null;
        target.scene_hand_btn = null;
        target.sceneAutoBtn = null;
        target.sceneSleepBtn = null;
    }
}
