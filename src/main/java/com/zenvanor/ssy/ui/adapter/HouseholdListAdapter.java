/*
 * Binds household JSON objects into list rows. The home name gets a share suffix when role is not
 * 0. Each row also shows a device count label, tints the add-member icon in the theme colour, and
 * gives the add-member button an invitation link. The link carries the home id and the current
 * time, each encrypted with AESUtils and lowercased, and is passed to ShareUtil for sharing to
 * WeChat. Every optional view is null-checked, so layouts without those ids still bind.
 */
package com.zenvanor.ssy.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;
import com.zenvanor.ssy.utils.AESUtils;
import com.zenvanor.ssy.utils.ShareUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class HouseholdListAdapter extends CommonAdapter<JSONObject> {
    private Activity mContext;
    public HouseholdListAdapter(Activity context, List<JSONObject> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.mContext = context;
    }
    @Override
    public void convert(int position, int viewType, CommonViewHolder holder, JSONObject obj) {

        TextView item_household_name  = holder.getView(R.id.item_household_name);
        ImageView iv_add_member = holder.getView(R.id.iv_add_member);
        LinearLayout ll_add_member = holder.getView(R.id.ll_add_member);
        TextView item_household_device_count  = holder.getView(R.id.item_household_device_count);
        // Role 0 shows the plain name. getIntValue reads a missing role as 0, so that case also
        // shows the plain name, and any other role adds the share suffix.
        if(obj.getIntValue("role")==0){
            item_household_name.setText(obj.getString("homeName"));
        }else{
            item_household_name.setText(obj.getString("homeName")+"(分享)");
        }
        if(ll_add_member!=null){
            // The id and the timestamp are encrypted when the button is clicked, not at bind, so
            // each click produces a link with its own time.
            ll_add_member.setOnClickListener(v->{
                AESUtils shareHomeKey = new AESUtils("shareHomeKey");
                String encrypt1 = shareHomeKey.encryptData(String.valueOf(obj.getIntValue("id")));
                // The time is formatted as yyyy-MM-dd HH:mm:ss in the device's default time zone
                // before it is encrypted.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String format = simpleDateFormat.format(new Date());
                String encrypt2 = new AESUtils("shareHomeKey").encryptData(format);
                ShareUtil.shareLink2Wechat(
                        mContext,
                        "https://iot.vendor.example/iot/shareme?id=" + encrypt1.toLowerCase() + "&time=" + encrypt2.toLowerCase(),
                        "邀请你加入我的家",
                        "我给你分享了我家的智能设备,加入一起体验舒适生活吧", null, false
                );
            });
        }
        if(iv_add_member!=null){
            iv_add_member.setColorFilter(SkinCompatResources.getColor(mContext, R.color.common));
        }
        if(item_household_device_count!=null){
            String deviceCount = obj.getString("deviceCount");
            // A null count or the string "0" shows the no-device label. Any other string, for
            // example "3", is shown as "3个设备" without being parsed as a number.
            if(deviceCount!=null&&!"0".equals(deviceCount)){
                item_household_device_count.setText(deviceCount+"个设备");
            }else{
                item_household_device_count.setText("无设备");
            }
        }
    }

}
