/*
 * Shows a scene action editor for a combustible gas detector. The launcher serializes one device
 * JSON into the intent, and initialize parses it back, shows the device name and checks one of two
 * mutually exclusive boxes from the stored attribute. Tapping either row flips the pair. Saving
 * turns the checked box into a device map, hands it to SceneAddDeviceActivity and then closes the
 * screen. mData is filled once in initialize and read again on save.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.gasdetect;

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

/**
 * 可燃气体探测器
 */
public class GasDetectActivity extends BaseActivity implements View.OnClickListener {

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
     * Parsed device JSON from the "data" extra; it stays null when the extra is missing or empty,
     * and handleSelectedDatas then returns null.
     */
    private JSONObject mData;


    /**
     * Serializes the device to a JSON string under the "data" key, which initialize parses back; a
     * null context starts nothing.
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> unitDatas) {
        if (context != null) {
            Intent intent = new Intent(context, GasDetectActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exec_gas_detect;
    }


    @Override
    protected void initialize() {
        String dataStr = getIntent().getStringExtra("data");

        if (!TextUtils.isEmpty(dataStr)) {
            mData = JSON.parseObject(dataStr);
        }

        // The header name is looked up by "devId", while the saved result is keyed by "subDevId",
        // so both keys are read from the same device object.
        String deviceName = SceneDeviceHelper.findNameFromDevId(mData.getString("devId"));

        mDeviceName.setText(deviceName);

        // 拿到属性值
        JSONArray attrs = mData.getJSONArray("attrs");
        // Only the first attribute is read. An "attrValue" of "1" checks the uncork box, and any
        // other value checks the normal box.
        JSONObject attrObject = attrs.getJSONObject(0);

        String attrValue = attrObject.getString("attrValue");

        boolean isUncork = attrValue.equals("1");


        // The two boxes are always set as a pair, so exactly one starts checked.
        if (isUncork) {
            mUncorkCb.setChecked(true);
            mNormalCb.setChecked(false);
        } else {
            mUncorkCb.setChecked(false);
            mNormalCb.setChecked(true);
        }

        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mNormalBtn.setOnClickListener(this);
        mUncorkBtn.setOnClickListener(this);

    }


    /**
     * Row taps set both boxes so that one stays checked; save builds the selection and passes it
     * on before finish, so the result reaches SceneAddDeviceActivity before this screen closes.
     */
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
     * Builds { subDevId: { attrs: [ { attrId, attrValue } ], devId, subdevId, ... } }, using
     * subDevId as the map key and as both device ids. Example: with subDevId "A1" and the uncork
     * box checked, "A1" maps to a device whose single attr has attrValue "1"; with it unchecked
     * the value is "0".
     */
    private JSONObject handleSelectedDatas() {

        if (mData == null) return null;

        String subdevId = mData.getString("subDevId");

        JSONObject result = new JSONObject();

        JSONObject dev = new JSONObject();

        JSONArray attrs = new JSONArray();

        JSONObject obj = new JSONObject();
        obj.put("attrValue", (mUncorkCb.isChecked() ? 1 : 0) + "");
        obj.put("attrId", "1");
        attrs.add(obj);

        dev.put("attrs", attrs);

        dev.put("devId", subdevId);
        dev.put("subdevId", subdevId);
        // Endpoint, device type, service, type and factory ids are fixed strings here rather than
        // values copied from mData.
        dev.put("endpoint", "1");
        dev.put("devType", "09");
        dev.put("svcId", "15");
        dev.put("type", "2");
        dev.put("factoryId", "1");

        result.put(subdevId, dev);

        return result;
    }
 private JSONObject getTriggerData() {
     JSONObject result = new JSONObject();
        boolean isuncork = mUncorkCb.isChecked();

        int checked = 0;
        if (isuncork) {
            checked = 1;
        } else {
            checked = 0;
        }
        result.put("endpoint", 1);
        result.put("devId",  mData.getString("subDevId"));

        JSONArray attrs = new JSONArray();
        JSONObject obj = new JSONObject();
        obj.put("svcId", "15");
        obj.put("attrValue", checked + "");
        obj.put("attrId", "1");
        attrs.add(obj);

        result.put("attr", attrs);

        return result;
    }


}
