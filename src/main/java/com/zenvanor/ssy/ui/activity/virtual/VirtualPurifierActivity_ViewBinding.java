/*
 * Connects each annotated field of VirtualPurifierActivity to its view by id, and later releases
 * those references. Construction looks up every bound view under a root view and fails at once if
 * one is missing or has the wrong type. unbind then clears the same fields and the stored target
 * so the views are no longer held. The field list here must stay in step with the activity's
 * @BindView fields, since both sides refer to them by name.
 */
package com.zenvanor.ssy.ui.activity.virtual;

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

public class VirtualPurifierActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private VirtualPurifierActivity target;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content layout
   * can be found. The window must already have its content set, or the lookups fail.
   */
  public VirtualPurifierActivity_ViewBinding(VirtualPurifierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id. findRequiredView returns a plain View, while
   * findRequiredViewAsType also casts to the given class. The quoted field name appears only in
   * the exception raised when a view is absent or has another type.
   */
  public VirtualPurifierActivity_ViewBinding(VirtualPurifierActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'mTitle'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.comm_control_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mDetailBtn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'mDetailBtn'", ImageView.class);
    target.mFavoriteBtn = Utils.findRequiredViewAsType(source, R.id.comm_control_favorite_btn, "field 'mFavoriteBtn'", ImageView.class);
    target.head_bg = Utils.findRequiredViewAsType(source, R.id.head_bg, "field 'head_bg'", LinearLayout.class);
    target.container_pp = Utils.findRequiredView(source, R.id.container_pp, "field 'container_pp'");
    target.container_us = Utils.findRequiredView(source, R.id.container_us, "field 'container_us'");
    target.container_ro = Utils.findRequiredView(source, R.id.container_ro, "field 'container_ro'");
    target.container_ac = Utils.findRequiredView(source, R.id.container_ac, "field 'container_ac'");
    target.indicator_pp = Utils.findRequiredViewAsType(source, R.id.indicator_pp, "field 'indicator_pp'", ImageView.class);
    target.indicator_us = Utils.findRequiredViewAsType(source, R.id.indicator_us, "field 'indicator_us'", ImageView.class);
    target.indicator_ro = Utils.findRequiredViewAsType(source, R.id.indicator_ro, "field 'indicator_ro'", ImageView.class);
    target.indicator_ac = Utils.findRequiredViewAsType(source, R.id.indicator_ac, "field 'indicator_ac'", ImageView.class);
    target.filter_des = Utils.findRequiredViewAsType(source, R.id.filter_des, "field 'filter_des'", TextView.class);
    target.tds_value = Utils.findRequiredViewAsType(source, R.id.tds_value, "field 'tds_value'", TextView.class);
    target.tds_value_label = Utils.findRequiredViewAsType(source, R.id.tds_value_label, "field 'tds_value_label'", TextView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    target.tv_device_state = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tv_device_state'", TextView.class);
    target.tasks_view_pp = Utils.findRequiredViewAsType(source, R.id.tasks_view_pp, "field 'tasks_view_pp'", CompletedView.class);
    target.tasks_view_us = Utils.findRequiredViewAsType(source, R.id.tasks_view_us, "field 'tasks_view_us'", CompletedView.class);
    target.tasks_view_ro = Utils.findRequiredViewAsType(source, R.id.tasks_view_ro, "field 'tasks_view_ro'", CompletedView.class);
    target.tasks_view_ac = Utils.findRequiredViewAsType(source, R.id.tasks_view_ac, "field 'tasks_view_ac'", CompletedView.class);
    target.tv_filter_name = Utils.findRequiredViewAsType(source, R.id.tv_filter_name, "field 'tv_filter_name'", TextView.class);
    // MarqueeView is passed as a raw class, so nothing checks the String element type of the
    // generic field at this point.
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", MarqueeView.class);
    target.iv_close_alert = Utils.findRequiredViewAsType(source, R.id.iv_close_alert, "field 'iv_close_alert'", ImageView.class);
    target.ll_alert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'll_alert'", LinearLayout.class);
    target.ll_device_state = Utils.findRequiredViewAsType(source, R.id.ll_device_state, "field 'll_device_state'", LinearLayout.class);
    target.btn_wash = Utils.findRequiredViewAsType(source, R.id.btn_wash, "field 'btn_wash'", ImageView.class);
    target.btn_switch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btn_switch'", ImageView.class);
    target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    // The wash ring and tick views are bound here too. If either id is absent from the layout,
    // binding fails during construction rather than at the first wash tap.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.item_scene_hand_circle_progress, "field 'mProgressView'", CircleProgressView.class);
    target.mSuccessTickView = Utils.findRequiredViewAsType(source, R.id.item_scene_hand_success_tickview, "field 'mSuccessTickView'", SuccessTickView.class);
  }

  /**
   * Clears target before nulling the fields, so a second call sees null and throws instead of
   * silently doing nothing.
   */
  @Override
  public void unbind() {
    VirtualPurifierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is cleared, so the activity holds no view references
    // afterwards; any code reading these fields after unbind gets null.
    target.mNotchFitView = null;
    target.mTitle = null;
    target.mBackBtn = null;
    target.mDetailBtn = null;
    target.mFavoriteBtn = null;
    target.head_bg = null;
    target.container_pp = null;
    target.container_us = null;
    target.container_ro = null;
    target.container_ac = null;
    target.indicator_pp = null;
    target.indicator_us = null;
    target.indicator_ro = null;
    target.indicator_ac = null;
    target.filter_des = null;
    target.tds_value = null;
    target.tds_value_label = null;
    target.tv_remind = null;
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
    target.mProgressView = null;
    target.mSuccessTickView = null;
  }
}
