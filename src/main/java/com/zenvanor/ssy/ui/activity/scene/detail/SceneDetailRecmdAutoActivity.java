/*
 * Shows one recommended automatic scene, builds its preset conditions and actions from the scene
 * type, lets the user adjust them, and enables it by posting the scene to the server. initialize
 * parses the launch intent and fills the shared condition and action lists. It then binds both
 * list views to adapters over those same lists, so every edit to a list is followed by a
 * notifyDataSetChanged call. Edits sent back through skipActivityCb reach onNewIntent, which
 * merges them into the lists. saveScene serializes both lists; on success it marks the scene as
 * used, broadcasts refresh events and closes the screen after a short delay.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneMineMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneRecmdMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.mine.LocationMapActivity;
import com.zenvanor.ssy.ui.activity.scene.create.SceneCreateChooseConditionTypeActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.SceneAddDeviceActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.SceneListActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.air.AirStep1Activity;
import com.zenvanor.ssy.ui.activity.scene.execute.anjier.AnJiErSwitchActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.din.DinSwitchActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.guomai.GuoMaiSceneActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.ljk.LJKAirFwActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.ljk.LJKXFSceneActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.temperaturevalve.TemperatureValveActivity;
import com.zenvanor.ssy.ui.adapter.SceneDetailListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.lzy.okgo.model.Response;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SceneDetailRecmdAutoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.action_gap_view)
    View mActionGapView;
    @BindView(R.id.action_empty_view)
    TextView mActionEmptyView;
    @BindView(R.id.scene_detail_action_btn)
    LinearLayout mActionAddBtn;
    @BindView(R.id.scene_detail_back_btn)
    ImageView mBackBtn;
    /**
     * Recommended scene as received in the "data" extra; its sceneType, recommendSceneName, id and
     * recommendSceneIcon fields are read from it.
     */
    private JSONObject mData;

    /**
     * Request code passed to SceneListActivity when a scene-type action row is tapped.
     */
    private static final int SCENE_REQUEST_CODE = 2;
    // 情景执行只支持三个动作
    private static final int ACTION_TYPE_SCENE = 1; //情景
    private static final int ACTION_TYPE_DEVICE = 2;//设备动作
    private static final int ACTION_TYPE_NOTIFY = 3;//通知

    //情景推荐各种类型
    private static final int ACTION_TYPE_SCENE_SUN_DOWN = 8;//日落后温馨提示
    private static final int ACTION_TYPE_SCENE_PM = 9;//适宜进门窗户通风
    private static final int ACTION_TYPE_SCENE_TEMPERATURE_HIGH = 10;//回南天
    private static final int ACTION_TYPE_SCENE_TEMPERATURE_LOW = 11;//温馨提示开启空调制热
    private static final int ACTION_TYPE_SCENE_OPEN_AIR = 12;//冬季高温开启空调制冷
    private static final int ACTION_TYPE_SCENE_OPEN_AIR_WET = 13;//冬季湿度开启加湿器
    private static final int ACTION_TYPE_SCENE_OPEN_FW = 14;//冬季低温开启新风
    private static final int ACTION_TYPE_SCENE_OPEN_XF = 15;//冬季pm2.5开启新风温馨提示
    @BindView(R.id.scene_detail_using_btn)
    TextView mDetailUsingBtn;
    @BindView(R.id.scene_detail_action_list)
    AutoHeightSlideListView mActionListView;
    @BindView(R.id.scene_detail_condition_list)
    AutoHeightSlideListView mConditionListView;
    private SceneDetailListAdapter mConditionAdapter;
    /**
     * Condition rows shown by mConditionAdapter. The adapter holds this same list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<JSONObject> mConditionDatas = new ArrayList<>();
    /**
     * Action rows shown by mActionAdapter. The same list is handed to the device editor screens
     * and to the add-device screen, and it is serialized as actionData when saving.
     */
    private List<JSONObject> mActionDatas = new ArrayList<>();
    private SceneDetailListAdapter mActionAdapter;
    private String sceneName;
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }
    /**
     * Opens the detail screen for a recommendation. isUse true means the scene is already enabled:
     * the add button is hidden, swipe-delete is not offered and the enable button is disabled.
     */
    public static void skipActivity(Context context, JSONObject data,boolean isUse) {
        if (context != null) {
            Intent intent = new Intent(context, SceneDetailRecmdAutoActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("isUse",isUse);
            context.startActivity(intent);
        }
    }

    /**
     * Starts this activity with either a single edited condition (isCondition true) or an action
     * payload, so that onNewIntent can merge it into the lists of a running instance.
     */
    public static void skipActivityCb(Context context, JSONObject data,boolean isCondition) {
        if (context != null) {
            Intent intent = new Intent(context, SceneDetailRecmdAutoActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("is_condition", isCondition);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_detail_recmd_auto;
    }

    @Override
    protected void initialize() {
        String data = getIntent().getStringExtra("data");
        isUse = getIntent().getBooleanExtra("isUse", false);
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        // sceneType picks which preset conditions and actions are built below.
        mSceneType = mData.getIntValue("sceneType");
        sceneName = mData.getString("recommendSceneName");
        mSceneId = mData.getIntValue("id");

        mBackBtn.setOnClickListener(this);
        mDetailUsingBtn.setOnClickListener(this);
        mActionAddBtn.setOnClickListener(this);

        if(isUse){
            mActionAddBtn.setVisibility(View.GONE);
        }

        // Builds a scene object shaped like scene data, with actionData and conditionData arrays,
        // so the presets go through the same setActionConditionData path.
        JSONObject sceneData = new JSONObject();
        final JSONObject data1 = new JSONObject();
        final JSONObject data2 = new JSONObject();
        JSONObject data3 = new JSONObject();
        JSONArray actionDatas = new JSONArray();
        JSONArray conditionDataArray = new JSONArray();
        sceneData.put("actionData", actionDatas);
        // Types 8 to 11 are reminder scenes: one outdoor condition plus a single notify action.
        // For example, type 10 yields condition {conditionType 4, conditionValue ">29"} and action
        // {sceneDeviceType 3}.
        if (8 == mSceneType) {
            data1.put("conditionType",PARAMS_SUN);
            data1.put("conditionValue", "0");
            data3.put("sceneDeviceType",ACTION_TYPE_NOTIFY);
            actionDatas.add(data3);
            conditionDataArray.add(data1);
            sceneData.put("actionData", actionDatas);
        }else if (9 == mSceneType) {
            data1.put("conditionType",PARAMS_OUT_PM);
            data1.put("conditionValue", ">100");
            data3.put("sceneDeviceType",ACTION_TYPE_NOTIFY);
            actionDatas.add(data3);
            conditionDataArray.add(data1);
            sceneData.put("actionData", actionDatas);
        }else if(10 ==mSceneType){
            data1.put("conditionType",PARAMS_OUT_TEMP);
            data1.put("conditionValue", ">29");
            data3.put("sceneDeviceType",ACTION_TYPE_NOTIFY);
            actionDatas.add(data3);
            conditionDataArray.add(data1);
            sceneData.put("actionData", actionDatas);
        }else if(11 ==mSceneType){
            data1.put("conditionType",PARAMS_OUT_TEMP);
            data1.put("conditionValue", "<10");
            data3.put("sceneDeviceType",ACTION_TYPE_NOTIFY);
            actionDatas.add(data3);
            conditionDataArray.add(data1);
            sceneData.put("actionData", actionDatas);
        }


        // Types 12 to 15 take their device actions from Presenter.getRecmdSceneData for the type,
        // replacing the empty actionData array put earlier. Type 13 is the only one with two
        // conditions: outdoor temperature above 29 and humidity above 75.
        if (12 == mSceneType) {
            data1.put("conditionType",PARAMS_OUT_TEMP);
            data1.put("conditionValue", ">29");
            data3.put("sceneDeviceType",ACTION_TYPE_DEVICE);
            conditionDataArray.add(data1);
            sceneData.put("actionData", Presenter.getInstance().getRecmdSceneData(mSceneType));

        }else if (13 == mSceneType) {
            data1.put("conditionType",PARAMS_OUT_TEMP);
            data1.put("conditionValue", ">29");
            data2.put("conditionType",PARAMS_OUT_HUMIDITY);
            data2.put("conditionValue", ">75");
            data3.put("sceneDeviceType",ACTION_TYPE_DEVICE);

            conditionDataArray.add(data1);
            conditionDataArray.add(data2);

            sceneData.put("actionData", Presenter.getInstance().getRecmdSceneData(mSceneType));

        }else if(14 ==mSceneType){
            data1.put("conditionType",PARAMS_OUT_TEMP);
            data1.put("conditionValue", "<10");
            data3.put("sceneDeviceType",ACTION_TYPE_DEVICE);
            conditionDataArray.add(data1);
            sceneData.put("actionData", Presenter.getInstance().getRecmdSceneData(mSceneType));

        }else if(15 ==mSceneType){
            data1.put("conditionType",PARAMS_OUT_PM);
            data1.put("conditionValue", ">75");
            data3.put("sceneDeviceType",ACTION_TYPE_DEVICE);
            conditionDataArray.add(data1);
            sceneData.put("actionData", Presenter.getInstance().getRecmdSceneData(mSceneType));

        }
        // Any other scene type leaves both arrays empty, so both lists start blank.
        sceneData.put("conditionData",conditionDataArray);

        // The adapters must exist before setActionConditionData, which notifies the condition
        // adapter; the button state depends on isUse read above.
        initConditionListView();
        initActionListView();
        changeUsingButtonStatus();
        setActionConditionData(sceneData);

        // When the scene is not yet used, tapping an action row opens the device editor for that
        // row's devType. Rows without a devType, such as the preset notify action, do nothing.
        mActionListView.setOnItemClickListener((parent, view, position, id) -> {
            int sceneDeviceType = mActionDatas.get(position).getIntValue("nodeType");
            String devType = mActionDatas.get(position).getString("devType");
            String svcId = mActionDatas.get(position).getString("svcId");
            if (!isUse && !TextUtils.isEmpty(devType)){
                setChooseCondition(devType,mActionDatas.get(position),mActionDatas);
            }
        });
    }

    /**
     * Maps the devType code (passed in as nodeType) to a number, then to the editor screen for
     * that kind of device, handing it the tapped row and the whole action list. For example, "Lco"
     * maps to 1 and opens AirStep1Activity, and "Lyt" maps to 19 and opens LJKAirFwActivity. An
     * unknown code stays -1 and opens nothing.
     */
    private void setChooseCondition(String nodeType,JSONObject datas,List<JSONObject>  mActionDatas){
        int sceneCategory = 8;
        // Sets the from-mode on SceneAddDeviceActivity to 8 before any editor opens; the add
        // button passes the same mode.
        SceneAddDeviceActivity.setFromMode(sceneCategory);
        int devType = -1;
        switch (nodeType){
            case "Co":
            case "Zco":
            case "Lco":
                devType = 1;
                break;
            case "Rt":
                devType = 5;
                break;
            case "Ai":
                devType = 4;
                break;
            case "Op":
                devType = 0;
                break;
            case "Ap":
                devType = 7;
                break;
            case "Th":
                devType =6;
                break;
            case "Lwh":
                devType = 10;
                break;
            case "Lvs":
                devType =13;
                break;
            case "Lth":
                devType = 8;
                break;
            case "Acw":
                devType = 11;
                break;
            case "Gm":
                devType = 12;
                break;
            case "Lhs":
                devType = 9;
                break;
            case "Lfc":
                devType = 14;
                break;
            case "Lct":
                devType = 16;
                break;
            case "Lyt":
                devType = 19;
                break;
            case "Lfa":
                devType = 15;
                break;
            case "Lyk":
                devType = 17;
                break;
            case "Lyg":
                devType = 18;
                break;

            default:
                break;
        }
        // Several numbers share one screen: 5 to 10 all open TemperatureValveActivity, and 13 to
        // 15 all open LJKXFSceneActivity.
        switch (devType) {
            case 5:
            case 6:
            case 7:

            case 8:

            case 9:
            case 10:
                TemperatureValveActivity.skipActivity(this, datas,mActionDatas);
                break;
            case 4:
                DinSwitchActivity.skipActivity(this, datas,mActionDatas);
                break;
            case 0:
            case 1:
            case 2:
            case 3:
                AirStep1Activity.skipActivity(this, datas,mActionDatas);
                break;

            case 11:
                AnJiErSwitchActivity.skipActivity(this,datas,mActionDatas);
                break;

            case 12:
                GuoMaiSceneActivity.skipActivity(this,datas,mActionDatas);
                break;
            case 13:
            case 14:
            case 15:
                LJKXFSceneActivity.skipActivity(this,datas,mActionDatas);
                break;

            case 16:
            case 17:
            case 18:
            case 19:
                LJKAirFwActivity.skipActivity(SceneDetailRecmdAutoActivity.this,datas,mActionDatas);

                break;
                default:
                    break;
            }
        }

    /**
     * Sent as conditionLogic when saving; nothing in this class changes it.
     */
    private int mConditionMode = 2;
    private int mSceneType;
    private String mStartTime;
    private String mEndTime;
    private String mEffectTimeRule;
    private String mEffectTimeText = "";
    private int mOriginalSceneDisplayHome;
    private String mOriginalSceneName;
    private String mOriginalSceneIcon;

    private int mSceneId;
    /**
     * True once the scene is enabled, either from the launch extra or after a successful save. It
     * gates action editing and the enable button.
     */
    private boolean isUse;

    /**
     * Copies both arrays into the adapter-backed lists. It expects both keys to be present, and
     * initialize always puts them. Only the condition adapter is notified here; the action adapter
     * was created over the same list just before this call.
     */
    private void setActionConditionData(JSONObject data) {
        if (data != null) {
            JSONArray actionDataArray = data.getJSONArray("actionData");
            JSONArray conditionDataArray = data.getJSONArray("conditionData");
            mConditionDatas.clear();
            for (int i = 0; i < conditionDataArray.size(); i++) {
                JSONObject jsonObject = conditionDataArray.getJSONObject(i);
                mConditionDatas.add(jsonObject);
            }
            mActionDatas.clear();
            for (int i = 0; i < actionDataArray.size(); i++) {
                JSONObject jsonObject = actionDataArray.getJSONObject(i);
                mActionDatas.add(jsonObject);
            }
            refreshConditionList();
        }
    }



    /**
     * Paints the enable button with a left-to-right gradient. The used state shows a lighter
     * gradient with the enabled label and disables the button. The other branch does not call
     * setEnabled, so the button keeps the view's current enabled state.
     */
    private void changeUsingButtonStatus() {
        int[] colors ;
        GradientDrawable gradientDrawable;
        if (isUse) {
            colors = new int[]{ 0x80FFC429,  0x80FD9212};
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            mDetailUsingBtn.setBackground(gradientDrawable);
            mDetailUsingBtn.setText( "已启用");
            mDetailUsingBtn.setEnabled(false);
        }else{
            colors = new int[]{ 0xCCFFC429,  0xFFFD9212 };
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            mDetailUsingBtn.setBackground(gradientDrawable);
            mDetailUsingBtn.setText( "立即启用" );
        }

    }

    private void initConditionListView() {
        // Condition rows get no swipe items; an empty Menu is still set on the list.
        Menu rightMenu = new Menu(false);
        mConditionListView.setMenu(rightMenu);
        // Only managers may edit conditions. Type 2 (time) opens the type chooser with the whole
        // list, and type 0 (device state) does nothing. Any other type opens the parameter screen
        // for that row, e.g. a preset outdoor temperature condition of type 4.
        mConditionListView.setOnItemClickListener((parent, view, position, id) -> {
            if (!getIsManager()) {
                return;
            }
            int conditionType = mConditionDatas.get(position).getIntValue("conditionType");
            if (2 == conditionType) {
                SceneCreateChooseConditionTypeActivity.skipActivity(this, PARAMS_REQUEST_CODE,  1,   mConditionDatas);
            } else if (0 != conditionType) {
                SceneConditionSettingParamsActivity.skipActivity(this, PARAMS_REQUEST_CODE, mConditionDatas.get(position));
            }
        });
        mConditionAdapter = new SceneDetailListAdapter(this, mConditionDatas, R.layout.item_scene_detail_list);
        mConditionListView.setAdapter(mConditionAdapter);
    }

    private void initActionListView() {
        Menu rightMenu = new Menu(false);
        mActionListView.setMenu(rightMenu);
        // The delete swipe item is added only while the scene is unused.
        if(!isUse) {
            MenuItem deleteItem = new MenuItem.Builder()
                    .setWidth(DimenUtils.dip2px(this, 60))
                    .setBackground(new ColorDrawable(Color.parseColor("#FF3C3A")))
                    .setDirection(-1)
                    .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2))
                    .setTextColor(Color.WHITE)
                    .setTextSize(14)
                    .setText("删除")
                    .build();
            rightMenu.addItem(deleteItem);
            mActionListView.setOnMenuItemClickListener((view, position, index, direction) -> {
                // Cancelling closes the swiped row and confirming calls deleteSlideItem. The row
                // is taken out of mActionDatas by the item-delete listener, not here.
                IOTDialog.showTwoBtnDialog(SceneDetailRecmdAutoActivity.this, null, "是否确认删除此设备动作？", "取消", "确定",
                        () -> mActionListView.closeSlidedItem(),
                        () -> mActionListView.deleteSlideItem());
                return 0;
            });
            mActionListView.setOnItemDeleteListener((view, position) -> {
                mActionDatas.remove(position);
                refreshActionList();
            });
        }
        mActionListView.setOnItemDeleteListener((view, position) -> {
            mActionDatas.remove(position);
            refreshActionList();
        });
        // Manager-only: a scene-type action opens the scene picker, and any other row with a
        // devType opens its device editor. initialize registers another click listener on this
        // list after this method runs.
        mActionListView.setOnItemClickListener((parent, view, position, id) -> {
            if (!getIsManager()) {
                return;
            }
            int actionType = mActionDatas.get(position).getIntValue("sceneDeviceType");
            switch (actionType) {
                case ACTION_TYPE_SCENE:
                    SceneListActivity.skipActivity(this, SCENE_REQUEST_CODE);
                    break;
                default:
                    String devType = mActionDatas.get(position).getString("devType");
                    if (!TextUtils.isEmpty(devType)) {
                        setChooseCondition(devType,mActionDatas.get(position),mActionDatas);
                    }
                    break;
            }
        });
        mActionAdapter = new SceneDetailListAdapter(this, mActionDatas, R.layout.item_scene_detail_list);
        mActionListView.setAdapter(mActionAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {

            String params = intent.getStringExtra("data");
            boolean isCondition = intent.getBooleanExtra("is_condition", false);
            // An edited condition replaces the first existing one with the same conditionType,
            // keeping its position, or is appended when none matches.
            if (isCondition) {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = JSON.parseObject(params);
                    int conditionType = jsonObject.getIntValue("conditionType");
                    int index = findConditionIndex(conditionType);
                    if (index == -1) {
                        mConditionDatas.add(jsonObject);
                    } else {
                        mConditionDatas.remove(index);
                        mConditionDatas.add(index, jsonObject);
                    }
                    refreshConditionList();
                }
            } else {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = JSON.parseObject(params);
                    // An action payload is a JSON object whose first entry, in iteration order,
                    // holds the action array. That value is re-serialized and parsed to get a
                    // JSONArray, e.g. {"list":[{...}]} yields the inner array.
                    JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(new ArrayList<>(jsonObject.entrySet()).get(0).getValue()));
                    setActionData(jsonArray);
                    refreshActionList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges incoming actions into mActionDatas. For each existing row i, it scans the incoming
     * array, places the first entry it can, removes that entry and moves to the next row. A scene
     * action replaces the existing scene action or is appended. A device action replaces row i
     * when both subdevId and endpoint match. A notify action is dropped if one already exists.
     */
    private void setActionData(JSONArray jsonArray) {
        for (int i = 0; i < mActionDatas.size(); i++) {
            for (int i1 = 0; i1 < jsonArray.size(); i1++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i1);
                if (jsonObject.getIntValue("sceneDeviceType") == ACTION_TYPE_SCENE) {//如果是情景
                    int index = isHaveSceneAction();
                    if (index != -1) {//如果有情景则替换
                        mActionDatas.remove(index);
                        mActionDatas.add(index, jsonObject);
                    } else {//没有则添加
                        mActionDatas.add(jsonObject);
                    }
                    jsonArray.remove(i1);
                    break;
                } else if (jsonObject.getIntValue("sceneDeviceType") == ACTION_TYPE_DEVICE) {
                    // The incoming subdevId must be non-null, since equals is called on it. Both
                    // endpoints pass through StringUtils.parseString with "1" before being
                    // compared.
                    if (jsonObject.getString("subdevId").equals(mActionDatas.get(i).getString("subdevId")) &&
                            StringUtils.parseString(mActionDatas.get(i).getString("endpoint"), "1").equals(StringUtils.parseString(jsonObject.getString("endpoint"), "1"))) {
                        mActionDatas.remove(i);
                        mActionDatas.add(i, jsonObject);
                        jsonArray.remove(i1);
                        break;
                    }
                } else if (jsonObject.getIntValue("sceneDeviceType") == ACTION_TYPE_NOTIFY) {
                    if (isHaveNotifyAction()) {
                        jsonArray.remove(i1);
                        break;
                    }
                }
            }
        }
        // Whatever was not placed is appended; with an empty action list the loop above never
        // runs, so everything lands here. Example: existing [device A endpoint 1] and incoming
        // [device A endpoint 1 edited, notify] replace row 0 and then append notify.
        if (jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                mActionDatas.add(jsonObject);
            }
        }
    }

    /**
     * Returns the index of the first scene-type action, or -1 when there is none or the list is
     * empty.
     */
    public int isHaveSceneAction() {
        int index = -1;
        if (mActionDatas == null || mActionDatas.size() < 1) {
            return index;
        }
        for (JSONObject jsonObject : mActionDatas) {
            if (jsonObject.getIntValue("sceneDeviceType") == ACTION_TYPE_SCENE) {
                index = mActionDatas.indexOf(jsonObject);
                return index;
            }
        }
        return index;
    }


    /**
     * setActionData uses this to drop an incoming notify action when one is already present.
     */
    private boolean isHaveNotifyAction() {
        boolean isHave = false;
        for (JSONObject jsonObject : mActionDatas) {
            if (jsonObject.getIntValue("sceneDeviceType") == ACTION_TYPE_NOTIFY) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void refreshConditionList() {
        mConditionAdapter.notifyDataSetChanged();
    }

    /**
     * Besides notifying the adapter, swaps the gap view and the empty-state text according to
     * whether any action remains.
     */
    private void refreshActionList() {
        mActionAdapter.notifyDataSetChanged();
        if (mActionDatas.isEmpty()) {
            mActionGapView.setVisibility(View.GONE);
            mActionEmptyView.setVisibility(View.VISIBLE);
        } else {
            mActionGapView.setVisibility(View.VISIBLE);
            mActionEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the position of the first condition with the given type, or -1. onNewIntent uses it
     * so an edited type replaces its row rather than adding a second one.
     */
    private int findConditionIndex(int conditionType) {
        int index = -1;
        for (int i = 0; i < mConditionDatas.size(); i++) {
            if (mConditionDatas.get(i).getIntValue("conditionType") == conditionType) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs rather than else-ifs, but a clicked view matches at most one of
        // them.
        if (v == mBackBtn) {
            finish();
        }
        if (v == mDetailUsingBtn) {
            if (!getIsManager()) {
                showBottomToast("仅管理员可启用");
                return;
            }
            saveScene();
        }
        if (v == mActionAddBtn) {
            // Opens the device picker in mode 8 and passes the current actions.
            SceneAddDeviceActivity.skipActivity(this, 8,  mActionDatas);
        }

    }
    /**
     * Requires a saved home city and a valid home id before posting. A missing city shows a dialog
     * offering the location screen. A home id of -1 returns without any message.
     */
    private void saveScene() {
        String localCity = SpUtils.getInstance().getString("home_city_name", "");
        if (TextUtils.isEmpty(localCity)) {
            IOTDialog.showTwoBtnDialog(SceneDetailRecmdAutoActivity.this, "", "尚未设置家庭位置，不能使用此功能哦~", "取消", "去设置", () -> {

            }, () -> LocationMapActivity.skipActivity(SceneDetailRecmdAutoActivity.this, JSON.parseObject(""), getHomeId() + "", "", ""));
            return;
        }
        if (getHomeId() == -1) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Both lists are sent as JSON strings; effectTimeState, isDisplay, startState and
        // executeType are fixed values for every scene saved here.
        params.put("actionData", JSON.toJSONString(mActionDatas));
        params.put("conditionData", JSON.toJSONString(mConditionDatas));
        params.put("conditionLogic", mConditionMode);
        params.put("effectDay", mEffectTimeRule);
        params.put("effectStartTime", mStartTime);
        params.put("effectEndTime", mEndTime);
        params.put("effectTimeState", 2);
        params.put("sceneIcon", mData.getString("recommendSceneIcon"));
        params.put("isDisplay",1);
        params.put("homeId", getHomeId());
        params.put("phone", getPhone());
        params.put("sceneName", sceneName);
        params.put("uuid", getUUID());
        params.put("startState", 1);
        params.put("executeType", 2);
        params.put("sceneType", mSceneType);

        // The loading dialog is dismissed on every response path below.
        showLoading("请稍候");
        HttpApi.post(this, "https://iot.example/api/scene", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject result = JSON.parseObject(response.body());
                // Only code 200 in the body counts as success. A null parse result or any other
                // code shows the save-failed toast.
                if (result != null && result.getIntValue("code") == 200) {
                    dismissLoading();
                    BuryPointManager.getInstance().insertPoint(311, "", "", "", mData.getString("recommendSceneName"));
                    showCenterToast("启用成功");
                    // Marks the scene as used and refreshes the button, then posts three refresh
                    // events so the recommendation, my-scene and home screens can reload.
                    isUse = true;
                    changeUsingButtonStatus();
                    EventBus.getDefault().post(new RefreshSceneRecmdMessageEvent());
                    EventBus.getDefault().post(new RefreshSceneMineMessageEvent());
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                    // Finishes after 500 ms, so the success toast appears while this screen is
                    // still showing.
                    new Handler().postDelayed(() -> finish(), 500);
                } else {
                    showCenterToast("保存失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("保存失败");
            }
        });
    }



    /**
     * Request code passed to the condition screens opened from the condition list.
     */
    private static final int PARAMS_REQUEST_CODE = 3;//执行条件请求码
    private static final int CONDITION_TYPE_SET_TIME = 2;//时间设置
    private static final int CONDITION_TYPE_DEVICE = 0;//设备状态
    //执行条件子参数
    private static final int PARAMS_SUN = 3;//日出
    /**
     * The presets in initialize store these values as conditionType, so tapping any preset
     * condition opens the parameter screen.
     */
    private static final int PARAMS_OUT_TEMP = 4; //室外温度
    private static final int PARAMS_OUT_HUMIDITY = 5;//室外湿度
    private static final int PARAMS_OUT_PM = 6;//室外PM2.5值
}
