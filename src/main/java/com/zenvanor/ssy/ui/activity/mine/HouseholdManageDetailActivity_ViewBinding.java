/*
 * Butter Knife binding for HouseholdManageDetailActivity. The constructor looks up each @BindView
 * id in the given view tree and assigns the view to the matching activity field, and unbind sets
 * those fields back to null. Every lookup is a required one, so a layout missing any of these ids
 * fails when binding rather than later through a null field.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

/**
 * Holds the activity only until unbind; a null target marks the binding as cleared.
 */
public class HouseholdManageDetailActivity_ViewBinding implements Unbinder {
  private HouseholdManageDetailActivity target;

  /**
   * Binds against the window's decor view, which contains the activity's whole content layout.
   */
  public HouseholdManageDetailActivity_ViewBinding(HouseholdManageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseholdManageDetailActivity_ViewBinding(HouseholdManageDetailActivity target,
      View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    // Typed lookups also check the view's class, so an id that points to a different widget type
    // fails here, and the quoted field name appears in the error message.
    target.mHouseholdName = Utils.findRequiredViewAsType(source, R.id.household_detail_name, "field 'mHouseholdName'", TextView.class);
    target.mHouseholdLocation = Utils.findRequiredViewAsType(source, R.id.household_detail_location, "field 'mHouseholdLocation'", TextView.class);
    target.mLLHouseholdLocation = Utils.findRequiredViewAsType(source, R.id.ll_household_detail_location, "field 'mLLHouseholdLocation'", LinearLayout.class);
    target.mLLHomeMembers = Utils.findRequiredViewAsType(source, R.id.ll_home_members_detail, "field 'mLLHomeMembers'", LinearLayout.class);
    target.tvDeviceNumber = Utils.findRequiredViewAsType(source, R.id.tv_device_number, "field 'tvDeviceNumber'", TextView.class);
    target.tvHomeMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_home_number, "field 'tvHomeMemberNumber'", TextView.class);
    target.ivDeleteHome = Utils.findRequiredViewAsType(source, R.id.iv_delete_home, "field 'ivDeleteHome'", ImageView.class);
    target.ivHomeName = Utils.findRequiredViewAsType(source, R.id.iv_home_name, "field 'ivHomeName'", ImageView.class);
    target.ivHomeLocal = Utils.findRequiredViewAsType(source, R.id.iv_home_local, "field 'ivHomeLocal'", ImageView.class);
    target.rlDeleteHome = Utils.findRequiredViewAsType(source, R.id.rl_delete_home, "field 'rlDeleteHome'", LinearLayout.class);
    target.llHomeDetail = Utils.findRequiredViewAsType(source, R.id.ll_home_detail, "field 'llHomeDetail'", LinearLayout.class);
    target.tvHouseInfoTip = Utils.findRequiredViewAsType(source, R.id.tv_house_info_tip, "field 'tvHouseInfoTip'", TextView.class);
    target.rv_home_member = Utils.findRequiredViewAsType(source, R.id.rv_home_member, "field 'rv_home_member'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HouseholdManageDetailActivity target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound field so the activity no longer refers to any view after unbind.
    target.mNotchFitView = null;
    target.mHouseholdName = null;
    target.mHouseholdLocation = null;
    target.mLLHouseholdLocation = null;
    target.mLLHomeMembers = null;
    target.tvDeviceNumber = null;
    target.tvHomeMemberNumber = null;
    target.ivDeleteHome = null;
    target.ivHomeName = null;
    target.ivHomeLocal = null;
    target.rlDeleteHome = null;
    target.llHomeDetail = null;
    target.tvHouseInfoTip = null;
    target.rv_home_member = null;
  }
}
