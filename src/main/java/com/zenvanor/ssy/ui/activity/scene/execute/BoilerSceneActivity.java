/*
 * Lets the user pick what a scene does to a boiler device: turn it on, turn it off, switch to
 * smart mode, or set a manual target temperature. The resulting device entry goes to
 * SceneAddDeviceActivity.handleDeviceSelectedSkipActivity. initialize reads ids, name, devType and
 * any stored cmds from the "data" extra and fills the temperature wheel. Each button, or a wheel
 * selection, calls handleSelectedDatas, which wraps the parsed ids, fixed service fields and the
 * commands from getCmdsData into a JSON map keyed by devId. The manual path relies on the wheel
 * listener setting targetTemp just before it builds commands.
 */
package com.zenvanor.ssy.ui.activity.scene.execute;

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
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BoilerSceneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.execute_back_btn)
    ImageView mBackBtn;

    @BindView(R.id.execute_device_name)
    TextView mDeviceName;

    @BindView(R.id.execute_open_btn)
    RelativeLayout mOpenBtn;    // 开启

    @BindView(R.id.execute_close_btn)
    RelativeLayout mCloseBtn;   // 关闭

    @BindView(R.id.scene_hand_btn)
    RelativeLayout scene_hand_btn;  // 手动调节
    @BindView(R.id.scene_smart_btn)
    RelativeLayout scene_smart_btn; //智能控温

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    /**
     * Parsed extra; it stays null when the extra is empty, and then handleSelectedDatas builds
     * nothing.
     */
    private JSONObject mData;

    // 手动调节弹框
    private SlideFromBottomWheelPicker mPopupWendu;

    private String subIotId;
    private String targetTemp;
    /**
     * Wheel position shown when the manual picker opens, taken from a stored cmdId "2" value or
     * the 18°C item; wheel selections do not change it.
     */
    private int popupIndex;
    private String endpointName;

    private int mMinutes = 0;
    private int mSeconds = 15;

    private JSONArray cmds;
    private String devType;

    /**
     * Action codes for handleSelectedDatas and getCmdsData; they only choose a branch, and the
     * command values written are separate string literals.
     */
    private int SWITCH_ON = 1;
    private int SWITCH_OFF = 0;
    private int SWITCH_HAND = 3;
    private int SWITCH_AUTO = 2;

    /**
     * Temperature labels shared by the wheel and its listener, which maps a position back to its
     * text.
     */
    private ArrayList<String> temps;

    public static void skipActivity(Context context, JSONObject jsonObject, List<JSONObject> customDatas) {
        if (context != null) {
            Intent intent = new Intent(context, BoilerSceneActivity.class);
            intent.putExtra("data", JSON.toJSONString(jsonObject));
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exec_boiler;
    }

    @Override
    protected void initialize() {
        // 解析上级页面数据
        String extra = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(extra)) {
            mData = JSON.parseObject(extra);
            // 当前选中设备id
            subIotId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));
            endpointName = StringUtils.parseString(mData.getString("endpointName"), mData.getString("deviceName"));
            devType = StringUtils.parseString(mData.getString("devType"), mData.getString("type"));
            cmds = mData.getJSONArray("cmds");
        }

        mBackBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        scene_smart_btn.setOnClickListener(this);
        scene_hand_btn.setOnClickListener(this);

        // 设置设备名称
        mDeviceName.setText(SceneDeviceHelper.findNameFromDevId(subIotId));

        temps = new ArrayList<>();
        // Only "Lyb" devices get choices: 61 labels from 5°C to 35°C in 0.5 steps. For other types
        // the list stays empty, so the indexOf lookups below return -1.
        if ("Lyb".equals(devType)) {
            for (int i = 0; i <= 60; i++) {
                // Trims ".0" so whole degrees match stored values, e.g. i = 26 gives 18.0, then
                // "18°C", and i = 1 gives "5.5°C".
                temps.add(((5.0 + 0.5 * i) + "").replace(".0", "") + "°C");
            }
        }

        // Default is position 26 for "Lyb"; it is kept when no stored temperature matches.
        popupIndex = temps.indexOf("18°C");
        if (cmds != null) {
            for (int u = 0; u < cmds.size(); u++) {
                String cmdId = cmds.getJSONObject(u).getString("cmdId");
                String cmdValue = cmds.getJSONObject(u).getString("cmdValue");
                // cmdId "2" holds the stored target temperature. Its value must match the list
                // text exactly, otherwise the 18°C default stays.
                if (cmdId.equals("2")) {
                    int storedIndex = temps.indexOf(cmdValue + "°C");
                    if (storedIndex >= 0) {
                        popupIndex = storedIndex;
                    }
                }
            }
        } else {
            popupIndex = temps.indexOf("18°C");
        }

        mPopupWendu = new SlideFromBottomWheelPicker(this);
        mPopupWendu.setWheelData(temps);
        // The position set here is replaced by popupIndex each time onClick opens the picker.
        mPopupWendu.setSelectedItemPosition(1);
        mPopupWendu.setOnWheelItemSelectedListener((position, name) -> {
            // Takes the label at the chosen position minus its unit, e.g. "18.5°C" becomes "18.5",
            // before building the manual commands.
            targetTemp = temps.get(position).replace("°C", "");
            handleSelectedDatas(SWITCH_HAND);
        });
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == scene_hand_btn) {
            // Restores the stored or default position before every show, so reopening ignores the
            // last pick.
            mPopupWendu.setSelectedItemPosition(popupIndex);
            mPopupWendu.showPopupWindow();
        } else if (v == mOpenBtn) {
            handleSelectedDatas(SWITCH_ON);
        } else if (v == scene_smart_btn) {
            handleSelectedDatas(SWITCH_AUTO);
        } else if (v == mCloseBtn) {
            handleSelectedDatas(SWITCH_OFF);
        }
    }

    /**
     * Builds {devId: [device]} and hands it to SceneAddDeviceActivity; returns that map, or null
     * when mData is null. The local subIotId is read again from mData and shadows the field.
     */
    private JSONObject handleSelectedDatas(int switchType) {
        JSONObject result = null;
        if (mData != null) {
            result = new JSONObject();

            JSONArray deviceArr = new JSONArray();

            String devId = StringUtils.parseString(mData.getString("devId"), mData.getString("iotId"));
            String subIotId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));

            JSONObject dev = new JSONObject();
            dev.put("sceneDeviceType", 2);
            dev.put("cmds", getCmdsData(switchType));
            dev.put("devId", devId);
            dev.put("subdevId", subIotId);
            dev.put("endpoint", "1");
            dev.put("devType", devType);
            dev.put("svcId", "Lyb".equals(devType) ? "304" : "35");
            dev.put("factoryId", "6");
            dev.put("type", 0);
            dev.put("delayTime", 0);
            dev.put("endpointName", endpointName);
            deviceArr.add(dev);
            result.put(devId, deviceArr);

            SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, result);
        }
        return result;
    }

    /**
     * Maps an action code to commands: off gives cmdId "1" = "0", on gives "1" = "1", auto adds
     * "4" = "2", and manual adds "4" = "0" for "Lyb" only, then "2" = targetTemp. Any other code
     * yields an empty array.
     */
    private JSONArray getCmdsData(int switchType) {
        JSONArray arr = new JSONArray();

        JSONObject item = new JSONObject();
        JSONObject item1 = new JSONObject();
        JSONObject item2 = new JSONObject();
        JSONObject item3 = new JSONObject();

        if (switchType == SWITCH_OFF) {
            item1.put("cmdId", "1");
            item1.put("cmdValue", "0");
            arr.add(item1);
        } else if (switchType == SWITCH_ON) {
            item1.put("cmdId", "1");
            item1.put("cmdValue", "1");
            arr.add(item1);
        } else if (switchType == SWITCH_AUTO) {
            item1.put("cmdId", "1");
            item1.put("cmdValue", "1");
            arr.add(item1);
            //模式选择
            item3.put("cmdId", "4");
            item3.put("cmdValue", "2");
            arr.add(item3);
        } else if (switchType == SWITCH_HAND) {
            item1.put("cmdId", "1");
            item1.put("cmdValue", "1");
            arr.add(item1);
            //模式选择
            item2.put("cmdId", "4");
            item2.put("cmdValue", "0");
            // For non-"Lyb" devices, manual mode sends only cmdId "1" and cmdId "2", without the
            // mode command.
            if ("Lyb".equals(devType)) arr.add(item2);
            //温度
            item.put("cmdId", "2");
            item.put("cmdValue", targetTemp);
            arr.add(item);
        }
        return arr;
    }

}
