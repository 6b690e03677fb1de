/*
 * Assigns HouseInfoDetailActivity's view fields by looking up each id in a source view, and sets
 * them back to null on unbind. The activity's fields must stay non-private for these direct
 * assignments to work.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class HouseInfoDetailActivity_ViewBinding implements Unbinder {
  private HouseInfoDetailActivity target;

  public HouseInfoDetailActivity_ViewBinding(HouseInfoDetailActivity target) {
    // With no source given, lookups run on the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HouseInfoDetailActivity_ViewBinding(HouseInfoDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing, and the quoted field name appears in the
    // message. The AsType variant also checks the view's class.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mHouseholdArea = Utils.findRequiredViewAsType(source, R.id.tv_house_area, "field 'mHouseholdArea'", TextView.class);
    target.mHouseholdPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_house_person_count, "field 'mHouseholdPersonCount'", TextView.class);
    target.mLLHouseholdLocation = Utils.findRequiredViewAsType(source, R.id.ll_household_detail_location, "field 'mLLHouseholdLocation'", LinearLayout.class);
    target.tvHouseFloor = Utils.findRequiredViewAsType(source, R.id.tv_house_floor, "field 'tvHouseFloor'", TextView.class);
    target.cbHaveWarm = Utils.findRequiredViewAsType(source, R.id.cb_have_protect_warm, "field 'cbHaveWarm'", CheckBox.class);
    target.cbNoHaveWarm = Utils.findRequiredViewAsType(source, R.id.cb_no_have_protect_warm, "field 'cbNoHaveWarm'", CheckBox.class);
    target.cbSignalGlass = Utils.findRequiredViewAsType(source, R.id.cb_signal_glass, "field 'cbSignalGlass'", CheckBox.class);
    target.cbMultipleGlass = Utils.findRequiredViewAsType(source, R.id.cb_multiple_glass, "field 'cbMultipleGlass'", CheckBox.class);
  }

  @Override
  public void unbind() {
    HouseInfoDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mHouseholdArea = null;
    target.mHouseholdPersonCount = null;
    target.mLLHouseholdLocation = null;
    target.tvHouseFloor = null;
    target.cbHaveWarm = null;
    target.cbNoHaveWarm = null;
    target.cbSignalGlass = null;
    target.cbMultipleGlass = null;
  }
}
