/*
 * Fills the single text view of each list row with the "name" field of its JSON object; no other
 * field is read.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;

import java.util.List;

public class CustomDaySlipListAdapter  extends CommonAdapter<JSONObject> {
    private Context mContext;

    public CustomDaySlipListAdapter(Context context, List<JSONObject> datas, int itemViewId) {
        super(context, datas, itemViewId);
        this.mContext = context;
    }

    /**
     * A missing name comes back from getString as null, and TextView.setText(null) shows an empty
     * label.
     */
    public void convert(int position, int itemCount, CommonViewHolder holder, final JSONObject datas) {
        TextView mTvCustomSetName = holder.getView(R.id.tv_add_custom_set_name);
        mTvCustomSetName.setText(datas.getString("name"));
    }
}
