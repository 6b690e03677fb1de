/*
 * Shows boiler schedule rows, each with a name, a time and a state label picked from "status".
 * Tapping the name calls clickName. Tapping the time or the state calls clickItem with the row's
 * fields. The listener must be set before any tap, because the click handlers call it without a
 * null check.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;

import java.util.List;

public class BoilerSmartModelDayTimeListAdapter extends CommonAdapter<JSONObject> {
    private Context mContext;
    private OnclickNameListener onclickNameListener;

    public void setOnclickNameListener(OnclickNameListener onclickNameListener) {
        this.onclickNameListener = onclickNameListener;
    }

    public BoilerSmartModelDayTimeListAdapter(Context context, List<JSONObject> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
    }

    @Override
    public void convert(int position, int index, CommonViewHolder holder, JSONObject object) {
        TextView tvName = holder.getView(R.id.tv_set_name);
        TextView tvTime = holder.getView(R.id.tv_set_time);
        TextView tvState = holder.getView(R.id.tv_set_state);
        String status=object.getString("status");
        // Only the exact string "1" picks the first label. Null or any other value shows the
        // second.
        if("1".equals(status)){
            tvState.setText("打开锅炉");
        }else {
            tvState.setText("关闭锅炉");
        }
        tvName.setText(object.getString("name"));
        tvTime.setText(object.getString("time"));
        // The values are read from the JSONObject at click time, so changes made to it after
        // binding are passed on.
        tvName.setOnClickListener(v -> {
            onclickNameListener.clickName(index,object.getString("name"));
        });
        tvTime.setOnClickListener(v -> {
            onclickNameListener.clickItem(index, object.getString("name"),object.getString("time"),object.getString("status"));
        });
        tvState.setOnClickListener(v -> {
            onclickNameListener.clickItem(index, object.getString("name"),object.getString("time"),object.getString("status"));
        });

    }

    public interface OnclickNameListener {
        void clickName(int index,String name);
        void clickItem(int index,String name,String time,String status);
    }

}
