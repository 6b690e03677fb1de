/*
 * Runs the app's launch screen. It shows a user-agreement bottom dialog until it is accepted, then
 * either plays a logo animation or prepares a cached splash ad, and on first launch it shows four
 * guide pages. Steps are chained through messages to mLaunchHandler and end in calculateSkipLogic,
 * which starts location and sends the user to login or to the main screen. The fields adData,
 * mViewList, isSkipAD and localtionBuffer carry state between the handler, the click listeners and
 * the network callbacks. How many times the ad was shown today is kept in MMKV under
 * "launch_ad_record", and the ad is replaced by the logo once the count reaches 3.
 */
package com.zenvanor.ssy.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.flyco.dialog.widget.NormalDialog;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CountDownProgressView;
import com.zenvanor.ssy.utils.LogToAliYunOssUtils;
import com.zenvanor.ssy.utils.LogToFileUtils;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.MMKVUtils;
import com.zenvanor.ssy.utils.MacUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LaunchActivity extends BaseActivity{

    @BindView(R.id.vp_launch)
    ViewPager vp_launch;
    @BindView(R.id.countdown_progress_View)
    CountDownProgressView mCountDownProgressView;
    @BindView(R.id.rl_container) RelativeLayout rl_container;
    @BindView(R.id.iv_logo) ImageView iv_logo;
    @BindView(R.id.iv_ad) ImageView iv_ad;
    @BindView(R.id.tv_skip_guide) TextView tv_skip_guide;
    private RxPermissions rxPermissions;
    /**
     * Read from "is_first_launch" with a default of true; showGuideImage clears it so the guide
     * pages appear on one launch only.
     */
    private boolean isFirstLaunch;
    private Observable<Boolean> request;
    private ArrayList<ImageView> mViewList;
    private Dialog mBottomDialog;
    /**
     * Parsed from the cached "launch_ad" value in initNext; null means no ad this launch, and
     * SHOW_AD then goes straight to the exit path.
     */
    private JSONObject adData;
    private boolean isFirstShowDialog = true;
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;
    private NormalDialog dialog;
    private String[] premission = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};
    private boolean needReCheckPermission = false;
    private int count = 0;
    private String versionNameSp = "";
    private String versionName = "";
    /**
     * Keys inside the daily record JSON, e.g. {"launch_time":"yyyy-MM-dd","launch_count":2}.
     */
    private String LAUNCH_COUNT = "launch_count";
    private String LAUNCH_TIME = "launch_time";
    private JSONObject launchRecordJsonObject;
    private String TAG = "LaunchActivity";
    /**
     * Values used as msg.what for mLaunchHandler.
     */
    private final int DOWN_AD = 0x01;
    private final int SHOW_AD = 0X02;
    private final int SHOW_NEW_GUIDE = 0X03;
    private final int SKIP_MAIN = 0X04;
    private final int SKIP_AD = 0X05;
    /**
     * Set when the ad link is tapped, so the delayed jump to MainActivity inside
     * calculateSkipLogic's callbacks is skipped for that exit.
     */
    private boolean isSkipAD = false;
    private AnimatorSet animatorSet;

    /**
     * Built with the no-argument Handler constructor while the activity is created, so messages
     * run on the main thread and may touch views directly.
     */
    private Handler mLaunchHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_AD:
                    if (adData == null) {
                        // No ad: if the guide was never shown (mViewList null), exit waits 3000 ms
                        // so the 2000 ms logo animation can finish; after the guide, exit is
                        // immediate.
                        mLaunchHandler.sendMessageDelayed(mLaunchHandler.obtainMessage(SKIP_MAIN),mViewList==null?3000:0);
                    } else {
                        // With an ad, users coming from the guide skip it and exit at once, while
                        // others see the countdown; both cases count as a showing in
                        // recordSkipCount.
                        if (mViewList == null) {
                            initCountDownProgressView();
                        } else {
                            calculateSkipLogic(0);
                        }
                        recordSkipCount();
                    }
                    break;
                case SHOW_NEW_GUIDE:
                    showGuideImage();
                    break;
                case SKIP_MAIN:
                    calculateSkipLogic(0);
                    break;
                case SKIP_AD:
                    calculateSkipLogic(0);
                    // The flag is set right after calculateSkipLogic returns, before its posted or
                    // network callbacks run, so they see it and do not open MainActivity.
                    isSkipAD = true;
                    // msg.obj is the ad's linkUrl string. Without a login the URL is only kept in
                    // IApplication.ADWebUrl; with a login the ad page opens right away.
                    if (getLoginResponse()==null){
                        //未登录跳回登录界面
                        IApplication.ADWebUrl = msg.obj.toString();
                    }else{
                        //已登录跳转活动界面
                        SplashADWebActivity.skipActivity(LaunchActivity.this, msg.obj.toString());
                    }
                    finish();
                    break;
            }
        }
    };

    public static void skip(Activity activity) {
        activity.startActivity(new Intent(activity, LaunchActivity.class));
    }

    @Override
    protected void initialize() {
        LogUtils.e("Displayed"+ SystemClock.currentThreadTimeMillis());
        isFirstLaunch = SpUtils.getInstance().getBoolean("is_first_launch", true);
        versionNameSp = SpUtils.getInstance().getString("version_name", "");
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
            // versionNameSp was read above, before this overwrite, so requestPermission compares
            // against the version stored by the previous launch.
            SpUtils.getInstance().setString("version_name",versionName);
            mBottomDialog = new Dialog(this, R.style.BottomDialog);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_uer_contact, null);
            mBottomDialog.setContentView(contentView);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            // Stretches the dialog content to the full screen width; together with BOTTOM gravity
            // this makes a bottom sheet.
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            if (mBottomDialog.getWindow() != null) {
                mBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                mBottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            }
            // Not cancelable, so only the agree or exit button closes the dialog.
            mBottomDialog.setCancelable(false);

            //广告数据获取
        Presenter.getInstance().getSplashAD(this, jsonObject -> {
            // Only the cache is written here; initNext reads whatever "launch_ad" holds when it
            // runs. A null response stores an empty string, which initNext treats as no ad.
            if (jsonObject!=null){
                MMKVUtils.getMMkv().encode("launch_ad",jsonObject.toJSONString());
            }else {
                MMKVUtils.getMMkv().encode("launch_ad","");
            }
        });
        // REMAIN_POP becomes true only on agree, so until then the dialog appears on every launch
        // and initNext waits for the button.
        if (!SpUtils.getInstance().getBoolean("REMAIN_POP",false)){
            mBottomDialog.show();
        }else {
            initNext();
        }


            TextView tv_exit = (TextView) mBottomDialog.findViewById(R.id.tv_exit);
            TextView tv_agree = (TextView) mBottomDialog.findViewById(R.id.tv_agree);
            WebView webView = (WebView) mBottomDialog.findViewById(R.id.webview);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(false);
            // Returning true after loadUrl keeps followed links inside this WebView.
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl("https://iot.service.example/iot/userAgreement");

            tv_agree.setOnClickListener(v -> {
                SpUtils.getInstance().setBoolean("REMAIN_POP",true);
                mBottomDialog.dismiss();
                initNext();
            });

            tv_exit.setOnClickListener(v -> {
                // Exit ends the whole process, not just this activity.
                System.exit(0);
            });


        LogUtils.e("Displayed"+ SystemClock.currentThreadTimeMillis());
    }

    /**
     * Runs once the agreement is accepted. It initializes the application, handles permissions and
     * location, chooses between the logo animation and the ad, and starts SHOW_AD directly except
     * on first launch.
     */
    public void initNext(){
        ((IApplication)getApplication()).initApplication();
        // Only the first launch asks for permission; the subscriber in requestPermission then
        // routes to the guide.
        if (isFirstLaunch) {
            requestPermission();
        }
        // The location client is non-null only after calculateSkipLogic has created it, so this
        // restart applies only when that has already happened.
        if (checkPermissionAllGranted(premission)){
        if (mLocationClient!=null){
        mLocationClient.startLocation();}
    }
    String recordString = MMKVUtils.getMMkv().getString("launch_ad_record", "");
    if (!TextUtils.isEmpty(recordString)){
        launchRecordJsonObject = JSONObject.parseObject(recordString);
    }
    String adlunch = MMKVUtils.getMMkv().getString("launch_ad", "");
    // Logo instead of ad: the ad cache is empty, or today's record has count >= 3. E.g.
    // {"launch_time": today, "launch_count": 3} gives the logo, while a count of 2 or yesterday's
    // date gives the ad.
    String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    // 无广告或当天广告已展示3次时播放 logo 动画
    if (TextUtils.isEmpty(adlunch)||(launchRecordJsonObject!=null&&launchRecordJsonObject.getIntValue(LAUNCH_COUNT)>=3&&currentTime.equals(launchRecordJsonObject.getString(LAUNCH_TIME)))){
        // Posted so the container and logo are measured first. The logo starts one container
        // height below and transparent, then slides to the centre: height 1920, logo 400 gives
        // (1920-400)/2 = 760.
        rl_container.post(() -> {
            iv_logo.setVisibility(View.VISIBLE);
            int height = rl_container.getMeasuredHeight();
            iv_logo.setTranslationY(height);
            iv_logo.setAlpha(0f);
            int translationY = (height - iv_logo.getMeasuredHeight()) / 2;
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(iv_logo, "translationY", translationY);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(iv_logo, "alpha", 1f);
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(2000);
            animatorSet.playTogether(objectAnimator1,objectAnimator2);
            animatorSet.start();
            animatorSet.getChildAnimations().get(0).addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
        });
    }else {
        // Only this branch sets adData, so SHOW_AD sees null whenever the logo branch ran.
        adData = JSON.parseObject(adlunch);
        iv_logo.setVisibility(View.GONE);
    }
        // On first launch the permission subscriber drives the next step instead, so SHOW_AD is
        // not sent twice.
        if (!isFirstLaunch) {
            getAdData();
        }
    }

    private void getAdData() {
        mLaunchHandler.sendMessage(mLaunchHandler.obtainMessage(SHOW_AD));
    }

    /**
     * Adds one to today's count, or restarts at 1 when the stored date differs or there is no
     * record. E.g. stored {date yesterday, 3} becomes {today, 1}; stored {today, 1} becomes
     * {today, 2}.
     */
    private void recordSkipCount() {
        String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONObject launchRecordRecord = new JSONObject();
        if (launchRecordJsonObject!=null&&currentTime.equals(launchRecordJsonObject.getString(LAUNCH_TIME))){
            launchRecordRecord.put(LAUNCH_TIME,currentTime);
            launchRecordRecord.put(LAUNCH_COUNT,launchRecordJsonObject.getIntValue(LAUNCH_COUNT)+1);
        }else {
            launchRecordRecord.put(LAUNCH_TIME,currentTime);
            launchRecordRecord.put(LAUNCH_COUNT,1);
        }
        MMKVUtils.getMMkv().encode("launch_ad_record",launchRecordRecord.toJSONString());
    }

    private void requestPermission() {
        rxPermissions = new RxPermissions(this);
        request = rxPermissions
                .request("android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION");
        // The value of granted is ignored: either way the flow continues, to the guide if this is
        // the first launch or the version changed, otherwise to SHOW_AD.
        request.subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean granted) throws Exception {
                if (isFirstLaunch || !versionName.equals(versionNameSp)) {
                    mLaunchHandler.sendMessage(mLaunchHandler
                            .obtainMessage(SHOW_NEW_GUIDE));
                } else {
                    getAdData();
                }
            }
        });
    }

    private void showGuideImage() {
        // Cleared as soon as the guide opens, so leaving mid-guide still means no guide next
        // launch.
        SpUtils.getInstance().setBoolean("is_first_launch", false);
        tv_skip_guide.setVisibility(View.VISIBLE);
        tv_skip_guide.setOnClickListener(v -> {
            // Removing the listener on the first tap stops repeat taps from sending SHOW_AD again.
            v.setOnClickListener(null);
            mLaunchHandler.sendMessage(mLaunchHandler.obtainMessage(SHOW_AD));
        });
        // With four pages and a limit of 4, all guide pages stay attached while swiping.
        vp_launch.setOffscreenPageLimit(4);
        mViewList = new ArrayList<ImageView>();
        ImageView image1 = new ImageView(this);
        image1.setImageResource(R.mipmap.launch_guide1);
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView image2 = new ImageView(this);
        image2.setImageResource(R.mipmap.launch_guide2);
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView image3 = new ImageView(this);
        image3.setImageResource(R.mipmap.launch_guide3);
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView image4 = new ImageView(this);
        image4.setImageResource(R.mipmap.launch_guide4);
        image4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mViewList.add(image1);
        mViewList.add(image2);
        mViewList.add(image3);
        mViewList.add(image4);
        ImageViewViewPagerAdapter imageViewViewPagerAdapter = new ImageViewViewPagerAdapter();
        vp_launch.setAdapter(imageViewViewPagerAdapter);
        vp_launch.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 3 is the last of the four pages; there the skip text hides and a tap on
                // the image sends SHOW_AD instead.
                if (position == 3) {
                    tv_skip_guide.setVisibility(View.GONE);
                } else {
                    tv_skip_guide.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    private boolean checkPermissionAllGranted(String[] permission) {
        for (String p : permission) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
            }
        }
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;

    /**
     * Holds the last successfully resolved address and is shared with postUserInfo; it stays empty
     * until a fix succeeds.
     */
    private StringBuffer localtionBuffer = new StringBuffer();
    /**
     * Counts every callback, including errors, so only the first callback of this activity posts
     * the open record.
     */
    private int localCallBackCount = 0;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = aMapLocation -> {
        localCallBackCount++;
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                localtionBuffer.setLength(0);
                localtionBuffer.append(aMapLocation.getCity())
                        .append(aMapLocation.getDistrict())
                        .append(aMapLocation.getStreet())
                        .append(aMapLocation.getStreetNum());
                SpUtils.getInstance().setString("local_app", localtionBuffer.toString());
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
            if (localCallBackCount<=1){
            String openTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            postUserInfo(localtionBuffer, "", openTime);
            }
        }
    };

    /**
     * Destroys any earlier client so only one is active, then starts high-accuracy updates every
     * 3500 ms. onPause stops them and onDestroy releases the client.
     */
    private void getCurrentLocationLatLng() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(3500);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLocationClient!=null){
            mLocationClient.stopLocation();
        }

    }

    /**
     * Serves the prebuilt mViewList views rather than inflating new ones; destroyItem removes the
     * same instance so it can be added again later.
     */
    class ImageViewViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = mViewList.get(position);
            container.addView(imageView);
            imageView.setOnClickListener(v -> {
                if (position == 3) {
                    v.setOnClickListener(null);
                    mLaunchHandler.sendMessage(mLaunchHandler
                            .obtainMessage(SHOW_AD));
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Loads the ad picture with Glide and runs a 3000 ms countdown. Completion or a tap on the
     * countdown sends SKIP_MAIN, and a tap on the ad sends SKIP_AD with the link.
     */
    private void initCountDownProgressView() {
        Glide.with(this).load(adData.getString("picture")).into(iv_ad);
        mCountDownProgressView.setVisibility(View.VISIBLE);
        iv_ad.setVisibility(View.VISIBLE);
        mCountDownProgressView.setProgressListener((进度状态) -> {
            // Progress is compared with 100, so reaching full progress triggers the exit.
            if (进度状态 >= 100) {
                mLaunchHandler.sendMessage(mLaunchHandler.obtainMessage(SKIP_MAIN));
            }
        });

        mCountDownProgressView.setOnClickListener(view -> {
            mCountDownProgressView.stop();
            mLaunchHandler.sendMessage(mLaunchHandler.obtainMessage(SKIP_MAIN));
        });

        mCountDownProgressView.init(getApplicationContext());
        mCountDownProgressView.setTimeMillis(3 * 1000);
        mCountDownProgressView.setProgressType(CountDownProgressView.ProgressType.COUNT);
        mCountDownProgressView.start();

        iv_ad.setOnClickListener(v -> {
            // A missing or empty linkUrl makes the ad tap do nothing, and the countdown keeps
            // running.
            if (!TextUtils.isEmpty(adData.getString("linkUrl"))){
            mCountDownProgressView.stop();
            mLaunchHandler.sendMessage(mLaunchHandler.obtainMessage(SKIP_AD,adData.getString("linkUrl")));}
        });
    }

    /**
     * Starts location, then routes by stored login. With none, goLogin is posted. Otherwise the
     * token is checked: code 10600 goes to login; code 200 stores the fresh body; any other code
     * or a network error reuses the stored response. After that a login record is posted and
     * MainActivity opens unless isSkipAD is set.
     */
    private void calculateSkipLogic(int delayTime){
        getCurrentLocationLatLng();
        JSONObject loginResponse = getLoginResponse();
        if (loginResponse == null) {
            new Handler().postDelayed(this::goLogin, delayTime);
        } else {
            String accessToken = loginResponse.getJSONObject("data").getString("accessToken");
            final String phonenum = SpUtils.getInstance(this).getString("login_phone_key", null);
            SpUtils.getInstance(this).getString("login_password_key", null);
            Map<String, Object> params = new HashMap<>();
            params.put("accessToken", accessToken);
            // The token is sent both in the query string and in the form parameters.
            HttpApi.post(this, "https://iot.service.example/uc/user/user-info?accessToken=" + accessToken, params, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject json = JSON.parseObject(response.body());
                    LogToFileUtils.write("AUTO_LOGIN" + response.body());
                    if (json.getIntValue("code") == 10600) {
                        goLogin();
                        LogToAliYunOssUtils.write("login",response.body(),IApplication.getUUID());
                    } else {
                        if (json.getIntValue("code") == 200) {
                            handleLoginResponse(response.body(), phonenum);
                        } else {
                            handleLoginResponse(loginResponse.toJSONString(), phonenum);
                        }
                        // The delay is 0 when either IApplication scene flag is set, otherwise
                        // delayTime.
                        new Handler().postDelayed(() -> {
                            String openTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                            postUserInfo(localtionBuffer, openTime, "");
                            if (!isSkipAD){
                            MainActivity.skipActivity(LaunchActivity.this);
                            finish();
                            }
                        },(IApplication.isNeedShowSceneLog||IApplication.isNeedShowSceneRecmd)?0:delayTime);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    handleLoginResponse(loginResponse.toJSONString(), phonenum);
                    new Handler().postDelayed(() -> {
                        String openTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                        postUserInfo(localtionBuffer, openTime, "");
                        if (!isSkipAD){
                        MainActivity.skipActivity(LaunchActivity.this);
                        finish();}                                        }, (IApplication.isNeedShowSceneLog||IApplication.isNeedShowSceneRecmd)?0:delayTime);
                }
            });
        }

    }

    /**
     * Clears the saved home id before opening RegisterActivity, then refreshes the widget and
     * finishes.
     */
    public void goLogin() {
        SpUtils.getInstance().remove("home_id_key");
        RegisterActivity.skipActivity(this);
        refreshWidget();
        finish();
    }

    /**
     * Posts a device and launch record; the response is not used. The openTime argument is sent as
     * "loginTime" along with the stored phone, and loginTime is sent as "openTime" without it.
     * E.g. the location callback passes ("", t), which sends openTime=t and phone="".
     */
    private void postUserInfo(StringBuffer localtionBuffer, String openTime, String loginTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneModel", android.os.Build.MODEL);
        params.put("phoneBrand", android.os.Build.BRAND);
        params.put("phoneOsVer", android.os.Build.VERSION.RELEASE);
        String phone = "";
        if (!TextUtils.isEmpty(openTime)){
            phone = SpUtils.getInstance(this).getString("login_phone_key", "");
        }
        params.put("phone", phone);
        // The "imei" field carries the value from MacUtils.getWifiMac.
        params.put("imei", MacUtils.getWifiMac());
        params.put("loginAddress", localtionBuffer.toString());
        params.put("appVer", versionName);
        if (!TextUtils.isEmpty(openTime)) {
            params.put("loginTime", openTime);
        }
        if (!TextUtils.isEmpty(loginTime)) {
            params.put("openTime", loginTime);
        }
        params.put("phoneType", "android");
        HttpApi.post(this, "https://iot.service.example/uc/user/recordLoginLog", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLaunchHandler.removeCallbacksAndMessages(null);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (animatorSet!=null&&animatorSet.isRunning()){
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_launch;
    }

}
