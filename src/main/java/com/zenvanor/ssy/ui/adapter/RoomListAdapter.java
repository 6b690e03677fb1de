/*
 * Binds room rows from JSON records, showing the name, a device-count label, and the room icon or
 * a built-in default when no icon is given. The gap view below each row is hidden only on the last
 * one. mContext is used here without being declared in this class, so it is inherited from the
 * base adapter.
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

import java.util.List;
import java.util.Locale;

public class RoomListAdapter extends CommonAdapter<JSONObject> {


    private List<JSONObject> mDevices;

    public RoomListAdapter(Context context, List<JSONObject> data, int layoutId) {
        super(context,data,layoutId);
    }

    public void setDevices(List<JSONObject> devices) {
        this.mDevices = devices;
    }

    @Override
    public void convert(int itemCount,int position, CommonViewHolder holder, JSONObject item) {
        ImageView roomIconIv = (ImageView) holder.getView(R.id.item_room_icon);
        TextView roomNameTv = (TextView) holder.getView(R.id.item_room_name);
        TextView countTv = (TextView) holder.getView(R.id.item_room_dev_count);
        View gapView = holder.getView(R.id.item_room_gap);

        // Gap visibility is set both ways because rows are recycled.
        if (position == itemCount - 1) {
            gapView.setVisibility(View.GONE);
        } else {
            gapView.setVisibility(View.VISIBLE);
        }

        String name = item.getString("roomName");
        roomNameTv.setText(name);

        // getIntValue gives 0 when deviceCount is missing, so such a room shows a count of zero.
        int num = item.getIntValue("deviceCount");
        countTv.setText(String.format(Locale.CHINA,"%d个设备",num));
        String icon = item.getString("roomIcon");
        // Both null and empty icon strings fall back to the default image.
        if(TextUtils.isEmpty(icon)){
            roomIconIv.setImageResource(R.mipmap.ic_room_xuanguan);
        }else {
            Glide.with(mContext).load(icon)
                    .into(roomIconIv);
        }
    }

}
