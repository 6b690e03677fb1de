/*
 * Binds Wi-Fi scan results to rows showing the network name, a four-step signal icon and a notice
 * for 5 GHz networks. The RvAdapter base inflates item_select_wifi through getLayoutId and builds
 * a RecmdHolder with the shared listener through getHolder. bindHolder sets all three views on
 * every call.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.adddev.RvAdapter;
import com.zenvanor.ssy.ui.adapter.adddev.RvHolder;
import com.zenvanor.ssy.ui.adapter.adddev.RvListener;

import java.util.List;

public class SelectWifiRecyclerAdapter extends RvAdapter<ScanResult> {
    @Override
    protected RvHolder getHolder(View view, int viewType) {
        // Each holder gets the adapter's listener, which the base class keeps from the
        // constructor.
        return new RecmdHolder(view,viewType,listener);//listener为点击监听

    }

    public SelectWifiRecyclerAdapter(Context mContext, List<ScanResult> list, RvListener listener) {
        super(mContext,  list, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_select_wifi;
    }

    public class RecmdHolder extends RvHolder<ScanResult> {

        private ImageView iv_wifi_level;
        private TextView tv_wifi_name;
        private TextView tv_wifi_decs;

        public RecmdHolder(View itemView, int viewType, RvListener listener) {
            super(itemView, viewType, listener);

            iv_wifi_level = itemView.findViewById(R.id.iv_wifi_level);
            tv_wifi_name = itemView.findViewById(R.id.tv_wifi_name);
            tv_wifi_decs = itemView.findViewById(R.id.tv_wifi_decs);

        }

        @Override
        public void bindHolder(ScanResult scanResult, int position) {
            String ssid = scanResult.SSID;
            tv_wifi_name.setText(ssid);

            int rssi = scanResult.level;// 获取wifi rssi
            // With 5 levels, calculateSignalLevel returns 0 to 4. Each value then hits exactly one
            // of the checks below, and levels 0 and 1 share the weakest icon.
            int level = WifiManager.calculateSignalLevel(scanResult.level, 5); //计算强度
            if (level >= 4)
                iv_wifi_level.setImageResource(R.mipmap.icon_wifi_level_4);//强
            if (level == 3)
                iv_wifi_level.setImageResource(R.mipmap.icon_wifi_level_3);
            if (level == 2)
                iv_wifi_level.setImageResource(R.mipmap.icon_wifi_level_2);
            if (level <= 1)
                iv_wifi_level.setImageResource(R.mipmap.icon_wifi_level_1);

            int frequency = scanResult.frequency;//获取频率，5GHz 频段不支持
            // The open range 4900–5900 MHz covers the 5 GHz band, while 2.4 GHz channels fall into
            // the else branch. For example, a 5180 MHz result shows the notice and a dimmed name.
            if (frequency > 4900 && frequency < 5900) {
                tv_wifi_decs.setVisibility(View.VISIBLE);
                tv_wifi_decs.setText("此设备不支持5GHz");
                tv_wifi_name.setTextColor(ContextCompat.getColor(mContext,R.color.black3));
            } else {
                // The else branch hides the notice and restores the name colour, so a recycled row
                // from a 5 GHz network looks normal again.
                tv_wifi_decs.setVisibility(View.GONE);
                tv_wifi_name.setTextColor(ContextCompat.getColor(mContext,R.color.black));
            }

        }
    }

}
