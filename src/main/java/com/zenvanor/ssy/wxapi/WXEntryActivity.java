/*
 * Handles the WeChat SDK round trip for the app. The static startShare methods start this activity
 * with share extras, and share() builds a link or image message and sends it. When WeChat starts
 * the activity instead, initialize or onNewIntent hands the intent to the SDK. onResp then either
 * reports a share result with a toast or, depending on the authorisation state string, logs in or
 * binds the account with the returned openid. Login and bind close the screen only after the
 * server answers.
 */
package com.zenvanor.ssy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.constant.Constants;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.BindPhoneNumActivity;
import com.zenvanor.ssy.ui.activity.LoginActivity;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.RegisterActivity;
import com.zenvanor.ssy.ui.activity.SpeechHelperActivity;
import com.zenvanor.ssy.ui.activity.SplashADWebActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.LogToFileUtils;
import com.zenvanor.ssy.utils.ShareUtil;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信回调页：授权登录("wechat_sdk_login")、绑定微信("wechat_sdk_bind")和分享结果；startShare 由它发起分享。
 * Started by startShare it sends the share and closes; started by WeChat it hands the intent to
 * the SDK, which calls onResp.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Created and registered in initialize; onNewIntent relies on it already existing.
     */
    private IWXAPI mWxApi;

    /**
     * 分享链接。target 0 微信好友，1 朋友圈，2 微博。
     */
    public static void startShare(Activity activity, int target, int contentType, String title, String des, String url, String imgUrl) {
        // The extras are read back in share(), where contentType chooses between a link and an
        // image.
        Intent intent = shareIntent(activity, target, contentType);
        if (intent != null) {
            intent.putExtra("title", title);
            intent.putExtra("des", des);
            intent.putExtra("url", url);
            intent.putExtra("imgUrl", imgUrl);
            activity.startActivity(intent);
        }
    }

    /**
     * 分享图片文件。
     */
    public static void startShare(Activity activity, int target, int contentType, String filePath) {
        Intent intent = shareIntent(activity, target, contentType);
        if (intent != null) {
            intent.putExtra("filePath", filePath);
            activity.startActivity(intent);
        }
    }

    /**
     * No Weibo SDK is built in, so a Weibo share ends at the same "not installed" answer
     * ShareUtil gives.
     */
    private static Intent shareIntent(Activity activity, int target, int contentType) {
        // Returning null tells both startShare methods to start nothing.
        if (target == 2) {
            Toast.makeText(activity, "未安装微博客户端", Toast.LENGTH_SHORT).show();
            return null;
        }
        Intent intent = new Intent(activity, WXEntryActivity.class);
        intent.putExtra("target", target);
        intent.putExtra("contentType", contentType);
        return intent;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wx_entry;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        mWxApi = WXAPIFactory.createWXAPI(this, Constants.WECHAT_ID, false);
        mWxApi.registerApp(Constants.WECHAT_ID);
        if (!mWxApi.isWXAppInstalled()) {
            showCenterToast("未安装微信客户端");
            finish();
            return;
        }
        // Only shareIntent sets the "target" extra, which is how a share request is told apart
        // from a WeChat callback.
        if (getIntent().hasExtra("target")) {
            share();
        } else if (!mWxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this callback intent rather than the one that
        // first started the activity.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Authorisation replies are told apart by type, and any other reply type is treated as a
        // share result.
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                showCenterToast(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消授权" : "微信授权失败");
                finish();
                return;
            }
            // The state string given when authorisation was requested chooses login or bind; any
            // other state just closes the screen.
            String state = ((SendAuth.Resp) resp).state;
            if ("wechat_sdk_login".equals(state)) {
                loginWeChat(resp.openId);
            } else if ("wechat_sdk_bind".equals(state)) {
                bindWeChat(resp.openId);
            } else {
                finish();
            }
        } else {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                showCenterToast("分享成功");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                showCenterToast("分享已取消");
            } else {
                showCenterToast("分享失败");
            }
            finish();
        }
    }

    /**
     * A known openid logs in (as LoginActivity does with a password); an unknown one binds a
     * phone number first.
     */
    private void loginWeChat(String wxOpenid) {
        // Asks the server whether this openid belongs to an account.
        Map<String, Object> params = new HashMap<>();
        params.put("wxOpenid", wxOpenid);
        LogToFileUtils.write("LOGIN_WECHAT");
        showLoading("请稍候");
        HttpApi.post(this, "https://iot.vendor.example/uc/user/third-party/login", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject respJson = JSON.parseObject(response.body());
                JSONObject dataJson = respJson == null ? null : respJson.getJSONObject("data");
                // Any reply without code 200 and a data object is treated as an unknown openid,
                // and the openid is passed on to the phone-binding screen.
                if (respJson == null || respJson.getIntValue("code") != 200 || dataJson == null) {
                    BindPhoneNumActivity.skipActivity(WXEntryActivity.this, wxOpenid);
                    finish();
                    return;
                }
                // The reply body is passed on with the data's phone number, with an empty string
                // as the fallback.
                handleLoginResponse(response.body(), StringUtils.parseString(dataJson.getString("phone"), ""));
                // Next screen: the voice helper if the flag is set, otherwise the main screen when
                // no ad URL is set, otherwise the ad page with that URL.
                if (IApplication.isNeedSkipVoiceActivity) {
                    SpeechHelperActivity.skip(WXEntryActivity.this);
                } else if (TextUtils.isEmpty(IApplication.ADWebUrl)) {
                    MainActivity.skipActivity(WXEntryActivity.this);
                } else {
                    SplashADWebActivity.skipActivity(WXEntryActivity.this, IApplication.ADWebUrl);
                }
                // The login screens that asked for the authorisation are done.
                finishCustomActivity(LoginActivity.class);
                finishCustomActivity(RegisterActivity.class);
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request shows an error and closes without offering phone binding.
                dismissLoading();
                showCenterToast("登录失败");
                finish();
            }
        });
    }

    /**
     * Same call as UserInfoActivity's unbind, with the openid; the cached login reply keeps the
     * new wxOpenid so UserInfoActivity shows it bound.
     */
    private void bindWeChat(String wxOpenid) {
        // The account is identified by the stored uuid, and the update sets its wxOpenid.
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", getUUID());
        map.put("wxOpenid", wxOpenid);
        HttpApi.put(this, "https://api.vendor.example/uc/user/update", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                if (object != null && object.getIntValue("code") == 200) {
                    showBottomToast("绑定成功");
                    JSONObject loginResponse = getLoginResponse();
                    // Patches the cached login reply and writes it back under the same key.
                    loginResponse.getJSONObject("data").put("wxOpenid", wxOpenid);
                    SpUtils.getInstance().setString("login_response_key", loginResponse.toJSONString());
                } else {
                    // A reply other than 200 shows the server's own message.
                    showCenterToast(object == null ? "绑定失败" : object.getString("message"));
                }
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                showBottomToast("绑定失败");
                finish();
            }
        });
    }

    private void share() {
        // A missing target defaults to 0, which is a friend chat.
        int target = getIntent().getIntExtra("target", 0);
        if (getIntent().getIntExtra("contentType", ShareUtil.SHARE_CONTENT_TYPE_LINK) == ShareUtil.SHARE_CONTENT_TYPE_IMG) {
            Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("filePath"));
            WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
            // The thumbnail keeps the image's aspect ratio at 150 px wide; for 1080×1920, 150 ×
            // 1920 / 1080 gives 266 in integer division.
            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.getHeight() / bitmap.getWidth(), true));
            sendShare(msg, target);
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(getIntent().getStringExtra("url")));
        msg.title = getIntent().getStringExtra("title");
        msg.description = getIntent().getStringExtra("des");
        String imgUrl = getIntent().getStringExtra("imgUrl");
        if (TextUtils.isEmpty(imgUrl)) {
            sendShare(msg, target);
            return;
        }
        // The link's thumbnail is fetched first; without it the link goes out bare.
        Glide.with(this).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>(150, 150) {
            // Either callback sends msg, so the share goes out whether or not the thumbnail loads.
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                msg.setThumbImage(resource);
                sendShare(msg, target);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                sendShare(msg, target);
            }
        });
    }

    /**
     * WeChat answers through a new start of this activity (onResp), so this one closes.
     */
    private void sendShare(WXMediaMessage msg, int target) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Target 1 goes to the timeline, and 0 or any other value goes to a chat.
        req.scene = target == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mWxApi.sendReq(req);
        finish();
    }
}
