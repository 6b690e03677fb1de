/*
 * Edits which of two states, open (attrValue "1") or close ("0"), a device's first attribute
 * should take in a scene. The device JSON arrives as a string under "data"; initialize parses it,
 * shows the device name and presets two checkboxes from the stored attrValue. The open and close
 * rows act as a pair: a tap on one checks its box and clears the other. Save builds the result in
 * handleSelectedDatas, hands it to SceneAddDeviceActivity and closes; back closes without saving.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.doordetect;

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

public class DoorDetectActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.execute_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.execute_device_name)
    TextView mDeviceName;
    @BindView(R.id.execute_save_btn)
    TextView mSaveBtn;

    @BindView(R.id.execute_open_btn)
    RelativeLayout mOpenBtn;
    @BindView(R.id.execute_open_checkbox)
    CheckBox mOpenCb;
    @BindView(R.id.execute_close_btn)

    RelativeLayout mCloseBtn;
    @BindView(R.id.execute_close_checkbox)
    CheckBox mCloseCb;

    private JSONObject mData;

    /**
     * As in the switch screen, only obj is sent, as its JSON string under the "data" extra.
     */
    public static void skipActivity(Context context, JSONObject obj, List<JSONObject> devices) {
        if (context != null) {
            Intent intent = new Intent(context, DoorDetectActivity.class);
            intent.putExtra("data", JSON.toJSONString(obj));
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exec_door_detect;
    }

    @Override
    protected void initialize() {
        String obj = getIntent().getStringExtra("data");
        // Parsing happens only for a non-empty extra; the lines below need mData set, with a
        // "devId" and an "attrs" array whose first object holds "attrValue".
        if (!TextUtils.isEmpty(obj)) {
            mData = JSON.parseObject(obj);
        }
        String name = SceneDeviceHelper.findNameFromDevId(mData.getString("devId"));
        mDeviceName.setText(name);

        // Both boxes are preset: open is checked when the first attr's attrValue is "1", close otherwise.
        if (mData.getJSONArray("attrs").getJSONObject(0).getString("attrValue").equals("1")) {
            mOpenCb.setChecked(true);
            mCloseCb.setChecked(false);
        } else {
            mOpenCb.setChecked(false);
            mCloseCb.setChecked(true);
        }

        // Listeners are set after the presets, and setChecked in the code here does not go through
        // onClick.
        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == mSaveBtn) {
            // Save is the only path that hands a result on; the open and close rows only change
            // the checkboxes.
            SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, handleSelectedDatas());
            finish();
        } else if (v == mOpenBtn) {
            mOpenCb.setChecked(true);
            mCloseCb.setChecked(false);
        } else if (v == mCloseBtn) {
            mOpenCb.setChecked(false);
            mCloseCb.setChecked(true);
        }
    }

    /**
     * The result maps one id to a single target object, not an array, e.g. with id "D1" and open
     * checked: {"D1": {"attrs": [{"attrValue": "1", "attrId": "1"}], "devId": "D1", "subdevId":
     * "D1", "endpoint": "1", "devType": "03", "svcId": "7", "type": "2", "factoryId": "1"}}.
     */
    private JSONObject handleSelectedDatas() {
        if (mData == null){ return null;}
        // Reads "subDevId" with a capital D, falling back to "subdevId" and then "devId". The same id
        // fills devId, subdevId and the map key.
        String devId = mData.getString("subDevId");
        if (devId == null) {
            devId = mData.getString("subdevId");
        }
        if (devId == null) {
            devId = mData.getString("devId");
        }

        JSONObject dataObj = new JSONObject();
        JSONObject targetObj = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject objTem = new JSONObject();
        // Reads the open checkbox only: checked gives "1", anything else gives "0".
        objTem.put("attrValue", "" + ((mOpenCb.isChecked()) ? 1 : 0));
        objTem.put("attrId", "1");
        array.add(objTem);
        targetObj.put("attrs", array);
        targetObj.put("devId", devId);
        targetObj.put("subdevId", devId);
        targetObj.put("endpoint", "1");
        targetObj.put("devType", "03");
        targetObj.put("svcId", "7");
        // type is the string "2" here, and every fixed value in this target is a string.
        targetObj.put("type", "2");
        targetObj.put("factoryId", "1");
        dataObj.put(devId, targetObj);
        return dataObj;
    }
}
