/*
 * Shows and edits a saved automatic scene: its trigger conditions, its actions and an optional
 * weekly time window, and saves them back to the server. initialize wires the buttons and list
 * views, then starts two GET requests in a chain. The home's manual scenes load first, so that
 * parseActionData can drop scene actions whose target is gone; the scene's own info then fills
 * both lists. Editor screens report back either through onActivityResult (time window, chosen
 * scene, settings) or by relaunching this activity into onNewIntent (one condition or a new action
 * list). Every edit shows the save button and hides the settings button, and the back button reads
 * that visibility to detect unsaved changes.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneMineMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.scene.SceneSettingActivity;
import com.zenvanor.ssy.ui.activity.scene.create.SceneCreateChooseConditionTypeActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.BoilerSceneActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.DimmerLightActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.SceneAddDeviceActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.SceneListActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.air.AirStep1Activity;
import com.zenvanor.ssy.ui.activity.scene.execute.anjier.AnJiErSwitchActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.curtain.CurtainActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.din.DinSwitchActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.guomai.GuoMaiSceneActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.ljk.LJKAirFwActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.ljk.LJKXFSceneActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.temperaturevalve.TemperatureValveActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.way1.OneSwitchActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.way2.TwoSwitchStep1Activity;
import com.zenvanor.ssy.ui.activity.scene.execute.way3.ThreeSwitchStep1Activity;
import com.zenvanor.ssy.ui.adapter.SceneDetailListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomActionSheet;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.lzy.okgo.model.Response;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

public class SceneDetailAutoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes given to the editor screens, so that onActivityResult can tell which editor
     * returned a result.
     */
    private static final int SETTING_REQUEST_CODE = 0;
    private static final int TIME_REQUEST_CODE = 1;
    private static final int SCENE_REQUEST_CODE = 2;
    private static final int PARAMS_REQUEST_CODE = 3;

    /**
     * Values of a condition's "conditionType" field. An item click reopens the type chooser for
     * CONDITION_TYPE_SET_TIME, does nothing for CONDITION_TYPE_DEVICE and opens the parameter
     * editor for any other type.
     */
    private static final int CONDITION_TYPE_DEVICE = 0;
    private static final int CONDITION_TYPE_SET_TIME = 2;
    /**
     * Values of an action's "sceneDeviceType" field. parseActionData keeps only these three kinds,
     * and setActionData merges each kind by its own rule.
     */
    private static final int ACTION_TYPE_SCENE = 1;
    private static final int ACTION_TYPE_DEVICE = 2;
    private static final int ACTION_TYPE_NOTIFY = 3;

    /**
     * Mode flags passed to the condition editors to say which screen opened them.
     */
    private static final int FROM_CREATE_AUTO = 1;
    private static final int FROM_DETAIL_AUTO = 2;

    @BindView(R.id.scene_condition_icon)
    ImageView mConditionIcon;
    @BindView(R.id.scene_condition_desc)
    TextView mConditionDesc;
    @BindView(R.id.scene_detail_condition_list)
    AutoHeightSlideListView mConditionListView;
    @BindView(R.id.scene_detail_condition_btn)
    LinearLayout mConditionAddBtn;
    @BindView(R.id.condition_empty_view)
    TextView mConditionEmptyView;
    @BindView(R.id.condition_gap_view)
    View mConditionGapView;

    @BindView(R.id.scene_detail_action_list)
    AutoHeightSlideListView mActionListView;
    @BindView(R.id.scene_detail_action_btn)
    LinearLayout mActionAddBtn;
    @BindView(R.id.action_empty_view)
    TextView mActionEmptyView;
    @BindView(R.id.action_gap_view)
    View mActionGapView;

    @BindView(R.id.scene_detail_time_switch_btn)
    Switch mTimeSwitchBtn;
    @BindView(R.id.scene_detail_effect_time_btn)
    LinearLayout mEffectTimeBtn;
    @BindView(R.id.scene_detail_time_desc)
    TextView mEffectTimeDesc;

    @BindView(R.id.scene_detail_setting_btn)
    ImageView mSettingBtn;

    /**
     * Both adapters wrap mConditionDatas and mActionDatas themselves, so edits made in place show
     * up after notifyDataSetChanged.
     */
    private SceneDetailListAdapter mConditionAdapter;
    private SceneDetailListAdapter mActionAdapter;
    /**
     * Start and end are time strings whose last ":"-separated part is cut off for display, so
     * "08:30:00" shows as "08:30". The rule is a comma-separated list of per-weekday flags, Monday
     * first, where "1" marks an active day.
     */
    private String mStartTime;
    private String mEndTime;
    private String mEffectTimeRule;
    /**
     * Server "conditionLogic": 1 means all conditions must hold and 2 means any one is enough. Any
     * other value leaves the header as the layout draws it.
     */
    private int mConditionMode;
    /**
     * The last known name, icon and home-display flag. Settings results are compared against these
     * to decide whether anything changed.
     */
    private String mOriginalSceneIcon;
    private String mOriginalSceneName;
    private int mOriginalSceneDisplayHome;
    /**
     * These lists are shared with the adapters and handed to the editor screens. They must be
     * changed in place and never reassigned, or the adapters would keep showing the old lists.
     */
    private List<JSONObject> mConditionDatas = new ArrayList<>();
    private List<JSONObject> mActionDatas = new ArrayList<>();
    private String mEffectTimeText = "";
    /**
     * The scene passed in the launching intent. It is only forwarded to the settings screen.
     */
    private JSONObject mData;
    /**
     * The current home's manual scenes. They are used to validate scene actions and are given to
     * the action adapter.
     */
    private List<JSONObject> mSceneDatas = new ArrayList<>();
    private String id;
    @BindView(R.id.scene_detail_save_btn)
    TextView mSaveBtn;

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    /**
     * The scene last picked in the scene list. It is cleared when the action list becomes empty.
     */
    private JSONObject mSelectSceneData;
    /**
     * Starts from the intent's "id" extra (0 when absent) and is replaced by the id in the server
     * data once that arrives.
     */
    private int mSceneId;
    /**
     * Raw scene info from the server. The settings button does nothing until it is set.
     */
    private JSONObject sceneData;

    @BindView(R.id.scene_detail_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_add1)
    ImageView iv_add1;
    /**
     * Opens the detail screen for a scene id, with the scene serialized into the "data" extra. A
     * null context does nothing.
     */
    public static void skipActivity(Context context, JSONObject scene, int id) {
        if (context != null) {
            Intent intent = new Intent(context, SceneDetailAutoActivity.class);
            intent.putExtra("data", JSON.toJSONString(scene));
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    /**
     * Carries an edit result. When "is_condition" is true, onNewIntent reads "data" as one
     * condition. Otherwise it reads "data" as an object whose first value is the new action list.
     * No "id" extra is set.
     */
    public static void skipActivityCb(Context context, JSONObject scene, boolean stop) {
        if (context != null) {
            Intent intent = new Intent(context, SceneDetailAutoActivity.class);
            intent.putExtra("data", JSON.toJSONString(scene));
            intent.putExtra("is_condition", stop);
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_detail_auto;
    }


    @Override
    protected void initialize() {


        // When "data" is missing or empty, mData stays null.
        String data = getIntent().getStringExtra("data");
        mSceneId = getIntent().getIntExtra("id", 0);
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        // Tints both add icons with the active skin's common colour.
        iv_add1.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_add.setColorFilter(SkinCompatResources.getColor(this, R.color.common));

        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mSettingBtn.setOnClickListener(this);
        mConditionAddBtn.setOnClickListener(this);
        mActionAddBtn.setOnClickListener(this);
        mEffectTimeBtn.setOnClickListener(this);
        // Toggling the time window counts as an edit, so the save button appears and the state is
        // treated as unsaved.
        mTimeSwitchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSaveBtn.setVisibility(View.VISIBLE);
                mSettingBtn.setVisibility(View.GONE);
            }
        });
        // The success callback uses mActionAdapter, which initActionListView creates just below.
        // This relies on the response arriving after initialize has returned.
        obtainHandSceneDatas();
        initConditionListView();
        initActionListView();
        // Non-managers get a read-only view: the add buttons are hidden here, the item click
        // handlers return early and no swipe-delete menu is built.
        if(!getIsManager()){
            mActionAddBtn.setVisibility(View.GONE);
            mConditionAddBtn.setVisibility(View.GONE);
        }
    }


    /**
     * On success this always goes on to getSenceInfo, so scene actions are checked against a
     * freshly loaded list. On error the chain stops, and both lists stay empty apart from their
     * placeholders.
     */
    private void obtainHandSceneDatas() {
        HttpApi.get(this, "https://iot.smarthome.example/api/scene/list/" + getHomeId(), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                JSONObject data = null;
                if (jsonObject != null) {
                    data = jsonObject.getJSONObject("data");
                }
                JSONArray sceneDatas = null;
                if (data != null) {
                    sceneDatas = data.getJSONArray("hand");
                }
                // A missing or empty "hand" array leaves mSceneDatas as it was, which is empty on
                // first load. parseActionData will then drop every scene action.
                if (sceneDatas != null && sceneDatas.size() > 0) {
                    mSceneDatas.clear();
                    mSceneDatas.addAll(sceneDatas.toJavaList(JSONObject.class));
                    mActionAdapter.setHandScene(mSceneDatas);
                }
                getSenceInfo(mSceneId);
            }

            @Override
            public void onError(Response<String> response) {
                showCenterToast("数据获取失败");
            }
        });
    }

    /**
     * Loads the full scene and hands it to setActionConditionData. A missing "data" object shows a
     * failure toast and leaves the screen unfilled.
     */
    private void getSenceInfo(int id) {
        HttpApi.get(this, "https://iot.smarthome.example/api/scene/info/" + id, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                sceneData = jsonObject.getJSONObject("data");
                if (sceneData == null) {
                    showCenterToast("数据获取失败");
                    return;
                }
                setActionConditionData(sceneData);
            }

            @Override
            public void onError(Response<String> response) {
                showCenterToast("数据获取失败");
            }
        });
    }

    /**
     * Copies the server scene into the fields and views. The action list is rebuilt only when
     * "actionData" is present, but the condition list is always cleared first. The time switch is
     * enabled only when start, end and days are all non-empty; otherwise it stays disabled and the
     * description stays hidden.
     */
    private void setActionConditionData(JSONObject data) {
        if (data != null) {
            mSceneId = data.getIntValue("id");
            mOriginalSceneName = data.getString("sceneName");
            mOriginalSceneIcon = data.getString("sceneIcon");
            mOriginalSceneDisplayHome = data.getIntValue("isDisplay");
            JSONArray actionDatas = data.getJSONArray("actionData");

            JSONArray conditionDatas = data.getJSONArray("conditionData");
            if (actionDatas != null) {
                parseActionData(actionDatas);
            }
            mConditionDatas.clear();
            if (conditionDatas != null) {
                mConditionDatas.addAll(conditionDatas.toJavaList(JSONObject.class));
            }
            refreshConditionList();

            mConditionMode = data.getIntValue("conditionLogic");
            if (mConditionMode == 2) {
                mConditionIcon.setImageResource(R.mipmap.ic_condition_or);
                mConditionDesc.setText("如果满足以下任一条件");
            } else if (mConditionMode == 1) {
                mConditionIcon.setImageResource(R.mipmap.ic_condition_and);
                mConditionDesc.setText("如果同时满足以下所有条件");
            }
            // Null values become "" so that the emptiness check below and later string calls work
            // on them.
            mStartTime = data.getString("effectStartTime") == null ? "" : data.getString("effectStartTime");
            mEndTime = data.getString("effectEndTime") == null ? "" : data.getString("effectEndTime");
            mEffectTimeRule = data.getString("effectDay") == null ? "" : data.getString("effectDay");
            mEffectTimeText = buildSelectWeekDesc();


            if (TextUtils.isEmpty(mStartTime) || TextUtils.isEmpty(mEndTime) || TextUtils.isEmpty(mEffectTimeRule)) {
                mTimeSwitchBtn.setClickable(false);
                mTimeSwitchBtn.setEnabled(false);
            } else {
                int effectTimeState = data.getIntValue("effectTimeState");
                // A state of 1 means the window is on. updateScene writes 2 for off.
                mTimeSwitchBtn.setChecked(effectTimeState == 1 ? true : false);

                mEffectTimeDesc.setVisibility(View.VISIBLE);
                // Example: days "1,1,1,1,1,0,0", start "08:30:00" and end "18:00:00" give
                // "周一、二、三、四、五 08:30~18:00". Cutting at the last ":" drops the seconds.
                mEffectTimeDesc.setText(String.format("%s %s~%s", mEffectTimeText, mStartTime.substring(0, mStartTime.lastIndexOf(":")), mEndTime.substring(0, mEndTime.lastIndexOf(":"))));
                mTimeSwitchBtn.setClickable(true);
                mTimeSwitchBtn.setEnabled(true);
            }

        }
    }

    /**
     * Rebuilds mActionDatas from the server array and keeps only valid actions. Scene actions stay
     * only if their sceneId matches a loaded manual scene, device actions only if the Presenter
     * still reports the device, and notify actions always. Any other sceneDeviceType is dropped.
     */
    private void parseActionData(JSONArray actionDatas) {
        mActionDatas.clear();
        for (int i = 0; i < actionDatas.size(); i++) {
            JSONObject data = actionDatas.getJSONObject(i);


            if (data.getIntValue("sceneDeviceType") == ACTION_TYPE_SCENE) {
                int id = data.getIntValue("sceneId");
                for (JSONObject scene : mSceneDatas) {
                    if (scene.getIntValue("id") == id) {
                        mActionDatas.add(data);
                        break;
                    }
                }
            } else if (data.getIntValue("sceneDeviceType") == ACTION_TYPE_DEVICE) {
                if (Presenter.getInstance().isHaveThisDev(data)) {
                    mActionDatas.add(data);
                }
            } else if (data.getIntValue("sceneDeviceType") == ACTION_TYPE_NOTIFY) {
                mActionDatas.add(data);
            }

        }
        refreshActionList();
    }

    /**
     * Managers get a swipe-to-delete menu. A swipe opens a confirm dialog: cancel closes the slid
     * item, and confirm calls deleteSlideItem, which reports through the item-delete listener set
     * below.
     */
    private void initConditionListView() {

        Menu menu = new Menu(false);
        if(getIsManager()) {
            MenuItem deleteItem = new MenuItem.Builder()
                    .setWidth(DimenUtils.dip2px(this, 60))
                    .setBackground(new ColorDrawable(Color.parseColor("#FF3C3A")))
                    .setDirection(MenuItem.DIRECTION_RIGHT)
                    .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2))
                    .setTextColor(Color.WHITE)
                    .setTextSize(14)
                    .setText("删除")
                    .build();
            menu.addItem(deleteItem);
            mConditionListView.setOnMenuItemClickListener((view, itemPosition, buttonPosition, direction) -> {
                IOTDialog.showTwoBtnDialog(this, null, "是否确认删除此设备条件？", "取消", "确定", () -> {
                    mConditionListView.closeSlidedItem();
                }, () -> mConditionListView.deleteSlideItem());
                return 0;
            });

        }
        mConditionListView.setMenu(menu);
        mConditionListView.setOnItemClickListener((parent, view, position, id) -> {
            if(!getIsManager()){
                return;
            }
            // The click position indexes mConditionDatas directly, so the list order and the
            // adapter order must stay the same.
            int type = mConditionDatas.get(position).getIntValue("conditionType");
            if (type == CONDITION_TYPE_SET_TIME) {
                // A time condition reopens the type chooser with the whole list rather than a
                // one-item editor. Device conditions open nothing here.
                SceneCreateChooseConditionTypeActivity.skipActivity(SceneDetailAutoActivity.this, FROM_DETAIL_AUTO, FROM_CREATE_AUTO, mConditionDatas);
            } else if (type != CONDITION_TYPE_DEVICE) {
                SceneConditionSettingParamsActivity.skipActivity(SceneDetailAutoActivity.this, FROM_DETAIL_AUTO, mConditionDatas.get(position));
            }

        });
        // Removes the condition at the swiped position from the shared list and marks the state
        // unsaved. The refresh shows the empty placeholder when the last condition goes.
        mConditionListView.setOnItemDeleteListener((view, position) -> {
            mConditionDatas.remove(position);
            mSaveBtn.setVisibility(View.VISIBLE);
            mSettingBtn.setVisibility(View.GONE);
            refreshConditionList();
        });

        mConditionAdapter = new SceneDetailListAdapter(this, mConditionDatas, R.layout.item_scene_detail_list);
        mConditionListView.setAdapter(mConditionAdapter);
    }

    /**
     * Managers get the same confirm-then-delete swipe menu as the condition list. Clicking a scene
     * action opens the scene picker, whose result returns on SCENE_REQUEST_CODE. Clicking any
     * other action that has a devType opens that device's editor.
     */
    private void initActionListView() {
        Menu menu = new Menu(false);
        mActionListView.setMenu(menu);
        if(getIsManager()) {
            MenuItem deleteItem = new MenuItem.Builder()
                    .setWidth(DimenUtils.dip2px(this, 60))
                    .setBackground(new ColorDrawable(Color.parseColor("#FF3C3A")))
                    .setDirection(MenuItem.DIRECTION_RIGHT)
                    .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2))
                    .setTextColor(Color.WHITE)
                    .setTextSize(14)
                    .setText("删除")
                    .build();
            menu.addItem(deleteItem);
            mActionListView.setOnMenuItemClickListener((view, itemPosition, buttonPosition, direction) -> {

                IOTDialog.showTwoBtnDialog(this, null, "是否确认删除此设备动作？", "取消", "确定", () -> {
                    mActionListView.closeSlidedItem();
                }, () -> mActionListView.deleteSlideItem());
                return 0;
            });
            mActionListView.setOnItemDeleteListener((view, position) -> {
                mActionDatas.remove(position);
                refreshActionList();
                mSaveBtn.setVisibility(View.VISIBLE);
                mSettingBtn.setVisibility(View.GONE);
            });
        }
        // Registered for every user. It removes the action at the swiped position, marks the state
        // unsaved and refreshes the placeholder.
        mActionListView.setOnItemDeleteListener((view, position) -> {
            mActionDatas.remove(position);
            mSaveBtn.setVisibility(View.VISIBLE);
            mSettingBtn.setVisibility(View.GONE);
            refreshActionList();
        });

        mActionListView.setOnItemClickListener((parent, view, position, id) -> {
            if(!getIsManager()){
                return;
            }
            if (mActionDatas.get(position).getIntValue("sceneDeviceType") == ACTION_TYPE_SCENE) {
                SceneListActivity.skipActivity(SceneDetailAutoActivity.this, SCENE_REQUEST_CODE);
            } else {
                String devType = mActionDatas.get(position).getString("devType");
                if (!TextUtils.isEmpty(devType)) {
                    setChooseCondition(devType, mActionDatas.get(position), mActionDatas);
                }
            }
        });
        mActionAdapter = new SceneDetailListAdapter(this, mActionDatas, R.layout.item_scene_detail_list);
        mActionListView.setAdapter(mActionAdapter);
    }


    /**
     * Handles results from the editor screens. A condition replaces the existing condition of the
     * same conditionType at the same index, or is appended if there is none, so edits never add a
     * second condition of a type already present. An action result is merged by setActionData. Any
     * parse failure is caught and only logged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            String dataString = intent.getStringExtra("data");
            if (intent.getBooleanExtra("is_condition", false)) {
                if (!TextUtils.isEmpty(dataString)) {
                    JSONObject data = JSON.parseObject(dataString);
                    // Example: with [time(2), device(0)] and an incoming type-0 condition, the
                    // index is 1 and the device condition is replaced at position 1, so the order
                    // is kept.
                    int index = findConditionIndex(data.getIntValue("conditionType"));
                    if (index == -1) {
                        mConditionDatas.add(data);
                    } else {
                        mConditionDatas.remove(index);
                        mConditionDatas.add(index, data);
                    }

                    refreshConditionList();
                    mSaveBtn.setVisibility(View.VISIBLE);
                    mSettingBtn.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(dataString)) {
                    JSONObject data = JSON.parseObject(dataString);
                    List<Map.Entry<String, Object>> entries = new ArrayList<Map.Entry<String, Object>>(data.entrySet());
                    // the action list is the value of the first entry
                    setActionData(JSON.parseArray(JSON.toJSONString(entries.get(0).getValue())));
                    refreshActionList();
                    mSaveBtn.setVisibility(View.VISIBLE);
                    mSettingBtn.setVisibility(View.GONE);

                }


            }
        } catch (Exception e) {
            e.printStackTrace();


        }

    }

    /**
     * Merges incoming actions into mActionDatas. For each existing entry it scans the incoming
     * array. A scene action replaces the existing scene action, or is appended if there is none. A
     * device action replaces the entry with the same subdevId and endpoint, with "1" passed as the
     * endpoint fallback to StringUtils.parseString. A notify action is discarded if one already
     * exists. Each incoming item that matches is removed, and the rest are appended at the end.
     */
    private void setActionData(JSONArray actionDatas) {
        // When mActionDatas is empty this loop never runs, so every incoming item is appended
        // unchanged by the block below.
        for (int i = 0; i < mActionDatas.size(); i++) {
            for (int j = 0; j < actionDatas.size(); j++) {
                JSONObject data = actionDatas.getJSONObject(j);
                if (data.getIntValue("sceneDeviceType") == ACTION_TYPE_SCENE) {
                    int index = isHaveSceneAction();
                    if (index != -1) {
                        mActionDatas.remove(index);
                        mActionDatas.add(index, data);
                    } else {
                        mActionDatas.add(data);
                    }
                    // Removing the matched item from the incoming array keeps it from being
                    // appended again after the loop.
                    actionDatas.remove(j);
                    break;

                } else if (data.getIntValue("sceneDeviceType") == ACTION_TYPE_DEVICE) {
                    if (data.getString("subdevId").equals(mActionDatas.get(i).getString("subdevId"))
                            && StringUtils.parseString(mActionDatas.get(i).getString("endpoint"),"1")
                            .equals(StringUtils.parseString(data.getString("endpoint"),"1"))) {
                        mActionDatas.remove(i);
                        mActionDatas.add(i, data);
                        actionDatas.remove(j);
                        break;
                    }
                } else if (data.getIntValue("sceneDeviceType") == ACTION_TYPE_NOTIFY) {
                    if (isHaveNotifyAction()) {
                        actionDatas.remove(j);
                        break;
                    }
                }
            }
        }
        // Example: existing [device A ep1] and incoming [A ep1 edited, notify]. A is replaced at
        // index 0 and the loop ends, because the list size stays 1. The notify item left over is
        // appended here, giving [A edited, notify].
        if (actionDatas.size() > 0) {
            for (int i = 0; i < actionDatas.size(); i++) {
                mActionDatas.add(actionDatas.getJSONObject(i));
            }
        }

    }

    /**
     * Returns true if any current action is a notify action. setActionData uses it to keep the
     * notify action single.
     */
    private boolean isHaveNotifyAction() {
        for (JSONObject object : mActionDatas) {
            if (object.getIntValue("sceneDeviceType") == ACTION_TYPE_NOTIFY) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the first scene action, or -1 when there is none or the list is null or
     * empty.
     */
    public int isHaveSceneAction() {
        int index = -1;
        if (mActionDatas == null || mActionDatas.size() < 1) {
            return index;
        }
        for (JSONObject object : mActionDatas) {
            if (object.getIntValue("sceneDeviceType") == ACTION_TYPE_SCENE) {
                index = mActionDatas.indexOf(object);
                break;
            }
        }
        return index;
    }

    /**
     * Only RESULT_OK is handled, so a cancelled editor leaves the state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == TIME_REQUEST_CODE) {
                if (data != null) {
                    mStartTime = data.getStringExtra("startTime");
                    mEndTime = data.getStringExtra("endTime");
                    // The "effectDays" extra is a JSON object whose "effect_rule" holds the
                    // comma-separated weekday flags.
                    mEffectTimeRule = JSON.parseObject(data.getStringExtra("effectDays")).getString("effect_rule");
                    mEffectTimeText = buildSelectWeekDesc();
                    mEffectTimeDesc.setVisibility(View.VISIBLE);
                    mEffectTimeDesc.setText(String.format("%s %s~%s", mEffectTimeText, mStartTime.substring(0, mStartTime.lastIndexOf(":")), mEndTime.substring(0, mEndTime.lastIndexOf(":"))));
                    mTimeSwitchBtn.setClickable(true);
                    mTimeSwitchBtn.setEnabled(true);
                    // Choosing a time window also switches it on and enables the switch.
                    mTimeSwitchBtn.setChecked(true);
                    mSaveBtn.setVisibility(View.VISIBLE);
                    mSettingBtn.setVisibility(View.GONE);
                }
            }

            // The chosen scene is wrapped in a one-item array. setActionData then replaces any
            // existing scene action instead of adding a second one.
            if (requestCode == SCENE_REQUEST_CODE) {
                if (data != null) {
                    mSelectSceneData = JSON.parseObject(data.getStringExtra("scene_data"));
                    JSONArray actionData = new JSONArray();
                    actionData.add(mSelectSceneData);
                    setActionData(actionData);
                    refreshActionList();
                    mActionAdapter.notifyDataSetChanged();
                    mActionEmptyView.setVisibility(View.GONE);
                    mActionGapView.setVisibility(View.GONE);
                    mSaveBtn.setVisibility(View.VISIBLE);
                    mSettingBtn.setVisibility(View.GONE);
                }
            }

            // Type 0 returns edited settings and marks the state unsaved only if the name, icon or
            // display flag changed. Type 1 posts a scene-list refresh event and closes this
            // screen.
            if (requestCode == SETTING_REQUEST_CODE) {
                if (data != null) {
                    int type = data.getIntExtra("type", 0);
                    if (type == 0) {
                        String newName = data.getStringExtra("scene_name");
                        String newIcon = data.getStringExtra("scene_icon");
                        int newDisplayHome = data.getIntExtra("scene_display_home", 0);
                        if (!mOriginalSceneName.equals(newName)
                                || !mOriginalSceneIcon.equals(newIcon)
                                || mOriginalSceneDisplayHome != newDisplayHome) {
                            mOriginalSceneName = newName;
                            mOriginalSceneIcon = newIcon;
                            mOriginalSceneDisplayHome = newDisplayHome;

                            mSaveBtn.setVisibility(View.VISIBLE);
                            mSettingBtn.setVisibility(View.GONE);

                        }
                    } else if (type == 1) {
                        EventBus.getDefault().post(new RefreshSceneMineMessageEvent());
                        finish();
                    }
                }
            }


        }
    }

    /**
     * Call after every change to mConditionDatas. It toggles the placeholder and spacer, and shows
     * the add button again when the list is empty.
     */
    private void refreshConditionList() {
        mConditionAdapter.notifyDataSetChanged();
        if (mConditionDatas.isEmpty()) {
            mConditionGapView.setVisibility(View.GONE);
            mConditionEmptyView.setVisibility(View.VISIBLE);
            mConditionAddBtn.setVisibility(View.VISIBLE);
        } else {
            mConditionEmptyView.setVisibility(View.GONE);
            mConditionGapView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Call after every change to mActionDatas. Emptying the list also clears the remembered
     * selected scene.
     */
    private void refreshActionList() {
        mActionAdapter.notifyDataSetChanged();
        if (mActionDatas.isEmpty()) {
            mSelectSceneData = null;
            mActionGapView.setVisibility(View.GONE);
            mActionEmptyView.setVisibility(View.VISIBLE);
        } else {
            mActionGapView.setVisibility(View.VISIBLE);
            mActionEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the index of the first condition with the given type, or -1 if there is none.
     */
    private int findConditionIndex(int type) {
        int index = -1;
        for (int i = 0; i < mConditionDatas.size(); i++) {
            if (mConditionDatas.get(i).getIntValue("conditionType") == type) {
                index = i;
                break;
            }
        }
        return index;
    }

    // opens the action editor that matches the device type
    private void setChooseCondition(String devType, JSONObject bean, List<JSONObject> datas) {
        // Sets SceneAddDeviceActivity's from-mode to 5 before choosing an editor. This is the same
        // value the add-action button passes.
        int from = 5;
        SceneAddDeviceActivity.setFromMode(from);
        if (devType == null) return;
        int mode;
        // Maps the devType code to a mode number, and the second switch maps that mode to an
        // editor screen. Several modes share one editor. An unknown code gives -1, which matches
        // no case, so nothing opens. For example "Th" gives 7, which opens
        // TemperatureValveActivity.
        switch (devType) {
            case "Op":
                mode = 0;
                break;
            case "Rt":
                mode = 5;
                break;
            case "Co":
                mode = 1;
                break;
            case "Lco":
                mode = 2;
                break;
            case "Zco":
                mode = 3;
                break;
            case "Ai":
                mode = 4;
                break;
            case "Th":
                mode = 7;
                break;
            case "Ap":
                mode = 6;
                break;
            case "Lth":
                mode = 8;
                break;
            case "Lhs":
                mode = 9;
                break;
            case "Lwh":
                mode = 10;
                break;
            case "Acw":
                mode = 11;
                break;
            case "Gm":
                mode = 12;
                break;
            case "Lvs":
                mode = 13;
                break;
            case "Lfa":
                mode = 14;
                break;
            case "Lfc":
                mode = 15;
                break;
            case "Bc":
                mode = 16;
                break;
            case "Lyb":
                mode = 17;
                break;
            case "Lct":
                mode = 18;
                break;
            case "Lyk":
                mode = 19;
                break;
            case "Lyg":
                mode = 20;
                break;
            case "Lyt":
                mode = 21;
                break;
            case "80":
                mode = 22;
                break;
            case "Am":
                mode = 23;
                break;
            case "An":
                mode = 24;
                break;
            case "Ao":
                mode = 25;
                break;
            case "Kn":
                mode = 26;
                break;
            default:
                mode = -1;
                break;
        }
        switch (mode) {

            case 23:
                OneSwitchActivity.skipActivity(this, bean, datas);
                break;
            case 24:
                TwoSwitchStep1Activity.skipActivity(this, bean, datas);
                break;
            case 25:
                ThreeSwitchStep1Activity.skipActivity(this, bean, datas);
                break;
            case 26:
                DimmerLightActivity.skipActivity(this, bean, datas);
                break;
            // Modes 0 to 3 ("Op", "Co", "Lco", "Zco") fall through to the air editor.
            case 0:
            case 1:
            case 2:

            case 3:
                AirStep1Activity.skipActivity(this, bean, datas);
                break;

            case 9:
            case 7:
            case 8:
            case 5:
            case 6:
            case 10:
                TemperatureValveActivity.skipActivity(this, bean, datas);
                break;

            case 4:
                DinSwitchActivity.skipActivity(this, bean, datas);
                break;
            case 11:
                AnJiErSwitchActivity.skipActivity(this, bean, datas);
                break;

            case 12:
                GuoMaiSceneActivity.skipActivity(this, bean, datas);
                break;
            case 13:
            case 14:
            case 15:
                LJKXFSceneActivity.skipActivity(this, bean, datas);
                break;
            case 16:
            case 17:
                BoilerSceneActivity.skipActivity(this, bean, datas);
                break;

            case 18:
            case 19:
            case 20:
            case 21:
                LJKAirFwActivity.skipActivity(this, bean, datas);
                break;
            case 22:
                CurtainActivity.skipActivity(this, bean, datas);
                break;
        }
    }

    /**
     * Builds the weekday text from mEffectTimeRule: the flag at index i is named by getDay(i), and
     * each name is followed by a separator. With all seven flags set it returns the every-day text
     * instead. Example: "0,0,0,0,0,1,1" gives "周六、日".
     */
    private String buildSelectWeekDesc() {
        if (mEffectTimeRule == null) {
            return "";
        }
        String[] mDays = mEffectTimeRule.split(",");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("周");
        int num = 0;
        for (int i = 0; i < mDays.length; i++) {
            if ("1".equals(mDays[i])) {
                stringBuilder.append(getDay(i));
                stringBuilder.append("、");
                num += 1;
            }
        }
        if (num == 7) {
            return "每天";
        } else {
            // This removes the trailing separator. When no flag is "1", for example with an empty
            // rule, it removes the leading "周" instead and the result is "".
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            // A visible save button means there are unsaved edits, so a confirm dialog appears.
            // Confirm closes the screen and cancel does nothing.
            if (mSaveBtn.getVisibility() == View.VISIBLE) {
                IOTDialog.showTwoBtnDialog(this, null, "退出后此次修改将丢失,是否确认继续退出", "取消", "确认", new OnDialogBtnClickListener() {
                    @Override
                    public void onClick() {

                    }
                }, () -> finish());
            } else {
                finish();
            }
        } else if (v == mSaveBtn) {
            // Saving needs at least one condition and one action. updateScene checks both again
            // before sending.
            if (mConditionDatas.isEmpty()) {
                showCenterToast("你还未添加任何条件哦~");

            } else if (mActionDatas.isEmpty()) {
                showCenterToast("你还未添加任何动作哦~");

            } else {
                updateScene();
            }
        } else if (v == mSettingBtn) {
            if (sceneData != null) {
                SceneSettingActivity.skipActivity(this, mData, sceneData, SETTING_REQUEST_CODE, false);

            }
        } else if (v == mConditionAddBtn) {
            // With exactly one condition, adding another makes the any/all logic matter, so the
            // user picks it before choosing the new condition's type. With zero, two or more
            // conditions the chooser opens directly and the mode is left unchanged.
            if (mConditionDatas.size() == 1) {
                SlideFromBottomActionSheet actionSheet = new SlideFromBottomActionSheet(this);
                actionSheet.setSheetData("满足任一条件", "满足所有条件");
                actionSheet.setOnSheetItemSelectedListener(index -> {
                    if (index == 0) {
                        mConditionMode = 2;
                        mConditionIcon.setImageResource(R.mipmap.ic_condition_or);
                        mConditionDesc.setText("如果满足以下任一条件");
                    } else {
                        mConditionMode = 1;
                        mConditionIcon.setImageResource(R.mipmap.ic_condition_and);
                        mConditionDesc.setText("如果同时满足以下所有条件");
                    }
                    SceneCreateChooseConditionTypeActivity.skipActivity(SceneDetailAutoActivity.this, FROM_DETAIL_AUTO, FROM_CREATE_AUTO, mConditionDatas);
                });
                actionSheet.showPopupWindow();
            } else {
                SceneCreateChooseConditionTypeActivity.skipActivity(this, FROM_DETAIL_AUTO, FROM_CREATE_AUTO, mConditionDatas);
            }

        } else if (v == mActionAddBtn) {
            SceneAddDeviceActivity.skipActivity(this, 5, mActionDatas);
        } else if (v == mEffectTimeBtn) {
            // Passes the current window to the time editor as JSON. The result returns on
            // TIME_REQUEST_CODE.
            JSONObject timeJSON = new JSONObject();
            timeJSON.put("startTime", mStartTime);
            timeJSON.put("endTime", mEndTime);
            timeJSON.put("effectDays", mEffectTimeRule);
            SceneEffectTimeActivity.skipActivity(this, timeJSON.toJSONString(), TIME_REQUEST_CODE);
        }
    }

    /**
     * Sends the whole scene with a PUT. The time fields are included only when the switch is on,
     * and effectTimeState is 1 for on and 2 for off. On code 200 a dialog confirms and closes the
     * screen, and home and scene-list refresh events are posted. Otherwise the server's "message"
     * is shown, or a generic failure text if it has none.
     */
    private void updateScene() {
        Map<String, Object> params = new HashMap<>();
        if (mConditionDatas == null || mConditionDatas.size() == 0) {
            showCenterToast("保存失败,请给该场景添加执行条件");
            return;
        }
        if (mActionDatas == null || mActionDatas.size() == 0) {
            showCenterToast("保存失败,请给该场景添加执行动作");
            return;
        }
        // Removes unit suffixes from the whole serialized condition list, so a value written as
        // "26℃" is sent as "26".
        params.put("conditionData", JSON.toJSONString(mConditionDatas).replace("℃", "").replace("%", "").replace("μg/m³", ""));
        params.put("actionData", JSON.toJSONString(mActionDatas));
        params.put("conditionLogic", mConditionMode);
        if (mTimeSwitchBtn.isChecked()) {
            if (TextUtils.isEmpty(mEffectTimeRule) || TextUtils.isEmpty(mEffectTimeRule) || TextUtils.isEmpty(mEffectTimeRule)) {
                showBottomToast("未设置生效时间");
                return;
            }
            params.put("effectDay", mEffectTimeRule);
            params.put("effectStartTime", mStartTime);
            params.put("effectEndTime", mEndTime);
        }
        params.put("effectTimeState", mTimeSwitchBtn.isChecked() ? 1 : 2);
        params.put("uuid", getUUID());
        params.put("id", mSceneId);
        HttpApi.put(this, "https://iot.smarthome.example/api/scene", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject data = JSON.parseObject(response.body());
                if (data != null && data.getIntValue("code") == 200) {
                    IOTDialog.showOneBtnDialog(SceneDetailAutoActivity.this, null, "保存成功", "确定", new OnDialogBtnClickListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    });
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                    EventBus.getDefault().post(new RefreshSceneMineMessageEvent());
                } else {
                    String msg = data == null ? null : data.getString("message");
                    showCenterToast(TextUtils.isEmpty(msg) ? "保存失败" : msg);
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
     * Maps 0 to 6 to the characters for Monday through Sunday. Any other index gives "".
     */
    private String getDay(int day) {
        switch (day) {
            case 0:
                return "一";
            case 1:
                return "二";
            case 2:
                return "三";
            case 3:
                return "四";
            case 4:
                return "五";
            case 5:
                return "六";
            case 6:
                return "日";
            default:
                return "";
        }
    }
}
