/*
 * Connects GasDetectActivity's annotated view fields to the views of its layout and releases them
 * again. The one-argument constructor binds against the window's decor view, so the content layout
 * must already be set. The two-argument form looks up each id under the given root, and a view
 * that is absent or of another type makes the lookup fail. unbind nulls every field and clears the
 * target, so calling it twice throws.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.gasdetect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class GasDetectActivity_ViewBinding implements Unbinder {
    private GasDetectActivity target;

    public GasDetectActivity_ViewBinding(GasDetectActivity target) {
        // Uses the decor view as the root, so every id is searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public GasDetectActivity_ViewBinding(GasDetectActivity target, View source) {
        this.target = target;

        // mNotchFitView is bound as a plain View, so its lookup checks only that the view is
        // present, not its type.
        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.execute_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.execute_device_name, "field 'mDeviceName'", TextView.class);
        target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.execute_save_btn, "field 'mSaveBtn'", TextView.class);
        target.mNormalBtn = Utils.findRequiredViewAsType(source, R.id.execute_normal_btn, "field 'mNormalBtn'", RelativeLayout.class);
        target.mNormalCb = Utils.findRequiredViewAsType(source, R.id.execute_normal_checkbox, "field 'mNormalCb'", CheckBox.class);
        target.mUncorkBtn = Utils.findRequiredViewAsType(source, R.id.execute_uncork_btn, "field 'mUncorkBtn'", RelativeLayout.class);
        target.mUncorkCb = Utils.findRequiredViewAsType(source, R.id.execute_uncork_checkbox, "field 'mUncorkCb'", CheckBox.class);
    }

    @Override
    public void unbind() {
        GasDetectActivity target = this.target;
        // A cleared target means the bindings were already released; the field is nulled right
        // after this check, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotchFitView = null;
        target.mBackBtn = null;
        target.mDeviceName = null;
        target.mSaveBtn = null;
        target.mNormalBtn = null;
        target.mNormalCb = null;
        target.mUncorkBtn = null;
        target.mUncorkCb = null;
    }
}
