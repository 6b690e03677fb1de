/*
 * Lists rooms as checkbox rows. A row is checked when its "roomId" equals the id given to
 * setSelectedZoneId, and every other row is unchecked. Tapping a row reports its position to the
 * InnerItemOnclickListener. The adapter does not change the selection itself: the caller updates
 * setSelectedZoneId and refreshes the list.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;

import java.util.List;

public class SelectRoomAdapter extends CommonAdapter<JSONObject> {
    /**
     * The click handler calls this directly, so it must be set before any row can be tapped.
     */
    private InnerItemOnclickListener mListener;
    private String mSelectedZoneId;

    public SelectRoomAdapter(Context context, List<JSONObject> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
    }

    public void setSelectedZoneId(String selectedZoneId) {
        mSelectedZoneId = selectedZoneId;
    }

    @Override
    public void convert(int size, int pos, CommonViewHolder holder, JSONObject jsonObject) {
        LinearLayout linearLayout = holder.getView(R.id.sel_room_container);
        final CheckBox itemCb = holder.getView(R.id.sel_room_item_check);
        TextView itemTv = holder.getView(R.id.sel_room_item_name);

        String zoneId = jsonObject.getString("roomId");
        itemTv.setText(jsonObject.getString("roomName"));
        // The checkbox is set in both branches because recycled rows keep their previous checked
        // state.
        if (zoneId.equals(mSelectedZoneId)) {
            itemCb.setChecked(true);
        } else {
            itemCb.setChecked(false);
        }
        linearLayout.setOnClickListener(view -> mListener.itemClick(pos));
    }

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    public interface InnerItemOnclickListener {
        void itemClick(int position);
    }
}
