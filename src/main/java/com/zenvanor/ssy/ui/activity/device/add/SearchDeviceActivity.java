/*
 * Provides a device search screen for one factory. Entering through skipActivity passes the
 * factoryId extra. Each keyboard search action posts the query and replaces the grid with the
 * returned "data" objects. Tapping a result adds a per-product URL to that object and opens the
 * web add flow with it.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.adapter.DeviceSearchGridAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.XEditText;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchDeviceActivity extends BaseActivity {
    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.search_device_back_btn)
    ImageView search_device_back_btn;
    @BindView(R.id.search_device_edit)
    XEditText search_device_edit;
    @BindView(R.id.search_result_grid)
    GridView search_result_grid;

    private String mFactoryId;
    private List<JSONObject> mResultDatas = new ArrayList<>();
    private DeviceSearchGridAdapter mResultAdapter;

    /**
     * A null context starts nothing.
     */
    public static void skipActivity(Context context, String factoryId) {
        if (context != null) {
            Intent intent = new Intent(context, SearchDeviceActivity.class);
            intent.putExtra("factoryId", factoryId);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_device;
    }

    @Override
    protected void initialize() {
        // The factory id comes from the extra set by skipActivity, and it is null if the activity
        // was started another way.
        search_device_back_btn.setOnClickListener(v -> finish());
        //获取工厂factoryId
        mFactoryId = getIntent().getStringExtra("factoryId");

        search_device_edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchDevice(search_device_edit.getTextEx());
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
        mResultAdapter = new DeviceSearchGridAdapter(this, mResultDatas, R.layout.item_device_search);
        search_result_grid.setAdapter(mResultAdapter);
        search_result_grid.setOnItemClickListener((parent, view, position, id) -> {
            // The item is the same JSONObject held in mResultDatas, so the url added here stays on
            // that list entry.
            com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) parent.getItemAtPosition(position);
            String productKey = jsonObject.getString("productKey");
            jsonObject.put("url", DeviceUtils.getAddDeviceWebUrl(productKey));
            AddDeviceWebActivity.skipActivity(this, jsonObject);
        });

    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    /**
     * Sends the query text, the factory id and type 0. Each successful reply replaces the previous
     * results.
     */
    private void searchDevice(String deviceName) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceName", deviceName);
        params.put("factoryId", mFactoryId);
        params.put("type", 0);
        HttpApi.post(SearchDeviceActivity.this, "https://iot.app-vendor.example/api/user/device/deviceList", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The list is cleared before parsing, so one search's results are never appended
                // to another's.
                mResultDatas.clear();
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response.body());
                if (jsonObject != null) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray != null) {
                        // A reply without a "data" array leaves the grid empty.
                        mResultDatas.addAll(jsonArray.toJavaList(com.alibaba.fastjson.JSONObject.class));
                    }
                    mResultAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

}
