/*
 * Connects the view fields of TransferHomeManageActivity to views found under a root view, and
 * sends clicks on the add-member button to the activity's onViewClicked through a debouncing
 * listener. The one-argument constructor uses the window's decor view as that root. unbind nulls
 * the same fields and removes the listener, and it may be called only once per binding.
 */
package com.zenvanor.ssy.ui.activity.mine.homemanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.AutoHeightListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TransferHomeManageActivity_ViewBinding implements Unbinder {
  private TransferHomeManageActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View epyAddMemberBtnView;

  public TransferHomeManageActivity_ViewBinding(TransferHomeManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws with the quoted field description if its id is missing under source, so a
   * layout lacking any of these ids cannot be bound.
   */
  public TransferHomeManageActivity_ViewBinding(final TransferHomeManageActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mHouseholdList = Utils.findRequiredViewAsType(source, R.id.home_transfer_manage_list, "field 'mHouseholdList'", AutoHeightListView.class);
    target.slHaveMember = Utils.findRequiredViewAsType(source, R.id.sl_have_member, "field 'slHaveMember'", ScrollView.class);
    // This view is both a field and a click target, so it is looked up once and cast afterwards,
    // and the description names both uses.
    view = Utils.findRequiredView(source, R.id.epy_add_member_btn, "field 'epyAddMemberBtn' and method 'onViewClicked'");
    target.epyAddMemberBtn = Utils.castView(view, R.id.epy_add_member_btn, "field 'epyAddMemberBtn'", LinearLayout.class);
    epyAddMemberBtnView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a burst of
    // taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llAddMember = Utils.findRequiredViewAsType(source, R.id.ll_add_member, "field 'llAddMember'", LinearLayout.class);
    target.transferRefresh = Utils.findRequiredViewAsType(source, R.id.transfer_refresh_layout, "field 'transferRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TransferHomeManageActivity target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mHouseholdList = null;
    target.slHaveMember = null;
    target.epyAddMemberBtn = null;
    target.llAddMember = null;
    target.transferRefresh = null;

    epyAddMemberBtnView.setOnClickListener(null);
    epyAddMemberBtnView = null;
  }
}
