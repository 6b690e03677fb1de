/*
 * Shows and edits one room's comfort scene, where air conditioners act on readings from an
 * environment sensor in one of three modes (1, 2 or 5), and saves it to the server. On start it
 * loads the room's devices and then the room's comfort records, which fill the condition list, the
 * action list, the targets and two auto open/close switches. Shared fields carry the page state
 * across handlers. jsonObjectSmart holds the stored record of the current mode, or null when there
 * is none, and decides whether saving creates or updates. The visibility of the title's save text
 * serves as an unsaved-changes flag. After a successful save the target temperature is sent to
 * each action device through MqttApp.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshSmartTemMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.scene.execute.SmartSceneDeviceActivity;
import com.zenvanor.ssy.ui.adapter.SceneSmartTemperatureListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;
import com.zenvanor.ssy.ui.widgets.video.view.SuperVideoView;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.MMKVUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.TimeUtils;
import com.zenvanor.ssy.utils.Title;
import com.zenvanor.ssy.utils.VideoPathUtils;
import com.lzy.okgo.model.Response;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

/**
 * Implements View.OnClickListener so the buttons registered in initialize share one dispatcher,
 * onClick, which tells them apart by identity or by view id.
 */
public class ComfortSceneDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.image_right_zidingyi2)
    ImageView imageRightZidingyi2;
    @BindView(R.id.title_zidingyi)
    TextView title_zidingyi;

    @BindView(R.id.scene_recmd_detail_time_desc)
    TextView mEffectTimeDesc;
    @BindView(R.id.scene_recmd_detail_time_switch_btn)
    Switch mTimeSwitchBtn;
    @BindView(R.id.scene_recmd_detail_effect_time_btn)
    LinearLayout mEffectTimeBtn;
    @BindView(R.id.scene_detail_condition_list)
    AutoHeightSlideListView mConditionListView;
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
    @BindView(R.id.scene_detail_using_btn)
    TextView mDetailUsingBtn;
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.scene_detail_tip_container)
    LinearLayout mTopTipContainer;
    @BindView(R.id.scene_detail_tip_icon)
    ImageView mTopTipIcon;
    @BindView(R.id.scene_detail_tip_name)
    TextView mTopTipName;
    @BindView(R.id.video_player)
    SuperVideoView video_player;
    @BindView(R.id.iv_video_bg)
    ImageView iv_video_bg;

    @BindView(R.id.scene_recmd_detail_auto_open_switch_btn)
    Switch sceneRecmdDetailAutoOpenSwitchBtn;
    @BindView(R.id.scene_recmd_detail_auto_open_btn)
    LinearLayout sceneRecmdDetailAutoOpenBtn;
    @BindView(R.id.scene_recmd_detail_auto_off_switch_btn)
    Switch sceneRecmdDetailAutoOffSwitchBtn;
    @BindView(R.id.scene_recmd_detail_auto_off_btn)
    LinearLayout sceneRecmdDetailAutoOffBtn;
    @BindView(R.id.ll_setting_temp)
    LinearLayout ll_setting_temp;
    @BindView(R.id.tv_setting_temperature)
    TextView tvSettingTemperature;
    @BindView(R.id.tv_setting_humidity)
    TextView tvSettingHumidity;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_add1)
    ImageView iv_add1;
    @BindView(R.id.ll_setting_humidity)
    LinearLayout ll_setting_humidity;
    @BindView(R.id.tv_label_mode_type)
    TextView tvModeTypeLabel;
    /**
     * Title-bar save text whose VISIBLE state marks unsaved edits: handlers show it on each
     * change, goBack asks before discarding while it shows, and updateSceneData hides it after
     * saving.
     */
    @BindView(R.id.right_text_zidingyi)
    TextView rightTextZidingyi;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.rl_common_title)
    RelativeLayout rl_common_title;
    @BindView(R.id.rl_smart_temp_content)
    RelativeLayout rl_smart_temp_content;
    @BindView(R.id.nsl_smart_guide)
    NestedScrollView nsl_smart_guide;
    @BindView(R.id.tv_guide_content)
    TextView tv_guide_content;
    @BindView(R.id.tv_guide_cancel)
    TextView tvGuideCancel;
    @BindView(R.id.tv_use_smart)
    TextView tv_use_smart;
    @BindView(R.id.tv_select_tip)
    TextView tv_select_tip;
    @BindView(R.id.tv_select_target_tip)
    TextView tv_select_target_tip;
    @BindView(R.id.ll_params_setting)
    LinearLayout llParamsSetting;

    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them, and
     * TIME_REQUEST_CODE is also handed to SceneEffectTimeActivity.
     */
    private static final int TIME_REQUEST_CODE = 0x01;
    private static final int PARAMS_SETING = 0x02;
    private static final int REQUEST_MODE_TYPE = 0x10;
    /**
     * Condition and action rows; both lists are only cleared and refilled, never reassigned, and
     * each change is followed by a refresh call that notifies the matching adapter.
     */
    private List<JSONObject> mConditionDatas = new ArrayList<>();
    private List<JSONObject> mActionDatas = new ArrayList<>();
    /**
     * Air conditioners found in the room; getSceneData turns each into a default action row when
     * the current mode has no stored record.
     */
    private List<JSONObject> mAirDatas = new ArrayList<>();
    /**
     * Every device from the last successful room fetch; isExisted looks stored sub-device ids up
     * here and both adapters receive this list.
     */
    private List<JSONObject> mRoomDevices = new ArrayList<>();
    private SceneSmartTemperatureListAdapter mActionAdapter;
    private SceneSmartTemperatureListAdapter mConditionAdapter;
    /**
     * True once a record for the current mode is loaded or a save succeeds;
     * changeUsingButtonStatus swaps the enable button for the effect-time and auto rows on it.
     */
    private boolean mHasUsing;
    /**
     * Effect-time state: mEffectTimeRule is a comma list of 0/1 day flags in getDay order,
     * mEffectTimeText its readable form, and the times are colon-separated strings shown without
     * their last field; mEndTime may carry a 次日 prefix for display, which is stripped before
     * sending.
     */
    private String mEffectTimeRule;
    private String mEffectTimeText="";
    private String mEndTime;
    private String mStartTime;
    /**
     * Records whether the device picker was last opened for conditions (true) or actions (false).
     */
    private boolean mIsCondition;

    /**
     * Picker entries built in initialize: summer temperatures 16–30℃ (15 entries), winter 10–32℃
     * (23), and humidity 30–65% (36) for both seasons.
     */
    private List<String> summerTemList;
    private List<String> winterTemList;
    private List<String> summerHumList;
    private List<String> winterHumList;
    private SlideFromBottomWheelPicker mPopupTem;
    private SlideFromBottomWheelPicker mPopupHum;
    /**
     * Ids of the environment sensor, air conditioner and body sensor picked out in getRoomDevice;
     * when a room has several devices of one kind, the loop leaves the values of the last one in
     * response order.
     */
    private String envSubIotId = "";
    private String envIotId = "";
    private String envEndpoint = "";
    private String airSubIotId = "";
    private String motionSubIotId = "";
    private String motionIotId = "";
    private String airEndpoint = "";
    private String airIotId = "";
    private String motionEndpoint = "1";//人体传感器通道默认为1
    /**
     * Sent as limitHumidity; the defaults are 65 in cold mode and 30 in hot and wet mode, and a
     * stored record or the params screen overwrites it.
     */
    private int loseWetHumidity = 65;//脱湿最大阈值
    private int addTemp = 1;//目标温度的增减值
    /**
     * Stored under home_mode_type after each successful save and read back in initialize.
     */
    private int modeType = 0;//0未设置 1夏季制冷模式 2冬季制热模式 5独立除湿模式
    /**
     * Server id of the stored record for the current mode, sent with updateSceneData.
     */
    private int id;
    private String roomName;
    /**
     * Gradient colors for the top banner in cold, hot and wet mode, applied by setBackgroundTop.
     */
    private int[] coldBackground = {
            0xff78cdff,
            0xff9bb1ff,
    };
    private int[] warmBackground = {
            0xfff4dd76,
            0xfffeaa50
    };

    private String envSubIotType;

    /**
     * Stored records by mode and the auto open/close records from the comfort list;
     * jsonObjectSmart points at the current mode's record or is null, which makes the save action
     * create instead of update.
     */
    private JSONObject smartColdJSONData, smartHotJSONData, smartWetJSONData;
    private JSONObject jsonObjectComfortOff, jsonObjectComfortOpen, jsonObjectSmart;

    private int[] wetBackground = {
            0xff22cce6,
            0xff34e6e1,
    };


    private String videoUrlPath;
    /**
     * Playback position saved in onPause and restored in onResume.
     */
    private int currentPlayPosition = 0;
    // 恒温恒湿
    private static final int MODE_COLD = 1;
    // 智能调温
    private static final int MODE_HOT = 2;
    // 智能除湿
    private static final int MODE_WET = 5;
    /**
     * comfortType codes of the server records: cold 1, hot MODE_HOT + 2 = 4, wet 5, auto open 2,
     * auto close 3.
     */
    private int COMFORT_TYPE_COLD = MODE_COLD;
    /**
     * The offset of 2 gives hot mode code 4, kept apart from the auto-open code 2 that MODE_HOT's
     * own value would equal.
     */
    private int COMFORT_TYPE_HOT = MODE_HOT + 2;
    private int COMFORT_TYPE_WET = MODE_WET;
    private int COMFORT_TYPE_AUTO_OPEN = 2;
    private int COMFORT_TYPE_AUTO_CLOSE = 3;
    /**
     * Demo mode, set by the one-argument skipActivity: network loads are skipped, lists get
     * placeholder rows, and save or enable just toast and close.
     */
    private boolean virtualTest;
    private int roomId;
    private static final String COLD_VIDEO_PATH = "";
    private static final String WET_VIDEO_PATH = "";
    private static final String HOT_VIDEO_PATH = "";
    /**
     * Cleared when isExisted finds a stored sub-device id missing from the room devices. Every
     * call to isExisted is guarded by this flag, so once false it stays false for the activity's
     * life, disabling the enable button, the save prompt after a device pick and the automatic
     * save on a mode change.
     */
    private boolean existed = true;

    /**
     * Opens the demo with room -1, a fixed room name and virtualTest on.
     */
    public static void skipActivity(Activity activity) {
        Intent intent = new Intent(activity, ComfortSceneDetailActivity.class);
        intent.putExtra("roomId", -1);
        intent.putExtra("zoneName", "客厅");
        intent.putExtra("virtualTest", true);
        activity.startActivity(intent);
    }

    /**
     * Opens the detail for a real room; isSmart true shows the scene content at once instead of
     * the guide page (see the end of initialize).
     */
    public static void skipActivity(Context mContext, JSONObject actionObject, boolean isSmart, int roomId, String zoneName) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, ComfortSceneDetailActivity.class);
            intent.putExtra("action_data", JSON.toJSONString(actionObject));
            intent.putExtra("isSmart", isSmart);
            intent.putExtra("roomId", roomId);
            intent.putExtra("zoneName", zoneName);
            mContext.startActivity(intent);
        }
    }

    /**
     * Puts a device object in the data extra; onNewIntent reads that extra and routes it by device
     * kind.
     */
    public static void skipActivityCb(Context mContext, JSONObject obj, boolean condition) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, ComfortSceneDetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(obj));
            intent.putExtra("is_condition", condition);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_comfort_scene_detail;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }


    /**
     * Wires listeners, builds the spans and picker lists, settles modeType and its defaults, sets
     * the banner and video, then starts the device fetch that chains into the scene fetch.
     * Handlers that call the refresh methods need the adapters, which exist only after
     * getSceneData's callback or the demo branch below.
     */
    @Override
    protected void initialize() {
        virtualTest = getIntent().getBooleanExtra("virtualTest", false);
        mActionAddBtn.setOnClickListener(this);
        mDetailUsingBtn.setOnClickListener(this);
        mEffectTimeBtn.setOnClickListener(this);
        llParamsSetting.setOnClickListener(this);
        sceneRecmdDetailAutoOpenBtn.setOnClickListener(this);
        sceneRecmdDetailAutoOffBtn.setOnClickListener(this);
        tvSettingTemperature.setOnClickListener(this);
        tvSettingHumidity.setOnClickListener(this);
        tvModeTypeLabel.setOnClickListener(this);
        SpannableString sp = new SpannableString("夏季人体最舒适的湿度区间是45%-60%，使用中央空调舒适度场景，联动室内温湿度传感器，对空调进行自动运行控制，室内湿度更适宜。");

        // Colors the first 20 characters, the sentence up to 60%, in the skin's common color; the
        // rest keeps the grey set by setTextColor.
        sp.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(this, R.color.common)), 0, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_guide_content.setTextColor(0xff999999);
        tv_guide_content.setText(sp);

        roomName = StringUtils.parseString(getIntent().getStringExtra("zoneName"), "");
        // The right action works only while the save text shows; it creates a record when the
        // current mode has no stored one and otherwise updates the stored one, whose id
        // setComfortCurrentData loaded.
        new Title(this).setTitle(R.mipmap.ic_arrow_left, roomName + "智能调温", "保存", v -> {
            goBack();
        }, v -> {
            if (rightTextZidingyi.getVisibility() == View.VISIBLE && rightTextZidingyi.getText().equals("保存")) {
                if (modeType == MODE_COLD && null == smartColdJSONData || (modeType == MODE_HOT && null == smartHotJSONData) || (modeType == MODE_WET && null == smartWetJSONData)) {
                    saveSceneData();
                } else {
                    updateSceneData();
                }

            }
        });
        iv_add.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_add1.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        // Mode of the last successful save; 0 when none was saved, which falls through to the
        // month default below.
        modeType = SpUtils.getInstance(this).getInt("home_mode_type", 0);
        rightTextZidingyi.setVisibility(View.GONE);
        roomId = getIntent().getIntExtra("roomId", 0);
        mTopTipName.setText("智能调温");
        String imgUrl = "https://media.vendor.example/images/public/sceneicon/icon_kongtiao%403x.png";
        Glide.with(mContext)
                .load(imgUrl)
                .into(mTopTipIcon);
        SpannableString sp2 = new SpannableString("选择条件设备（仅可配置一个环境传感器，如该房间有多个，默认取最早绑定）");
        // Enlarges the first 6 characters, the heading before the bracket, to 1.25×; sp3 does the
        // same for its 5-character heading.
        sp2.setSpan(new RelativeSizeSpan(1.25f), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_select_tip.setText(sp2);

        SpannableString sp3 = new SpannableString("舒适度目标（设置目标温度和湿度后，中央空调会基于环境传感器检测的室内温湿度，自动切换模式，满足人体体感舒适度）");

        sp3.setSpan(new RelativeSizeSpan(1.25f), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_select_target_tip.setText(sp3);
        summerTemList = new ArrayList<String>();
        winterTemList = new ArrayList<String>();
        summerHumList = new ArrayList<String>();
        winterHumList = new ArrayList<String>();

        //夏季温度选择列表
        for (int i = 16; i <= 30; i++) {
            summerTemList.add(i + "℃");
        }
        //冬季温度选择列表
        for (int i = 10; i <= 32; i++) {
            winterTemList.add(i + "℃");
        }
        //夏季湿度选择列表
        for (int i = 30; i <= 65; i++) {
            summerHumList.add(i + "%");
        }
        //冬季湿度选择列表
        for (int i = 30; i <= 65; i++) {
            winterHumList.add(i + "%");
        }

        mPopupTem = new SlideFromBottomWheelPicker(this);
        // A pick shows the value without its unit and marks the page unsaved only when a stored
        // record exists; without one, the enable button saves the values instead.
        mPopupTem.setOnWheelItemSelectedListener((index, value) -> {
            tvSettingTemperature.setText(value.toString().replace("℃", ""));
            if (null != jsonObjectSmart) {
                rightTextZidingyi.setVisibility(View.VISIBLE);
            }
        });

        mPopupHum = new SlideFromBottomWheelPicker(this);
        mPopupHum.setOnWheelItemSelectedListener((index, value) -> {
            tvSettingHumidity.setText(value.toString().replace("%", ""));
            if (null != jsonObjectSmart) {
                rightTextZidingyi.setVisibility(View.VISIBLE);
            }
        });

        // The demo starts in cold mode.
        if (virtualTest) {
            modeType = MODE_COLD;
        }
        // With no saved mode, a month value from 4 to 9 picks cold with 26/55 targets and limit
        // 65; any other picks hot with 22/40 and limit 30.
        if (modeType == 0) {
            int currentMonth = TimeUtils.getCurrentMonth();
            if (currentMonth >= 4 && currentMonth <= 9) {
                modeType = MODE_COLD;
            } else {
                modeType = MODE_HOT;
            }
            if (modeType == MODE_COLD) {
                tvSettingTemperature.setText("26");
                tvSettingHumidity.setText("55");
                loseWetHumidity = 65;
                addTemp = 1;
            }
            if (modeType == MODE_HOT) {
                tvSettingTemperature.setText("22");
                tvSettingHumidity.setText("40");
                loseWetHumidity = 30;
                addTemp = 1;
            }
        }
        // Sets the label and picker lists for the mode; with no record loaded yet, the shown
        // targets get the mode defaults.
        if (modeType == MODE_COLD) {
            tvModeTypeLabel.setText("夏季制冷");
            mPopupTem.setWheelData(summerTemList);
            mPopupHum.setWheelData(summerHumList);
            //判断当前页面是否有配置数据
            if (null == jsonObjectSmart) {
                tvSettingTemperature.setText("26");
                tvSettingHumidity.setText("55");
            }
        }
        if (modeType == MODE_HOT) {
            tvModeTypeLabel.setText("冬季制热");
            mPopupTem.setWheelData(winterTemList);
            mPopupHum.setWheelData(winterHumList);
            if (null == jsonObjectSmart) {
                tvSettingTemperature.setText("22");
                tvSettingHumidity.setText("40");
            }
        }
        // Wet mode reuses the winter lists and the 22/40 defaults.
        if (modeType == MODE_WET) {
            tvModeTypeLabel.setText("独立除湿");
            mPopupTem.setWheelData(winterTemList);
            mPopupHum.setWheelData(winterHumList);
            if (null == jsonObjectSmart) {
                tvSettingTemperature.setText("22");
                tvSettingHumidity.setText("40");
            }
        }
        // setBackgroundTop also starts the video; getRoomDevice starts the network chain that
        // builds the lists.
        setBackgroundTop(modeType);
        getRoomDevice(roomId);
        // The auto switches save their new checked state straight away through
        // setSmartMotionChange, which sends nothing unless the matching record was loaded.
        sceneRecmdDetailAutoOpenSwitchBtn.setOnClickListener(view -> setSmartMotionChange(true, sceneRecmdDetailAutoOpenSwitchBtn.isChecked()));
        sceneRecmdDetailAutoOffSwitchBtn.setOnClickListener(view -> setSmartMotionChange(false, sceneRecmdDetailAutoOffSwitchBtn.isChecked()));
        // Touching the time switch marks the page unsaved; when no effect time is shown yet, it
        // opens the time picker, whose result returns under TIME_REQUEST_CODE.
        mTimeSwitchBtn.setOnClickListener(v -> {
            rightTextZidingyi.setVisibility(View.VISIBLE);
            if (mEffectTimeDesc.getVisibility() == View.GONE) {
                SceneEffectTimeActivity.skipActivity(this, TIME_REQUEST_CODE);
            }
        });


        // Demo data: one condition row and one action row carrying only an action flag, list views
        // without edit menus, and an enabled enable button.
        if (virtualTest) {
            mActionAddBtn.setVisibility(View.GONE);
            JSONObject data = new JSONObject();
            data.put("action", false);
            mConditionDatas.add(data);
            JSONObject data1 = new JSONObject();
            data1.put("action", true);
            mActionDatas.add(data1);
            initConditionListView(false);
            initActionListView(false);
            GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xccffc429, 0xfffd9212});
            mDetailUsingBtn.setBackground(background);
            mDetailUsingBtn.setText("立即启用");
            mDetailUsingBtn.setEnabled(true);
        }

        // Only a real, isSmart launch shows the scene content at once; otherwise the guide page
        // comes first and tv_use_smart reveals the content.
        if (getIntent().getBooleanExtra("isSmart", false) && !virtualTest) {
            rl_smart_temp_content.setVisibility(View.VISIBLE);
            nsl_smart_guide.setVisibility(View.GONE);
            rl_common_title.setVisibility(View.VISIBLE);
        } else {
            rl_smart_temp_content.setVisibility(View.GONE);
            nsl_smart_guide.setVisibility(View.VISIBLE);
            rl_common_title.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the cover image, then resolves the current video URL to a local path asynchronously
     * and starts playback from it. The prepared listener hides the cover once it knows the video
     * size. The error listener returns true to mark errors handled, so MediaPlayer does not go on
     * to the completion listener, which would restart playback.
     */
    private void initVideo() {
        video_player.setOnPreparedListener(mOnPreparedListener);
        video_player.setOnCompletionListener(mOnCompletionListener);
        iv_video_bg.setVisibility(View.VISIBLE);
        VideoPathUtils.getVideoFileLocalPath(videoUrlPath, mTopTipName.getText().toString().trim(), fileLocalUrl -> {
            // The callback can arrive after the player view is gone, so it checks for null before
            // starting.
            if(null!=video_player){
                video_player.setVideoPath(fileLocalUrl);
                video_player.start();
            }

        });
        video_player.setOnErrorListener((mp, what, extra) -> true);

    }

    /**
     * For a mode, picks the banner gradient, the visible target rows (cold: both, hot: temperature
     * only, wet: humidity only), the banner name and the video, then restarts the video and
     * rebuilds the title.
     */
    private void setBackgroundTop(int modeType) {
        GradientDrawable background = null;
        if (modeType == MODE_COLD) {
            background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, coldBackground);
            ll_setting_temp.setVisibility(View.VISIBLE);
            ll_setting_humidity.setVisibility(View.VISIBLE);
            mTopTipName.setText(" 恒温恒湿");
            videoUrlPath = "https://media.vendor.example/images/public/video/comfort_constant_temperature_and_humidity%20.mp4";
        } else if (modeType == MODE_HOT) {
            background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, warmBackground);
            ll_setting_humidity.setVisibility(View.GONE);
            ll_setting_temp.setVisibility(View.VISIBLE);
            mTopTipName.setText(" 智能调温");
            videoUrlPath = "https://media.vendor.example/images/public/video/comfort_attemperation.mp4";
        } else if (modeType == MODE_WET) {
            background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, wetBackground);
            ll_setting_temp.setVisibility(View.GONE);
            ll_setting_humidity.setVisibility(View.VISIBLE);
            mTopTipName.setText(" 智能除湿");
            videoUrlPath = "https://media.vendor.example/images/public/video/comfort_arefaction.mp4";
        }
        background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mTopTipContainer.setBackground(background);
        initVideo();
        // Trim drops the banner name's leading space; for example, room 客厅 in cold mode gives the
        // title 客厅恒温恒湿.
        title_zidingyi.setText(roomName + mTopTipName.getText().toString().trim());
    }

    /**
     * Maps the open switch to its record and comfortType 2, and the close switch to its record and
     * 3; if that record was not loaded, no request is made.
     */
    private void setSmartMotionChange(boolean isAutoOpen, boolean isChecked) {
        if (isAutoOpen) {
            if (null != jsonObjectComfortOpen) {
                updateMotionSecneSceneData(jsonObjectComfortOpen, COMFORT_TYPE_AUTO_OPEN, isChecked);
            }
        }

        if (!isAutoOpen) {
            if (null != jsonObjectComfortOff) {
                updateMotionSecneSceneData(jsonObjectComfortOff, COMFORT_TYPE_AUTO_CLOSE, isChecked);
            }
        }
    }

    /**
     * Installs an info listener once the player is prepared; on each info event it clears the
     * background when rendering starts and fits the video to the screen width.
     */
    private MediaPlayer.OnPreparedListener mOnPreparedListener
            = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.setOnInfoListener((mp1, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    //通过改变播放器的背景色 来改变视频 seek 的背景问题，动态消除了 seek 时背景产生的黑色
                    video_player.setBackgroundColor(Color.TRANSPARENT);
                }
                int videoWidth = mp1.getVideoWidth();
                int videoHeight = mp1.getVideoHeight();
                DisplayMetrics dm = IApplication.APP_CONTEXT.getResources().getDisplayMetrics();
                // 根据视频的属性调整大小属性，保证视频显示的位置是正确的
                if (videoHeight > 0 && videoWidth > 0) {
                    // 按照屏幕宽度，调整视频显示的高度
                    float rate = (float) videoWidth / dm.widthPixels;
                    int width = dm.widthPixels;
                    // For example, a 1280×720 video on a 1080 px wide screen gives rate =
                    // 1280/1080 ≈ 1.185 and height = 720/1.185 ≈ 607 px.
                    int height = (int) (videoHeight / rate);
                    video_player.getHolder().setFixedSize(width, height);
                    video_player.setMeasure(width, height);
                    video_player.requestLayout();
                    iv_video_bg.setVisibility(View.GONE);
                }
                return false;
            });
        }
    };
    /**
     * Loops the video by seeking to the start and playing again.
     */
    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            video_player.seekTo(0);
            video_player.start();
        }
    };

    /**
     * Fetches the room's devices and classifies each as environment sensor, air conditioner or
     * body sensor. It then calls getSceneData on success and on error alike, so the lists are
     * built even without device data.
     */
    private void getRoomDevice(int roomId) {
        if (virtualTest) return;

        showLoading();
        HttpApi.get(this, "https://iot.vendor.example/api/roomDevice/" + roomId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                JSONArray devices = null;
                if (object != null) {
                    devices = object.getJSONArray("data");
                }
                // mRoomDevices is rebuilt from this response only.
                mRoomDevices.clear();
                // A missing data array shows the server message but still goes on to the scene
                // fetch.
                if (null == devices) {
                    dismissLoading();
                    showCenterToast(object.getString("message"));
                } else {
                    for (int i = 0; i < devices.size(); i ++) {
                        JSONObject device = devices.getJSONObject(i);
                        mRoomDevices.add(device);
                        if (DeviceUtils.isEnvironmentSensor(device)) {
                            // 环境传感器
                            envSubIotId = device.getString("subIotId");
                            envSubIotType = device.getString("type");
                            envIotId = device.getString("iotId");
                            envEndpoint = device.getString("endpoint");
                        }
                        if (DeviceUtils.isAirInternal(device)) {
                            // 空调
                            mAirDatas.add(device);
                            airSubIotId = device.getString("subIotId");
                            airEndpoint = device.getString("endpoint");
                            airIotId = device.getString("iotId");
                        }
                        if (DeviceUtils.isBodySensor(device)) {
                            // 人体传感器
                            motionSubIotId = device.getString("subIotId");
                            motionIotId = device.getString("iotId");
                            // Endpoint falls back to 1, matching the field default.
                            motionEndpoint = StringUtils.parseString(device.getString("endpoint"), "1");
                        }
                    }

                }
                getSceneData(roomId);
            }

            @Override
            public void onError(Response<String> response) {
                getSceneData(roomId);
            }
        });
    }

    /**
     * Loads the room's comfort records and sorts them by comfortType into the auto open/close
     * records and the three mode records; only the record matching modeType fills the page. When
     * none matches, it builds default rows from the room devices. It recreates both adapters on
     * each call, then refreshes the lists and buttons and passes the room devices to the adapters.
     */
    private void getSceneData(int roomId) {
        HttpApi.get(this, "https://iot.vendor.example/api/comfortRoom/list/" + roomId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                JSONArray data = null;
                if (object != null) {
                    data = object.getJSONArray("data");
                }
                // Both branches create the adapters; a non-empty response gives the action list
                // canEdit, so its deletes mark the page unsaved.
                if (data == null || data.size() == 0) {
                    initConditionListView(false);
                    initActionListView(false);
                } else {
                    initConditionListView(false);
                    initActionListView(true);
                    // Both auto switches are made unclickable first and re-enabled only for
                    // records present; startState 1 checks a switch, 2 unchecks it, and any other
                    // value leaves it as it is.
                    sceneRecmdDetailAutoOpenSwitchBtn.setClickable(false);
                    sceneRecmdDetailAutoOffSwitchBtn.setClickable(false);
                    for (int i = 0; i < data.size(); i++) {
                        if (data.getJSONObject(i).getIntValue("comfortType") == COMFORT_TYPE_AUTO_OPEN) {
                            jsonObjectComfortOpen = data.getJSONObject(i);
                            int open = jsonObjectComfortOpen.getIntValue("startState");
                            sceneRecmdDetailAutoOpenSwitchBtn.setClickable(true);
                            if (open == 1) {
                                sceneRecmdDetailAutoOpenSwitchBtn.setChecked(true);
                            } else if (open == 2) {
                                sceneRecmdDetailAutoOpenSwitchBtn.setChecked(false);
                            }
                        } else if (data.getJSONObject(i).getIntValue("comfortType") == COMFORT_TYPE_AUTO_CLOSE) {
                            jsonObjectComfortOff = data.getJSONObject(i);
                            int off = jsonObjectComfortOff.getIntValue("startState");
                            sceneRecmdDetailAutoOffSwitchBtn.setClickable(true);
                            if (off == 1) {
                                sceneRecmdDetailAutoOffSwitchBtn.setChecked(true);
                            } else if (off == 2) {
                                sceneRecmdDetailAutoOffSwitchBtn.setChecked(false);
                            }
                        }else if(data.getJSONObject(i).getIntValue("comfortType")==COMFORT_TYPE_COLD){
                            smartColdJSONData = data.getJSONObject(i);
                            if (modeType == MODE_COLD) {
                                setComfortCurrentData(smartColdJSONData);
                                jsonObjectSmart = smartColdJSONData;
                            }
                        }else if(data.getJSONObject(i).getIntValue("comfortType")==COMFORT_TYPE_HOT){
                            smartHotJSONData = data.getJSONObject(i);
                            if (modeType == MODE_HOT) {
                                setComfortCurrentData(smartHotJSONData);
                                jsonObjectSmart = smartHotJSONData;
                            }
                        }else if(data.getJSONObject(i).getIntValue("comfortType")==COMFORT_TYPE_WET){
                            smartWetJSONData = data.getJSONObject(i);
                            if (modeType == MODE_WET) {
                                setComfortCurrentData(smartWetJSONData);
                                jsonObjectSmart = smartWetJSONData;
                            }
                        }
                    }
                }
                // No record for the current mode: the page shows a new scene, with one action row
                // per room air conditioner, or one placeholder row with empty ids, endpoint 2 and
                // type Op when there is none, and the room's environment sensor as the only
                // condition.
                if (null == jsonObjectSmart) {
                    mHasUsing = false;
                    mTimeSwitchBtn.setChecked(false);
                    JSONObject airObj = new JSONObject();
                    // 未配置执行机构
                    if (airSubIotId.isEmpty()) {
                        airObj.put("devId", "");
                        airObj.put("endpoint", "2");
                        airObj.put("subdevId", "");
                        airObj.put("devType", "Op");
                    }
                    mActionDatas.clear();
                    if (mAirDatas.size() == 0) {
                        mActionDatas.add(airObj);
                    } else {
                        for (int j = 0; j < mAirDatas.size(); j++) {
                            JSONObject obj = new JSONObject();
                            obj.put("devId", mAirDatas.get(j).getString("iotId"));
                            obj.put("endpoint", mAirDatas.get(j).getString("endpoint"));
                            obj.put("subdevId", mAirDatas.get(j).getString("subIotId"));
                            obj.put("devType", mAirDatas.get(j).getString("type"));
                            obj.put("svcId", mAirDatas.get(j).getString("svcId"));
                            mActionDatas.add(obj);
                        }
                    }
                    // Checks the first action's sub-device id against the room devices, which
                    // updates existed.
                    if (existed) {
                        isExisted(mActionDatas.get(0).getString("subdevId"));
                    }

                    JSONObject envObj = new JSONObject();
                    envObj.put("devId", envIotId);
                    envObj.put("subdevId", envSubIotId);
                    envObj.put("endpoint", envEndpoint);
                    envObj.put("devType", envSubIotType);
                    mConditionDatas.clear();
                    mConditionDatas.add(envObj);
                    if (existed) {
                        isExisted(envObj.getString("subdevId"));
                    }
                }
                dismissLoading();
                refreshActionList();
                refreshConditionList();
                changeUsingButtonStatus();
                // The adapters receive the room devices and room id only after they have been
                // created above.
                mActionAdapter.setmRoomDevices(mRoomDevices);
                mActionAdapter.setRoomId(roomId);
                mConditionAdapter.setmRoomDevices(mRoomDevices);
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Loads a stored record into the page: targets (falling back to 65 and 25), limit and step,
     * effect time and its switch, id, and the condition and action rows, checking each sub-device
     * with isExisted while existed holds. It also marks the scene as in use.
     */
    private void setComfortCurrentData(JSONObject data) {
        jsonObjectSmart = data;
        loseWetHumidity = jsonObjectSmart.getIntValue("limitHumidity");
        addTemp = jsonObjectSmart.getIntValue("addTemp");
        tvSettingHumidity.setText(StringUtils.parseString(jsonObjectSmart.getString("targetHumidity"), "65"));
        tvSettingTemperature.setText(StringUtils.parseString(jsonObjectSmart.getString("targetTemperature"), "25"));
        jsonObjectSmart.getIntValue("startState");
        int state = jsonObjectSmart.getIntValue("effectTimeState");
        mEffectTimeRule = null == jsonObjectSmart.getString("effectDay") ? "" : jsonObjectSmart.getString("effectDay");
        mEffectTimeText = buildSelectWeekDesc();
        mEndTime = null == jsonObjectSmart.getString("effectEndTime") ? "" : jsonObjectSmart.getString("effectEndTime");
        mStartTime = null == jsonObjectSmart.getString("effectStartTime") ? "" : jsonObjectSmart.getString("effectStartTime");
        mEndTime.replace("次日", "");
        // No day rule and no times hide the time row and disable its switch. Otherwise an end time
        // earlier than the start by hour, then by minute, gets the 次日 prefix: for example rule
        // 1,0,1,0,0,0,0 with 22:00:00 to 07:00:00 shows 周一、三 22:00~次日07:00.
        if (mEffectTimeText.isEmpty() && mStartTime.isEmpty() && mEndTime.isEmpty()) {
            mEffectTimeDesc.setVisibility(View.GONE);
            mTimeSwitchBtn.setEnabled(false);
            mTimeSwitchBtn.setClickable(false);
        } else {
            mTimeSwitchBtn.setEnabled(true);
            mTimeSwitchBtn.setClickable(true);
            String[] starts = mStartTime.split(":");
            String[] ends = mEndTime.split(":");
            if (starts.length == 3 && ends.length == 3) {
                int startH = Integer.parseInt(starts[0]);
                int startM = Integer.parseInt(starts[1]);
                int endH = Integer.parseInt(ends[0]);
                int endM = Integer.parseInt(ends[1]);
                if (startH > endH) {
                    mEndTime = "次日" + mEndTime;
                } else if (startH == endH && startM > endM) {
                    mEndTime = "次日" + mEndTime;
                }
            }
            mEffectTimeDesc.setVisibility(View.VISIBLE);
            // Both times must contain a colon here, since only the part before the last colon is
            // shown.
            mEffectTimeDesc.setText(String.format("%s %s~%s", mEffectTimeText, mStartTime.substring(0, mStartTime.lastIndexOf(":")), mEndTime.substring(0, mEndTime.lastIndexOf(":"))));
        }
        // effectTimeState 1 turns the time switch on; any other value turns it off.
        if (state == 1) {
            mTimeSwitchBtn.setChecked(true);
        } else {
            mTimeSwitchBtn.setChecked(false);
        }
        id = jsonObjectSmart.getIntValue("id");
        mHasUsing = true;
        // actionData and conditionData are JSON array strings inside the record, parsed into the
        // row lists.
        JSONArray actionDatas = JSON.parseArray(jsonObjectSmart.getString("actionData"));
        JSONArray conditionDatas = JSON.parseArray(jsonObjectSmart.getString("conditionData"));
        mConditionDatas.clear();
        for (int i = 0; i < conditionDatas.size(); i++) {
            JSONObject data1 = conditionDatas.getJSONObject(i);
            mConditionDatas.add(data1);
            if (existed) {
                isExisted(data1.getString("subdevId"));
            }
        }
        mActionDatas.clear();
        for (int i = 0; i < actionDatas.size(); i++) {
            JSONObject data1 = actionDatas.getJSONObject(i);
            mActionDatas.add(data1);
            if (existed) {
                isExisted(data1.getString("subdevId"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * With unsaved edits (save text showing) it asks before closing; the cancel button keeps the
     * page open.
     */
    private void goBack(){
        if(rightTextZidingyi.getVisibility()==View.VISIBLE&&rightTextZidingyi.getText().equals("保存")){
            IOTDialog.showTwoBtnDialog(this, null, "退出后此次修改将丢失,是否确认继续退出", "取消", "确认", new OnDialogBtnClickListener() {
                @Override
                public void onClick() {
                }
            }, () -> finish());
        }else {
            finish();
        }
    }
    /**
     * Turns flags such as 1,0,1,0,0,0,0 into 周一、三 by adding each set day plus 、 and then dropping
     * the last character; seven set flags give 每天. A rule with no 1 leaves only 周, and the trim
     * removes that too.
     */
    private String buildSelectWeekDesc() {
        if (null == mEffectTimeRule) {
            return "";
        }
        String weekDesc = "周";
        String[] weekList = mEffectTimeRule.split(",");
        int count = 0;
        for (int i = 0; i < weekList.length; i++) {
            if ("1".equals(weekList[i])) {
                weekDesc +=  getDay(i)+ "、";
                count++;
            }
        }
        if (count == 7) {
            return "每天";
        } else {
            weekDesc = weekDesc.substring(0, weekDesc.length() - 1);
            return weekDesc;
        }
    }

    /**
     * Creates a record for the current mode with POST after checking that both lists have rows.
     * The targets are parsed from the shown text, and the end time loses its 次日 prefix. On code
     * 200 it stores the mode, sends the target temperature to each action device except in wet
     * mode, posts refresh events and sets the room's big switch, whose success closes the page.
     * Code 30000 shows the server message in a dialog, and other codes toast it.
     */
    private void saveSceneData() {
        if (virtualTest) {
            showCenterToast("保存成功");
            finish();
            return;
        }
        if (mActionDatas.size() == 0) {
            showCenterToast("保存失败,请给该场景添加执行动作");
            return;
        }
        if (mConditionDatas.size() == 0) {
            showCenterToast("保存失败,请给该场景添加执行条件");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("actionData", JSON.toJSONString(mActionDatas));
        //目标温度的增减值
        map.put("addTemp", addTemp);
        //目标湿度值
        map.put("targetHumidity", Integer.parseInt(tvSettingHumidity.getText().toString().replace("%", "")));
        //脱湿最大阈值
        map.put("limitHumidity", loseWetHumidity);
        //目标温度值
        map.put("targetTemperature", Integer.parseInt(tvSettingTemperature.getText().toString().replace("℃", "")));
        map.put("conditionData", JSON.toJSONString(mConditionDatas));
        map.put("effectDay", mEffectTimeRule);
        map.put("effectEndTime", mEndTime == null ? null : mEndTime.replace("次日", ""));
        map.put("effectStartTime", mStartTime);
        //操作用户手机号
        map.put("phone", getPhone());
        // effectTimeState is 1 when the time switch is on and 2 otherwise, the same values
        // setComfortCurrentData reads back.
        if (mTimeSwitchBtn.isChecked()) {
            map.put("effectTimeState", 1);
        } else {
            map.put("effectTimeState", 2);
        }
        map.put("homeId", getHomeId());
        map.put("roomId", roomId);
        // Maps the mode to comfortType: 1 gives 1, 2 gives 4, 5 gives 5.
        if (modeType == MODE_COLD) {
            map.put("comfortType", COMFORT_TYPE_COLD);
        }
        if (modeType == MODE_HOT) {
            map.put("comfortType", COMFORT_TYPE_HOT);
        }
        if (modeType == MODE_WET) {
            map.put("comfortType", COMFORT_TYPE_WET);
        }
        showLoading("请稍候");
        HttpApi.post(this, "https://iot.vendor.example/api/comfortRoom", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject object = JSON.parseObject(response.body());
                String message = object.getString("message");
                if (object.getIntValue("code") != 200) {
                    if (object.getIntValue("code") == 30000) {
                        IOTDialog.showOneBtnDialog(ComfortSceneDetailActivity.this, "开启失败", message, "我知道了", new OnDialogBtnClickListener() {
                            @Override
                            public void onClick() {
                            }
                        });
                    } else {
                        showCenterToast(message == null ? "启用失败" : message);
                    }

                } else {
                    mHasUsing = true;
                    changeUsingButtonStatus();
                    showCenterToast("启用成功");
                    // The mode saved here is what initialize restores on the next visit.
                    SpUtils.getInstance(ComfortSceneDetailActivity.this).setInt("home_mode_type", modeType);
                    if (modeType != MODE_WET) {
                        //设置温度
                        for (int i = 0; i < mActionDatas.size(); i++) {
                            JSONObject data = mActionDatas.get(i);
                            String subdevId = data.getString("subdevId");
                            String endpoint = data.getString("endpoint");
                            String svcId = data.getString("svcId");
                            String devType = data.getString("devType");
                            setTemperature(subdevId, endpoint, svcId, devType);
                        }
                    }
                    // Refresh events let other screens reload the smart-temperature and home data.
                    EventBus.getDefault().post(new RefreshSmartTemMessageEvent());
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                    updateSmartBigSwitchState(true);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Sends bigSwitch 1 when isOpen is true, else 2, for this room; on code 200 the activity
     * closes, otherwise the server message or a failure text is shown.
     */
    private void updateSmartBigSwitchState(boolean isOpen) {
        Map<String, Object> body = new HashMap<>();
        body.put("bigSwitch", isOpen ? 1 : 2);
        body.put("roomId", roomId);
        HttpApi.put(this, "https://iot.vendor.example/api/room/big-switch", body, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject object = JSON.parseObject(response.body());
                if (object != null && object.getIntValue("code") == 200) {
                    finish();
                } else {
                    showCenterToast(object == null ? "修改失败" : object.getString("message"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                showCenterToast("修改失败");
            }
        });
    }

    /**
     * Sends one command through MqttApp's device manager to the device airIotId for the given
     * sub-device: cmdId 3 with the shown temperature as its value, plus an svcId chosen by devType
     * (Lco, Op or Co); other types send no svcId. An empty endpoint becomes 0. The reply callback
     * does nothing.
     */
    private void setTemperature(String subdevId, String endpoint, String svcId, String devType) {
        List<Map<String, Object>> actionList = new ArrayList<>();
        Map<String, Object> actionMap = new HashMap<>();
        actionMap.put("endpoint", Integer.parseInt(TextUtils.isEmpty(endpoint) ? "0" : endpoint));
        actionMap.put("cmdId", "3");
        //目标温度值
        actionMap.put("cmdValue", tvSettingTemperature.getText().toString().replace("℃", ""));
        if ("Lco".equals(devType)) {
            actionMap.put("svcId", "303");
        }
        if ("Op".equals(devType)) {
            actionMap.put("svcId", "3");
        }
        if ("Co".equals(devType)) {
            actionMap.put("svcId", "33");
        }
        actionList.add(actionMap);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(airIotId, subdevId, actionList, (code, list) -> {
        });
    }

    /**
     * Updates the current mode's stored record with PUT, keyed by the id that
     * setComfortCurrentData loaded, after the same row checks as saveSceneData. On code 200 it
     * stores the mode, sends the temperature to each device except in wet mode, refetches, hides
     * the save text and closes. Any other response toasts a failure.
     */
    private void updateSceneData() {
        if (virtualTest) {
            showCenterToast("保存成功");
            finish();
            return;
        }
        if (mActionDatas.size() == 0) {
            showCenterToast("保存失败,请给该场景添加执行动作");
            return;
        }
        if (mConditionDatas.size() == 0) {
            showCenterToast("保存失败,请给该场景添加执行条件");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("actionData", JSON.toJSONString(mActionDatas));
        if (modeType == MODE_COLD) {
            map.put("comfortType", COMFORT_TYPE_COLD);
        }
        if (modeType == MODE_HOT) {
            map.put("comfortType", COMFORT_TYPE_HOT);
        }
        if (modeType == MODE_WET) {
            map.put("comfortType", COMFORT_TYPE_WET);
        }
        map.put("addTemp", addTemp);
        map.put("targetHumidity", tvSettingHumidity.getText().toString().replace("%", ""));
        map.put("limitHumidity", loseWetHumidity);
        map.put("targetTemperature", tvSettingTemperature.getText().toString().replace("℃", ""));
        map.put("conditionData", JSON.toJSONString(mConditionDatas));
        map.put("effectDay", mEffectTimeRule);
        map.put("effectEndTime", mEndTime.replace("次日", ""));
        map.put("effectStartTime", mStartTime);
        map.put("phone", getPhone());
        if (mTimeSwitchBtn.isChecked()) {
            map.put("effectTimeState", 1);
        } else {
            map.put("effectTimeState", 2);
        }
        map.put("id", id);
        showLoading("请稍候");
        HttpApi.put(this, "https://iot.vendor.example/api/comfortRoom", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject object = JSON.parseObject(response.body());
                if (null == object || object.getIntValue("code") != 200) {
                    showCenterToast("保存失败");
                } else {
                    SpUtils.getInstance(ComfortSceneDetailActivity.this).setInt("home_mode_type", modeType);
                    mHasUsing = true;
                    if (modeType != MODE_WET) {
                        //设置温度
                        for (int i = 0; i < mActionDatas.size(); i++) {
                            JSONObject data = mActionDatas.get(i);
                            String subdevId = data.getString("subdevId");
                            String endpoint = data.getString("endpoint");
                            String svcId = data.getString("svcId");
                            String devType = data.getString("devType");
                            setTemperature(subdevId, endpoint, svcId, devType);
                        }
                    }
                    changeUsingButtonStatus();
                    EventBus.getDefault().post(new RefreshSmartTemMessageEvent());
                    // Refetches the records for the room; finish follows right after.
                    getSceneData(roomId);
                    rightTextZidingyi.setVisibility(View.GONE);
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Refreshes the auto switches on every return, for example from the auto open/close screens,
     * and resumes the video at the position saved in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMotionSceneData();
        if (!video_player.isPlaying()) {
            video_player.seekTo(currentPlayPosition);
            video_player.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the position so onResume can seek back to it.
        if (video_player != null) {
            video_player.pause();
            currentPlayPosition = video_player.getCurrentPosition();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null!=video_player){
            video_player.stopPlayback();
        }
    }

    /**
     * Reads the same list as getSceneData but updates only the auto open/close records and
     * switches; an empty list leaves them as they are.
     */
    private void getMotionSceneData() {
        if (virtualTest) return;
        HttpApi.get(this, "https://iot.vendor.example/api/comfortRoom/list/" + roomId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                JSONArray data = null;
                if (object != null) {
                    data = object.getJSONArray("data");
                }
                if (data != null && data.size() != 0) {
                    sceneRecmdDetailAutoOpenSwitchBtn.setClickable(false);
                    sceneRecmdDetailAutoOffSwitchBtn.setClickable(false);
                    for (int i = 0; i < data.size(); i++) {
                        if (data.getJSONObject(i).getIntValue("comfortType") == COMFORT_TYPE_AUTO_OPEN) {
                            jsonObjectComfortOpen = data.getJSONObject(i);
                            int open = jsonObjectComfortOpen.getIntValue("startState");
                            sceneRecmdDetailAutoOpenSwitchBtn.setClickable(true);
                            if (open == 1) {
                                sceneRecmdDetailAutoOpenSwitchBtn.setChecked(true);
                            } else if (open == 2) {
                                sceneRecmdDetailAutoOpenSwitchBtn.setChecked(false);
                            }
                        } else if (data.getJSONObject(i).getIntValue("comfortType") == COMFORT_TYPE_AUTO_CLOSE) {
                            jsonObjectComfortOff = data.getJSONObject(i);
                            int off = jsonObjectComfortOff.getIntValue("startState");
                            sceneRecmdDetailAutoOffSwitchBtn.setClickable(true);
                            if (off == 1) {
                                sceneRecmdDetailAutoOffSwitchBtn.setChecked(true);
                            } else if (off == 2) {
                                sceneRecmdDetailAutoOffSwitchBtn.setChecked(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Takes a picked device from the data extra: an air conditioner is added to the actions, and
     * an environment sensor replaces the condition. Parse or lookup failures are caught and
     * logged, so the page stays open.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            String deviceDataStr = intent.getStringExtra("data");
            if (!android.text.TextUtils.isEmpty(deviceDataStr)) {
                JSONObject jsonObject = JSON.parseObject(deviceDataStr);
                jsonObject.getString("type");
                boolean internal = DeviceUtils.isAirInternal(jsonObject);
                if (internal) {
                    setActionData(jsonObject);
                } else if (DeviceUtils.isEnvironmentSensor(jsonObject)) {
                    setConditionData(jsonObject);
                    refreshConditionList();
                }
                LogUtils.e(deviceDataStr);
                // Marks the page unsaved only when editing a stored record; a new scene is saved
                // through the enable button instead.
                if (existed && jsonObjectSmart != null) {
                    rightTextZidingyi.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results are applied only for RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The time screen returns startTime, endTime and an effectDays JSON whose effect_rule
            // holds the day flags; the switch is turned on and the description rebuilt from them.
            if (requestCode == TIME_REQUEST_CODE && null != data) {
                mTimeSwitchBtn.setEnabled(true);
                mTimeSwitchBtn.setChecked(true);
                mTimeSwitchBtn.setClickable(true);
                rightTextZidingyi.setVisibility(View.VISIBLE);
                mStartTime = data.getStringExtra("startTime");
                mEndTime = data.getStringExtra("endTime");
                JSONObject object = JSON.parseObject(data.getStringExtra("effectDays"));
                mEffectTimeRule = object.getString("effect_rule");
                mEffectTimeText = buildSelectWeekDesc();
                mEffectTimeDesc.setVisibility(View.VISIBLE);
                mEffectTimeDesc.setText(String.format("%s %s~%s", mEffectTimeText, mStartTime.substring(0, mStartTime.lastIndexOf(":")), mEndTime.substring(0, mEndTime.lastIndexOf(":"))));
            }
            // The params screen returns addTemp and limitHumidity as strings, defaulting to 1 and
            // 65; they are applied only while editing a stored record.
            if (requestCode == PARAMS_SETING && null != data && null != jsonObjectSmart) {
                rightTextZidingyi.setVisibility(View.VISIBLE);
                addTemp = Integer.parseInt(StringUtils.parseString(data.getStringExtra("addTemp"), "1"));
                loseWetHumidity = Integer.parseInt(StringUtils.parseString(data.getStringExtra("limitHumidity"), "65"));
            }
            // A result with the same mode returns early. A new mode resets the targets, step and
            // limit to its defaults and points the pickers at them: index 10 of 16–30℃ is 26℃ and
            // index 25 of 30–65% is 55%. A stored record for that mode then overrides these values
            // and becomes jsonObjectSmart; with none, jsonObjectSmart becomes null.
            if (requestCode == REQUEST_MODE_TYPE && data != null) {
                int newModeType = data.getIntExtra("mode", 0);
                if (newModeType == modeType) {
                    return;
                }
                modeType = newModeType;
                if (modeType == MODE_COLD) {
                    tvModeTypeLabel.setText("夏季制冷");
                    tvSettingTemperature.setText("26");
                    tvSettingHumidity.setText("55");
                    loseWetHumidity = 65;
                    addTemp = 1;
                    mPopupTem.setWheelData(summerTemList);
                    mPopupTem.setSelectedItemPosition(10);
                    mPopupHum.setWheelData(summerHumList);
                    mPopupHum.setSelectedItemPosition(25);
                    GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                            new int[]{ContextCompat.getColor(this, R.color.smart_cold_start), ContextCompat.getColor(this, R.color.smart_cold_end)});
                    background.setCornerRadius(DimenUtils.dip2px(this, 5));
                    background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    mTopTipContainer.setBackground(background);
                    if (null != smartColdJSONData) {
                        setComfortCurrentData(smartColdJSONData);
                    }
                    jsonObjectSmart = smartColdJSONData;

                }
                if (modeType == MODE_HOT) {
                    tvModeTypeLabel.setText("冬季制热");
                    tvSettingTemperature.setText("22");
                    tvSettingHumidity.setText("40");
                    loseWetHumidity = 30;
                    addTemp = 1;
                    mPopupTem.setWheelData(winterTemList);
                    // Index 12 of 10–32℃ is 22℃, and index 10 of 30–65% is 40%.
                    mPopupTem.setSelectedItemPosition(12);
                    mPopupHum.setWheelData(winterHumList);
                    mPopupHum.setSelectedItemPosition(10);
                    if (null != smartHotJSONData) {
                        setComfortCurrentData(smartHotJSONData);
                    }
                    jsonObjectSmart = smartHotJSONData;
                }
                if (modeType == MODE_WET) {
                    tvModeTypeLabel.setText("独立除湿");
                    tvSettingTemperature.setText("22");
                    tvSettingHumidity.setText("40");
                    loseWetHumidity = 30;
                    addTemp = 1;
                    mPopupTem.setWheelData(winterTemList);
                    mPopupTem.setSelectedItemPosition(12);
                    mPopupHum.setWheelData(winterHumList);
                    mPopupHum.setSelectedItemPosition(10);
                    if (null != smartWetJSONData) {
                        setComfortCurrentData(smartWetJSONData);
                    }
                    jsonObjectSmart = smartWetJSONData;
                }
                // Redraws the banner and restarts the video for the new mode.
                setBackgroundTop(modeType);
                if (virtualTest) return;
                if (getIsManager()) {
                    // A manager switching a room whose scene is in use to a mode with no stored
                    // record saves it straight away with the defaults above. Otherwise only the
                    // lists and buttons are refreshed, and "立即启用" saves the targets picked.
                    if (null == jsonObjectSmart && existed && mHasUsing) {
                        saveSceneData();
                    } else {
                        refreshActionList();
                        refreshConditionList();
                        changeUsingButtonStatus();
                        mActionAdapter.setmRoomDevices(mRoomDevices);
                        mActionAdapter.setRoomId(roomId);
                        mConditionAdapter.setmRoomDevices(mRoomDevices);
                    }
                }
            }
        }
    }


    /**
     * Replaces the one condition row with the picked sensor and updates the env fields, so only
     * one environment sensor is kept.
     */
    private void setConditionData(JSONObject object) {
        envSubIotId = StringUtils.parseString(object.getString("subIotId"), "");
        envIotId = StringUtils.parseString(object.getString("iotId"), "");
        envSubIotType = StringUtils.parseString(object.getString("type"), "");

        JSONObject envObj = new JSONObject();
            envObj.put("devId", envIotId);
            envObj.put("subdevId", envSubIotId);
            envObj.put("endpoint", object.getString("endpoint"));
            envObj.put("devType", envSubIotType);

        mConditionDatas.clear();
        mConditionDatas.add(envObj);
    }

    /**
     * Saves only the startState of an auto open/close record, 1 when checked and 2 otherwise,
     * copying its other stored fields and sending no action data.
     */
    private void updateMotionSecneSceneData(JSONObject jsonObject, int comfortType, boolean checked) {
        Map<String, Object> map = new HashMap<>();
        map.put("actionData", null);
        map.put("comfortType", comfortType);
        map.put("conditionData", jsonObject.getString("conditionData"));
        map.put("effectDay", jsonObject.getString("effectDay"));
        map.put("effectEndTime", jsonObject.getString("effectEndTime"));
        map.put("effectStartTime", jsonObject.getString("effectStartTime"));
        map.put("effectTimeState", jsonObject.getIntValue("effectTimeState"));
        map.put("homeId", getHomeId());
        map.put("roomId", roomId);
        map.put("id", jsonObject.getIntValue("id"));
        map.put("startState", checked ? 1 : 2);
        showLoading("请稍候");
        HttpApi.put(this, "https://iot.vendor.example/api/comfortRoom", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject object = JSON.parseObject(response.body());
                if (null == object || object.getIntValue("code") != 200) {
                    showCenterToast("修改失败");
                } else {
                    showCenterToast("修改成功");
                    EventBus.getDefault().post(new RefreshSmartTemMessageEvent());
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Adds a picked air conditioner to the actions. A lone row with an empty subdevId, the
     * placeholder, is removed instead. Otherwise the device is appended unless a row with the same
     * subdevId and endpoint exists. An empty list simply gets the new row.
     */
    private void setActionData(JSONObject jsonObject) {
        String subdevId = StringUtils.parseString(jsonObject.getString("subIotId"), "");
        String devId = StringUtils.parseString(jsonObject.getString("iotId"), "");
        String endpoint = StringUtils.parseString(jsonObject.getString("endpoint"), "");
        String devType = StringUtils.parseString(jsonObject.getString("type"), "");
        String svcId = StringUtils.parseString(jsonObject.getString("svcId"), "");
        if (mActionDatas.size() > 0) {
            if (mActionDatas.size() == 1 && TextUtils.isEmpty(mActionDatas.get(0).getString("subdevId"))) {
                mActionDatas.clear();
            } else {
                boolean flag = false;
                for (int i = 0; i < mActionDatas.size(); i++) {
                    // Matching on subdevId plus endpoint lets two endpoints of one sub-device be
                    // added as separate rows.
                    if (mActionDatas.get(i).getString("subdevId").equals(subdevId) && mActionDatas.get(i).getString("endpoint").equals(endpoint)) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    JSONObject obj = new JSONObject();
                    obj.put("devId", devId);
                    obj.put("endpoint", endpoint);
                    obj.put("subdevId", subdevId);
                    obj.put("devType", devType);
                    obj.put("svcId", svcId);

                    mActionDatas.add(obj);
                }
            }
        } else {
            JSONObject obj = new JSONObject();
            obj.put("devId", devId);
            obj.put("endpoint", endpoint);
            obj.put("subdevId", subdevId);
            obj.put("devType", devType);
            obj.put("svcId", svcId);
            mActionDatas.add(obj);
        }
        refreshActionList();
    }

    /**
     * Creates the condition adapter. The slide menu gets a delete item only when canEdit. Tapping
     * a row opens the device picker with the current conditions, except in the demo.
     */
    private void initConditionListView(boolean canEdit) {
        Menu personalMenu = new Menu(false);
        mConditionListView.setMenu(personalMenu);
        if (canEdit) {
            MenuItem menuItem = new MenuItem.Builder()
                    .setWidth(DimenUtils.dip2px(this, 60))
                    .setBackground(new ColorDrawable(Color.parseColor("#FF3C3A")))
                    .setDirection(-1)
                    .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2))
                    .setTextColor(Color.WHITE)
                    .setTextSize(14)
                    .setText("删除").build();
            personalMenu.addItem(menuItem);
            mConditionListView.setOnMenuItemClickListener((view, i, position, i2) -> {
                IOTDialog.showTwoBtnDialog(this, null, "是否确认删除此设备动作？", "取消", "确定", new OnDialogBtnClickListener() {
                    @Override
                    public void onClick() {
                        mConditionListView.closeSlidedItem();
                    }
                }, new OnDialogBtnClickListener() {
                    @Override
                    public void onClick() {
                        mConditionListView.deleteSlideItem();
                        rightTextZidingyi.setVisibility(View.VISIBLE);
                    }
                });
                return 0;
            });
            mConditionListView.setOnItemDeleteListener((view, position) -> {
                // Removes the deleted position from the backing list and refreshes the empty view.
                mConditionDatas.remove(position);
                refreshConditionList();
            });
        }
        mConditionListView.setOnItemClickListener((parent, view, position, id) -> {
            if (virtualTest) return;
            SmartSceneDeviceActivity.skipActivity(this, 8, 1, mConditionDatas, roomId);
            mIsCondition = true;
        });
        mConditionAdapter = new SceneSmartTemperatureListAdapter(this, mConditionDatas, R.layout.item_scene_detail_list, virtualTest);
        mConditionListView.setAdapter(mConditionAdapter);
        mConditionAdapter.setSmartTemp(true);

    }

    /**
     * The action list always gets the delete item and shows the add button; canEdit only decides
     * whether a delete marks the page unsaved.
     */
    private void initActionListView(boolean canEdit) {
        Menu personalMenu = new Menu(false);
        mActionListView.setMenu(personalMenu);
        mActionAddBtn.setVisibility(View.VISIBLE);
        MenuItem menuItem = new MenuItem.Builder()
                .setWidth(DimenUtils.dip2px(this, 60))
                .setBackground(new ColorDrawable(Color.parseColor("#FF3C3A")))
                .setDirection(-1)
                .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2))
                .setTextColor(Color.WHITE)
                .setTextSize(14)
                .setText("删除").build();
        personalMenu.addItem(menuItem);
        mActionListView.setOnMenuItemClickListener((view, i, position, i2) -> {
            IOTDialog.showTwoBtnDialog(this, null, "是否确认删除此设备动作？", "取消", "确定", new OnDialogBtnClickListener() {
                @Override
                public void onClick() {
                    mActionListView.closeSlidedItem();
                }
            }, new OnDialogBtnClickListener() {
                @Override
                public void onClick() {
                    mActionListView.deleteSlideItem();
                }
            });
            return 0;
        });
        mActionListView.setOnItemDeleteListener((view, position) -> {
            mActionDatas.remove(position);
            if (canEdit) {
                rightTextZidingyi.setVisibility(View.VISIBLE);
            }
            // With no actions left, the add button stays visible so a device can be picked again.
            if (0 == mActionDatas.size()) {
                mActionAddBtn.setVisibility(View.VISIBLE);
            }
            refreshActionList();
        });
        mActionAdapter = new SceneSmartTemperatureListAdapter(this, mActionDatas, R.layout.item_scene_detail_list, virtualTest);
        mActionListView.setAdapter(mActionAdapter);
        mActionAdapter.setSmartTemp(true);
    }

    /**
     * In use: shows the effect-time row, shows the auto rows to managers, and hides the enable
     * button. Not in use: hides those rows and shows the enable button, active only for a manager
     * while existed holds.
     */
    private void changeUsingButtonStatus() {
        if (mHasUsing) {
            mEffectTimeBtn.setVisibility(View.VISIBLE);
            mDetailUsingBtn.setVisibility(View.GONE);
            if (getIsManager()) {
                sceneRecmdDetailAutoOpenBtn.setVisibility(View.VISIBLE);
                sceneRecmdDetailAutoOffBtn.setVisibility(View.VISIBLE);
            }
            GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x80ffc429, 0xccffc429});
            mDetailUsingBtn.setBackground(background);
            mDetailUsingBtn.setText("已启用");
            mDetailUsingBtn.setEnabled(false);
        } else {
            mEffectTimeBtn.setVisibility(View.GONE);
            sceneRecmdDetailAutoOpenBtn.setVisibility(View.GONE);
            sceneRecmdDetailAutoOffBtn.setVisibility(View.GONE);
            mDetailUsingBtn.setVisibility(View.VISIBLE);
            if (existed && getIsManager()) {
                GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xccffc429, 0xfffd9212});
                mDetailUsingBtn.setBackground(background);
                mDetailUsingBtn.setText("立即启用");
                mDetailUsingBtn.setEnabled(true);
            } else {
                GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x80ffc429, 0xccffc429});
                mDetailUsingBtn.setBackground(background);
                mDetailUsingBtn.setText("立即启用");
                mDetailUsingBtn.setEnabled(false);
            }
        }
    }

    /**
     * Drops action rows whose bound device Presenter no longer reports, keeps rows with an empty
     * subdevId, then notifies the adapter and toggles the empty text and gap.
     */
    private void refreshActionList() {
        Iterator<JSONObject> iterator = mActionDatas.iterator();
        while (iterator.hasNext()) {
            JSONObject object = iterator.next();
            if (!android.text.TextUtils.isEmpty(object.getString("subdevId"))) {
                if (!Presenter.getInstance().isHaveThisDev(object)) {
                    //不存在该已绑定设备
                    iterator.remove();
                }
            }
        }
        mActionAdapter.notifyDataSetChanged();
        if (mActionDatas.isEmpty()) {
            mActionEmptyView.setVisibility(View.VISIBLE);
            mActionGapView.setVisibility(View.GONE);
        } else {
            mActionEmptyView.setVisibility(View.GONE);
            mActionGapView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Notifies the condition adapter and shows the empty text when there are no conditions.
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

    @Override
    public void onClick(View v) {
        // Opens the device picker for actions, clearing mIsCondition.
        if (v == mActionAddBtn) {
            mIsCondition = false;
            SmartSceneDeviceActivity.skipActivity(this, 8, 0, mActionDatas, roomId);
        } else if (v == mDetailUsingBtn) {
            if (virtualTest) {
                showBottomToast("启用成功");
                finish();
                return;
            }
            // Non-managers get a notice and nothing is saved, and an empty action list is refused
            // before saveSceneData runs its own checks.
            if (!getIsManager()) {
                showBottomToast(getString(R.string.no_admin));
                return;
            }
            if (mActionDatas.isEmpty()) {
                showCenterToast("您尚未添加可执行动作哦~");
                return;
            }
            JSONObject actionObj = new JSONObject();
            for (JSONObject object : mActionDatas) {
                actionObj.put(object.getString("key"), object.getJSONArray("value"));
            }
            showLoading("请稍候");
            saveSceneData();
        } else if (v == mEffectTimeBtn) {
            // Passes the current times and day rule so the time screen can start from them; its
            // result returns under TIME_REQUEST_CODE.
            JSONObject timeJSON = new JSONObject();
            timeJSON.put("startTime", mStartTime);
            timeJSON.put("endTime", mEndTime);
            timeJSON.put("effectDays", mEffectTimeRule);
            SceneEffectTimeActivity.skipActivity(this, timeJSON.toJSONString(), TIME_REQUEST_CODE);
        } else if (v.getId() == R.id.scene_recmd_detail_auto_open_btn) {
            AutoOpenSmartTemputerActivity.skipActivity(this, roomId, true);

        } else if (v.getId() == R.id.tv_setting_temperature) {
            // Preselects the picker row by looking up the shown value with its unit; for example,
            // 26 finds 26℃ at index 10 of the summer list. Wet mode does no preselection.
            if (modeType == MODE_COLD) {
                mPopupTem.setSelectedItemPosition(summerTemList.indexOf(tvSettingTemperature.getText().toString().trim() + "℃"));
            } else if (modeType == MODE_HOT) {
                mPopupTem.setSelectedItemPosition(winterTemList.indexOf(tvSettingTemperature.getText().toString().trim() + "℃"));
            }
            mPopupTem.showPopupWindow();
        } else if (v.getId() == R.id.tv_setting_humidity) {
            if (modeType == MODE_COLD) {
                mPopupHum.setSelectedItemPosition(summerHumList.indexOf(tvSettingHumidity.getText().toString().trim() + "%"));
            } else if (modeType == MODE_HOT) {
                mPopupHum.setSelectedItemPosition(winterHumList.indexOf(tvSettingHumidity.getText().toString().trim() + "%"));
            }
            mPopupHum.showPopupWindow();
        } else if (v.getId() == R.id.scene_recmd_detail_auto_off_btn) {
            AutoOpenSmartTemputerActivity.skipActivity(this, roomId, false);

        } else if (v.getId() == R.id.ll_params_setting) {
            // The params screen gets limit, step and mode, and its result returns under
            // PARAMS_SETING.
            JSONObject object = new JSONObject();
            object.put("limitHumidity", loseWetHumidity);
            object.put("addTemp", addTemp);
            object.put("modeType", modeType);
            SmartTempreatureSettingParamsActivity.skipActivity(this, object, PARAMS_SETING);
        } else if (v.getId() == R.id.tv_label_mode_type) {
            // The mode chooser gets the current mode, the environment sensor ids and the demo
            // flag; its result returns under REQUEST_MODE_TYPE.
            Intent intent = new Intent(this, SelectModeTypeActivity.class);
            intent.putExtra("mode", modeType);
            intent.putExtra("envIotId", envIotId);
            intent.putExtra("envSubIotId", envSubIotId);
            intent.putExtra("virtualTest", virtualTest);
            startActivityForResult(intent, REQUEST_MODE_TYPE);
        }
    }


    /**
     * Sets existed to whether curSubId equals the subIotId of some room device: each mismatch sets
     * it false until a match sets it true and ends the loop, and an empty device list sets it
     * false. Returns the flag.
     */
    private boolean isExisted(String curSubId) {
        if (mRoomDevices.size() == 0) {
            existed = false;
        } else {
            for (int i = 0; i < mRoomDevices.size(); i++) {
                if (curSubId.equals(mRoomDevices.get(i).getString("subIotId"))) {
                    existed = true;
                    break;
                } else {
                    existed = false;
                }
            }
        }

        return existed;
    }


    /**
     * Guide page buttons: cancel closes the activity; use reveals the scene content and stores
     * first_show_smart_guide as false in MMKV.
     */
    @OnClick({R.id.tv_guide_cancel, R.id.tv_use_smart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_guide_cancel:
                finish();
                break;
            case R.id.tv_use_smart:
                rl_common_title.setVisibility(View.VISIBLE);
                rl_smart_temp_content.setVisibility(View.VISIBLE);
                nsl_smart_guide.setVisibility(View.GONE);
                MMKVUtils.getMMkv().encode("first_show_smart_guide", false);
                break;
        }
    }

    /**
     * Maps indexes 0 to 6 to 一 through 日 in the day-rule order; any other index gives an empty
     * string.
     */
    private String getDay(int index) {
        String day = "";
        switch (index) {
            case 0:
                day = "一";
                break;
            case 1:
                day = "二";
                break;
            case 2:
                day = "三";
                break;
            case 3:
                day = "四";
                break;
            case 4:
                day = "五";
                break;
            case 5:
                day = "六";
                break;
            case 6:
                day = "日";
                break;
        }
        return day;
    }


}
