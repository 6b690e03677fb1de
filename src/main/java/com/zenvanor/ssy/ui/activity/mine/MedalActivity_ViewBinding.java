/*
 * Binds the medal screen's views to the activity's fields by resource ID and wires eleven of them
 * to the activity's single onViewClicked handler, which receives the clicked view. The constructor
 * must run after the layout is in place, since every lookup is required and throws on a missing ID
 * or wrong type. Each clickable view is also kept in a field of this class. That lets unbind,
 * which may be called only once, both null the activity's fields and detach the listeners attached
 * here.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MedalActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null to mark the bindings as released.
   */
  private MedalActivity target;

  /**
   * Clickable views kept here, apart from the activity's own fields, so unbind can still reach
   * them to remove listeners after the activity's copies are nulled; one field per view that gets
   * a listener below.
   */
  private View commControlBackBtnView;
  private View tvMedalRuleView;
  private View llComfortDarenView;
  private View llHealthDarenView;
  private View llWarmDarenView;
  private View llAirDarenView;
  private View llSaveDarenView;
  private View llComfortDakaView;
  private View llHealthDakaView;
  private View llShareDakaView;
  private View tvShowMedalView;

  /**
   * Uses the activity's window decor view as the search root, so the content view must already be
   * set.
   */
  public MedalActivity_ViewBinding(MedalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and calls its onViewClicked.
   */
  public MedalActivity_ViewBinding(final MedalActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up without a cast, cast into the activity's field,
    // kept in this class's field, then given a listener.
    View view;
    // The message names both the field and the handler, so a missing ID reports what depended on
    // it; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'commControlBackBtn' and method 'onViewClicked'");
    target.commControlBackBtn = Utils.castView(view, R.id.comm_control_back_btn, "field 'commControlBackBtn'", ImageView.class);
    commControlBackBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has finished
    // dispatching, so rapid taps reach onViewClicked once. doClick forwards the clicked view, the
    // only thing the shared handler is given to tell the eleven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and are only stored on the
    // activity.
    target.commControlTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'commControlTitle'", TextView.class);
    target.commControlDetailBtn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'commControlDetailBtn'", ImageView.class);
    target.commControlFavoriteBtn = Utils.findRequiredViewAsType(source, R.id.comm_control_favorite_btn, "field 'commControlFavoriteBtn'", ImageView.class);
    target.notchFitView = Utils.findRequiredViewAsType(source, R.id.notch_fit_view, "field 'notchFitView'", RelativeLayout.class);
    target.tvNumMedalLeft = Utils.findRequiredViewAsType(source, R.id.tv_num_medal_left, "field 'tvNumMedalLeft'", TextView.class);
    target.medalAvatarImg = Utils.findRequiredViewAsType(source, R.id.medal_avatar_img, "field 'medalAvatarImg'", CircleImageView.class);
    target.tvNumMedalRight = Utils.findRequiredViewAsType(source, R.id.tv_num_medal_right, "field 'tvNumMedalRight'", TextView.class);
    // Same four-step pattern as the back button, here with a TextView.
    view = Utils.findRequiredView(source, R.id.tv_medal_rule, "field 'tvMedalRule' and method 'onViewClicked'");
    target.tvMedalRule = Utils.castView(view, R.id.tv_medal_rule, "field 'tvMedalRule'", TextView.class);
    tvMedalRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMedalComfortXinren = Utils.findRequiredViewAsType(source, R.id.iv_medal_comfort_xinren, "field 'ivMedalComfortXinren'", ImageView.class);
    target.tvMedalComfortXinren = Utils.findRequiredViewAsType(source, R.id.tv_medal_comfort_xinren, "field 'tvMedalComfortXinren'", TextView.class);
    // Each ll_ row repeats the pattern with a LinearLayout, preceded by its icon and label views,
    // which get no listener.
    view = Utils.findRequiredView(source, R.id.ll_comfort_daren, "field 'llComfortDaren' and method 'onViewClicked'");
    target.llComfortDaren = Utils.castView(view, R.id.ll_comfort_daren, "field 'llComfortDaren'", LinearLayout.class);
    llComfortDarenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMedalHealthDaren = Utils.findRequiredViewAsType(source, R.id.iv_medal_health_daren, "field 'ivMedalHealthDaren'", ImageView.class);
    target.tvMedalHealthDaren = Utils.findRequiredViewAsType(source, R.id.tv_medal_health_daren, "field 'tvMedalHealthDaren'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_health_daren, "field 'llHealthDaren' and method 'onViewClicked'");
    target.llHealthDaren = Utils.castView(view, R.id.ll_health_daren, "field 'llHealthDaren'", LinearLayout.class);
    llHealthDarenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMedalWarmDaren = Utils.findRequiredViewAsType(source, R.id.iv_medal_warm_daren, "field 'ivMedalWarmDaren'", ImageView.class);
    target.tvMedalWarmDaren = Utils.findRequiredViewAsType(source, R.id.tv_medal_warm_daren, "field 'tvMedalWarmDaren'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_warm_daren, "field 'llWarmDaren' and method 'onViewClicked'");
    target.llWarmDaren = Utils.castView(view, R.id.ll_warm_daren, "field 'llWarmDaren'", LinearLayout.class);
    llWarmDarenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMedalAirDaren = Utils.findRequiredViewAsType(source, R.id.iv_medal_air_daren, "field 'ivMedalAirDaren'", ImageView.class);
    target.tvMedalAirDaren = Utils.findRequiredViewAsType(source, R.id.tv_medal_air_daren, "field 'tvMedalAirDaren'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_air_daren, "field 'llAirDaren' and method 'onViewClicked'");
    target.llAirDaren = Utils.castView(view, R.id.ll_air_daren, "field 'llAirDaren'", LinearLayout.class);
    llAirDarenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMedalSaveDaren = Utils.findRequiredViewAsType(source, R.id.iv_medal_save_daren, "field 'ivMedalSaveDaren'", ImageView.class);
    target.tvMedalSaveDaren = Utils.findRequiredViewAsType(source, R.id.tv_medal_save_daren, "field 'tvMedalSaveDaren'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_save_daren, "field 'llSaveDaren' and method 'onViewClicked'");
    target.llSaveDaren = Utils.castView(view, R.id.ll_save_daren, "field 'llSaveDaren'", LinearLayout.class);
    llSaveDarenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The daka rows use the same wiring as the daren rows, and all of them route to the same
    // handler.
    target.ivMedalComfortDaka = Utils.findRequiredViewAsType(source, R.id.iv_medal_comfort_daka, "field 'ivMedalComfortDaka'", ImageView.class);
    target.tvMedalComfortDaka = Utils.findRequiredViewAsType(source, R.id.tv_medal_comfort_daka, "field 'tvMedalComfortDaka'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comfort_daka, "field 'llComfortDaka' and method 'onViewClicked'");
    target.llComfortDaka = Utils.castView(view, R.id.ll_comfort_daka, "field 'llComfortDaka'", LinearLayout.class);
    llComfortDakaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMedalHealthDaka = Utils.findRequiredViewAsType(source, R.id.iv_medal_health_daka, "field 'ivMedalHealthDaka'", ImageView.class);
    target.tvMedalHealthDaka = Utils.findRequiredViewAsType(source, R.id.tv_medal_health_daka, "field 'tvMedalHealthDaka'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_health_daka, "field 'llHealthDaka' and method 'onViewClicked'");
    target.llHealthDaka = Utils.castView(view, R.id.ll_health_daka, "field 'llHealthDaka'", LinearLayout.class);
    llHealthDakaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMedalShareDaka = Utils.findRequiredViewAsType(source, R.id.iv_medal_share_daka, "field 'ivMedalShareDaka'", ImageView.class);
    target.tvMedalShareDaka = Utils.findRequiredViewAsType(source, R.id.tv_medal_share_daka, "field 'tvMedalShareDaka'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_daka, "field 'llShareDaka' and method 'onViewClicked'");
    target.llShareDaka = Utils.castView(view, R.id.ll_share_daka, "field 'llShareDaka'", LinearLayout.class);
    llShareDakaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last clickable view; the eleventh listener field is set here.
    view = Utils.findRequiredView(source, R.id.tv_show_medal, "field 'tvShowMedal' and method 'onViewClicked'");
    target.tvShowMedal = Utils.castView(view, R.id.tv_show_medal, "field 'tvShowMedal'", TextView.class);
    tvShowMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Required like the rest, so construction fails if the layout lacks tv_user_name.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target is set to null;
    // nulling first makes a second call throw.
    MedalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it holding on to its former views after unbinding.
    target.commControlBackBtn = null;
    target.commControlTitle = null;
    target.commControlDetailBtn = null;
    target.commControlFavoriteBtn = null;
    target.notchFitView = null;
    target.tvNumMedalLeft = null;
    target.medalAvatarImg = null;
    target.tvNumMedalRight = null;
    target.tvMedalRule = null;
    target.ivMedalComfortXinren = null;
    target.tvMedalComfortXinren = null;
    target.llComfortDaren = null;
    target.ivMedalHealthDaren = null;
    target.tvMedalHealthDaren = null;
    target.llHealthDaren = null;
    target.ivMedalWarmDaren = null;
    target.tvMedalWarmDaren = null;
    target.llWarmDaren = null;
    target.ivMedalAirDaren = null;
    target.tvMedalAirDaren = null;
    target.llAirDaren = null;
    target.ivMedalSaveDaren = null;
    target.tvMedalSaveDaren = null;
    target.llSaveDaren = null;
    target.ivMedalComfortDaka = null;
    target.tvMedalComfortDaka = null;
    target.llComfortDaka = null;
    target.ivMedalHealthDaka = null;
    target.tvMedalHealthDaka = null;
    target.llHealthDaka = null;
    target.ivMedalShareDaka = null;
    target.tvMedalShareDaka = null;
    target.llShareDaka = null;
    target.tvShowMedal = null;
    target.tv_user_name = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target. These fields are read without a null check, which holds because a
    // constructor that returns has set all eleven.
    commControlBackBtnView.setOnClickListener(null);
    commControlBackBtnView = null;
    tvMedalRuleView.setOnClickListener(null);
    tvMedalRuleView = null;
    llComfortDarenView.setOnClickListener(null);
    llComfortDarenView = null;
    llHealthDarenView.setOnClickListener(null);
    llHealthDarenView = null;
    llWarmDarenView.setOnClickListener(null);
    llWarmDarenView = null;
    llAirDarenView.setOnClickListener(null);
    llAirDarenView = null;
    llSaveDarenView.setOnClickListener(null);
    llSaveDarenView = null;
    llComfortDakaView.setOnClickListener(null);
    llComfortDakaView = null;
    llHealthDakaView.setOnClickListener(null);
    llHealthDakaView = null;
    llShareDakaView.setOnClickListener(null);
    llShareDakaView = null;
    // Last of the eleven; afterwards this object holds no view or activity references.
    tvShowMedalView.setOnClickListener(null);
    tvShowMedalView = null;
  }
}
