/*
 * Connects the purifier control screen's layout views to the matching fields of a
 * PurifierActivity, then releases them later. Each field is looked up by resource id inside one
 * root view and assigned straight into the activity. The root view is either the one passed in or
 * the activity window's decor view. Views fetched with a type are cast to that type on the way in.
 * unbind nulls the same fields and drops its own reference to the activity, and it can succeed
 * only once per binding.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.CircleProgressView;
import com.zenvanor.ssy.ui.widgets.SuccessTickView;
import com.zenvanor.ssy.ui.widgets.circle.CompletedView;
import com.sunfusheng.marqueeview.MarqueeView;

public class PurifierActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. The constructor sets it and unbind clears it, and unbind
   * treats null here as a sign that it has already run.
   */
  private PurifierActivity target;

  public PurifierActivity_ViewBinding(PurifierActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set and
    // every id must exist somewhere in that tree.
    this(target, target.getWindow().getDecorView());
  }

  public PurifierActivity_ViewBinding(PurifierActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not in the tree. The quoted field description goes into
    // that error message so the failing field can be identified.
    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    // The typed lookup also casts the found view to the given class and fails if the widget is
    // another type, so a widget type change in the layout surfaces here at bind time.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_back_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.comm_control_favorite_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_favorite_btn, "field 'comm_control_favorite_btn'", ImageView.class);
    target.head_bg = Utils.findRequiredViewAsType(source, R.id.head_bg, "field 'head_bg'", LinearLayout.class);
    // The containers are kept as plain View, so the layout may use any widget type for them.
    target.container_pp = Utils.findRequiredView(source, R.id.container_pp, "field 'container_pp'");
    target.container_us = Utils.findRequiredView(source, R.id.container_us, "field 'container_us'");
    target.container_ro = Utils.findRequiredView(source, R.id.container_ro, "field 'container_ro'");
    target.container_ac = Utils.findRequiredView(source, R.id.container_ac, "field 'container_ac'");
    target.container_ppm = Utils.findRequiredView(source, R.id.container_ppm, "field 'container_ppm'");
    target.container_l = Utils.findRequiredView(source, R.id.container_l, "field 'container_l'");
    target.container_c = Utils.findRequiredView(source, R.id.container_c, "field 'container_c'");
    target.indicator_pp = Utils.findRequiredViewAsType(source, R.id.indicator_pp, "field 'indicator_pp'", ImageView.class);
    target.indicator_us = Utils.findRequiredViewAsType(source, R.id.indicator_us, "field 'indicator_us'", ImageView.class);
    target.indicator_ro = Utils.findRequiredViewAsType(source, R.id.indicator_ro, "field 'indicator_ro'", ImageView.class);
    target.indicator_ac = Utils.findRequiredViewAsType(source, R.id.indicator_ac, "field 'indicator_ac'", ImageView.class);
    target.filter_des = Utils.findRequiredViewAsType(source, R.id.filter_des, "field 'filter_des'", TextView.class);
    target.tds_value = Utils.findRequiredViewAsType(source, R.id.tds_value, "field 'tds_value'", TextView.class);
    target.tds_value_label = Utils.findRequiredViewAsType(source, R.id.tds_value_label, "field 'tds_value_label'", TextView.class);
    target.tv_water_quality_value_before = Utils.findRequiredViewAsType(source, R.id.tv_water_quality_value_before, "field 'tv_water_quality_value_before'", TextView.class);
    target.tv_water_quality_value_after = Utils.findRequiredViewAsType(source, R.id.tv_water_quality_value_after, "field 'tv_water_quality_value_after'", TextView.class);
    target.total_water_net_today = Utils.findRequiredViewAsType(source, R.id.total_water_net_today, "field 'total_water_net_today'", TextView.class);
    target.pure_water_net_today = Utils.findRequiredViewAsType(source, R.id.pure_water_net_today, "field 'pure_water_net_today'", TextView.class);
    target.tv_water_t_in = Utils.findRequiredViewAsType(source, R.id.tv_water_t_in, "field 'tv_water_t_in'", TextView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    target.tv_water_t_out = Utils.findRequiredViewAsType(source, R.id.tv_water_t_out, "field 'tv_water_t_out'", TextView.class);
    target.tv_device_state = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tv_device_state'", TextView.class);
    // CompletedView, CircleProgressView and SuccessTickView are app widgets. The layout must
    // declare these classes, or subclasses of them, under these ids for the cast to pass.
    target.tasks_view_pp = Utils.findRequiredViewAsType(source, R.id.tasks_view_pp, "field 'tasks_view_pp'", CompletedView.class);
    target.tasks_view_us = Utils.findRequiredViewAsType(source, R.id.tasks_view_us, "field 'tasks_view_us'", CompletedView.class);
    target.tasks_view_ro = Utils.findRequiredViewAsType(source, R.id.tasks_view_ro, "field 'tasks_view_ro'", CompletedView.class);
    target.tasks_view_ac = Utils.findRequiredViewAsType(source, R.id.tasks_view_ac, "field 'tasks_view_ac'", CompletedView.class);
    target.tv_filter_name = Utils.findRequiredViewAsType(source, R.id.tv_filter_name, "field 'tv_filter_name'", TextView.class);
    // The alert field is bound as a MarqueeView from the marqueeview library, not a TextView.
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", MarqueeView.class);
    target.iv_close_alert = Utils.findRequiredViewAsType(source, R.id.iv_close_alert, "field 'iv_close_alert'", ImageView.class);
    target.ll_alert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'll_alert'", LinearLayout.class);
    target.ll_device_state = Utils.findRequiredViewAsType(source, R.id.ll_device_state, "field 'll_device_state'", LinearLayout.class);
    target.btn_wash = Utils.findRequiredViewAsType(source, R.id.btn_wash, "field 'btn_wash'", ImageView.class);
    target.btn_switch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btn_switch'", ImageView.class);
    target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    target.item_scene_hand_circle_progress = Utils.findRequiredViewAsType(source, R.id.item_scene_hand_circle_progress, "field 'item_scene_hand_circle_progress'", CircleProgressView.class);
    target.item_scene_hand_success_tickview = Utils.findRequiredViewAsType(source, R.id.item_scene_hand_success_tickview, "field 'item_scene_hand_success_tickview'", SuccessTickView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still has the
    // activity to work on.
    PurifierActivity target = this.target;
    // On a second call the field is already null, so unbind fails fast instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here. A field added there must also be added
    // here, or the activity keeps holding that view after unbind.
    target.notch_fit_view = null;
    target.comm_control_title = null;
    target.comm_control_back_btn = null;
    target.comm_control_detail_btn = null;
    target.comm_control_favorite_btn = null;
    target.head_bg = null;
    target.container_pp = null;
    target.container_us = null;
    target.container_ro = null;
    target.container_ac = null;
    target.container_ppm = null;
    target.container_l = null;
    target.container_c = null;
    target.indicator_pp = null;
    target.indicator_us = null;
    target.indicator_ro = null;
    target.indicator_ac = null;
    target.filter_des = null;
    target.tds_value = null;
    target.tds_value_label = null;
    target.tv_water_quality_value_before = null;
    target.tv_water_quality_value_after = null;
    target.total_water_net_today = null;
    target.pure_water_net_today = null;
    target.tv_water_t_in = null;
    target.tv_remind = null;
    target.tv_water_t_out = null;
    target.tv_device_state = null;
    target.tasks_view_pp = null;
    target.tasks_view_us = null;
    target.tasks_view_ro = null;
    target.tasks_view_ac = null;
    target.tv_filter_name = null;
    target.tv_alert = null;
    target.iv_close_alert = null;
    target.ll_alert = null;
    target.ll_device_state = null;
    target.btn_wash = null;
    target.btn_switch = null;
    target.tv_switch = null;
    target.tv_update_time = null;
    target.item_scene_hand_circle_progress = null;
    target.item_scene_hand_success_tickview = null;
  }
}
