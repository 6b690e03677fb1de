/*
 * Shows one home member's avatar, nickname and role, and offers actions that depend on who is
 * viewing: transferring the administrator role, leaving the home or removing the member.
 * skipActivity packs the member and home as JSON extras, and initialize parses them back into
 * mMemberData and mHomeData and reads the role and ids that the click handlers use later. The
 * avatar is read from the app cache directory, or else downloaded from object storage with
 * temporary credentials from the server and written into that cache. Transfer and removal call the
 * server and, on success, post EventBus refresh events, close an open household detail screen and
 * finish this one.
 */
package com.zenvanor.ssy.ui.activity.mine.homemanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshHouseholdMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.MemberBean;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.oss.AliyunCallback;
import com.zenvanor.ssy.network.oss.AliyunOSSApi;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.mine.HouseholdManageDetailActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.GradientUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeManagerDetailActivity extends BaseActivity {
    @BindView(R.id.userinfo_avatar_img)
    CircleImageView userinfoAvatarImg;
    @BindView(R.id.tv_home_manager_name)
    TextView tvHomeManagerName;
    @BindView(R.id.tv_transfer_manager)
    TextView tvTransferManager;
    @BindView(R.id.tv_exit_home)
    TextView tvExitHome;
    @BindView(R.id.tv_delete_member)
    TextView tvDeleteMember;
    @BindView(R.id.tv_member_content)
    TextView tvMemberContent;
    /**
     * uuid of the displayed member, not of the signed-in user; comparing it with getUUID() tells
     * whether the viewer is looking at their own entry.
     */
    private String uuid;
    private JSONObject mMemberData;
    private JSONObject mHomeData;
    /**
     * home_id comes from the home's "id" key and homeId from its "homeId" key; the requests in
     * this class send only the "homeId" value.
     */
    private int home_id;
    private int homeId;
    /**
     * The signed-in user's role in this home, taken from the home JSON; initialize treats 0 as
     * administrator and 1 as ordinary member.
     */
    private int role;

    /**
     * Both objects travel as JSON strings so initialize can rebuild them with fastjson; a null
     * activity makes the call do nothing.
     */
    public static void skipActivity(Activity activity, MemberBean memberBean, JSONObject homeData) {
        if (activity != null) {
            Intent intent = new Intent(activity, HomeManagerDetailActivity.class);
            intent.putExtra("memberData", JSON.toJSONString(memberBean));
            intent.putExtra("homeData", JSON.toJSONString(homeData));
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_manager_detail;
    }


    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        // skipActivity supplies both extras, and the reads that follow rely on them having been
        // parsed here.
        String memberData = getIntent().getStringExtra("memberData");
        String homeData = getIntent().getStringExtra("homeData");
        if (!TextUtils.isEmpty(memberData)) {
            mMemberData = JSON.parseObject(memberData);
        }
        if (!TextUtils.isEmpty(homeData)) {
            mHomeData = JSON.parseObject(homeData);
        }
        // This is the viewer's role from the home data, separate from the displayed member's role
        // read from mMemberData below.
        role = mHomeData.getIntValue("role");
        homeId = mHomeData.getIntValue("homeId");
        home_id = mHomeData.getIntValue("id");

        tvHomeManagerName.setText(StringUtils.parseString(mMemberData.getString("nick"), ""));
        setImage(userinfoAvatarImg, StringUtils.parseString(mMemberData.getString("avatar"), ""));


        // Visibility depends on two inputs: the displayed member's role (0 administrator, else
        // ordinary) and whether that member is the viewer. Example: an administrator viewer (role
        // 0) opening an ordinary member sees delete and transfer, and an ordinary member opening
        // their own entry sees only exit.
        Title title = new Title(this);
        uuid = StringUtils.parseString(mMemberData.getString("uuid"), "");
        //管理员
        if (mMemberData.getIntValue("role") == 0) {
            title.setTitle("管理员", view -> finish());
            //当前用户
            if (uuid.equals(getUUID())) {
                tvDeleteMember.setVisibility(View.GONE);
                tvExitHome.setVisibility(View.GONE);
                tvTransferManager.setVisibility(View.VISIBLE);
            } else {
                tvDeleteMember.setVisibility(View.GONE);
                tvExitHome.setVisibility(View.GONE);
                tvTransferManager.setVisibility(View.GONE);
            }
        } else {

            title.setTitle("普通成员", view -> finish());
            //当前用户
            if (uuid.equals(getUUID())) {
                tvDeleteMember.setVisibility(View.GONE);
                tvExitHome.setVisibility(View.VISIBLE);
                tvTransferManager.setVisibility(View.GONE);
                tvMemberContent.setText("拥有家中设备、房间和场景等的部分权限");
            } else {
                // For a viewer role other than 0 or 1 neither branch runs, and the three buttons
                // keep their visibility from the layout.
                if (this.role == 0) {
                    tvDeleteMember.setVisibility(View.VISIBLE);
                    tvExitHome.setVisibility(View.GONE);
                    tvTransferManager.setVisibility(View.VISIBLE);
                    tvMemberContent.setText("拥有家中设备、房间和场景等的部分权限");
                } else if (this.role == 1) {
                    tvDeleteMember.setVisibility(View.GONE);
                    tvExitHome.setVisibility(View.GONE);
                    tvTransferManager.setVisibility(View.GONE);
                    tvMemberContent.setText("拥有家中设备、房间和场景等的部分权限");
                }
            }
        }

        // Applies the enabled-button background to the transfer button whether or not it is
        // visible.
        GradientUtils.setButtonEnableBg(mContext, tvTransferManager);
    }

    /**
     * avatar is an object key that also serves as a path relative to the cache directory, so a
     * file downloaded once is found by the exists check on later calls.
     */
    private void setImage(CircleImageView imageView, String avatar) {
        File file = new File(getCacheDir(), avatar);
        if (file.exists()) {
            Glide.with(mContext).load(file).apply(new RequestOptions().placeholder(R.mipmap.mine_head_portrait)).into(imageView);
        } else {

            // Requests temporary storage credentials with the stored access token; onError is
            // empty, so the image view keeps whatever it showed before.
            HttpApi.post(HomeManagerDetailActivity.this, "https://iot.example/uc/user/getOssToken", null,
                    SpUtils.getInstance(mContext).getString("login_access_token_key", null), new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    if (jsonObject != null && jsonObject.getJSONObject("data") != null) {
                        String accessKeyId = jsonObject.getJSONObject("data").getString("accessKeyId");
                        String accessKeySecret = jsonObject.getJSONObject("data").getString("accessKeySecret");
                        String securityToken = jsonObject.getJSONObject("data").getString("securityToken");
                        //获取实例
                        AliyunOSSApi aliyunOSSApi = AliyunOSSApi.getInstance();
                        //设置环境
                        aliyunOSSApi.setupEnvironment(mContext, "https://oss-cn-hangzhou.aliyuncs.com", accessKeyId,
                                accessKeySecret, securityToken);
                        //异步下载
                        aliyunOSSApi.downloadAsync(avatar, new AliyunCallback.OnDownloadAsyncCallback() {
                            @Override
                            public void onSuccess(GetObjectResult getObjectResult) {
                                // A null result returns without touching the image view.
                                if (getObjectResult == null) {
                                    return;
                                }
                                // Creates the key's parent folders first, e.g. key "a/b.jpg" gives
                                // cache/a/b.jpg, trimmed to cache/a, so opening the
                                // FileOutputStream does not fail on a missing directory.
                                String path = getCacheDir() + "/" + avatar;
                                path = path.substring(0, path.lastIndexOf("/"));
                                new File(path).mkdirs();
                                try (BufferedInputStream bufferedInputStream = new BufferedInputStream(getObjectResult.getObjectContent());
                                     BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(new File
                                             (getCacheDir(), avatar)))) {
                                    // Copies the object stream into the cache file in 1024-byte
                                    // chunks until read returns -1.
                                    byte[] bytes = new byte[1024];
                                    int len = 0;
                                    while ((len = bufferedInputStream.read(bytes)) != -1) {
                                        bufferedOutputStream.write(bytes, 0, len);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Removes a partly written file so the exists check in
                                    // setImage does not later take it for a cached avatar.
                                    new File(getCacheDir(), avatar).delete();
                                } finally {
                                    // Runs after both a full copy and a failed one, and posts to
                                    // the main looper so the view is updated on the UI thread
                                    // whichever thread delivers this callback.
                                    final File file = new File(getCacheDir() + "/" + avatar);
                                    if (mContext != null) {
                                        new Handler(getMainLooper()).post(() -> {
                                            Glide.with(mContext).load(file).apply(new RequestOptions().placeholder(R.mipmap.mine_head_portrait))
                                                    .into(imageView);
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onFailure() {
                                // A failed download shows the default portrait.
                                new Handler(HomeManagerDetailActivity.this.getMainLooper()).post(() -> imageView.setImageResource(R.mipmap.mine_head_portrait));
                            }
                        });
                    }
                }

                @Override
                public void onError(Response<String> response) {

                }
            });

        }
    }

    @OnClick({R.id.tv_transfer_manager, R.id.tv_exit_home, R.id.tv_delete_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_transfer_manager:
                // On the viewer's own entry this opens TransferHomeManageActivity with the home
                // data; on another member's entry it asks for confirmation and then transfers the
                // role to that member.
                if (uuid.equals(getUUID())) {
                    TransferHomeManageActivity.skipActivity(HomeManagerDetailActivity.this, mHomeData);
                } else {
                    IOTDialog.showTwoBtnDialog(this, "", "转让后，你将失去管理员\n权限，是否继续转让？", "取消", "确定", () -> {
                    }, () -> transferManager());
                }
                break;
            case R.id.tv_exit_home:
                // Exit and delete both remove the displayed member's uuid; exit is shown only on
                // the viewer's own entry, and passing true lets a successful exit switch the
                // current home.
                IOTDialog.showTwoBtnDialog(this, null, "退出后，你将无法共享该家庭设备，是否确认退出？", "取消", "确认",
                        () -> {
                        }, () -> {
                            deleteHome(true);
                        });
                break;
            case R.id.tv_delete_member:
                IOTDialog.showTwoBtnDialog(this, null, "删除后，该成员将从家庭中移除,无法共享该家庭设备，是否确认删除？", "取消", "确认",
                        () -> {
                        }, () -> {
                            deleteHome(false);
                        });
                break;
        }
    }

    /**
     * Sends homeId, the viewer's uuid and the displayed member's uuid as receiver. On code 200 the
     * viewer's manager flag is cleared, the home page is told to refresh and the screens are
     * closed.
     */
    private void transferManager() {
        Map<String, Object> body = new HashMap<>();
        body.put("homeId", mHomeData.getIntValue("homeId"));
        body.put("uuid", getUUID());
        body.put("receiver", uuid);
        showLoading("请稍候");
        HttpApi.post(HomeManagerDetailActivity.this, "https://iot.example/api/home/users/transfer-manager", body, new
                RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        // An unparsable body leaves the screen open with the loading dialog
                        // dismissed and no message.
                        if (jsonObject == null)
                            return;
                        // Any code other than 200 shows the server's message and keeps this screen
                        // open.
                        if (jsonObject.getIntValue("code") != 200) {
                            String message = jsonObject.getString("message");
                            showCenterToast(message);
                            return;
                        }
                        setIsManager(false);
                        showCenterToast("转让管理员成功");
                        //刷新首页
                        EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                        //关闭家庭详情页
                        List<Activity> activityList=mApplication.getmActList();
                        for(Activity activity:activityList){
                            if(activity instanceof HouseholdManageDetailActivity){
                                activity.finish();
                                break;
                            }
                        }
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                        showCenterToast("转让管理员失败");
                    }
                });
    }


    /**
     * Sends a DELETE with homeId and the displayed member's uuid. When isNeedRefreshCurrentHome is
     * set and the home is the current one, the home list is reloaded to pick a new current home;
     * otherwise the screen just closes.
     */
    private void deleteHome(boolean isNeedRefreshCurrentHome) {
        Map<String, Object> body = new HashMap<>();
        body.put("homeId", homeId);
        body.put("uuid", uuid);
        HttpApi.delete(HomeManagerDetailActivity.this, "https://iot.example/api/home/users/", body, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null)
                    return;
                if (jsonObject.getIntValue("code") != 200) {
                    String message = jsonObject.getString("message");
                    showCenterToast(message);
                    return;
                }

                // Example: leaving home 5 while 5 is the current home calls requestHomes; leaving
                // home 5 while the current home is 7 only finishes.
                if(isNeedRefreshCurrentHome&&homeId==getHomeId()){
                    requestHomes();
                }else{
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a request error the loading dialog is dismissed and the screen stays open.
                dismissLoading();
            }
        });
    }

    /**
     * Reloads the viewer's homes after leaving the current one. An empty or null list closes the
     * screen and sets isNoDefaultHome; otherwise a new current home is saved and all screens are
     * refreshed.
     */
    private void requestHomes() {
        Presenter.getInstance().requestHomes(HomeManagerDetailActivity.this,getUUID(),(isSuccess, homes) -> {
            if(homes == null || homes.isEmpty()){
                finish();
                IApplication.isNoDefaultHome = true;
                return;
            }
            // The last entry becomes the current home; a null entry stores id 0 and an empty name.
            JSONObject home = homes.get(homes.size() - 1);
            int homeId = (home != null) ? home.getIntValue("homeId") : 0;
            String homeName = (home != null) ? home.getString("homeName") : "";
            //保存当前主页id和name
            SpUtils.getInstance(HomeManagerDetailActivity.this).setInt("home_id_key", homeId);
            SpUtils.getInstance(HomeManagerDetailActivity.this).setString("home_name_key",
                    homeName);
            //刷新家庭管理
            EventBus.getDefault().post(new RefreshHouseholdMessageEvent());
            //关闭家庭详情页
            List<Activity> activityList=mApplication.getmActList();
            for(Activity activity:activityList){
                if(activity instanceof HouseholdManageDetailActivity){
                    activity.finish();
                    break;
                }
            }
            //刷新首页
            IApplication.isNeedRefreshHome = true;
            EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
            finish();
        });
    }

}
