/*
 * Binds one message-list row per JSON device record. It resolves a display name from the shared
 * device-state cache and formats the message time against today and yesterday. It also picks a
 * device icon address from the gateway, factory and type fields, and shows the unread count on the
 * holder's badge. The base adapter calls convert for each row with the row count and position.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;

public class MessageListAdapter extends CommonAdapter<JSONObject> {

    private Context mContext;
    private boolean isShowOffline;

    public void setShowOffline(boolean showOffline) {
        isShowOffline = showOffline;
    }

    public MessageListAdapter(Context context, List<JSONObject> data, int layoutId) {
        super(context, data, layoutId);
        this.mContext = context;
    }

    /**
     * Returns the cached deviceName of the first cache entry with the same iotId and the same
     * non-null subIotId whose endpoint is absent or null; an entry with a non-null endpoint is
     * skipped and the search goes on. If the cache list is null or nothing matches, for example
     * when the item has no subIotId, the item's own deviceName is returned.
     */
    public String getSecondDeviceName(JSONObject item) {
        List<JSONObject> cacheList = DeviceStateCache.getInstance().getDevListCache();
        if(cacheList == null)
            return item.getString("deviceName");

        for (JSONObject object : cacheList) {
            if (object.getString("iotId").equals(item.getString("iotId"))) {
                if (object.containsKey("subIotId") && object.getString("subIotId") != null
                        && item.containsKey("subIotId") && item.getString("subIotId") != null) {
                    if (object.getString("subIotId").equals(item.getString("subIotId"))) {
                        if (object.containsKey("endpoint") && object.getString("endpoint") != null) {
                            continue;
                        }
                        return object.getString("deviceName");
                    }
                }
            }
        }
        return item.getString("deviceName");
    }


    @Override
    public void convert(int itemCount, int position, CommonViewHolder holder, JSONObject item) {
        ImageView iv = (ImageView) holder.getView(R.id.msg_device_icon);
        TextView name_tv = (TextView) holder.getView(R.id.msg_device_name);
        TextView msg_tv = (TextView) holder.getView(R.id.msg_device_status);
        TextView time_tv = (TextView) holder.getView(R.id.tv_time);


        int msgNum = item.getIntValue("unreadCount");
        item.getIntValue("nodeType");
        int factoryId = item.getIntValue("factoryId");
        String deviceName = getSecondDeviceName(item);
        String type = item.getString("type");
        String time = item.getString("time");

        View msg_line_view = holder.getView(R.id.msg_seprator);
        // Hides the separator under the last row and shows it on the others; both states are set
        // because a recycled row would otherwise keep the state of its previous position.
        if (position == itemCount - 1) {
            msg_line_view.setVisibility(View.GONE);
        } else {
            msg_line_view.setVisibility(View.VISIBLE);
        }
        try {
            // A message from today shows the text between the first space and the last colon, so a
            // time part of "10:25:30" gives " 10:25" with the leading space kept. One from
            // yesterday shows a fixed label, and older ones show the first ten characters. A
            // ParseException from the date checks is printed and leaves the time view as it was.
            if (TimeUtils.IsToday(time)) {
                time = time.substring(time.indexOf(" "), time.lastIndexOf(":"));
                time_tv.setText(time);
            } else if (TimeUtils.IsYesterday(time)) {
                time_tv.setText("昨天");
            } else {
                time_tv.setText(time.substring(0, 10));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        name_tv.setText(deviceName);

        String imgUrl = "";
        // Gateways from the two known factory ids and air units get fixed images. Every other
        // device uses an image named after its type field, with "Acw" matched by its own branch.
        if (DeviceUtils.isGateWay(item) && DevType.FacrotyId.WULIAN == factoryId) {
            imgUrl = "https://cdn.example/images/public/small/GW06.png";
        } else if (DeviceUtils.isGateWay(item) && DevType.FacrotyId.LINGKEMI == factoryId){
            imgUrl = "https://cdn.example/images/public/small/LKM.png";
        } else if (DeviceUtils.isAirInternal(item)) {
            imgUrl = "https://cdn.example/images/public/small/image_ktnj.png";
        } else {
            if ("Acw".equals(type)) {
                imgUrl = "https://cdn.example/images/public/small/Acw.png";
            } else {
                imgUrl = "https://cdn.example/images/public/small/" + item.getString("type") + ".png";
            }
        }


        Glide.with(mContext).load(imgUrl).into(iv);

        // A count of 100 or more switches the badge out of exact mode before the number is set,
        // while lower counts use exact mode; both branches pass the same count, so only the mode
        // differs.
        if (holder.getBadge() != null) {
            if (msgNum >= 100) {
                holder.getBadge().setExactMode(false);
                holder.getBadge().setBadgeNumber(msgNum);
            } else {
                holder.getBadge().setExactMode(true);
                holder.getBadge().setBadgeNumber(msgNum);
            }
        }


    }

}
