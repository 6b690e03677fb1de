/*
 * Binds the avatar image, home name text and QR code image onto an AddHomeMemeberActivity, and
 * clears those three fields on unbind. Binding must happen after the content view is set, and
 * unbind may run only once.
 */
package com.zenvanor.ssy.ui.activity.mine.homemanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddHomeMemeberActivity_ViewBinding implements Unbinder {
  private AddHomeMemeberActivity target;

  public AddHomeMemeberActivity_ViewBinding(AddHomeMemeberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddHomeMemeberActivity_ViewBinding(AddHomeMemeberActivity target, View source) {
    this.target = target;

    // Throws if any of the three ids is missing under source or names a view of another type.
    target.userinfoAvatarImg = Utils.findRequiredViewAsType(source, R.id.userinfo_avatar_img, "field 'userinfoAvatarImg'", CircleImageView.class);
    target.tvHomeManagerName = Utils.findRequiredViewAsType(source, R.id.tv_home_manager_name, "field 'tvHomeManagerName'", TextView.class);
    target.ivAddHomeMemberQrcode = Utils.findRequiredViewAsType(source, R.id.iv_add_home_member_qrcode, "field 'ivAddHomeMemberQrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddHomeMemeberActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userinfoAvatarImg = null;
    target.tvHomeManagerName = null;
    target.ivAddHomeMemberQrcode = null;
  }
}
