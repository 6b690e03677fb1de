/*
 * Binds DimmerLightActivity's view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. Every lookup is required, so a
 * missing or wrongly typed view fails with a message naming the field. unbind nulls each bound
 * field and works only once.
 */
package com.zenvanor.ssy.ui.activity.scene.execute;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class DimmerLightActivity_ViewBinding implements Unbinder {

    private DimmerLightActivity target;

    public DimmerLightActivity_ViewBinding(DimmerLightActivity target){
        // The decor view is the root of the whole window, so all bound ids are searched within it.
        this(target,target.getWindow().getDecorView());
    }

    public DimmerLightActivity_ViewBinding(DimmerLightActivity target,View source) {
        this.target=target;

        target.mNotchFitView= Utils.findRequiredView(source, R.id.notch_fit_view,"field 'mNotchFitView'");
        target.mBackBtn=Utils.findRequiredViewAsType(source,R.id.scene_action_back_btn,"field 'mBackBtn'",ImageView.class);
        target.mDeviceNameTv=Utils.findRequiredViewAsType(source,R.id.scene_action_name_tv,"field 'mDeviceNameTv'",TextView.class);
        target.mOpenBtn=Utils.findRequiredViewAsType(source,R.id.scene_action_open_btn,"field 'mOpenBtn'",RelativeLayout.class);
        target.mCloseBtn=Utils.findRequiredViewAsType(source,R.id.scene_action_close_btn,"field 'mCloseBtn'",RelativeLayout.class);
        target.scene_hand_btn=Utils.findRequiredViewAsType(source,R.id.scene_hand_btn,"field 'scene_hand_btn'",RelativeLayout.class);

    }

    @Override
    public void unbind() {
        DimmerLightActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind call throw IllegalStateException.
        this.target = null;

        target.mNotchFitView=null;
        target.mBackBtn=null;
        target.mDeviceNameTv=null;
        target.mOpenBtn=null;
        target.mCloseBtn=null;
        target.scene_hand_btn=null;

    }
}
