/*
 * Lists the kinds of sub-device that can be added under a parent device identified by iotId, and
 * routes a tapped kind to the matching add flow. initialize reads the iotId extra, sets the title,
 * and wires an adapter to the shared mDeviceDatas list. It then fetches the types over HTTP, and
 * the success callback fills that same list and notifies the adapter. A tap chooses QR code
 * scanning, a read-only web page or the web add flow according to the item's productKey.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.home.QrCodeScanActivity;
import com.zenvanor.ssy.ui.adapter.SceneDeviceListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SubDeviceAddActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.scene_action_device_list)
    ListView mDeviceList;
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    private SceneDeviceListAdapter mDeviceAdapter = null;
    private List<JSONObject> mDeviceDatas = new ArrayList<>();

    private String iotId;
    private List<String> targetType = new ArrayList<>();
    private final static int SCENE_REQUEST_CODE = 2;

    /**
     * Does nothing on a null context; otherwise it starts the activity with iotId as the only
     * extra, which initialize reads back.
     */
    public static void skipActivity(Context context, final String iotId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SubDeviceAddActivity.class);
        intent.putExtra("iotId", iotId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sub_device_list;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        iotId  = getIntent().getStringExtra("iotId");
        new Title(this).setTitle("添加子设备", v -> SubDeviceAddActivity.this.finish());

        mDeviceAdapter = new SceneDeviceListAdapter(this, mDeviceDatas, R.layout.item_scene_device_list);
        mDeviceList.setAdapter(mDeviceAdapter);
        mDeviceList.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject itemAtPosition = (JSONObject) parent.getItemAtPosition(position);
            String productKey = itemAtPosition.getString("productKey");
            String deviceName = itemAtPosition.getString("deviceName");
            itemAtPosition.put("type", productKey);

            // Gm and Acw go to the QR scanner, and Mi opens a fixed web page titled with
            // deviceName. Any other productKey, including a missing one, goes to the web add flow
            // with url, roomId -1 and the parent iotId added to the item.
            if ("Gm".equals(productKey) || "Acw".equals(productKey)) {
                QrCodeScanActivity.skipActivity(this, 3, -1,productKey);
            } else if ("Mi".equals(productKey)) {
                ReadOnlyWebActivity.skipActivity(this, deviceName, "https://iot.vendor.example/iot/stereo");
            } else {
                itemAtPosition.put("url", DeviceUtils.getAddDeviceWebUrl(productKey));
                itemAtPosition.put("roomId", -1);
                itemAtPosition.put("iotId", iotId);
                AddDeviceWebActivity.skipActivity(this,itemAtPosition);
            }
        });
        // Called after the adapter is set, since the success callback calls notifyDataSetChanged
        // on it.
        obtainSceneDevices();
    }

    private void obtainSceneDevices() {
        // Clearing first makes a repeated fetch replace the entries rather than append to them.
        mDeviceDatas.clear();
        HttpApi.get(this, "https://iot.vendor.example/api/subDevice/type/"+iotId, new RequestCallback() {
            public void onSuccess(Response<String> response) {
                SubDeviceAddActivity.this.dismissLoading();
                JSONObject resultObj = JSON.parseObject(response.body());
                // A body that does not parse to an object returns without a toast. Any code other
                // than 200 shows the same network-unavailable toast as onError.
                if (resultObj == null) return;
                int code = resultObj.getIntValue("code");
                if (code != 200) {
                    String msg = resultObj.getString("message");
                    SubDeviceAddActivity.this.showCenterToast("当前网络不可用，请检查你的网络设置");
                    return;
                }
                JSONArray devicesArray = resultObj.getJSONArray("data");
                for (int index = 0; index < devicesArray.size(); index++) {
                    JSONObject itemObj = devicesArray.getJSONObject(index);
                    // Each entry gets a type key copied from productKey before it joins the list
                    // the adapter reads.
                    itemObj.put("type", itemObj.getString("productKey"));
                    mDeviceDatas.add(itemObj);
                }
                mDeviceAdapter.notifyDataSetChanged();
            }

            public void onError(Response<String> response) {
                SubDeviceAddActivity.this.dismissLoading();
                SubDeviceAddActivity.this.showCenterToast("当前网络不可用，请检查你的网络设置");
            }
        });
    }
}
