/*
 * Assigns HouseholdManageActivity's view fields by id and wires three views to its onViewClicked.
 * It keeps references to those three views so unbind can remove their listeners as well as clear
 * the fields. It must be built after the content view exists, and unbind may run only once.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.AutoHeightListView;

public class HouseholdManageActivity_ViewBinding implements Unbinder {
  private HouseholdManageActivity target;

  /**
   * Held only so unbind can detach this view's listener after the target's fields are cleared.
   */
  private View ivAddHomeClick;
  private View ivAddOtherHomeClick;
  private View tvNoDefaultHomeClick;

  public HouseholdManageActivity_ViewBinding(HouseholdManageActivity target) {
    // Uses the decor view as the source, so each lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public HouseholdManageActivity_ViewBinding(final HouseholdManageActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mHouseholdList = Utils.findRequiredViewAsType(source, R.id.household_manage_list, "field 'mHouseholdList'", AutoHeightListView.class);
    View view;
    // Each clickable view is found once, cast and stored in its field, then given a listener. The
    // description string names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.iv_add_home, "field 'ivAddHome' and method 'onViewClicked'");
    target.ivAddHome = Utils.castView(view, R.id.iv_add_home, "field 'ivAddHome'", ImageView.class);
    ivAddHomeClick = view;
    // DebouncingOnClickListener drops a tap that arrives right after another and passes the
    // clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlAddHome = Utils.findRequiredViewAsType(source, R.id.rl_add_home, "field 'rlAddHome'", LinearLayout.class);
    target.llCreateHome = Utils.findRequiredViewAsType(source, R.id.ll_create_home, "field 'llCreateHome'", LinearLayout.class);
    target.householdMyAddManageList = Utils.findRequiredViewAsType(source, R.id.household_my_add_manage_list, "field 'householdMyAddManageList'", AutoHeightListView.class);
    target.llMyAddHome = Utils.findRequiredViewAsType(source, R.id.ll_my_add_home, "field 'llMyAddHome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_other_home, "field 'ivAddOtherHome' and method 'onViewClicked'");
    target.ivAddOtherHome = Utils.castView(view, R.id.iv_add_other_home, "field 'ivAddOtherHome'", ImageView.class);
    ivAddOtherHomeClick = view;
    // The other-home icon is wired the same way, to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_default_home, "field 'tv_no_default_home' and method 'onViewClicked'");
    target.tv_no_default_home = Utils.castView(view, R.id.tv_no_default_home, "field 'tv_no_default_home'", TextView.class);
    tvNoDefaultHomeClick = view;
    // The empty-state text is routed to the same handler, where it shares the add icon's case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_no_default_home = Utils.findRequiredViewAsType(source, R.id.ll_no_default_home, "field 'll_no_default_home'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HouseholdManageActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mHouseholdList = null;
    target.ivAddHome = null;
    target.rlAddHome = null;
    target.llCreateHome = null;
    target.householdMyAddManageList = null;
    target.llMyAddHome = null;
    target.ivAddOtherHome = null;
    target.tv_no_default_home = null;
    target.ll_no_default_home = null;

    // Listeners are removed through the held view references, because the matching target fields
    // are already null at this point.
    ivAddHomeClick.setOnClickListener(null);
    ivAddHomeClick = null;
    ivAddOtherHomeClick.setOnClickListener(null);
    ivAddOtherHomeClick = null;
    tvNoDefaultHomeClick.setOnClickListener(null);
    tvNoDefaultHomeClick = null;
  }
}
