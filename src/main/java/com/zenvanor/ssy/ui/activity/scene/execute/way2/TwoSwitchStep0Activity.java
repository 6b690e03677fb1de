/*
 * First step of setting up a scene action for a switch device with several units. It loads the
 * device's units from the server, lists them with checkboxes, and pre-checks units that are
 * already in the scene. initialize parses the intent extras, sets up the adapter and starts the
 * request. On success, mUnitDatas is refilled with units named "开关1", "开关2" and so on, and
 * filterAirData picks out the ones already added. The adapter's count callback keeps the
 * select-all box and the Next button in step with the checked units. Next passes the device, the
 * added entries and the checked units on to TwoSwitchStep1Activity.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.way2;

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
import com.zenvanor.ssy.ui.activity.scene.SceneDeviceHelper;
import com.zenvanor.ssy.ui.adapter.SwitchUnitCheckAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.StringUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 控制方式二，执行分类选择第一步
 */
public class TwoSwitchStep0Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.scene_exec_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.scene_exec_name)
    TextView mDeviceNameTv;
    @BindView(R.id.scene_exec_next_btn)
    TextView mNextBtn;
    @BindView(R.id.scene_exec_all_btn)
    RelativeLayout mCheckAllBtn;
    @BindView(R.id.scene_exec_all_checkbox)
    CheckBox mCheckAllCb;
    @BindView(R.id.scene_exec_unit_list)
    ListView mUnitList;

    /**
     * Gets the mUnitDatas list object itself. onSuccess refills that same list in place and then
     * calls notifyDataSetChanged.
     */
    private SwitchUnitCheckAdapter mUnitCheckAdapter;

    private JSONObject mData;
    private String subDevId;
    private String devId;
    private List<JSONObject> mUnitDatas = new ArrayList<>();
    private List<JSONObject> mAllUnitDatas = new ArrayList<>();
    private List<JSONObject> mHasAddedDatas;

    public static void skipActivity(Context context, JSONObject data, List<JSONObject> hasAddedDatas) {
        if (context == null) { return; }
        Intent intent = new Intent(context, TwoSwitchStep0Activity.class);
        intent.putExtra("data", JSON.toJSONString(data));
        intent.putExtra("has_added_datas", JSON.toJSONString(hasAddedDatas));
        context.startActivity(intent);
    }

    @Override
    protected View getNotchFitView() { return mNotchFitView; }

    @Override
    protected void initialize() {
        String jsonData = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(jsonData)) { mData = JSON.parseObject(jsonData); }
        String hasAddedJson = getIntent().getStringExtra("has_added_datas");
        if (!TextUtils.isEmpty(hasAddedJson)) { mHasAddedDatas = JSON.parseArray(hasAddedJson, JSONObject.class); }

        subDevId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));
        devId = StringUtils.parseString(mData.getString("devId"), mData.getString("iotId"));
        mDeviceNameTv.setText(SceneDeviceHelper.findNameFromDevId(subDevId));

        mBackBtn.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mCheckAllBtn.setOnClickListener(this);

        mUnitCheckAdapter = new SwitchUnitCheckAdapter(this, mUnitDatas, R.layout.item_scene_unit_check_list);
        // Select-all is checked only when every unit is checked, and Next is enabled only while at
        // least one unit is checked. For example, 2 of 3 units checked leaves select-all off and
        // Next on.
        mUnitCheckAdapter.setCheckCountChangedListener(counts -> {
            mCheckAllCb.setChecked(counts == mUnitDatas.size());
            mNextBtn.setEnabled(counts > 0);
        });
        mUnitList.setAdapter(mUnitCheckAdapter);
        // The loading dialog is dismissed in both onSuccess and onError.
        showLoading("请稍候");
        obtainSwitchUnitDatas();
    }

    /**
     * @function 获取网关下 指定设备的开关数据
     */
    private void obtainSwitchUnitDatas() {
        Map<String, Object> params = new HashMap<>();
        params.put("subIotId", subDevId); // 子设备IOtId String
        params.put("iotId", devId);//设备IOtId String
        HttpApi.post(this, "https://iot.vendor.example/api/threeDevice/list", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject result = JSON.parseObject(response.body());
                // Only code 200 counts as success. Any other code, or a body that does not parse,
                // shows the server's message, or "数据获取失败" when there is none.
                if (result != null && result.getIntValue("code") == 200) {
                    // Clearing first stops a repeated load from adding the units twice.
                    mUnitDatas.clear();
                    JSONArray array = result.getJSONArray("data");
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject tempObj = array.getJSONObject(i);
                        // Labels are numbered from 1, so index 0 becomes "开关1".
                        tempObj.put("deviceName", "开关" + (i + 1));
                        mUnitDatas.add(tempObj);
                    }
                    // Copies the JSONArray into a List, the form the adapter's setmCheckedDatas
                    // takes.
                    JSONArray filteredArray = filterAirData();
                    List<JSONObject> list = new ArrayList<>();
                    for (int i = 0; i < filteredArray.size(); i++) {
                        list.add(filteredArray.getJSONObject(i));
                    }

                    // Select-all starts checked only when the count of added units equals the
                    // count of all units, for example 3 of 3.
                    if (mUnitDatas.size() == list.size()) {
                        mCheckAllCb.setChecked(true);
                    }
                    mNextBtn.setEnabled(list.size() > 0);
                    mUnitCheckAdapter.setmCheckedDatas(list);
                    mUnitCheckAdapter.notifyDataSetChanged();
                } else {
                    String message = result == null ? null : result.getString("message");
                    showCenterToast(message == null ? "数据获取失败" : message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * @function 根据已添加的子设备列表，筛选出已添加的开关单元
     */
    private JSONArray filterAirData() {
        // Returns an empty array when nothing has been added yet or no units were loaded.
        if (mHasAddedDatas == null || mHasAddedDatas.isEmpty()) { return new JSONArray(); }
        if (mUnitDatas == null || mUnitDatas.size() == 0) { return new JSONArray(); }

        JSONArray array = new JSONArray();
        // Checks every added entry against every unit, so the result follows the order of the
        // added entries. Null entries and entries without devType are skipped.
        for (JSONObject object : mHasAddedDatas) {
            for (int i = 0; i < mUnitDatas.size(); i++) {
                if (object != null && object.containsKey("devType")) {
                    String devType = object.getString("devType");
                    // A unit counts as added when an "An" entry has the same sub-device and the
                    // same endpoint as that unit.
                    if (devType.equals("An")
                            && TextUtils.equals(subDevId, StringUtils.parseString(object.getString("subdevId"), object.getString("subIotId")))
                            && object.getString("endpoint").equals(mUnitDatas.get(i).getString("endpoint"))) {
                        array.add(mUnitDatas.get(i));
                    }
                }
            }
        }
        return array;
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == mNextBtn) {
            // Passes the adapter's current checked units, which may include ones the user changed
            // after the pre-check.
            TwoSwitchStep1Activity.skipActivity(this, mData, mHasAddedDatas, mUnitCheckAdapter.getCheckedDatas());
        } else if (v == mCheckAllBtn) {
            // Flips the select-all box first; the adapter then checks all units or none, depending
            // on the new state.
            mCheckAllCb.setChecked(!mCheckAllCb.isChecked());
            mUnitCheckAdapter.switchCheckMode(mCheckAllCb.isChecked());

        }
    }

    @Override
    protected int getContentViewLayoutID() { return R.layout.activity_exec_twoswitch_step0; }
}
