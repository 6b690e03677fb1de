/*
 * Shows a QR code for inviting members to a home, saves a snapshot of it to the gallery, then
 * closes. initialize reads the home JSON passed by skipActivity, shows the home name and avatar,
 * and renders a QR payload holding the AES-encrypted home id, the encrypted current time and type
 * "2". The avatar is read from the cache directory when present; otherwise OSS credentials are
 * fetched with the access token, the object is downloaded into the cache and then shown. Half a
 * second after setup, saveImg draws ll_code into a bitmap and saveBmp2Gallery writes it out and
 * finishes the activity.
 */
package com.zenvanor.ssy.ui.activity.mine.homemanager;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.Title;
import com.zenvanor.ssy.utils.ZxingUtils;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyHomeCodeActivity extends BaseActivity {

    @BindView(R.id.userinfo_avatar_img)
    CircleImageView userinfoAvatarImg;
    @BindView(R.id.tv_home_manager_name)
    TextView tvHomeManagerName;
    @BindView(R.id.iv_add_home_member_qrcode)
    ImageView ivAddHomeMemberQrcode;
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    /**
     * Used only by saveBmp2Gallery to name the saved JPEG; it is touched only from main-thread
     * code.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Parsed from the "data" extra in initialize; the code reads its "homeName" and "id" keys.
     */
    private JSONObject homeData;

    /**
     * The home is passed as a JSON string under "data" because that is what initialize parses; a
     * null context starts nothing.
     */
    public static void skipActivity(Context c, JSONObject homeBean) {
        if (c != null) {
            Intent intent = new Intent(c, MyHomeCodeActivity.class);
            intent.putExtra("data", JSON.toJSONString(homeBean));
            c.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        Title title = new Title(this);
        title.setTitle("我的二维码", v -> finish());

        homeData = JSON.parseObject(getIntent().getStringExtra("data"));


        // The same avatar string serves three roles: the URL for the first Glide load, the OSS
        // object key, and the file name inside the cache directory.
        String avatar = getAvatar();
        tvHomeManagerName.setText(homeData.getString("homeName"));
        RequestOptions ops = GlideOptionsUtils.getAvatarOptions();
        // This first load is shown until one of the cache or download branches below replaces it.
        Glide.with(mContext).load(avatar).apply(ops).into(userinfoAvatarImg);
        //生成二维码
        JSONObject qrcodeData = new JSONObject();
        String id = homeData.getString("id");
        // Both the id and the timestamp are encrypted with an AESUtils built from the same fixed
        // string, and each result is lowercased before it goes into the payload.
        qrcodeData.put("id", new AESUtils("shareHomeKey").encryptData(String.valueOf(id)).toLowerCase());//AES加密
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        qrcodeData.put("time", new AESUtils("shareHomeKey").encryptData(currentTime).toLowerCase());
        qrcodeData.put("type", "2");
        // The QR bitmap is rendered square, 180dp per side converted to pixels.
        Bitmap qrImage = ZxingUtils.createQRImage(qrcodeData.toJSONString(), DimenUtils.dip2px(this, 180), DimenUtils.dip2px(this, 180));
        ivAddHomeMemberQrcode.setImageBitmap(qrImage);
        // This path matches the file written by the download callback below, so a later visit
        // takes this cached branch.
        String filePath = getCacheDir() + "/" + avatar;
        File file = new File(filePath);
        if (file.exists()) {
            Glide.with(this).load(file).apply(new RequestOptions().placeholder(R.mipmap.mine_head_portrait)).into(userinfoAvatarImg);
        } else {
            //从服务端获取AccessKeyId, AccessKeySecret,SecurityToken
            getAccessToken((accessToken) -> {
                // Credentials come from the server on each cache miss; if this request fails,
                // onError does nothing and the avatar from the first load stays.
                HttpApi.post(this, "https://api.example/uc/user/getOssToken", null, accessToken, new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> r) {
                        JSONObject json = JSON.parseObject(r.body());
                        // The response must hold a "data" object carrying accessKeyId,
                        // accessKeySecret and securityToken; otherwise nothing else happens.
                        if (json != null && json.getJSONObject("data") != null) {
                            JSONObject securityToken = json.getJSONObject("data");
                            String accessKeyId = securityToken.getString("accessKeyId");
                            String accessKeySecret = securityToken.getString("accessKeySecret");
                            String token = securityToken.getString("securityToken");
                            //初始化AliyunOSSService
                            AliyunOSSApi aliyunOS = AliyunOSSApi.getInstance();
                            //AccessKeyId, AccessKeySecret,SecurityToken
                            aliyunOS.setupEnvironment(MyHomeCodeActivity.this, "https://oss-cn-hangzhou.aliyuncs.com", accessKeyId, accessKeySecret, token);
                            aliyunOS.downloadAsync(avatar, new AliyunCallback.OnDownloadAsyncCallback() {
                                @Override
                                public void onSuccess(GetObjectResult result) {
                                    // With no result the view is left as it is and no cache file
                                    // is written.
                                    if (result == null) {
                                        return;
                                    }
                                    //获取到cache目录的file对象
                                    try {
                                        File file = new File(MyHomeCodeActivity.this.getCacheDir(), avatar);
                                        //下载文件
                                        try (BufferedInputStream bis = new BufferedInputStream(result.getObjectContent());
                                             BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                                            // Copies the object stream into the cache file in 1 KB
                                            // chunks until read returns -1.
                                            byte[] buf = new byte[1024];
                                            int len = 0;
                                            while ((len = bis.read(buf)) != -1) {
                                                bos.write(buf, 0, len);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A partly written file is removed so a later visit does
                                        // not find it at the cache check and show a truncated
                                        // image.
                                        new File(MyHomeCodeActivity.this.getCacheDir(), avatar).delete();
                                        e.printStackTrace();
                                    } finally {
                                        // This runs even when the copy threw, so Glide may be
                                        // given a missing file. Glide's into() must run
                                        // on the main thread, so the load is posted to the main
                                        // looper.
                                        File file = new File(MyHomeCodeActivity.this.getCacheDir() + "/" + avatar);
                                        new Handler(getMainLooper()).post(() -> {
                                            Glide.with(MyHomeCodeActivity.this).load(file).apply(new RequestOptions().placeholder(R.mipmap.ic_user_default_avatar)).into(userinfoAvatarImg);
                                        });
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    // The default avatar is set through the main looper for the
                                    // same reason the success path posts its Glide load.
                                    new Handler(MyHomeCodeActivity.this.getMainLooper()).post(() -> userinfoAvatarImg.setImageResource(R.mipmap.ic_user_default_avatar));
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });

            });

        }
        // The 500 ms delay lets ll_code be measured before it is drawn; the snapshot holds
        // whatever the views show at that moment, so an avatar still downloading is not in it.
        ll_code.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveImg();
            }
        }, 500);
    }

    /**
     * Only a completed write runs the MediaStore insert and broadcast and then finishes the
     * activity; an unmounted card returns after a toast and leaves the screen open.
     */
    public void saveBmp2Gallery(Bitmap bmp) {
        String fileStatus = Environment.getExternalStorageState();
        if (!fileStatus.equals(Environment.MEDIA_MOUNTED)) {
            showBottomToast("sdcard未使用");
            return;
        }
        // 生成路径
        String root = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        // The file name is the formatted time; trim removes only leading and trailing spaces, so
        // the space between the date and time parts stays in the name.
        String time = simpleDateFormat.format(new Date());

        // 文件名为时间
        String fileName = root;
        File file = null;

        // 获取文件
        file = new File(root, time.trim() + ".jpg");
        fileName = file.toString();
        LogUtils.e("fileName" + fileName);
        // 保存图片
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            // Written as JPEG at quality 90; the bitmap from saveImg is ARGB_8888, and JPEG stores
            // no alpha.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);

        } catch (Exception e) {
            // A write failure skips the MediaStore insert and success toast below.
            e.getStackTrace();
            return;
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 插入到系统图库
        ContentValues values = new ContentValues();
        // The gallery row points at the file just written, by its absolute path.
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // 通知图库
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        sendBroadcast(intent);
        showBottomToast("已保存到系统相册");
        finish();
    }

    /**
     * Bitmap.createBitmap throws if either measured size is zero, so this depends on ll_code
     * having been laid out before the delayed call runs.
     */
    private void saveImg() {
        // 创建bitmap
        Bitmap bmp = Bitmap.createBitmap(ll_code.getMeasuredWidth(),
                ll_code.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        ll_code.draw(canvas);
        // 保存
        saveBmp2Gallery(bmp);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_hoem_code;
    }
}
