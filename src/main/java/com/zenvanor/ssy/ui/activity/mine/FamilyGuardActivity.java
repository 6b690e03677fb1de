/*
 * Runs a home safety check in three parts (devices, phone, account), then shows a score out of 100
 * with the problems found. initData starts all three checks together: the account request, the
 * device scan over the cached device list, and the version request, which then starts the Wi-Fi
 * check. Each check stores its result in the shared boolean and list fields and posts a delayed
 * REFRESH message to refreshUIHandler. The handler marks that part finished, updates its section,
 * and once all three completion flags are set calls calculationScore. That method posts
 * DETECT_FINISH, and finishDetect then shows the score and the summary line.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.ResetActivity;
import com.zenvanor.ssy.ui.adapter.GuardRVAccountAdapter;
import com.zenvanor.ssy.ui.adapter.GuardRVAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.GuardScalePointView;
import com.zenvanor.ssy.ui.widgets.NumberAnimTextView;
import com.zenvanor.ssy.ui.widgets.RefreshCircleView;
import com.zenvanor.ssy.ui.widgets.ScaleCircleView;
import com.zenvanor.ssy.utils.CompareValueUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 家庭卫士检测
 */
public class FamilyGuardActivity extends BaseActivity {
    @BindView(R.id.rl_top_detect_finish)
    RelativeLayout rlTopDetectFinish;
    @BindView(R.id.ll_detected_finish)
    LinearLayout llDetectedFinish;
    @BindView(R.id.ll_detecting)
    LinearLayout llDetecting;
    @BindView(R.id.rl_top_detecting)
    RelativeLayout rlTopDetecting;
    @BindView(R.id.animationView)
    RelativeLayout animationView;
    @BindView(R.id.comm_control_back_btn)
    ImageView commControlBackBtn;
    @BindView(R.id.comm_control_right)
    TextView comm_control_right;
    @BindView(R.id.iv_guard_1)
    ImageView iv_guard_1;
    @BindView(R.id.iv_guard_2)
    ImageView iv_guard_2;
    @BindView(R.id.iv_guard_3)
    ImageView iv_guard_3;
    @BindView(R.id.iv_guard_4)
    ImageView iv_guard_4;
    @BindView(R.id.titleView)
    RelativeLayout titleView;
    @BindView(R.id.devicedetaillayout)
    DeviceDetailLayout devicedetaillayout;
    @BindView(R.id.controlView)
    LinearLayout controlView;
    @BindView(R.id.dataView)
    RelativeLayout dataView;
    @BindView(R.id.scale_point_view)
    GuardScalePointView scale_point_view;
    @BindView(R.id.tv_score)
    NumberAnimTextView tv_score;
    @BindView(R.id.scale_circle_view)
    ScaleCircleView scale_circle_view;
    @BindView(R.id.tv_detect_des)
    TextView tv_detect_des;
    @BindView(R.id.rv_device_safe)
    RecyclerView rvDeviceSafe;
    @BindView(R.id.rv_account_safe)
    RecyclerView rvAccountSafe;
    @BindView(R.id.iv_account_safe)
    ImageView iv_account_safe;
    @BindView(R.id.rl_account_unset_password)
    RelativeLayout rl_account_unset_password;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_account_go_set)
    TextView tv_account_go_set;
    @BindView(R.id.tv_account_safe_content)
    TextView tv_account_safe_content;
    @BindView(R.id.tv_account_change_secret)
    TextView tv_account_change_secret;
    @BindView(R.id.rl_account_safe_login)
    RelativeLayout rl_account_safe_login;

    @BindView(R.id.iv_phone_safe_ok)
    ImageView iv_phone_safe_ok;
    @BindView(R.id.rl_phone_safe_version)
    RelativeLayout rl_phone_safe_version;
    @BindView(R.id.rl_phone_safe_net)
    RelativeLayout rl_phone_safe_net;
    @BindView(R.id.tv_phone_safe_ok)
    TextView tv_phone_safe_ok;
    @BindView(R.id.tv_phone_go_change)
    TextView tv_phone_go_change;
    @BindView(R.id.tv_phone_go_update)
    TextView tv_phone_go_update;
    @BindView(R.id.rl_phone_safe)
    RelativeLayout rl_phone_safe;
    @BindView(R.id.circle_view_phone)
    RefreshCircleView circle_view_phone;

    @BindView(R.id.rl_device_safe)
    RelativeLayout rl_device_safe;
    @BindView(R.id.iv_device_safe_ok)
    ImageView iv_device_safe_ok;
    @BindView(R.id.tv_device_safe_ok)
    TextView tv_device_safe_ok;
    @BindView(R.id.circle_view_device)
    RefreshCircleView circle_view_device;

    @BindView(R.id.iv_img_guard)
    ImageView iv_img_guard;
    @BindView(R.id.rl_account_safe)
    RelativeLayout rl_account_safe;
    @BindView(R.id.circle_view_account)
    RefreshCircleView circle_view_account;



    /**
     * Loaded again on each initEvent call; finishDetect starts the detecting animation, and its
     * end listener starts the two detected animations.
     */
    private Animation scaleDetectingAnimation;
    private Animation scaleDetectedAnimation;
    private Animation scaleDetectedAnimation_in;

    private Animation rotate_anticlockwise_anim;
    private Animation rotate_clockwise_anim;

    private Animation scale_circle_anim;

    private GuardRVAdapter guardRVAdapter;
    private GuardRVAccountAdapter guardRVAccountAdapter;

    /**
     * Set by calculationScore and read by finishDetect; each problem found costs one point.
     */
    private int familyScore;

    /**
     * Compared inside device callbacks so that callbacks from an earlier run, after a retry or
     * resume, are ignored.
     */
    private int deviceRunId; //设备检测轮次

    /**
     * The check results below are read by calculationScore and the section layouts; when a check
     * has not written a value, its default counts as no problem.
     */
    private boolean isChangedPassword = true; //有效密码默认true
    private boolean isMultiLogin; //账号是否在别处登录
    private boolean isSafeWifi = true; //安全wifi默认 true
    private boolean isNewVersion = true; //是不是新版本 默认true

    /**
     * Reset by initData; the score is computed only after all three have been set to true by their
     * handler cases.
     */
    private boolean isFinishDetectPhone = false;
    private boolean isFinishDetectDevice = false;
    private boolean isFinishDetectAccount = false;



    private final int SUCCESS = 1;
    private final int LOADING = 0;
    /**
     * Message codes for refreshUIHandler; each check posts its own code after a fixed delay.
     */
    private static final int REFRESH_DEVICE = 1;
    private static final int REFRESH_PHONE = 2;
    private static final int REFRESH_ACCOUNT = 3;
    private static final int DETECT_FINISH = 4;



    /**
     * Created with the no-argument constructor, so messages are handled on the thread that builds
     * the activity. Each REFRESH case sets its flag before testing all three, so whichever check
     * finishes last triggers the score.
     */
    private Handler refreshUIHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                default:
                    break;
                case REFRESH_DEVICE:
                    isFinishDetectDevice = true;
                    circle_view_device.setState(1);
                    if (isFinishDetectPhone && isFinishDetectDevice && isFinishDetectAccount) {
                        calculationScore();
                    }
                    // The list is empty only when no device returned a problem and no device was
                    // counted offline, so the "safe" views are shown instead of the list.
                    if (deviceListData.size() == 0){
                        tv_device_safe_ok.setVisibility(View.VISIBLE);
                        iv_device_safe_ok.setVisibility(View.VISIBLE);
                        rvDeviceSafe.setVisibility(View.GONE);
                    }else {
                        tv_device_safe_ok.setVisibility(View.GONE);
                        iv_device_safe_ok.setVisibility(View.GONE);
                        rvDeviceSafe.setVisibility(View.VISIBLE);

                        // The adapter holds deviceListData itself, which getDeviceSafeData filled
                        // in place, so a notify is enough.
                        guardRVAdapter.notifyDataSetChanged();
                    }
                    break;
                case REFRESH_PHONE:
                    isFinishDetectPhone = true;
                    circle_view_phone.setState(1);
                    if (isFinishDetectPhone && isFinishDetectDevice && isFinishDetectAccount) {
                        calculationScore();
                    }
                    break;
                case REFRESH_ACCOUNT:
                    circle_view_account.setState(1);
                    isFinishDetectAccount = true;
                    if (isFinishDetectPhone && isFinishDetectDevice && isFinishDetectAccount) {
                        calculationScore();
                    }
                    // Both account checks pass: only the "safe" text and icon show. Otherwise the
                    // unset-password row shows when the password was never changed, and the login
                    // row shows when the account is logged in elsewhere.
                    if(isChangedPassword && !isMultiLogin){
                        tv_account_safe_content.setVisibility(View.VISIBLE);
                        iv_account_safe.setVisibility(View.VISIBLE);
                        rl_account_unset_password.setVisibility(View.GONE);
                        rl_account_safe_login.setVisibility(View.GONE);
                    }else {
                        if(!isChangedPassword){
                            tv_account_safe_content.setVisibility(View.GONE);
                            iv_account_safe.setVisibility(View.GONE);
                            rl_account_unset_password.setVisibility(View.VISIBLE);
                        }else {
                            tv_account_safe_content.setVisibility(View.GONE);
                            iv_account_safe.setVisibility(View.GONE);
                            rl_account_unset_password.setVisibility(View.GONE);
                        }

                        if(isMultiLogin){
                            rl_account_safe_login.setVisibility(View.VISIBLE);
                        }
                    }

                    break;
                // Posted by calculationScore after all three checks are done.
                case DETECT_FINISH:
                    finishDetect();
                    break;
            }
        }
    };


    /**
     * Filled by getDeviceSafeData with one entry per device problem plus the offline entries;
     * guardRVAdapter is bound to this same list, so it is cleared and refilled, never replaced.
     */
    private ArrayList<JSONObject> deviceListData = new ArrayList<JSONObject>();
    private ArrayList<JSONObject> deviceOfflineListData = new ArrayList<JSONObject>();
    private ArrayList<JSONObject> phoneListData = new ArrayList<JSONObject>();
    /**
     * Replaced by a new list in the account callback, which is why that callback also builds a new
     * adapter.
     */
    private ArrayList<JSONObject> loginData = new ArrayList<JSONObject>();


    /**
     * Values returned by getSecurity; getPhoneSafeData only checks whether the result is
     * SECURITY_NONE.
     */
    static final int SECURITY_NONE = 0;
    static final int SECURITY_WEP = 1;
    static final int SECURITY_PSK = 2;
    static final int SECURITY_EAP = 3;

    /**
     * A null context is ignored and nothing is started.
     */
    public static void skipActivity(Context context) {
        if (context != null) {
            Intent activityIntent = new Intent(context, FamilyGuardActivity.class);
            context.startActivity(activityIntent);
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_family_guard;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    /**
     * Sets up the lists and the detecting animations; the checks themselves are started from
     * onResume.
     */
    @Override
    protected void initialize() {
        initView();
        initEvent();
    }

    /**
     * Retry path: starts the checks again, sets every section back to loading and restarts the
     * detecting layout and animations.
     */
    private void startDetect(){
        initData();
        initView();
        initEvent();
    }

    /**
     * Puts the screen back into the detecting state. The animation chain runs like this:
     * finishDetect starts scaleDetectingAnimation; when it ends, the finished header and controls
     * appear with their own animations; when scaleDetectedAnimation ends, the scale point view
     * starts drawing.
     */
    private void initEvent() {
        iv_guard_2.clearAnimation();
        iv_guard_3.clearAnimation();
        rlTopDetecting.clearAnimation();
        scale_circle_view.clearAnimation();
        controlView.clearAnimation();
        // The guard background is used while detecting and is replaced by the normal background
        // when the detecting animation ends.
        devicedetaillayout.setBackgroundColor(ContextCompat.getColor(this, R.color.guard0));
        devicedetaillayout.setNeedChangeAlpha(false);
        rlTopDetecting.setVisibility(View.VISIBLE);
        llDetecting.setVisibility(View.VISIBLE);
        rlTopDetectFinish.setVisibility(View.GONE);
        controlView.setVisibility(View.INVISIBLE);
        animationView.setVisibility(View.GONE);
        // The score starts at 0 so that finishDetect can animate it up to the result.
        tv_score.setNumberString(String.valueOf(0));
        scaleDetectingAnimation = AnimationUtils.loadAnimation(this, R.anim.guard_detecting_anim);
        scaleDetectedAnimation = AnimationUtils.loadAnimation(this, R.anim.guard_detect_anim);
        scaleDetectedAnimation_in = AnimationUtils.loadAnimation(this, R.anim.guard_detect_anim_in);
        rotate_anticlockwise_anim = AnimationUtils.loadAnimation(this, R.anim.rotate_anticlockwise_anim);
        rotate_clockwise_anim = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_anim);
        scale_circle_anim = AnimationUtils.loadAnimation(this, R.anim.scale_circle_anim);
        scaleDetectingAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Swaps the detecting header for the finished header and shows the results panel.
                rlTopDetecting.setVisibility(View.GONE);
                rlTopDetectFinish.setVisibility(View.VISIBLE);
                controlView.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.VISIBLE);
                controlView.startAnimation(scaleDetectedAnimation_in);
                rlTopDetectFinish.startAnimation(scaleDetectedAnimation);
                devicedetaillayout.setBackgroundColor(ContextCompat.getColor(FamilyGuardActivity.this, R.color.bg));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        scaleDetectedAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scale_point_view.startDrawView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // These rotations and the circle scaling run until the next initEvent clears them.
        iv_guard_2.startAnimation(rotate_clockwise_anim);
        iv_guard_3.startAnimation(rotate_anticlockwise_anim);
        scale_circle_view.startAnimation(scale_circle_anim);
    }


    /**
     * Takes one point for each entry in deviceListData, and for more than one offline device also
     * takes (count - 1), because those devices share a single summary entry. Either way, each
     * offline device costs one point. Example: 2 problem results and 3 offline devices give 3
     * entries (97), minus 2 more (95); an unchanged password makes it 94.
     */
    private void calculationScore() {
        familyScore = 100;
        int minusDevice = deviceListData.size();
        familyScore = familyScore - minusDevice;

        if (deviceOfflineListData.size()>1){
            minusDevice = deviceOfflineListData.size() - 1;
            familyScore = familyScore - minusDevice;
        }

        if (!isChangedPassword) {
            familyScore = familyScore - 1;
        }

        if (isMultiLogin) {
            familyScore = familyScore - 1;
        }

        if (!isSafeWifi) {
            familyScore = familyScore - 1;
        }

        if (!isNewVersion) {
            familyScore = familyScore - 1;
        }

        // A short delay before the result screen is shown.
        refreshUIHandler.sendMessageDelayed(refreshUIHandler.obtainMessage(DETECT_FINISH), 500);
    }


    private void initView() {

        // The click callbacks do nothing; the list only shows problems.
        guardRVAdapter = new GuardRVAdapter(this, deviceListData, "设备安全", (position, extra) -> {
        });
        rvDeviceSafe.setLayoutManager(new LinearLayoutManager(this));
        rvDeviceSafe.setAdapter(guardRVAdapter);

        guardRVAccountAdapter = new GuardRVAccountAdapter(this, loginData, (position, extra) -> {
        });
        rvAccountSafe.setLayoutManager(new LinearLayoutManager(this));
        rvAccountSafe.setAdapter(guardRVAccountAdapter);

        // State 0 shows each section as loading; the REFRESH handler cases set state 1 when a
        // check finishes.
        circle_view_phone.setState(0);
        circle_view_device.setState(0);
        circle_view_account.setState(0);
    }


    /**
     * Runs the whole check again each time the screen comes back, for example after returning from
     * Wi-Fi settings, password reset or the app store.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * The flags must be cleared before the requests start, or results from an earlier run could
     * trigger the score too early. The Wi-Fi check waits for the version request, because
     * checkUpdate calls getPhoneSafeData from its callbacks.
     */
    private void initData() {

        isFinishDetectPhone = false;
        isFinishDetectDevice = false;
        isFinishDetectAccount = false;

        getAccountSafeData();
        getDeviceSafeData();
        checkUpdate();
    }

    /**
     * Sends the installed versionName and phoneType 1. If the package lookup fails, an empty
     * version is sent. isNewVersion changes only on a 200 response with data, and is set to true
     * on error. getPhoneSafeData runs in both cases.
     */
    private void checkUpdate(){
        PackageManager pm = getPackageManager();
        PackageInfo pi = null;
        String appVersion="";
        try {
            pi = pm.getPackageInfo(this.getPackageName(), 0);
            appVersion=pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // appVersion is assigned again above, so the callback needs this final copy.
        final String finalVersion=appVersion;
        Map<String, Object> params = new HashMap<>();
        params.put("appVersion",appVersion);
        params.put("phoneType",1);
        HttpApi.post(this, "https://iot.appvendor.example/api/user/device/appVersion", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                if(result!=null && result.getIntValue("code")==200){
                    JSONObject data;
                    if(result.getJSONObject("data")!=null){
                        data=result.getJSONObject("data");
                        String newVersion=data.getString("appVersion");
                        // A result of zero or more means the installed version is not older than
                        // the server's.
                        if(CompareValueUtils.compareVersion(finalVersion,newVersion)>=0){
                            //最新版本
                            isNewVersion = true;
                        }else{
                            //非最新版本
                            isNewVersion = false;
                        }
                    }
                }
                getPhoneSafeData();
            }

            @Override
            public void onError(Response<String> response) {
                isNewVersion = true;
                getPhoneSafeData();
            }
        });
    }

    /**
     * Sets isSafeWifi to false only when the connected network is found among the saved networks
     * and its security is SECURITY_NONE. With no match, such as no Wi-Fi connection or a null
     * list, the network counts as safe. It then shows one of four layouts for the version and
     * Wi-Fi results, and posts REFRESH_PHONE after one second.
     */
    private void getPhoneSafeData(){
        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo(); //获取状态信息

        List<WifiConfiguration> wifiConfigures = wifiMgr.getConfiguredNetworks(); //获取配置信息

        // Reset on each run so that a result from an earlier run does not carry over.
        isSafeWifi = true;
        //依次查找配置文件中与当前连接 SSID 相同的 WifiConfiguration
        for (WifiConfiguration wifiConfigure: wifiConfigures != null ? wifiConfigures : new ArrayList<WifiConfiguration>()){
            // Both SSIDs are compared with quotes removed, and the network id must match too, so
            // another saved network with the same name is not used.
            String ssid = wifiConfigure.SSID.replace("\"", "");
            // 判断与当前连接是否相同
            if (wifiInfo.getSSID().replace("\"", "").equals(ssid)
                    && wifiInfo.getNetworkId()==wifiConfigure.networkId){
                int security = getSecurity(wifiConfigure);
                isSafeWifi = security != SECURITY_NONE;
                Log.e("guard", "当前网络安全性：" + security);
            }
        }

        // Both OK: only the safe text shows. Otherwise each failing check shows its own row: Wi-Fi
        // only, version only, or both.
        if (isNewVersion && isSafeWifi){
            rl_phone_safe_version.setVisibility(View.GONE);
            rl_phone_safe_net.setVisibility(View.GONE);
            tv_phone_safe_ok.setVisibility(View.VISIBLE);
            iv_phone_safe_ok.setVisibility(View.VISIBLE);
        }else {
            if (isNewVersion) {
                    tv_phone_safe_ok.setVisibility(View.GONE);
                    iv_phone_safe_ok.setVisibility(View.GONE);
                    rl_phone_safe_version.setVisibility(View.GONE);
                    rl_phone_safe_net.setVisibility(View.VISIBLE);
            }else {
                if (isSafeWifi) {
                    tv_phone_safe_ok.setVisibility(View.GONE);
                    iv_phone_safe_ok.setVisibility(View.GONE);
                    rl_phone_safe_version.setVisibility(View.VISIBLE);
                    rl_phone_safe_net.setVisibility(View.GONE);
                } else {
                    tv_phone_safe_ok.setVisibility(View.GONE);
                    iv_phone_safe_ok.setVisibility(View.GONE);
                    rl_phone_safe_version.setVisibility(View.VISIBLE);
                    rl_phone_safe_net.setVisibility(View.VISIBLE);
                }
            }
        }

        // Posted whatever the result, so the phone section always finishes.
        refreshUIHandler.sendMessageDelayed(refreshUIHandler.obtainMessage(REFRESH_PHONE), 1000);
    }

    /**
     * Checked in order: WPA_PSK first, then WPA_EAP or IEEE8021X; if neither is allowed, a first
     * WEP key means WEP and no key means open. Example: a network with no key management and a
     * null first WEP key gives SECURITY_NONE.
     */
    public int getSecurity(WifiConfiguration wifiConfigure){
        //  未加密： 允许密钥交换：NONE， 使用 WEP 协议：NONE
        //  WEP 加密：允许密钥交换：NONE，使用 WEP 协议：WEP40 或者 WEP104
        //  PSK 加密：允许密钥交换：WPA_PSK， 使用 WEP 协议：TKIP 或者 CCMP
        //  EAP 加密：允许密钥交换：WPA_EAP 或 IEEE8021X，使用 WEP 协议：TKIP 或者 CCMP

        if (wifiConfigure.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)){
            return SECURITY_PSK;
        }else if (wifiConfigure.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || wifiConfigure.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)){
            return SECURITY_EAP;
        }else {
            return (wifiConfigure.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
        }
    }


    /**
     * Pending REFRESH and finish messages are dropped so that they do not update a hidden screen;
     * onResume runs the checks again, and initData clears the partly set flags.
     */
    @Override
    protected void onStop() {
        super.onStop();
        refreshUIHandler.removeMessages(DETECT_FINISH);
        refreshUIHandler.removeMessages(REFRESH_DEVICE);
        refreshUIHandler.removeMessages(REFRESH_PHONE);
        refreshUIHandler.removeMessages(REFRESH_ACCOUNT);
    }

    /**
     * Sorts the cached devices into offline and online. Every cached device, offline ones
     * included, is passed to getHomeGuardDeviceData, whose non-null results are problem entries.
     * When the callback count reaches the cache size, the offline devices are added and
     * REFRESH_DEVICE is posted after three seconds. REFRESH_DEVICE is posted only after a callback
     * has come back for every cached device.
     */
    private void getDeviceSafeData() {
            // Each run gets a new id; the lists are cleared at once because both adapters and the
            // old callbacks use these same fields.
            final int runId = ++deviceRunId;
            deviceListData.clear();
            deviceOfflineListData.clear();
            final List devListCache = DeviceStateCache.getInstance().getDevListCache();
            if (devListCache != null && devListCache.size() != 0) {
                final AtomicInteger atomicInteger = new AtomicInteger();
                for (int i = 0; i < devListCache.size(); i++) {
                    final JSONObject devData = (JSONObject) devListCache.get(i);
                    // State "0" counts as offline for every node type except ANJIER, whose online
                    // status is read from the attribute cache below.
                    if ("0".equals(devData.getString("state")) && devData.getIntValue("nodeType") != DevType.NodeType.ANJIER) {
                        if (!deviceOfflineListData.contains(devData)){
                            deviceOfflineListData.add(devData);
                        }
                    }else if (devData.getIntValue("nodeType") == DevType.NodeType.GATE_WAY){  //网关作为一个设备  判断在线离线
                        if (!TextUtils.isEmpty(devData.getString("type")) && "1".equals(devData.getString("state"))){
                            // A gateway whose own entry says online can still be counted offline
                            // when Presenter's gateway data reports state "0".
                            final JSONObject gatewayData = Presenter.getInstance().getGateWayData(devData.getString("iotId"));
                            if ("0".equals(gatewayData.getString("state"))){
                                if (!deviceOfflineListData.contains(devData)){
                                    deviceOfflineListData.add(devData);
                                }
                            }
                        }
                    }

                    if (devData.getIntValue("nodeType") == DevType.NodeType.ANJIER) {
                        // The attribute cache is keyed by subIotId; missing or empty data, or no
                        // onlineState key, leaves the device counted as online.
                        final JSONObject attrData = DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(devData.getString("subIotId"));
                        // 只有明确上报离线时才计为离线
                        boolean isOffline = false;
                        if (attrData != null && attrData.size() != 0 && attrData.containsKey("onlineState")) {
                            isOffline = !attrData.getBoolean("onlineState");
                        }
                        if (isOffline){
                            if (!deviceOfflineListData.contains(devData)){
                                deviceOfflineListData.add(devData);
                            }
                        }
                    }

                    // Each device is checked in the same loop pass that sorts it, so by the last
                    // callback every device has been sorted.
                    Presenter.getInstance().getHomeGuardDeviceData(FamilyGuardActivity.this, devData, result -> {
                        // A newer run has started and cleared the lists, so this older result is
                        // dropped.
                        if (runId != deviceRunId) {
                            return;
                        }
                        if (result != null){
                            deviceListData.add(result);
                        }

                        // Example: with 4 cached devices of which 2 are offline, the fourth
                        // callback adds a single entry {"offlineDevice": 2}. With 1 offline
                        // device, that device is added as it is, and with none, nothing is added.
                        if (atomicInteger.incrementAndGet() == devListCache.size()) {
                            if(deviceOfflineListData.size()>1){
                                JSONObject offlineDev = new JSONObject();
                                offlineDev.put("offlineDevice", deviceOfflineListData.size());
                                deviceListData.add(offlineDev);
                            }else {
                                deviceListData.addAll(deviceOfflineListData);
                            }
                            refreshUIHandler.sendMessageDelayed(refreshUIHandler.obtainMessage(REFRESH_DEVICE), 3000);
                        }
                    });
                }
            } else {
                // With no cached devices, the device section finishes with an empty list, which
                // shows as safe.
                refreshUIHandler.sendMessageDelayed(refreshUIHandler.obtainMessage(REFRESH_DEVICE), 3000);
            }
    }

    /**
     * Requests the account check for the current phone. On a 200 response with data it reads the
     * password and multi-login flags and the login log. On any error it falls back to a "safe"
     * result. REFRESH_ACCOUNT is posted after two seconds in every case.
     */
    private void getAccountSafeData() {
        HttpApi.get(this, "https://iot.appvendor.example/api/user/device/house-guard/" + getPhone(), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if(jsonObject!=null && jsonObject.getIntValue("code")==200 && jsonObject.getJSONObject("data")!=null){
                    JSONObject data = jsonObject.getJSONObject("data");
                    isChangedPassword = data.getBoolean("isChangedPassword");
                    isMultiLogin = data.getBoolean("isMultiLogin");
                    JSONArray loginArray = data.getJSONArray("loginLogs");

                    // The old entries are removed even when the new log is empty, so no stale
                    // logins stay listed.
                    loginData.clear();
                    if (loginArray != null && loginArray.size() > 0) {
                        // loginData now points to a new list that the old adapter does not hold,
                        // so a new adapter is built around it.
                        loginData = new ArrayList<JSONObject>(loginArray.toJavaList(JSONObject.class));
                        guardRVAccountAdapter = new GuardRVAccountAdapter(FamilyGuardActivity.this, loginData, (position, extra) -> {
                        });
                        rvAccountSafe.setLayoutManager(new LinearLayoutManager(FamilyGuardActivity.this));
                        rvAccountSafe.setAdapter(guardRVAccountAdapter);
                        guardRVAccountAdapter.notifyDataSetChanged();
                    }
                }
                refreshUIHandler.sendMessageDelayed(refreshUIHandler.obtainMessage(REFRESH_ACCOUNT),2000);
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request counts as no account problem, so it does not lower the score.
                isChangedPassword = true;
                isMultiLogin = false;
                loginData.clear();
                refreshUIHandler.sendMessageDelayed(refreshUIHandler.obtainMessage(REFRESH_ACCOUNT),2000);
            }
        });



    }


    /**
     * Sends each clickable view to its action. Retry runs the whole check again, and both account
     * buttons open ResetActivity with false.
     */
    @OnClick({R.id.comm_control_right, R.id.comm_control_back_btn, R.id.tv_detect_retry,R.id.tv_account_go_set,R.id.tv_phone_go_change,R.id.tv_phone_go_update, R.id.tv_account_change_secret, 2131297539})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_right:
                ReadOnlyWebActivity.skipActivity(this, "隐私政策", "https://iot.appvendor.example/iot/userAgreement");
                break;
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.tv_detect_retry:
                startDetect();
                break;
            case R.id.tv_account_go_set:
            case R.id.tv_account_change_secret:
                ResetActivity.skipActivity(this,false);
                break;
            case R.id.tv_phone_go_change:
                // Opens the system Wi-Fi settings so the user can change networks; onResume checks
                // again on return.
                Intent intent= new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_phone_go_update:
                try {
                    // Opens this app's store page; when no store can handle the intent, the
                    // exception shows a toast instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                    gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(gotoMarket);
                } catch (Exception e) {
                    Toast.makeText(FamilyGuardActivity.this, "您的系统中没有安装应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * On the first finish of a run the detecting panel is still visible, so it is hidden, the
     * header animation starts and the score counts up over 2000 ms. When the panel is already
     * gone, as after an onResume run, the score is just set. A full 100 shows the safe message;
     * any lower score shows the score message.
     */
    private void finishDetect() {
        if (llDetecting.getVisibility() != View.GONE){
            llDetecting.setVisibility(View.GONE);
            rlTopDetecting.startAnimation(scaleDetectingAnimation);
            tv_score.setDuration(2000);
            tv_score.setNumberString(String.valueOf(familyScore));
        }else {
            tv_score.setText(String.valueOf(familyScore));
        }
        if (familyScore == 100) {
            SpannableString ss = new SpannableString("你的家庭很安全，请安心使用！");
            tv_detect_des.setText(ss);
        } else {
            SpannableString ss = new SpannableString("你的家庭安全分数为" +
                    familyScore + "分，请关注以下问题");
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(50);
            // The fixed prefix is nine characters, so the span covers only the score digits.
            // Example: score 95 sets characters 9 to 11 to 50 px.
            ss.setSpan(ass, 9, 9 + String.valueOf(familyScore).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_detect_des.setText(ss);
        }
    }
}
