/*
 * Shows the devices that can still be added as scene actions and sends the user's pick to a setup
 * screen for that device type. initialize reads the caller mode, select mode, scene type and
 * already-added entries from the intent, and fills targetType with the device type codes allowed
 * for the scene type. obtainSceneDevices then runs the device cache through filterShownDevices
 * into the adapter's list. The static FROM_MODE is written here and read by
 * handleDeviceSelectedSkipActivity. It decides which create or detail scene screen receives a
 * selection, whether that selection comes from a device screen, the notify row or a scene picked
 * through SceneListActivity.
 */
package com.zenvanor.ssy.ui.activity.scene.execute;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.ui.activity.scene.create.SceneCreateAutoActivity;
import com.zenvanor.ssy.ui.activity.scene.create.SceneCreateHandActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneDetailAutoActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneDetailHandActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneDetailRecmdAutoActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneDetailRecmdHandActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.air.AirStep1Activity;
import com.zenvanor.ssy.ui.activity.scene.execute.anjier.AnJiErSwitchActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.curtain.CurtainActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.din.DinSwitchActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.guomai.GuoMaiSceneActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.ljk.LJKAirFwActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.ljk.LJKXFSceneActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.temperaturevalve.TemperatureValveActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.way1.OneSwitchActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.way2.TwoSwitchStep0Activity;
import com.zenvanor.ssy.ui.activity.scene.execute.way3.ThreeSwitchStep0Activity;
import com.zenvanor.ssy.ui.adapter.SceneDeviceListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.MMKVUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景内，添加设备入口，选取设备,显示当前所拥有的设备列表
 */
public class SceneAddDeviceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 场景入口类型，表示是从创建界面跳入的，还是从详情界面跳入的
     */
    public static int FROM_MODE = 8;

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.scene_action_tip_text)
    TextView mActionTipText;
    @BindView(R.id.scene_action_device_list)
    ListView mDeviceList;
    @BindView(R.id.ll_scene_notify)
    LinearLayout ll_scene_notify;
    @BindView(R.id.ll_scene_action)
    LinearLayout ll_scene_action;
    @BindView(R.id.ll_scene_set_device)
    LinearLayout ll_scene_set_device;

    /**
     * Writes the shared static; initialize overwrites it from the "from_mode" extra, so whichever
     * runs last decides the routing.
     */
    public static void setFromMode(int fromMode) {
        FROM_MODE = fromMode;
    }

    /**
     * Matched in onActivityResult to recognise the scene picked in SceneListActivity.
     */
    private static final int SCENE_REQUEST_CODE = 2;

    /**
     * Uses select mode 0, the only mode for which filterShownDevices returns any device.
     */
    public static void skipActivity(Context context, int fromFlag, List<JSONObject> hasAddedDatas) {
        skipActivity(context,fromFlag,0,hasAddedDatas);
    }
    /**
     * Also sends the scene type; without it, initialize reads 0 and offers every supported type.
     */
    public static void skipActivity(Context context, int fromFlag, List<JSONObject> hasAddedDatas,int sceneType) {
        skipActivity(context,fromFlag,0,hasAddedDatas,sceneType);
    }

    /**
     * The added entries travel as one JSON string and are parsed back in initialize.
     */
    public static void skipActivity(Context context, int fromFlag, int mode, List<JSONObject> hasAddedDatas) {
        if (context != null) {
            Intent intent = new Intent(context, SceneAddDeviceActivity.class);
            intent.putExtra("from_mode", fromFlag);
            intent.putExtra("select_mode", mode);
            intent.putExtra("has_added_datas", JSON.toJSONString(hasAddedDatas));
            context.startActivity(intent);
        }
    }
    public static void skipActivity(Context context, int fromFlag, int mode, List<JSONObject> hasAddedDatas,int sceneType) {
        if (context != null) {
            Intent intent = new Intent(context, SceneAddDeviceActivity.class);
            intent.putExtra("from_mode", fromFlag);
            intent.putExtra("select_mode", mode);
            intent.putExtra("mSceneType", sceneType);
            intent.putExtra("has_added_datas", JSON.toJSONString(hasAddedDatas));
            context.startActivity(intent);
        }
    }

    /**
     * 跳入不同的 返回场景
     */
    public static void handleDeviceSelectedSkipActivity(Context context, JSONObject selectedDatas) {
        // Modes 0 to 8 each open one screen. For the auto screens, modes 2, 4 and 7 pass true and
        // modes 3, 5 and 8 pass false. Any value outside 0 to 8 opens nothing. Because FROM_MODE
        // is static, device screens such as DimmerLightActivity can call this without carrying the
        // mode themselves.
        if (FROM_MODE == 0) {
            SceneCreateHandActivity.skipActivity(context, selectedDatas);
        } else if (FROM_MODE == 1) {
            SceneDetailHandActivity.skipActivity(context, selectedDatas);
        } else if (FROM_MODE == 2) {
            SceneCreateAutoActivity.skipActivityCb(context, selectedDatas, true);
        } else if (FROM_MODE == 3) {
            SceneCreateAutoActivity.skipActivityCb(context, selectedDatas, false);
        } else if (FROM_MODE == 4) {
            SceneDetailAutoActivity.skipActivityCb(context, selectedDatas, true);
        } else if (FROM_MODE == 5) {
            SceneDetailAutoActivity.skipActivityCb(context, selectedDatas, false);
        } else if (FROM_MODE == 6) {
            SceneDetailRecmdHandActivity.skipActivity(context, selectedDatas);
        } else if (FROM_MODE == 7) {
            SceneDetailRecmdAutoActivity.skipActivityCb(context, selectedDatas, true);
        } else if (FROM_MODE == 8) {
            SceneDetailRecmdAutoActivity.skipActivityCb(context, selectedDatas, false);
        }
    }

    private SceneDeviceListAdapter mDeviceAdapter = null;
    /**
     * The same list instance is cleared and refilled so that the adapter, which holds it, sees the
     * changes.
     */
    private List<JSONObject> mDeviceDatas = new ArrayList<>();//剩余可选设备列表
    /**
     * Stays null when the "has_added_datas" extra is empty.
     */
    private List<JSONObject> mHasAddedDatas;

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    //0代表全部智能设备,其他值按设备类型筛选
    private int mSceneType;
    private int mSelectMode;
    private boolean isContentShowing = false;

    @Override
    protected void initialize() {
        // The intent default of 0 replaces whatever value the static held before.
        FROM_MODE = getIntent().getIntExtra("from_mode", 0);
        mSelectMode = getIntent().getIntExtra("select_mode", 0);
        mSceneType = getIntent().getIntExtra("mSceneType", 0);
        String hasAddedDatas = getIntent().getStringExtra("has_added_datas");

        if (!TextUtils.isEmpty(hasAddedDatas)) {
            mHasAddedDatas = JSON.parseArray(hasAddedDatas, JSONObject.class);
        }
        // The scene-action row appears only for modes 3 and 5, and only when MMKV holds a
        // non-empty "hand_scene_data".
        if ((FROM_MODE == 3 || FROM_MODE == 5) && !TextUtils.isEmpty(MMKVUtils.getMMkv().decodeString("hand_scene_data", ""))){
            ll_scene_action.setVisibility(View.VISIBLE);
        }

        // Scene types come in pairs: 1/2 allow "Rt", 3/4 the five codes below, and 5/6 the four
        // after that. Any other non-zero value leaves targetType empty, so no device is listed.
        if (mSceneType != 0)
        {
            if (mSceneType == 1 || mSceneType == 2){
                targetType.add("Rt");
            }
            if (mSceneType == 3 || mSceneType == 4){
                targetType.add("Ap");
                targetType.add("Th");
                targetType.add("Lth");
                targetType.add("Lhs");
                targetType.add("Lwh");
            }
            if (mSceneType == 5 || mSceneType == 6){
                targetType.add("Co");
                targetType.add("Lco");
                targetType.add("Zco");
                targetType.add("Op");
            }
        }else {
            //筛选服务的设备型号
            targetType.add("Acw");//安吉尔开关
            targetType.add("Rt");//东恒壁挂炉
            targetType.add("Ai");//窗户电机
            targetType.add("Gm");//过迈回水器

            targetType.add("Th"); //地暖温控器
            //新风
            targetType.add("Ap"); //新风面板
            targetType.add("Op");//新风风机
            targetType.add("Co");//气流器
            targetType.add("Bc");//canbus 新风透传

            targetType.add("Lyb");//玻键锅炉
            targetType.add("Lth");//玻键地暖温控器
            targetType.add("Lvs");//玻键接单火 valve single
            targetType.add("Lfa");//玻键接双火 valve
            targetType.add("Lfc");//玻键接fancoil
            targetType.add("Lhs");//玻键有线地暖温控器
            targetType.add("Lwh");//玻键无线地暖温控器

            targetType.add("Lct");
            targetType.add("Lyk");
            targetType.add("Lyg");
            targetType.add("Lyt");
            targetType.add("Lco");

            targetType.add("Zco");

            targetType.add("Kn");
            targetType.add("80");//窗帘
            targetType.add("Am");
            targetType.add("An");
            targetType.add("Ao");
        }
        new Title(this).setTitle("设置动作",
                (View v) -> finish());

        ll_scene_notify.setOnClickListener(this);
        ll_scene_action.setOnClickListener(this);

        // The adapter shares mDeviceDatas and also receives the added entries.
        mDeviceAdapter = new SceneDeviceListAdapter(this, mDeviceDatas, R.layout.item_scene_device_list);
        mDeviceAdapter.setHasAddedDatas(mHasAddedDatas);
        mDeviceList.setAdapter(mDeviceAdapter);
        // Routes by the device's "type"; several codes share one screen, and unknown codes do
        // nothing. Each screen receives mHasAddedDatas, which DimmerLightActivity, for example,
        // searches for the saved cmds.
        mDeviceList.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject data = (JSONObject) parent.getItemAtPosition(position);
            switch (data.getString("type")) {
                case "Acw":
                    AnJiErSwitchActivity.skipActivity(this, data, mHasAddedDatas);
                    break;
                case "Ai":
                    DinSwitchActivity.skipActivity(this, data, mHasAddedDatas);
                    break;
                case "Bc":// canbus 新风透传，跳入 壁挂炉
                case "Lyb":// 玻键锅炉
                    BoilerSceneActivity.skipActivity(this, data, mHasAddedDatas);
                    break;
                case "Gm":// 过迈回水器

                    GuoMaiSceneActivity.skipActivity(this, data, mHasAddedDatas);
                    break;

                case "Rt":// 东恒壁挂炉
                case "Th": // 地暖温控器
                case "Ap": // 新风控制板
                case "Lth": // 玻键地暖温控器
                case "Lhs": // 玻键有线地暖温控器
                case "Lwh": // 玻键无线地暖温控器
                    TemperatureValveActivity.skipActivity(this, data, mHasAddedDatas);
                    break;
                case "Lvs":// 玻键接单火
                case "Lfc":// 玻键接fancoil
                case "Lfa":// 玻键接双火
                    LJKXFSceneActivity.skipActivity(this, data, mHasAddedDatas);
                    break;
                case "Lct":
                case "Lyk":
                case "Lyg":
                case "Lyt":
                    LJKAirFwActivity.skipActivity(this, data, mHasAddedDatas);
                    break;
                case "Kn":
                    DimmerLightActivity.skipActivity(this, data, mHasAddedDatas);
                    break;
                case "80":// 窗帘
                    CurtainActivity.skipActivity(this, data, mHasAddedDatas);
                    break;

                case "Op": // 新风风机
                case "Co": // 新风气流器
                case "Lco":
                case "Zco":
                    AirStep1Activity.skipActivity(this, data, mHasAddedDatas);
                    break;
                case "Am":
                    OneSwitchActivity.skipActivity(this, data, mHasAddedDatas);
                    break;
                case "An":
                    TwoSwitchStep0Activity.skipActivity(this, data, mHasAddedDatas);
                    break;
                case "Ao":
                    ThreeSwitchStep0Activity.skipActivity(this, data, mHasAddedDatas);
                    break;
                default:
                    break;
            }
        });
        // Must run after targetType is filled and the adapter is attached, because filtering reads
        // targetType and the refresh goes through the adapter.
        obtainSceneDevices();
    }

    // 获取场景的设备列表
    private void obtainSceneDevices() {
        // Devices come from DeviceStateCache.getInstance().getDevListCache().
        List<JSONObject> datas = DeviceStateCache.getInstance().getDevListCache();

        mDeviceDatas.clear();
        List<JSONObject> allDevice = filterShownDevices(datas);
        mDeviceDatas.addAll(allDevice);
        Log.e("obtainSceneDevices", "obtainSceneDevices: "+mDeviceDatas.toString() );

        // With nothing left to offer, the device section is hidden; otherwise the adapter is told
        // to redraw.
        if (mDeviceDatas.size() == 0) {
            ll_scene_set_device.setVisibility(View.GONE);
        } else {
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

        /**
         * Allowed type codes; the list starts empty and is filled once in initialize before
         * filtering.
         */
        private List<String>targetType=new ArrayList<>();

    // 过滤可用设备
    private List<JSONObject> filterShownDevices(List<JSONObject> deviceDatas) {
        // Builds two lookups: added subdevIds, and subdevId joined with endpoint (for example "s1"
        // and "2" give "s12") for types added per endpoint.
        List<String> hasAddedIds = new ArrayList<>();

        List<String> hasAddedIdWorlds = new ArrayList<>();
        List<JSONObject> devices = new ArrayList<>();
        for (int i = 0; i < mHasAddedDatas.size(); i++) {
            JSONObject data = mHasAddedDatas.get(i);
            String subdevId = data.getString("subdevId");
            String endpoint = data.getString("endpoint");
            hasAddedIds.add(subdevId);
            hasAddedIdWorlds.add(subdevId + endpoint);
        }
        // Any select mode other than 0 returns an empty list.
        if (mSelectMode == 0) {
            for (JSONObject data : deviceDatas) {
                // A missing type becomes "-1", which is not in targetType, so that device is
                // skipped.
                String type = StringUtils.parseEmptyString(data.getString("type"), "-1");
                String subdevId = StringUtils.parseEmptyString(data.getString("subIotId"), "");
                String endpoint = StringUtils.parseEmptyString(data.getString("endpoint"), "");
                if (targetType.contains(type)){
                    // These air types are excluded per endpoint rather than per device, and are
                    // listed only when the entry has an svcId.
                    if ("Op".equals(type) || "Co".equals(type) || "Zco".equals(type) || "Lco".equals(type))
                    {
                        if (!hasAddedIdWorlds.contains(subdevId + endpoint)) {
                            if (data.getString("svcId")!=null)
                                devices.add(data);
                        }
                    }else {
                        // "An" and "Ao" are listed even when already added; only an equal object
                        // already in the result is skipped.
                        if ("An".equals(type)||"Ao".equals(type)) {
                                if  (!devices.contains(data))
                            devices.add(data);
                        } else {
                            // All other types are hidden once any entry with the same subdevId has
                            // been added.
                            if (!hasAddedIds.contains(subdevId))
                            {
                                devices.add(data);
                            }
                        }
                    }

                }
            }
        }
        return devices;
    }

    @Override
    public void onClick(View v) {
        // Builds {"sceneDeviceType_notify":[{"sceneDeviceType":3}]} and routes it like a device
        // selection.
        if (v == ll_scene_notify) {
            JSONObject selectedDatas = new JSONObject();
            JSONArray userArray = new JSONArray();
            JSONObject userObject = new JSONObject();
            userObject.put("sceneDeviceType", 3);
            userArray.add(userObject);
            selectedDatas.put("sceneDeviceType_notify", userArray);
            handleDeviceSelectedSkipActivity(this, selectedDatas);
        }
        if (v == ll_scene_action) {
            // Opens the scene picker; its result returns through onActivityResult with
            // SCENE_REQUEST_CODE.
            SceneListActivity.skipActivity(this,SCENE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for this request code with data present. It wraps the returned
        // "scene_data" JSON under "sceneDeviceType_Scene" before routing.
        if (resultCode==RESULT_OK && requestCode==SCENE_REQUEST_CODE && data!=null){
            JSONObject sceneData = JSON.parseObject(data.getStringExtra("scene_data"));
            JSONObject selectedDatas = new JSONObject();
            JSONArray userArray = new JSONArray();
            userArray.add(sceneData);
            selectedDatas.put("sceneDeviceType_Scene", userArray);
            handleDeviceSelectedSkipActivity(this, selectedDatas);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_device_list;
    }


}
