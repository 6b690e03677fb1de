/*
 * Screen for building an automatic scene from a list of trigger conditions and a list of actions,
 * then saving it to the server. Child screens return their picks in two ways: through
 * onActivityResult (icon, effective time, chosen scene) and through intents carrying "data" and
 * "is_condition" extras, which onNewIntent merges into mConditionDatas or mActionDatas. The two
 * lists are shared with their SceneDetailListAdapter instances, so each change is followed by a
 * refresh that notifies the adapter and toggles the empty and gap views. On start, the manual
 * scene list is fetched so scene actions can be shown and named. Saving checks both lists,
 * suggests a name built from the first condition and first action, and posts everything with the
 * condition logic and effective-time settings.
 */
package com.zenvanor.ssy.ui.activity.scene.create;

import android.app.Activity;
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
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneMineMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.scene.SceneDeviceHelper;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneConditionSettingParamsActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneEffectTimeActivity;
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
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomActionSheet;
import com.zenvanor.ssy.ui.widgets.XEditText;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.SceneUtils;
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

public class SceneCreateAutoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SceneCreateAutoActivity";

    // 条件类型
    private static final int CONDITION_TYPE_DEVICE = 0; // 设备
    private static final int CONDITION_TYPE_SET_TIME = 2; // 设定时间
    private static final int CONDITION_TYPE_SUN = 3; // 日出日落

    private static final int CONDITION_TYPE_OUT_TEMP = 4; // 室外温度
    private static final int CONDITION_TYPE_OUT_HUMIDITY = 5; // 室外湿度
    private static final int CONDITION_TYPE_OUT_PM = 6; // 室外PM2.5

    // 动作类型
    private static final int ACTION_TYPE_SCENE = 1; // 场景
    private static final int ACTION_TYPE_DEVICE = 2; // 设备
    private static final int ACTION_TYPE_NOTIFY = 3; // 通知

    /**
     * Opens an empty editor; a null context is ignored and nothing is started.
     */
    public static void skipActivity(Context from) {
        if (from != null) {
            Intent intent = new Intent(from, SceneCreateAutoActivity.class);
            from.startActivity(intent);
        }
    }

    /**
     * Sends a condition or an action list back as a JSON string in the "data" extra, with the
     * "is_condition" flag; these are the same two extras onNewIntent reads.
     */
    public static void skipActivityCb(Context from, JSONObject data, boolean isCondition) {
        if (from != null) {
            Intent intent = new Intent(from, SceneCreateAutoActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("is_condition", isCondition);
            from.startActivity(intent);
        }
    }

    @BindView(R.id.scene_create_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.scene_create_save_btn)
    TextView mSaveBtn;
    @BindView(R.id.scene_create_name_input)
    XEditText mNameEdit;
    @BindView(R.id.scene_create_icon)
    ImageView mSceneIcon;
    @BindView(R.id.scene_create_icon_btn)
    LinearLayout mSceneIconBtn;
    @BindView(R.id.scene_condition_add_btn)
    LinearLayout mConditionAddBtn;
    @BindView(R.id.scene_condition_gap)
    View mConditionGapView;
    @BindView(R.id.scene_condition_empty)
    TextView mConditionEmptyView;
    @BindView(R.id.scene_condition_list)
    AutoHeightSlideListView mConditionList;
    @BindView(R.id.scene_action_gap)
    View mActionGapView;
    @BindView(R.id.scene_action_empty)
    TextView mActionEmptyView;
    @BindView(R.id.scene_action_list)
    AutoHeightSlideListView mActionList;
    @BindView(R.id.scene_action_add_btn)
    LinearLayout mActionAddBtn;
    @BindView(R.id.scene_effect_time_desc)
    TextView mEffectTimeDesc;
    @BindView(R.id.scene_effect_time_switch)
    Switch mEffectTimeSwitch;
    @BindView(R.id.scene_effect_time_btn)
    LinearLayout mEffectTimeBtn;
    /**
     * This icon and mConditionDesc show the current mConditionMode; the action sheet in onClick
     * switches them between the "and" and "or" variants.
     */
    @BindView(R.id.scene_condition_icon)
    ImageView mConditionIcon;
    @BindView(R.id.scene_condition_desc)
    TextView mConditionDesc;
    @BindView(R.id.iv_add1)
    ImageView iv_add1;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    /**
     * Request codes 0 to 2 select the branch in onActivityResult; only ICON and SCENE are passed
     * to launches in this file.
     */
    private static final int ICON_REQUEST_CODE = 0;

    private static final int TIME_REQUEST_CODE = 1;

    private static final int SCENE_REQUEST_CODE = 2;

    /**
     * Passed to the condition-type, condition-parameter and effective-time screens when they are
     * opened from here.
     */
    private static final int FROM_CREATE_AUTO = 1;
    private static final int FROM_DETAIL_AUTO = 2;

    private SceneDetailListAdapter mConditionAdapter;
    private SceneDetailListAdapter mActionAdapter;

    /**
     * These list instances are handed to the adapters and to child screens, so they are mutated in
     * place and never reassigned.
     */
    private List<JSONObject> mConditionDatas = new ArrayList<>();
    private List<JSONObject> mActionDatas = new ArrayList<>();

    private String sceneName;

    /**
     * Default icon URL, sent as sceneIcon unless the icon picker returns a non-empty replacement.
     */
    private String mSelectedIcon = "https://static.example/images/public/sceneicon/icon_time.png";

    /**
     * Last scene picked as an action; refreshActionList sets it back to null once the action list
     * is empty.
     */
    private JSONObject mSelectSceneData;

    /**
     * Sent as conditionLogic; it is only changed through the action sheet shown when a second
     * condition is added.
     */
    private int mConditionMode = 1; // 1: 且 2: 或

    // 生效时间-起始
    private String mStartTime;
    // 生效时间-结束
    private String mEndTime;
    /**
     * mEffectTimeRule is sent as effectDay, while mEffectTimeText is only used to build the label
     * under the effective-time row.
     */
    private String mEffectTimeRule;
    private String mEffectTimeText = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens leave all state unchanged, because every branch below
        // needs RESULT_OK and non-null data.
        if (resultCode == RESULT_OK) {
            if (requestCode == ICON_REQUEST_CODE) {
                if (data != null) {
                    String icon = data.getStringExtra("select_room_icon");
                    // An empty icon keeps the previous selection and does not reload the image.
                    if (!TextUtils.isEmpty(icon)) {
                        mSelectedIcon = icon;
                        Glide.with(this)
                                .load(mSelectedIcon)
                                .into(mSceneIcon);
                    }
                }
            }
            if (requestCode == TIME_REQUEST_CODE) {
                if (data != null) {
                    mStartTime = data.getStringExtra("startTime");
                    mEndTime = data.getStringExtra("endTime");
                    // The effectDays extra is itself a JSON string holding "effect_rule" and
                    // "effect_desc".
                    JSONObject jsonObject = JSON.parseObject(data.getStringExtra("effectDays"));
                    mEffectTimeRule = jsonObject.getString("effect_rule");
                    mEffectTimeText = jsonObject.getString("effect_desc");
                    // The label is made visible before the checks, so an early return leaves
                    // whatever text it had before.
                    mEffectTimeDesc.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(mEffectTimeText) || TextUtils.isEmpty(mStartTime) || TextUtils.isEmpty(mEndTime)) {
                        return;
                    }
                    // Cuts each time at its last colon to drop the seconds: with start "08:30:00"
                    // and end "18:00:00" the label reads "<desc> 08:30~18:00".
                    mEffectTimeDesc.setText(String.format("%s %s~%s", mEffectTimeText, mStartTime.substring(0, mStartTime.lastIndexOf(":")), mEndTime.substring(0, mEndTime.lastIndexOf(":"))));
                }
            }
            if (requestCode == SCENE_REQUEST_CODE) {
                if (data != null) {
                    mSelectSceneData = JSON.parseObject(data.getStringExtra("scene_data"));
                    // The picked scene is wrapped in a one-element array so that setActionData can
                    // replace an existing scene action in place, not add a second one.
                    JSONArray array = new JSONArray();
                    array.add(mSelectSceneData);
                    setActionData(array);
                    refreshActionList();
                    mActionAdapter.notifyDataSetChanged();
                    mActionEmptyView.setVisibility(View.GONE);
                    mActionGapView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any parse or lookup failure below is caught and only printed, so a malformed extra
        // leaves both lists as they were.
        try {
            String data = intent.getStringExtra("data");
            boolean isCondition = intent.getBooleanExtra("is_condition", false);
            if (isCondition) {
                if (!TextUtils.isEmpty(data)) {
                    JSONObject result = JSON.parseObject(data);
                    int conditionType = result.getIntValue("conditionType");
                    // One condition per conditionType: if type 2 already sits at index 1, the new
                    // object replaces it at index 1 and keeps the list order; an unseen type is
                    // appended.
                    int index = findConditionIndex(conditionType);
                    if (index == -1) {
                        mConditionDatas.add(result);
                    } else {
                        mConditionDatas.remove(index);
                        mConditionDatas.add(index, result);
                    }
                    refreshConditionList();
                }
            } else {
                if (!TextUtils.isEmpty(data)) {
                    JSONObject result = JSON.parseObject(data);
                    // The action payload is a JSON object whose first entry's value is read as the
                    // action array; for {"x":[a,b]} the array [a,b] is merged.
                    List<Map.Entry<String, Object>> list = new ArrayList<>(result.entrySet());
                    JSONArray array = JSON.parseArray(JSON.toJSONString(list.get(0).getValue()));
                    setActionData(array);
                    refreshActionList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges incoming actions into mActionDatas and consumes each matched entry from the array.
     * For each existing action, the first incoming entry it matches is consumed. Scene actions
     * replace the existing scene action or are appended. Device actions replace the existing one
     * with the same subdevId and endpoint. A notify action is dropped when one already exists.
     * Whatever remains is appended. Example: existing [S1, D(subdev 7)] plus incoming [S2,
     * D'(subdev 7), E] gives [S2, D', E]. With an empty mActionDatas the outer loop does not run,
     * so every incoming entry is appended.
     */
    private void setActionData(JSONArray array) {
        for (int i = 0; i < mActionDatas.size(); i++) {
            for (int j = 0; j < array.size(); j++) {
                JSONObject act = array.getJSONObject(j);
                if (act.getIntValue("sceneDeviceType") == ACTION_TYPE_SCENE) {
                    int index = isHaveSceneAction();
                    if (index != -1) {
                        mActionDatas.remove(index);
                        mActionDatas.add(index, act);
                    } else {
                        mActionDatas.add(act);
                    }
                    // Removing the consumed entry and breaking restarts the scan for the next
                    // existing action from the new array start, so indices are not skipped.
                    array.remove(j);
                    break;
                } else if (act.getIntValue("sceneDeviceType") == ACTION_TYPE_DEVICE) {
                    // A device matches only the existing action at the current index i. Endpoints
                    // are compared after StringUtils.parseString with "1" as the second argument,
                    // and the match replaces the entry in place to keep its position.
                    if (act.getString("subdevId").equals(mActionDatas.get(i).getString("subdevId")) && StringUtils.parseString(mActionDatas.get(i).getString("endpoint"), "1").equals(StringUtils.parseString(act.getString("endpoint"), "1"))) {
                        mActionDatas.remove(i);
                        mActionDatas.add(i, act);
                        array.remove(j);
                        break;
                    }
                } else if (act.getIntValue("sceneDeviceType") == ACTION_TYPE_NOTIFY) {
                    // The incoming notify is discarded, not merged, because only one notify action
                    // is kept.
                    boolean isHave = isHaveNotifyAction();
                    if (isHave) {
                        array.remove(j);
                        break;
                    }
                }
            }
        }
        // Unmatched entries are appended in their incoming order.
        if (array.size() > 0) {
            for (int j = 0; j < array.size(); j++) {
                JSONObject act = array.getJSONObject(j);
                mActionDatas.add(act);
            }
        }
    }

    /**
     * True as soon as any action has sceneDeviceType ACTION_TYPE_NOTIFY; false for an empty list.
     */
    private boolean isHaveNotifyAction() {
        boolean isHave = false;
        for (JSONObject data : mActionDatas) {
            if (data.getIntValue("sceneDeviceType") == ACTION_TYPE_NOTIFY) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    /**
     * Notifies the adapter first, then shows either the empty hint or the gap view, never both.
     */
    private void refreshConditionList() {
        mConditionAdapter.notifyDataSetChanged();
        if (mConditionDatas.isEmpty()) {
            mConditionEmptyView.setVisibility(View.VISIBLE);
            mConditionGapView.setVisibility(View.GONE);
        } else {
            mConditionEmptyView.setVisibility(View.GONE);
            mConditionGapView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshActionList() {
        mActionAdapter.notifyDataSetChanged();
        if (mActionDatas.isEmpty()) {
            // Emptying the actions also clears the remembered scene pick and keeps the add button
            // visible.
            mSelectSceneData = null;
            mActionGapView.setVisibility(View.GONE);
            mActionEmptyView.setVisibility(View.VISIBLE);
            mActionAddBtn.setVisibility(View.VISIBLE);
        } else {
            mActionGapView.setVisibility(View.VISIBLE);
            mActionEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the suggested name as "如果" + the first condition's name + "，则" + a phrase for the
     * first action. It reads index 0 of both lists, so it must only run after both have been
     * checked non-empty, as onClick does.
     */
    private String getSceneName() {
        JSONObject data = mConditionDatas.get(0);
        String prefix = "如果";
        String sceneName = SceneUtils.parseConditionTypeSceneName(data);
        prefix += sceneName;
        prefix += "，则";
        JSONObject actionData = mActionDatas.get(0);
        if (actionData.getIntValue("sceneDeviceType") == ACTION_TYPE_NOTIFY) {
            prefix += "向手机发送执行结果通知";
        } else if (actionData.getIntValue("sceneDeviceType") == ACTION_TYPE_SCENE) {
            // The scene name is resolved through the fetched manual scenes by id; if the fetch has
            // not filled mSceneDatas or no id matches, nothing follows "，则".
            if (mSceneDatas != null) {
                for (JSONObject object : mSceneDatas) {
                    if (object.getIntValue("id") == actionData.getIntValue("sceneId")) {
                        prefix += "执行" + object.getString("sceneName");
                        break;
                    }
                }
            }
        } else if (actionData.getIntValue("sceneDeviceType") == ACTION_TYPE_DEVICE) {
            String deviceName = DeviceUtils.findNameFromDevData(actionData);
            String alias = SceneDeviceHelper.getDeviceAttributeDesc(actionData);
            // Only the first two characters of the attribute description are used; a shorter
            // description contributes nothing and only the device name follows.
            if (alias.length() >= 2) {
                prefix += alias.substring(0, 2);
            }
            prefix += deviceName;
        }
        return prefix;
    }

    @Override
    protected void initialize() {
        // The lists must be built before obtainHandSceneDatas runs, because its callback uses
        // mActionAdapter, which is created in initActionListView.
        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mSceneIconBtn.setOnClickListener(this);
        mConditionAddBtn.setOnClickListener(this);
        mActionAddBtn.setOnClickListener(this);
        mEffectTimeBtn.setOnClickListener(this);

        Glide.with(this)
                .load(mSelectedIcon)
                .into(mSceneIcon);

        // The icon and both add images are tinted with the skin's common color, so a network icon
        // is recolored as well.
        mSceneIcon.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_add1.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_add.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        initConditionListView();
        initActionListView();
        obtainHandSceneDatas();
    }

    private void initConditionListView() {
        // A single swipe menu item per row; tapping it only asks for confirmation, and the actual
        // removal happens in the item-delete listener.
        Menu menu = new Menu(false);
        MenuItem item = new MenuItem.Builder()
                .setWidth(DimenUtils.dip2px(this, 60))
                .setBackground(new ColorDrawable(Color.parseColor("#FF3C3A")))
                .setDirection(-1)
                .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2))
                .setTextColor(Color.WHITE)
                .setTextSize(14)
                .setText("删除")
                .build();
        menu.addItem(item);
        mConditionList.setMenu(menu);
        // "确定" calls deleteSlideItem, which triggers the delete listener below; "取消" just closes
        // the swiped row.
        mConditionList.setOnMenuItemClickListener((view, i, i1, i2) -> {
            IOTDialog.showTwoBtnDialog(SceneCreateAutoActivity.this, null, "是否确认删除此设备条件？", "取消", "确定",
                    () -> mConditionList.closeSlidedItem(),
                    () -> mConditionList.deleteSlideItem()
            );
            return 0;
        });
        // Removes by position, which matches mConditionDatas because the adapter displays that
        // same list.
        mConditionList.setOnItemDeleteListener((view, i) -> {
            mConditionDatas.remove(i);
            refreshConditionList();
        });
        // Set-time conditions reopen the condition-type chooser with the whole list; device
        // conditions open nothing; every other type opens its parameter screen with that one
        // condition.
        mConditionList.setOnItemClickListener((adapterView, view, i, l) -> {
            int conditionType = mConditionDatas.get(i).getIntValue("conditionType");
            if (conditionType == CONDITION_TYPE_SET_TIME) {
                SceneCreateChooseConditionTypeActivity.skipActivity(SceneCreateAutoActivity.this, FROM_CREATE_AUTO, 1, mConditionDatas);
            } else if (conditionType != CONDITION_TYPE_DEVICE) {
                SceneConditionSettingParamsActivity.skipActivity(SceneCreateAutoActivity.this, FROM_CREATE_AUTO, mConditionDatas.get(i));
            }
        });
        // The adapter is created before refreshConditionList, because that method calls
        // notifyDataSetChanged on it.
        mConditionAdapter = new SceneDetailListAdapter(this, mConditionDatas, R.layout.item_scene_detail_list);
        mConditionList.setAdapter(mConditionAdapter);
        refreshConditionList();
    }

    private void initActionListView() {
        Menu menu = new Menu(false);
        MenuItem item = new MenuItem.Builder()
                .setWidth(DimenUtils.dip2px(this, 60))
                .setBackground(new ColorDrawable(Color.parseColor("#FF3C3A")))
                .setDirection(-1)
                .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2))
                .setTextColor(Color.WHITE)
                .setTextSize(14)
                .setText("删除")
                .build();
        menu.addItem(item);
        mActionList.setMenu(menu);
        mActionList.setOnMenuItemClickListener((view, i, i1, i2) -> {
            IOTDialog.showTwoBtnDialog(SceneCreateAutoActivity.this, null, "是否确认删除此设备动作？", "取消", "确定",
                    () -> mActionList.closeSlidedItem(),
                    () -> mActionList.deleteSlideItem()
            );
            return 0;
        });
        mActionList.setOnItemDeleteListener((view, i) -> {
            mActionDatas.remove(i);
            refreshActionList();
        });
        // A scene action reopens the scene list for a result under SCENE_REQUEST_CODE; device
        // actions open the editor chosen by their devType, and an empty devType does nothing.
        mActionList.setOnItemClickListener((adapterView, view, i, l) -> {
            if (mActionDatas.get(i).getIntValue("sceneDeviceType") == ACTION_TYPE_SCENE) {
                SceneListActivity.skipActivity(SceneCreateAutoActivity.this, SCENE_REQUEST_CODE);
            } else {
                String devType = mActionDatas.get(i).getString("devType");
                if (!TextUtils.isEmpty(devType)) {
                    setChooseCondition(devType, mActionDatas.get(i), mActionDatas);
                }
            }
        });
        // Same view toggling as refreshActionList, done inline because mActionAdapter does not
        // exist yet and refreshActionList would dereference it.
        if (mActionDatas.isEmpty()) {
            mSelectSceneData = null;
            mActionGapView.setVisibility(View.GONE);
            mActionEmptyView.setVisibility(View.VISIBLE);
            mActionAddBtn.setVisibility(View.VISIBLE);
        } else {
            mActionGapView.setVisibility(View.VISIBLE);
            mActionEmptyView.setVisibility(View.GONE);
        }
        mActionAdapter = new SceneDetailListAdapter(this, mActionDatas, R.layout.item_scene_detail_list);
        mActionList.setAdapter(mActionAdapter);
    }

    /**
     * Maps devType to a group number, then maps the group to an editor screen, passing the tapped
     * action and the full action list. A devType not in the first switch leaves type at -1, and no
     * screen is opened.
     */
    private void setChooseCondition(String devType, JSONObject data, List<JSONObject> actionDatas) {
        // Mode 3 is the same value onClick passes to SceneAddDeviceActivity when adding actions,
        // set here before any editor opens.
        SceneAddDeviceActivity.setFromMode(3);
        int type = -1;
        switch (devType) {
            case "Co":
                type = 1;
                break;
            case "Zco":
                type = 3;
                break;
            case "Lco":
                type = 2;
                break;
            case "Op":
                type = 0;
                break;
            case "Rt":
                type = 5;
                break;
            case "Ai":
                type = 4;
                break;
            case "Ap":
                type = 6;
                break;
            case "Th":
                type = 7;
                break;
            case "Lth":
                type = 8;
                break;
            case "Lhs":
                type = 9;
                break;
            case "Lwh":
                type = 10;
                break;
            case "Acw":
                type = 11;
                break;
            case "Gm":
                type = 12;
                break;
            case "Lvs":
                type = 13;
                break;
            case "Lfa":
                type = 14;
                break;
            case "Lfc":
                type = 15;
                break;
            case "Bc":
                type = 16;
                break;
            case "Lyb":
                type = 17;
                break;
            case "Lct":
                type = 18;
                break;
            case "Lyk":
                type = 19;
                break;
            case "Lyg":
                type = 20;
                break;
            case "Lyt":
                type = 21;
                break;
            case "Kn":
                type = 26;
                break;
            case "80":
                type = 22;
                break;
            case "Am":
                type = 23;
                break;
            case "An":
                type = 24;
                break;
            case "Ao":
                type = 25;
                break;
        }

        // Several groups share one editor: for example "Rt", "Ap", "Th", "Lth", "Lhs" and "Lwh"
        // map to 5 to 10, and all open TemperatureValveActivity.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
                AirStep1Activity.skipActivity(SceneCreateAutoActivity.this, data, actionDatas);
                break;
            case 4:
                DinSwitchActivity.skipActivity(SceneCreateAutoActivity.this, data, actionDatas);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                TemperatureValveActivity.skipActivity(SceneCreateAutoActivity.this, data, actionDatas);
                break;
            case 11:
                AnJiErSwitchActivity.skipActivity(SceneCreateAutoActivity.this, data, actionDatas);
                break;
            case 12:
                GuoMaiSceneActivity.skipActivity(SceneCreateAutoActivity.this, data, actionDatas);
                break;
            case 13:
            case 14:
            case 15:
                LJKXFSceneActivity.skipActivity(SceneCreateAutoActivity.this, data, actionDatas);
                break;
            case 16:
            case 17:
                BoilerSceneActivity.skipActivity(SceneCreateAutoActivity.this, data, actionDatas);
                break;
            case 18:
            case 19:
            case 20:
            case 21:
                LJKAirFwActivity.skipActivity(SceneCreateAutoActivity.this, data, actionDatas);
                break;
            case 22:
                CurtainActivity.skipActivity(SceneCreateAutoActivity.this, data, actionDatas);
                break;
            case 23:
                OneSwitchActivity.skipActivity(SceneCreateAutoActivity.this, data, actionDatas);
                break;
            case 24:
                TwoSwitchStep1Activity.skipActivity(SceneCreateAutoActivity.this, data, actionDatas);
                break;
            case 25:
                ThreeSwitchStep1Activity.skipActivity(SceneCreateAutoActivity.this, data, actionDatas);
                break;
            case 26:
                DimmerLightActivity.skipActivity(SceneCreateAutoActivity.this, data, actionDatas);
                break;
        }
    }

    /**
     * Returns the index of the first condition with the given conditionType, or -1 when none has
     * it.
     */
    private int findConditionIndex(int type) {
        for (int i = 0; i < mConditionDatas.size(); i++) {
            if (mConditionDatas.get(i).getIntValue("conditionType") == type) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by identity against the bound views registered in initialize.
        if (v == mBackBtn) {
            finish();
        } else if (v == mSaveBtn) {
            // Both checks run before getSceneName, which reads index 0 of each list.
            if (mConditionDatas.isEmpty()) {
                showCenterToast("你还未添加任何条件哦~");
                return;
            }
            if (mActionDatas.isEmpty()) {
                showCenterToast("你还未添加任何动作哦~");
                return;
            }
            sceneName = getSceneName();
            CustomInputDialog dialog = new CustomInputDialog(mContext);
            // The suggested name is prefilled and editable, capped at 40 characters with emoji
            // disabled; an empty confirmation only shows a toast and leaves the dialog's result
            // unused.
            dialog.setTitle("修改场景名称").setHint("请输入新的场景名称").setText(sceneName).setMaxLength(40).disableEmoji(true);
            dialog.setOnConfirmListener(text -> {
                if (TextUtils.isEmpty(text)) {
                    showCenterToast("场景名称不能为空");
                } else {
                    saveScene(text);
                }
            });
            dialog.show();
        } else if (v == mSceneIconBtn) {
            SceneCreateSelectIconActivity.skipActivity(this, mSelectedIcon, ICON_REQUEST_CODE);
        } else if (v == mConditionAddBtn) {
            // The and/or choice is offered only when exactly one condition exists, that is, while
            // adding the second; with zero or two or more conditions the chooser opens directly
            // and the current mode is kept.
            if (mConditionDatas.size() == 1) {
                SlideFromBottomActionSheet actionSheet = new SlideFromBottomActionSheet(this);
                actionSheet.setSheetData("满足任一条件", "满足所有条件");
                actionSheet.setOnSheetItemSelectedListener(index -> {
                    // Sheet index 0 ("满足任一条件") sets mode 2 (or); index 1 sets mode 1 (and).
                    if (index == 0) {
                        mConditionMode = 2;
                        mConditionIcon.setImageResource(R.mipmap.ic_condition_or);
                        mConditionDesc.setText("如果满足以下任一条件");
                    } else {
                        mConditionMode = 1;
                        mConditionIcon.setImageResource(R.mipmap.ic_condition_and);
                        mConditionDesc.setText("如果同时满足以下所有条件");
                    }
                    SceneCreateChooseConditionTypeActivity.skipActivity(SceneCreateAutoActivity.this, FROM_CREATE_AUTO, 1, mConditionDatas);
                });
                actionSheet.showPopupWindow();
            } else {
                SceneCreateChooseConditionTypeActivity.skipActivity(SceneCreateAutoActivity.this, FROM_CREATE_AUTO, 1, mConditionDatas);
            }
        } else if (v == mActionAddBtn) {
            SceneAddDeviceActivity.skipActivity(SceneCreateAutoActivity.this, 3, mActionDatas);
        } else if (v == mEffectTimeBtn) {
            SceneEffectTimeActivity.skipActivity(this, FROM_CREATE_AUTO);
        }
    }

    /**
     * Returns the position of the first scene action, or -1 if the list is null, empty or holds
     * none.
     */
    public int isHaveSceneAction() {
        int index = -1;
        if (mActionDatas == null || mActionDatas.size() < 1) {
            return index;
        }
        for (JSONObject data : mActionDatas) {
            if (data.getIntValue("sceneDeviceType") == ACTION_TYPE_SCENE) {
                index = mActionDatas.indexOf(data);
                break;
            }
        }
        return index;
    }

    /**
     * Manual scenes of the current home, used by getSceneName to turn a sceneId into a name and
     * given to the action adapter.
     */
    private List<JSONObject> mSceneDatas = new ArrayList<>();

    /**
     * 手动场景
     */
    private void obtainHandSceneDatas() {
        // Loads the "hand" array from the response's "data" object; a missing field at any level
        // leaves the previous list untouched.
        String url = "https://iot.example/api/scene/list/" + getHomeId();
        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                JSONObject data = null;
                if (result != null) {
                    data = result.getJSONObject("data");
                }
                JSONArray sceneArray = null;
                if (data != null) {
                    sceneArray = data.getJSONArray("hand");
                }
                // An empty or absent array does not clear the list and does not update the
                // adapter.
                if (sceneArray != null && sceneArray.size() > 0) {
                    mSceneDatas.clear();
                    mSceneDatas.addAll(sceneArray.toJavaList(JSONObject.class));
                    mActionAdapter.setHandScene(mSceneDatas);
                }
            }

            @Override
            public void onError(Response<String> response) {
                showCenterToast("数据获取失败");
            }
        });
    }

    private static final int PARAMS_REQUEST_CODE = 3;

    /**
     * Checks again that both lists are non-empty, then posts the scene; the suggested or edited
     * name arrives through sceneName.
     */
    private void saveScene(String sceneName) {
        if (mConditionDatas == null || mConditionDatas.size() == 0) {
            showCenterToast("保存失败,请给该场景添加执行条件");
            return;
        }
        if (mActionDatas == null || mActionDatas.size() == 0) {
            showCenterToast("保存失败,请给该场景添加执行动作");
            return;
        }
        String url = "https://iot.example/api/scene";
        Map<String, Object> params = new HashMap<>();
        // Unit strings are stripped from the whole serialized condition text, so a value such as
        // "26℃" is sent as "26" and "35%" as "35".
        params.put("conditionData", JSON.toJSONString(mConditionDatas).replace("℃", "").replace("%","").replace("μg/m³",""));
        params.put("actionData", JSON.toJSONString(mActionDatas));
        params.put("conditionLogic", mConditionMode);
        params.put("effectDay", mEffectTimeRule);
        params.put("effectStartTime", mStartTime);
        params.put("effectEndTime", mEndTime);
        // The switch state maps to 1 when checked and 2 otherwise; the other numeric fields below
        // are fixed for every save from this screen.
        params.put("effectTimeState", mEffectTimeSwitch.isChecked() ? 1 : 2);
        params.put("homeId", getHomeId());
        params.put("executeType", 2);
        params.put("isDisplay", 1);
        params.put("phone", getPhone());
        params.put("sceneType", 7);
        params.put("sceneName", sceneName);
        params.put("sceneIcon", mSelectedIcon);
        params.put("uuid", getUUID());
        params.put("startState", 1);
        HttpApi.post(this, url, params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject result = JSON.parseObject(response.body());
                // Success requires a parsed body with code 200; any other body, including one that
                // fails to parse to an object, takes the failure branch.
                if (result != null && result.getIntValue("code") == 200) {
                    // Closes the first SceneCreateSelectTypeActivity found in the application's
                    // activity list, so returning from this screen skips the type picker.
                    for (Activity activity : mApplication.getmActList()) {
                        if (activity instanceof SceneCreateSelectTypeActivity) {
                            activity.finish();
                            break;
                        }
                    }
                    // This screen closes only when the success dialog is confirmed.
                    IOTDialog.showOneBtnDialog(SceneCreateAutoActivity.this, null, "保存成功", "确定", () ->
                            SceneCreateAutoActivity.this.finish()
                    );
                    // The home and "my scenes" screens are told to refresh after a successful
                    // save.
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                    EventBus.getDefault().post(new RefreshSceneMineMessageEvent());
                } else {
                    // The server's message is shown when present; otherwise the generic "保存失败".
                    String message = result != null ? result.getString("message") : null;
                    showCenterToast(TextUtils.isEmpty(message) ? "保存失败" : message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network errors always show the generic failure text, and the screen stays open
                // with its data kept.
                dismissLoading();
                showCenterToast("保存失败");
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_create_auto;
    }
}
