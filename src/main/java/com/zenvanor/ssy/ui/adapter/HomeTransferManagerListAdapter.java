/*
 * Fills member rows for a CommonAdapter list in one of two modes chosen at construction.
 * Member-management mode shows the home section with nick and role, and colours the role of the
 * member matching uuid. The other mode shows the transfer section with a check box driven by the
 * member's check field. Both sections live in one layout and are swapped by visibility, and
 * avatars come only from files already in the cache directory.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.bean.MemberBean;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;
import com.zenvanor.ssy.utils.GlideOptionsUtils;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class HomeTransferManagerListAdapter extends CommonAdapter<MemberBean> {
    private Context mContext;
    /**
     * true selects the home-management section, and false selects the transfer section with the
     * check box.
     */
    private boolean isMemberManager;
    /**
     * The role text of the member whose uuid equals this is shown in the theme colour.
     */
    private String uuid;
    public HomeTransferManagerListAdapter(Context context, List<MemberBean> mDatas, int layoutId, boolean b, String mUuid) {
        super(context, mDatas, layoutId);
        this.mContext = context;
        this.isMemberManager = b;
        this.uuid = mUuid;
    }

    @Override
    public void convert(int position, int viewType, CommonViewHolder holder, MemberBean obj) {
        LinearLayout ll_transfer_manager  = holder.getView(R.id.ll_transfer_manager);
        TextView item_member_name  = holder.getView(R.id.item_member_name);
        CheckBox item_transfer_check = holder.getView(R.id.item_transfer_check);
        TextView item_member_type = holder.getView(R.id.item_member_type);
        CircleImageView item_userinfo_avatar_img = holder.getView(R.id.item_userinfo_avatar_img);
        LinearLayout ll_home_manager  = holder.getView(R.id.ll_home_manager);
        TextView item_home_member_name  = holder.getView(R.id.item_home_member_name);
        TextView item_home_member_type = holder.getView(R.id.item_home_member_type);
        CircleImageView item_home_avatar_img = holder.getView(R.id.item_home_avatar_img);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_user_default_avatar)
                .fallback(R.mipmap.ic_user_default_avatar)
                .error(R.mipmap.ic_user_default_avatar);
        options = GlideOptionsUtils.getAvatarOptions();
        // Both visibilities are set on every bind, so the section shown depends only on
        // isMemberManager and not on the view's earlier state.
        if(isMemberManager){
            ll_transfer_manager.setVisibility(View.GONE);
            ll_home_manager.setVisibility(View.VISIBLE);
            item_home_member_name.setText(obj.getNick());
            // Role 1 is labelled ordinary member and every other value administrator.
            item_home_member_type.setText(obj.getRole() == 1 ? "普通成员":"管理员");
            // The colour is set in both branches, so a reused view never keeps the theme colour
            // from another member.
            if(StringUtils.parseString(obj.getUuid(),"").equals(uuid)){
                item_home_member_type.setTextColor(ContextCompat.getColor(mContext,R.color.common));
            }else{
                item_home_member_type.setTextColor(ContextCompat.getColor(mContext,R.color.normal_text));
            }
            String avatar = StringUtils.parseString(obj.getAvatar(),"");
            setImage(item_home_avatar_img,avatar);
            LogUtils.e("123"+obj.getNick()+"______"+avatar);
        }else{
            ll_transfer_manager.setVisibility(View.VISIBLE);
            ll_home_manager.setVisibility(View.GONE);
            item_member_name.setText(obj.getNick());
            item_member_type.setText(obj.getRole() == 1 ? "普通成员":"管理员");
            // The box is ticked only when the check field reads exactly "1"; any other value, or
            // none, leaves it unticked.
            item_transfer_check.setChecked(StringUtils.parseString(obj.getCheck(),"").equals("1"));
            String avatar = StringUtils.parseString(obj.getAvatar(),"");
            setImage(item_userinfo_avatar_img,avatar);
        }

    }
    /**
     * This shows only avatars already saved in the cache directory and never downloads. When the
     * file is absent, the default avatar is shown.
     */
    private void setImage(CircleImageView item_userinfo_avatar_img,String avatar){
        if(TextUtils.isEmpty(avatar)){
            Picasso.with(mContext).load("123").placeholder(R.mipmap.ic_user_default_avatar).into(item_userinfo_avatar_img);
            return;
        }
            // The path is the cache directory plus '/' plus the key, the same place
            // HomeMemberRVAdapter writes downloaded avatars.
            final File file = new File(mContext.getCacheDir() + "/" + avatar);
            if (file.exists()) {
                Picasso.with(mContext).load(file).placeholder(R.mipmap.ic_user_default_avatar).into(item_userinfo_avatar_img);
            } else {
                Picasso.with(mContext).load("123").placeholder(R.mipmap.ic_user_default_avatar).into(item_userinfo_avatar_img);
            }

        }

}
