/*
 * Generated ButterKnife binder that assigns EditAddressActivity's eight @BindView fields from the
 * activity's views and nulls them on unbind. The one-argument constructor searches the window's
 * decor view, while the two-argument one takes any root view as the source. Each typed lookup
 * checks the view's class, so the layout must hold every id with a matching widget type.
 */
package com.zenvanor.ssy.ui.activity.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.ui.widgets.XEditText;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
    this.target = target;

    // This is the only untyped lookup, since the field is a plain View used as the notch-fit area.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    // The same feedback_submit_btn id is used by the list screen's add button, but here it is
    // bound to mSubmitBtn.
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.feedback_submit_btn, "field 'mSubmitBtn'", TextView.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    // findRequiredViewAsType throws if the view under this id is missing or is not an XEditText,
    // naming the field in the message.
    target.tv_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tv_contact_name'", XEditText.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", XEditText.class);
    target.tv_contact_area = Utils.findRequiredViewAsType(source, R.id.tv_contact_area, "field 'tv_contact_area'", TextView.class);
    target.tv_contact_address = Utils.findRequiredViewAsType(source, R.id.tv_contact_address, "field 'tv_contact_address'", XEditText.class);
    target.slider_smart = Utils.findRequiredViewAsType(source, R.id.slider_smart, "field 'slider_smart'", UnSlideSwitch.class);
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mSubmitBtn = null;
    target.iv_location = null;
    target.tv_contact_name = null;
    target.tv_phone_number = null;
    target.tv_contact_area = null;
    target.tv_contact_address = null;
    target.slider_smart = null;
  }
}
