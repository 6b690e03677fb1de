/*
 * Connects the views of OverProtectActivity's layout to its fields and click handlers, and later
 * disconnects them. The constructor looks up each view by id under a root view and casts it to the
 * field's type. For the back button and the fourteen option marks it also installs a
 * DebouncingOnClickListener that calls one of the activity's onViewClicked overloads. It keeps
 * those fifteen clickable views in its own fields so that unbind can remove their listeners.
 * unbind may run only once: it clears the target, nulls every bound field, then detaches and drops
 * each listener.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class OverProtectActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null in unbind, which is how a second unbind call is
   * detected.
   */
  private OverProtectActivity target;

  /**
   * Clickable views kept only so unbind can clear their listeners. The text views get no listener
   * and need no reference here.
   */
  private View backBtnView;
  private View noTimeView;
  private View halfHourView;
  private View oneHourView;
  private View twoHourView;
  private View threeHourView;
  private View fourHourView;
  private View fiveHourView;
  private View sixHourView;
  private View sevenHourView;
  private View eightHourView;
  private View nineHourView;
  private View tenHourView;
  private View elevenHourView;
  private View twelveHourView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set. A view
   * missing from it makes the lookups below throw.
   */
  public OverProtectActivity_ViewBinding(OverProtectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description naming the field, and for clickable views the method too.
   * Utils puts it in the exception message when the id is absent or the view has another class.
   */
  public OverProtectActivity_ViewBinding(final OverProtectActivity target, View source) {
    this.target = target;

    View view;
    // The back button uses findRequiredView plus castView rather than findRequiredViewAsType. The
    // untyped view is also needed for the listener and for backBtnView.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn' and method 'onViewClicked'");
    target.comm_control_back_btn = Utils.castView(view, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    backBtnView = view;
    // Debouncing ignores clicks that arrive in rapid succession, so a quick double tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, which only finishes the activity.
        target.onViewClicked();
      }
    });
    // The title, the two hidden buttons and the notch view are only assigned to fields and get no
    // listener.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.comm_control_favorite_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_favorite_btn, "field 'comm_control_favorite_btn'", ImageView.class);
    target.notch_fit_view = Utils.findRequiredViewAsType(source, R.id.notch_fit_view, "field 'notch_fit_view'", RelativeLayout.class);
    // The list view is bound like the other views and gets no adapter or listener here.
    target.lv_time_choose = Utils.findRequiredViewAsType(source, R.id.lv_time_choose, "field 'lv_time_choose'", ListView.class);
    target.tv_time_no_time = Utils.findRequiredViewAsType(source, R.id.tv_time_no_time, "field 'tv_time_no_time'", TextView.class);
    // The no-time mark forwards the clicked view, so the activity's switch on its id picks level
    // 11 and mark index 0.
    view = Utils.findRequiredView(source, R.id.iv_isChoose_no_time, "field 'iv_isChoose_no_time' and method 'onViewClicked'");
    target.iv_isChoose_no_time = Utils.castView(view, R.id.iv_isChoose_no_time, "field 'iv_isChoose_no_time'", ImageView.class);
    noTimeView = view;
    // Each option listener passes the clicked view, not a fixed value. The id lookup in the
    // activity decides the level, so two marks sharing an id would act alike.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time_30min = Utils.findRequiredViewAsType(source, R.id.tv_time_30min, "field 'tv_time_30min'", TextView.class);
    // The 30min mark leads to level 10 and mark index 1.
    view = Utils.findRequiredView(source, R.id.iv_isChoose_30min, "field 'iv_isChoose_30min' and method 'onViewClicked'");
    target.iv_isChoose_30min = Utils.castView(view, R.id.iv_isChoose_30min, "field 'iv_isChoose_30min'", ImageView.class);
    halfHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time_1h = Utils.findRequiredViewAsType(source, R.id.tv_time_1h, "field 'tv_time_1h'", TextView.class);
    // The 1h mark leads to level 9 and mark index 2.
    view = Utils.findRequiredView(source, R.id.iv_isChoose_1h, "field 'iv_isChoose_1h' and method 'onViewClicked'");
    target.iv_isChoose_1h = Utils.castView(view, R.id.iv_isChoose_1h, "field 'iv_isChoose_1h'", ImageView.class);
    oneHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time_2h = Utils.findRequiredViewAsType(source, R.id.tv_time_2h, "field 'tv_time_2h'", TextView.class);
    // The 2h mark leads to level 8 and mark index 3.
    view = Utils.findRequiredView(source, R.id.iv_isChoose_2h, "field 'iv_isChoose_2h' and method 'onViewClicked'");
    target.iv_isChoose_2h = Utils.castView(view, R.id.iv_isChoose_2h, "field 'iv_isChoose_2h'", ImageView.class);
    twoHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time_3h = Utils.findRequiredViewAsType(source, R.id.tv_time_3h, "field 'tv_time_3h'", TextView.class);
    // The 3h mark leads to level 7, sent as cmdValue "7000", and mark index 4.
    view = Utils.findRequiredView(source, R.id.iv_isChoose_3h, "field 'iv_isChoose_3h' and method 'onViewClicked'");
    target.iv_isChoose_3h = Utils.castView(view, R.id.iv_isChoose_3h, "field 'iv_isChoose_3h'", ImageView.class);
    threeHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time_4h = Utils.findRequiredViewAsType(source, R.id.tv_time_4h, "field 'tv_time_4h'", TextView.class);
    // The 4h mark leads to level 6 and mark index 5.
    view = Utils.findRequiredView(source, R.id.iv_isChoose_4h, "field 'iv_isChoose_4h' and method 'onViewClicked'");
    target.iv_isChoose_4h = Utils.castView(view, R.id.iv_isChoose_4h, "field 'iv_isChoose_4h'", ImageView.class);
    fourHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time_5h = Utils.findRequiredViewAsType(source, R.id.tv_time_5h, "field 'tv_time_5h'", TextView.class);
    // The 5h mark leads to level 5 and mark index 6.
    view = Utils.findRequiredView(source, R.id.iv_isChoose_5h, "field 'iv_isChoose_5h' and method 'onViewClicked'");
    target.iv_isChoose_5h = Utils.castView(view, R.id.iv_isChoose_5h, "field 'iv_isChoose_5h'", ImageView.class);
    fiveHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time_6h = Utils.findRequiredViewAsType(source, R.id.tv_time_6h, "field 'tv_time_6h'", TextView.class);
    // The 6h mark leads to level 4 and mark index 7.
    view = Utils.findRequiredView(source, R.id.iv_isChoose_6h, "field 'iv_isChoose_6h' and method 'onViewClicked'");
    target.iv_isChoose_6h = Utils.castView(view, R.id.iv_isChoose_6h, "field 'iv_isChoose_6h'", ImageView.class);
    sixHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time_7h = Utils.findRequiredViewAsType(source, R.id.tv_time_7h, "field 'tv_time_7h'", TextView.class);
    // The 7h mark leads to level 3 and mark index 8.
    view = Utils.findRequiredView(source, R.id.iv_isChoose_7h, "field 'iv_isChoose_7h' and method 'onViewClicked'");
    target.iv_isChoose_7h = Utils.castView(view, R.id.iv_isChoose_7h, "field 'iv_isChoose_7h'", ImageView.class);
    sevenHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time_8h = Utils.findRequiredViewAsType(source, R.id.tv_time_8h, "field 'tv_time_8h'", TextView.class);
    // The 8h mark leads to level 2 and mark index 9.
    view = Utils.findRequiredView(source, R.id.iv_isChoose_8h, "field 'iv_isChoose_8h' and method 'onViewClicked'");
    target.iv_isChoose_8h = Utils.castView(view, R.id.iv_isChoose_8h, "field 'iv_isChoose_8h'", ImageView.class);
    eightHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time_9h = Utils.findRequiredViewAsType(source, R.id.tv_time_9h, "field 'tv_time_9h'", TextView.class);
    // The 9h mark leads to level 1, the lowest level the activity sends, and mark index 10.
    view = Utils.findRequiredView(source, R.id.iv_isChoose_9h, "field 'iv_isChoose_9h' and method 'onViewClicked'");
    target.iv_isChoose_9h = Utils.castView(view, R.id.iv_isChoose_9h, "field 'iv_isChoose_9h'", ImageView.class);
    nineHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time_10h = Utils.findRequiredViewAsType(source, R.id.tv_time_10h, "field 'tv_time_10h'", TextView.class);
    // From the 10h mark on, the activity's switch only moves the check, here to index 11, and
    // sends no command.
    view = Utils.findRequiredView(source, R.id.iv_isChoose_10h, "field 'iv_isChoose_10h' and method 'onViewClicked'");
    target.iv_isChoose_10h = Utils.castView(view, R.id.iv_isChoose_10h, "field 'iv_isChoose_10h'", ImageView.class);
    tenHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time_11h = Utils.findRequiredViewAsType(source, R.id.tv_time_11h, "field 'tv_time_11h'", TextView.class);
    // The 11h mark only moves the check to index 12.
    view = Utils.findRequiredView(source, R.id.iv_isChoose_11h, "field 'iv_isChoose_11h' and method 'onViewClicked'");
    target.iv_isChoose_11h = Utils.castView(view, R.id.iv_isChoose_11h, "field 'iv_isChoose_11h'", ImageView.class);
    elevenHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time_12h = Utils.findRequiredViewAsType(source, R.id.tv_time_12h, "field 'tv_time_12h'", TextView.class);
    // The 12h mark only moves the check to index 13, the last entry of the activity's mark array.
    view = Utils.findRequiredView(source, R.id.iv_isChoose_12h, "field 'iv_isChoose_12h' and method 'onViewClicked'");
    target.iv_isChoose_12h = Utils.castView(view, R.id.iv_isChoose_12h, "field 'iv_isChoose_12h'", ImageView.class);
    twelveHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must follow a completed constructor and run at most once. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    OverProtectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeat call hits the guard above even if a
    // later step here throws.
    this.target = null;

    // Nulling the fields stops the activity from holding view references after unbinding. Any
    // access to them afterwards sees null.
    target.comm_control_back_btn = null;
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.comm_control_favorite_btn = null;
    target.notch_fit_view = null;
    target.lv_time_choose = null;
    target.tv_time_no_time = null;
    target.iv_isChoose_no_time = null;
    target.tv_time_30min = null;
    target.iv_isChoose_30min = null;
    target.tv_time_1h = null;
    target.iv_isChoose_1h = null;
    target.tv_time_2h = null;
    target.iv_isChoose_2h = null;
    target.tv_time_3h = null;
    target.iv_isChoose_3h = null;
    target.tv_time_4h = null;
    target.iv_isChoose_4h = null;
    target.tv_time_5h = null;
    target.iv_isChoose_5h = null;
    target.tv_time_6h = null;
    target.iv_isChoose_6h = null;
    target.tv_time_7h = null;
    target.iv_isChoose_7h = null;
    target.tv_time_8h = null;
    target.iv_isChoose_8h = null;
    target.tv_time_9h = null;
    target.iv_isChoose_9h = null;
    target.tv_time_10h = null;
    target.iv_isChoose_10h = null;
    target.tv_time_11h = null;
    target.iv_isChoose_11h = null;
    target.tv_time_12h = null;
    target.iv_isChoose_12h = null;

    // Removing each listener drops the view's link to an anonymous listener that holds the
    // activity through the captured target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    noTimeView.setOnClickListener(null);
    noTimeView = null;
    halfHourView.setOnClickListener(null);
    halfHourView = null;
    oneHourView.setOnClickListener(null);
    oneHourView = null;
    twoHourView.setOnClickListener(null);
    twoHourView = null;
    threeHourView.setOnClickListener(null);
    threeHourView = null;
    fourHourView.setOnClickListener(null);
    fourHourView = null;
    fiveHourView.setOnClickListener(null);
    fiveHourView = null;
    sixHourView.setOnClickListener(null);
    sixHourView = null;
    sevenHourView.setOnClickListener(null);
    sevenHourView = null;
    eightHourView.setOnClickListener(null);
    eightHourView = null;
    nineHourView.setOnClickListener(null);
    nineHourView = null;
    tenHourView.setOnClickListener(null);
    tenHourView = null;
    elevenHourView.setOnClickListener(null);
    elevenHourView = null;
    // The twelve-hour mark is the last of the fifteen clickable views. After this line the binding
    // holds no views and no target.
    twelveHourView.setOnClickListener(null);
    twelveHourView = null;
  }
}
