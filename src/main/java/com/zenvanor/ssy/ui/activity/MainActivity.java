/*
 * Hosts the main screen: a ViewPager with three tabs (home, scene, mine) bound to a bottom
 * navigation bar, plus some app-wide lifecycle work. initialize registers the EventBus, the skin
 * observer and a connectivity receiver, builds the tabs through loadItem, and selects the tab from
 * the "tab_index" extra. onDestroy releases the MQTT managers and undoes those registrations.
 * checkUpdate shows an upgrade dialog and either downloads the APK at once or parks its URL in
 * mPendingDownloadUrl until onRequestPermissionsResult sees storage granted. Logout events clear
 * cached login data and route to RegisterActivity.
 */
package com.zenvanor.ssy.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.common.util.AppInfoUtil;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.RefreshDeviceMessageEvent;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshRoomMessageEvent;
import com.zenvanor.ssy.events.UserLogoutMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.manager.DeviceManager;
import com.zenvanor.ssy.network.mqtt.manager.SubscribeManager;
import com.zenvanor.ssy.network.mqtt.manager.UserStateManager;
import com.zenvanor.ssy.receiver.NetworkConnectChangedReceiver;
import com.zenvanor.ssy.ui.activity.home.HomeFragment;
import com.zenvanor.ssy.ui.activity.mine.MineFragment;
import com.zenvanor.ssy.ui.activity.scene.fragment.SceneManagerFragment;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomUpgradeDialog;
import com.zenvanor.ssy.ui.widgets.WaveNormalItemView;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;
import skin.support.observe.SkinObservable;
import skin.support.observe.SkinObserver;

public class MainActivity extends BaseActivity implements SkinCompatManager.SkinLoaderListener, SkinObserver {
    private static final String TAG = "MainActivity";
    @BindView(R.id.tab_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_navi_view)
    PageNavigationView mTab;

    /**
     * Rebuilt by loadItem, with its page count taken from the navigation controller's item count.
     */
    private TabViewPagerAdapter adapter;
    /**
     * Built by loadItem; setSelectedTab goes through it, so it must exist before any tab is
     * selected.
     */
    private NavigationController mNavigationController;

    private HomeFragment mHomeFragment;

    private MineFragment mMineFragment;
    private SceneManagerFragment mSceneManagerFragment;

    @BindView(R.id.activity_material_design)
    RelativeLayout activityMaterialDesign;
    /**
     * Starts at -1 so that the first setBackground call with any real resource id passes the
     * inequality check.
     */
    private int currentBg = -1;
    private NetworkConnectChangedReceiver mNetWorkChangReceiver;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means the first
     * press always shows the hint.
     */
    private long mLastBackPressTime = 0;

    private boolean needRecheck = false;
    /**
     * Download URL kept while storage permission is being requested; onRequestPermissionsResult
     * clears it before starting the download, so one grant starts one download.
     */
    private String mPendingDownloadUrl;
    /**
     * Storage permissions checked before an APK download and requested together when any of them
     * is missing.
     */
    protected String[] needPermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    private boolean isNeedCheck = true;
    /**
     * Request code shared by checkPermissions and onRequestPermissionsResult; results with any
     * other code are ignored.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    private final int TYPE_SMART_COLD = 1;
    private final int TYPE_SMART_WARM = 2;
    private final int TYPE_YEAR_REPORT = 3;

    /**
     * Opens the home tab (index 0) with no extra intent flags.
     */
    public static void skipActivity(Context context) {
        skipActivity(context, 0);
        Log.e(TAG, "0skipActivity" + String.valueOf(context.getClass()));
    }

    public static void skipActivity(Context context, int currentItem) {
        skipActivity(context, currentItem, -1);
    }

    /**
     * A flag of -1 means "leave the intent's flags untouched"; any other value replaces them
     * wholesale through setFlags rather than adding to them.
     */
    public static void skipActivity(Context context, int currentItem, int flag) {
        if (context != null) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tab_index", currentItem);
            if (flag != -1) {
                intent.setFlags(flag);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Besides the tab, carries a message and a "remain" code that onNewIntent reads: remain 1 or 2
     * makes it show the message in a dialog.
     */
    public static void skipActivity(Context context, int currentItem, String message, int remain, int flag) {
        if (context != null) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tab_index", currentItem);
            intent.putExtra("remain", remain);
            intent.putExtra("message", message);
            if (flag != -1) {
                intent.setFlags(flag);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Debug.getRuntimeStats only exists from API 23, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtils.e("runtimeStats" + Debug.getRuntimeStats().toString());
        }
    }

    private void receiveYearReport() {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", getUUID());
        // Sends the user's uuid; both callbacks ignore the response, so the call's outcome never
        // reaches the UI.
        HttpApi.post(this, "https://iot.company.example/uc/user/click/year/report/", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    @Override
    protected void initialize() {
        // The guard keeps a second register call from throwing if initialize runs while this
        // instance is already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }//自主注册皮肤资源更替监听
        SkinCompatManager.getInstance().addObserver(this);
        mNetWorkChangReceiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Unregistered in onDestroy, as are the EventBus and skin-observer registrations made just
        // above.
        registerReceiver(mNetWorkChangReceiver, filter);

        // Read before the fragments and tabs are built, but applied only after the pager is wired
        // to the navigation bar.
        int tabId = getIntent().getIntExtra("tab_index", -1);

        // Fragments are created up front because TabViewPagerAdapter.getItem returns these fields
        // instead of creating new pages.
        mHomeFragment = HomeFragment.newInstance();
        mMineFragment = MineFragment.newInstance();
        mSceneManagerFragment = SceneManagerFragment.newInstance();

        loadItem();

        mViewPager.setAdapter(adapter);
        // Links the tab bar and the pager, so a tab tap changes the page and a swipe updates the
        // selected tab.
        mNavigationController.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The home page gets a half-transparent black bar and every other page a white
                // one.
                if (position == 0) {
                    //透明颜色
                    mTab.setBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.black_half));
                } else {
                    //背景颜色
                    mTab.setBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // -1 means no tab was requested, so the pager keeps its default first page.
        if (tabId != -1) {
            setSelectedTab(tabId);
        }
        IApplication.isNeedLoginOut = true;
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // The current version name is sent as appVersionCode; the server reply decides whether an
        // update exists.
        HttpApi.get(this, "https://hbp.company.example/ims/app-versions/app?product=2&appVersionCode=" + AppInfoUtil.getAppVersionName(this) + "&appSystemType=1", new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The response wraps the version info in a "data" object; a missing object ends
                // the check silently.
                JSONObject body = JSON.parseObject(response.body()).getJSONObject("data");
                if (body == null) {
                    return;
                }
                if (body.getBoolean("updated")) {
                    String appVersionCode = body.getString("appVersionCode");
                    String content = body.getString("content");
                    boolean forced = body.getBoolean("forced");
                    String versionAddress = body.getString("versionAddress");

                    CustomUpgradeDialog customUpgradeDialog = new CustomUpgradeDialog(MainActivity.this);
                    customUpgradeDialog.setTitle("发现新版本" + appVersionCode);
                    customUpgradeDialog.setForce(forced);
                    customUpgradeDialog.setContent(content);
                    // For a forced update, cancelling ends the whole process with System.exit(0),
                    // so the app cannot be used on the old version.
                    customUpgradeDialog.setOnCancelListener(() -> {
                        customUpgradeDialog.dismiss();
                        if (forced) {
                            System.exit(0);
                        }

                    });
                    customUpgradeDialog.setOnConfirmListener(() -> {
                        // With storage granted the download starts at once; otherwise the URL
                        // waits in mPendingDownloadUrl until onRequestPermissionsResult resumes
                        // it.
                        if (checkPermissionAllGranted(needPermissions)) {
                            //检测权限有没有开启
                            downloadApk(MainActivity.this, versionAddress);
                        } else {
                            //没有开启需要主动申请
                            mPendingDownloadUrl = versionAddress;
                            checkCustomPermission();
                        }
                        // The dialog closes in both branches, before either the download or the
                        // permission prompt finishes.
                        customUpgradeDialog.dismiss();
                    });
                    customUpgradeDialog.show();
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            // Returns false at the first denied permission, so the remaining ones are not checked.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    private void checkCustomPermission() {
        // Runtime permission prompts apply only when both the device and the app's target SDK are
        // 23 or higher; below that nothing is requested here.
        if (Build.VERSION.SDK_INT >= 23 && this.getApplicationInfo().targetSdkVersion >= 23) {
            // 弹框请求系统权限
            checkPermissions(needPermissions);
        }
    }

    /**
     * 申请权限
     */
    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= 23 && this.getApplicationInfo().targetSdkVersion >= 23) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList
                        && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    // requestPermissions is looked up and called by reflection; any exception from
                    // the lookup or the call is swallowed, and then no prompt appears.
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= 23 && this.getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            new Class[]{String.class});
                    // A permission is listed if it is not granted, or if the system wants a
                    // rationale shown for it. For example, a granted permission with rationale
                    // true is still listed.
                    if ((Integer) checkSelfMethod.invoke(this, new Object[]{perm}) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, new Object[]{perm})) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty results array yields true, so a cancelled request counts as not denied here.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] paramArrayOfInt) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            // Any denial shows the settings dialog. Otherwise the permissions are checked once
            // more before resuming, which covers the empty-results case of verifyPermissions.
            if (!verifyPermissions(paramArrayOfInt)) {
                showMissingPermissionDialog();
            } else if (mPendingDownloadUrl != null && checkPermissionAllGranted(needPermissions)) {
                String url = mPendingDownloadUrl;
                mPendingDownloadUrl = null;
                downloadApk(this, url);
            }
        }
    }

    /**
     * 显示提示
     */
    private void showMissingPermissionDialog() {
        // The cancel button does nothing; the confirm button sets needRecheck and opens this app's
        // system settings page.
        IOTDialog.showTwoBtnDialog(this, "提示", "存储权限未开启，请到系统设置-隐私-开启存储权限务并允许【舒适云】访问，以便下载安装包。", "取消", "去设置", () -> {
                }

                , () -> {
                    needRecheck = true;
                    startAppSettings();

                });
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" scheme tells the settings screen which app's details page to open.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private void downloadApk(Context context, String downloadUrl) {
        // needRecheck is cleared here, so any pending settings-page round trip is treated as
        // finished once a download starts.
        needRecheck = false;
        // One-element arrays let the anonymous callback assign views created in onStart, because
        // captured locals must be effectively final.
        final AlertDialog[] customProgressDialog = new AlertDialog[1];
        final ProgressBar[] progressBar = new ProgressBar[1];
        final TextView[] curPro = new TextView[1];
        OkGo.get(downloadUrl)
                .execute(new FileCallback() {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);

                        View view = LayoutInflater.from(context).inflate(R.layout.custom_upgrade_dialog_download, null);
                        progressBar[0] = view.findViewById(R.id.progress);
                        curPro[0] = view.findViewById(R.id.tv_cur_pro);
                        progressBar[0].setMax(100);
                        progressBar[0].setProgress(0);
                        curPro[0].setText(0 + "%");
                        // Not cancelable, so the user cannot dismiss the progress dialog while the
                        // file downloads; onFinish is the only place that closes it.
                        customProgressDialog[0] = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
                        customProgressDialog[0].show();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        File file = response.body();
                        installApk(context, file);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the dialog closes either
                        // way; the null check covers a finish without onStart.
                        if (customProgressDialog[0] != null && customProgressDialog[0].isShowing()) {
                            customProgressDialog[0].dismiss();
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1 and is truncated to a whole percent, e.g.
                        // 0.457 gives 45.
                        int cur = (int) (progress.fraction * 100);
                        curPro[0].setText(cur + "%");
                        progressBar[0].setProgress(cur);
                        if (progress.fraction == 1) {
                            Toast.makeText(context, "下载完成开始安装", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void installApk(Context context, File apkFile) {
        Uri uri = null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".fileprovider",
                    apkFile
            );
            // NEW_TASK lets the installer start even when the given context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(
                    Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive"
            );
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        //2秒点击返回两次退出应用
        handleBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The three managers are released in one try block, so a failure in an earlier one skips
        // the later releases, but receiver and bus cleanup below still run.
        try {
            MqttApp.getInstance().release();
            SubscribeManager.getInstance().releaseSubscribe();
            DeviceManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mNetWorkChangReceiver != null) {
            unregisterReceiver(mNetWorkChangReceiver);
        }

        EventBus.getDefault().unregister(this);
        SkinCompatManager.getInstance().deleteObserver(this);
    }

    private void handleBackPressed() {
        // Double-press exit: a press at 10000 ms with last 0 shows the hint and stores 10000, and
        // a press at 11500 ms (1500 ms gap) exits. Exiting sends an offline user state and closes
        // every activity.
        if ((System.currentTimeMillis() - mLastBackPressTime) >= 2000) {
            //两次点击间隔大于两秒，Prompt for another click
            mLastBackPressTime = System.currentTimeMillis();
            showBottomToast("再按一次退出应用");
        } else {
            //退出应用

            UserStateManager.getInstance().sendUserStateMessage(false);
            ((IApplication) getApplication()).removeAllActivity();
        }
    }

    /**
     * 用户其他手机登录或输入用户名密码错误处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMqttLogoutMessageEvent(UserLogoutMessageEvent event) {
        // Runs on the main thread (ThreadMode.MAIN), so the dialogs and activity changes below are
        // safe to make here.
        try {
            boolean isPressLogout = event.isPressLogout();
            // Cleared first so that the app treats this logout as already in progress.
            IApplication.isNeedLoginOut = false;
            if (isPressLogout) {
                //点击了登出
                Map<String, Object> params = new HashMap<>();
                params.put("phone", getPhone());
                // Only a successful logout call closes all activities and opens RegisterActivity;
                // on error the user stays on this screen.
                HttpApi.post(this, "https://iot.company.example/uc/user/logout", params, new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ((IApplication) getApplication()).removeAllActivity();
                        RegisterActivity.skipActivity(MainActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });
            } else {
                SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.CHINA);
                df.format(new Date());// new Date()为获取当前系统时间，也可使用当前时间戳
                // Used when the logout was not user-initiated: the user must confirm the expiry
                // notice before RegisterActivity opens.
                IOTDialog.showOneBtnDialog(this, "提示", "您的登录信息已过期，请重新登录", "确定", () -> {
                    RegisterActivity.skipActivity(this);
                });
            }

            // Local login state is wiped in both branches right away, without waiting for the
            // server call or the dialog.
            DeviceStateCache.getInstance().clearDeviceListCache();
            SpUtils.getInstance(this).remove("login_response_key");
            SpUtils.getInstance(this).remove("iot_id_key");
            SpUtils.getInstance(this).remove("user_avatar_path");
            // Unbinds the push account so notifications for the old login stop on this device.
            PushServiceFactory.getCloudPushService().unbindAccount(null);

            refreshWidget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent without "tab_index" returns before any dialog, tab change or refresh event.
        int tabId = intent.getIntExtra("tab_index", -1);
        if (tabId == -1) {
            return;
        } else {
            int remain = intent.getIntExtra("remain", -1);
            String message = intent.getStringExtra("message");
            // Both dialog buttons are no-ops; the dialog only shows the message.
            if (remain == 1 || remain == 2) {
                IOTDialog.showTwoBtnDialog(MainActivity.this, "提示", message, "取消", "确认",
                        () -> {
                        },
                        () -> {
                        }
                );
            }
            // If either scene flag is set, the requested tab is ignored: home is selected, then
            // the scene tab, so the scene page ends up selected.
            if (IApplication.isNeedShowSceneLog || IApplication.isNeedShowSceneRecmd) {
                setSelectedTab(0);
                setSelectedTab(1);
            } else {
                setSelectedTab(tabId);
            }
        }
        Log.e(TAG, tabId + "onNewIntent");
        // The home refresh is always posted, while the device and room events are posted only when
        // something currently subscribes to them.
        EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
        if (EventBus.getDefault().hasSubscriberForEvent(RefreshDeviceMessageEvent.class)) {
            EventBus.getDefault().post(new RefreshDeviceMessageEvent());
        }
        if (EventBus.getDefault().hasSubscriberForEvent(RefreshRoomMessageEvent.class)) {
            EventBus.getDefault().post(new RefreshRoomMessageEvent());
        }
    }


    /**
     * Serves the three pre-built fragments by position; the count comes from the navigation bar's
     * item count, so both must list the same tabs.
     */
    private class TabViewPagerAdapter extends FragmentPagerAdapter {
        private int size;

        public TabViewPagerAdapter(FragmentManager fm, int size) {
            super(fm);
            this.size = size;
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                // 1 maps to the scene fragment and 2 to the mine fragment; 0 and any other
                // position fall back to the home fragment.
                case 1:
                    return mSceneManagerFragment;
                case 2:
                    return mMineFragment;
                case 0:
                default:
                    return mHomeFragment;
            }
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter writes no state into the saved instance state.
            return null;
        }

    }


    /**
     * Builds one bottom-bar item. Both icons are tinted with SRC_ATOP: normal with the skin's
     * black3 color, selected with the skin's common color. The label uses fixed grey when normal
     * and the skin's common color when checked.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        Drawable defaultDrawable = getResources().getDrawable(drawable);
        Drawable selectedDrawable = getResources().getDrawable(checkedDrawable);
        int defaultColor = SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.black3);
        int checkedColor = SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common);
        defaultDrawable.setColorFilter(defaultColor, PorterDuff.Mode.SRC_ATOP);
        selectedDrawable.setColorFilter(checkedColor, PorterDuff.Mode.SRC_ATOP);
        WaveNormalItemView customItemView = new WaveNormalItemView(this);
        customItemView.initialize(drawable, checkedDrawable, text);
        customItemView.setDefaultDrawable(defaultDrawable);
        customItemView.setSelectedDrawable(selectedDrawable);
        customItemView.setTextDefaultColor(Color.parseColor("#999999"));
        customItemView.setTextCheckedColor(SkinCompatResources.getColor(this, R.color.common));
        return customItemView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void loadItem() {
        // Item order here sets tab indexes 0, 1 and 2, which must match the positions in
        // TabViewPagerAdapter.getItem.
        mNavigationController = mTab.custom()
                .addItem(newItem(R.mipmap.tab_home_normal, R.mipmap.tabbar_icon_home_pre, "首页"))
                .addItem(newItem(R.mipmap.tab_device_normal, R.mipmap.tab_device_active, "场景"))
                .addItem(newItem(R.mipmap.tab_mine_normal, R.mipmap.tab_mine_active, "我的"))
                .build();
        adapter = new TabViewPagerAdapter(getSupportFragmentManager(), mNavigationController.getItemCount());
        adapter.notifyDataSetChanged();
    }


    /**
     * 皮肤切换成功回调方法
     */
    @Override
    public void onSuccess() {
        // Re-running loadItem rebuilds the tab items so their tint colors are read again from the
        // newly loaded skin.
        loadItem();
        LogUtils.e("MainActivityloadSkinSuccess");
    }

    /**
     * 皮肤切换失败回调方法
     *
     * @param errMsg 错误信息
     */
    @Override
    public void onFailed(String errMsg) {
        LogUtils.e("MainActivityerrMsg");
    }

    /**
     * 皮肤资源更替监听
     */
    @Override
    public void updateSkin(SkinObservable observable, Object o) {

    }

    public void setSelectedTab(int tabIndex) {
        // Through setupWithViewPager, selecting a tab also moves the pager to that page.
        mNavigationController.setSelect(tabIndex);
        Log.e(TAG, tabIndex + "setSelectedTab");
    }

    public void setBackground(int resId) {
        // currentBg is compared but never assigned here, so a repeated id sets the background
        // again.
        if (currentBg != resId) {
            activityMaterialDesign.setBackgroundResource(resId);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }


    @Override
    protected View getNotchFitView() {
        return null;
    }

}
