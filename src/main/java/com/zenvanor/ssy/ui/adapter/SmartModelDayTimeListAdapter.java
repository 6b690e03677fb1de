/*
 * Binds one JSONObject per row into a name, time and temperature line, and forwards taps to a
 * listener the owner registers with setOnclickNameListener. Tapping the name reports only the
 * position and name. Tapping the time, the temperature or the arrow reports position, time,
 * temperature and name together through clickitem. The strings are read again from the bound
 * JSONObject at tap time, so they reflect that object's contents when the row is tapped.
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

public class SmartModelDayTimeListAdapter extends CommonAdapter<JSONObject> {
    private Context mContext;
    private OnclickNameListener onclickNameListener;

    public void setOnclickNameListener(OnclickNameListener onclickNameListener) {
        this.onclickNameListener = onclickNameListener;
    }

    public SmartModelDayTimeListAdapter(Context context, List<JSONObject> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
    }

    @Override
    public void convert(int type, int position, CommonViewHolder holder, JSONObject datas) {
        TextView setname = holder.getView(R.id.tv_set_name);
        TextView setimte = holder.getView(R.id.tv_set_time);
        TextView settem = holder.getView(R.id.tv_set_tem);
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        setname.setText(datas.getString("name"));
        setimte.setText(datas.getString("time"));
        // The unit is appended as plain text, so a stored "26" shows as "26℃"; a missing key gives
        // "null℃", since concatenating a null string yields "null".
        settem.setText(datas.getString("temperature") + "℃");
        // The listener field is read when the tap happens, not while binding, so it must be set
        // before the user can tap a row.
        setname.setOnClickListener(v -> onclickNameListener.clickName(position, datas.getString("name")));
        setimte.setOnClickListener(v -> onclickNameListener.clickitem(position, datas.getString("time"),
                datas.getString("temperature"), datas.getString("name")));
        settem.setOnClickListener(v -> onclickNameListener.clickitem(position, datas.getString("time"),
                datas.getString("temperature"), datas.getString("name")));
        ivArrow.setOnClickListener(v -> onclickNameListener.clickitem(position, datas.getString("time"),
                datas.getString("temperature"), datas.getString("name")));
    }

    public interface OnclickNameListener {
        void clickName(int position, String name);

        void clickitem(int position, String time, String tem, String name);
    }
}
