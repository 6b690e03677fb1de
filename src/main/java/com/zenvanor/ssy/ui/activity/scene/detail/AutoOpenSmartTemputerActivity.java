/*
 * Shows and edits one room's smart temperature automation, either for detected motion (comfortType
 * 2) or for no motion (comfortType 3), depending on the isHavePerson extra. initialize starts a
 * chain of calls: getRoomDevice loads the room's devices and picks out body sensor identifiers,
 * then getSceneData finds the matching scene, fills the effect time and the condition list, and
 * finally redraws the enable button. mConditionDatas is the single list behind the condition
 * adapter, and the right title text doubles as an unsaved-changes marker: visible with "保存" means
 * edits are pending. Saving either POSTs a new enabled scene or PUTs an update carrying the loaded
 * id, and device picks and effect-time picks come back through onNewIntent and onActivityResult.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshSmartTemMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.scene.execute.SmartSceneDeviceActivity;
import com.zenvanor.ssy.ui.adapter.SceneSmartTemperatureListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The fields below are shared across the network callbacks, the picker results and the save path,
 * so their values depend on which of those has already run.
 */
public class AutoOpenSmartTemputerActivity extends BaseActivity {

    /** 自定义执行时间 */
    private final static int TIME_REQUEST_CODE = 1;

    @BindView(R.id.scene_detail_action_list)
    AutoHeightSlideListView mConditionListView;
    @BindView(R.id.scene_recmd_detail_time_desc)
    TextView sceneRecmdDetailTimeDesc;
    @BindView(R.id.scene_recmd_detail_time_switch_btn)
    Switch sceneRecmdDetailTimeSwitchBtn;
    @BindView(R.id.scene_recmd_detail_effect_time_btn)
    LinearLayout sceneRecmdDetailEffectTimeBtn;
    @BindView(R.id.scene_detail_action_btn)
    LinearLayout sceneDetailActionBtn;
    @BindView(R.id.scene_detail_using_btn)
    TextView mDetailUsingBtn;
    private SceneSmartTemperatureListAdapter mConditionAdapter;
    private SlideFromBottomWheelPicker mPopupHum;
    private SlideFromBottomWheelPicker mPopupTem;

    /**
     * Filled by getRoomDevice and handed to the adapter by reference; isExisted scans it, so until
     * the room request succeeds every device counts as absent.
     */
    private List<JSONObject> mRoomDevices = new ArrayList<>();
    /**
     * This same list instance is passed to the adapter, so code mutates it in place and then calls
     * refreshConditionList instead of reassigning it. Each entry holds devId, subdevId, endpoint
     * and devType, and the whole list is serialized as conditionData on save.
     */
    private List<JSONObject> mConditionDatas = new ArrayList<>();
    /**
     * True when getSceneData found a matching scene or an enable POST succeeded;
     * changeUsingButtonStatus reads it to choose between the enabled and not-enabled layouts.
     */
    private boolean mHasUsing;
    // 自定义
    @BindView(R.id.right_text_zidingyi)
    TextView rightTextZidingyi;
    @BindView(R.id.tv_top_content)
    TextView tvTopContent;
    private int roomId;//房间id
    /**
     * Selects comfortType 2 when true and 3 when false, both when picking the scene from the
     * server list and when saving.
     */
    private boolean isHavePerson;//是否有人
    private boolean isSave;
    private String mStartTime;//开始时间
    private String mEndTime;//结束时间
    /**
     * Only sent on the PUT update path; the POST that enables a new scene omits it.
     */
    private int id;//查询到的场景的id
    /**
     * These three defaults stay in force when the room has no body sensor; getRoomDevice
     * overwrites them for each body sensor it finds, so the last one in the list wins.
     */
    private String envSubIotId = "2";//人体传感器的subIotId
    private String enpoint = "1";//人体传感器的endpoint
    private String devType = "02";

    private String mEffectTimeText = "";//生效周期文本
    /**
     * A comma-separated list of flags where "1" at index i marks a weekday, with index 0 meaning
     * Monday as getDay maps it.
     */
    private String mEffectTimeRule;//生效规则
    @BindView(R.id.tv_auto_open_content)
    TextView mAutoContnetTv;
    @BindView(R.id.tv_auto_open_remind)
    TextView mAutoRemindTv;
    @BindView(R.id.scene_action_empty_view)
    TextView sceneActionEmptyView;

    @OnClick({R.id.scene_detail_using_btn, R.id.scene_recmd_detail_time_switch_btn, R.id.scene_recmd_detail_effect_time_btn, R.id.scene_detail_action_btn})
    public void onViewClicked(View view) {
        // The switch case has no break, so tapping the switch falls through and opens the same
        // effect-time picker as the row below it.
        switch (view.getId()) {
            //保存并启用按钮
            case R.id.scene_detail_using_btn:
                saveMotionSecneSceneData(true);
                break;
            case R.id.scene_recmd_detail_time_switch_btn:
                //跳转到 选择生效周期页面
            case R.id.scene_recmd_detail_effect_time_btn:
                SceneEffectTimeActivity.skipActivity(AutoOpenSmartTemputerActivity.this, TIME_REQUEST_CODE);
                break;
            case R.id.scene_detail_action_btn:
                // Opens the device chooser for this room with an empty list of preselected
                // devices.
                SmartSceneDeviceActivity.skipActivity(AutoOpenSmartTemputerActivity.this,9, 2, new ArrayList<JSONObject>(),roomId);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_auto_samrt_temputer;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        // Non-managers never see the save text at start, so the title save action stays inert for
        // them until something makes it visible again.
        if (!getIsManager()) {
            rightTextZidingyi.setVisibility(View.GONE);
        }

        //房间id
        roomId = getIntent().getIntExtra("roomId", 0);
        //是否有人
        isHavePerson = getIntent().getBooleanExtra("isHavePerson", false);
        // Only the no-motion mode replaces these two texts; in motion mode the views keep whatever
        // text they already had.
        if (!isHavePerson) {
            mAutoContnetTv.setText("超过30分钟无人移动打开通风模式，超过1小时无人移动关闭空调。");
            mAutoRemindTv.setText("则自动关闭智能调温和空调");
        }
        // Starts the load chain; getSceneData runs only from this request's success callback, so
        // the scene is never loaded if the room request fails.
        getRoomDevice(roomId);
        new Title(this)
                .setTitle(R.mipmap.ic_arrow_left, isHavePerson ? "自动打开" : "自动关闭", "保存", v -> goBack(), v -> {
                    if (rightTextZidingyi.getVisibility() == View.VISIBLE) {
                        if (rightTextZidingyi.getText().equals("保存")) {
                            saveMotionSecneSceneData(false);
                        }
                    }

                });
    }

    /**
     * When the dirty marker shows unsaved edits, asks before finishing; the cancel callback does
     * nothing and leaves the screen open.
     */
    private void goBack() {
        if (rightTextZidingyi.getVisibility() == View.VISIBLE && rightTextZidingyi.getText().equals("保存")) {
            IOTDialog.showTwoBtnDialog(this, null, "退出后此次修改将丢失,是否确认继续退出", "取消", "确认", () -> {
            }, () -> finish());
        } else {
            finish();
        }
    }

    /**
     * Both extras are read in initialize, so a launch that omits them gets room 0 and the
     * no-motion mode.
     */
    public static void skipActivity(Context context, int roomId, boolean isHavePerson) {
        if (context != null) {
            Intent intent = new Intent(context, AutoOpenSmartTemputerActivity.class);
            intent.putExtra("roomId", roomId);
            intent.putExtra("isHavePerson", isHavePerson);
            context.startActivity(intent);
        }
    }

    //带设备参数跳转，由 onNewIntent 接收
    public static void skipActivity(Context context, String subDevId, String endpoint) {
        if (context != null) {
            Intent intent = new Intent(context, AutoOpenSmartTemputerActivity.class);
            intent.putExtra("subDevId", subDevId);
            intent.putExtra("endpoint", endpoint);
            context.startActivity(intent);
        }
    }


    /**
     * 初始化执行条件列表
     */
    private void initConditionListView(boolean isManager) {
        Menu menu = new Menu(false);
        mConditionListView.setMenu(menu);

        if (isManager) {
            menu.addItem(new MenuItem.Builder().setWidth(DimenUtils.dip2px(this, 60))
                    .setBackground(new ColorDrawable(Color.parseColor("#FF3C3A")))
                    .setDirection(-1).setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2))
                    .setTextColor(Color.WHITE).setTextSize(14).setText("删除").build());

            // The confirm branch only asks the list to delete the slid item and shows the dirty
            // marker; removing the entry from mConditionDatas is left to the delete listener
            // below.
            mConditionListView.setOnMenuItemClickListener((view, position, direction, menuPosition) -> {
                IOTDialog.showTwoBtnDialog(AutoOpenSmartTemputerActivity.this, null,
                        "是否确认删除此设备动作？", "取消", "确定", () -> mConditionListView.closeSlidedItem(), () -> {
                            mConditionListView.deleteSlideItem();
                            rightTextZidingyi.setVisibility(View.VISIBLE);
                        });
                return 0;

            });
            //删除item
            mConditionListView.setOnItemDeleteListener((view, position) -> {
                // Removing by position works because the adapter is backed by this very list, so
                // list rows and list indices stay aligned.
                mConditionDatas.remove(position);
                refreshConditionList();
            });
        }
        //初始化adapter
        mConditionAdapter = new SceneSmartTemperatureListAdapter(this, mConditionDatas, R.layout.item_scene_detail_list, false);
        mConditionListView.setAdapter(mConditionAdapter);
        mConditionAdapter.setSmartTemp(true);
        mConditionAdapter.setMotionDes(isHavePerson ? "检测到有人移动" : "检测到无人移动");
        mConditionAdapter.setmRoomDevices(mRoomDevices);
    }

    /**
     * 获取房间内的所有设备包括传感器
     *
     * @param roomId 房间id
     */
    private void getRoomDevice(int roomId) {
        HttpApi.get(this, "https://iot.example/api/roomDevice/" + roomId
                , new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        JSONArray data = null;
                        if (jsonObject != null) {
                            data = jsonObject.getJSONArray("data");
                        }
                        mRoomDevices.clear();
                        if (data == null) {
                            dismissLoading();
                            if (jsonObject != null) {
                                showCenterToast(jsonObject.getString("message"));
                            }
                        } else {
                            for (int i = 0; i < data.size(); i++) {
                                JSONObject device = data.getJSONObject(i);
                                mRoomDevices.add(device);
                                // Each matching body sensor replaces the identifiers, so with two
                                // sensors the later one becomes the default condition.
                                if (DeviceUtils.isBodySensor(device)) {
                                    envSubIotId = device.getString("subIotId");
                                    devType = device.getString("type");
                                    //endpoint 为空时默认设为1
                                    enpoint = StringUtils.parseString(device.getString("endpoint"), "1");
                                }
                            }

                        }
                        //请求场景数据
                        getSceneData(roomId);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                    }
                });
    }

    /**
     * 获取场景详情
     */
    private void getSceneData(int roomId) {
        HttpApi.get(this, "https://iot.example/api/comfortRoom/list/" + roomId
                , new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        JSONArray data = null;
                        if (jsonObject != null) {
                            data = jsonObject.getJSONArray("data");
                        }
                        JSONObject detail = null;
                        if (data != null) {
                            // An empty list leaves detail null; any non-empty list first hides the
                            // dirty marker, even if no entry matches the mode.
                            if (data.size() == 0) {
                                detail = null;
                            } else {
                                rightTextZidingyi.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < data.size(); i++) {
                                if (isHavePerson) {
                                    if (data.getJSONObject(i).getIntValue("comfortType") == 2) {
                                        detail = data.getJSONObject(i);
                                    }

                                } else {
                                    if (data.getJSONObject(i).getIntValue("comfortType") == 3) {
                                        detail = data.getJSONObject(i);
                                    }
                                }

                            }


                        }


                        if (detail == null) {
                            sceneDetailActionBtn.setVisibility(View.GONE);
                            mHasUsing = false;
                            rightTextZidingyi.setVisibility(View.GONE);
                            //默认关闭
                            sceneRecmdDetailTimeSwitchBtn.setChecked(false);
                            // No saved scene exists yet, so the list gets no delete menu and shows
                            // only the room's body sensor.
                            initConditionListView(false);
                            setConditionData();
                        } else {
                            sceneDetailActionBtn.setVisibility(View.VISIBLE);
                            mHasUsing = true;
                            id = detail.getIntValue("id");
                            //设置开关，获取时间生效规则等等
                            setEffectTime(detail);
                            initConditionListView(getIsManager());
                            setConditionData(detail);
                        }
                        // Must come after setConditionData, which updates existed through
                        // isExisted; the button's enabled state depends on that flag.
                        changeUsingButtonStatus();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Parses the scene's conditionData string. An empty array falls back to the room's body
     * sensor, the same as the no-argument version. Since each isExisted call overwrites existed,
     * the flag ends up describing only the last entry: with two entries where only the first is in
     * the room, existed ends false.
     */
    private void setConditionData(JSONObject data) {
        JSONArray ja = JSON.parseArray(data.getString("conditionData"));
        mConditionDatas.clear();
        if (ja.size() == 0) {
            //默认使用房间内的人体传感器
            JSONObject conditionData = new JSONObject();
            conditionData.put("devId", getIOTId());
            conditionData.put("subdevId", envSubIotId);
            conditionData.put("endpoint", enpoint);
            conditionData.put("devType", devType);
            mConditionDatas.add(conditionData);
            // Called for its side effect on existed, which later decides whether the enable button
            // is active.
            isExisted(conditionData.getString("subdevId"));

        } else {
            for (int i = 0; i < ja.size(); i++) {
                JSONObject jo = ja.getJSONObject(i);
                //设备
                mConditionDatas.add(jo);
                isExisted(jo.getString("subdevId"));


            }
        }

        refreshConditionList();
    }

    /**
     * Used when the room has no saved scene; the single condition is always the body sensor found
     * by getRoomDevice, or the field defaults if none was found.
     */
    private void setConditionData() {
        mConditionDatas.clear();

        JSONObject conditionData = new JSONObject();
        conditionData.put("devId", getIOTId());
        conditionData.put("subdevId", envSubIotId);
        conditionData.put("endpoint", enpoint);
        conditionData.put("devType", devType);
        mConditionDatas.add(conditionData);
        isExisted(conditionData.getString("subdevId"));

        refreshConditionList();
    }

    /**
     * 设置生效时间
     */
    private void setEffectTime(JSONObject detail) {
        boolean isOpen = false;
        /** 是否开启 */
        int idOpen = detail.getIntValue("effectTimeState");
        /** 判断是否开启 */
        if (idOpen == 1) {
            isOpen = true;
        } else {
            isOpen = false;

        }
        /** 生效规则 */
        mEffectTimeRule = detail.getString("effectDay")==null?"":detail.getString("effectDay");
        // Must follow the line above, because buildSelectWeekDesc reads mEffectTimeRule.
        mEffectTimeText = buildSelectWeekDesc();
        /** 结束时间  如果没有则为"" */
        mEndTime = detail.getString("effectEndTime")==null?"":detail.getString("effectEndTime");
        /** 开始时间 */
        mStartTime = detail.getString("effectStartTime") ==null?"":detail.getString("effectStartTime");
        // The prefix is stripped before splitting so that Integer.parseInt gets plain digits,
        // since "次日06" would throw NumberFormatException.
        mEndTime = mEndTime.replace("次日", "");
        /** 当没有时间时隐藏时间控件 */
        if (mEffectTimeText.isEmpty() && mStartTime.isEmpty() && mEndTime.isEmpty()) {
            sceneRecmdDetailTimeDesc.setVisibility(View.GONE);
        } else {
            /** 将时间转化分割 */
            String[] start = mStartTime.split(":");
            String[] end = mEndTime.split(":");


            // Only full HH:mm:ss values on both sides are compared, and seconds are ignored; equal
            // hours and minutes get no prefix.
            if (start.length == 3 && end.length == 3) {
                int Hour1 = Integer.parseInt(start[0]);
                int Minute1 = Integer.parseInt(start[1]);
                int Hour2 = Integer.parseInt(end[0]);
                int Minute2 = Integer.parseInt(end[1]);

                if (Hour1 > Hour2) {
                    mEndTime = "次日" + mEndTime;
                } else if (Hour1 == Hour2) {
                    if (Minute1 > Minute2) {
                        mEndTime = "次日" + mEndTime;
                    }
                }


            }

            sceneRecmdDetailTimeDesc.setVisibility(View.VISIBLE);
            sceneRecmdDetailTimeDesc.setText(String.format("%s %s~%s", mEffectTimeText, mStartTime, mEndTime));


        }
        // effectTimeState 1 means on; any other value, including a missing field read as 0, leaves
        // the switch off.
        if (isOpen) {
            sceneRecmdDetailTimeSwitchBtn.setChecked(true);
        } else {
            sceneRecmdDetailTimeSwitchBtn.setChecked(false);
        }


    }

    /**
     * 保存智能调温场景
     *
     * @param isUsing 是否立即启用
     */
    private void saveMotionSecneSceneData(boolean isUsing) {
        if (mConditionDatas.size() == 0) {
            showCenterToast("保存失败,请给该场景添加执行条件");
            return;
        }
        Map<String, Object> params = new HashMap<>();

        params.put("actionData", null);
        params.put("comfortType", isHavePerson ? 2 : 3);

        params.put("conditionData", JSON.toJSONString(mConditionDatas));
        if (isHavePerson) {
            /** 有人时立即启用默认 每天生效，生效时间05:00:00~23:59:00 */
            params.put("effectDay", isUsing ? "1,1,1,1,1,1,1" : mEffectTimeRule);
            params.put("effectEndTime", isUsing ? "23:59:00" : mEndTime);
            params.put("effectStartTime", isUsing ? "05:00:00" : mStartTime);
        } else {
            params.put("effectDay", mEffectTimeRule);
            params.put("effectEndTime", mEndTime);
            params.put("effectStartTime", mStartTime);
        }

        //生效时间状态 1开启 2关闭
        if (isUsing) {
            // When enabling, the effect-time state is 1 in motion mode and 2 in no-motion mode,
            // whatever the switch shows.
            params.put("effectTimeState", isHavePerson ? 1 : 2);
        } else {
            if (sceneRecmdDetailTimeSwitchBtn.isChecked()) {
                params.put("effectTimeState", 1);
            } else {
                params.put("effectTimeState", 2);

            }
        }

        // The id is only sent for the update, so the POST creates a new scene.
        if (!isUsing) {
            params.put("id", id);
        }
        params.put("homeId", getHomeId());
        params.put("roomId", roomId);
        params.put("startState", 1);
        showLoading("请稍候");
        if (isUsing) {
            HttpApi.post(this, "https://iot.example/api/comfortRoom", params, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dismissLoading();
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    // Success requires a body code of 200; a parse failure or any other code shows
                    // the failure toast, and the screen stays open.
                    if (jsonObject != null && jsonObject.getIntValue("code") == 200) {
                        mHasUsing = true;
                        changeUsingButtonStatus();
                        showCenterToast("启用成功");
                        EventBus.getDefault().post(new RefreshSmartTemMessageEvent());
                        finish();
                    } else {
                        showCenterToast("启用失败");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    dismissLoading();
                }
            });

        } else {
            HttpApi.put(this, "https://iot.example/api/comfortRoom", params, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dismissLoading();
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    // On success the dirty marker is hidden and the screen stays open; the event
                    // is posted the same way as after enabling.
                    if (jsonObject != null && jsonObject.getIntValue("code") == 200) {
                        //成功
                        rightTextZidingyi.setVisibility(View.GONE);
                        showCenterToast("保存成功");
                        EventBus.getDefault().post(new RefreshSmartTemMessageEvent());
                    } else {
                        showCenterToast("保存失败");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    dismissLoading();
                }
            });

        }
    }

    /**
     * 修改使用按钮状态
     */
    private void changeUsingButtonStatus() {
        if (mHasUsing) {
            sceneRecmdDetailEffectTimeBtn.setVisibility(View.VISIBLE);
            mDetailUsingBtn.setVisibility(View.GONE);
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x80ffc429, 0xccffc429});
            mDetailUsingBtn.setBackground(gd);
            mDetailUsingBtn.setText("已启用");
            mDetailUsingBtn.setEnabled(false);
        } else {
            sceneRecmdDetailEffectTimeBtn.setVisibility(View.GONE);
            mDetailUsingBtn.setVisibility(View.VISIBLE);
            if (existed && getIsManager()) {
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xccffc429, 0xfffd9212});
                mDetailUsingBtn.setBackground(gd);
                mDetailUsingBtn.setText("立即启用");
                mDetailUsingBtn.setEnabled(true);
            } else {
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x80ffc429, 0xccffc429});
                mDetailUsingBtn.setBackground(gd);
                mDetailUsingBtn.setText("立即启用");
                mDetailUsingBtn.setEnabled(false);
            }
        }
    }

    /**
     * mConditionAdapter is assigned only in initConditionListView, so this must not run before a
     * scene load has completed.
     */
    private void refreshConditionList() {
        mConditionAdapter.notifyDataSetChanged();
    }

    /**
     * Each "1" at position i of the comma-separated rule adds day i. For example, "1,0,1,0,0,0,0"
     * gives "周一、三". An empty rule also gives "", because the final delete then removes the "周"
     * itself.
     */
    private String buildSelectWeekDesc() {
        if (mEffectTimeRule == null)
            return "";

        String[] week = mEffectTimeRule.split(",");
        StringBuilder weekDesc = new StringBuilder();
        weekDesc.append("周");
        for (int i = 0; i < week.length; i++) {
            if ("1".equals(week[i])) {
                weekDesc.append(getDay(i)).append("、");
            }
        }

        weekDesc.deleteCharAt(weekDesc.length() - 1);

        return weekDesc.toString();
    }

    //接收解析上个页面传过来的值
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        try {
            //获取参数
            String subDevId = intent.getStringExtra("subDevId");
            String endPoint = StringUtils.parseString(intent.getStringExtra("endpoint"), "1");
            if (!TextUtils.isEmpty(subDevId)) {
                for (int i = 0; i < mConditionDatas.size(); i++) {
                    if (mConditionDatas.get(i).getString("subdevId").equals(subDevId)) {
                        return;
                    }
                }
                JSONObject conditionData = new JSONObject();
                conditionData.put("devId", getIOTId());
                conditionData.put("subdevId", subDevId);
                conditionData.put("endpoint", endPoint);
                conditionData.put("devType", "02");
                mConditionDatas.add(conditionData);
                if (isExisted(conditionData.getString("subdevId"))) {
                    rightTextZidingyi.setVisibility(View.VISIBLE);
                    rightTextZidingyi.setText("保存");
                }
                refreshConditionList();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts true and is rewritten by every isExisted call; changeUsingButtonStatus reads whatever
     * the last call left.
     */
    private boolean existed = true;

    /**
     * 判断设备是否存在于房间内，存在可启用
     *
     * @param subIotId 设备的subIotId
     * @return 是否存在
     */
    private boolean isExisted(String subIotId) {
        if (mRoomDevices.size() == 0) {
            existed = false;
            return false;
        }
        for (int i = 0; i < mRoomDevices.size(); i++) {
            if (subIotId.equals(mRoomDevices.get(i).getString("subIotId"))) {
                Log.e("devIdtrue", subIotId);
                existed = true;
                break;
            } else {
                existed = false;
                Log.e("devIdfalse", subIotId);
            }
        }
        return existed;
    }

    /**
     * Takes the picker's start and end times as given, with no "次日" handling, and reads
     * effect_rule and effect_desc from the effectDays JSON. The text is set to "保存" for every
     * user, but the marker becomes visible only for managers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == TIME_REQUEST_CODE) {
            if (data != null) {
                if (getIsManager()) {
                    rightTextZidingyi.setVisibility(View.VISIBLE);
                }
                rightTextZidingyi.setText("保存");
                mStartTime = data.getStringExtra("startTime");
                mEndTime = data.getStringExtra("endTime");
                JSONObject jo = JSON.parseObject(data.getStringExtra("effectDays"));
                mEffectTimeRule = jo.getString("effect_rule");
                mEffectTimeText = jo.getString("effect_desc");
                sceneRecmdDetailTimeDesc.setVisibility(View.VISIBLE);
                sceneRecmdDetailTimeDesc.setText(String.format("%s %s~%s", mEffectTimeText, mStartTime, mEndTime));
            }
        }
    }

    /***
     * 获取周几
     * @param index 从0开始的星期序号
     * @return 星期的中文表示
     */
    private String getDay(int index) {
        switch (index) {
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

        }
        return "";
    }
}
