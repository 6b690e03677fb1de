/*
 * ButterKnife view binder for SmartModeDayEditActivity. The constructor looks up each annotated
 * view in the source hierarchy and stores it on the activity. It wires five clickable views so
 * that each forwards its click to the activity's single onViewClicked(View). The activity tells
 * those clicks apart by view id. unbind() clears the activity's view fields and removes the
 * listeners, and may run only once.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class SmartModeDayEditActivity_ViewBinding implements Unbinder {
  private SmartModeDayEditActivity target;

  /**
   * These hold the five click-wired views so that unbind() can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View operRecordPreviousBtnView;
  private View operRecordNextBtnView;
  private View notchFromGuideCancleView;
  private View tvGuidePreviousView;
  private View tvGuideNextView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public SmartModeDayEditActivity_ViewBinding(SmartModeDayEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup fails at once if the id is missing from the layout or the view has the wrong
   * type, so a layout change shows up at bind time rather than as a later NullPointerException.
   */
  public SmartModeDayEditActivity_ViewBinding(final SmartModeDayEditActivity target, View source) {
    this.target = target;

    target.notch_from_guide = Utils.findRequiredViewAsType(source, R.id.notch_from_guide, "field 'notch_from_guide'", RelativeLayout.class);
    View view;
    // The description string names both the field and the click method, so a lookup failure
    // reports every binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.oper_record_previous_btn, "field 'operRecordPreviousBtn' and method 'onViewClicked'");
    target.operRecordPreviousBtn = Utils.castView(view, R.id.oper_record_previous_btn, "field 'operRecordPreviousBtn'", TextView.class);
    operRecordPreviousBtnView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before forwarding to onViewClicked;
    // all five buttons share that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain display view: it gets a field but no click listener.
    target.operRecordDate = Utils.findRequiredViewAsType(source, R.id.oper_record_date, "field 'operRecordDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.oper_record_next_btn, "field 'operRecordNextBtn' and method 'onViewClicked'");
    target.operRecordNextBtn = Utils.castView(view, R.id.oper_record_next_btn, "field 'operRecordNextBtn'", TextView.class);
    operRecordNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_guide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'll_guide'", LinearLayout.class);
    target.vp_calendar = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", UltraViewPager.class);
    // This view is stored in the activity field notchFromGuideCancle, which is a separate field
    // from notch_from_guide at the top.
    view = Utils.findRequiredView(source, R.id.notch_from_guide_cancle, "field 'notchFromGuideCancle' and method 'onViewClicked'");
    target.notchFromGuideCancle = Utils.castView(view, R.id.notch_from_guide_cancle, "field 'notchFromGuideCancle'", TextView.class);
    notchFromGuideCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide_previous, "field 'tvGuidePrevious' and method 'onViewClicked'");
    target.tvGuidePrevious = Utils.castView(view, R.id.tv_guide_previous, "field 'tvGuidePrevious'", TextView.class);
    tvGuidePreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide_next, "field 'tvGuideNext' and method 'onViewClicked'");
    target.tvGuideNext = Utils.castView(view, R.id.tv_guide_next, "field 'tvGuideNext'", TextView.class);
    tvGuideNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartModeDayEditActivity target = this.target;
    // A second unbind() call throws instead of failing silently, because target was set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_from_guide = null;
    target.operRecordPreviousBtn = null;
    target.operRecordDate = null;
    target.operRecordNextBtn = null;
    target.ll_guide = null;
    target.vp_calendar = null;
    target.notchFromGuideCancle = null;
    target.tvGuidePrevious = null;
    target.tvGuideNext = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    operRecordPreviousBtnView.setOnClickListener(null);
    operRecordPreviousBtnView = null;
    operRecordNextBtnView.setOnClickListener(null);
    operRecordNextBtnView = null;
    notchFromGuideCancleView.setOnClickListener(null);
    notchFromGuideCancleView = null;
    tvGuidePreviousView.setOnClickListener(null);
    tvGuidePreviousView = null;
    tvGuideNextView.setOnClickListener(null);
    tvGuideNextView = null;
  }
}
