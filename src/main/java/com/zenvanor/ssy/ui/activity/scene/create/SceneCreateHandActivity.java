/*
 * Builds a manual scene from a list of action cards and saves it with a name and an icon through
 * one HTTP post. The cards live in mActionDatas, which is shared in place by the list adapter,
 * swipe-to-delete, the merge in setActionData and every child page it is passed to. New cards
 * arrive through onNewIntent as a JSON object whose first entry holds the card array. Tapping a
 * card maps its devType to a page code and opens the matching editor. Saving asks for a name
 * prefilled from the first card, posts the list, broadcasts refresh events, then closes the type
 * picker and this page.
 */
package com.zenvanor.ssy.ui.activity.scene.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.RefreshSceneMineMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneRecmdMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceActivity;
import com.zenvanor.ssy.ui.activity.scene.SceneDeviceHelper;
import com.zenvanor.ssy.ui.activity.scene.execute.BoilerSceneActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.DimmerLightActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.SceneAddDeviceActivity;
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
import com.zenvanor.ssy.ui.widgets.XEditText;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.GradientUtils;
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

/**
 * @分类 创建手动场景
 */
public class SceneCreateHandActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.scene_create_back_btn)
    ImageView mBackBtn;

    @BindView(R.id.scene_create_save_btn)
    TextView mSaveBtn;
    @BindView(R.id.scene_create_gap_view)
    View mCreateGapView;
    @BindView(R.id.scene_create_empty_view)
    View mCreateEmptyView;
    @BindView(R.id.scene_create_action_btn)
    LinearLayout mActionAddBtn;
    @BindView(R.id.scene_create_action_list)
    AutoHeightSlideListView mActionList;

    //场景名称
    @BindView(R.id.scene_create_name_input)
    XEditText mNameEdit;
    @BindView(R.id.scene_create_icon_btn)
    LinearLayout mSceneIconBtn;
    @BindView(R.id.scene_create_icon)
    ImageView mSceneIcon;

    /**
     * Shown when the cached device list is non-empty; llNoDevice takes its place otherwise (see
     * initialize).
     */
    @BindView(R.id.ll_have_device)
    LinearLayout llHaveDevice;

    @BindView(R.id.tv_empty_scene_dev)
    TextView tvEmptySceneDev;

    /**
     * Add-device button on the no-device panel; it opens AddDeviceActivity.
     */
    @BindView(R.id.epy_add_device_btn)
    LinearLayout epyAddDeviceBtn;

    @BindView(R.id.ll_no_device)
    LinearLayout llNoDevice;

    /**
     * Tinted with the skin's common color in initialize, like mSceneIcon.
     */
    @BindView(R.id.iv_add)
    ImageView iv_add;

    /**
     * Created in initialize over the same mActionDatas list object, so any edit to that list
     * appears after notifyDataSetChanged in refreshActionList.
     */
    private SceneDetailListAdapter mActionAdapter = null;

    /**
     * These are compared with sceneDeviceType on each action.
     */
    private static final int ACTION_TYPE_SCENE = 1;
    private static final int ACTION_TYPE_DEVICE = 2;
    private static final int ACTION_TYPE_NOTIFY = 3;

    //data
    private List<JSONObject> mActionDatas = new ArrayList<>();

    /**
     * Default icon. onActivityResult replaces it with the picker's choice, and saveScene sends it
     * as sceneIcon.
     */
    private String mSelectedIcon = "https://scene-icons.example/images/public/sceneicon/icon_return_home%403x.png";
    /**
     * Filled by getSceneName each time the save dialog opens, and used as the dialog's starting
     * text.
     */
    private String sceneName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_create_hand;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    /**
     * 接口跳转方法
     *
     * @param from
     * @param jsonObject
     */
    public static void skipActivity(Context from, JSONObject jsonObject) {
        // Does nothing when from is null. The object travels as a JSON string under the data
        // extra, the key onNewIntent parses.
        if (from != null) {
            Intent intent = new Intent(from, SceneCreateHandActivity.class);
            intent.putExtra("data", JSON.toJSONString(jsonObject));
            from.startActivity(intent);
        }
    }

    /**
     * Must run after binding, since every view field is used here. It sets listeners and tints,
     * picks the device or no-device panel, builds the swipe delete menu and adapter, and routes
     * card taps.
     */
    @Override
    protected void initialize() {
        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mActionAddBtn.setOnClickListener(this);
        mSceneIconBtn.setOnClickListener(this);
        epyAddDeviceBtn.setOnClickListener(this);

        mSceneIcon.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_add.setColorFilter(SkinCompatResources.getColor(this, R.color.common));

        // An empty device cache hides the action area and shows the add-device panel, whose button
        // gets the enabled background.
        if (DeviceStateCache.getInstance().getDevListCache().size() == 0) {
            llHaveDevice.setVisibility(View.GONE);
            llNoDevice.setVisibility(View.VISIBLE);
            GradientUtils.setButtonEnableBg(this, epyAddDeviceBtn);
        } else {
            llHaveDevice.setVisibility(View.VISIBLE);
            llNoDevice.setVisibility(View.GONE);
        }

        //场景图标
        Glide.with(this).load(mSelectedIcon).into(mSceneIcon);

        // -- 场景列表
        Menu menu = new Menu(false);
        // A single red delete item 60 dp wide, converted to pixels with DimenUtils.dip2px for the
        // swipe menu.
        menu.addItem(new MenuItem.Builder().setWidth((DimenUtils.dip2px(this, 60.0F))).
                setBackground(new ColorDrawable(Color.parseColor("#FF3C3A"))).
                setDirection(-1).
                setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2)).
                setTextColor(Color.WHITE).
                setTextSize(14).
                setText("删除").build());
        mActionList.setMenu(menu);
        mActionList.setOnMenuItemClickListener((touchView, position, menu1, index) -> {
            //删除
            return 2;
        });
        // Removes the card at the swiped position, then refreshes so the empty view returns once
        // the last card is gone.
        mActionList.setOnItemDeleteListener((view, position) -> {
            //删除
            mActionDatas.remove(position);
            refreshActionList();
        });

        // Same empty or non-empty toggle as refreshActionList. On first display the list is empty,
        // so the empty view shows.
        if (mActionDatas.isEmpty()) {
            mCreateGapView.setVisibility(View.GONE);
            mCreateEmptyView.setVisibility(View.VISIBLE);
        } else {
            mCreateGapView.setVisibility(View.VISIBLE);
            mCreateEmptyView.setVisibility(View.GONE);
        }

        mActionAdapter = new SceneDetailListAdapter(this, mActionDatas, R.layout.item_scene_detail_list);
        mActionList.setAdapter(mActionAdapter);

        //初始化插入卡片跳转
        mActionList.setOnItemClickListener((parent, itemView, position, id) -> {
            // The tapped card's fields are read from mActionDatas by position, so the position
            // must match the adapter's rows.
            int nodeType = mActionDatas.get(position).getIntValue("nodeType");
            //设置参数
            String devType = mActionDatas.get(position).getString("devType");
            String svcId = mActionDatas.get(position).getString("svcId");

            // Cards whose devType is null or empty open nothing.
            if (!TextUtils.isEmpty(devType)) {
                //判断跳转
                setChooseCondition(nodeType, devType, svcId, mActionDatas.get(position), mActionDatas);
            }
        });
    }

    /**
     * 设置卡片跳转
     *
     * @param nodeType
     * @param devType
     * @param svcId
     */
    private void setChooseCondition(int nodeType, String devType, String svcId, JSONObject jsonObject, List<JSONObject> actionList) {
        // Two steps: devType becomes an objectType code, then the code picks the page. "Op" keeps
        // 0 and, like "Co", "Lco" and "Zco", opens AirStep1Activity; unknown types become -1 and
        // open nothing. For example, "Lfa" gives 14, which opens LJKXFSceneActivity.
        int objectType = 0;
        // Resets SceneAddDeviceActivity's mode before the jump. This runs even when no page is
        // opened.
        SceneAddDeviceActivity.setFromMode(0);
        // 按设备类型选择执行动作页面
        switch (devType) {
            case "80":
                // 窗帘
                objectType = 22;
                break;
            case "Ai":
                objectType = 4;
                break;
            case "Am":
                objectType = 23;
                break;
            case "An":
                objectType = 24;
                break;
            case "Ao":
                objectType = 25;
                break;
            case "Ap":
                objectType = 6;
                break;
            case "Bc":
                objectType = 16;
                break;
            case "Co":
                objectType = 1;
                break;
            case "Gm":
                objectType = 12;
                break;
            case "Kn":
                //智能调光
                objectType = 26;
                break;
            case "Op":
                break;
            case "Rt":
                objectType = 5;
                break;
            case "Th":
                objectType = 7;
                break;
            case "Acw":
                objectType = 11;
                break;
            case "Lco":
                objectType = 2;
                break;
            case "Lct":
                objectType = 18;
                break;
            case "Lfa":
                objectType = 14;
                break;
            case "Lfc":
                objectType = 15;
                break;
            case "Lhs":
                objectType = 9;
                break;
            case "Lth":
                objectType = 8;
                break;
            case "Lvs":
                objectType = 13;
                break;
            case "Lwh":
                objectType = 10;
                break;
            case "Lyb":
                objectType = 17;
                break;
            case "Lyg":
                objectType = 20;
                break;
            case "Lyk":
                objectType = 19;
                break;
            case "Lyt":
                objectType = 21;
                break;
            case "Zco":
                objectType = 3;
                break;
            default:
                //不存在
                objectType = -1;
                break;
        }
        // Codes are grouped per page: 0–3 air, 5–10 temperature valve, 13–15 LJKXF, 16–17 boiler,
        // 18–21 LJK air, and 22–26 one page each. Every page receives the tapped card and the live
        // card list.
        switch (objectType) {
            case 0:
            case 1:
            case 2:
            case 3:
                AirStep1Activity.skipActivity(SceneCreateHandActivity.this, jsonObject, actionList);
                break;
            case 4:
                DinSwitchActivity.skipActivity(SceneCreateHandActivity.this, jsonObject, actionList);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                TemperatureValveActivity.skipActivity(SceneCreateHandActivity.this, jsonObject, actionList);
                break;
            case 11:
                AnJiErSwitchActivity.skipActivity(SceneCreateHandActivity.this, jsonObject, actionList);
                break;
            case 12:
                GuoMaiSceneActivity.skipActivity(SceneCreateHandActivity.this, jsonObject, actionList);
                break;
            case 13:
            case 14:
            case 15:
                LJKXFSceneActivity.skipActivity(SceneCreateHandActivity.this, jsonObject, actionList);
                break;
            case 16:
            case 17:
                // 锅炉
                BoilerSceneActivity.skipActivity(SceneCreateHandActivity.this, jsonObject, actionList);
                break;
            case 18:
            case 19:
            case 20:
            case 21:
                LJKAirFwActivity.skipActivity(SceneCreateHandActivity.this, jsonObject, actionList);
                break;
            case 22:
                //窗帘
                CurtainActivity.skipActivity(SceneCreateHandActivity.this, jsonObject, actionList);
                break;
            case 23:
                //.智能开关1路
                OneSwitchActivity.skipActivity(SceneCreateHandActivity.this, jsonObject, actionList);
                break;
            case 24:
                //.智能开关2路
                TwoSwitchStep1Activity.skipActivity(SceneCreateHandActivity.this, jsonObject, actionList);
                break;
            case 25:
                //.智能开关3路
                ThreeSwitchStep1Activity.skipActivity(SceneCreateHandActivity.this, jsonObject, actionList);
                break;
            case 26:
                //调光
                DimmerLightActivity.skipActivity(SceneCreateHandActivity.this, jsonObject, actionList);
                break;
            default:
                break;
        }
    }

    /**
     * Runs when this activity instance gets a new intent, which is how edited or added cards come
     * back. A missing or empty data extra changes nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            //原数据
            String dataStr = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(dataStr)) {
                JSONObject dataOBJ = JSON.parseObject(dataStr);
                //存在数据
                mSaveBtn.setVisibility(View.VISIBLE);
                // Only the first entry, in the parsed object's iteration order, is used. Its value
                // is re-serialized and parsed as the card array.
                List<Map.Entry<String, Object>> entryList = new ArrayList<>(dataOBJ.entrySet());
                String entryString = JSON.toJSONString(entryList.get(0).getValue());

                //重新设置action卡片内容
                setActionData(JSON.parseArray(entryString));
                //覆盖
                refreshActionList();
            }
        } catch (Exception e) {
            // Any parse failure is only logged. An object with no entries throws at get(0) before
            // any card is changed.
            e.printStackTrace();
        }
    }

    /**
     * Merges incoming cards into mActionDatas. For each existing card, the first incoming device
     * card (type 2) with the same subdevId and endpoint replaces it at the same index. An incoming
     * notify card (type 3) is discarded if a notify card already exists. Leftovers are appended.
     * Example: existing [A/2], incoming [A/2 edited, B/1] gives [A/2 edited, B/1].
     */
    private void setActionData(JSONArray jsonArray) {
        for (int i = 0; i < mActionDatas.size(); i++) {
            for (int j = 0; j < jsonArray.size(); j++) {
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                if (jsonObject.getIntValue("sceneDeviceType") == ACTION_TYPE_DEVICE) {
                    // Endpoints are compared through StringUtils.parseString with "1" as the
                    // fallback argument on both sides.
                    if (jsonObject.getString("subdevId").equals(mActionDatas.get(i).getString("subdevId"))
                            && StringUtils.parseString(mActionDatas.get(i).getString("endpoint"), "1").equals(
                                    StringUtils.parseString(jsonObject.getString("endpoint"), "1"))) {
                        // Removing and re-inserting at i keeps the card's place in the list.
                        mActionDatas.remove(i);
                        mActionDatas.add(i, jsonObject);
                        // The matched incoming card is taken out so it is not appended again
                        // below. The break moves on to the next existing card.
                        jsonArray.remove(j);
                        break;
                    }
                } else if (jsonObject.getIntValue("sceneDeviceType") == ACTION_TYPE_NOTIFY && isHaveNotifyAction()) {
                    // The incoming duplicate notify card is dropped so the existing one stays in
                    // its place.
                    jsonArray.remove(j);
                    break;
                }
            }
        }
        // Whatever was not matched is treated as new and appended in incoming order.
        if (jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                mActionDatas.add(jsonArray.getJSONObject(i));
            }
        }
    }

    /**
     * Linear scan; true as soon as any card has sceneDeviceType 3.
     */
    private boolean isHaveNotifyAction() {
        for (JSONObject jsonObject : mActionDatas) {
            if (jsonObject.getIntValue("sceneDeviceType") == ACTION_TYPE_NOTIFY) {
                return true;
            }
        }
        return false;
    }

    /**
     * Call after every change to mActionDatas. It redraws the list and switches between the gap
     * view and the empty view.
     */
    private void refreshActionList() {
        mActionAdapter.notifyDataSetChanged();
        if (mActionDatas.isEmpty()) {
            mCreateGapView.setVisibility(View.GONE);
            mCreateEmptyView.setVisibility(View.VISIBLE);
        } else {
            mCreateGapView.setVisibility(View.VISIBLE);
            mCreateEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The default name comes from the first card. A notify card gives a fixed notice text.
     * Otherwise the first two characters of the attribute description go before the device name,
     * and a description shorter than two characters is dropped. Example: "ONxyz" and "Lamp" give
     * "ONLamp". An empty list gives "".
     */
    private String getSceneName() {
        if (mActionDatas.isEmpty()) {
            return "";
        }
        JSONObject jsonObject1 = mActionDatas.get(0);
        //设置默认名称
        String name = "";
        int sceneDeviceType = jsonObject1.getIntValue("sceneDeviceType");
        if (sceneDeviceType == ACTION_TYPE_NOTIFY) {
            //通知
            name = "向手机发送执行结果通知";
        } else {
            String findName = DeviceUtils.findNameFromDevData(jsonObject1);

            String desc = SceneDeviceHelper.getDeviceAttributeDesc(jsonObject1);
            if (desc.length() >= 2) {
                desc = desc.substring(0, 2);
            } else {
                desc = "";
            }
            name = desc + findName;
        }
        return name;
    }

    /**
     * Returns the index of the first card whose "key" field equals key, or -1. key itself must not
     * be null.
     */
    private int findIndex(String key) {
        int position = -1;
        for (int i = 0; i < mActionDatas.size(); i++) {
            if (key.equals(mActionDatas.get(i).getString("key"))) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Passed to the icon picker and matched again in onActivityResult.
     */
    private static final int ICON_REQUEST_CODE = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with this request code and non-null data counts. An empty icon string
        // keeps the current icon.
        if (resultCode == RESULT_OK) {
            if (requestCode == ICON_REQUEST_CODE && data != null) {
                String icon = data.getStringExtra("select_room_icon");
                if (!TextUtils.isEmpty(icon)) {
                    mSelectedIcon = icon;
                    Glide.with(SceneCreateHandActivity.this).load(mSelectedIcon).into(mSceneIcon);
                }
            }
        }
    }

    /**
     * Buttons are matched by identity against the bound views.
     */
    @Override
    public void onClick(View view) {
        if (view == mBackBtn) {
            // The save button is shown once cards arrive, so a visible button means the user is
            // asked before leaving. Cancel does nothing; confirm finishes.
            if (mSaveBtn.getVisibility() == View.VISIBLE) {
                IOTDialog.showTwoBtnDialog(SceneCreateHandActivity.this, null, "退出后此次修改将丢失,是否确认继续退出",
                        "取消", "确认", () -> {

                        }, () -> finish());

            } else {
                finish();
            }
        } else if (view == mSaveBtn) {
            //手动场景
            CustomInputDialog dialog = new CustomInputDialog(mContext);
            // Recomputed on every open, so the suggestion follows the current first card.
            sceneName = getSceneName();
            // Names are capped at 40 characters, and emoji input is turned off.
            dialog.setTitle("修改场景名称").setHint("请输入新的场景名称").setText(sceneName).setMaxLength(40).disableEmoji(true);
            dialog.setOnConfirmListener(memo -> {
                // An empty name shows a toast and does not save.
                if (TextUtils.isEmpty(memo)) {
                    showCenterToast("场景名称不能为空");
                    return;
                }
                saveScene(memo);
            });
            dialog.show();
        } else if (view == mActionAddBtn) {
            //列表 - 填入固定标识
            SceneAddDeviceActivity.skipActivity(SceneCreateHandActivity.this, 0, mActionDatas);
        } else if (view == mSceneIconBtn) {
            // The chosen icon returns through onActivityResult under ICON_REQUEST_CODE.
            SceneCreateSelectIconActivity.skipActivity(SceneCreateHandActivity.this, mSelectedIcon, ICON_REQUEST_CODE);
        } else if (view == epyAddDeviceBtn) {
            AddDeviceActivity.skipActivity(this);
        }
    }

    //保存
    private void saveScene(String finalSceneName) {
        //检查 返回
        if (mActionDatas == null || mActionDatas.size() == 0) {
            // No request is sent for an empty or null list; only a toast is shown.
            showCenterToast("保存失败,请给该场景添加执行动作");
            return;
        }
        // actionData is the whole card list as one JSON string. isDisplay, executeType and
        // sceneType are the same fixed values for every scene saved here. Home, phone and uuid
        // come from the base activity.
        Map<String, Object> params = new HashMap<>();
        params.put("actionData", JSON.toJSONString(mActionDatas));
        Log.e("actionDTOs", mActionDatas.toString());

        params.put("sceneIcon", mSelectedIcon);
        params.put("isDisplay", 0);

        params.put("homeId", this.getHomeId());
        params.put("phone", this.getPhone());
        params.put("uuid", this.getUUID());

        params.put("sceneName", finalSceneName);
        //执行条件
        params.put("executeType", 1);
        params.put("sceneType", 7);

        // The loading dialog shown here is dismissed in both callbacks.
        this.showLoading("请稍候");
        HttpApi.post(this, "https://iot.example/api/scene", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject jsonObj = JSON.parseObject(response.body());
                // Success needs a body that parses to JSON with code 200. Any other body shows the
                // server's message, or a generic failure when parsing gives null.
                if (jsonObj != null && jsonObj.getIntValue("code") == 200) {
                    dismissLoading();
                    BuryPointManager.getInstance().insertPoint(5);
                    showCenterToast("保存成功");
                    //刷新推荐场景
                    EventBus.getDefault().post(new RefreshSceneRecmdMessageEvent());
                    //刷新我的场景
                    EventBus.getDefault().post(new RefreshSceneMineMessageEvent());
                    // Finishes the first SceneCreateSelectTypeActivity found in the app's activity
                    // list, then this page, so the user lands behind the type picker.
                    for (Activity activity : mApplication.getmActList()) {
                        if (activity instanceof SceneCreateSelectTypeActivity) {
                            activity.finish();
                            break;
                        }
                    }
                    finish();
                } else {
                    showCenterToast(jsonObj != null ? jsonObj.getString("message") : "保存失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network or HTTP error hides the loading dialog and shows a generic failure
                // toast. The cards stay as they are, so saving can be tried again.
                dismissLoading();
                showCenterToast("保存失败");
            }
        });
    }
}
