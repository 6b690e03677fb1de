/*
 * Shows and edits the signed-in user's profile: avatar, nickname, birthday, gender, phone account
 * and WeChat binding. Starting values arrive as a JSON string in the "data" extra written by
 * skipActivity, and each edit is sent as a PUT of the user's uuid plus one changed field to the
 * same update endpoint. For the avatar, an action sheet leads to a permission check, then a camera
 * or gallery picker, then onActivityResult. From there uploadUserAvatar fetches temporary OSS
 * credentials and uploads the file, and updateUserAvatar records the URL and caches the local path
 * in SpUtils. The WeChat state is re-read from the stored login response on every onResume.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshMineMessageEvent;
import com.zenvanor.ssy.events.UserLogoutMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.oss.AliyunCallback;
import com.zenvanor.ssy.network.oss.AliyunOSSApi;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.RandomUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

/**
 * 类名：UserInfoActivity
 * 说明：个人资料界面
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.userinfo_avatar_img)
    CircleImageView mAvatarImg;
    @BindView(R.id.userinfo_avatar_btn)
    LinearLayout mAvatarBtn;
    @BindView(R.id.userinfo_nickname_btn)
    LinearLayout mNicknameBtn;
    @BindView(R.id.userinfo_nickname_tv)
    TextView mNicknameTv;
    @BindView(R.id.userinfo_account_btn)
    TextView mAccountBtn;
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.userinfo_logout_btn)
    TextView mLogoutBtn;
    @BindView(R.id.ll_userinfo_account_btn)
    LinearLayout ll_userinfo_account_btn;
    @BindView(R.id.userinfo_wechat_btn)
    LinearLayout userinfo_wechat_btn;
    @BindView(R.id.userinfo_wechat_tv)
    TextView userinfo_wechat_tv;
    /**
     * Empty means not bound. It is refreshed in onResume, and onClick uses it to choose between
     * the bind and unbind flows.
     */
    String wxOpenid;
    private String nickname;
    private String phonenum;
    private String avatarPath;

    // 获取权限的请求码
    private static final int CAMERA_PERMISSON_REQUESTCODE = 0;
    /**
     * These request codes are passed to checkPermissions and matched in
     * onRequestPermissionsResult, so that a granted request reopens the matching picker.
     */
    private static final int READ_AND_WRITE_PERMISSON_REQUESTCODE = 1;

    private boolean isNeedCheck = true;

    // 初始化权限相关变量
    protected String[] needPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Serializes data to a JSON string under the "data" key, which initialize parses back. With a
     * null context nothing is started.
     */
    public static void skipActivity(Context context, JSONObject data) {
        if (context != null) {
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra("data", JSONObject.toJSONString(data));
            context.startActivity(intent);
        }
    }

    @Override
    protected void initialize() {
        // The back action posts RefreshMineMessageEvent before finishing, so listeners can reload
        // the edits made on this screen.
        new Title(this).setTitle("个人资料", view -> {
            EventBus.getDefault().post(new RefreshMineMessageEvent());
            finish();
        });

        mAvatarBtn.setOnClickListener(this);
        mNicknameBtn.setOnClickListener(this);
        mLogoutBtn.setOnClickListener(this);
        userinfoBirthdayTv.setOnClickListener(this);
        rbGirl.setOnClickListener(this);
        rbBoy.setOnClickListener(this);
        ll_userinfo_account_btn.setOnClickListener(this);
        userinfo_wechat_btn.setOnClickListener(this);

        // When the extra is missing or does not parse, item is null and every field falls back to
        // an empty string or 0.
        JSONObject item = JSONObject.parseObject(getIntent().getStringExtra("data"));
        nickname = item == null ? "" : item.getString("nick");
        birthday = item == null ? "" : item.getString("birthday");
        phonenum = item == null ? "" : item.getString("phone");
        avatarPath = item == null ? "" :  item.getString("avatar");
        LogUtils.e(avatarPath + "avatarPath");
        gender = item == null ? 0 :  item.getIntValue("gender");
        // Gender 1 checks the boy button and 2 checks the girl button. Any other value, including
        // the default 0, leaves both buttons as the layout defines them.
        if (gender == 1){
            rbBoy.setChecked(true);
            rbGirl.setChecked(false);
        }
        if (gender == 2){
            rbBoy.setChecked(false);
            rbGirl.setChecked(true);
        }
        mNicknameTv.setText(nickname);
        userinfoBirthdayTv.setText(birthday);

        // The phone number is set here and again in onResume, so it is re-read each time the
        // screen returns to the foreground.
        mAccountBtn.setText(getPhone());

        // The avatar is loaded from the local file path cached by updateUserAvatar, not from
        // avatarPath in the data. An empty path shows the default image, and a path whose file is
        // gone leaves the view as laid out.
        String avatarUrl = SpUtils.getInstance().getString("user_avatar_path", "");
        if (TextUtils.isEmpty(avatarUrl)) {
            mAvatarImg.setImageResource(R.mipmap.ic_user_default_avatar);
        } else {
            File avatar = new File(avatarUrl);
            if (avatar.exists()) { // 本地存在
                Picasso.with(this)
                        .load(avatar)
                        .placeholder(R.mipmap.mine_head_portrait)
                        .into(mAvatarImg);
                Picasso.with(this)
                        .load(avatar)
                        .placeholder(R.mipmap.mine_head_portrait)
                        .into(mAvatarImg);
            }
        }
        // The picker is built once and reused for every birthday tap. Its listener joins the three
        // selected values with "-" without padding. For example, 1990, 5 and 3 give "1990-5-3",
        // which is sent to the server and also shown in the label that onClick later parses.
        slideFromBottomWheelPicker3 = new SlideFromBottomWheelPicker3(this, 100);
        slideFromBottomWheelPicker3.setOnWheelItemSelectedListener((y1,year,y2,month,y3,day) -> {
            updateUserData("birthday", year.toString() + "-" + month.toString() + "-" + day.toString());
            userinfoBirthdayTv.setText(year.toString() + "-" + month.toString() + "-" + day.toString());
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        mAccountBtn.setText(getPhone());
        // The label is read on every resume, so a binding change stored while this screen was
        // hidden shows on return.
        wxOpenid = StringUtils.parseString(getLoginResponse().getJSONObject("data").getString("wxOpenid"), "");
        userinfo_wechat_tv.setText(wxOpenid.isEmpty() ? "未绑定" : "已绑定");
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    private void onAvatarPressed() {
        showSelectAvatarDialog();
    }

    /**
     * The capture starts only when camera permission is already held. Otherwise checkPermissions
     * requests it, and on a grant onRequestPermissionsResult calls this method again, which
     * re-checks. The square-cropped, compressed photo comes back to onActivityResult under
     * CHOOSE_REQUEST.
     */
    private void openCamera() {
        checkPermissions(CAMERA_PERMISSON_REQUESTCODE, () -> {
            PictureSelector.create(UserInfoActivity.this)
                    .openCamera(PictureMimeType.ofImage())        // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .enableCrop(true)
                    .compress(true)
                    .minimumCompressSize(100)
                    .withAspectRatio(1, 1)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }, Manifest.permission.CAMERA);
    }

    /**
     * Works the same way as openCamera but needs both storage permissions and lets the user pick a
     * single image. The result comes back under the same CHOOSE_REQUEST code.
     */
    private void openGallery() {
        checkPermissions(READ_AND_WRITE_PERMISSON_REQUESTCODE, new Runnable() {
            @Override
            public void run() {
                PictureSelector.create(UserInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())        // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .selectionMode(PictureConfig.SINGLE)
                        .imageSpanCount(4)// 每行显示个数
                        .previewImage(false)// 是否可预览图片
                        .enableCrop(true)
                        .compress(true)
                        .minimumCompressSize(100)
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * An empty path returns before the loading view appears. Every failure step dismisses the
     * loading view and shows a failure toast. After a successful upload the loading view stays up
     * until updateUserAvatar dismisses it.
     */
    private void uploadUserAvatar(String localPath) {
        if (TextUtils.isEmpty(localPath)) return;
        showLoading("请稍候");
        getAccessToken(s -> {
            // An empty token from getAccessToken ends the flow before any network request is made.
            if (TextUtils.isEmpty(s)){
                dismissLoading();
                showCenterToast("修改失败");
            }
            else {
                String url = "https://api.vendor.example/uc/user/getOssToken";
                HttpApi.post(this, url, null, s, new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        // A response without a "data" object cannot supply credentials, so the
                        // flow stops here.
                        if (json == null || json.getJSONObject("data") == null) {
                            dismissLoading();
                            showCenterToast("修改失败");
                            return;
                        }
                        String accessKeyId = json.getJSONObject("data").getString("accessKeyId");
                        String accessKeySecret = json.getJSONObject("data").getString("accessKeySecret");
                        String securityToken = json.getJSONObject("data").getString("securityToken");
                        // The object key combines a fixed folder, a random name from RandomUtils
                        // and a .png suffix, whatever the picked image's format.
                        String objectKey = "images/user/" + RandomUtils.getRandomFileName() + ".png";
                        AliyunOSSApi api = AliyunOSSApi.getInstance();
                        // The shared uploader is reconfigured on every call, so this upload uses
                        // the credentials from this response.
                        api.setupEnvironment(UserInfoActivity.this, "https://oss-cn-hangzhou.aliyuncs.com", accessKeyId, accessKeySecret, securityToken);
                        api.uploadAsync(objectKey, localPath, new AliyunCallback.OnUploadAsyncCallback() {
                            @Override
                            public void onSuccess(String url) {
                                // The uploaded URL goes to the server, and the local path goes
                                // along so it can be cached once the server accepts the change.
                                updateUserAvatar(url, localPath); // 上传成功后更新头像信息
                            }

                            @Override
                            public void onFailure() {
                                dismissLoading();
                                showCenterToast("修改失败");
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                        showCenterToast("修改失败");
                    }
                });
            }
        });
    }

    /**
     * The local path is cached under "user_avatar_path" and shown with Glide only when the
     * response code is 200, so initialize shows the new picture next time only after a confirmed
     * update. Both outcomes dismiss the loading view that uploadUserAvatar opened.
     */
    final void updateUserAvatar(String avatarUrl, String localPath) {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", getUUID());
        params.put("avatar", avatarUrl);
        String url = "https://api.vendor.example/uc/user/update";
        HttpApi.put(this, url, params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject json = JSON.parseObject(response.body());
                // 更新本地头像文件地址
                if (json != null && json.getIntValue("code") == 200) {
                    SpUtils.getInstance().setString("user_avatar_path", localPath);
                    // 更新头像显示
                    Glide.with(UserInfoActivity.this).load(new File(localPath)).into(mAvatarImg);
                } else {
                    showCenterToast("修改失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("修改失败");
            }
        });
    }

    private void updateUserNick(String userNick) {
        // No request is sent when the input equals the current label or is blank after trimming.
        // Input that is not blank is sent untrimmed, so " Bob" keeps its leading space.
        if (userNick.equals((String) mNicknameTv.getText()) || TextUtils.isEmpty(userNick.trim())) return;
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", getUUID());
        params.put("nick", userNick);
        String url = "https://api.vendor.example/uc/user/update";
        showLoading("请稍候");
        HttpApi.put(this, url, params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject json = JSON.parseObject(response.body());
                // The label changes only after a code-200 reply. Any other reply or a network
                // error shows a one-button dialog and keeps the old nickname.
                if (json != null && json.getIntValue("code") == 200) {
                    mNicknameTv.setText(userNick);
                } else {
                    IOTDialog.showOneBtnDialog(UserInfoActivity.this, "提示", "昵称修改失败", "确定", null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                IOTDialog.showOneBtnDialog(UserInfoActivity.this, "提示", "昵称修改失败", "确定", null);
            }
        });
    }

    /**
     * Used for birthday and gender. The reply is not examined, and the caller has already updated
     * the label or the radio state, so the screen shows the new value even if the server rejects
     * it.
     */
    private  void updateUserData(String key, Object data){
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", getUUID());
        params.put(key, data);
        String url = "https://api.vendor.example/uc/user/update";
        HttpApi.put(this, url, params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled. The first item's compressed path is
        // uploaded, because both pickers enable compress(true), and an empty list does nothing.
        if (RESULT_OK == resultCode) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                if (mediaList.size() > 0) {
                    uploadUserAvatar(mediaList.get(0).getCompressPath());
                }
            }
        }
    }

    /**
     * birthday and gender hold the values from the launch data. The birthday label, not this
     * field, is what later taps parse and what the picker updates.
     */
    private String birthday;
    private int gender;
    private SlideFromBottomWheelPicker3 slideFromBottomWheelPicker3;
    /**
     * Passed to setWheelType each time the birthday picker opens.
     */
    private static final int TYPE_DAY = 5;
    @BindView(R.id.rb_boy)
    RadioButton rbBoy;
    @BindView(R.id.rb_girl)
    RadioButton rbGirl;
    @BindView(R.id.userinfo_birthday_tv)
    TextView userinfoBirthdayTv;

    @Override
    public void onClick(View v) {
        // Gender taps are checked with separate ifs. The else-if chain starts at the girl check,
        // so any view other than rbGirl, including those matched above, goes on to the remaining
        // checks, and each of those matches only its own view.
        if (v == mAvatarBtn) {
            onAvatarPressed();
        }
        if (v == userinfoBirthdayTv) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateFormat = sdf.format(new Date());
            // When the label is empty, today's date in "yyyy-MM-dd" is used as the starting
            // position.
            String day = !userinfoBirthdayTv.getText().toString().isEmpty() ? userinfoBirthdayTv.getText().toString() : dateFormat ;
            slideFromBottomWheelPicker3.setWheelType(TYPE_DAY);
            // A value like "1990-5-3" splits into three parts. Each part is parsed and looked up
            // in its wheel's data to set the selection. Any other number of parts leaves the
            // wheels where they were.
            String[] d = day.split("-");
            if (d.length == 3) {
                slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(d[0])));
                slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(d[1])));
                slideFromBottomWheelPicker3.getLstWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getLstWheelPicker().getData().indexOf(Integer.parseInt(d[2])));
            }
            slideFromBottomWheelPicker3.showPopupWindow();
        }
        // The radio button's checked state changes with the tap itself. Only the request is sent
        // here, with 1 for boy and 2 for girl, matching initialize.
        if (v == rbBoy){
            updateUserData("gender", 1);
        }
        if (v == rbGirl){
            updateUserData("gender", 2);
        } else if (v == ll_userinfo_account_btn) {
            ModifyAccountStep1Activity.skipActivity(this);
        } else if (v == userinfo_wechat_btn) {
            // A non-empty wxOpenid means the account is bound, so the tap offers unbinding; an
            // empty one starts binding.
            if (!wxOpenid.isEmpty()) {
                unBindWeChat();
            } else {
                bindWeChat();
            }
        } else if (v == mNicknameBtn) {
            // This local shadows the nickname field and holds the current label text. It pre-fills
            // a dialog limited to 11 characters, whose confirm goes through updateUserNick.
            String nickname = (String) mNicknameTv.getText();
            CustomInputDialog dialog = new CustomInputDialog(mContext);
            dialog.setTitle("修改昵称")
                    .setHint("请输入昵称")
                    .setText(nickname)
                    .setMaxLength(11);
            dialog.setOnConfirmListener(newNick -> updateUserNick(newNick));
            dialog.show();
        } else if (v == mLogoutBtn) {
            // Logout is not performed here. Confirming only posts UserLogoutMessageEvent(true) to
            // EventBus subscribers, and cancel does nothing.
            IOTDialog.showTwoBtnDialog(this, null, "请确认是否退出当前账号", "取消", "确定", null, () -> {
                EventBus.getDefault().post(new UserLogoutMessageEvent(true));
            });
        }
    }

    /**
     * After confirmation, unbinding is sent as an update that sets wxOpenid to an empty string.
     * Cancel does nothing.
     */
    private void unBindWeChat() {
        IOTDialog.showTwoBtnDialog(this, "确认解绑", "你的微信解绑后，将无法使用微信登录，是否继续？", "取消", "确认", new OnDialogBtnClickListener() {
            @Override
            public void onClick() {
            }
        }, () -> {
            String url = "https://api.vendor.example/uc/user/update";
            Map<String, Object> map = new HashMap<>();
            map.put("uuid", getUUID());
            map.put("wxOpenid", "");
            HttpApi.put(this, url, map, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject object = JSON.parseObject(response.body());
                    // On code 200 the label, the field and the stored login response under
                    // "login_response_key" are all set to unbound, so the stored copy matches the
                    // server.
                    if (object != null && object.getIntValue("code") == 200){
                        showBottomToast("解绑成功");
                        userinfo_wechat_tv.setText("未绑定");
                        wxOpenid = "";
                        JSONObject loginRespons = getLoginResponse();
                        loginRespons.getJSONObject("data").put("wxOpenid","");
                        SpUtils.getInstance().setString("login_response_key", loginRespons.toJSONString());
                    }else {
                        // Shows the server's message when the reply parsed, otherwise a generic
                        // unbind-failure text.
                        showCenterToast(object == null ? "解绑失败" : object.getString("message"));
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    showBottomToast("解绑失败");
                }
            });
        });
    }

    /**
     * Registers the app ID with the WeChat SDK, stops with a toast when WeChat is not installed,
     * and otherwise sends an authorization request with the userinfo scope. The state tags the
     * request as a bind. Nothing here waits for the answer, and this screen's label changes only
     * through onResume or unBindWeChat.
     */
    private void bindWeChat() {
        String packageName = this.getPackageName()+ System.currentTimeMillis();
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信客户端！", Toast.LENGTH_LONG).show();
            return;
        }
        // 发送授权登录信息来调起微信登录。
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_bind";
        api.sendReq(req);
    }

    private void showSelectAvatarDialog() {
        // Item positions follow this array: 0 opens the gallery and 1 opens the camera.
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, new String[]{"从手机相册选择", "拍照"}, null);
        dialog.title("请选择图片来源")
                .titleBgColor(Color.WHITE)
                .titleTextSize_SP(14.5f)
                .lvBgColor(Color.WHITE)
                .show();
        dialog.itemTextColor(SkinCompatResources.getColor(this,R.color.common));
        dialog.cancelText(SkinCompatResources.getColor(this,R.color.common));
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            // The sheet is dismissed before the picker or permission prompt opens.
            dialog.dismiss();
            if (position == 0) {
                openGallery();
            } else if (position == 1) {
                openCamera();
            }
        });
    }

    /**
     * On Android M or later, with a target SDK of M or later, the call runs only if no permission
     * is missing. Otherwise requestPermissions is invoked by reflection, and
     * onRequestPermissionsResult handles the retry. On older versions the call runs at once. Any
     * Throwable, including one thrown by the call itself, is caught and printed.
     */
    private void checkPermissions(int requestCode, Runnable call, String... neededPermissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> list = findDeniedPermissions(neededPermissions);
                if ((list != null) && (list.size() > 0)) {
                    String[] array = list.toArray(new String[list.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, Integer.TYPE});
                    method.invoke(this, new Object[]{array, Integer.valueOf(requestCode)});
                }else {
                    call.run();
                }
            } else {
                call.run();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Returns false at the first entry that is not granted. An empty array returns true, and the
     * caller then reopens the picker, which checks permissions again.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Request codes other than the two defined here are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA_PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
            } else {
                openCamera();
            }
        } else if (requestCode == READ_AND_WRITE_PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
            } else {
                openGallery();
            }
        }
    }

    /**
     * Shown for both camera and storage denials. Cancel does nothing, and the second button opens
     * the system settings page for this app.
     */
    private void showMissingPermissionDialog() {
        IOTDialog.showTwoBtnDialog(this, "提示", "相机服务未开启，请到系统设置-隐私-相机服务中开相机位服务并允许【舒适云】访问，以便使用扫码功能。", "取消", "去设置", () -> {
        }, () -> {
            startAppSettings();
        });
    }

    /**
     * 启动应用程序设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Always returns a list, never null. Below Android M, or below target M, the list is empty, so
     * checkPermissions runs the call. A permission is listed when it is not granted, or when
     * shouldShowRequestPermissionRationale returns true for it. A reflection error stops the loop
     * and returns whatever was collected so far.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale", new Class[]{String.class});
                    if (((Integer) checkSelfMethod.invoke(this, new Object[]{perm})).intValue() != PackageManager.PERMISSION_GRANTED ||
                            ((Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, new Object[]{perm})).booleanValue()) {
                        list.add(perm);
                    }
                }
            } catch (Throwable th) {
            }
        }
        return list;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_userinfo;
    }
}
