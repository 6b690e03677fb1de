/*
 * Binds the views of a SceneDetailRecmdAutoActivity to its fields and clears them again. The
 * constructor looks up each view by id under a root view, which defaults to the activity window's
 * decor view. Where a type is given, it casts the view, then writes it straight into the
 * activity's fields. unbind nulls those same fields and drops the target, so each binding can be
 * cleared just once.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;

public class SceneDetailRecmdAutoActivity_ViewBinding implements Unbinder {
    private SceneDetailRecmdAutoActivity target;

    /**
     * The decor view is only a usable lookup root after the activity's content view is set. Before
     * that, the required lookups below cannot find their ids.
     */
    public SceneDetailRecmdAutoActivity_ViewBinding(SceneDetailRecmdAutoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SceneDetailRecmdAutoActivity_ViewBinding(SceneDetailRecmdAutoActivity target, View source) {
        this.target = target;

        // Each findRequired call fails at once if the id is absent from the root. The message text
        // names the field that could not be bound.
        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mConditionListView = Utils.findRequiredViewAsType(source, R.id.scene_detail_condition_list, "field 'mConditionListView'", AutoHeightSlideListView.class);
        target.mActionAddBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_action_btn, "field 'mActionAddBtn'", LinearLayout.class);
        target.mActionGapView = Utils.findRequiredView(source, R.id.action_gap_view, "field 'mActionGapView'");
        target.mActionEmptyView = Utils.findRequiredViewAsType(source, R.id.action_empty_view, "field 'mActionEmptyView'", TextView.class);
        target.mActionListView = Utils.findRequiredViewAsType(source, R.id.scene_detail_action_list, "field 'mActionListView'", AutoHeightSlideListView.class);
        target.mDetailUsingBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_using_btn, "field 'mDetailUsingBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        SceneDetailRecmdAutoActivity target = this.target;
        // The first unbind call nulled target, so a second call on the same binding throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotchFitView = null;
        target.mBackBtn = null;
        target.mConditionListView = null;
        target.mActionAddBtn = null;
        target.mActionGapView = null;
        target.mActionEmptyView = null;
        target.mActionListView = null;
        target.mDetailUsingBtn = null;
    }
}
