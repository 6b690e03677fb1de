/*
 * Shows and controls one water purifier: it reads the device JSON passed in the launch intent,
 * fills the screen from a cached attribute entry and refreshes that entry from the server. Startup
 * fires two independent request paths. One is an online-state request whose success merges into
 * the cache and then triggers a status request, which merges again and redraws through
 * setPurifierUI. The other is a device-info request that turns a list of fault codes into the
 * state text. The cache entry keyed by the device's subIotId is the state shared by these replies,
 * the redraw and the power command, which writes isStartUp back into it.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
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
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.device.check.DevOperationRecordActivity;
import com.zenvanor.ssy.ui.activity.device.check.PurifierDataActivity;
import com.zenvanor.ssy.ui.activity.device.check.PurifierDeviceDetailActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CircleProgressView;
import com.zenvanor.ssy.ui.widgets.SuccessTickView;
import com.zenvanor.ssy.ui.widgets.circle.CompletedView;
import com.zenvanor.ssy.utils.IOTDialog;
import com.lzy.okgo.model.Response;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the click listener of every tappable view, so onClick tells them apart by
 * comparing the clicked view with each bound field.
 */
public class PurifierActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Background switches between a blue and an orange drawable depending on whether the output
     * TDS is at most 60.
     */
    @BindView(R.id.head_bg)
    LinearLayout head_bg;

    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;

    @BindView(R.id.comm_control_title)
    TextView comm_control_title;

    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;

    @BindView(R.id.comm_control_favorite_btn)
    ImageView comm_control_favorite_btn;

    @BindView(R.id.container_pp)
    View container_pp;

    @BindView(R.id.container_us)
    View container_us;

    @BindView(R.id.container_ro)
    View container_ro;

    @BindView(R.id.container_ac)
    View container_ac;

    @BindView(R.id.tasks_view_pp)
    CompletedView tasks_view_pp;

    @BindView(R.id.tasks_view_us)
    CompletedView tasks_view_us;

    @BindView(R.id.tasks_view_ro)
    CompletedView tasks_view_ro;

    @BindView(R.id.tasks_view_ac)
    CompletedView tasks_view_ac;

    @BindView(R.id.tv_filter_name)
    TextView tv_filter_name;

    @BindView(R.id.filter_des)
    TextView filter_des;

    @BindView(R.id.indicator_pp)
    ImageView indicator_pp;

    @BindView(R.id.indicator_us)
    ImageView indicator_us;

    @BindView(R.id.indicator_ro)
    ImageView indicator_ro;

    @BindView(R.id.indicator_ac)
    ImageView indicator_ac;

    @BindView(R.id.container_ppm)
    View container_ppm;

    @BindView(R.id.container_l)
    View container_l;

    @BindView(R.id.container_c)
    View container_c;

    @BindView(R.id.tds_value)
    TextView tds_value;

    @BindView(R.id.tds_value_label)
    TextView tds_value_label;


    @BindView(R.id.total_water_net_today)
    TextView total_water_net_today;

    @BindView(R.id.pure_water_net_today)
    TextView pure_water_net_today;

    @BindView(R.id.tv_water_t_in)
    TextView tv_water_t_in;

    @BindView(R.id.tv_water_t_out)
    TextView tv_water_t_out;

    @BindView(R.id.tv_water_quality_value_before)
    TextView tv_water_quality_value_before;

    @BindView(R.id.tv_water_quality_value_after)
    TextView tv_water_quality_value_after;

    @BindView(R.id.tv_update_time)
    TextView tv_update_time;

    @BindView(R.id.btn_wash)
    ImageView btn_wash;

    @BindView(R.id.btn_switch)
    ImageView btn_switch;

    @BindView(R.id.tv_switch)
    TextView tv_switch;

    @BindView(R.id.tv_remind)
    TextView tv_remind;

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;

    @BindView(R.id.item_scene_hand_circle_progress)
    CircleProgressView item_scene_hand_circle_progress;

    @BindView(R.id.item_scene_hand_success_tickview)
    SuccessTickView item_scene_hand_success_tickview;

    @BindView(R.id.tv_alert)
    MarqueeView<String> tv_alert;

    @BindView(R.id.iv_close_alert)
    ImageView iv_close_alert;

    /**
     * Shown when the last redraw found a filter under 15 days, and hidden otherwise or when
     * closed; getPurifierDeviceInfo reads this visibility to pick the text for the normal code.
     */
    @BindView(R.id.ll_alert)
    LinearLayout ll_alert;

    @BindView(R.id.ll_device_state)
    LinearLayout ll_device_state;//设备报警状态

    /**
     * Filled with the joined descriptions of the reported fault codes.
     */
    @BindView(R.id.tv_device_state)
    TextView tv_device_state;

    /**
     * Device serial taken from the launch data's iotId; it is sent as sn in all four requests and
     * passed to the operation record screen.
     */
    private String mIotId;
    /**
     * Launch JSON whose subIotId keys the attribute cache, so every cache read and write depends
     * on initialize having parsed it.
     */
    JSONObject mData;
    /**
     * Power state last read from the cache or set by a successful start or stop reply;
     * toggleSwitch picks the command from it.
     */
    boolean mIsStartUp;
    /**
     * Fixed descriptions for the four filter stages, shown by toggleFilter when a filter dial is
     * tapped.
     */
    String mPPDes = "第一级过滤，用于滤除泥沙、铁锈、纤维等肉眼可见的悬浮物和其他杂质，理论过滤精度可达0.01微米。";
    String mUSDes = "第二级过滤，主要作用为过滤较微小的杂质，吸附余氯，异色异味等，同时可以有效去除胶体等有机物污染。";
    String mRODes = "第三级过滤，去除抗生素，病毒，重金属等极小颗粒的杂质，理论上可过滤精度为0.0001微米。";
    String mACDes = "第四级过滤，主要作用是改善净化水质的口感，同时由于内含纳米晶须，也具有一定的抑菌功能。";

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_purifier;
    }

    /**
     * Serializes the device JSON into the data extra, because initialize parses it back from a
     * string; a null context starts nothing.
     */
    public static void skipActivity(Context context, JSONObject data) {
        if (null != context) {
            Intent intent = new Intent(context, PurifierActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    /**
     * Fault codes as they appear in warnCode, each paired with the text appended for it; tokens
     * are compared as strings, so a code matches only on exact text.
     */
    public String NORMAL_CODE = "0";
    public String NORMAL_CODE_DESC = "正常运行";

    public String HOT_NTC_CODE = "1";
    public String HOT_NTC_CODE_DESC = "加热NTC故障";

    public String PRE_HOT_NTC_CODE = "2";
    public String PRE_HOT_NTC_CODE_DESC = "预热NTC故障";

    public String WARM_NTC_CODE = "4";
    public String WARM_NTC_CODE_DESC = "温水NTC故障";

    public String COLD_NTC_CODE = "8";
    public String COLD_NTC_CODE_DESC = "冷水NTC故障";

    public String OVER_NTC_CODE = "16";
    public String OVER_NTC_CODE_DESC = "溢水故障";

    public String LOW_NTC_CODE = "32";
    public String LOW_NTC_CODE_DESC = "低水位故障";

    public String LEAK_NTC_CODE = "64";
    public String LEAK_NTC_CODE_DESC = "漏水故障";

    public String SERIES_NTC_CODE = "128";
    public String SERIES_NTC_CODE_DESC = "连续制水故障";

    public String IN_NTC_CODE = "256";
    public String IN_NTC_CODE_DESC = "进水电磁阀故障";

    public String WATER_PUMP_CODE = "512";
    public String WATER_PUMP_CODE_DESC = "水泵故障";

    public String WASH_VALVE_CODE = "1024";
    public String WASH_VALVE_CODE_DESC = "冲洗电磁阀故障";

    public String OUT_VALVE_CODE = "2048";
    public String OUT_VALVE_CODE_DESC = "出水电磁阀故障";

    /**
     * Order matters: mData and mIotId must be set before the three calls at the end, which read
     * subIotId and send the serial. The cached screen is drawn first, so values show before any
     * reply arrives.
     */
    @Override
    protected void initialize() {
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
            checkShortCutDevice(mData);
            mIotId = mData.getString("iotId");
            comm_control_title.setText(mData.getString("deviceName"));
        }


        // The detail entry is hidden unless getIsManager reports true.
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }

        comm_control_back_btn.setOnClickListener(this);
        comm_control_detail_btn.setOnClickListener(this);
        comm_control_favorite_btn.setOnClickListener(this);
        container_pp.setOnClickListener(this);
        container_us.setOnClickListener(this);
        container_ro.setOnClickListener(this);
        container_ac.setOnClickListener(this);
        container_ppm.setOnClickListener(this);
        container_l.setOnClickListener(this);
        container_c.setOnClickListener(this);
        btn_wash.setOnClickListener(this);
        btn_switch.setOnClickListener(this);
        tv_remind.setOnClickListener(this);
        iv_close_alert.setOnClickListener(this);
        ll_device_state.setOnClickListener(this);

        //冲洗效果
        item_scene_hand_circle_progress.setProgressListener(percetn -> {
            if (percetn >= 100) {//完成
                //显示成功
                item_scene_hand_success_tickview.setVisibility(View.VISIBLE);
                item_scene_hand_success_tickview.startTickAnim();
            }
        });
        //停顿500毫秒后再复原
        item_scene_hand_success_tickview.setAnimationFinishListener(() -> {
            new Handler().postDelayed(() -> {
                //显示成功后500后，再隐藏成功原件，恢复状态
                item_scene_hand_success_tickview.setVisibility(View.GONE);
                // Resetting the progress before showing the button returns the view to its start
                // for the next wash.
                item_scene_hand_circle_progress.reset();
                //恢复冲洗按钮
                btn_wash.setVisibility(View.VISIBLE);
            }, 500);
        });

        setPurifierUI();
        getOpenState();
        getPurifierDeviceInfo();
    }

    /**
     * 根据缓存的净水器属性刷新界面
     */
    private void setPurifierUI() {
        // Every step runs in one try block, so a missing key or malformed entry stops the redraw
        // where it fails and only prints the stack trace; widgets already updated keep their new
        // values.
        try {
            // Nothing is drawn when the cache has no entry for this subIotId or the entry is
            // empty, for example before any reply has been merged.
            JSONObject attr = DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(mData.getString("subIotId"));
            if (null == attr || attr.size() == 0)
                return;
            // getIntValue yields 0 for absent keys, so a partial entry shows zeros in those
            // fields.
            int tdsOut = attr.getIntValue("tdsOut");
            int tdsIn = attr.getIntValue("tdsIn");
            int totalWater = attr.getIntValue("totalWater");
            int pureWater = attr.getIntValue("pureWater");
            int tempIn = attr.getIntValue("tempIn");
            int tempOut = attr.getIntValue("tempOut");
            mIsStartUp = attr.getBoolean("isStartUp");
            if (mIsStartUp) {
                btn_switch.setImageResource(R.mipmap.icon_switch_opn);
                tv_switch.setText("已开启");
            } else {
                btn_switch.setImageResource(R.mipmap.icon_switch_close_purifier);
                tv_switch.setText("已关闭");
            }
            // 60 is the cut-off: tdsOut 60 shows the drinkable text on blue, and 61 shows the
            // advice to flush or check the purifier on orange.
            if (tdsOut <= 60) {//可以直接饮用。
                tds_value_label.setText("当前水质可以直饮哦~");
                head_bg.setBackgroundResource(R.drawable.angel_bg_blue);
            } else {
                tds_value_label.setText("当前水质不建议直饮，建议您\n冲洗净水器或检查净水器工作状态");
                head_bg.setBackgroundResource(R.drawable.angel_bg_orange);
            }
            tds_value.setText(String.valueOf(tdsOut));
            tv_water_quality_value_before.setText(String.valueOf(tdsIn));
            tv_water_quality_value_after.setText(String.valueOf(tdsOut));
            total_water_net_today.setText(String.valueOf(totalWater));
            pure_water_net_today.setText(String.valueOf(pureWater));
            tv_water_t_in.setText(String.valueOf(tempIn));
            tv_water_t_out.setText(String.valueOf(tempOut));
            //填充数据
            JSONArray filterInfos = attr.getJSONArray("filterInfos");
            List<String> showAlert = new ArrayList<>();
            for (int i = 0; i < filterInfos.size(); i++) {
                JSONObject data = filterInfos.getJSONObject(i);
                String name = data.getString("name");
                name = name.toLowerCase();
                int life = data.getIntValue("life");
                int lifeAll = data.getIntValue("lifeAll");
                // Any filter under 15 days is listed, whether or not its name matches a dial; e.g.
                // an ro entry with life 14 yields the alert RO, while life 15 yields none.
                if (life < 15) {
                    showAlert.add(name.toUpperCase());
                }
                // setDays receives lifeAll then life; names other than the four leave every dial
                // unchanged.
                if (name.equals("pp")) {
                    tasks_view_pp.setDays(lifeAll, life);
                } else if (name.equals("us")) {
                    tasks_view_us.setDays(lifeAll, life);
                } else if (name.equals("ro")) {
                    tasks_view_ro.setDays(lifeAll, life);
                } else if (name.equals("ac")) {
                    tasks_view_ac.setDays(lifeAll, life);
                }
            }
            if (showAlert.size() > 0) {
                // New warnings are appended to the list the marquee already holds, each only once.
                // One bury point is recorded per added message.
                List<String> messages = tv_alert.getMessages();
                ll_alert.setVisibility(View.VISIBLE);
                for (String message : showAlert) {
                    message = "净水器" + message + "滤芯剩余使用天数不足15天，请及时更换以免影响净水效果！";
                    if (!messages.contains(message)) {
                        messages.add(message);
                        // The bury point carries the full warning text as its last argument.
                        BuryPointManager.getInstance().insertPoint(274, "", "", "", message);
                    }
                }
                tv_alert.startWithList(messages);
            } else {
                // With no low filter the banner hides, but texts already in the marquee list stay
                // in it.
                ll_alert.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取净水器是否在线
    private void getOpenState() {
        //Api 1接口获取在线开关等信息
        HashMap<String, Object> map = new HashMap<>();
        // Posts the serial. On code 200 it merges the reply's data into the cached entry and only
        // then requests status, so the status call never runs if this one fails; non-200 replies
        // dismiss the loading indicator, and transport errors do nothing.
        map.put("sn", mIotId);
        HttpApi.post(this, "https://iot.cloud.example/api/angel/isOnline", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSON.parseObject(response.body());
                if (json != null && json.getIntValue("code") == 200) {
                    JSONObject data = json.getJSONObject("data");
                    //合并在线状态信息到缓存的属性
                    JSONObject attr = DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(mData.getString("subIotId"));
                    // Creates and stores an empty entry when none is cached, so the merged fields
                    // survive for the later redraw.
                    if (null == attr) {
                        attr = new JSONObject();
                        DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().put(mData.getString("subIotId"), attr);
                    }
                    // Each reply key overwrites the cached value, and keys the reply omits keep
                    // their old values.
                    for (Map.Entry<String, Object> entry : data.entrySet()) {
                        attr.put(entry.getKey(), entry.getValue());
                    }

                    getPurifierInfo();//获取净水机水质状态信息
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    //获取净水机水质状态信息
    private void getPurifierInfo() {
        //Api 2接口 水质 信息
        HashMap<String, Object> map = new HashMap<>();
        // Second step of the chain: it runs only after a successful online-state reply and merges
        // the status fields the same way.
        map.put("sn", mIotId);
        HttpApi.post(this, "https://iot.cloud.example/api/angel/status", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSON.parseObject(response.body());
                if (json != null && json.getIntValue("code") == 200) {
                    JSONObject data = json.getJSONObject("data");
                    //合并水质状态信息到缓存的属性
                    JSONObject attr = DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(mData.getString("subIotId"));
                    if (null == attr) {
                        attr = new JSONObject();
                        DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().put(mData.getString("subIotId"), attr);
                    }
                    for (Map.Entry<String, Object> entry : data.entrySet()) {
                        attr.put(entry.getKey(), entry.getValue());
                    }
                    // The redraw reads the cache rather than this reply, so it also sees the
                    // online-state fields merged earlier.
                    setPurifierUI();
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    private void getPurifierDeviceInfo() {
        //Api 3接口 获取 设备报警 信息
        HashMap<String, Object> map = new HashMap<>();
        // Runs alongside the online and status chain, sends the serial and UUID, and only touches
        // the device-state text and colour.
        map.put("sn", mIotId);
        map.put("uuid", getUUID());
        HttpApi.post(this, "https://iot.cloud.example/api/angel/deviceInfo", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSON.parseObject(response.body());
                if (json != null && json.getIntValue("code") == 200) {
                    JSONObject data = json.getJSONObject("data");
                    if (null != data) {
                        // An absent or empty warnCode leaves the state text as it was.
                        String warnCode = data.getString("warnCode");
                        if (!TextUtils.isEmpty(warnCode)) {
                            // Codes are split on the ideographic comma; e.g. 16、64 appends the
                            // overflow text and then the leak text with no separator, and turns
                            // the text red.
                            String[] ss = warnCode.split("、");
                            StringBuffer sb = new StringBuffer();
                            for (String s : ss) {
                                if (NORMAL_CODE.equals(s)) {

                                    // The result depends on ll_alert's visibility when this reply
                                    // arrives, which reflects whichever setPurifierUI call has run
                                    // by then.
                                    if (ll_alert.getVisibility() == View.VISIBLE) {//有滤芯提示
                                        tv_device_state.setTextColor(ContextCompat.getColor(PurifierActivity.this, R.color.red));
                                        sb.append("滤芯寿命不足");
                                    } else
                                        sb.append(NORMAL_CODE_DESC);
                                }
                                if (HOT_NTC_CODE.equals(s)) {
                                    sb.append(HOT_NTC_CODE_DESC);
                                }
                                if (PRE_HOT_NTC_CODE.equals(s)) {
                                    sb.append(PRE_HOT_NTC_CODE_DESC);
                                }
                                if (WARM_NTC_CODE.equals(s)) {
                                    sb.append(WARM_NTC_CODE_DESC);
                                }
                                if (COLD_NTC_CODE.equals(s)) {
                                    sb.append(COLD_NTC_CODE_DESC);
                                }
                                if (OVER_NTC_CODE.equals(s)) {
                                    sb.append(OVER_NTC_CODE_DESC);
                                }
                                if (LOW_NTC_CODE.equals(s)) {
                                    sb.append(LOW_NTC_CODE_DESC);
                                }
                                if (LEAK_NTC_CODE.equals(s)) {
                                    sb.append(LEAK_NTC_CODE_DESC);
                                }
                                if (SERIES_NTC_CODE.equals(s)) {
                                    sb.append(SERIES_NTC_CODE_DESC);
                                }
                                if (IN_NTC_CODE.equals(s)) {
                                    sb.append(IN_NTC_CODE_DESC);
                                }
                                if (WATER_PUMP_CODE.equals(s)) {
                                    sb.append(WATER_PUMP_CODE_DESC);
                                }
                                if (WASH_VALVE_CODE.equals(s)) {
                                    sb.append(WASH_VALVE_CODE_DESC);
                                }
                                if (OUT_VALVE_CODE.equals(s)) {
                                    sb.append(OUT_VALVE_CODE_DESC);
                                }

                                // Any token other than 0 turns the text red, including tokens that
                                // match no code and so append nothing.
                                if (!NORMAL_CODE.equals(s)) {
                                    tv_device_state.setTextColor(ContextCompat.getColor(PurifierActivity.this, R.color.red));
                                }
                            }
                            tv_device_state.setText(sb.toString());
                        }
                    }
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });

    }

    /**
     * 设备控制
     *
     * @param cmd 停机：0；开机：1；冲洗：2
     */
    private void controlPurifier(int cmd) {
        // cmd is also read inside the callback, where it decides how the reply is applied.
        HashMap<String, Object> map = new HashMap<>();
        map.put("cmdId", cmd);
        map.put("sn", mIotId);
        map.put("uuid", getUUID());
        // Only start and stop show the loading dialog; a wash relies on the progress animation
        // instead, though dismissLoading still runs on its reply.
        if (cmd == 0 || cmd == 1)
            showLoading(cmd == 1 ? "正在开启" : "正在关闭");
        HttpApi.post(this, "https://iot.cloud.example/api/angel/cmd", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSON.parseObject(response.body());
                dismissLoading();
                // The switch UI and mIsStartUp change only on code 200; a failed reply keeps the
                // old state, so the next tap sends the same command again.
                if (json != null && json.getIntValue("code") == 200) {
                    if (cmd == 0) {
                        mIsStartUp = false;
                        btn_switch.setImageResource(R.mipmap.icon_switch_close_purifier);
                        tv_switch.setText("已关闭");
                    }
                    if (cmd == 1) {
                        mIsStartUp = true;
                        btn_switch.setImageResource(R.mipmap.icon_switch_opn);
                        tv_switch.setText("已开启");
                    }

                    // Writes the new power state into the cache only when an entry exists, so the
                    // next redraw keeps the switch icon that this reply set.
                    JSONObject attr = DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(mData.getString("subIotId"));
                    if (null != attr) {
                        attr.put("isStartUp", mIsStartUp);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the bound fields, and the first match wins.
        if (v == comm_control_back_btn) {
            finish();
        } else if (v == comm_control_detail_btn) {
            PurifierDeviceDetailActivity.skipActivity(this, JSON.toJSONString(mData));
        } else if (v == container_pp) {
            toggleFilter(R.id.container_pp);
        } else if (v == container_us) {
            toggleFilter(R.id.container_us);
        } else if (v == container_ro) {
            toggleFilter(R.id.container_ro);
        } else if (v == container_ac) {
            toggleFilter(R.id.container_ac);
        } else if (v == btn_wash) {
            // A tap while a wash is still animating is ignored, so no second wash command is sent.
            if (item_scene_hand_circle_progress.isRunning()) return;//正在冲洗时，不进行处理
            // INVISIBLE keeps the button's layout space, so the surrounding layout does not shift
            // during the wash.
            btn_wash.setVisibility(View.INVISIBLE);
            item_scene_hand_circle_progress.start();
            //发送冲洗命令
            controlPurifier(2);
        } else if (v == container_ppm) {
            // All three data tiles open the same data screen with the full launch JSON.
            PurifierDataActivity.skipActivity(this, mData);
        } else if (v == container_l) {
            PurifierDataActivity.skipActivity(this, mData);
        } else if (v == container_c) {
            PurifierDataActivity.skipActivity(this, mData);
        } else if (v == btn_switch) {
            toggleSwitch();
        } else if (v == tv_remind) {
            IOTDialog.showOneBtnDialog(this, "提示", "各滤芯的使用寿命不同，如滤芯已更换，则会重新计算滤芯剩余的使用寿命。", "确认", () -> {
            });
        } else if (v == iv_close_alert) {
            BuryPointManager.getInstance().insertPoint(264);
            ll_alert.setVisibility(View.GONE);
        } else if (v == ll_device_state) {
            BuryPointManager.getInstance().insertPoint(267);
            // Passes the serial in two argument positions, along with the device name from the
            // launch data.
            DevOperationRecordActivity.skipActivity(this, 2, mIotId, mData.getString("deviceName"), mIotId, false);
        }
    }

    private void toggleSwitch() {
        // Sends stop when the last known state is on and start otherwise; e.g. with mIsStartUp
        // false a tap sends 1.
        if (mIsStartUp) {
            controlPurifier(0);
        } else {
            controlPurifier(1);
        }
    }

    private void toggleFilter(int id) {
        // All four indicators are hidden first, so at most one stays visible; an id outside the
        // four cases leaves all of them hidden and the texts unchanged.
        indicator_pp.setVisibility(View.GONE);
        indicator_us.setVisibility(View.GONE);
        indicator_ro.setVisibility(View.GONE);
        indicator_ac.setVisibility(View.GONE);

        switch (id) {
            case R.id.container_pp:
                filter_des.setText(mPPDes);
                tv_filter_name.setText("PP棉滤芯");
                indicator_pp.setVisibility(View.VISIBLE);
                break;
            case R.id.container_us:
                filter_des.setText(mUSDes);
                tv_filter_name.setText("US复合滤芯");
                indicator_us.setVisibility(View.VISIBLE);
                break;
            case R.id.container_ro:
                filter_des.setText(mRODes);
                tv_filter_name.setText("RO反渗透滤芯");
                indicator_ro.setVisibility(View.VISIBLE);
                break;
            case R.id.container_ac:
                tv_filter_name.setText("AC后置活性炭滤芯");
                filter_des.setText(mACDes);
                indicator_ac.setVisibility(View.VISIBLE);
                break;
        }
    }

}
