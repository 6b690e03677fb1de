/*
 * Binds three views of an AbnormalFragment layout into the fragment's fields by id: a refresh
 * layout, a loading status layout and a list. unbind clears them.
 */
package com.zenvanor.ssy.ui.fragemnt.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zenvanor.ssy.R;
import ezy.ui.layout.LoadingLayout;

public class AbnormalFragment_ViewBinding implements Unbinder {
    private AbnormalFragment target;

    @UiThread
    public AbnormalFragment_ViewBinding(AbnormalFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source or the view has
        // another type, so the layout must contain all three views.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.msg_record_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.msg_record_status_layout, "field 'mStatusLayout'", LoadingLayout.class);
        target.mAbnormalList = Utils.findRequiredViewAsType(source, R.id.msg_record_list, "field 'mAbnormalList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbnormalFragment target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mStatusLayout = null;
        target.mAbnormalList = null;
    }
}
