/*
 * Binds an activity's layout views to its fields and routes their clicks to one handler, using
 * ButterKnife. The constructor looks up every required view by resource ID under a root view,
 * casts each one into the activity's matching field and, for the clickable ones, keeps a private
 * reference and installs a debounced listener that calls onViewClicked with the clicked view.
 * unbind reverses this by nulling the activity's fields, detaching the listeners and dropping the
 * private references. unbind may run only once per instance, and only after the constructor has
 * completed.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;

/**
 * Each instance serves a single activity and holds the views whose listeners must later be
 * detached, because some of them (such as the back button) have no field on the activity.
 */
public class LKMBoilerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks this binding as already
   * released.
   */
  private LKMBoilerDetailActivity target;

  /**
   * One reference per clickable view, kept only so that unbind can remove the listener it
   * installed.
   */
  private View llRelativeSceneView;
  private View renetBtnView;
  private View tvDeviceIdView;
  private View commControlBackBtnView;
  private View machineNameBtnView;
  private View switchRoomBtnView;
  private View switchSaveBtnView;
  private View switchRecordBtnView;
  private View switchUnbindBtnView;
  private View switchCommonErrorView;
  private View rlLxView;

  /**
   * Uses the window's decor view as the search root, so every ID below must exist somewhere in the
   * activity's inflated content.
   */
  public LKMBoilerDetailActivity_ViewBinding(LKMBoilerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and ButterKnife's required lookups throw as soon as one ID is absent or
   * one view has the wrong type. The quoted description names the failing field or method in that
   * error.
   */
  public LKMBoilerDetailActivity_ViewBinding(LKMBoilerDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so that the same found instance is cast into the field,
    // stored for unbinding and given the listener.
    View view;
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.comm_dev_detail_img = Utils.findRequiredViewAsType(source, R.id.comm_dev_detail_img, "field 'comm_dev_detail_img'", ImageView.class);
    target.machine_name_text = Utils.findRequiredViewAsType(source, R.id.machine_name_text, "field 'machine_name_text'", TextView.class);
    target.switch_zone_text = Utils.findRequiredViewAsType(source, R.id.switch_zone_text, "field 'switch_zone_text'", TextView.class);
    // For views that are both a field and a click target, the view is looked up once as a plain
    // View and then cast into the field, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.ll_relative_scene, "field 'll_relative_scene' and method 'onViewClicked'");
    target.ll_relative_scene = Utils.castView(view, R.id.ll_relative_scene, "field 'll_relative_scene'", LinearLayout.class);
    llRelativeSceneView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs. All clickable views
    // therefore share one entry point, and onViewClicked must tell them apart from the view it
    // receives, for example by its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Assigned as a plain View with no cast, so any view type under this ID is accepted.
    target.line_notification = Utils.findRequiredView(source, R.id.line_notification, "field 'line_notification'");
    target.slider_notification = Utils.findRequiredViewAsType(source, R.id.slider_notification, "field 'slider_notification'", UnSlideSwitch.class);
    target.switch_notification_btn = Utils.findRequiredViewAsType(source, R.id.switch_notification_btn, "field 'switch_notification_btn'", LinearLayout.class);
    target.ll_version = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'll_version'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.renet_btn, "field 'renet_btn' and method 'onViewClicked'");
    target.renet_btn = Utils.castView(view, R.id.renet_btn, "field 'renet_btn'", LinearLayout.class);
    renetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_id, "field 'tv_device_id' and method 'onViewClicked'");
    target.tv_device_id = Utils.castView(view, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
    tvDeviceIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only as a field and given no listener here, so any reaction to toggling it has to be
    // wired by the activity itself.
    target.switch_offline_warn = Utils.findRequiredViewAsType(source, R.id.switch_offline_warn, "field 'switch_offline_warn'", Switch.class);
    target.tv_lx = Utils.findRequiredViewAsType(source, R.id.tv_lx, "field 'tv_lx'", TextView.class);
    target.tv_ota_version = Utils.findRequiredViewAsType(source, R.id.tv_ota_version, "field 'tv_ota_version'", TextView.class);
    // From here on the views are click targets only. The activity gets no field for them, and the
    // references held here are their only link for cleanup.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
    commControlBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.machine_name_btn, "method 'onViewClicked'");
    machineNameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_room_btn, "method 'onViewClicked'");
    switchRoomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_save_btn, "method 'onViewClicked'");
    switchSaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_record_btn, "method 'onViewClicked'");
    switchRecordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_unbind_btn, "method 'onViewClicked'");
    switchUnbindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_common_error, "method 'onViewClicked'");
    switchCommonErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lx, "method 'onViewClicked'");
    rlLxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LKMBoilerDetailActivity target = this.target;
    // A second call fails fast instead of dereferencing the listener views, which were already set
    // to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.comm_dev_detail_img = null;
    target.machine_name_text = null;
    target.switch_zone_text = null;
    target.ll_relative_scene = null;
    target.line_notification = null;
    target.slider_notification = null;
    target.switch_notification_btn = null;
    target.ll_version = null;
    target.renet_btn = null;
    target.tv_device_id = null;
    target.switch_offline_warn = null;
    target.tv_lx = null;
    target.tv_ota_version = null;

    // The listeners are removed explicitly because each one captures the activity. Without this
    // step a view that outlives the activity would keep it reachable.
    llRelativeSceneView.setOnClickListener(null);
    llRelativeSceneView = null;
    renetBtnView.setOnClickListener(null);
    renetBtnView = null;
    tvDeviceIdView.setOnClickListener(null);
    tvDeviceIdView = null;
    commControlBackBtnView.setOnClickListener(null);
    commControlBackBtnView = null;
    machineNameBtnView.setOnClickListener(null);
    machineNameBtnView = null;
    switchRoomBtnView.setOnClickListener(null);
    switchRoomBtnView = null;
    switchSaveBtnView.setOnClickListener(null);
    switchSaveBtnView = null;
    switchRecordBtnView.setOnClickListener(null);
    switchRecordBtnView = null;
    switchUnbindBtnView.setOnClickListener(null);
    switchUnbindBtnView = null;
    switchCommonErrorView.setOnClickListener(null);
    switchCommonErrorView = null;
    rlLxView.setOnClickListener(null);
    rlLxView = null;
  }
}
