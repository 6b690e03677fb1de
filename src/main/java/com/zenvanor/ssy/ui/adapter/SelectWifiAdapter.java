/*
 * Lists Wi-Fi entries as checkbox rows and checks the one whose "SSID" equals the value given to
 * setSelectedZoneId. Tapping a row hands that row's SSID and BSSID back to the hosting activity
 * with RESULT_OK, then finishes the activity. The caller reads them in onActivityResult.
 */
package com.zenvanor.ssy.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;

import java.util.List;

public class SelectWifiAdapter extends CommonAdapter<JSONObject> {
    /**
     * Despite its name, this is compared against each row's "SSID" value.
     */
    private String mSelectedZoneId;

    public SelectWifiAdapter(Context context, List<JSONObject> datas, int layoutId) {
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

        final String ssid = jsonObject.getString("SSID");
        final String bssid = jsonObject.getString("BSSID");
        itemTv.setText(ssid);
        // The check state is set in both branches so that recycled rows do not stay checked.
        if (ssid.equals(mSelectedZoneId)) {
            itemCb.setChecked(true);
        } else {
            itemCb.setChecked(false);
        }
        linearLayout.setOnClickListener(view -> {
            // The cast requires the adapter's context to be the Activity showing the list. Any
            // other Context throws ClassCastException on tap.
            Activity activity = (Activity) mContext;
            Intent intent = new Intent();
            intent.putExtra("SSID", ssid);
            intent.putExtra("BSSID", bssid);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
    }

}
