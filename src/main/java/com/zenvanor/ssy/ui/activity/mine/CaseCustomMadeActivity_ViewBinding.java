/*
 * Binds and clears the three view fields of CaseCustomMadeActivity. The constructors look up each
 * view by id under the source view, which is the window's decor view by default, and fail if a
 * view is absent or of the wrong type. unbind nulls the fields and can run only once.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CaseCustomMadeActivity_ViewBinding implements Unbinder {
    private CaseCustomMadeActivity target;

    public CaseCustomMadeActivity_ViewBinding(CaseCustomMadeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CaseCustomMadeActivity_ViewBinding(CaseCustomMadeActivity target, View source) {
        this.target = target;

        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.rv_case_made = Utils.findRequiredViewAsType(source, R.id.rv_case_made, "field 'rv_case_made'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only one time. target is dropped before the view fields are nulled.
        CaseCustomMadeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNotchFitView = null;
        target.rv_case_made = null;
        target.mRefreshLayout = null;
    }
}
