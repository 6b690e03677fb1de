/*
 * Binds and releases the five view fields of DictionaryItemSelectActivity. The one-argument
 * constructor searches the window's decor view. The two-argument one finds each id under the given
 * view and requires it to exist with the stated type, with an error message naming the field if it
 * does not. unbind drops the activity reference and then nulls each field; a second call throws
 * IllegalStateException.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

import ezy.ui.layout.LoadingLayout;

public class DictionaryItemSelectActivity_ViewBinding implements Unbinder {
    private DictionaryItemSelectActivity target;

    public DictionaryItemSelectActivity_ViewBinding(DictionaryItemSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A lookup that fails throws, which leaves the fields after it unset.
     */
    public DictionaryItemSelectActivity_ViewBinding(DictionaryItemSelectActivity target, View source) {
        this.target = target;

        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.execute_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.execute_device_name, "field 'mDeviceName'", TextView.class);
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.add_device_status_layout, "field 'mStatusLayout'", LoadingLayout.class);
        target.add_device_grid = Utils.findRequiredViewAsType(source, R.id.add_device_grid, "field 'add_device_grid'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DictionaryItemSelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated call hits the check above.
        this.target = null;

        target.mNotchFitView = null;
        target.mBackBtn = null;
        target.mDeviceName = null;
        target.mStatusLayout = null;
        target.add_device_grid = null;
    }
}
