/*
 * Base class for the app's screens. onCreate runs its steps in a fixed order: it can finish early,
 * then inflates the layout from getContentViewLayoutID, binds views, sets up the status bar, and
 * gives the view from getNotchFitView a top margin that clears the notch. It then registers the
 * activity with the application and calls the subclass's initialize hook. Subclasses use shared
 * helpers that read login and home values from SpUtils, save a new login and connect MQTT, manage
 * one reusable loading dialog, handle desktop shortcuts and widget refreshes, and reload the
 * device cache. onResume and onPause start and stop a screenshot listener, and onDestroy undoes
 * the binding, the registration and pending OkGo requests tagged with this activity.
 */
package com.zenvanor.ssy.ui.base;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.SkinAppCompatDelegateImpl;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebStorage;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneRecmdMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.OnRequestAccessTokenCallback;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MqttCommonInfos;
import com.zenvanor.ssy.network.presenter.OnMultiDataCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.LaunchActivity;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.SpeechHelperActivity;
import com.zenvanor.ssy.ui.deskwidget.Constant;
import com.zenvanor.ssy.ui.deskwidget.GridWidgetProvider;
import com.zenvanor.ssy.ui.widgets.FeedbackOverLay;
import com.zenvanor.ssy.ui.widgets.loadingdialog.LoadingDialog;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.MacUtils;
import com.zenvanor.ssy.utils.ScreenShotManager;
import com.zenvanor.ssy.utils.ShortCutUtil;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StatusBarUtils;
import com.just.agentweb.AgentWebConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.wcl.notchfit.NotchFit;
import com.wcl.notchfit.args.NotchProperty;
import com.wcl.notchfit.args.NotchScreenType;
import com.wcl.notchfit.utils.SizeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import qiu.niorgai.StatusBarCompat;

import skin.support.content.res.SkinCompatResources;

public abstract class BaseActivity extends AppCompatActivity {
    protected IApplication mApplication;
    protected Context mContext;

    private Toast mToast = null;
    /**
     * Reused across showLoading calls; dismissLoading sets it back to null, so the next show
     * builds a new dialog.
     */
    private LoadingDialog mLoading = null;
    /**
     * Binding handle from ButterKnife.bind in onCreate, released in onDestroy; stays null when
     * onCreate returns early.
     */
    private Unbinder mUnbinder;
    /**
     * Used in refreshWidget through setFlags, so it replaces any other flags on that broadcast
     * intent.
     */
    public static final int FLAG_RECEIVER_INCLUDE_BACKGROUND = 0x01000000;

    /**
     * Set in onCreate to a skin file path in the external storage root, for subclasses to use.
     */
    protected String skinPath;

    /**
     * Created on the first onResume and kept for the activity's lifetime; it listens only between
     * onResume and onPause.
     */
    ScreenShotManager screenShotManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before the early-finish check, so it is set even when the activity closes at once.
        this.skinPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "net163.skin";

        // When the home icon starts LaunchActivity while the app's task already exists, this
        // instance is not the task root, and finishing it brings back the existing screens.
        // Returning here skips setContentView, binding and addActivity, so onDestroy has to cope
        // with a null mUnbinder and mApplication.
        if (!isTaskRoot() && this instanceof LaunchActivity) {//启动页不在任务栈根部时，由桌面图标启动则直接关闭

            Intent intent = getIntent();
            String action = intent.getAction();
            // Only a launcher-icon start (MAIN action plus LAUNCHER category) triggers the finish;
            // other intents to LaunchActivity carry on normally.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                Log.i("LaunchActivity","isTaskRoot finish");
                return;
            }
        }
        // A zero layout id is rejected before setContentView, so subclasses must return a real
        // layout resource.
        if (getContentViewLayoutID() == 0) {
            throw new RuntimeException("getContentLayoutId() method can not return 0.");
        }
        setContentView(getContentViewLayoutID());

        mContext = this;

        // Binding must come after setContentView so the annotated views exist in the hierarchy.
        mUnbinder = ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.translucentStatusBar(this);
        }
        StatusBarUtils.changeToLightStatusBar(this);

        // The callback pushes the subclass's notch view down by setting its top margin. The height
        // comes from the notch when one is present and from the status bar otherwise, and it is
        // raised to at least 25dp. If 25dp converts to 75px, a 63px status bar becomes a 75px
        // margin, while a 90px notch stays at 90px.
        NotchFit.fit(this, NotchScreenType.CUSTOM, (NotchProperty notchProperty) -> {
            View view = getNotchFitView();
            if (view == null) {
                return;
            }
            int topMargin;
            if (notchProperty.isNotchEnable()) {
                topMargin = notchProperty.getNotchHeight();
            } else {
                topMargin = SizeUtils.getStatusBarHeight(mContext);
            }
            int px = DimenUtils.dip2px(mContext, 25);
            if (topMargin < px) {
                topMargin = px;
            }
            // The cast requires the view's parent to give it margin-capable layout params;
            // requestLayout applies the new margin.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = topMargin;
            view.requestLayout();
        });

        // Registration makes this screen visible to finishCustomActivity through getmActList;
        // onDestroy removes it again.
        if (mApplication == null) {
            mApplication = (IApplication) getApplication();
        }
        mApplication.addActivity(BaseActivity.this);

        // Subclass setup runs last, after the layout is bound and the activity is registered.
        initialize();
    }

    /**
     * Return the view to move below the notch or status bar, or null to skip the margin change.
     */
    protected abstract View getNotchFitView();

    /**
     * Checks a device opened from a desktop shortcut (IS_SHORTCUT extra) and finishes the screen
     * when the device cannot be used; normal launches pass through untouched. The checks run in
     * order: missing MQTT session info, then wrong home or device no longer in the home, then
     * offline. The method returns nothing, so callers must check isFinishing() to know whether to
     * go on with their own setup.
     */
    protected void checkShortCutDevice(JSONObject jsonData){
        boolean isShortCut = getIntent().getBooleanExtra("IS_SHORTCUT", false);
        if (isShortCut){
            // Without MQTT session info, when IApplication.exitActivityCount is 1 or less, the
            // device JSON is stored in DeviceStateCache and LaunchActivity is started; the toast
            // and finish happen in either case.
            if (!MqttCommonInfos.getInstance().hasInfos()){
                if (com.zenvanor.ssy.IApplication.exitActivityCount <= 1){
                    DeviceStateCache.getInstance().setShortcutDeviceData(jsonData);
                    LaunchActivity.skip(this);
                }
                showCenterToast("设备已失效");
                finish();
                return;
            }
            // A homeId missing from the JSON reads as 0 through getIntValue, which differs from
            // any stored home id other than 0, including the -1 default.
            if (jsonData.getIntValue("homeId") != getHomeId() || !DeviceUtils.isDeviceInHome(jsonData)){
                showCenterToast("设备已失效");
                finish();
                return;
            }
            // An offline device opens a help page chosen by whether DeviceUtils reports a Wi-Fi
            // device, and the device JSON is passed along to it.
            if (!DeviceUtils.isOnLine(jsonData)){
                String url = DeviceUtils.isWifiNet(jsonData) ? "https://iot.example/iot/equipment/offLineWifi" : "https://iot.example/iot/equipment/offLine";
                showCenterToast("当前设备已离线");
                ReadOnlyWebActivity.skipActivity(mContext, "如何解决设备离线", url, JSON.toJSONString(jsonData));
                finish();
                return;
            }
        }
    }

    /**
     * Returns the skin library's delegate in place of the default AppCompat one for this activity.
     */
    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    /**
     * The SHORTCUT_PERMISSION flag is saved when the user taps the settings button, not when the
     * system grants anything, so after one visit to settings every later call tries to add the
     * shortcut directly. Until then only the dialog appears, no shortcut is added, and the caller
     * has to invoke this again.
     */
    public void addShortCut(JSONObject deviceObj, Class<?> mainActivityCls, Bitmap bitmap){
        if (SpUtils.getInstance().getBoolean("SHORTCUT_PERMISSION", false)){
            ShortCutUtil.getInstance().addShortcut(deviceObj, mainActivityCls, bitmap);
        } else {
            IOTDialog.showTwoBtnDialog(this, null,
                    "部分手机需要用户主动开启快捷方式权限",
                    "算了",
                    "去设置", () -> {
                    }, () -> {
                        SpUtils.getInstance().setBoolean("SHORTCUT_PERMISSION", true);
                        getAppDetailSettingIntent();
                    });
        }

    }
    /**
     * 删除桌面快捷方式
     */
    public static void deleteShortCut(Context context, String SHORTCUT_NAME, String CLASS_NAME) {

        // The launcher removes the shortcut whose name and target intent match, so this
        // ACTION_MAIN intent on CLASS_NAME must match the one the shortcut was created with.
        Intent sender = new Intent();
        // 指定快捷方式启动的Activity
        sender.setComponent(new ComponentName(context.getPackageName(), CLASS_NAME));
        sender.setAction(Intent.ACTION_MAIN);

        // 删除快捷方式的Action
        Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        // 快捷方式的标题
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, SHORTCUT_NAME);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, sender);
        shortcut.putExtra("duplicate", true);
        context.sendBroadcast(shortcut);
    }
    /**
     * Same flow as the Bitmap overload, with a drawable resource as the icon.
     */
    public void addShortCut(JSONObject deviceObj, Class<?> mainActivityCls, int iconRes){
        if (SpUtils.getInstance().getBoolean("SHORTCUT_PERMISSION", false)){
            ShortCutUtil.getInstance().addShortcut(deviceObj, mainActivityCls, iconRes);
        } else {
            IOTDialog.showTwoBtnDialog(this, null,
                    "部分手机需要用户主动开启快捷方式权限",
                    "算了",
                    "去设置", () -> {
                    }, () -> {
                        SpUtils.getInstance().setBoolean("SHORTCUT_PERMISSION", true);
                        getAppDetailSettingIntent();
                    });
        }

    }

    /**
     * 应用信息界面
     */
    public void getAppDetailSettingIntent() {
        // Opens this app's details page in system settings in a new task. API 9 and later use the
        // details action with a package URI; older versions target the settings component by class
        // name.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // LaunchActivity never gets a screenshot listener.
        if (this instanceof LaunchActivity) {
            return;
        }

        if (screenShotManager == null) {
            screenShotManager = ScreenShotManager.newInstance(this);
        }

        // The listener is set again on each resume. A screenshot opens the feedback overlay with
        // no transition, and only when a login response is stored; the boolean passed is false
        // only in SpeechHelperActivity.
        screenShotManager.setListener(imagePath -> {
            if (getLoginResponse() != null) {
                FeedbackOverLay.skip(BaseActivity.this, imagePath, !(BaseActivity.this instanceof SpeechHelperActivity));
                overridePendingTransition(0, 0);
            }
        });
        screenShotManager.startListen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers LaunchActivity, which never creates the manager.
        if (screenShotManager != null) {
            screenShotManager.stopListen();
        }
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mToast != null) {
            mToast.cancel();
        }
        if (mApplication != null) {
            mApplication.removeActivity(BaseActivity.this);
        }
        // Cancels OkGo requests tagged with this activity so their callbacks do not reach a
        // destroyed screen.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), this);
        super.onDestroy();

    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initialize();

    public int getHomeId() {
        // Returns -1 when no home has been stored.
        return SpUtils.getInstance(this).getInt("home_id_key", -1);
    }

    public String getHomeName() {
        return SpUtils.getInstance(this).getString("home_name_key", "");
    }

    public String getHomeAddress() {
        return SpUtils.getInstance(this).getString("home_address", "");
    }

    public String getUUID() {
        return SpUtils.getInstance(this).getString("login_uuid_key", null);
    }

    public String getIOTId() {
        return SpUtils.getInstance(this).getString("iot_id_key", null);
    }

    public String getIOTId(String devType) {
        // LKM device types, as judged by DeviceUtils.isLKMDevice, use their own stored IoT id;
        // every other type uses iot_id_key.
        if (DeviceUtils.isLKMDevice(devType)) {
            return SpUtils.getInstance(this).getString("lkm_iot_id_key", null);
        }
        return SpUtils.getInstance(this).getString("iot_id_key", null);
    }

    public String getIOTId(JSONObject deviceObj) {
        if (deviceObj != null){
            // Takes the type from devType, falling back to the type key when devType is absent;
            // for example {"type":"X"} passes "X". A null object returns null.
            return getIOTId(deviceObj.getString(deviceObj.getString("devType") == null ? "type" : "devType"));
        }
        return null;
    }

    public String getLKMIOTId() {
        return SpUtils.getInstance(this).getString("lkm_iot_id_key", null);
    }

    public String getNick() {
        return SpUtils.getInstance(this).getString("nick", "");
    }

    public String getAvatar() {
        return SpUtils.getInstance(this).getString("user_avatar_path", "");
    }

    public boolean getIsManager() {
        return IApplication.isManager();
    }

    public void setIsManager(boolean manager) {
        IApplication.setManager(manager);
    }

    public String getPhone() {
        return SpUtils.getInstance(this).getString("login_phone_key", null);
    }

    /**
     * Parses the stored login JSON on every call and returns null when none is stored; the
     * screenshot listener treats null as not logged in.
     */
    public JSONObject getLoginResponse() {
        String loginResponse = SpUtils.getInstance(this).getString("login_response_key", null);
        if (!TextUtils.isEmpty(loginResponse)) {
            return JSON.parseObject(loginResponse);
        }

        return null;
    }

    public void getAccessToken(OnRequestAccessTokenCallback callback) {
        // Hands back the stored token at once, or an empty string when none is stored; no network
        // request is made.
        String token = SpUtils.getInstance(this).getString("login_access_token_key", "");
        if (callback != null) {
            callback.callback(token);
        }
    }

    /**
     * Saves a successful login: the raw response, tokens, uuid and nick go to SpUtils and
     * IApplication, then MQTT is set up and connected, a login record is posted and skin data is
     * requested. Nothing is saved if the response or its data object is missing. phoneNumber must
     * not be null.
     */
    protected void handleLoginResponse(String result, String phoneNumber) {
        JSONObject loginResponseObj = JSON.parseObject(result);
        if (loginResponseObj == null) {
            return;
        }
        JSONObject jsonData = loginResponseObj.getJSONObject("data");
        if (jsonData == null) {
            return;
        }
        SpUtils.getInstance(this).setString("login_response_key", result);

        String accessToken = loginResponseObj.getJSONObject("data").getString("accessToken");
        String refreshToken = loginResponseObj.getJSONObject("data").getString("refreshToken");
        SpUtils.getInstance(this).setString("login_access_token_key", accessToken);
        SpUtils.getInstance(this).setString("login_refresh_token_key", refreshToken);

        String uuId = loginResponseObj.getJSONObject("data").getString("uuid");
        String nickName = loginResponseObj.getJSONObject("data").getString("nick");
        SpUtils.getInstance(this).setString("login_uuid_key", uuId);
        SpUtils.getInstance(this).setString("nick", nickName);

        IApplication.setNICK(nickName);
        IApplication.setUUID(uuId);


        // The previous phone is read before it is overwritten. With no stored phone the default is
        // phoneNumber itself, so a first login keeps the web data. A different phone means another
        // account, so the WebView cache, cookies and web storage are wiped.
        String loginPhone = SpUtils.getInstance(this).getString("login_phone_key", phoneNumber);
        if (!phoneNumber.equals(loginPhone)) {
            //切换账号,清理webview缓存和cookie
            AgentWebConfig.clearDiskCache(this);
            AgentWebConfig.removeAllCookies();
            WebStorage.getInstance().deleteAllData();
        }
        SpUtils.getInstance(this).setString("login_phone_key", phoneNumber);

        // Connection details come from the same data object, and connect must run after
        // updateConnectInfos.
        MqttApp.getInstance().updateConnectInfos(loginResponseObj.getJSONObject("data"));
        MqttApp.getInstance().connect();

        postUserInfo();
        Presenter.getInstance().requestSkin(this, uuId, new OnMultiDataCallback() {
            @Override
            public void handle(boolean isSuccessful, List<JSONObject> list) {

            }
        });
    }


    /**
     * Posts a login record with device model, brand, OS version, phone, Wi-Fi MAC in the imei
     * field, stored location, app version and the local login time; both callbacks ignore the
     * result. If the package info cannot be found, appVer is sent empty.
     */
    private void postUserInfo() {
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String loginTime = formatter.format(new Date());

        Map<String, Object> params = new HashMap<>();
        params.put("phoneModel", Build.MODEL);
        params.put("phoneBrand", Build.BRAND); // 获取手机品牌
        params.put("phoneOsVer", Build.VERSION.RELEASE);
        params.put("phone", SpUtils.getInstance(this).getString("login_phone_key", ""));
        params.put("imei", MacUtils.getWifiMac());
        params.put("loginAddress", SpUtils.getInstance().getString("local_app", ""));
        params.put("appVer", versionName);
        params.put("loginTime", loginTime);
        params.put("phoneType", "android");
        HttpApi.post(this, "https://iot.example/uc/user/recordLoginLog", params, new RequestCallback() {
            @Override
            public void onError(Response<String> response) {

            }

            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    public void showLoading() {
        // Default tip: the dialog closes on back but not on an outside touch.
        showLoading("加载中");
    }

    public void showLoading(String tip) {
        // An existing dialog is reused, so a second call only updates the text and shows it again.
        if (mLoading == null) {
            mLoading = new LoadingDialog(this);
        }
        mLoading.setCancelable(true)
                .setCancelableOutSide(false)
                .setLoadingText(tip)
                .show();
    }

    public void showLoading(String tip, boolean outSizeCancelable, boolean cancelable) {
        if (mLoading == null) {
            mLoading = new LoadingDialog(this);
        }
        mLoading.setCancelable(cancelable)
                .setCancelableOutSide(outSizeCancelable)
                .setLoadingText(tip)
                .show();
    }

    public void dismissLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
        // Dropping the reference makes the next showLoading build a new dialog for this activity.
        mLoading = null;
    }

    public void showCenterToast(String message) {
        showCenterToast(message, Toast.LENGTH_SHORT);
    }

    public void showCenterToast(String message, int duration) {
        // Uses the application context so the toast does not hold this activity; no gravity is set
        // here, so the system decides where it appears.
        Toast.makeText(mContext.getApplicationContext(), message, duration).show();
    }

    public void showBottomToast(String message) {
        showBottomToast(message, Toast.LENGTH_LONG);
    }

    public void showBottomToast(String message, int duration) {
        // Same as showCenterToast apart from the default duration in the overload above.
        Toast.makeText(mContext.getApplicationContext(), message, duration).show();
    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        // Applies a default configuration on every call, which keeps the font scale at its default
        // whatever the system font setting is.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    protected void refreshWidget() {
        // Sends a sticky refresh broadcast carrying the ids of every placed GridWidgetProvider
        // widget; an empty array is sent when none are placed.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(IApplication.APP_CONTEXT);
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(IApplication.APP_CONTEXT, GridWidgetProvider.class));
        Intent intent = new Intent();
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        intent.setAction(Constant.WIDGET_FRESH_ACTION);
        intent.setFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
        IApplication.APP_CONTEXT.sendStickyBroadcast(intent);
    }

    /**
     * Maps an app resource id to the resource with the same name and type in the active skin
     * package; for example a color resource named x is looked up as color/x in the skin. Returns 0
     * when no skin resources are loaded or the skin has no such entry.
     */
    public int getCustomSkinResource(int resId) {
        String resourceEntryName = IApplication.APP_CONTEXT.getResources().getResourceEntryName(resId);

        String resourceTypeName = IApplication.APP_CONTEXT.getResources().getResourceTypeName(resId);

        String skinPkgName = SkinCompatResources.getInstance().getSkinPkgName();

        // 获取当前皮肤插件的资源
        Resources skinResources = SkinCompatResources.getInstance().getSkinResources();

        // 通过名称类型包名,在皮肤插件中，获得对应的ID
        return skinResources != null ? skinResources.getIdentifier(resourceEntryName, resourceTypeName, skinPkgName) : 0;
    }

    /**
     * jsonObject must not be null; the whole object is passed to DeviceStateCache.
     */
    public void updateDeviceData(JSONObject jsonObject){
        String sbuIotId = jsonObject.getString("subIotId");
        String iotId = jsonObject.getString("iotId");
        String devType = jsonObject.getString("type");
        Integer endpoint = jsonObject.getInteger("endpoint");
        DeviceStateCache.getInstance().updateDeviceData(jsonObject);
    }

    /**
     * Finishes the first registered activity whose class is exactly clazz; subclasses do not
     * match, and at most one instance is closed.
     */
    protected void finishCustomActivity(Class clazz){
        for (Activity activity : mApplication.getmActList()){
            if (activity.getClass() == clazz){
                activity.finish();
                break;
            }
        }
    }
    /**
     * Walks the activity list from the last entry backwards and finishes each one until it reaches
     * an instance of the named class, which is kept. For a list [Main, A, B, C] with target A, it
     * finishes C and B and stops at A. Index 0 is never checked. If the name does not resolve,
     * Class.forName throws on every step, so nothing is finished.
     */
    protected void finishCustomActivity(String clazz){
        List<Activity> actList = mApplication.getmActList();
        for(int i=actList.size()-1; i>0; i--){
            try {
                Activity activity = actList.get(i);
                if (activity.getClass() == Class.forName(clazz)){
                    break;
                }
                activity.finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * view must be a TextView; its text is placed on the system clipboard.
     */
    public void copyTextViewContent(View view){
        TextView textView = (TextView) view;
        // 将文本内容放到系统剪贴板里。
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(textView.getText());
        showBottomToast("复制成功");
    }


    /**
     * Reloads all devices of the current home. A non-null list replaces the cache and posts
     * EventBus events that refresh the home and scene-recommendation screens; a null list leaves
     * the cache as it was.
     */
    public void refreshDeviceCache() {
        Presenter.getInstance().requestAllDevices(BaseActivity.this, getHomeId(), new OnMultiDataCallback() {
            @Override
            public void handle(boolean isSuccessful, List<JSONObject> list) {
                if (list != null) {
                    DeviceStateCache.getInstance().setDevListCache(list);
                    EventBus.getDefault().post(new RefreshSceneRecmdMessageEvent());
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                }
            }
        });
    }
}
