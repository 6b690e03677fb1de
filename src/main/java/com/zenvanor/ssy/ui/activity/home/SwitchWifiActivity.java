/*
 * Shows a screen that lists Wi-Fi entries passed in as a JSON array string, along with the
 * currently selected entry. A caller starts it with skipActivity, which puts both strings into the
 * intent and starts it for a result. initialize reads them back, parses the array into mWifiDatas
 * and hands the list and selection to SelectWifiAdapter.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.SelectWifiAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;

import java.util.ArrayList;
import java.util.List;

public class SwitchWifiActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.notch_fit_view)
    View mNotFitView;
    @BindView(R.id.sel_wifi_list)
    ListView mWifiList;

    private List<JSONObject> mWifiDatas = new ArrayList<>();
    private SelectWifiAdapter mSelectWifidapter;
    /**
     * The request code passed to startActivityForResult, so the launching activity gets 1 back in
     * its result callback for this screen.
     */
    private final static int REQUEST_CODE = 1;

    public static void skipActivity(Activity activity, String wifis, String selectedWifi) {
        // With a null activity the call does nothing.
        if (activity != null) {
            Intent intent = new Intent(activity, SwitchWifiActivity.class);
            intent.putExtra("list_wifi", wifis);
            intent.putExtra("select_wifi", selectedWifi);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    protected void initialize() {
        Title title = new Title(this);
        title.setTitle("选择wifi", view -> finish());
        //获取intent参数
        String wifis = StringUtils.parseString(getIntent().getStringExtra("list_wifi"), "");
        String selectedWifi = StringUtils.parseString(getIntent().getStringExtra("select_wifi"), "");

        JSONArray wifiArray = JSON.parseArray(wifis);
        // The list is cleared before it is refilled, so running initialize again does not
        // duplicate entries; an empty string leaves the list empty.
        mWifiDatas.clear();
        // parseArray returns null for an empty string
        if (wifiArray != null) {
            for (int i = 0; i < wifiArray.size(); i++) {
                mWifiDatas.add(wifiArray.getJSONObject(i));
            }
        }
        mSelectWifidapter = new SelectWifiAdapter(this, mWifiDatas, R.layout.select_room_item);
        // Hands the selected Wi-Fi string to the adapter through setSelectedZoneId before the list
        // is attached.
        mSelectWifidapter.setSelectedZoneId(selectedWifi);
        mWifiList.setAdapter(mSelectWifidapter);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected View getNotchFitView() {
        return mNotFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_switch_wifi;
    }
}
