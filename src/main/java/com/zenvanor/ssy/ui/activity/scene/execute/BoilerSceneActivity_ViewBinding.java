/*
 * Connects the boiler action screen's @BindView fields to its views and later releases them. The
 * constructors search the given source view, defaulting to the activity's decor view, for each id
 * and assign the view directly to the matching field. The ids and view types therefore have to
 * agree with both the layout and the declarations. unbind clears the back reference first, then
 * nulls every bound field, and throws on a second call.
 */
package com.zenvanor.ssy.ui.activity.scene.execute;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class BoilerSceneActivity_ViewBinding implements Unbinder {
    private BoilerSceneActivity target;

    public BoilerSceneActivity_ViewBinding(BoilerSceneActivity target) {
        // The decor view only holds these ids once the content view has been set, so this path
        // must run after it.
        this(target, target.getWindow().getDecorView());
    }

    public BoilerSceneActivity_ViewBinding(BoilerSceneActivity target, View source) {
        this.target = target;

        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.execute_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.execute_device_name, "field 'mDeviceName'", TextView.class);
        target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.execute_open_btn, "field 'mOpenBtn'", RelativeLayout.class);
        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.execute_close_btn, "field 'mCloseBtn'", RelativeLayout.class);
        target.scene_hand_btn = Utils.findRequiredViewAsType(source, R.id.scene_hand_btn, "field 'scene_hand_btn'", RelativeLayout.class);
        target.scene_smart_btn = Utils.findRequiredViewAsType(source, R.id.scene_smart_btn, "field 'scene_smart_btn'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BoilerSceneActivity target = this.target;
        // target is nulled before the fields, so only the first unbind passes this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotchFitView = null;
        target.mBackBtn = null;
        target.mDeviceName = null;
        target.mOpenBtn = null;
        target.mCloseBtn = null;
        target.scene_hand_btn = null;
        target.scene_smart_btn = null;
    }
}
