/*
 * Wires the views of a fragment's layout into the fields of MineFragment and later releases them.
 * The constructor finds each view by resource id under the given root and stores it on the target,
 * either as a plain View or cast to the widget class named in the call. unbind nulls the same
 * fields. The two lists must stay in step: a field added to one belongs in the other, and its id
 * must exist in the inflated layout. The binding's reference to the target doubles as the flag
 * that unbind has not yet run.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private MineFragment target;

  /**
   * Unlike the activity bindings below, no constructor here finds the root by itself, so the
   * caller passes the view the layout was inflated into. Each required lookup throws
   * IllegalStateException when its id is absent. Construction then stops at the first missing
   * view, with target already set and every field above that point already assigned.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredView returns the match as a plain View with no cast. The quoted string names the
    // field in the error message when the id is not found.
    target.view_notch = Utils.findRequiredView(source, R.id.view_notch, "field 'view_notch'");
    // findRequiredViewAsType also casts the found view to the class argument and throws on a
    // mismatch. Changing a widget's type in the layout therefore means changing the class here and
    // the field's declared type together.
    target.ll_top_bar_container = Utils.findRequiredViewAsType(source, R.id.ll_top_bar_container, "field 'll_top_bar_container'", LinearLayout.class);
    target.rl_top_bar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rl_top_bar'", RelativeLayout.class);
    // The avatar must be a CircleImageView in the layout; a plain ImageView would fail the type
    // check.
    target.mUserAvatarImg = Utils.findRequiredViewAsType(source, R.id.mine_avatar_img, "field 'mUserAvatarImg'", CircleImageView.class);
    target.mUserNickName = Utils.findRequiredViewAsType(source, R.id.mine_nick_name, "field 'mUserNickName'", TextView.class);
    target.ll_home_manager = Utils.findRequiredView(source, R.id.ll_home_manager, "field 'll_home_manager'");
    target.mFeedbackBtn = Utils.findRequiredViewAsType(source, R.id.mine_feedback_btn, "field 'mFeedbackBtn'", LinearLayout.class);
    target.mHelpCenterBtn = Utils.findRequiredViewAsType(source, R.id.mine_help_center_btn, "field 'mHelpCenterBtn'", TextView.class);
    target.mClearBtn = Utils.findRequiredViewAsType(source, R.id.mine_clear_btn, "field 'mClearBtn'", LinearLayout.class);
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.mine_cache_size, "field 'mCacheSize'", TextView.class);
    target.mAboutBtn = Utils.findRequiredViewAsType(source, R.id.mine_about_btn, "field 'mAboutBtn'", LinearLayout.class);
    target.mine_share_btn = Utils.findRequiredViewAsType(source, R.id.mine_share_btn, "field 'mine_share_btn'", LinearLayout.class);
    target.mNickNameGroup = Utils.findRequiredViewAsType(source, R.id.mine_nick_name_group, "field 'mNickNameGroup'", LinearLayout.class);
    target.mine_comfortable_encyclopedia = Utils.findRequiredViewAsType(source, R.id.mine_comfortable_encyclopedia, "field 'mine_comfortable_encyclopedia'", LinearLayout.class);
    target.ll_medal = Utils.findRequiredViewAsType(source, R.id.ll_medal, "field 'll_medal'", LinearLayout.class);
    target.tv_medal_count = Utils.findRequiredViewAsType(source, R.id.tv_medal_count, "field 'tv_medal_count'", TextView.class);
    target.llVirtualExperience = Utils.findRequiredView(source, R.id.ll_virtual_experience, "field 'llVirtualExperience'");
    target.llCaseMade = Utils.findRequiredView(source, R.id.ll_case_made, "field 'llCaseMade'");
    target.llActiveCenter = Utils.findRequiredView(source, R.id.ll_active_center, "field 'llActiveCenter'");
    target.mine_evaluate_btn = Utils.findRequiredViewAsType(source, R.id.mine_evaluate_btn, "field 'mine_evaluate_btn'", LinearLayout.class);
    target.mine_my_case = Utils.findRequiredViewAsType(source, R.id.mine_my_case, "field 'mine_my_case'", LinearLayout.class);
    target.mine_family_guard = Utils.findRequiredViewAsType(source, R.id.mine_family_guard, "field 'mine_family_guard'", LinearLayout.class);
    // The banner must be the com.youth Banner class, or this lookup throws.
    target.ba_mine_banner = Utils.findRequiredViewAsType(source, R.id.ba_mine_banner, "field 'ba_mine_banner'", Banner.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
    // A second avatar and nickname pair under their own ids, separate from mUserAvatarImg and
    // mUserNickName. The layout must contain both pairs.
    target.mineAvatarImgTop = Utils.findRequiredViewAsType(source, R.id.mine_avatar_img_top, "field 'mineAvatarImgTop'", CircleImageView.class);
    target.mineNickNameTop = Utils.findRequiredViewAsType(source, R.id.mine_nick_name_top, "field 'mineNickNameTop'", TextView.class);
    // The lookup expects the support-library NestedScrollView, not the platform ScrollView.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.mine_userinfo_btn = Utils.findRequiredViewAsType(source, R.id.mine_userinfo_btn, "field 'mine_userinfo_btn'", RelativeLayout.class);
    target.iv_my_case = Utils.findRequiredViewAsType(source, R.id.iv_my_case, "field 'iv_my_case'", ImageView.class);
    target.iv_my_encyclopedia = Utils.findRequiredViewAsType(source, R.id.iv_my_encyclopedia, "field 'iv_my_encyclopedia'", ImageView.class);
    target.iv_my_opinion = Utils.findRequiredViewAsType(source, R.id.iv_my_opinion, "field 'iv_my_opinion'", ImageView.class);
    target.iv_my_pf = Utils.findRequiredViewAsType(source, R.id.iv_my_pf, "field 'iv_my_pf'", ImageView.class);
    target.iv_my_clear = Utils.findRequiredViewAsType(source, R.id.iv_my_clear, "field 'iv_my_clear'", ImageView.class);
    target.iv_my_about = Utils.findRequiredViewAsType(source, R.id.iv_my_about, "field 'iv_my_about'", ImageView.class);
    target.iv_my_share = Utils.findRequiredViewAsType(source, R.id.iv_my_share, "field 'iv_my_share'", ImageView.class);
    target.iv_family_guard = Utils.findRequiredViewAsType(source, R.id.iv_family_guard, "field 'iv_family_guard'", ImageView.class);
    target.ll_local_service = Utils.findRequiredViewAsType(source, R.id.ll_local_service, "field 'll_local_service'", LinearLayout.class);
    // The cast follows the class argument, not the name prefix. This field and the next three ll_
    // fields are TextView, while ll_local_service above is a LinearLayout.
    target.ll_appointment_maintenance = Utils.findRequiredViewAsType(source, R.id.ll_appointment_maintenance, "field 'll_appointment_maintenance'", TextView.class);
    target.ll_clean_maintain = Utils.findRequiredViewAsType(source, R.id.ll_clean_maintain, "field 'll_clean_maintain'", TextView.class);
    target.ll_normal_issue = Utils.findRequiredViewAsType(source, R.id.ll_normal_issue, "field 'll_normal_issue'", TextView.class);
    target.ll_dial_server = Utils.findRequiredViewAsType(source, R.id.ll_dial_server, "field 'll_dial_server'", TextView.class);
    target.tv_check_server_history = Utils.findRequiredViewAsType(source, R.id.tv_check_server_history, "field 'tv_check_server_history'", TextView.class);
    target.tv_current_city = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tv_current_city'", TextView.class);
    target.tv_go_more_active = Utils.findRequiredViewAsType(source, R.id.tv_go_more_active, "field 'tv_go_more_active'", TextView.class);
    // This is the android.support RecyclerView named in the imports; a widget of another
    // RecyclerView class would fail the cast.
    target.rv_server_local = Utils.findRequiredViewAsType(source, R.id.rv_server_local, "field 'rv_server_local'", RecyclerView.class);
    target.iv_custom_server_tel = Utils.findRequiredViewAsType(source, R.id.iv_custom_server_tel, "field 'iv_custom_server_tel'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Reading target into a local lets the check and the clearing work on one value. A second call
    // finds null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before touching the fields, so any later call is
    // rejected even if clearing below stops partway.
    this.target = null;

    // Nulls every field the constructor assigned, in the same order. A field bound above but left
    // out here would keep its view reachable from the fragment after unbind.
    target.view_notch = null;
    target.ll_top_bar_container = null;
    target.rl_top_bar = null;
    target.mUserAvatarImg = null;
    target.mUserNickName = null;
    target.ll_home_manager = null;
    target.mFeedbackBtn = null;
    target.mHelpCenterBtn = null;
    target.mClearBtn = null;
    target.mCacheSize = null;
    target.mAboutBtn = null;
    target.mine_share_btn = null;
    target.mNickNameGroup = null;
    target.mine_comfortable_encyclopedia = null;
    target.ll_medal = null;
    target.tv_medal_count = null;
    target.llVirtualExperience = null;
    target.llCaseMade = null;
    target.llActiveCenter = null;
    target.mine_evaluate_btn = null;
    target.mine_my_case = null;
    target.mine_family_guard = null;
    target.ba_mine_banner = null;
    target.rl_banner = null;
    target.mineAvatarImgTop = null;
    target.mineNickNameTop = null;
    target.scrollview = null;
    target.mine_userinfo_btn = null;
    target.iv_my_case = null;
    target.iv_my_encyclopedia = null;
    target.iv_my_opinion = null;
    target.iv_my_pf = null;
    target.iv_my_clear = null;
    target.iv_my_about = null;
    target.iv_my_share = null;
    target.iv_family_guard = null;
    target.ll_local_service = null;
    target.ll_appointment_maintenance = null;
    target.ll_clean_maintain = null;
    target.ll_normal_issue = null;
    target.ll_dial_server = null;
    target.tv_check_server_history = null;
    target.tv_current_city = null;
    target.tv_go_more_active = null;
    target.rv_server_local = null;
    target.iv_custom_server_tel = null;
  }
}
