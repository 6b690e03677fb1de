/*
 * Connects the activity's fields and click handling to the inflated layout. The constructor finds
 * each view by id in the source tree and casts it to the field's type before assigning it to the
 * target. It gives the fifteen clickable views debouncing listeners that forward taps to
 * onViewClicked. The target and the stored clickable views are kept so unbind can clear the fields
 * and detach every listener. Binding must happen after the layout is in place, and unbind may run
 * only once per instance.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

/**
 * Keeps the activity and one reference per clickable view, because unbind needs them after
 * construction.
 */
public class AirLongestTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also acts as the marker that bindings are already cleared.
   */
  private AirLongestTimeActivity target;

  /**
   * Keeps the back button view so unbind can remove its listener.
   */
  private View view2131296437;

  /**
   * This field and the ones below keep the choice icon views, from no-time through 12h, in the
   * order the constructor finds them.
   */
  private View view2131296916;

  private View view2131296908;

  private View view2131296906;

  private View view2131296907;

  private View view2131296909;

  private View view2131296910;

  private View view2131296911;

  private View view2131296912;

  private View view2131296913;

  private View view2131296914;

  private View view2131296915;

  private View view2131296903;

  private View view2131296904;

  private View view2131296905;

  /**
   * Uses the window's decor view as the root to search, so every lookup covers the activity's
   * whole view tree. The content view must already be set, or the required lookups fail.
   */
  public AirLongestTimeActivity_ViewBinding(AirLongestTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirLongestTimeActivity_ViewBinding(final AirLongestTimeActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step. The description string only goes into the error raised when the
    // view is missing or has the wrong type.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.comm_control_favorite_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_favorite_btn, "field 'comm_control_favorite_btn'", ImageView.class);
    // Clickable views are found and cast in two steps. The raw View is needed both for the stored
    // reference and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_isChoose_no_time, "field 'iv_isChoose_no_time' and method 'onViewClicked'");
    target.iv_isChoose_no_time = Utils.castView(view, R.id.iv_isChoose_no_time, "field 'iv_isChoose_no_time'", ImageView.class);
    view2131296916 = view;
    // The debouncing listener ignores further clicks until the main thread runs its posted reset.
    // A rapid double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through so the activity's switch can dispatch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_isChoose_30min, "field 'iv_isChoose_30min' and method 'onViewClicked'");
    target.iv_isChoose_30min = Utils.castView(view, R.id.iv_isChoose_30min, "field 'iv_isChoose_30min'", ImageView.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_isChoose_1h, "field 'iv_isChoose_1h' and method 'onViewClicked'");
    target.iv_isChoose_1h = Utils.castView(view, R.id.iv_isChoose_1h, "field 'iv_isChoose_1h'", ImageView.class);
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_isChoose_2h, "field 'iv_isChoose_2h' and method 'onViewClicked'");
    target.iv_isChoose_2h = Utils.castView(view, R.id.iv_isChoose_2h, "field 'iv_isChoose_2h'", ImageView.class);
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_isChoose_3h, "field 'iv_isChoose_3h' and method 'onViewClicked'");
    target.iv_isChoose_3h = Utils.castView(view, R.id.iv_isChoose_3h, "field 'iv_isChoose_3h'", ImageView.class);
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_isChoose_4h, "field 'iv_isChoose_4h' and method 'onViewClicked'");
    target.iv_isChoose_4h = Utils.castView(view, R.id.iv_isChoose_4h, "field 'iv_isChoose_4h'", ImageView.class);
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_isChoose_5h, "field 'iv_isChoose_5h' and method 'onViewClicked'");
    target.iv_isChoose_5h = Utils.castView(view, R.id.iv_isChoose_5h, "field 'iv_isChoose_5h'", ImageView.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_isChoose_6h, "field 'iv_isChoose_6h' and method 'onViewClicked'");
    target.iv_isChoose_6h = Utils.castView(view, R.id.iv_isChoose_6h, "field 'iv_isChoose_6h'", ImageView.class);
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_isChoose_7h, "field 'iv_isChoose_7h' and method 'onViewClicked'");
    target.iv_isChoose_7h = Utils.castView(view, R.id.iv_isChoose_7h, "field 'iv_isChoose_7h'", ImageView.class);
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_isChoose_8h, "field 'iv_isChoose_8h' and method 'onViewClicked'");
    target.iv_isChoose_8h = Utils.castView(view, R.id.iv_isChoose_8h, "field 'iv_isChoose_8h'", ImageView.class);
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_isChoose_9h, "field 'iv_isChoose_9h' and method 'onViewClicked'");
    target.iv_isChoose_9h = Utils.castView(view, R.id.iv_isChoose_9h, "field 'iv_isChoose_9h'", ImageView.class);
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_isChoose_10h, "field 'iv_isChoose_10h' and method 'onViewClicked'");
    target.iv_isChoose_10h = Utils.castView(view, R.id.iv_isChoose_10h, "field 'iv_isChoose_10h'", ImageView.class);
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_isChoose_11h, "field 'iv_isChoose_11h' and method 'onViewClicked'");
    target.iv_isChoose_11h = Utils.castView(view, R.id.iv_isChoose_11h, "field 'iv_isChoose_11h'", ImageView.class);
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This text view has no listener. So it gets no stored view reference, and unbind only nulls
    // its field.
    target.tvTime12h = Utils.findRequiredViewAsType(source, R.id.tv_time_12h, "field 'tvTime12h'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_isChoose_12h, "field 'iv_isChoose_12h' and method 'onViewClicked'");
    target.iv_isChoose_12h = Utils.castView(view, R.id.iv_isChoose_12h, "field 'iv_isChoose_12h'", ImageView.class);
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is not assigned to any activity field; it is only looked up so a listener
    // can be attached.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked' and method 'onViewClicked'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls both overloads in this order. The empty no-argument one runs first, then the View
        // overload, which finishes the activity.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears what the constructor set, so the binding no longer ties the activity to its views.
   */
  @Override
  public void unbind() {
    AirLongestTimeActivity target = this.target;
    // Reading and nulling target first makes a second call fail fast instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity, including tvTime12h, which had no listener.
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.comm_control_favorite_btn = null;
    target.iv_isChoose_no_time = null;
    target.iv_isChoose_30min = null;
    target.iv_isChoose_1h = null;
    target.iv_isChoose_2h = null;
    target.iv_isChoose_3h = null;
    target.iv_isChoose_4h = null;
    target.iv_isChoose_5h = null;
    target.iv_isChoose_6h = null;
    target.iv_isChoose_7h = null;
    target.iv_isChoose_8h = null;
    target.iv_isChoose_9h = null;
    target.iv_isChoose_10h = null;
    target.iv_isChoose_11h = null;
    target.tvTime12h = null;
    target.iv_isChoose_12h = null;

    // Each listener captures the activity, so removing them stops the views from calling into it.
    // Nulling each stored view also drops the binding's own references to the views.
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
