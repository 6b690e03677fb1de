/*
 * Fills a medal share grid cell from a JSON object. The type string becomes the label, and the
 * icon field is used directly as a drawable resource id.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;

import java.util.List;

public class MedalShareGridAdapter extends CommonAdapter<JSONObject> {
    private Context mContext;

    public MedalShareGridAdapter(Context context, List<JSONObject> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.mContext = context;
    }

    @Override
    public void convert(int position, int viewType, CommonViewHolder holder, JSONObject obj) {
        ImageView iv_medal_share_icon  = holder.getView(R.id.iv_medal_share_icon);
        TextView tv_medal_share_type  = holder.getView(R.id.tv_medal_share_type);
        // icon must hold a drawable resource id from this app's build, since it goes straight to
        // setImageResource.
        int resourceId = obj.getIntValue("icon");
        String type =obj.getString("type");
        tv_medal_share_type.setText(type);
        iv_medal_share_icon.setImageResource(resourceId);


    }
}
