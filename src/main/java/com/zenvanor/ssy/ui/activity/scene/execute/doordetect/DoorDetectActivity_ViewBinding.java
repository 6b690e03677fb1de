/*
 * Connects the eight view fields of DoorDetectActivity, including the save button and the two
 * checkboxes, to views from its layout and clears them again. The one-argument constructor
 * searches the activity window's decor view, the two-argument one any given root. unbind nulls
 * every field and works only once per binding.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.doordetect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class DoorDetectActivity_ViewBinding implements Unbinder {
  private DoorDetectActivity target;

  public DoorDetectActivity_ViewBinding(DoorDetectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorDetectActivity_ViewBinding(DoorDetectActivity target, View source) {
    this.target = target;

    // Looks up the view by id; the quoted field name appears in the error raised when the id is
    // not found.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.execute_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.execute_device_name, "field 'mDeviceName'", TextView.class);
    // The save button is bound as a TextView, matching its field type in the activity.
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.execute_save_btn, "field 'mSaveBtn'", TextView.class);
    target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.execute_open_btn, "field 'mOpenBtn'", RelativeLayout.class);
    // The checkboxes are bound as CheckBox, so initialize and onClick can call setChecked and
    // isChecked on them.
    target.mOpenCb = Utils.findRequiredViewAsType(source, R.id.execute_open_checkbox, "field 'mOpenCb'", CheckBox.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.execute_close_btn, "field 'mCloseBtn'", RelativeLayout.class);
    target.mCloseCb = Utils.findRequiredViewAsType(source, R.id.execute_close_checkbox, "field 'mCloseCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DoorDetectActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so its click handling and
    // handleSelectedDatas must not run after unbind.
    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mDeviceName = null;
    target.mSaveBtn = null;
    target.mOpenBtn = null;
    target.mOpenCb = null;
    target.mCloseBtn = null;
    target.mCloseCb = null;
  }
}
