/*
 * Binds each device JSON object of the list into a row that shows the device name, the room name
 * and an icon loaded with Glide from a URL built from the device type. It also hides the separator
 * under the final row.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.List;

public class CopySmartDeviceListAdapter extends CommonAdapter<JSONObject> {

    private Context mContext;
    private List<JSONObject> mHasAddedDatas;

    public CopySmartDeviceListAdapter(Context context, List<JSONObject> datas, int itemViewId) {
        super(context, datas, itemViewId);
        this.mContext = context;
    }

    public void setHasAddedDatas(List<JSONObject> hasAddedDatas) {
        this.mHasAddedDatas = hasAddedDatas;
    }

    @Override
    public void convert(int position, int itemCount, CommonViewHolder holder, JSONObject datas) {
        LinearLayout mLlDeviceLayout = holder.getView(R.id.item_scene_device_container);
        ImageView mIvDeviceImg = holder.getView(R.id.item_scene_device_img);
        TextView mTvDeviceName = holder.getView(R.id.item_scene_device_name);
        TextView mTvRoomName = holder.getView(R.id.item_scene_room_name);
        View mDeviceGap = holder.getView(R.id.item_scene_device_gap);
        mLlDeviceLayout.setVisibility(View.VISIBLE);
        String deviceName = datas.getString("deviceName");
        // The icon file name is the "type" field plus ".png" in a fixed folder, so type "Co" loads
        // Co.png. Only type "Op" maps to a separate fixed image file instead.
        String imgUrl = "Op".equals(datas.getString("type")) ? "https://assets.example/images/public/small/image_ktnj.png" :
                "https://assets.example/images/public/small/" + datas.getString("type") + ".png";
        mTvDeviceName.setText(deviceName);
        // parseString is given "" as its fallback, so a missing roomName still sets the text
        // rather than leaving the earlier value in place.
        mTvRoomName.setText(StringUtils.parseString(datas.getString("roomName"), ""));
        Glide.with(mContext).load(imgUrl).into(mIvDeviceImg);

        // The gap is hidden only under the last row: with 3 items, only position 2 hides it. Every
        // other position sets it back to visible, so a reused holder that once showed the last row
        // still gets its gap.
        if (position == itemCount - 1) {
            mDeviceGap.setVisibility(View.GONE);
        } else {
            mDeviceGap.setVisibility(View.VISIBLE);
        }
    }
}
