/*
 * A plain RecyclerView adapter over MemberBean with two display modes chosen at construction: home
 * management, or transfer with a check box. onCreateViewHolder inflates the layout id passed in,
 * and onBindViewHolder fills one section and hides the other. Both sections forward clicks to an
 * optional OnMemberItemClickListener with the holder and the bound position. Avatars come only
 * from cached files, and each bind clears the image first.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.bean.MemberBean;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class HomeTransferManagerRecyclerAdapter extends RecyclerView.Adapter<HomeTransferManagerRecyclerAdapter.RoomZoneListViewHolder> {
    /**
     * The list is held by reference and read directly by getItemCount and onBindViewHolder, so
     * changes to it need a matching RecyclerView notify call.
     */
    private List<MemberBean> mDatas;
    private Context mContext;
    private int layoutId;
    private String uuid;
    private boolean isMemberManager;
    /**
     * May be null; clicks are ignored until setListener supplies one.
     */
    public OnMemberItemClickListener listener;
    public void setListener(OnMemberItemClickListener listener) {
        this.listener = listener;
    }
    public HomeTransferManagerRecyclerAdapter(Context context, List<MemberBean> mDatas, int layoutId, boolean b,String mUuid ) {
        super();
        this.mDatas = mDatas;
        this.mContext = context;
        this.layoutId = layoutId;
        this.uuid = mUuid;
        this.isMemberManager = b;
    }
    /**
     * Holds the views of both sections, so onBindViewHolder can switch modes without looking views
     * up again.
     */
    public static class RoomZoneListViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_transfer_manager;
        private final TextView item_member_name;
        private final CheckBox item_transfer_check;
        private final TextView item_member_type;
        private final CircleImageView item_userinfo_avatar_img;
        private final LinearLayout ll_home_manager;
        private final TextView item_home_member_name;
        private final TextView item_home_member_type;
        private final CircleImageView item_home_avatar_img;

        public RoomZoneListViewHolder(View view) {
            super(view);
            ll_transfer_manager  = (LinearLayout) view.findViewById(R.id.ll_transfer_manager);
            item_member_name  = (TextView) view.findViewById(R.id.item_member_name);
            item_transfer_check = (CheckBox) view.findViewById(R.id.item_transfer_check);
            item_member_type = (TextView) view.findViewById(R.id.item_member_type);
            item_userinfo_avatar_img = (CircleImageView) view.findViewById(R.id.item_userinfo_avatar_img);
            ll_home_manager  = (LinearLayout) view.findViewById(R.id.ll_home_manager);
            item_home_member_name  = (TextView) view.findViewById(R.id.item_home_member_name);
            item_home_member_type = (TextView) view.findViewById(R.id.item_home_member_type);
            item_home_avatar_img = (CircleImageView) view.findViewById(R.id.item_home_avatar_img);
        }
    }

    @Override
    public HomeTransferManagerRecyclerAdapter.RoomZoneListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that RecyclerView attaches the view itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new HomeTransferManagerRecyclerAdapter.RoomZoneListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RoomZoneListViewHolder holder, final int position) {


        MemberBean obj = mDatas.get(position);
        if(isMemberManager){
            holder.ll_transfer_manager.setVisibility(View.GONE);
            holder.ll_home_manager.setVisibility(View.VISIBLE);
            holder.item_home_member_name.setText(obj.getNick());
            // Role 1 is labelled ordinary member and every other value administrator.
            holder.item_home_member_type.setText(obj.getRole() == 1 ? "普通成员":"管理员");
            if(StringUtils.parseString(obj.getUuid(),"").equals(uuid)){
                holder.item_home_member_type.setTextColor(ContextCompat.getColor(mContext,R.color.common));
            }else{
                holder.item_home_member_type.setTextColor(ContextCompat.getColor(mContext,R.color.normal_text));
            }
           String avatar = StringUtils.parseString(obj.getAvatar(),"");
            setImage(holder.item_home_avatar_img,avatar);
            LogUtils.e("123"+obj.getNick()+"______"+avatar);
        }else{
            holder.ll_transfer_manager.setVisibility(View.VISIBLE);
            holder.ll_home_manager.setVisibility(View.GONE);
            holder.item_member_name.setText(obj.getNick());
            holder.item_member_type.setText(obj.getRole() == 1 ? "普通成员":"管理员");
            // Ticked only when the check field reads exactly "1".
            holder.item_transfer_check.setChecked(StringUtils.parseString(obj.getCheck(),"").equals("1"));
            String avatar = StringUtils.parseString(obj.getAvatar(),"");
            setImage(holder.item_userinfo_avatar_img,avatar);
        }
        // 点击时如果设置了回调，则通知回调
        holder.ll_home_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder, position);
                }
            }
        });
        // Both sections send the same callback, so whichever one is visible reports the click.
        holder.ll_transfer_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public interface OnMemberItemClickListener{
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }

    /**
     * This loads only avatars already cached under the cache directory. An empty key or a missing
     * file leaves the view empty.
     */
    private void setImage(CircleImageView item_userinfo_avatar_img,String avatar){
        // Cancelling any pending Picasso request and clearing the drawable first keeps an earlier
        // bind's avatar from arriving on, or staying on, this view.
        Picasso.with(mContext).cancelRequest(item_userinfo_avatar_img);
        item_userinfo_avatar_img.setImageDrawable(null);
        if(TextUtils.isEmpty(avatar)){
            return;
        }
            // The File(parent, child) form resolves the key under the cache directory, the same
            // location HomeMemberRVAdapter downloads into.
            final File file = new File(mContext.getCacheDir(), avatar);
            if (file.exists()) {
                Picasso.with(mContext).load(file).into(item_userinfo_avatar_img);
            }

        }

}
