/*
 * Keeps process-wide state for the app: lifecycle callbacks count started and created activities
 * to drive the foreground flag, and onCreate builds one OkHttpClient that both OkGo and Glide use.
 * That client rewrites every request's scheme, host and port from the ssy.cloud.url system
 * property, read anew on each request. onCreate also registers an SD-card skin loader, while
 * initApplication does the post-consent bury-point and push setup. Static getters lazily fill
 * cached user fields from SpUtils, and a separate activity list is managed only through
 * addActivity, removeActivity and removeAllActivity.
 */
package com.zenvanor.ssy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.network.http.OkGoConfig;
import com.zenvanor.ssy.utils.ShortCutUtil;
import com.zenvanor.ssy.utils.SpUtils;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import skin.support.SkinCompatManager;
import skin.support.load.SkinSDCardLoader;
import skin.support.utils.SkinFileUtils;

public class IApplication extends Application {
    private static final String TAG = "IApplication";

    /**
     * Assigned at the start of onCreate, so it is null for any code that runs before the
     * Application is created.
     */
    public static Context APP_CONTEXT;

    /**
     * Written only by the lifecycle callbacks below: true while at least one activity is between
     * onStart and onStop.
     */
    public static boolean foreGroundFlag = false;
    public static boolean isInLoginActivity = false;
    public static boolean isNeedShowSceneRecmd = false;
    public static boolean isNeedShowSceneLog = false;
    public static boolean isNeedSkipVoiceActivity = false;
    public static boolean isNeedLoginOut = false;
    public static boolean isNeedRefreshHome = false;
    public static boolean isNoDefaultHome = false;
    public static String ADWebUrl = "";
    public static String GlideSign = "";
    /**
     * 已创建且未销毁的Activity数量
     */
    public static int exitActivityCount = 0;

    /**
     * In-memory caches filled lazily by their getters; the setters change only these cached copies
     * and never write back to SpUtils.
     */
    private static String UUID;
    private static String NICK;
    /**
     * Boxed so that null can mean "not loaded yet", which keeps a loaded false apart from an
     * unread value.
     */
    private static Boolean MANAGER;

    /**
     * Started minus stopped activities; foreGroundFlag is derived from it in onActivityStopped.
     */
    private static int startedActivityCount = 0;

    /**
     * Holds only what callers pass to addActivity; the lifecycle callbacks never touch it.
     */
    private List<Activity> mActList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before ShortCutUtil.init and everything else here, because those steps and the
        // static getters depend on it.
        APP_CONTEXT = getApplicationContext();
        ShortCutUtil.getInstance().init(APP_CONTEXT);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                exitActivityCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // When activity A opens B, B is started (count 2) before A is stopped (count 1),
                // so the flag stays true during the switch.
                startedActivityCount++;
                foreGroundFlag = true;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
                // Only when the last started activity stops does the count reach 0 and the flag
                // turn false, for example when the app goes to the background.
                foreGroundFlag = startedActivityCount > 0;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                exitActivityCount--;
            }
        });
        // 启动页在用户同意协议前已请求广告数据, 网络与皮肤需在此初始化
        initOkGo();
        // Adds a loader that reads skin files from the skin directory; no skin is loaded here,
        // only the strategy is registered.
        SkinCompatManager.withoutActivity(this).addStrategy(new SkinSDCardLoader() {
            @Override
            public String getSkinPath(Context context, String skinName) {
                // The skin name is used as a file name directly under SkinFileUtils.getSkinDir,
                // e.g. "night.skin" resolves to that directory plus "/night.skin".
                return new File(SkinFileUtils.getSkinDir(context), skinName).getAbsolutePath();
            }

            @Override
            public int getType() {
                // The loader is keyed by this type value, so a loadSkin call must pass
                // Integer.MAX_VALUE to pick this SD-card loader.
                return Integer.MAX_VALUE;
            }
        });
    }

    /**
     * 用户同意协议后初始化(LaunchActivity调用)
     */
    public void initApplication() {
        // Bury points are started first, then the push service is initialised, and registration
        // comes last because it needs the initialised service.
        BuryPointManager.getInstance().init();
        PushServiceFactory.init(this);
        // The outcome is only logged; a failed registration is not retried here.
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "推送注册成功:" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "推送注册失败:" + errorCode + "," + errorMessage);
            }
        });
    }

    /**
     * 系统属性ssy.cloud.url(如http://127.0.0.1:8080)设置时, 所有请求改发到该地址, 路径与参数不变(每次请求时读取)
     */
    private void initOkGo() {
        // Connect, read and write timeouts all use OkGoConfig.DEFAULT_TIME, in milliseconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(OkGoConfig.DEFAULT_TIME, TimeUnit.MILLISECONDS)
                .readTimeout(OkGoConfig.DEFAULT_TIME, TimeUnit.MILLISECONDS)
                .writeTimeout(OkGoConfig.DEFAULT_TIME, TimeUnit.MILLISECONDS);
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            // The property is read on every request, so setting or clearing it takes effect on the
            // next call without rebuilding the client.
            String cloudUrl = System.getProperty("ssy.cloud.url");
            if (TextUtils.isEmpty(cloudUrl)) {
                // If the property is null or empty, the request is sent untouched.
                return chain.proceed(request);
            }
            HttpUrl base = HttpUrl.parse(cloudUrl);
            HttpUrl url = request.url().newBuilder()
                    .scheme(base.scheme())
                    .host(base.host())
                    .port(base.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        });
        OkHttpClient client = builder.build();
        // OkGo is initialised with this Application and then uses the client built above instead
        // of its own default.
        OkGo.getInstance().init(this).setOkHttpClient(client);
        // Glide的图片请求也走同一个OkHttpClient(同样改发到ssy.cloud.url)
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    /**
     * SpUtils is re-read while the cache is empty, so a stored empty string causes a read on every
     * call.
     */
    public static String getUUID() {
        if (TextUtils.isEmpty(UUID)) {
            UUID = SpUtils.getInstance().getString(SpUtils.Consts.UUID, "");
        }
        return UUID;
    }

    public static void setUUID(String uuid) {
        UUID = uuid;
    }

    /**
     * Same lazy pattern as getUUID, using the NICK key.
     */
    public static String getNICK() {
        if (TextUtils.isEmpty(NICK)) {
            NICK = SpUtils.getInstance().getString(SpUtils.Consts.NICK, "");
        }
        return NICK;
    }

    public static void setNICK(String nick) {
        NICK = nick;
    }

    /**
     * Because the test is null rather than empty, preferences are read at most once until
     * setManager overrides the value.
     */
    public static boolean isManager() {
        if (MANAGER == null) {
            MANAGER = SpUtils.getInstance().getBoolean(SpUtils.Consts.IS_MANAGER, false);
        }
        return MANAGER;
    }

    public static void setManager(boolean manager) {
        MANAGER = manager;
    }

    /**
     * Returns the live list, so changes made by the caller affect the tracked set.
     */
    public List<Activity> getmActList() {
        return mActList;
    }

    public void addActivity(Activity activity) {
        mActList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActList.remove(activity);
    }

    /**
     * Finishes every tracked activity and then empties the list, so a later removeActivity call on
     * one of them finds nothing to remove.
     */
    public void removeAllActivity() {
        for (Activity activity : mActList) {
            activity.finish();
        }
        mActList.clear();
    }
}
