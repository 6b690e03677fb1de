/*
 * Binds each search-result JSON object into a grid cell: the "image" URL is loaded into the icon
 * with Glide and "deviceName" is shown as the label.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;

import java.util.List;

public class DeviceSearchGridAdapter extends CommonAdapter<JSONObject> {

    private Context mContext;

    public DeviceSearchGridAdapter(Context context, List<JSONObject> datas, int itemViewId) {
        super(context, datas, itemViewId);
        this.mContext = context;
    }

    @Override
    public void convert(int position, int itemCount, CommonViewHolder holder, JSONObject datas) {
        ImageView mIvDeviceIcon = holder.getView(R.id.item_search_device_icon);
        TextView mTvDeviceName = holder.getView(R.id.item_search_device_name);
        // Both fields are used as read, with no fallback for either. A null name shows as empty
        // text.
        String imageUrl = datas.getString("image");
        String deviceName = datas.getString("deviceName");
        Glide.with(mContext).load(imageUrl).into(mIvDeviceIcon);
        mTvDeviceName.setText(deviceName);
    }

}
