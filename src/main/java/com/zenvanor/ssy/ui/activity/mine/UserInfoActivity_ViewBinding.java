/*
 * Wires the views of the user info screen into fields of a UserInfoActivity and later releases
 * them. The constructor looks up each view by id under a root view, checks its type and stores it
 * on the activity. unbind nulls the same thirteen fields so the activity no longer holds
 * references to its views.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; that null is how a second unbind call
   * is detected.
   */
  private UserInfoActivity target;

  /**
   * Uses the window's decor view as the search root, so this constructor must run after the
   * activity's content view is set, or the required lookups fail.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source, and the quoted text names the field
    // in that error. The typed lookups also fail if the view is not of the given class.
    // mNotchFitView is stored as a plain View.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mAvatarBtn = Utils.findRequiredViewAsType(source, R.id.userinfo_avatar_btn, "field 'mAvatarBtn'", LinearLayout.class);
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.userinfo_avatar_img, "field 'mAvatarImg'", CircleImageView.class);
    target.mAccountBtn = Utils.findRequiredViewAsType(source, R.id.userinfo_account_btn, "field 'mAccountBtn'", TextView.class);
    target.mNicknameBtn = Utils.findRequiredViewAsType(source, R.id.userinfo_nickname_btn, "field 'mNicknameBtn'", LinearLayout.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.userinfo_nickname_tv, "field 'mNicknameTv'", TextView.class);
    target.mLogoutBtn = Utils.findRequiredViewAsType(source, R.id.userinfo_logout_btn, "field 'mLogoutBtn'", TextView.class);
    target.userinfo_wechat_tv = Utils.findRequiredViewAsType(source, R.id.userinfo_wechat_tv, "field 'userinfo_wechat_tv'", TextView.class);
    target.ll_userinfo_account_btn = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_account_btn, "field 'll_userinfo_account_btn'", LinearLayout.class);
    target.userinfo_wechat_btn = Utils.findRequiredViewAsType(source, R.id.userinfo_wechat_btn, "field 'userinfo_wechat_btn'", LinearLayout.class);
    target.rbBoy = Utils.findRequiredViewAsType(source, R.id.rb_boy, "field 'rbBoy'", RadioButton.class);
    target.rbGirl = Utils.findRequiredViewAsType(source, R.id.rb_girl, "field 'rbGirl'", RadioButton.class);
    target.userinfoBirthdayTv = Utils.findRequiredViewAsType(source, R.id.userinfo_birthday_tv, "field 'userinfoBirthdayTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target before nulling the fields makes unbind one-shot: a repeat call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mAvatarBtn = null;
    target.mAvatarImg = null;
    target.mAccountBtn = null;
    target.mNicknameBtn = null;
    target.mNicknameTv = null;
    target.mLogoutBtn = null;
    target.userinfo_wechat_tv = null;
    target.ll_userinfo_account_btn = null;
    target.userinfo_wechat_btn = null;
    target.rbBoy = null;
    target.rbGirl = null;
    target.userinfoBirthdayTv = null;
  }
}
