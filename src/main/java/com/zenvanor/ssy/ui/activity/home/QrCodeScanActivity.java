/*
 * Runs a QR scan screen that turns a code, scanned by camera or decoded from a gallery image, into
 * one of several flows chosen by the request_code extra. Those flows are joining a shared home,
 * looking a device up by its id and opening the matching bind screen, checking and then binding a
 * device to the account, or handing the raw text back to the caller. The launch helpers put extras
 * on an Intent, and initialize reads them into fields, places the scan frame and mounts a
 * CaptureFragment. The fragment's callback and the gallery path in onActivityResult both feed
 * handleCodeResult. On Android M and later, the camera permission is checked again on every resume
 * until the user refuses it.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.ams.common.util.HexUtil;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshHouseholdMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceToRoomActivity;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceWebActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.AESUtils;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.LogToAliYunOssUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.camera.CameraManager;

import java.lang.reflect.Method;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

/**
 * The extras read in initialize (request_code, roomId, devType, devName) are set once and then
 * steer every callback below.
 */
public class QrCodeScanActivity extends BaseActivity {

    @BindView(R.id.fl_my_container)
    FrameLayout mScanContainer;
    @BindView(R.id.scan_desc_text)
    TextView mScanDesc;
    @BindView(R.id.scan_manual_btn)
    LinearLayout mScanManualBtn;
    @BindView(R.id.iv_input)
    ImageView iv_input;
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    //页面请求码
    private int request_code;
    //账号设备-房间id
    private int roomId;
    private String devName;//设备名称
    /**
     * devType picks the request_code 3 route, decides whether bindLJK opens room allocation, and
     * is attached to each tracking point.
     */
    private String devType;//设备类型

    //需要申请的权限
    protected  String[] needPermissions = { Manifest.permission.CAMERA };
    //权限请求码
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Cleared after a refusal so onResume stops asking again, and set back when the user goes to
     * the app settings.
     */
    private boolean isNeedCheck = true;

    public static void skipActivity(Activity activity) {
        // A request code of -1 maps to the general scan mode in handleCodeResult; a negative code
        // also means Android returns no result to the launcher.
        skipActivity(activity, -1);
    }

    /**
     * 添加家庭
     */
    public static void skipActivity(Activity activity, int requesCode) {
        if (null != activity) {
            Intent intent = new Intent(activity, QrCodeScanActivity.class);
            intent.putExtra("request_code", requesCode);
            activity.startActivityForResult(intent, requesCode);
        }
    }

    public static void skipActivity(Activity activity,String productKey) {
        // No request_code extra is set, so initialize falls back to -1 and the general mode
        // applies.
        if (null != activity) {
            Intent intent = new Intent(activity, QrCodeScanActivity.class);
            intent.putExtra("mProductKey",productKey);
            activity.startActivity(intent);
        }
    }


    /**
     * 添加设备
     */
    public static void skipActivity(Activity activity, int requesCode, int roomId, String devType) {
        // roomId and devType feed the device flows; with request_code 3, a devType of "Has" sends
        // the code to the device-type lookup instead of the bind check.
        if (null != activity) {
            Intent intent = new Intent(activity, QrCodeScanActivity.class);
            intent.putExtra("request_code", requesCode);
            intent.putExtra("roomId", roomId);
            intent.putExtra("devType",devType);
            activity.startActivityForResult(intent,requesCode);
        }
    }

    /**
     * 添加设备，设备名称传过来
     */
    public static void skipActivity(Activity activity, int requesCode, int roomId, String devType,String devName) {
        if (null != activity) {
            Intent intent = new Intent(activity, QrCodeScanActivity.class);
            intent.putExtra("request_code", requesCode);
            intent.putExtra("roomId", roomId);
            intent.putExtra("devType",devType);
            intent.putExtra("devName",devName);
            activity.startActivityForResult(intent,requesCode);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions apply only when both the device and the app's target SDK are M or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
           //动态检测权限
            if (isNeedCheck) {
                checkPermissions(needPermissions);
            }
        }
    }

    /**
     * 通过反射申请未授予的权限
     */
    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissionList = findDeniedPermissions(permissions);
                if (null != needRequestPermissionList
                        && needRequestPermissionList.size() > 0) {
                    String[] array = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
                    // requestPermissions is looked up and called by reflection; any failure is
                    // swallowed below, and then no request is made.
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 判断是否缺少权限
     *
     * @param grantResults
     * @return
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty grantResults array passes this loop and returns true, so no dialog is shown.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
                // Without this, each resume after the dialog would ask again; "Cancel" finishes
                // the screen and "Settings" re-enables the check.
                isNeedCheck = false;
            }
        }
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        IOTDialog.showTwoBtnDialog(this, "提示", "相机服务未开启，请到系统设置-隐私-相机服务中开相机位服务并允许【舒适云】访问，以便使用扫码功能。",
                "取消", "去设置", () -> finish(), () -> startAppSettings());
    }

    // 启动应用的设置
    private void startAppSettings() {
        // Re-arming the flag makes onResume check the permission again when the user comes back
        // from the settings screen.
        isNeedCheck = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            new Class[]{String.class});
                    // A permission is added when it is not granted or when a rationale should be
                    // shown; a reflection failure ends the loop and keeps the entries gathered so
                    // far.
                    if ((Integer) checkSelfMethod.invoke(this, new Object[]{perm}) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, new Object[]{perm})) {
                        needRequestPermissionList.add(perm);
                    }
                }
            } catch (Throwable e) {

            }
        }
        return needRequestPermissionList;
    }

    @Override
    protected void initialize() {
        // A missing extra gives -1, the general mode; roomId defaults to 0.
        request_code = getIntent().getIntExtra("request_code", -1);
        roomId = getIntent().getIntExtra("roomId", 0);
        devName = getIntent().getStringExtra("devName");
        devType = getIntent().getStringExtra("devType");

        iv_input.setColorFilter(SkinCompatResources.getColor(this,R.color.common));

        new Title(this)
                .setTitle(R.mipmap.ic_arrow_left, "扫描二维码","相册", v -> finish(), v -> {

                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())//全部：PictureMimeType.ofAll() 图片:PictureMimeType.ofImage()
                            .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                            .imageSpanCount(4)// 每行显示个数
                            .previewImage(false)// 是否可预览图片
                            .enableCrop(false)// 是否裁剪
                            .compress(false)// 是否压缩
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .glideOverride(480,800)// 长宽，数值越小显示越模糊
                            .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .circleDimmedLayer(true)// 是否圆形裁剪
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩阵网格 圆形裁剪时建议设为false
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                });

        // Posted so that it runs after layout, when getHeight is no longer 0. Example: if the
        // container is 1600 px and dip2px gives 390 for 130 dp and 60 for 20 dp, the frame top is
        // 800 − 390 = 410 and the text's top margin is 800 + 390 + 60 = 1250, which puts the text
        // just below the box.
        mScanContainer.post(() -> {
            int height = mScanContainer.getHeight();
            int halfBoxHeight = DimenUtils.dip2px(this, 130f);
            int halfHeight = height / 2;
            // This is a static field on the scanner library's CameraManager, so it sets where the
            // scan frame is drawn.
            CameraManager.FRAME_MARGINTOP = halfHeight - halfBoxHeight;
            int margin = DimenUtils.dip2px(this, 20f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mScanDesc.getLayoutParams();
            layoutParams.topMargin = halfHeight + halfBoxHeight + margin;
            mScanDesc.setLayoutParams(layoutParams);
        });

        // Mode 2 only joins homes, so the manual device-binding button is hidden.
        if (request_code == 2) {
            mScanDesc.setText("请扫描要加入的家庭二维码");
            mScanManualBtn.setVisibility(View.GONE);
        }

        mScanManualBtn.setOnClickListener(v -> BindGatewayActivity.skipActivity(QrCodeScanActivity.this, null, -1));

        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_capture);
        // analyzeCallback is a field initializer, so it is already set by the time initialize
        // runs.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick is handled; of the selection, just the first image is
        // decoded.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if(localMedias.size()>0){
                    CodeUtils.analyzeBitmap(localMedias.get(0).getPath(), new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                            handleCodeResult(result);
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            showCenterToast("二维码扫描失败");
                        }
                    });
                }
            }
        }
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            handleCodeResult(result);
        }

        @Override
        public void onAnalyzeFailed() {
            showCenterToast("二维码扫描失败");
        }
    };

    private void handleCodeResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            // A 17-character code loses every colon, so "AB:CD:EF:01:23:45" becomes
            // "ABCDEF012345"; other lengths pass through unchanged.
            if (result.length() == 17) {
                result = result.replace(":", "");
            }
        }
        // The code is logged before any routing, including codes that later turn out to be
        // invalid.
        LogToAliYunOssUtils.write("qrcode",result, IApplication.getUUID());
        if (request_code == -1) {
            // In general mode, any text containing "type" is treated as a home-share JSON, and
            // anything else is treated as a device id.
            if(result.contains("type")){
                try {
                    // JSON parsing errors, and any exception thrown inside addHomeMember before
                    // its request is sent, land in this catch and show the invalid-code toast.
                    addHomeMember(JSON.parseObject(result));
                }catch (Exception e){
                    e.printStackTrace();
                    showCenterToast("该二维码无效，请重新扫描");
                }
            }else{
                checkDeviceType(result);
            }
            return;
        } else if (request_code == 2) {
            try {
                addHomeMember(JSON.parseObject(result));
                return;
            }catch (Exception e){
                e.printStackTrace();
                LogToAliYunOssUtils.write("qrcode",e.getMessage(), IApplication.getUUID());
                showCenterToast("该二维码无效，请重新扫描");
                return;
            }
        } else if(request_code == 3){
            //Has-账号绑定-扫描二维码
            if("Has".equals(devType)){
                checkDeviceType(result);
            }else{
                checkDeviceIsCanBind(result);
            }
            return;
        }
        // Any other request_code returns the text to the caller under "scan_result" and closes the
        // screen.
        Intent intent = new Intent();
        intent.putExtra("scan_result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void bindLJK(String iotId) {
        if(TextUtils.isEmpty(iotId)) {
            return;
        }
        Map<String,Object> map=new HashMap<>();
        // homeId is sent only when a current home is stored; otherwise the server's reply may
        // supply one.
        if(getHomeId()!=-1){
            map.put("homeId",getHomeId());
        }
        map.put("iotId",iotId);
        map.put("uuid",getUUID());
        HttpApi.post(this,"https://iot.smarthome.example/api/user/device/bind",map,new RequestCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject result = JSON.parseObject(response.body());
                if (result != null && result.getIntValue("code") == 200) {
                    JSONObject data = result.getJSONObject("data");
                    // The returned homeId is saved only when no current home was set, so an
                    // existing choice is kept.
                    if(null != data && data.getInteger("homeId") != null){
                        if(getHomeId() == -1){
                            SpUtils.getInstance().setInt("home_id_key",data.getInteger("homeId"));
                        }
                    }
                    //判断是否需要分配房间
                    if(DeviceUtils.isNeedAllocateRoom(devType)){
                        //跳转到分配房间页面
                        AddDeviceToRoomActivity.skipActivity(QrCodeScanActivity.this,iotId,iotId,devName,devType,roomId);
                    }else{
                        //通知首页刷新
                        EventBus.getDefault().post(new RefreshHomeMessageEvent(1));
                        MainActivity.skipActivity(QrCodeScanActivity.this);
                    }
                }
                else{
                    // A body that is not JSON gives a generic failure message; otherwise the
                    // server's message is shown.
                    if(result == null){
                        showBottomToast("配网失败");
                    }else{
                        showBottomToast(result.getString("message"));
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showBottomToast("配网失败");
            }

        });
    }

    private void addHomeMember(JSONObject result){
        // A missing id becomes "". When type is 2, both id and time arrive as hex strings that are
        // decrypted before use.
        String id = StringUtils.parseString(result.getString("id"),"");
        String time = result.getString("time");
        int type = result.getIntValue("type");
        if(type == 2){//加密数据
            // The text is upper-cased for hex decoding and the result is lower-cased; any
            // exception thrown here reaches the caller's catch.
            id = new AESUtils("shareHomeKey").decryptData(HexUtil.hexStringToByte(id.toUpperCase())).toLowerCase();
            time = new AESUtils("shareHomeKey").decryptData(HexUtil.hexStringToByte(time.toUpperCase())).toLowerCase();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting now and parsing it again drops the milliseconds, so both times are compared
        // at one-second precision.
        String localTime = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss").format(new Date());
        Date newDate = new Date();
        Date fromDate = new Date();
        // If either parse fails, that Date keeps its "now" value; a bad QR time then gives a gap
        // of about 0 and the code is accepted.
        try {
            fromDate = simpleDateFormat.parse(localTime);
            newDate = simpleDateFormat.parse(time);
        } catch (ParseException e) {
        }
        // The gap runs from the QR's time to now.
        long from = newDate.getTime();
        long to = fromDate.getTime();
        // The whole gap counts, in whole minutes. Example: to − from = 20 min 30 s gives min 20,
        // and 1 h 5 min gives 65, both rejected. A gap of 14 min 59 s gives 14, which passes.
        long min = (to - from)/(1000 * 60);
        // A QR time later than now gives a negative min and also passes.
        if(min >= 15){
            showCenterToast("二维码失效");
            LogToAliYunOssUtils.write("qrcode","二维码失效", IApplication.getUUID());
            return;
        }
        Map<String,Object> map=new HashMap<>();
        map.put("id", id);
        map.put("uuid",getUUID());
        HttpApi.post(this, "https://iot.smarthome.example/api/home/users/",map,new RequestCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject result = JSON.parseObject(response.body());
                // An unparseable body ends here with no message, and the screen stays open.
                if(result == null) {
                    return;
                }
                LogToAliYunOssUtils.write("qrcode",response.body(), IApplication.getUUID());
                // A rejection shows the server's message, and closing that dialog finishes the
                // screen.
                if(result.getIntValue("code") != 200){
                    String message = result.getString("message");
                    IOTDialog.showOneBtnDialog(QrCodeScanActivity.this, "提示",message, "我知道了",
                            () -> finish());
                    return;
                }
                // On success, "data" holds the text shown as the joined home's name.
                String message = result.getString("data");
                showAddmemberDialog("您已加入\"" + message + "\"");
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    private void showAddmemberDialog(String message) {
        // Confirming the dialog reloads the homes, and that step finishes the screen.
        IOTDialog.showOneBtnDialog(this, "提示", message, "我知道了", () -> requestHomes());
    }

    private void requestHomes() {
        Presenter.getInstance().requestHomes(this, getUUID(), (success, data) -> {
            if(data == null || data.isEmpty()) {
                finish();
                return;
            }
            // The last entry in the returned list becomes the current home; a null entry stores id
            // 0 and an empty name.
            JSONObject lastHomeObj = data.get(data.size() - 1);
            int homeId = lastHomeObj!=null ? lastHomeObj.getIntValue("homeId") : 0;
            String homeName = lastHomeObj!=null ? lastHomeObj.getString("homeName") : "";
            SpUtils.getInstance(this).setInt("home_id_key", homeId);
            SpUtils.getInstance(this).setString("home_name_key", homeName);
            EventBus.getDefault().post(new RefreshHouseholdMessageEvent());
            // Both events are posted and the global flag is set so that the household and home
            // screens reload the new home.
            EventBus.getDefault().post(new RefreshHomeMessageEvent(1));
            IApplication.isNeedRefreshHome = true;
            finish();
        });
    }

    /**
     * 获取设备类型，按类型跳转到对应的绑定页面
     */
    private void checkDeviceType(String iotid){
        Map<String,Object> map = new HashMap<>();
        map.put("iotId",iotid);

        showLoading("请稍候");
        HttpApi.post(this,"https://iot.smarthome.example/api/user/device/deviceInfoByIotId",map,new RequestCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject result = JSON.parseObject(response.body());
                if (result != null && result.getIntValue("code") == 200) {
                    // The same extra as the roomId field, read again with the same default of 0.
                    int roomId = getIntent().getIntExtra("roomId",0);
                    JSONObject data = result.getJSONObject("data");
                    // Without data, both values fall back to -1, and the code ends at the
                    // invalid-code toast unless -1 equals one of the DevType constants.
                    int nodeType = data!=null?data.getIntValue("nodeType"):-1;
                    int factoryId = data!=null?data.getIntValue("factoryId"):-1;
                    if(nodeType == DevType.NodeType.WIFI){//网页配网设备
                        // The web setup screen gets the device info plus a first-setup flag, the
                        // setup URL and the target room.
                        data.put("isReNet", false);
                        //获取配网的URL
                        data.put("url", DeviceUtils.getAddDeviceWebUrl(data));
                        data.put("roomId", roomId);
                        AddDeviceWebActivity.skipActivity(QrCodeScanActivity.this, data);
                        finish();
                    }else if(nodeType == DevType.NodeType.GATE_WAY || nodeType == DevType.NodeType.HAS4G){//网关
                        // Gateway and HAS4G devices go to the gateway binder together with their
                        // factoryId.
                        BindGatewayActivity.skipActivity(QrCodeScanActivity.this, iotid, factoryId);
                        finish();
                    }else if(nodeType == DevType.NodeType.ANJIER){//安吉尔
                        // Each purifier type gets its own display name and short code for the
                        // shared purifier bind screen.
                        BindPurifierActivity.skipActivity(QrCodeScanActivity.this, "安吉尔净水器", iotid, "Acw", roomId);
                        finish();
                    }else if(nodeType == DevType.NodeType.GUOMAI){//果麦
                        BindPurifierActivity.skipActivity(QrCodeScanActivity.this, "果麦新风", iotid, "Gm", roomId);
                        finish();
                    }else{
                        showCenterToast("该二维码无效，请重新扫描");
                    }
                }else{
                    showCenterToast("该二维码无效，请重新扫描");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                // Only a socket timeout is reported as a timeout; every other error is shown as an
                // invalid code.
                if(response.getException()!=null && response.getException() instanceof SocketTimeoutException){
                    showCenterToast("请求超时");
                }else{
                    showCenterToast("该二维码无效，请重新扫描");
                }
            }

        });
    }

    /**
     * 设备是否可以绑定
     */
    private void checkDeviceIsCanBind(String iotId){
        HttpApi.get(this, "https://iot.smarthome.example/api/device/is-bind/" + iotId,new RequestCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject result = JSON.parseObject(response.body());
                if (result != null && result.getIntValue("code") == 200) {
                    // A missing or non-boolean "data" reads as false, which takes the refusal
                    // branch.
                    boolean isCanBind = result.getBooleanValue("data");
                    if(isCanBind){
                        // Each of the three outcomes records its own tracking point, tagged with
                        // devType.
                        BuryPointManager.getInstance().insertPoint(438,"","","",devType);
                        // Binding starts only after the server confirms that the device can be
                        // bound.
                        bindLJK(iotId);
                    }else{
                        BuryPointManager.getInstance().insertPoint(440,"","","",devType);
                        showCenterToast("绑定失败");
                    }
                } else {
                    showCenterToast("该二维码无效，请重新扫描");
                    BuryPointManager.getInstance().insertPoint(439,"","","",devType);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                if(response.getException()!=null && response.getException() instanceof SocketTimeoutException){
                    showCenterToast("请求超时");
                }else{
                    showCenterToast("该二维码无效，请重新扫描");
                }
            }

        });
    }

}
