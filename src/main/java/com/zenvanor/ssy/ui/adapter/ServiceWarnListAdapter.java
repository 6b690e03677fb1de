/*
 * Renders message rows for devices. Each row shows a time label, a device or notice icon, a title
 * and an unread badge. The time label depends on whether TimeUtils reports the timestamp as today
 * or yesterday. Rows with no device ids show a fixed notice title and a local image instead of the
 * device's data.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;
import com.zenvanor.ssy.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;

public class ServiceWarnListAdapter extends CommonAdapter<JSONObject> {
    private Context mContext;

    public ServiceWarnListAdapter(Context context, List<JSONObject> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
    }

    @Override
    public void convert(int size, int pos, CommonViewHolder holder, JSONObject jsonObject) {
        ImageView deviceIcon = holder.getView(R.id.msg_device_icon);
        TextView deviceName = holder.getView(R.id.msg_device_name);
        TextView timeTv = holder.getView(R.id.tv_time);
        int unReadTotal = jsonObject.getIntValue("unReadTotal");
        String deviceNameStr = jsonObject.getString("deviceName");
        String devId = jsonObject.getString("iotId");
        String subDevId = jsonObject.getString("subDevId");
        String iconType = jsonObject.getString("type");
        String time = jsonObject.getString("time");

        try {
            // For a "YYYY-MM-DD HH:MM:SS" string, today yields the text between the first space
            // and the last colon, " HH:MM", keeping its leading space. Yesterday yields a fixed
            // word, and any older time yields the first 10 characters, the date part.
            if (TimeUtils.IsToday(time)) {
                timeTv.setText(time.substring(time.indexOf(" "), time.lastIndexOf(":")));
            } else if (TimeUtils.IsYesterday(time)) {
                timeTv.setText("昨天");
            } else {
                timeTv.setText(time.substring(0, 10));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        View separator = holder.getView(R.id.msg_seprator);
        if (pos == size - 1) separator.setVisibility(View.GONE);
        else separator.setVisibility(View.VISIBLE);

        // Both ids must be empty for a row to count as a general notice. Either id alone is enough
        // to show the device name and icon.
        if (TextUtils.isEmpty(devId) && TextUtils.isEmpty(subDevId)) {
            deviceName.setText("温馨提示");
            Glide.with(mContext)
                    .load(R.mipmap.image_kongtiao_min)
                    .into(deviceIcon);
        } else {
            deviceName.setText(deviceNameStr);
            // The icon file is named after the record's "type".
            String subDevUrl = "https://iot-images.example/images/public/small/" + iconType + ".png";
            Glide.with(mContext)
                    .load(subDevUrl)
                    .into(deviceIcon);
        }
        // getIntValue gives 0 when "unReadTotal" is missing. The badge is set only when the holder
        // has one.
        if (holder.getBadge() != null) {
            holder.getBadge().setExactMode(true);
            holder.getBadge().setBadgeNumber(unReadTotal);
        }
    }


}
