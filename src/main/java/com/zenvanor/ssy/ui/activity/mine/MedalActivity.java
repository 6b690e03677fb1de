/*
 * Shows the current user's medal hall. On start it reads the avatar path and nickname passed
 * through skipActivity, loads the avatar, and requests the home's medal data. The avatar comes
 * from a local file or, failing that, through temporary object-storage credentials fetched over
 * HTTP. The medal response sets eight unlock flags, recolours the matching icons and labels, and
 * appends each unlocked medal to shareMedalDatas. Tapping a medal row fills the one shared
 * CustomMedalDialog with that medal's state. The share button builds a bottom dialog and renders
 * its scroll content to a JPEG in the cache directory; the share-target buttons send that file and
 * post a share count.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.oss.AliyunCallback;
import com.zenvanor.ssy.network.oss.AliyunOSSApi;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceActivity;
import com.zenvanor.ssy.ui.adapter.MedalShareGridAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomMedalDialog;
import com.zenvanor.ssy.utils.ShareUtil;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedalActivity extends BaseActivity implements View.OnClickListener {
    public static final int SHARE_CONTENT_TYPE_IMG = 0;
    public static final int SHARE_CONTENT_TYPE_LINK = 1;
    @BindView(R.id.medal_avatar_img)
    CircleImageView medalAvatarImg;
    @BindView(R.id.comm_control_back_btn)
    ImageView commControlBackBtn;
    @BindView(R.id.comm_control_title)
    TextView commControlTitle;
    @BindView(R.id.comm_control_detail_btn)
    ImageView commControlDetailBtn;
    @BindView(R.id.comm_control_favorite_btn)
    ImageView commControlFavoriteBtn;
    @BindView(R.id.notch_fit_view)
    RelativeLayout notchFitView;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_num_medal_left)
    TextView tvNumMedalLeft;
    @BindView(R.id.tv_num_medal_right)
    TextView tvNumMedalRight;
    /**
     * Each medal has three bound views: a row layout that is clickable and routed to
     * onViewClicked, an icon swapped between its unlocked and grey variants, and a label whose
     * colour marks the state.
     */
    @BindView(R.id.ll_comfort_daren)
    LinearLayout llComfortDaren;
    @BindView(R.id.iv_medal_comfort_xinren)
    ImageView ivMedalComfortXinren;
    @BindView(R.id.tv_medal_comfort_xinren)
    TextView tvMedalComfortXinren;
    @BindView(R.id.ll_health_daren)
    LinearLayout llHealthDaren;
    @BindView(R.id.iv_medal_health_daren)
    ImageView ivMedalHealthDaren;
    @BindView(R.id.tv_medal_health_daren)
    TextView tvMedalHealthDaren;
    @BindView(R.id.ll_warm_daren)
    LinearLayout llWarmDaren;
    @BindView(R.id.iv_medal_warm_daren)
    ImageView ivMedalWarmDaren;
    @BindView(R.id.tv_medal_warm_daren)
    TextView tvMedalWarmDaren;
    @BindView(R.id.ll_air_daren)
    LinearLayout llAirDaren;
    @BindView(R.id.iv_medal_air_daren)
    ImageView ivMedalAirDaren;
    @BindView(R.id.tv_medal_air_daren)
    TextView tvMedalAirDaren;
    @BindView(R.id.ll_save_daren)
    LinearLayout llSaveDaren;
    @BindView(R.id.iv_medal_save_daren)
    ImageView ivMedalSaveDaren;
    @BindView(R.id.tv_medal_save_daren)
    TextView tvMedalSaveDaren;
    @BindView(R.id.ll_comfort_daka)
    LinearLayout llComfortDaka;
    @BindView(R.id.iv_medal_comfort_daka)
    ImageView ivMedalComfortDaka;
    @BindView(R.id.tv_medal_comfort_daka)
    TextView tvMedalComfortDaka;
    @BindView(R.id.ll_health_daka)
    LinearLayout llHealthDaka;
    @BindView(R.id.iv_medal_health_daka)
    ImageView ivMedalHealthDaka;
    @BindView(R.id.tv_medal_health_daka)
    TextView tvMedalHealthDaka;
    @BindView(R.id.ll_share_daka)
    LinearLayout llShareDaka;
    @BindView(R.id.iv_medal_share_daka)
    ImageView ivMedalShareDaka;
    @BindView(R.id.tv_medal_share_daka)
    TextView tvMedalShareDaka;
    @BindView(R.id.tv_show_medal)
    TextView tvShowMedal;
    @BindView(R.id.tv_medal_rule)
    TextView tvMedalRule;
    /**
     * Raw avatar value from the intent, kept so shareImage can load the same avatar into the share
     * dialog.
     */
    private String avatarPath;
    private String mNickName;

    /**
     * Last values from the medal response. Both stay 0 until a request succeeds, and shareImage
     * receives them as strings for its caption.
     */
    private int medalCount;
    private int ranking;

    /**
     * Unlock flags, each true only when the matching medalDTO field equals 1. onViewClicked reads
     * them later to pick the dialog text and images, so they must be set before a row is tapped to
     * show a real state.
     */
    private boolean isComfortableNew;
    private boolean isHealthShow;
    private boolean isHeatingShow;
    private boolean isAirConditionerShow;
    private boolean isSavingShow;

    private boolean isComfortableHigher;
    private boolean isHealthHigher;
    private boolean isShareHigher;

    /**
     * One dialog instance reused for every medal row; its confirm action is set once in initialize
     * and each row tap only replaces its content.
     */
    private CustomMedalDialog customMedalDialog;

    /**
     * Unlocked medals for the share grid, each an object holding an int icon resource id and a
     * type label, in the fixed order setmedalUI checks them. The list is only ever appended to, so
     * a second successful medal response would add the same medals again.
     */
    private List<JSONObject> shareMedalDatas = new ArrayList<>();
    private MedalShareGridAdapter medalShareGridAdapter;
    /**
     * Held so onClick can dismiss it on cancel; each shareImage call replaces it with a new
     * dialog.
     */
    private Dialog shareDialog;

    /**
     * Starts this screen with the avatar path and nickname stored under the same extra keys
     * initialize reads back; a null context does nothing.
     */
    public static void skipActivity(Context context, String avatar, String mNickName) {
        if (context != null) {
            Intent intent = new Intent(context, MedalActivity.class);
            intent.putExtra("AvatarPath", avatar);
            intent.putExtra("mNickName", mNickName);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_medal;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        commControlTitle.setText("勋章馆");
        commControlDetailBtn.setVisibility(View.GONE);
        avatarPath = getIntent().getStringExtra("AvatarPath");
        mNickName = getIntent().getStringExtra("mNickName");
        tv_user_name.setText(mNickName);
        setAvatarPath(avatarPath, medalAvatarImg);
        getMedalData();
        customMedalDialog = new CustomMedalDialog(this);
        // Confirm in the medal dialog opens device adding only when getIsManager is true; any
        // other user gets a bottom toast saying they lack permission and should contact the
        // administrator.
        customMedalDialog.setOnConfirmListener(() -> {
            if (getIsManager()) {
                AddDeviceActivity.skipActivity(MedalActivity.this);
            } else {
                showBottomToast("无权限操作,请联系管理员");
            }

        });
    }


    /**
     * Shows avatarPath in the given view, trying a local file first and otherwise downloading it
     * into the cache directory. The view is a parameter so the same logic fills both the header
     * avatar and the share dialog avatar. Null or empty input shows the default portrait at once.
     */
    private void setAvatarPath(final String avatarPath, CircleImageView imageView) {
        if (!TextUtils.isEmpty(avatarPath)) {
            String fileName = avatarPath;
            // For a server path only the part after the last slash is kept, so a value ending in
            // images/user/a.png becomes a.png; any other value is used whole as a file path.
            if (avatarPath.contains("images/user/")) {//去掉服务器路径
                fileName = avatarPath.substring(avatarPath.lastIndexOf("/") + 1);
            }
            File file = new File(fileName);
            // A file found at that path is loaded directly, with the portrait as placeholder while
            // Picasso decodes it.
            if (file.exists()) {
                Picasso.with(this).load(file).placeholder(R.mipmap.mine_head_portrait).into(imageView);
            } else {
                // Effectively final copy so the anonymous callbacks below can capture the possibly
                // trimmed name.
                String finalFileName = fileName;
                // Fetches temporary storage credentials using the access token. onError is empty,
                // so a failed request leaves the view showing whatever it already had.
                getAccessToken(accessToken -> HttpApi.post(MedalActivity.this, "https://api.medal-app.example/uc/user/getOssToken", null, accessToken, new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        // Without a data object the download is never started and the view is left
                        // unchanged.
                        if (jsonObject != null && jsonObject.getJSONObject("data") != null) {
                            String accessKeyId;
                            String accessKeySecret;
                            String securityToken;
                            accessKeyId = jsonObject.getJSONObject("data").getString("accessKeyId");
                            accessKeySecret = jsonObject.getJSONObject("data").getString("accessKeySecret");
                            securityToken = jsonObject.getJSONObject("data").getString("securityToken");
                            // The shared OSS client instance is reconfigured with these
                            // short-lived credentials before the download. The object key is the
                            // full, untrimmed avatarPath, while the local name uses the trimmed
                            // one.
                            AliyunOSSApi aliyunOSSApi = AliyunOSSApi.getInstance();
                            aliyunOSSApi.setupEnvironment(MedalActivity.this, "https://oss-cn-hangzhou.aliyuncs.com", accessKeyId, accessKeySecret, securityToken);
                            aliyunOSSApi.downloadAsync(avatarPath, new AliyunCallback.OnDownloadAsyncCallback() {
                                @Override
                                public void onSuccess(GetObjectResult getObjectResult) {
                                    // A null result returns without touching the view, so the
                                    // previous image stays.
                                    if (getObjectResult == null) return;
                                    if (MedalActivity.this == null) return;
                                    BufferedInputStream in = null;
                                    BufferedOutputStream out = null;
                                    File fileDownLoad;
                                    try {
                                        // Written into the cache directory under the trimmed name.
                                        // The loop streams 1024 bytes at a time until read returns
                                        // -1.
                                        fileDownLoad = new File(MedalActivity.this.getCacheDir(), finalFileName);
                                        in = new BufferedInputStream(getObjectResult.getObjectContent());
                                        out = new BufferedOutputStream(new FileOutputStream(fileDownLoad));
                                        int len;
                                        byte[] buffer = new byte[1024];
                                        while ((len = (in.read(buffer))) != -1) {
                                            out.write(buffer, 0, len);
                                        }
                                        in.close();
                                        out.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        // These close the streams when the try stopped before its
                                        // own close calls; closing an already closed buffered
                                        // stream has no further effect.
                                        closeQuietly(in);
                                        closeQuietly(out);
                                        // 无论下载是否成功，都尝试加载缓存目录中的头像
                                        File cachedAvatar = new File(MedalActivity.this.getCacheDir() + "/" + finalFileName);
                                        // Posted to the main looper so the view is only touched on
                                        // the UI thread, whatever thread delivers the download
                                        // callback.
                                        new Handler(MedalActivity.this.getMainLooper()).post(() -> Picasso.with(MedalActivity.this).load(cachedAvatar).placeholder(R.mipmap.mine_head_portrait).into(imageView));
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    // On download failure the default portrait is set, also posted
                                    // to the main thread.
                                    new Handler(MedalActivity.this.getMainLooper()).post(() -> imageView.setImageResource(R.mipmap.mine_head_portrait));
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                }));
            }
        } else {
            imageView.setImageResource(R.mipmap.mine_head_portrait);
        }
    }


    /**
     * Requests medal data for the current home id and user uuid. Only a body whose code is 200
     * reaches setmedalUI; any other code shows the server message as a bottom toast. An empty body
     * or a network error changes nothing on screen.
     */
    private void getMedalData() {
        HttpApi.get(MedalActivity.this, "https://api.medal-app.example/api/home/medal/" + getHomeId() + "/" + getUUID(), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response == null) return;
                String responseData = response.body();
                if (TextUtils.isEmpty(responseData)) return;
                JSONObject jsonObject = JSON.parseObject(responseData);
                if (jsonObject.getIntValue("code") == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // getIntValue yields 0 for a missing key, so an absent count or ranking is
                    // displayed as 0.
                    medalCount = data.getIntValue("medalCount");
                    ranking = data.getIntValue("ranking");

                    JSONObject medalDTO = data.getJSONObject("medalDTO");

                    // The counts are also stored in the fields first, so the share caption uses
                    // the same values shown here.
                    setmedalUI(medalCount, ranking, medalDTO);
                } else {
                    showBottomToast(jsonObject.getString("message"));
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Each medal follows the same three steps. Its flag is true only when the field is 1; 0, a
     * missing key or any other value means locked. The icon then switches to the variant without
     * the _0 suffix and the label to black1 instead of grey9. Finally an unlocked medal is
     * appended to shareMedalDatas with its coloured icon and type label.
     */
    private void setmedalUI(int medalCount, int ranking, JSONObject medalDTO) {
        // The Html markup enlarges and colours only the number, so a count of 3 renders a large
        // yellow 3 inside the caption.
        tvNumMedalLeft.setText(Html.fromHtml("解锁 <font color='#FFCB2E'><big>" + medalCount + "</big></font>个勋章"));
        // ranking is shown as a percentage, so a value of 85 reads as leading 85% of players.
        tvNumMedalRight.setText(Html.fromHtml("领先 <font color='#FFCB2E'><big>" + ranking + "</big></font><font color='#FFCB2E'>%</font>玩家"));

        isComfortableNew = medalDTO.getIntValue("comfortableNew") == 1;
        ivMedalComfortXinren.setImageResource(isComfortableNew ? R.mipmap.medal_comfortxinren : R.mipmap.medal_comfortxinren_0);
        tvMedalComfortXinren.setTextColor(isComfortableNew ? ContextCompat.getColor(this, R.color.black1) : ContextCompat.getColor(this, R.color.grey9));
        if (isComfortableNew) {
            JSONObject shareJSON = new JSONObject();
            // The icon is stored as the int resource id of the coloured image, never the grey one,
            // because only unlocked medals reach this list.
            shareJSON.put("icon", R.mipmap.medal_comfortxinren);
            shareJSON.put("type", "舒适新人");
            shareMedalDatas.add(shareJSON);
        }

        isHealthShow = medalDTO.getIntValue("healthShow") == 1;
        ivMedalHealthDaren.setImageResource(isHealthShow ? R.mipmap.medal_healthdaren : R.mipmap.medal_healthdaren_0);
        tvMedalHealthDaren.setTextColor(isHealthShow ? ContextCompat.getColor(this, R.color.black1) : ContextCompat.getColor(this, R.color.grey9));
        if (isHealthShow) {
            JSONObject shareJSON = new JSONObject();
            shareJSON.put("icon", R.mipmap.medal_healthdaren);
            shareJSON.put("type", "健康达人");
            shareMedalDatas.add(shareJSON);
        }
        isHeatingShow = medalDTO.getIntValue("heatingShow") == 1;
        ivMedalWarmDaren.setImageResource(isHeatingShow ? R.mipmap.medal_warmdaren : R.mipmap.medal_warmdaren_0);
        tvMedalWarmDaren.setTextColor(isHeatingShow ? ContextCompat.getColor(this, R.color.black1) : ContextCompat.getColor(this, R.color.grey9));
        if (isHeatingShow) {
            JSONObject shareJSON = new JSONObject();
            shareJSON.put("icon", R.mipmap.medal_warmdaren);
            shareJSON.put("type", "采暖达人");
            shareMedalDatas.add(shareJSON);
        }
        isAirConditionerShow = medalDTO.getIntValue("airConditionerShow") == 1;
        ivMedalAirDaren.setImageResource(isAirConditionerShow ? R.mipmap.medal_airdaren : R.mipmap.medal_airdaren_0);
        tvMedalAirDaren.setTextColor(isAirConditionerShow ? ContextCompat.getColor(this, R.color.black1) : ContextCompat.getColor(this, R.color.grey9));
        if (isAirConditionerShow) {
            JSONObject shareJSON = new JSONObject();
            shareJSON.put("icon", R.mipmap.medal_airdaren);
            shareJSON.put("type", "空调达人");
            shareMedalDatas.add(shareJSON);
        }
        isSavingShow = medalDTO.getIntValue("savingShow") == 1;
        ivMedalSaveDaren.setImageResource(isSavingShow ? R.mipmap.medal_savedaren : R.mipmap.medal_savedaren_0);
        tvMedalSaveDaren.setTextColor(isSavingShow ? ContextCompat.getColor(this, R.color.black1) : ContextCompat.getColor(this, R.color.grey9));
        if (isSavingShow) {
            JSONObject shareJSON = new JSONObject();
            shareJSON.put("icon", R.mipmap.medal_savedaren);
            shareJSON.put("type", "节能达人");
            shareMedalDatas.add(shareJSON);
        }

        // The three higher-tier medals below use the same pattern as the five above.
        isComfortableHigher = medalDTO.getIntValue("comfortableHigher") == 1;
        ivMedalComfortDaka.setImageResource(isComfortableHigher ? R.mipmap.medal_comfortdaka : R.mipmap.medal_comfortdaka_0);
        tvMedalComfortDaka.setTextColor(isComfortableHigher ? ContextCompat.getColor(this, R.color.black1) : ContextCompat.getColor(this, R.color.grey9));
        if (isComfortableHigher) {
            JSONObject shareJSON = new JSONObject();
            shareJSON.put("icon", R.mipmap.medal_comfortdaka);
            shareJSON.put("type", "舒适大咖");
            shareMedalDatas.add(shareJSON);
        }

        isHealthHigher = medalDTO.getIntValue("healthHigher") == 1;
        ivMedalHealthDaka.setImageResource(isHealthHigher ? R.mipmap.medal_health_daka : R.mipmap.medal_health_daka_0);
        tvMedalHealthDaka.setTextColor(isHealthHigher ? ContextCompat.getColor(this, R.color.black1) : ContextCompat.getColor(this, R.color.grey9));
        if (isHealthHigher) {
            JSONObject shareJSON = new JSONObject();
            shareJSON.put("icon", R.mipmap.medal_health_daka);
            shareJSON.put("type", "健康大咖");
            shareMedalDatas.add(shareJSON);
        }
        isShareHigher = medalDTO.getIntValue("shareHigher") == 1;
        ivMedalShareDaka.setImageResource(isShareHigher ? R.mipmap.medal_sharedaka : R.mipmap.medal_sharedaka_0);
        tvMedalShareDaka.setTextColor(isShareHigher ? ContextCompat.getColor(this, R.color.black1) : ContextCompat.getColor(this, R.color.grey9));
        if (isShareHigher) {
            JSONObject shareJSON = new JSONObject();
            shareJSON.put("icon", R.mipmap.medal_sharedaka);
            shareJSON.put("type", "分享大咖");
            shareMedalDatas.add(shareJSON);
        }
    }

    /**
     * Builds and shows the bottom share sheet, then captures its scroll content as the JPEG that
     * the share-target buttons send. The strings are the count and percentage already converted by
     * the caller.
     */
    private void shareImage(String medalCount, String ranting) {
        shareDialog = new Dialog(MedalActivity.this, R.style.shareDialog_style);
        View shareView = LayoutInflater.from(MedalActivity.this).inflate(R.layout.view_share_medal, null);
        ScrollView sll_share = shareView.findViewById(R.id.sll_share);
        CircleImageView medal_avatar_img = shareView.findViewById(R.id.share_medal_avatar_img);
        // The four share-sheet buttons all route to this activity's onClick, which tells them
        // apart by id.
        shareView.findViewById(R.id.iv_choose_wechat_friend_circle).setOnClickListener(this);
        shareView.findViewById(R.id.iv_choose_wechat_friend).setOnClickListener(this);
        shareView.findViewById(R.id.iv_choose_xinlang).setOnClickListener(this);
        shareView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        TextView tv_user_name = shareView.findViewById(R.id.tv_user_name_dialog);
        tv_user_name.setText(mNickName);
        setAvatarPath(avatarPath, medal_avatar_img);
        // show runs before setContentView, and getLayoutParams is read only after setContentView
        // has attached the view; the width is then stretched to the full screen width.
        shareDialog.show();
        shareDialog.setContentView(shareView);
        ViewGroup.LayoutParams layoutParams = shareView.getLayoutParams();
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        shareView.setLayoutParams(layoutParams);
        // Bottom gravity places the sheet along the lower edge of the screen.
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView tvShareContent = shareView.findViewById(R.id.tv_share_content);
        tvShareContent.setText(Html.fromHtml("我在舒适云解锁了 <font color='#FFCB2E'>" + medalCount + "</font>个勋章，领先<font color='#FFCB2E'>" + ranting + "</font>%玩家"));
        GridView gv_medal = shareView.findViewById(R.id.gv_medal);
        // The adapter receives the shared list itself, so every medal unlocked so far appears in
        // the grid.
        medalShareGridAdapter = new MedalShareGridAdapter(MedalActivity.this, shareMedalDatas, R.layout.item_share_medal);
        gv_medal.setAdapter(medalShareGridAdapter);
        medalShareGridAdapter.notifyDataSetChanged();
        // One-element array so the anonymous Runnable can assign the bitmap from inside its body.
        Bitmap[] screenshot = new Bitmap[1];
        // Posted so it runs after layout, when widths and heights are known. Measuring earlier
        // would give zero sizes, which createBitmap rejects.
        sll_share.post(new Runnable() {
            @Override
            public void run() {
                // The height is the sum of the scroll view's children, so the whole scrollable
                // content is captured, not only the visible part. For example, one 1800 px child
                // inside a 1200 px view gives an 1800 px bitmap.
                int h = 0;
                int w = sll_share.getWidth();
                for (int i = 0; i < sll_share.getChildCount(); i++) {
                    h += sll_share.getChildAt(i).getHeight();
                }
                // ARGB_4444 uses two bytes per pixel, half of ARGB_8888. A 1080 x 1800 capture
                // takes about 3.9 MB instead of 7.8 MB.
                screenshot[0] = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(screenshot[0]);
                sll_share.draw(canvas);
                if (screenshot[0] != null) {
                    //分享内容存放地址
                    File screenshotFile = new File(MedalActivity.this.getCacheDir() + "/iot_share.jpg");
                    BufferedOutputStream bos = null;
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(screenshotFile));
                        // JPEG at quality 90 out of 100.
                        screenshot[0].compress(Bitmap.CompressFormat.JPEG, 90, bos);
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        closeQuietly(bos);
                    }
                }
            }
        });
    }

    /**
     * Butterknife routes the listed ids here. Each medal row fills the shared dialog with the
     * unlocked or locked status text, the medal name, its unlock rule, and the coloured or grey
     * medal and star images chosen by that medal's flag, then shows it. Before the medal response
     * arrives every flag is false, so every medal shows as locked.
     */
    @OnClick({R.id.comm_control_back_btn, R.id.tv_medal_rule, R.id.tv_show_medal, R.id.ll_comfort_daren, R.id.ll_health_daren, R.id.ll_warm_daren, R.id.ll_air_daren, R.id.ll_save_daren, R.id.ll_comfort_daka, R.id.ll_health_daka, R.id.ll_share_daka})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                this.finish();
                break;
            case R.id.tv_show_medal://勋章分享
                // The numbers are turned into strings here and stay 0 until the medal request
                // succeeds.
                shareImage(medalCount + "", ranking + "");
                break;
            case R.id.tv_medal_rule://勋章规则
                // Opens the medal rule page in a read-only web screen.
                ReadOnlyWebActivity.skipActivity(MedalActivity.this, "勋章规则", "https://api.medal-app.example/iot/medalRule");
                break;
            case R.id.ll_comfort_daren:
                customMedalDialog.setData(isComfortableNew ? "已解锁" : "未解锁", "舒适新人", "新注册成为舒适云的用户即可解锁",
                        isComfortableNew ? R.mipmap.medal_comfortxinren : R.mipmap.medal_comfortxinren_0,
                        isComfortableNew ? R.mipmap.star : R.mipmap.star_0);
                customMedalDialog.show();
                break;
            case R.id.ll_health_daren:
                customMedalDialog.setData(isHealthShow ? "已解锁" : "未解锁", "健康达人", "绑定新风、加湿器、除湿机、净水器中的任一设备即可解锁",
                        isHealthShow ? R.mipmap.medal_healthdaren : R.mipmap.medal_healthdaren_0,
                        isHealthShow ? R.mipmap.star : R.mipmap.star_0);
                customMedalDialog.show();
                break;
            case R.id.ll_warm_daren:
                customMedalDialog.setData(isHeatingShow ? "已解锁" : "未解锁", "采暖达人", "绑定地暖控制器或智能温控阀中的任一个设备即可解锁",
                        isHeatingShow ? R.mipmap.medal_warmdaren : R.mipmap.medal_warmdaren_0,
                        isHeatingShow ? R.mipmap.star : R.mipmap.star_0);
                customMedalDialog.show();
                break;
            case R.id.ll_air_daren:
                customMedalDialog.setData(isAirConditionerShow ? "已解锁" : "未解锁", "空调达人", "绑定中央空调控制器、壁挂式或柜式空调中的任一设备即可解锁",
                        isAirConditionerShow ? R.mipmap.medal_airdaren : R.mipmap.medal_airdaren_0,
                        isAirConditionerShow ? R.mipmap.star : R.mipmap.star_0);
                customMedalDialog.show();
                break;
            case R.id.ll_save_daren:
                customMedalDialog.setData(isSavingShow ? "已解锁" : "未解锁", "节能达人", "绑定1个智能空开设备即可解锁",
                        isSavingShow ? R.mipmap.medal_savedaren : R.mipmap.medal_savedaren_0,
                        isSavingShow ? R.mipmap.star : R.mipmap.star_0);
                customMedalDialog.show();
                break;
            case R.id.ll_comfort_daka:
                customMedalDialog.setData(isComfortableHigher ? "已解锁" : "未解锁", "舒适大咖", "累计登陆舒适云天数达100天",
                        isComfortableHigher ? R.mipmap.medal_comfortdaka : R.mipmap.medal_comfortdaka_0,
                        isComfortableHigher ? R.mipmap.star : R.mipmap.star_0);
                customMedalDialog.show();
                break;
            case R.id.ll_health_daka:
                customMedalDialog.setData(isHealthHigher ? "已解锁" : "未解锁", "健康大咖", "绑定新风、加湿器、除湿机、净水器中任意2类设备即可解锁",
                        isHealthHigher ? R.mipmap.medal_health_daka : R.mipmap.medal_health_daka_0,
                        isHealthHigher ? R.mipmap.star : R.mipmap.star_0);
                customMedalDialog.show();
                break;
            case R.id.ll_share_daka:
                customMedalDialog.setData(isShareHigher ? "已解锁" : "未解锁", "分享大咖", "累计分享成功次数达30次",
                        isShareHigher ? R.mipmap.medal_sharedaka : R.mipmap.medal_sharedaka_0,
                        isShareHigher ? R.mipmap.star : R.mipmap.star_0);
                customMedalDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            shareDialog.dismiss();
        } else if (v.getId() == R.id.iv_choose_xinlang) {
            shareStatistic();
            ShareUtil.shareImg2Weibo(this, getCacheDir() + "/iot_share.jpg");
        } else if (v.getId() == R.id.iv_choose_wechat_friend) {
            shareStatistic();
            ShareUtil.shareImg2Wechat(this, getCacheDir() + "/iot_share.jpg", false);
        } else if (v.getId() == R.id.iv_choose_wechat_friend_circle) {
            shareStatistic();
            ShareUtil.shareImg2Wechat(this, getCacheDir() + "/iot_share.jpg", true);
        }
    }

    /**
     * Reports a share for the current user uuid. Both callbacks ignore the result, so the share
     * itself goes ahead whether or not this request succeeds.
     */
    private void shareStatistic() {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", getUUID());
        HttpApi.post(MedalActivity.this, "https://api.medal-app.example/uc/user/share", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * Closes c when it is non-null and logs, rather than throws, an IOException. It is used in
     * finally blocks so a failed close cannot hide how the earlier work ended.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
