/*
 * ButterKnife view binding for SceneMineFragment: the constructor finds each bound view by id in
 * the inflated root and assigns it to the fragment's fields, and unbind clears the same fields.
 * unbind may run only once per binding, because the stored target is dropped on the first call.
 */
package com.zenvanor.ssy.ui.activity.scene.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.AutoHeightListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class SceneMineFragment_ViewBinding implements Unbinder {
    private SceneMineFragment target;

    public SceneMineFragment_ViewBinding(SceneMineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view is not
        // of the given class; the quoted field name is used in that error message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scene_mine_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.scene_mine_status_layout, "field 'mStatusLayout'", LoadingLayout.class);
        target.mSceneHandListView = Utils.findRequiredViewAsType(source, R.id.scene_mine_hand_list, "field 'mSceneHandListView'", AutoHeightListView.class);
        target.mSceneAutoListView = Utils.findRequiredViewAsType(source, R.id.scene_mine_auto_list, "field 'mSceneAutoListView'", AutoHeightListView.class);
        target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
        target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);

        target.mSceneHandContainer = Utils.findRequiredViewAsType(source, R.id.scene_mine_hand_container, "field 'mSceneHandContainer'", LinearLayout.class);
        target.mSceneAutoContainer = Utils.findRequiredViewAsType(source, R.id.scene_mine_auto_container, "field 'mSceneAutoContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SceneMineFragment target = this.target;

        // A second unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target reference is dropped before the fields are nulled, so any later unbind fails
        // fast.
        this.target = null;

        // The nulled fields are why the fragment's response callbacks check mRefreshLayout for
        // null.
        target.mRefreshLayout = null;
        target.mStatusLayout = null;

        target.mSceneHandListView = null;
        target.mSceneAutoListView = null;

        target.ll_no_net = null;
        target.tv_retry = null;

        target.mSceneHandContainer = null;
        target.mSceneAutoContainer = null;
    }


}
