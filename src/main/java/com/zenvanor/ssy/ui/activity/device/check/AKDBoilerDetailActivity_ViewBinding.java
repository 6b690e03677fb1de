/*
 * Connects AKDBoilerDetailActivity's fields to views in its layout and sends their clicks to its
 * onViewClicked, for ButterKnife. The one-argument constructor binds against the activity window's
 * decor view. The two-argument one looks up every view by id and fails if one is absent or of the
 * wrong type. Each clickable view is kept in a field of its own so unbind can remove its listener
 * later. unbind clears the activity's fields and these references, and throws if called a second
 * time.
 */
package com.zenvanor.ssy.ui.activity.device.check;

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

public class AKDBoilerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private AKDBoilerDetailActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View view7f0900b5;

  private View view7f0903a5;

  private View view7f090409;

  private View view7f090635;

  private View view7f090645;

  private View view7f090647;

  private View view7f090646;

  private View view7f0906f6;

  private View view7f090652;

  public AKDBoilerDetailActivity_ViewBinding(AKDBoilerDetailActivity target) {
    // Uses the decor view as the root, so each id is searched for in the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public AKDBoilerDetailActivity_ViewBinding(final AKDBoilerDetailActivity target, View source) {
    this.target = target;

    View view;
    // The text is the description ButterKnife puts into its error when the view is missing or
    // castView finds the wrong type.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn' and method 'onViewClicked'");
    target.comm_control_back_btn = Utils.castView(view, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    view7f0900b5 = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // has run again, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with a field but no click handler are only looked up and cast to the field's type.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.comm_control_favorite_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_favorite_btn, "field 'comm_control_favorite_btn'", ImageView.class);
    target.notch_fit_view = Utils.findRequiredViewAsType(source, R.id.notch_fit_view, "field 'notch_fit_view'", RelativeLayout.class);
    target.comm_dev_detail_img = Utils.findRequiredViewAsType(source, R.id.comm_dev_detail_img, "field 'comm_dev_detail_img'", ImageView.class);
    target.machineNameText = Utils.findRequiredViewAsType(source, R.id.machine_name_text, "field 'machineNameText'", TextView.class);
    target.switchZoneText = Utils.findRequiredViewAsType(source, R.id.switch_zone_text, "field 'switchZoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_relative_scene, "field 'll_relative_scene' and method 'onViewClicked'");
    target.ll_relative_scene = Utils.castView(view, R.id.ll_relative_scene, "field 'll_relative_scene'", LinearLayout.class);
    view7f0903a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switch_shijianjiaozhun_text = Utils.findRequiredViewAsType(source, R.id.switch_shijianjiaozhun_text, "field 'switch_shijianjiaozhun_text'", TextView.class);
    target.switch_jiqileixing_text = Utils.findRequiredViewAsType(source, R.id.switch_jiqileixing_text, "field 'switch_jiqileixing_text'", TextView.class);
    target.switch_shuibeng_text = Utils.findRequiredViewAsType(source, R.id.switch_shuibeng_text, "field 'switch_shuibeng_text'", TextView.class);
    target.switch_shuiyazhi_text = Utils.findRequiredViewAsType(source, R.id.switch_shuiyazhi_text, "field 'switch_shuiyazhi_text'", TextView.class);
    target.switch_gongnenghuichawendushezhi_text = Utils.findRequiredViewAsType(source, R.id.switch_gongnenghuichawendushezhi_text, "field 'switch_gongnenghuichawendushezhi_text'", TextView.class);
    // Bound as both a field and a click target, so tapping the id reaches onViewClicked, which
    // copies it.
    view = Utils.findRequiredView(source, R.id.tv_device_id, "field 'tv_device_id' and method 'onViewClicked'");
    target.tv_device_id = Utils.castView(view, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
    view7f0906f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set on the offline-warning switch here; the activity's initialize sets its
    // click listener.
    target.switch_offline_warn = Utils.findRequiredViewAsType(source, R.id.switch_offline_warn, "field 'switch_offline_warn'", Switch.class);
    // These views have no field in the activity and are found only to receive clicks, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.machine_name_btn, "method 'onViewClicked'");
    view7f090409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_room_btn, "method 'onViewClicked'");
    view7f090646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_save_btn, "method 'onViewClicked'");
    view7f090647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_record_btn, "method 'onViewClicked'");
    view7f090645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_unbind_btn, "method 'onViewClicked'");
    view7f090652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the buttons above, its clicks go to onViewClicked, which chooses the action by view id.
    view = Utils.findRequiredView(source, R.id.switch_common_error, "method 'onViewClicked'");
    view7f090635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before being cleared, so a second call finds null and throws
    // instead of clearing twice.
    AKDBoilerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching its views after unbinding.
    target.comm_control_back_btn = null;
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.comm_control_favorite_btn = null;
    target.notch_fit_view = null;
    target.comm_dev_detail_img = null;
    target.machineNameText = null;
    target.switchZoneText = null;
    target.ll_relative_scene = null;
    target.switch_shijianjiaozhun_text = null;
    target.switch_jiqileixing_text = null;
    target.switch_shuibeng_text = null;
    target.switch_shuiyazhi_text = null;
    target.switch_gongnenghuichawendushezhi_text = null;
    target.tv_device_id = null;
    target.switch_offline_warn = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0903a5.setOnClickListener(null);
    view7f0903a5 = null;
    view7f0906f6.setOnClickListener(null);
    view7f0906f6 = null;
    view7f090409.setOnClickListener(null);
    view7f090409 = null;
    view7f090646.setOnClickListener(null);
    view7f090646 = null;
    view7f090647.setOnClickListener(null);
    view7f090647 = null;
    view7f090645.setOnClickListener(null);
    view7f090645 = null;
    view7f090652.setOnClickListener(null);
    view7f090652 = null;
    view7f090635.setOnClickListener(null);
    view7f090635 = null;
  }
}
