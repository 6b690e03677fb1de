/*
 * Shows sleep-mode schedule points. Each row shows the time converted to a decimal hour and the
 * temperature followed by ℃. Tapping a row passes its position and the raw "time" and
 * "temperature" strings to OnItemClickListener.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;

import java.util.List;

public class SleepModelDayTimeListAdapter extends CommonAdapter<JSONObject> {
    /**
     * The row click calls this without a null check, so it must be set before rows are tapped.
     */
    OnItemClickListener onItemClickListener ;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SleepModelDayTimeListAdapter(Context context, List<JSONObject> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
    }

    @Override
    public void convert(int size, int pos, CommonViewHolder holder, JSONObject jsonObject) {
        TextView timeTv = holder.getView(R.id.tv_set_time);
        TextView temTv = holder.getView(R.id.tv_set_tem);

        String time = jsonObject.getString("time");
        String tem = jsonObject.getString("temperature");

        String finalTime = convertTime(time);

        timeTv.setText( finalTime);
        temTv.setText(tem + "℃");

        // The raw time string is passed on, not the converted label.
        holder.getConvertView().setOnClickListener((v) ->
               onItemClickListener.onItemClick(pos,jsonObject.getString("time"),jsonObject.getString("temperature")));

    }

    // "HH:30" becomes "H.5", "HH:00" becomes "H"
    private String convertTime(String time){
        // Trace: "07:30" becomes "07.5", then 7.5, then "7.5". "07:00" becomes "07.0", then 7.0,
        // then "7.0", then "7". Other minutes only swap the colon, so "07:15" gives "7.15". A time
        // that is not numeric throws NumberFormatException out of convert.
        double length = 0;
        String result = "" ;

        if (time.contains(":30")) {
            time = time.replace(":30", ".5");
        }
        if (time.contains(":00")) {
            time = time.replace(":00", ".0");
        }
        time = time.replace(":", ".");
        length = Double.parseDouble(time);

        result = String.valueOf(length);
        // String.valueOf always adds ".0" to whole numbers, and stripping it here leaves a bare
        // hour such as "10".
        result = result.replace(".0", "");

        return result;
    }

    public interface OnItemClickListener{
        public void onItemClick(int pos, String time, String temperature) ;
    }

}
