/*
 * Shows an invite screen for a home, with the home's name, the current user's avatar and a QR code
 * built from the home id and the current time, each encrypted with one AES key. skipActivity
 * passes the home as a JSON string in the "data" extra. initialize parses it into homeData, which
 * onClick reads later, so parsing must come before any share action. The title's right icon opens
 * a bottom sheet whose buttons reach onClick, which either hands homeData to
 * MyHomeCodeActivity.skipActivity or shares a WeChat link carrying the same encrypted fields. The
 * avatar is taken from the cache directory when present; otherwise it is fetched from OSS with a
 * temporary credential and written there.
 */
package com.zenvanor.ssy.ui.activity.mine.homemanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.oss.AliyunCallback;
import com.zenvanor.ssy.network.oss.AliyunOSSApi;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.AESUtils;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.GlideOptionsUtils;
import com.zenvanor.ssy.utils.ShareUtil;
import com.zenvanor.ssy.utils.Title;
import com.zenvanor.ssy.utils.ZxingUtils;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AddHomeMemeberActivity extends BaseActivity implements View.OnClickListener {
    // AES key for the shared home id and timestamp
    private static final String SHARE_HOME_KEY = "shareHomeKey";

    @BindView(R.id.userinfo_avatar_img)
    CircleImageView userinfoAvatarImg;
    @BindView(R.id.tv_home_manager_name)
    TextView tvHomeManagerName;
    @BindView(R.id.iv_add_home_member_qrcode)
    ImageView ivAddHomeMemberQrcode;

    // bottom share dialog
    private Dialog bottomDialog;
    private TextView share2Weixin;
    private TextView saveCode;
    private TextView cancel;


    /**
     * Set once in initialize from the launch intent and read again by onClick, so it stays null
     * until initialize has run.
     */
    private JSONObject homeData;

    /**
     * homeData is serialised to text because initialize reads it back with getStringExtra and
     * parses it. A null context makes the call do nothing.
     */
    public static void skipActivity(Context context, JSONObject homeData) {
        if (context != null) {
            Intent intent = new Intent(context, AddHomeMemeberActivity.class);
            intent.putExtra("data", JSON.toJSONString(homeData));
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_home_member;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }


    @Override
    protected void initialize() {
        new Title(this)
                .setTitle(R.mipmap.ic_arrow_left, "添加家庭成员", R.mipmap.ic_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }, v -> {
                    // The sheet is built on the first tap and reused afterwards, so
                    // createActionSheet runs at most once per activity instance.
                    if (bottomDialog == null) {
                        createActionSheet();
                    }
                    bottomDialog.show();
                });

        // Must stay ahead of the avatar, name and QR steps below, since all of them read homeData.
        homeData = JSON.parseObject(getIntent().getStringExtra("data"));


        String headImage = getAvatar();
        tvHomeManagerName.setText(homeData.getString("homeName"));
        RequestOptions options = GlideOptionsUtils.getAvatarOptions();
        // Starts a load of headImage at once. The cache or OSS branch below loads into the same
        // view again, and Glide replaces an earlier request on that target.
        Glide.with(mContext)
                .load(headImage)
                .apply(options)
                .into(userinfoAvatarImg);


        final JSONObject jsonObject = new JSONObject();

        // The id is read as an int, turned into its decimal text, encrypted and lowercased. An id
        // of 42 is therefore encrypted as the text "42".
        jsonObject.put("id", new AESUtils(SHARE_HOME_KEY).encryptData(String.valueOf(homeData.getIntValue("id"))).toLowerCase());

        // The pattern gives a 24-hour timestamp to the second in the device's default time zone,
        // so the encrypted time records when the screen was opened.
        DateFormat DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String dateStr = DATEFORMAT.format(date);

        jsonObject.put("time", new AESUtils(SHARE_HOME_KEY).encryptData(dateStr).toLowerCase());

        jsonObject.put("type", "2");


        // The payload is a three-key object of id, time and type, drawn as a 180dp square that
        // dip2px converts to pixels for this device.
        Bitmap qrCodeBitmap = ZxingUtils.createQRImage(jsonObject.toJSONString(), DimenUtils.dip2px(this,180), DimenUtils.dip2px(this,180));

        ivAddHomeMemberQrcode.setImageBitmap(qrCodeBitmap);

        // Load the cached avatar if present, otherwise download it from OSS
        File cacheFile = new File(getCacheDir() + "/" + headImage);
        // The cache file is named by the avatar key itself. The same key therefore maps to the
        // same file here and as the download target below.
        if (cacheFile.exists()) {
            Glide.with(AddHomeMemeberActivity.this)
                    .load(cacheFile)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.mine_head_portrait))
                    .into(userinfoAvatarImg);
        }else {
            // Requests a temporary OSS credential using the access token. If the parsed body or
            // its data object is null, nothing more happens and the view keeps the first Glide
            // load.
            getAccessToken(accessToken -> HttpApi.post(AddHomeMemeberActivity.this, "https://api.example/uc/user/getOssToken", null, accessToken, new RequestCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            if (jsonObject != null) {
                                if (jsonObject.getJSONObject("data") != null) {
                                    String accessKeyID = jsonObject.getJSONObject("data").getString("accessKeyId");
                                    String accessKeySecret = jsonObject.getJSONObject("data").getString("accessKeySecret");
                                    String securityToken = jsonObject.getJSONObject("data").getString("securityToken");

                                    AliyunOSSApi aliyunOSSApi = AliyunOSSApi.getInstance();
                                    // The shared singleton is configured with this response's
                                    // credentials before the download starts.
                                    aliyunOSSApi.setupEnvironment(AddHomeMemeberActivity.this, "https://oss-cn-hangzhou.aliyuncs.com", accessKeyID, accessKeySecret, securityToken);
                                    aliyunOSSApi.downloadAsync(headImage, new AliyunCallback.OnDownloadAsyncCallback() {
                                        @Override
                                        public void onSuccess(final GetObjectResult result) {
                                            // A null result returns before any file is written or
                                            // loaded, which leaves the earlier image in place.
                                            if (result == null) {
                                                return;
                                            }

                                            try {
                                                File objFile = new File(getCacheDir(), headImage);
                                                // try-with-resources closes and flushes both streams
                                                // before the finally block reads the file, so Glide
                                                // loads the completed copy.
                                                try (InputStream is = new BufferedInputStream(result.getObjectContent());
                                                     OutputStream os = new BufferedOutputStream(new FileOutputStream(objFile))) {
                                                    byte[] buffer = new byte[1024];
                                                    int len;
                                                    // Copies in 1024-byte chunks until read returns -1.
                                                    // Only len bytes are written each time, so a final
                                                    // short read of 300 bytes writes just those 300.
                                                    while ((len = is.read(buffer)) != -1) {
                                                        os.write(buffer, 0, len);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                // Deletes a partly written file so a later visit
                                                // does not find it and skip the download.
                                                new File(getCacheDir(), headImage).delete();
                                            } finally {
                                                // Runs after both a completed copy and a failed one.
                                                // The load is posted to the main looper so the view
                                                // is only touched on the main thread.
                                                File gideFile = new File(getCacheDir() + "/" + headImage);
                                                new Handler(getMainLooper()).post(() -> Glide.with(AddHomeMemeberActivity.this)
                                                        .load(gideFile)
                                                        .apply(new RequestOptions()
                                                                .placeholder(R.mipmap.ic_user_default_avatar))
                                                        .into(userinfoAvatarImg));
                                            }
                                        }

                                        @Override
                                        public void onFailure() {
                                            // Also posted to the main thread, and it replaces the
                                            // avatar with the default image.
                                            new Handler(AddHomeMemeberActivity.this.getMainLooper()).post(() -> userinfoAvatarImg.setImageResource(R.mipmap.ic_user_default_avatar));
                                        }
                                    });
                                }

                            }

                        }

                        @Override
                        public void onError(Response<String> response) {

                        }
                    })
            );
        }


    }


       /**
        * Builds the bottom share sheet with the activity as click listener for its three text
        * buttons.
        */
       private void createActionSheet() {
           // 1、使用Dialog、设置style
           bottomDialog = new Dialog(AddHomeMemeberActivity.this, R.style.BottomDialog);
           // 2、设置布局
           View contentView = LayoutInflater.from(AddHomeMemeberActivity.this).inflate(R.layout.dialog_content_share_home, null);

           share2Weixin = contentView.findViewById(R.id.tv_weixin);
           saveCode = contentView.findViewById(R.id.tv_save);
           cancel = contentView.findViewById(R.id.tv_cancel);

           share2Weixin.setOnClickListener(this);
           saveCode.setOnClickListener(this);
           cancel.setOnClickListener(this);

           bottomDialog.setContentView(contentView);
           // The view was inflated without a parent, so it has layout params only after
           // setContentView adds it to the dialog; this step must stay after that call. Its width
           // is then set to the full screen width in pixels.
           ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
           layoutParams.width = getResources().getDisplayMetrics().widthPixels ;
           contentView.setLayoutParams(layoutParams);

           Window window = bottomDialog.getWindow();
           window.setGravity(Gravity.BOTTOM);
           window.setWindowAnimations(R.style.BottomDialog_Animation);
           bottomDialog.setCancelable(true);
       }


       @Override
       public void onClick(View view) {
           // Only the three sheet buttons use this listener, so bottomDialog is always set when
           // this runs.
           switch (view.getId()) {
               case R.id.tv_cancel:
                   bottomDialog.dismiss();
                   break;

               case R.id.tv_save:
                   MyHomeCodeActivity.skipActivity(this, homeData);
                   bottomDialog.dismiss();

                   break;

               case R.id.tv_weixin:
                   // Fresh values are encrypted at share time, so the link's time is the moment of
                   // sharing, not when the QR was drawn.
                   String shareId = new AESUtils(SHARE_HOME_KEY).encryptData(String.valueOf(homeData.getIntValue("id")));

                   DateFormat DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                   Date date = new Date();
                   String dateStr = DATEFORMAT.format(date);
                   String dateEncrypt = new AESUtils(SHARE_HOME_KEY).encryptData(dateStr);

                   // The link carries id then time as query parameters, both lowercased as in the
                   // QR payload; the type field is left out.
                   String shareUrl = "https://api.example/iot/shareme" + "?" +
                           "id=" + shareId.toLowerCase() +
                           "&" +
                           "time=" + dateEncrypt.toLowerCase();

                   ShareUtil.shareLink2Wechat(this, shareUrl, "邀请你加入我的家", "我给你分享了我家的智能设备,加入一起体验舒适生活吧", null, false);
                   bottomDialog.dismiss();


                   break;

           }

       }



}
