/*
 * Shows one manually triggered scene's action list and lets a manager edit and save it. initialize
 * reads the launch extras, wires the buttons and the swipe list, then fetches the scene by id. The
 * response fills the scene fields, and parseActionData filters its actions into mActionDatas, the
 * list the adapter draws. Taps open a per-device editor or the add-device screen; actions
 * delivered later in a data extra are merged by onNewIntent, and settings edits return through
 * onActivityResult. Any change shows save in place of settings, and saving sends the whole action
 * list with a PUT, posts refresh events and finishes.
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
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneMineMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneRecmdMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.scene.SceneSettingActivity;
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

/**
 * Save and settings share one slot: when the action list or scene settings change, save is shown
 * and settings hidden, and goBack uses that visibility to decide whether to ask before leaving.
 */
public class SceneDetailHandActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to SceneSettingActivity; onActivityResult acts only on results that
     * carry this code.
     */
    private static final int REQUEST_CODE = 0;

    private static final int FROM_DETAIL_AUTO = 2;

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.scene_detail_back_btn)
    ImageView mBackBtn;

    @BindView(R.id.scene_detail_save_btn)
    TextView mSaveBtn;

    @BindView(R.id.scene_detail_setting_btn)
    ImageView mSettingBtn;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    @BindView(R.id.action_gap_view)
    View mActionGapView;

    @BindView(R.id.action_empty_view)
    TextView mActionEmptyView;

    @BindView(R.id.scene_detail_action_list)
    AutoHeightSlideListView mActionListView;

    @BindView(R.id.scene_detail_action_btn)
    LinearLayout mActionAddBtn;

    /**
     * Backing list shared by reference with mActionAdapter, so each change to it must be followed
     * by refreshActionList to redraw; it is also handed to the editor and add-device screens.
     */
    private List<JSONObject> mActionDatas = new ArrayList<>();

    private SceneDetailListAdapter mActionAdapter;

    /**
     * Scene from the launch extra, parsed in initialize; it stays null when the extra is empty and
     * is forwarded as is to SceneSettingActivity.
     */
    private JSONObject mData;

    private String mOriginalSceneName;

    private String mOriginalSceneIcon;

    /**
     * isDisplay flag of the fetched scene, replaced by the settings screen's value when that
     * differs; compared against it to detect a change.
     */
    private int mOriginalSceneDisplayHome;

    /**
     * The scene is passed as a JSON string extra because an Intent cannot carry a JSONObject; no
     * id extra is set, so initialize reads a null id and getSenceInfo builds its request from it.
     */
    public static void skipActivity(Context context, JSONObject data) {
        if (context != null) {
            Intent intent = new Intent(context, SceneDetailHandActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    /**
     * Same as the two-argument form, but also passes the scene id that initialize uses to fetch
     * the scene and updateScene sends back on save.
     */
    public static void skipActivity(Context context, JSONObject data,String id) {
        if (context != null) {
            Intent intent = new Intent(context, SceneDetailHandActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_detail_hand;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        String data = getIntent().getStringExtra("data");
        id = getIntent().getStringExtra("id");

        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }


        // Tints the add icon with the current skin's common color so it follows the active theme.
        iv_add.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mSettingBtn.setOnClickListener(this);
        mActionAddBtn.setOnClickListener(this);
        // The list and adapter must exist before the fetch, because parseActionData ends in
        // refreshActionList, which calls the adapter.
        initActionListView();

        getSenceInfo(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the scene by id and fills sceneData, sceneName, sceneType, sceneIcon and the display
     * flag; the settings button does nothing until sceneData is set here. A body without a data
     * object shows a toast and leaves the list untouched.
     */
    private void getSenceInfo(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        HttpApi.get(this, "https://iot.smarthome.example/api/scene/info/" + id, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body()).getJSONObject("data");
                if (object == null) {
                    showCenterToast("数据获取失败");
                    return;
                }
                sceneData = object;
                sceneName = object.getString("sceneName");
                sceneType = object.getIntValue("sceneType");
                sceneIcon = object.getString("sceneIcon");
                mOriginalSceneDisplayHome = object.getIntValue("isDisplay");

                // Only managers get the add button; other users can view the actions but not add
                // any.
                if (getIsManager()) {
                    mActionAddBtn.setVisibility(View.VISIBLE);
                }

                JSONArray array = object.getJSONArray("actionData");

                parseActionData(array);
            }

            @Override
            public void onError(Response<String> response) {
                showCenterToast("数据获取失败");
            }
        });
    }

    /**
     * Rebuilds mActionDatas from the server array. Entries with sceneDeviceType 3 are always kept,
     * those with type 2 only when Presenter reports the device as present, and any other type is
     * dropped. Example: types [2 known, 2 unknown, 3] leave two entries.
     */
    private void parseActionData(JSONArray array) {
        mActionDatas.clear();
        for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            if (object.getIntValue("sceneDeviceType") == 2) {
                if (Presenter.getInstance().isHaveThisDev(object)) {
                    mActionDatas.add(object);
                }
            } else if (object.getIntValue("sceneDeviceType") == 3) {
                mActionDatas.add(object);
            }
        }
        refreshActionList();
    }

    /**
     * Only managers get the delete menu item and its listeners; the item click listener is set for
     * everyone but returns at once for non-managers.
     */
    private void initActionListView() {
        Menu actionListViewMenu = new Menu(false);
        mActionListView.setMenu(actionListViewMenu);
        if (getIsManager()) {
            actionListViewMenu.addItem(new MenuItem.Builder()
                    .setWidth(DimenUtils.dip2px(this, 60))
                    .setBackground(new ColorDrawable(Color.parseColor("#FF3C3A")))
                    .setDirection(-1)
                    .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2))
                    .setTextColor(Color.WHITE)
                    .setTextSize(14)
                    .setText("删除")
                    .build());
            // Tapping the slid-out delete button asks for confirmation: cancel closes the slid
            // item, confirm calls deleteSlideItem, which leads to the delete listener below.
            mActionListView.setOnMenuItemClickListener((view, itemPosition, buttonPosition, direction) -> {
                String detailContent = "是否确认删除此设备动作？";
                IOTDialog.showTwoBtnDialog(SceneDetailHandActivity.this, null, detailContent, "取消", "确定",
                        () -> {
                            mActionListView.closeSlidedItem();
                        },
                        () -> mActionListView.deleteSlideItem());
                return 0;
            });
            // Removes the action at the deleted position and marks the scene as changed by
            // swapping settings for save.
            mActionListView.setOnItemDeleteListener((view, position) -> {
                mActionDatas.remove(position);
                refreshActionList();
                mSaveBtn.setVisibility(View.VISIBLE);
                mSettingBtn.setVisibility(View.GONE);
            });
        }
        mActionListView.setOnItemClickListener((parent, view, position, id) -> {
            if (!getIsManager()) {
                return;
            }
            // An action without devType cannot be mapped to an editor, so the tap is ignored.
            int type = mActionDatas.get(position).getIntValue("nodeType");
            String devtype = mActionDatas.get(position).getString("devType");
            String svcId = mActionDatas.get(position).getString("svcId");
            if (TextUtils.isEmpty(devtype)) {
                return;
            }
            setChooseCondition(type, devtype, svcId, mActionDatas.get(position), mActionDatas);

        });

        // The adapter is given mActionDatas itself, so in-place changes show after
        // notifyDataSetChanged.
        mActionAdapter = new SceneDetailListAdapter(this, mActionDatas, R.layout.item_scene_detail_list);
        mActionListView.setAdapter(mActionAdapter);
    }

    /**
     * Opens the editor for one action in two steps: the devtype code is mapped to a group number,
     * then the group picks the activity. Example: "Lco" gives 2 and opens AirStep1Activity; "Th"
     * gives 6 and opens TemperatureValveActivity; an unlisted code gives -1 and nothing opens. The
     * tapped action and the full list are both passed on.
     */
    private void setChooseCondition(int type, String devtype, String svcId, JSONObject conditionData, List<JSONObject> mActionDatas) {
        /**子设备动作*/
        // map the device type code to a group, then open that group's action editor
        int devType = 1;
        // The add-device screen's static mode is set to 1 before the null check, so it is set even
        // when no editor opens.
        SceneAddDeviceActivity.setFromMode(1);
        if (devtype == null) {
            return;
        }
        // Unlisted codes fall to default and become -1; "Co" keeps the initial value 1.
        switch (devtype) {
            case "Op":
                devType = 0;
                break;
            case "Co":
                break;
            case "Lco":
                devType = 2;
                break;
            case "Zco":
                devType = 3;
                break;
            case "Rt":
                devType = 5;
                break;
            case "Th":
                devType = 6;
                break;
            case "Ap":
                devType = 7;
                break;
            case "Gm":
                devType = 12;
                break;
            case "Acw":
                devType = 11;
                break;
            case "Ai":
                devType = 4;
                break;
            case "Kn":
                devType = 26;
                break;
            case "Am":
                devType = 23;
                break;
            case "An":
                devType = 24;
                break;
            case "Ao":
                devType = 25;
                break;
            case "80":
                devType = 22;
                break;
            case "Lth":
                devType = 8;
                break;
            case "Lhs":
                devType = 9;
                break;
            case "Lwh":
                devType = 10;
                break;
            case "Lfc":
                devType = 14;
                break;
            case "Lvs":
                devType = 13;
                break;
            case "Lfa":
                devType = 15;
                break;
            case "Lyb":
                devType = 17;
                break;
            case "Bc":
                devType = 16;
                break;
            case "Lct":
                devType = 18;
                break;
            case "Lyk":
                devType = 19;
                break;
            case "Lyg":
                devType = 20;
                break;
            case "Lyt":
                devType = 21;
                break;
            default:
                devType = -1;
        }


        // Several groups share one editor: 0 to 3 open the air screen, 5 to 10 the temperature
        // valve screen, 13 to 15, 16 to 17 and 18 to 21 one screen each; numbers without a case,
        // such as -1, open nothing.
        switch (devType) {
            case 0:
            case 1:
            case 2:
            case 3:
                AirStep1Activity.skipActivity(SceneDetailHandActivity.this, conditionData, mActionDatas);
                break;
            case 12:
                GuoMaiSceneActivity.skipActivity(SceneDetailHandActivity.this, conditionData, mActionDatas);
                break;
            case 11:
                AnJiErSwitchActivity.skipActivity(SceneDetailHandActivity.this, conditionData, mActionDatas);
                break;
            case 4:
                DinSwitchActivity.skipActivity(SceneDetailHandActivity.this, conditionData, mActionDatas);
                break;
            case 23:
                OneSwitchActivity.skipActivity(SceneDetailHandActivity.this, conditionData, mActionDatas);
                break;
            case 25:
                ThreeSwitchStep1Activity.skipActivity(SceneDetailHandActivity.this, conditionData, mActionDatas);
                break;
            case 24:
                TwoSwitchStep1Activity.skipActivity(SceneDetailHandActivity.this, conditionData, mActionDatas);
                break;
            case 22:
                CurtainActivity.skipActivity(SceneDetailHandActivity.this, conditionData, mActionDatas);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                TemperatureValveActivity.skipActivity(SceneDetailHandActivity.this, conditionData, mActionDatas);
                break;
            case 13:
            case 14:
            case 15:
                LJKXFSceneActivity.skipActivity(SceneDetailHandActivity.this, conditionData, mActionDatas);

                break;
            case 16:
            case 17:
                BoilerSceneActivity.skipActivity(SceneDetailHandActivity.this, conditionData, mActionDatas);

                break;
            case 18:
            case 19:
            case 20:
            case 21:
                LJKAirFwActivity.skipActivity(SceneDetailHandActivity.this, conditionData, mActionDatas);
                break;
            case 26:
                DimmerLightActivity.skipActivity(SceneDetailHandActivity.this, conditionData, mActionDatas);
                break;
            default:
                break;
        }

    }

    /**
     * Scene id from the launch intent; used in the fetch URL and in the save request.
     */
    String id;

    /**
     * New actions arriving in the data extra mark the scene as changed. Only the value of the
     * extra's first JSON entry is read, as an action array, and merged into the list; any
     * exception on the way is caught and printed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {
            String strExtra = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(strExtra)) {
                mSaveBtn.setVisibility(View.VISIBLE);
                mSettingBtn.setVisibility(View.GONE);
                JSONObject dditionalJSONObject = JSON.parseObject(strExtra);

                // The entries are copied into a list to take the first one; its value is
                // serialized and parsed again to obtain a JSONArray.
                List<Map.Entry<String, Object>> list = new ArrayList<Map.Entry<String, Object>>(dditionalJSONObject.entrySet());
                JSONArray valueArray = JSON.parseArray(JSON.toJSONString(list.get(0).getValue()));
                setActionData(valueArray);

                refreshActionList();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Merges returned actions into mActionDatas. A type 2 action with the same subdevId and
     * endpoint as an existing entry replaces it in place, using StringUtils.parseString with "1"
     * as fallback for each endpoint; a type 3 action is discarded when the list already holds one.
     * Matched or discarded entries leave additionData and the rest are appended. Example: existing
     * [A ep1], returned [A ep1', B] gives [A ep1', B].
     */
    private void setActionData(JSONArray additionData) {
        for (int i = 0; i < mActionDatas.size(); i++) {
            for (int j = 0; j < additionData.size(); j++) {
                if (additionData.getJSONObject(j).getIntValue("sceneDeviceType") == 2) {
                    if (additionData.getJSONObject(j).getString("subdevId").equals(mActionDatas.get(i).getString("subdevId"))) {
                        //如果自设备相同，再看端点id
                        String str_endpoint1 = StringUtils.parseString(mActionDatas.get(i).getString("endpoint"), "1");
                        String str_endpoint2 = StringUtils.parseString(additionData.getJSONObject(j).getString("endpoint"), "1");
                        if (str_endpoint1.equals(str_endpoint2)) {

                            mActionDatas.remove(i);
                            mActionDatas.add(i, additionData.getJSONObject(j));
                            // Removing the matched entry keeps it from being appended below; the
                            // break moves on to the next existing action, so each is replaced at
                            // most once.
                            additionData.remove(j);
                            break;
                        }

                    }
                } else if (additionData.getJSONObject(j).getIntValue("sceneDeviceType") == 3) {
                    if (isHaveNotifyAction()) {//如果本地已经保存了信息提动作，再获取到信息提动作时，不再添加
                        additionData.remove(j);
                        break;
                    }
                }

            }
        }
        if (additionData.size() > 0) {
            for (int j = 0; j < additionData.size(); j++) {
                mActionDatas.add(additionData.getJSONObject(j));
            }
        }


    }


    /**
     * Reports whether mActionDatas already holds an action with sceneDeviceType 3, stopping at the
     * first one found.
     */
    private boolean isHaveNotifyAction() {
        boolean isHave = false;

        for (JSONObject actionData : mActionDatas) {
            if (actionData.getIntValue("sceneDeviceType") == 3) {
                isHave = true;
                break;
            }
        }
        return isHave;

    }


    /**
     * Redraws the list and shows either the empty placeholder or the gap view, depending on
     * whether any action remains.
     */
    private void refreshActionList() {
        mActionAdapter.notifyDataSetChanged();

        if (mActionDatas.isEmpty()) {
            mActionEmptyView.setVisibility(View.VISIBLE);
            mActionGapView.setVisibility(View.GONE);
        } else {
            mActionEmptyView.setVisibility(View.GONE);
            mActionGapView.setVisibility(View.VISIBLE);
        }
    }

    private int findIndex(String addition) {
        for (int i = 0; i < mActionDatas.size(); i++) {
            if (addition.equals(mActionDatas.get(i).getString("key"))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Handles the settings screen's result; a missing type counts as 0. Type 0 carries name, icon
     * and home-display flag: if any differs from the current values they are adopted and save is
     * shown. Type 1 posts refresh events for the mine list and home, then closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE && data != null) {
            int type = data.getIntExtra("type", 0);

            if (type == 0) {
                String sceneName = data.getStringExtra("scene_name");
                String sceneIcon = data.getStringExtra("scene_icon");
                int sceneDisplayHome = data.getIntExtra("scene_display_home", 0);

                if (!this.sceneName.equals(sceneName) ||
                        !this.sceneIcon.equals(sceneIcon) ||
                        mOriginalSceneDisplayHome != sceneDisplayHome) {
                    this.sceneName = sceneName;
                    this.sceneIcon = sceneIcon;
                    mOriginalSceneDisplayHome = sceneDisplayHome;
                    mSaveBtn.setVisibility(View.VISIBLE);
                    mSettingBtn.setVisibility(View.GONE);
                }
            } else if (type == 1) {
                EventBus.getDefault().post(new RefreshSceneMineMessageEvent());
                EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // goBack() finishes the activity itself, after confirmation when there are unsaved changes
        goBack();
    }

    /**
     * Save being visible means unsaved changes, so leaving asks first and cancel does nothing;
     * otherwise the screen finishes at once.
     */
    private void goBack() {
        if (mSaveBtn.getVisibility() == View.VISIBLE) {
            IOTDialog.showTwoBtnDialog(this, null, "退出后此次修改将丢失,是否确认继续退出", "取消", "确认",
                    () -> {

                    },
                    () -> {
                        finish();
                    });
        } else {
            finish();
        }
    }

    /**
     * Filled by getSenceInfo; while sceneData is null the settings button does nothing.
     */
    private JSONObject sceneData;
    private String sceneName;
    private String sceneIcon;
    private int sceneType;


    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            goBack();
        } else if (v == mSaveBtn) {
            // An empty action list is refused here, before the loading dialog appears.
            if (mActionDatas.isEmpty()) {
                showCenterToast("你还未添加任何动作哦~");
                return;
            }
            showLoading("请稍候");
            updateScene();
        } else if (v == mSettingBtn) {
            if (sceneData != null) {
                // Passes both the launch data and the fetched scene, with REQUEST_CODE so the
                // result reaches onActivityResult.
                SceneSettingActivity.skipActivity(SceneDetailHandActivity.this, mData, sceneData, REQUEST_CODE, true);
            }
        } else if (v == mActionAddBtn) {
            // Opens the add-device screen in mode 1 with the current actions.
            SceneAddDeviceActivity.skipActivity(this, 1, mActionDatas);
        }
    }

    /**
     * Sends the whole action list with the scene id and the device UUID. A body that parses to
     * null shows a generic failure toast, and one whose code is not 200 shows the server message;
     * success posts refresh events for the recommended and mine lists and closes the screen.
     */
    private void updateScene() {
        if (mActionDatas == null || mActionDatas.size() == 0) {
            showCenterToast("保存失败,请给该场景添加执行动作");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // fastjson's JSONObject.toString yields JSON, so the list's toString gives a JSON array
        // text.
        params.put("actionData", this.mActionDatas.toString());
        params.put("id", id);
        params.put("uuid", getUUID());

        showLoading("请稍候");
        HttpApi.put(SceneDetailHandActivity.this, "https://iot.smarthome.example/api/scene", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null || jsonObject.getIntValue("code") != 200) {
                    showCenterToast(jsonObject == null ? "保存失败" : jsonObject.getString("message"));
                    return;
                }
                JSONObject data = jsonObject.getJSONObject("data");

                EventBus.getDefault().post(new RefreshSceneRecmdMessageEvent());
                EventBus.getDefault().post(new RefreshSceneMineMessageEvent());
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("保存失败");
            }
        });
    }

}
