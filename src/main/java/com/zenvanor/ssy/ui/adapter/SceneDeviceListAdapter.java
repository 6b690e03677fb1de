/*
 * Binds the devices offered for a scene into rows showing the device name, its room and an icon
 * chosen by the device's type field. The gap view under each row is hidden for the last row only.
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

public class SceneDeviceListAdapter extends CommonAdapter<JSONObject> {

    private Context mContext;
    /**
     * Stored by reference through setHasAddedDatas.
     */
    private List<JSONObject> mHasAddedDatas;

    public SceneDeviceListAdapter(Context context, List<JSONObject> data, int layoutId) {
        super(context, data, layoutId);
        mContext = context;
    }

    public void setHasAddedDatas(List<JSONObject> data){
        mHasAddedDatas = data;
    }

    @Override
    public void convert(int count, int position, CommonViewHolder holder, JSONObject jsonObject) {
        LinearLayout deviceItem = holder.getView(R.id.item_scene_device_container);
        ImageView iv = holder.getView(R.id.item_scene_device_img);
        final TextView tvName = holder.getView(R.id.item_scene_device_name);
        TextView tvRoom = holder.getView(R.id.item_scene_room_name);
        View deviceview = holder.getView(R.id.item_scene_device_gap);
        deviceItem.setVisibility(View.VISIBLE);
        String name, url;
        // The four types Co, Lco, Zco and Op share one fixed image. Every other type loads an
        // image named after the type value. The name comes from deviceName in both branches.
        if ("Co".equals(jsonObject.getString("type"))
                || "Lco".equals(jsonObject.getString("type"))
                || "Zco".equals(jsonObject.getString("type"))
                || "Op".equals(jsonObject.getString("type"))) {
            name = jsonObject.getString("deviceName");
            url = "https://iot-images.example/images/public/small/image_ktnj.png";
        } else {
            name = jsonObject.getString("deviceName");
            url = "https://iot-images.example/images/public/small/" + jsonObject.getString("type") + ".png";
        }
        tvName.setText(name);
        // The room label goes through StringUtils.parseString with an empty-string default.
        tvRoom.setText(StringUtils.parseString(jsonObject.getString("roomName"), ""));
        Glide.with(mContext)
                .load(url)
                .into(iv);

        // Hides the gap on the last row only. For example, with 3 rows, position 2 shows no gap.
        if (position == count - 1) {
            deviceview.setVisibility(View.GONE);
        } else {
            deviceview.setVisibility(View.VISIBLE);
        }

    }

}
