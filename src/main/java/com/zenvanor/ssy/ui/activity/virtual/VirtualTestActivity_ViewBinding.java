/*
 * Binds a VirtualTestActivity to its layout and click handling. The constructor finds thirteen
 * views for the activity's fields and attaches a click listener to ten views, each forwarding to
 * the activity's onViewClick. Views that receive a listener are also kept in private fields,
 * because unbind must reach them again to remove the listeners after the activity's own fields are
 * cleared. A binding is created once and unbound once; a second unbind throws.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class VirtualTestActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null once unbind has run, which is what marks the binding
   * as cleared.
   */
  private VirtualTestActivity target;

  /**
   * These ten views hold forwarding click listeners and are kept only so unbind can detach them.
   * The seven fl_ views have no matching field in the activity.
   */
  private View backBtnView;
  private View caseMadeView;
  private View smartPlayView;
  private View jingshuiqiView;
  private View nuanqipianView;
  private View dinuanView;
  private View huanjingchuanganqiView;
  private View zhongyangkongtiaoView;
  private View xinfengView;
  private View erhyimianbanView;

  public VirtualTestActivity_ViewBinding(VirtualTestActivity target) {
    // Searches the whole decor view, so the activity's layout must already be attached to its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener captures it and calls its onViewClick with
   * the clicked view.
   */
  public VirtualTestActivity_ViewBinding(final VirtualTestActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is found, cast into an activity field if one
    // exists, stored for unbind, and then given its listener.
    View view;
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'mTitle'", TextView.class);
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not of the given type. The description strings are used only in those error messages.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'mBackBtn' and method 'onViewClick'");
    target.mBackBtn = Utils.castView(view, R.id.comm_control_back_btn, "field 'mBackBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's handling
    // has finished, which damps rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.commControlDetailBtn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'commControlDetailBtn'", ImageView.class);
    target.iv_jingshuiqi = Utils.findRequiredViewAsType(source, R.id.iv_jingshuiqi, "field 'iv_jingshuiqi'", ImageView.class);
    target.iv_nuanqipian = Utils.findRequiredViewAsType(source, R.id.iv_nuanqipian, "field 'iv_nuanqipian'", ImageView.class);
    target.iv_dinuan = Utils.findRequiredViewAsType(source, R.id.iv_dinuan, "field 'iv_dinuan'", ImageView.class);
    target.iv_zhongyangkongtiao = Utils.findRequiredViewAsType(source, R.id.iv_zhongyangkongtiao, "field 'iv_zhongyangkongtiao'", ImageView.class);
    target.iv_xinfeng = Utils.findRequiredViewAsType(source, R.id.iv_xinfeng, "field 'iv_xinfeng'", ImageView.class);
    target.iv_huanjingchuanganqi = Utils.findRequiredViewAsType(source, R.id.iv_huanjingchuanganqi, "field 'iv_huanjingchuanganqi'", ImageView.class);
    target.iv_erhyimianban = Utils.findRequiredViewAsType(source, R.id.iv_erhyimianban, "field 'iv_erhyimianban'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_case_made, "field 'll_case_made' and method 'onViewClick'");
    target.ll_case_made = Utils.castView(view, R.id.ll_case_made, "field 'll_case_made'", LinearLayout.class);
    caseMadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_smart_play, "field 'll_smart_play' and method 'onViewClick'");
    target.ll_smart_play = Utils.castView(view, R.id.ll_smart_play, "field 'll_smart_play'", LinearLayout.class);
    smartPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // From here on the views are only click targets, and no activity field receives them, so the
    // layout must contain these ids solely for onViewClick.
    view = Utils.findRequiredView(source, R.id.fl_jingshuiqi, "method 'onViewClick'");
    jingshuiqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_nuanqipian, "method 'onViewClick'");
    nuanqipianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_dinuan, "method 'onViewClick'");
    dinuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_huanjingchuanganqi, "method 'onViewClick'");
    huanjingchuanganqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_zhongyangkongtiao, "method 'onViewClick'");
    zhongyangkongtiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_xinfeng, "method 'onViewClick'");
    xinfengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_erhyimianban, "method 'onViewClick'");
    erhyimianbanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VirtualTestActivity target = this.target;
    // A second call finds target null and throws here, before it would reach the listener fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the check above catches any later call; the clearing below uses
    // the local copy.
    this.target = null;

    target.mNotchFitView = null;
    target.mTitle = null;
    target.mBackBtn = null;
    target.commControlDetailBtn = null;
    target.iv_jingshuiqi = null;
    target.iv_nuanqipian = null;
    target.iv_dinuan = null;
    target.iv_zhongyangkongtiao = null;
    target.iv_xinfeng = null;
    target.iv_huanjingchuanganqi = null;
    target.iv_erhyimianban = null;
    target.ll_case_made = null;
    target.ll_smart_play = null;

    // Removing each listener drops its captured reference to the activity, so the views no longer
    // keep it reachable. The view fields are then nulled for the same reason.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    caseMadeView.setOnClickListener(null);
    caseMadeView = null;
    smartPlayView.setOnClickListener(null);
    smartPlayView = null;
    jingshuiqiView.setOnClickListener(null);
    jingshuiqiView = null;
    nuanqipianView.setOnClickListener(null);
    nuanqipianView = null;
    dinuanView.setOnClickListener(null);
    dinuanView = null;
    huanjingchuanganqiView.setOnClickListener(null);
    huanjingchuanganqiView = null;
    zhongyangkongtiaoView.setOnClickListener(null);
    zhongyangkongtiaoView = null;
    xinfengView.setOnClickListener(null);
    xinfengView = null;
    erhyimianbanView.setOnClickListener(null);
    erhyimianbanView = null;
  }
}
