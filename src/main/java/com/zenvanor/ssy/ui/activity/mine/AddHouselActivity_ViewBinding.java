/*
 * Looks up the new-home screen's views by id, assigns them to the activity's fields, and nulls
 * them on unbind. The name field must be an XEditText and the save button a TextView. A missing or
 * wrongly typed view throws during construction, naming the field. The decor-view constructor
 * needs the activity's layout already inflated.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.XEditText;

public class AddHouselActivity_ViewBinding implements Unbinder {
    private AddHouselActivity target;

    @UiThread
    public AddHouselActivity_ViewBinding(AddHouselActivity target) {
        // Uses the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddHouselActivity_ViewBinding(AddHouselActivity target, View source) {
        this.target = target;

        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mHouseholdName = Utils.findRequiredViewAsType(source, R.id.household_detail_name, "field 'mHouseholdName'", XEditText.class);
        target.mHouseholdLocation = Utils.findRequiredViewAsType(source, R.id.household_detail_location, "field 'mHouseholdLocation'", TextView.class);
        target.mLLHouseholdLocation = Utils.findRequiredViewAsType(source, R.id.ll_household_detail_location, "field 'mLLHouseholdLocation'", LinearLayout.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddHouselActivity target = this.target;
        // Guards against a double unbind: target is cleared before the fields, so a second call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotchFitView = null;
        target.mHouseholdName = null;
        target.mHouseholdLocation = null;
        target.mLLHouseholdLocation = null;
        target.saveBtn = null;
    }
}
