/*
 * Lets the user choose an open (command 1) or close (command 2) action for a sub-device in a scene
 * and passes it on at once. skipActivity turns the device JSON into a string under the "data"
 * extra. initialize parses that string, resolves the sub-device id and shows its name from
 * SceneDeviceHelper. A tap on open or close builds a one-entry action map in handleSelectedDatas,
 * hands it to SceneAddDeviceActivity, and the screen then closes; back closes it without building
 * anything.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.din;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.zenvanor.ssy.utils.StringUtils;

import java.util.List;

public class DinSwitchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.execute_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.execute_device_name)
    TextView mDeviceName;

    @BindView(R.id.execute_open_btn)
    RelativeLayout mOpenBtn;
    @BindView(R.id.execute_close_btn)
    RelativeLayout mCloseBtn;

    private JSONObject mData;

    private String subIotId;

    private int mMinutes = 0;//幾分鐘
    private int mSeconds = 15;//幾秒

    /**
     * Only obj is sent, as its JSON string under "data", which initialize parses back; with a null
     * context nothing is started.
     */
    public static void skipActivity(Context context, JSONObject obj, List<JSONObject> devices) {
        if (context != null) {
            Intent intent = new Intent(context, DinSwitchActivity.class);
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
        return R.layout.activity_exec_dinswitch;
    }

    @Override
    protected void initialize() {
        String obj = getIntent().getStringExtra("data");
        // With a missing or empty extra, mData and subIotId stay null, and handleSelectedDatas
        // then returns null before sending anything.
        if (!TextUtils.isEmpty(obj)) {
            mData = JSON.parseObject(obj);
            // The sub-device id comes from "subdevId" and "subIotId" through
            // StringUtils.parseString, and the same pair is read again in handleSelectedDatas.
            subIotId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));
        }

        mBackBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);

        mDeviceName.setText(SceneDeviceHelper.findNameFromDevId(subIotId));

    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == mOpenBtn) {
            handleSelectedDatas(1);
        } else if (v == mCloseBtn) {
            handleSelectedDatas(2);
        }

        // Each click ends here, so the screen closes right after an open or close command has been
        // handed on.
        finish();
    }

    /**
     * value becomes the command id, 1 from the open row and 2 from the close row. The result maps
     * the parent id to an array with one target, e.g. {"D1": [{"sceneDeviceType": 2, "cmds":
     * [{"cmdId": "1", "cmdValue": ""}], "devId": "D1", ...}]}.
     */
    private JSONObject handleSelectedDatas(int value) {
        if (mData == null) {
            return null;
        }
        JSONObject dataObj = new JSONObject();
        JSONArray array = new JSONArray();
        // The parent id is both the target's devId and the key of the map passed on.
        String devId = StringUtils.parseString(mData.getString("devId"), mData.getString("iotId"));
        String subDevId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));
        JSONObject targetObj = new JSONObject();
        targetObj.put("sceneDeviceType", 2);
        targetObj.put("cmds", getCmdsData(value));
        targetObj.put("devId", devId);
        targetObj.put("subdevId", subDevId);
        // endpoint, devType, svcId and factoryId are stored as strings, while sceneDeviceType,
        // type and delayTime are numbers, so the JSON keeps those types.
        targetObj.put("endpoint", "1");
        targetObj.put("devType", "Ai");
        targetObj.put("svcId", "30");
        targetObj.put("factoryId", "2");
        targetObj.put("type", 0);
        targetObj.put("delayTime", 0);

        targetObj.put("endpointName", mData.getString("deviceName"));
        array.add(targetObj);
        dataObj.put(devId, array);
        SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, dataObj);
        return dataObj;
    }

    /**
     * Builds a one-element command list; the int is turned into a string, so 2 gives cmdId "2",
     * and cmdValue is always an empty string.
     */
    private JSONArray getCmdsData(int value) {
        JSONArray jsonArray = new JSONArray();
        JSONObject obj = new JSONObject();
        obj.put("cmdId", "" + value);
        obj.put("cmdValue", "");
        jsonArray.add(obj);
        return jsonArray;
    }
}
