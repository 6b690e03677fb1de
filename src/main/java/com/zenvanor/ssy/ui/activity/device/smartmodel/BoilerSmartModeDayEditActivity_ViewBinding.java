/*
 * Connects the views of a BoilerSmartModeDayEditActivity layout to the activity's fields and sends
 * clicks on five of them to the activity's onViewClicked. The constructor looks up each view by id
 * under a source view. If a view is missing or has the wrong type, Utils throws an error that
 * quotes the field description. The five clickable views are also kept in fields of their own.
 * This lets unbind detach their listeners after it has nulled the activity's fields. unbind works
 * once; a second call throws.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class BoilerSmartModeDayEditActivity_ViewBinding implements Unbinder {
  private BoilerSmartModeDayEditActivity target;

  /**
   * Each clickable view is kept here as well as in the activity's field, so unbind can still reach
   * it to detach its listener after the activity's fields are nulled.
   */
  private View operRecordPreviousBtnView;

  private View operRecordNextBtnView;

  private View notchFromGuideCancleView;

  private View tvGuidePreviousView;

  private View tvGuideNextView;

  @UiThread
  public BoilerSmartModeDayEditActivity_ViewBinding(BoilerSmartModeDayEditActivity target) {
    // Searches the whole window: every id below is looked up under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoilerSmartModeDayEditActivity_ViewBinding(final BoilerSmartModeDayEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or the view is not of the requested class; the
    // quoted text names the field in that error.
    target.notch_from_guide = Utils.findRequiredViewAsType(source, R.id.notch_from_guide, "field 'notch_from_guide'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.oper_record_previous_btn, "field 'operRecordPreviousBtn' and method 'onViewClicked'");
    target.operRecordPreviousBtn = Utils.castView(view, R.id.oper_record_previous_btn, "field 'operRecordPreviousBtn'", TextView.class);
    operRecordPreviousBtnView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run again
    // after an accepted click, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, and that method has to
        // tell them apart by id.
        target.onViewClicked(p0);
      }
    });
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
  @CallSuper
  public void unbind() {
    BoilerSmartModeDayEditActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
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

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity through target.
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
