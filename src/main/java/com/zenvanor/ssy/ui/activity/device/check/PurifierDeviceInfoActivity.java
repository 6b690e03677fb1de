/*
 * Shows a purifier's serial number and the codes of its pp, us, ro and ac filters. The caller
 * serializes the device record into an intent extra; initialize parses it, looks up the device's
 * attribute JSON in DeviceStateCache by subIotId, and fills the text views from it. If the cache
 * has no entry, the views keep whatever the layout gives them.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.Title;

public class PurifierDeviceInfoActivity extends BaseActivity {

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_pp)
    TextView tv_pp;
    @BindView(R.id.tv_us)
    TextView tv_us;
    @BindView(R.id.tv_ro)
    TextView tv_ro;
    @BindView(R.id.tv_ac)
    TextView tv_ac;

    /**
     * The JSONObject is turned into a string because the extra carries text; initialize parses it
     * back. A null activity is ignored.
     */
    public static void skip(Activity activity, JSONObject data) {
        if (activity == null) return;
        Intent intent = new Intent(activity, PurifierDeviceInfoActivity.class);
        intent.putExtra("data", JSON.toJSONString(data));
        activity.startActivity(intent);
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_purifier_device_info;
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("设备信息", view -> finish());

        // The "data" extra must be present and hold a JSON object with a subIotId, since it is
        // used for the lookup below.
        JSONObject device = JSON.parseObject(getIntent().getStringExtra("data"));
        // The cache map is keyed by subIotId; the entry holds "sn" and a "filterInfos" array.
        JSONObject info = DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(device.getString("subIotId"));
        if (info != null) {
            tv_sn.setText(info.getString("sn"));
            JSONArray array = info.getJSONArray("filterInfos");
            // Each filter entry is matched by name; names other than the four known ones are
            // skipped, and if a name repeats, the last entry's code is shown.
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                // Names are lower-cased first, so "PP" and "pp" both match.
                String name = object.getString("name").toLowerCase();
                if (name.equals("pp")) {
                    tv_pp.setText(object.getString("filterCode"));
                } else if (name.equals("us")) {
                    tv_us.setText(object.getString("filterCode"));
                } else if (name.equals("ro")) {
                    tv_ro.setText(object.getString("filterCode"));
                } else if (name.equals("ac")) {
                    tv_ac.setText(object.getString("filterCode"));
                }
            }
        }
    }
}
