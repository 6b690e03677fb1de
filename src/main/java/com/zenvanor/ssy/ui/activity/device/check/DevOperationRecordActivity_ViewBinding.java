/*
 * Connects the activity's annotated view fields to views in its layout and later clears them. The
 * one-argument constructor searches under the window's decor view, while the other searches under
 * the given source view. Each field is filled by a required lookup that fails when its id is
 * missing or the view is of a different type. unbind sets every field to null and can run only
 * once per binding.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class DevOperationRecordActivity_ViewBinding implements Unbinder {
  private DevOperationRecordActivity target;

  public DevOperationRecordActivity_ViewBinding(DevOperationRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevOperationRecordActivity_ViewBinding(DevOperationRecordActivity target, View source) {
    this.target = target;

    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.oper_record_back_btn = Utils.findRequiredViewAsType(source, R.id.oper_record_back_btn, "field 'oper_record_back_btn'", ImageView.class);
    target.oper_record_clear_btn = Utils.findRequiredViewAsType(source, R.id.oper_record_clear_btn, "field 'oper_record_clear_btn'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.oper_refresh_layout = Utils.findRequiredViewAsType(source, R.id.oper_refresh_layout, "field 'oper_refresh_layout'", RefreshLayout.class);
    target.oper_status_layout = Utils.findRequiredViewAsType(source, R.id.oper_status_layout, "field 'oper_status_layout'", LoadingLayout.class);
    target.oper_record_list = Utils.findRequiredViewAsType(source, R.id.oper_record_list, "field 'oper_record_list'", ListView.class);
    target.oper_record_calendar_btn = Utils.findRequiredViewAsType(source, R.id.oper_record_calendar_btn, "field 'oper_record_calendar_btn'", LinearLayout.class);
    target.oper_record_calendar_arrow = Utils.findRequiredViewAsType(source, R.id.oper_record_calendar_arrow, "field 'oper_record_calendar_arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    DevOperationRecordActivity target = this.target;
    // A null target means the binding was already cleared, so a second unbind call throws instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.notch_fit_view = null;
    target.oper_record_back_btn = null;
    target.oper_record_clear_btn = null;
    target.tv_title = null;
    target.oper_refresh_layout = null;
    target.oper_status_layout = null;
    target.oper_record_list = null;
    target.oper_record_calendar_btn = null;
    target.oper_record_calendar_arrow = null;
  }
}
