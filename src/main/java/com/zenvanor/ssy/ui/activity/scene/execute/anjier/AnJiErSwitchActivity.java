/*
 * Lets the user choose an on or off action for one device in a scene and passes that action
 * straight back to the scene editor. skipActivity serialises the device JSON into the "data"
 * extra. initialize parses it, resolves the device id and endpoint name, and shows the device's
 * display name. Tapping the open or close row builds a one-device action map through
 * handleSelectedDatas and getCmdsData and hands it to SceneAddDeviceActivity; the screen then
 * finishes.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.anjier;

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

/**
 * 安吉尔开关操作界面
 */
public class AnJiErSwitchActivity extends BaseActivity implements View.OnClickListener {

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

    /**
     * Parsed "data" extra. It stays null when the extra is missing or empty, and in that case
     * handleSelectedDatas builds nothing and returns null.
     */
    private JSONObject mData;

    private int mMinutes = 0, mSeconds = 15;
    /**
     * Resolved from the "devId" and "iotId" keys. It is used for the title lookup, and
     * handleSelectedDatas resolves the same key pair again.
     */
    private String devId;
    private String endpointName;

    /**
     * Serialises the device object to a JSON string under "data" so initialize can parse it back.
     * A null context starts nothing.
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> unitDatas) {
        if (context != null) {
            Intent intent = new Intent(context, AnJiErSwitchActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    /**
     * The extras are parsed before the title lookup so devId is already set. Without the extra,
     * devId stays null and the name lookup receives null.
     */
    @Override
    protected void initialize() {
        Intent intent = getIntent();
        String s = intent.getStringExtra("data");
        if (!TextUtils.isEmpty(s)) {
            mData = JSON.parseObject(s);

            devId = StringUtils.parseString(mData.getString("devId"), mData.getString("iotId"));
            endpointName = StringUtils.parseString(mData.getString("endpointName"), mData.getString("deviceName"));

        }


        mBackBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);

        mDeviceName.setText(SceneDeviceHelper.findNameFromDevId(devId));

    }


    /**
     * Open sends command value 1 and close sends 0. Each of the three views ends in finish(), so
     * the screen closes after a single choice.
     */
    @Override
    public void onClick(View v) {
        JSONObject jsonObject = new JSONObject();
        if (v == mBackBtn) {
            finish();
        } else if (v == mOpenBtn) {
            jsonObject = handleSelectedDatas(1);
        } else if (v == mCloseBtn) {
            jsonObject = handleSelectedDatas(0);
        }

        finish();
    }

    /**
     * @param oo 1开0关
     */
    private JSONObject handleSelectedDatas(int oo) {
        if (mData == null) {
            return null;
        }

        JSONObject netExcuteArgs = new JSONObject();

        JSONArray devices = new JSONArray();
        String subdevId = StringUtils.parseString(mData.getString("devId"), mData.getString("iotId"));
        JSONObject subdevInfo = null;

        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put("sceneDeviceType", 2);
        deviceInfo.put("cmds", getCmdsData(oo));
        // subdevInfo is the same object as deviceInfo, so the puts below add to the entry that
        // already holds sceneDeviceType and cmds.
        subdevInfo = deviceInfo;
        // devId and subdevId both take the same resolved id.
        subdevInfo.put("devId", subdevId);
        subdevInfo.put("subdevId", subdevId);
        subdevInfo.put("endpoint", "1");
        subdevInfo.put("devType", "Acw");
        subdevInfo.put("svcId", "Acw");
        subdevInfo.put("type", 0);
        subdevInfo.put("delayTime", 0);
        subdevInfo.put("endpointName", endpointName);
        subdevInfo.put("factoryId", "5");
        devices.add(subdevInfo);

        netExcuteArgs.put(subdevId, devices);

        SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, netExcuteArgs);
        return netExcuteArgs;
    }

    /**
     * Returns a single command with cmdId "1" whose value is the flag as a string; for example, oo
     * 0 gives [{"cmdId":"1","cmdValue":"0"}].
     */
    private JSONArray getCmdsData(int oo) {
        JSONArray cmds = new JSONArray();
        JSONObject cmd = new JSONObject();
        cmd.put("cmdId", "1");
        cmd.put("cmdValue", oo + "");
        cmds.add(cmd);
        return cmds;
    }

    /**
     * Every id bound above must exist in this layout, or binding fails when the screen opens.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exec_dinswitch;
    }
}
