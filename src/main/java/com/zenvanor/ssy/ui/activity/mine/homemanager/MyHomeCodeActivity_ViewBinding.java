/*
 * Binds MyHomeCodeActivity's view fields by id and clears them again. The constructors look up
 * each required view in a root view and assign it to the matching activity field, checking its
 * type. unbind sets the same fields to null and can run once only.
 */
package com.zenvanor.ssy.ui.activity.mine.homemanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyHomeCodeActivity_ViewBinding implements Unbinder {
  private MyHomeCodeActivity target;

  public MyHomeCodeActivity_ViewBinding(MyHomeCodeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyHomeCodeActivity_ViewBinding(MyHomeCodeActivity target, View source) {
    this.target = target;

    target.userinfoAvatarImg = Utils.findRequiredViewAsType(source, R.id.userinfo_avatar_img, "field 'userinfoAvatarImg'", CircleImageView.class);
    target.tvHomeManagerName = Utils.findRequiredViewAsType(source, R.id.tv_home_manager_name, "field 'tvHomeManagerName'", TextView.class);
    target.ivAddHomeMemberQrcode = Utils.findRequiredViewAsType(source, R.id.iv_add_home_member_qrcode, "field 'ivAddHomeMemberQrcode'", ImageView.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    // mNotchFitView is a plain View, so it is looked up without a type check.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
  }

  @Override
  public void unbind() {
    MyHomeCodeActivity target = this.target;
    // A second call throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userinfoAvatarImg = null;
    target.tvHomeManagerName = null;
    target.ivAddHomeMemberQrcode = null;
    target.ll_code = null;
    target.mNotchFitView = null;
  }
}
