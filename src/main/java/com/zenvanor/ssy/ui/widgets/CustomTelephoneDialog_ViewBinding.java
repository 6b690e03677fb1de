/*
 * Connects the five view fields of CustomTelephoneDialog to views looked up by id in a source
 * view, and clears them again on unbind. ButterKnife.bind(this, inflate) in the dialog reaches the
 * two-argument constructor.
 */
package com.zenvanor.ssy.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class CustomTelephoneDialog_ViewBinding implements Unbinder {
  private CustomTelephoneDialog target;

  public CustomTelephoneDialog_ViewBinding(CustomTelephoneDialog target) {
    // Without a source view, the ids are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CustomTelephoneDialog_ViewBinding(CustomTelephoneDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomTelephoneDialog target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.tv_confirm = null;
    target.cancel = null;
    target.tv_name = null;
    target.tv_phone = null;
  }
}
