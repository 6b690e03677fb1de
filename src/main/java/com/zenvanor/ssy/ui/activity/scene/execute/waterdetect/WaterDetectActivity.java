/*
 * Lets the user choose between a "normal" and an "uncork" state for a device of type "06",
 * expressed as attribute value 0 or 1, and returns it to the scene editor. skipActivity passes the
 * device and the already added scene entries as JSON extras. initialize shows the device name,
 * wires the rows, then restores an earlier choice from those entries. Save builds a one-device map
 * keyed by subIotId and hands it to SceneAddDeviceActivity before finishing.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.waterdetect;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.scene.SceneDeviceHelper;
import com.zenvanor.ssy.ui.activity.scene.execute.SceneAddDeviceActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;

import java.util.List;

public class WaterDetectActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.execute_back_btn)
    ImageView mBackBtn;

    @BindView(R.id.execute_device_name)
    TextView mDeviceName;

    @BindView(R.id.execute_save_btn)
    TextView mSaveBtn;

    @BindView(R.id.execute_normal_btn)
    RelativeLayout mNormalBtn;

    @BindView(R.id.execute_normal_checkbox)
    CheckBox mNormalCb;

    @BindView(R.id.execute_uncork_btn)
    RelativeLayout mUncorkBtn;

    @BindView(R.id.execute_uncork_checkbox)
    CheckBox mUncorkCb;

    /**
     * Device object parsed from the "data" extra; stays null when the extra is absent or empty.
     */
    private JSONObject mData;
    /**
     * Entries already in the scene; null when the "has_added_datas" extra is absent or empty,
     * which filterHasAddedDatas treats as nothing to restore.
     */
    private List<JSONObject> mHasAddedDatas;
    /**
     * Looked up once in initialize and reused as endpointName in the saved data.
     */
    private String deviceName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exec_water_detect;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        String hasAddedDatas = getIntent().getStringExtra("has_added_datas");
        if (!TextUtils.isEmpty(hasAddedDatas)) {
            mHasAddedDatas = JSON.parseArray(hasAddedDatas, JSONObject.class);
        }

        deviceName = SceneDeviceHelper.findNameFromDevId(mData.getString("subIotId"));
        mDeviceName.setText(deviceName);

        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mNormalBtn.setOnClickListener(this);
        mUncorkBtn.setOnClickListener(this);

        // Runs after the views are wired because it enables mSaveBtn and sets the uncork check
        // box.
        filterHasAddedDatas();

    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == mSaveBtn) {
            SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, handleSelectedDatas());
            finish();
        } else if (v == mNormalBtn) {
            mNormalCb.setChecked(true);
            mUncorkCb.setChecked(false);
        } else if (v == mUncorkBtn) {
            mNormalCb.setChecked(false);
            mUncorkCb.setChecked(true);
        }
    }

    /**
     * Does nothing when context is null; both arguments are serialized under "data" and
     * "has_added_datas", the keys initialize reads.
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> has_added_datas) {
        if (context != null) {
            Intent intent = new Intent(context, WaterDetectActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("has_added_datas", JSON.toJSONString(has_added_datas));
            context.startActivity(intent);
        }
    }


    /**
     * 筛选出已经被添加到场景的可执行设备
     */
    private void filterHasAddedDatas() {
        if (mHasAddedDatas == null || mHasAddedDatas.isEmpty()) return;
        for (JSONObject object : mHasAddedDatas) {
            String devType = object.getString("devType");
            if (devType.equals("06")) {
                mSaveBtn.setEnabled(true);
                mSaveBtn.setTextColor(getResources().getColor(R.color.common));
                JSONArray attrs = object.getJSONArray("attrs");
                for (int i = 0; i < attrs.size(); i++) {
                    JSONObject itemObj = attrs.getJSONObject(i);
                    String attrValue = itemObj.getString("attrValue");
                    if (attrValue.equals("1")) {
                        mUncorkCb.setChecked(true);
                    } else {
                        mUncorkCb.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * 界面传回的数据
     */
    private JSONObject handleSelectedDatas() {
        if (mData == null) return null;
        String subIotId = mData.getString("subIotId");
        String iotId = mData.getString("iotId");
        JSONObject jsonObject = new JSONObject();
        JSONObject sceneDevInstance = new JSONObject();
        JSONArray attrs = new JSONArray();
        JSONArray deviceArrs = new JSONArray();
        JSONObject itemAttrObj = new JSONObject();

        // Defaults to 0, and uncork is tested last, so it yields 1 even if both boxes are checked;
        // neither checked gives 0.
        int normalCanUncork = 0;
        if (mNormalCb.isChecked()) {
            normalCanUncork = 0;
        }
        if (mUncorkCb.isChecked()) {
            normalCanUncork = 1;
        }

        // Stored as a string, e.g. uncork checked gives {"attrValue":"1","attrId":"1"}.
        itemAttrObj.put("attrValue", "" + normalCanUncork);
        itemAttrObj.put("attrId", "1");
        attrs.add(itemAttrObj);
        sceneDevInstance.put("attrs", attrs);
        sceneDevInstance.put("devId", iotId);
        sceneDevInstance.put("subdevId", subIotId);
        sceneDevInstance.put("endpointName", deviceName);
        sceneDevInstance.put("endpoint", "1");
        sceneDevInstance.put("devType", "06");
        sceneDevInstance.put("svcId", "8");
        sceneDevInstance.put("type", "2");
        sceneDevInstance.put("factoryId", "2");
        deviceArrs.add(sceneDevInstance);
        // Keyed by subIotId, the same id used for the name lookup in initialize.
        jsonObject.put(subIotId, deviceArrs);
        return jsonObject;
    }

    /**
     * Same 0/1 choice as handleSelectedDatas but shaped as {endpoint, devId, attr}, with svcId
     * inside the attribute and devId read from the "subDevId" key.
     */
    private JSONObject getTriggerData() {
        JSONObject data = new JSONObject();

        int normalCanUncork = 0;
        if (mNormalCb.isChecked()) {
            normalCanUncork = 0;
        }
        if (mUncorkCb.isChecked()) {
            normalCanUncork = 1;
        }
        data.put("endpoint", 1);
        data.put("devId", mData.getString("subDevId"));
        JSONArray attr = new JSONArray();
        JSONObject attrData = new JSONObject();
        attrData.put("svcId", "8");
        attrData.put("attrValue", "" + normalCanUncork);
        attrData.put("attrId", "1");
        attr.add(attrData);
        data.put("attr", attr);
        return data;
    }

}
