/*
 * Binds the ComfortSceneDetailActivity's view fields to its layout using ButterKnife. The
 * constructor finds each required view by resource id and casts it to the field's declared type.
 * Only the guide cancel text and the use-smart text get a debounced click listener, and both
 * forward to target.onViewClicked. Every other bound view, including the effect time row and its
 * switch, gets no listener from this binding. unbind reverses the work once: it clears every field
 * it set and detaches the two listeners through the references kept in cancelBtnView and
 * useSmartBtnView.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;
import com.zenvanor.ssy.ui.widgets.video.view.SuperVideoView;

public class ComfortSceneDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings have been
   * cleared.
   */
  private ComfortSceneDetailActivity target;

  /**
   * Held only so unbind can remove the listener from the tv_guide_cancel view, as useSmartBtnView
   * does for tv_use_smart.
   */
  private View cancelBtnView;
  private View useSmartBtnView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup throws.
   */
  public ComfortSceneDetailActivity_ViewBinding(ComfortSceneDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComfortSceneDetailActivity_ViewBinding(final ComfortSceneDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Fields typed as plain View use findRequiredView with no cast, so any view type in the layout
    // satisfies them, but the id still has to exist.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    // Bound here only as a field; clicks on this view are not routed to onViewClicked by this
    // binding.
    target.mDetailUsingBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_using_btn, "field 'mDetailUsingBtn'", TextView.class);
    target.mTopTipContainer = Utils.findRequiredViewAsType(source, R.id.scene_detail_tip_container, "field 'mTopTipContainer'", LinearLayout.class);
    target.mTopTipIcon = Utils.findRequiredViewAsType(source, R.id.scene_detail_tip_icon, "field 'mTopTipIcon'", ImageView.class);
    target.mTopTipName = Utils.findRequiredViewAsType(source, R.id.scene_detail_tip_name, "field 'mTopTipName'", TextView.class);
    target.mConditionGapView = Utils.findRequiredView(source, R.id.condition_gap_view, "field 'mConditionGapView'");
    target.mConditionEmptyView = Utils.findRequiredViewAsType(source, R.id.condition_empty_view, "field 'mConditionEmptyView'", TextView.class);
    target.mConditionListView = Utils.findRequiredViewAsType(source, R.id.scene_detail_condition_list, "field 'mConditionListView'", AutoHeightSlideListView.class);
    // The effect time row and its switch are bound without listeners here, so any reaction to
    // tapping them has to be set up by the activity itself.
    target.mEffectTimeBtn = Utils.findRequiredViewAsType(source, R.id.scene_recmd_detail_effect_time_btn, "field 'mEffectTimeBtn'", LinearLayout.class);
    target.mTimeSwitchBtn = Utils.findRequiredViewAsType(source, R.id.scene_recmd_detail_time_switch_btn, "field 'mTimeSwitchBtn'", Switch.class);
    target.mEffectTimeDesc = Utils.findRequiredViewAsType(source, R.id.scene_recmd_detail_time_desc, "field 'mEffectTimeDesc'", TextView.class);
    target.mActionGapView = Utils.findRequiredView(source, R.id.action_gap_view, "field 'mActionGapView'");
    target.mActionEmptyView = Utils.findRequiredViewAsType(source, R.id.action_empty_view, "field 'mActionEmptyView'", TextView.class);
    target.mActionListView = Utils.findRequiredViewAsType(source, R.id.scene_detail_action_list, "field 'mActionListView'", AutoHeightSlideListView.class);
    target.mActionAddBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_action_btn, "field 'mActionAddBtn'", LinearLayout.class);
    target.rightTextZidingyi = Utils.findRequiredViewAsType(source, R.id.right_text_zidingyi, "field 'rightTextZidingyi'", TextView.class);
    // Each auto open or auto off pair binds a Switch and its containing LinearLayout as separate
    // fields, and the cast fails at bind time if either element in the layout has a different
    // type.
    target.sceneRecmdDetailAutoOpenSwitchBtn = Utils.findRequiredViewAsType(source, R.id.scene_recmd_detail_auto_open_switch_btn, "field 'sceneRecmdDetailAutoOpenSwitchBtn'", Switch.class);
    target.sceneRecmdDetailAutoOpenBtn = Utils.findRequiredViewAsType(source, R.id.scene_recmd_detail_auto_open_btn, "field 'sceneRecmdDetailAutoOpenBtn'", LinearLayout.class);
    target.sceneRecmdDetailAutoOffSwitchBtn = Utils.findRequiredViewAsType(source, R.id.scene_recmd_detail_auto_off_switch_btn, "field 'sceneRecmdDetailAutoOffSwitchBtn'", Switch.class);
    target.sceneRecmdDetailAutoOffBtn = Utils.findRequiredViewAsType(source, R.id.scene_recmd_detail_auto_off_btn, "field 'sceneRecmdDetailAutoOffBtn'", LinearLayout.class);
    // The cast is to LinearLayout, so the rl_bottom element must be a LinearLayout or subclass
    // regardless of the prefix in its id.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.imageRightZidingyi2 = Utils.findRequiredViewAsType(source, R.id.image_right_zidingyi2, "field 'imageRightZidingyi2'", ImageView.class);
    target.tvSettingTemperature = Utils.findRequiredViewAsType(source, R.id.tv_setting_temperature, "field 'tvSettingTemperature'", TextView.class);
    target.tvSettingHumidity = Utils.findRequiredViewAsType(source, R.id.tv_setting_humidity, "field 'tvSettingHumidity'", TextView.class);
    target.llParamsSetting = Utils.findRequiredViewAsType(source, R.id.ll_params_setting, "field 'llParamsSetting'", LinearLayout.class);
    target.ll_setting_temp = Utils.findRequiredViewAsType(source, R.id.ll_setting_temp, "field 'll_setting_temp'", LinearLayout.class);
    target.ll_setting_humidity = Utils.findRequiredViewAsType(source, R.id.ll_setting_humidity, "field 'll_setting_humidity'", LinearLayout.class);
    target.tv_select_tip = Utils.findRequiredViewAsType(source, R.id.tv_select_tip, "field 'tv_select_tip'", TextView.class);
    target.tv_select_target_tip = Utils.findRequiredViewAsType(source, R.id.tv_select_target_tip, "field 'tv_select_target_tip'", TextView.class);
    target.tvModeTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_label_mode_type, "field 'tvModeTypeLabel'", TextView.class);
    // The layout must declare this element as SuperVideoView or a subclass, otherwise castView's
    // check fails when binding.
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", SuperVideoView.class);
    target.iv_video_bg = Utils.findRequiredViewAsType(source, R.id.iv_video_bg, "field 'iv_video_bg'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.iv_add1 = Utils.findRequiredViewAsType(source, R.id.iv_add1, "field 'iv_add1'", ImageView.class);
    target.rl_common_title = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rl_common_title'", RelativeLayout.class);
    // Only this view and tv_use_smart are bound with a click handler; findRequiredView's
    // description names both the field and the method so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_guide_cancel, "field 'tvGuideCancel' and method 'onViewClicked'");
    target.tvGuideCancel = Utils.castView(view, R.id.tv_guide_cancel, "field 'tvGuideCancel'", TextView.class);
    cancelBtnView = view;
    // Both listeners forward to the same onViewClicked, which must distinguish the cancel and
    // use-smart views by the view passed in; rapid repeat taps are dropped by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_smart, "field 'tv_use_smart' and method 'onViewClicked'");
    target.tv_use_smart = Utils.castView(view, R.id.tv_use_smart, "field 'tv_use_smart'", TextView.class);
    useSmartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Typed as the support-library NestedScrollView, so the layout must use that class or a
    // subclass for the cast to succeed.
    target.nsl_smart_guide = Utils.findRequiredViewAsType(source, R.id.nsl_smart_guide, "field 'nsl_smart_guide'", NestedScrollView.class);
    target.tv_guide_content = Utils.findRequiredViewAsType(source, R.id.tv_guide_content, "field 'tv_guide_content'", TextView.class);
    target.title_zidingyi = Utils.findRequiredViewAsType(source, R.id.title_zidingyi, "field 'title_zidingyi'", TextView.class);
    target.rl_smart_temp_content = Utils.findRequiredViewAsType(source, R.id.rl_smart_temp_content, "field 'rl_smart_temp_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ComfortSceneDetailActivity target = this.target;
    // Reading into a local and nulling the field before clearing makes a repeated unbind throw
    // rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the activity no longer
    // references its views after unbinding; any field added to the constructor needs a matching
    // line.
    target.mNotchFitView = null;
    target.mDetailUsingBtn = null;
    target.mTopTipContainer = null;
    target.mTopTipIcon = null;
    target.mTopTipName = null;
    target.mConditionGapView = null;
    target.mConditionEmptyView = null;
    target.mConditionListView = null;
    target.mEffectTimeBtn = null;
    target.mTimeSwitchBtn = null;
    target.mEffectTimeDesc = null;
    target.mActionGapView = null;
    target.mActionEmptyView = null;
    target.mActionListView = null;
    target.mActionAddBtn = null;
    target.rightTextZidingyi = null;
    target.sceneRecmdDetailAutoOpenSwitchBtn = null;
    target.sceneRecmdDetailAutoOpenBtn = null;
    target.sceneRecmdDetailAutoOffSwitchBtn = null;
    target.sceneRecmdDetailAutoOffBtn = null;
    target.rlBottom = null;
    target.imageRightZidingyi2 = null;
    target.tvSettingTemperature = null;
    target.tvSettingHumidity = null;
    target.llParamsSetting = null;
    target.ll_setting_temp = null;
    target.ll_setting_humidity = null;
    target.tv_select_tip = null;
    target.tv_select_target_tip = null;
    target.tvModeTypeLabel = null;
    target.video_player = null;
    target.iv_video_bg = null;
    target.iv_add = null;
    target.iv_add1 = null;
    target.rl_common_title = null;
    target.tvGuideCancel = null;
    target.tv_use_smart = null;
    target.nsl_smart_guide = null;
    target.tv_guide_content = null;
    target.title_zidingyi = null;
    target.rl_smart_temp_content = null;

    // The listeners capture the activity, so detaching them from the two kept views releases that
    // reference; these calls rely on the constructor having completed.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    useSmartBtnView.setOnClickListener(null);
    useSmartBtnView = null;
  }
}
