/*
 * First step of choosing air-conditioning units for a scene action. The caller passes the device's
 * JSON data and the actions already added to the scene as JSON strings in the Intent. initialize
 * parses them, sets up a checkable list adapter and requests the device's units. When a response
 * arrives, the units are copied into the list the adapter shows, and the units that match
 * already-added actions are given to the adapter as pre-checked. Next passes the original data and
 * the checked units to AirStep1Activity.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.air;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.ui.activity.scene.SceneDeviceHelper;
import com.zenvanor.ssy.ui.adapter.AirUnitCheckAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirStep0Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.scene_action_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.scene_action_name_tv)
    TextView mDeviceNameTv;
    @BindView(R.id.scene_action_next_btn)
    TextView mNextBtn;
    @BindView(R.id.scene_action_all_btn)
    RelativeLayout mCheckAllBtn;
    @BindView(R.id.scene_action_all_cb)
    CheckBox mCheckAllCb;
    @BindView(R.id.scene_action_subdevice_list)
    ListView mAirUnitList;

    private JSONObject mData;//原始数据
    private String devId;
    /**
     * Actions already added to the scene. This stays null when the extra is missing or empty, so
     * every filter method checks it before iterating.
     */
    private List<JSONObject> mHasAddedDatas;
    AirUnitCheckAdapter mAirUnitCheckAdapter = null;
    /**
     * This is the same list instance given to the adapter, so it is always refilled with clear and
     * addAll rather than reassigned; a new list would leave the adapter showing the old one.
     */
    List<JSONObject> mAirUnitDatas = new ArrayList<>();
    /**
     * Raw unit objects from the latest response; filterAirData matches added actions against this
     * list.
     */
    private List<JSONObject> mUnitDatas = new ArrayList<>();
    /**
     * Endpoints queried in getWuLianAirData; its size is the number of replies that must arrive
     * before the list is refreshed.
     */
    private List<Integer> mEndpointlist = new ArrayList<>();//点信息
    private List<String> mSvcIdlist = new ArrayList<>();
    private List<JSONObject> mAirConditioningDatas = new ArrayList<>();
    private String mDevId;

    /**
     * 跳转
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> hadAddedDatas) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AirStep0Activity.class);
        intent.putExtra("data", JSON.toJSONString(data));
        intent.putExtra("has_added_datas", JSON.toJSONString(hadAddedDatas));
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exec_air_step0;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        String dataStr = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(dataStr)) {
            mData = JSON.parseObject(dataStr);
        }

        if (mData != null) {
            devId = mData.getString("subdevId");
        }

        String hasAddedDatas = getIntent().getStringExtra("has_added_datas");
        if (!TextUtils.isEmpty(hasAddedDatas)) {
            mHasAddedDatas = JSON.parseArray(hasAddedDatas, JSONObject.class);
        }
        // devId is still null here when the data extra was absent.
        mDeviceNameTv.setText(SceneDeviceHelper.findNameFromDevId(devId));
        mBackBtn.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mCheckAllBtn.setOnClickListener(this);

        mAirUnitCheckAdapter = new AirUnitCheckAdapter(this, mAirUnitDatas, R.layout.item_scene_unit_check_list);
        // Keeps the check-all box and the Next button in step with the adapter: with 3 units and 3
        // checked, check-all turns on; with 0 checked and check-all off, Next is disabled.
        mAirUnitCheckAdapter.setCheckCountChangedListener(checkCount -> {
            mCheckAllCb.setChecked(checkCount == mAirUnitDatas.size());
            mNextBtn.setEnabled(checkCount > 0 || mCheckAllCb.isChecked());
        });
        mAirUnitList.setAdapter(mAirUnitCheckAdapter);

        // Without device data there is nothing to query, so the list stays empty and no loading
        // dialog is shown.
        if (mData == null) {
            return;
        }
        mData.getString("iotId");

        // Every callback path of the request dismisses this dialog.
        showLoading("请稍候");
        obtainAirUnitDatas();
    }

    /**
     * 获取空调单元列表数据
     */
    private void obtainAirUnitDatas() {
        Map<String, Object> params = new HashMap<>();//请求参数
        params.put("subIotId", devId);
        params.put("iotId", getIOTId());
        HttpApi.post(this, "https://iot.smarthome.example/api/threeDevice/list", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject result = JSON.parseObject(response.body());
                if (result != null) {
                    int code = result.getIntValue("code");
                    if (code == 200) {
                        mUnitDatas.clear();
                        JSONArray mdata = result.getJSONArray("data");
                        for (int i = 0; i < mdata.size(); i++) {
                            mUnitDatas.add(mdata.getJSONObject(i));
                        }
                        // This must run after mUnitDatas has been refilled, because it matches
                        // against that list.
                        JSONArray array = filterAirData();
                        List<JSONObject> list = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            list.add(array.getJSONObject(i));
                        }
                        mAirUnitDatas.clear();
                        // All units are shown; the checked ones are the same object instances,
                        // taken from mUnitDatas by filterAirData.
                        mAirUnitDatas.addAll(mUnitDatas);
                        mAirUnitCheckAdapter.setmCheckedDatas(list);
                        mAirUnitCheckAdapter.notifyDataSetChanged();
                        return;
                    }
                    String message = result.getString("message");
                    showCenterToast(message == null ? "数据获取失败" : message);
                } else {
                    showCenterToast("数据获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Returns the units whose endpoint equals the endpoint of an added action with devType "Op".
     * It returns an empty array rather than null when either list is empty. Example: Op actions
     * with endpoints "1" and "3" against units 1, 2 and 3 give units 1 and 3. A unit matched by
     * two actions appears twice.
     */
    private JSONArray filterAirData() {
        if (mHasAddedDatas == null || mHasAddedDatas.isEmpty()) {
            return new JSONArray();
        }
        if (mUnitDatas == null || mUnitDatas.size() == 0) {
            return new JSONArray();
        }
        JSONArray jsonArray = new JSONArray();
        for (JSONObject hasAddedData : mHasAddedDatas) {
            for (int i = 0; i < mUnitDatas.size(); i++) {
                // Actions that are not "Op" are skipped, and this test is repeated for each unit.
                if (hasAddedData == null || !hasAddedData.containsKey("devType") || !hasAddedData.getString("devType").equals("Op")) {
                    continue;
                }
                if (hasAddedData.getString("endpoint").equals(mUnitDatas.get(i).getString("endpoint"))) {
                    jsonArray.add(mUnitDatas.get(i));
                }
            }
        }
        return jsonArray;
    }

    /**
     * 获取中弘空调单元列表数据
     *
     * @param devId：设备id
     */
    private void obtainZhongHongAirUnitDatas(String devId) {
        MqttApp.getInstance().getAirManager().queryUnit(devId, (code, datas) -> {
            if (datas == null || datas.isEmpty()) {
                dismissLoading();
                showCenterToast("数据获取失败");
                return;
            }

            // The HTTP request is sent only after MQTT returned at least one unit; each branch
            // after this dismisses the loading dialog.
            Map<String, Object> params = new HashMap<>();//请求参数
            params.put("iotId", devId);
            HttpApi.post(this, "https://iot.smarthome.example/api/subDevice/subDeviceList", params, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dismissLoading();
                    JSONObject result = JSON.parseObject(response.body());
                    JSONArray subDeviceList = null;
                    if (result != null) {
                        subDeviceList = result.getJSONArray("data");
                    }

                    if (subDeviceList == null || subDeviceList.isEmpty()) {
                        showCenterToast("数据获取失败");
                        return;
                    }

                    List<JSONObject> list = new ArrayList<>();
                    JSONArray array = filterHasAddedDatas();
                    for (int i = 0; i < array.size(); i++) {
                        list.add(array.getJSONObject(i));
                    }
                    for (JSONObject data : list) {
                        // Sets the name on the added-action object itself, so the entries of
                        // mHasAddedDatas are changed in place.
                        data.put("name", getAirUnitName(data, subDeviceList));
                    }
                    mAirUnitDatas.clear();
                    mAirUnitDatas.addAll(datas);
                    mAirUnitCheckAdapter.setmCheckedDatas(list);
                    mAirUnitCheckAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Response<String> response) {
                    dismissLoading();
                    showCenterToast("数据获取失败");
                }
            });
        });
    }

    /**
     * 获取物连网空调信息
     */
    private void getWuLianAirData() {
        mDevId = mData.getString("devId");//设备id
        JSONObject obj = mData.getJSONObject("services");
        if (obj != null && obj.entrySet().size() > 0) {
            List<Map.Entry<String, Object>> list = new ArrayList<>(obj.entrySet());
            for (int i = 0; i < list.size(); i++) {
                // The cast assumes each service value is a string.
                if (((String) list.get(i).getValue()).equals("3")) {//空调
                    mEndpointlist.add(Integer.parseInt(list.get(i).getKey()));
                    mSvcIdlist.add((String) list.get(i).getValue());
                    Map<String, Object> params = new HashMap<>();
                    params.put("endpoint", Integer.parseInt(list.get(i).getKey()));
                    params.put("featureId", "8");
                    params.put("attrId", "1");
                    MqttApp.getInstance().getDeviceManager().featQueryFeature(getIOTId(), mDevId, params, (code, data) -> {
                        if (data != null && data.size() > 0) {
                            mUnitDatas.add(data.get(0));
                            // refresh only once every endpoint has answered
                            if (mUnitDatas.size() == mEndpointlist.size()) {
                                JSONArray array = filterHasAddedWulianAirDatas();
                                List<JSONObject> list1 = new ArrayList<>();
                                for (int j = 0; j < array.size(); j++) {
                                    list1.add(array.getJSONObject(j));
                                }
                                mAirUnitDatas.clear();
                                mAirUnitDatas.addAll(mUnitDatas);
                                mAirUnitCheckAdapter.setmCheckedDatas(list1);
                                mAirUnitCheckAdapter.notifyDataSetChanged();
                            }
                        }
                        // Runs on every reply, whether or not it carried data.
                        dismissLoading();
                    });
                }
            }
        }
    }

    /**
     * Returns the added actions themselves that have devType "Op", or null when no actions were
     * passed in.
     */
    private JSONArray filterHasAddedWulianAirDatas() {
        if (mHasAddedDatas == null || mHasAddedDatas.isEmpty()) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (JSONObject hasAddedData : mHasAddedDatas) {
            if (hasAddedData != null && hasAddedData.containsKey("devType") && hasAddedData.getString("devType").equals("Op")) {
                jsonArray.add(hasAddedData);
            }
        }
        return jsonArray;
    }

    /**
     * Scans airInfo for the first entry whose subIotId equals the unit's uuid and returns its
     * deviceName; when nothing matches, the initial empty name is returned.
     */
    final String getAirUnitName(JSONObject unit, JSONArray airInfo) {
        String name = "";
        for (int j = 0; j < airInfo.size(); j++) {
            JSONObject airInfoEntity = airInfo.getJSONObject(j);
            String subIotId = airInfoEntity.getString("subIotId");
            if (unit.getString("uuid").equals(subIotId)) {
                name = airInfoEntity.getString("deviceName");
                break;
            }
        }
        return name;
    }

    /**
     * Returns the added actions with factoryType "2", or null when no actions were passed in.
     */
    final JSONArray filterHasAddedDatas() {
        if (mHasAddedDatas == null || mHasAddedDatas.isEmpty()) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();

        for (JSONObject hasAddedData : mHasAddedDatas) {
            if (hasAddedData != null && hasAddedData.containsKey("factoryType") && hasAddedData.getString("factoryType").equals("2")) {
                jsonArray.add(hasAddedData);
            }
        }
        return jsonArray;
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == mNextBtn) {
            // Next does nothing but warn while no units are loaded; otherwise it forwards the
            // adapter's checked units.
            if (mAirUnitDatas.size() == 0) {
                showBottomToast("此动作暂无设备可选");
                return;
            }
            AirStep1Activity.skipActivity(this, mData, mAirUnitCheckAdapter.getCheckedDatas());
        } else if (v == mCheckAllBtn) {
            // Flips the box first, then tells the adapter to check or uncheck every unit to match
            // the new state.
            mCheckAllCb.setChecked(!mCheckAllCb.isChecked());
            mAirUnitCheckAdapter.switchCheckMode(mCheckAllCb.isChecked());
        }
    }
}
