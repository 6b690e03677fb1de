/*
 * Binds each device-category JSON object into a grid cell with an icon loaded through Glide from
 * "image". The "deviceName" label is split over two lines when it is long.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;

import java.util.List;

public class DeviceTypeGridAdapter extends CommonAdapter<JSONObject> {
    private Context mContext;

    public DeviceTypeGridAdapter(Context context, List<JSONObject> datas, int itemViewId) {
        super(context, datas, itemViewId);
        this.mContext = context;
    }

    @Override
    public void convert(int position, int itemCount, CommonViewHolder holder, JSONObject datas) {
        ImageView mIvCategoryIcon = holder.getView(R.id.item_dev_type_img);
        TextView mTvCategoryName = holder.getView(R.id.item_dev_type_name);
        String imageUrl = datas.getString("image");
        String deviceName = datas.getString("deviceName");
        if (!TextUtils.isEmpty(deviceName)) {
            // Names of seven or more characters break after the fourth character, so "ABCDEFG"
            // shows "ABCD" over "EFG"; shorter names stay on one line. An empty or null name
            // leaves the label's current text unchanged.
            if (deviceName.length() >= 7) {
                String name1 = deviceName.substring(0, 4);
                String name2 = deviceName.substring(4);
                mTvCategoryName.setText(name1 + "\n" + name2);
            } else {
                mTvCategoryName.setText(deviceName);
            }
        }
        // The icon is loaded whatever the name holds, including when the name branch was skipped.
        Glide.with(mContext).load(imageUrl).into(mIvCategoryIcon);
    }
}
