/*
 * Shows the about screen: the support phone number, the installed version, and links to the
 * feature introduction and user agreement pages. initialize wires the click handlers and fills in
 * the phone and version text. It then starts checkUpdate, which posts the installed version to the
 * server and records in isNewVersion whether a newer one exists. onClick reads that flag, so the
 * check row opens the app store only when the server reported a newer version or before any reply
 * has arrived. The phone row opens a confirm dialog and dials the number shown on screen.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.CompareValueUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

/**
 * 设置-关于
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.about_introduction_btn)
    LinearLayout mIntroductionBtn;
    @BindView(R.id.about_user_policy)
    LinearLayout about_user_policy;
    @BindView(R.id.about_phone_btn)
    TextView mPhoneBtn;
    @BindView(R.id.about_app_version)
    TextView mAppVersion;
    @BindView(R.id.tv_check_version)
    TextView tv_check_version;
    @BindView(R.id.ll_check_version)
    LinearLayout ll_check_version;

    /**
     * True when the installed version is current or the check failed. It starts false, so a tap on
     * the check row before a reply arrives still tries the store.
     */
    private boolean isNewVersion;

    public static void skipActivity(Context mContext) {
        if (mContext != null)
            mContext.startActivity(new Intent(mContext, AboutActivity.class));
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("关于", view -> finish());
        mIntroductionBtn.setOnClickListener(this);
        mPhoneBtn.setOnClickListener(this);
        about_user_policy.setOnClickListener(this);
        ll_check_version.setOnClickListener(this);

        // When the skin lookup returns 0, the built-in telephone string is used; otherwise the
        // text is read from the skin's resources by that id.
        int phoneResId = getCustomSkinResource(R.string.telephone);
        if (phoneResId == 0)
            mPhoneBtn.setText(R.string.telephone);
        else
            mPhoneBtn.setText(SkinCompatResources.getInstance().getSkinResources().getString(phoneResId));
        String version = getAppVersion();
        mAppVersion.setText(String.format("V%s", version));
        checkUpdate();
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about;
    }

    /**
     * 获取应用版本号
     */
    public String getAppVersion() {
        // Stays empty if the package lookup fails. The label then shows just "V", and an empty
        // version is sent to the server; for example, versionName 1.2.3 shows as V1.2.3.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 检测更新
     */
    private void checkUpdate() {
        //获取当前版本号
        String version = getAppVersion();
        Map<String, Object> map = new HashMap<>();
        map.put("appVersion", version);
        map.put("phoneType", 1);
        HttpApi.post(this, "https://iot.appvendor.example/api/user/device/appVersion", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                // If parsing yields null, the label and the flag are left as they were.
                if (object == null) return;
                if (object.getIntValue("code") == 200) {
                    if (object.getJSONObject("data") != null) {
                        String appVersion = object.getJSONObject("data").getString("appVersion");
                        //  升级
                        if (CompareValueUtils.compareVersion(version, appVersion) >= 0) {
                            isNewVersion = true;
                            tv_check_version.setText("已是最新版本");
                            tv_check_version.setTextColor(ContextCompat.getColor(AboutActivity.this, R.color.normal_text));
                        } else {
                            tv_check_version.setTextColor(ContextCompat.getColor(AboutActivity.this, R.color.common));

                            tv_check_version.setText("检测到新版本");
                            isNewVersion = false;
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request is treated like an up-to-date result, so the check row does
                // nothing when tapped.
                isNewVersion = true;
                tv_check_version.setText("已是最新版本");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIntroductionBtn) {
            ReadOnlyWebActivity.skipActivity(
                    AboutActivity.this,
                    "功能介绍",
                    "https://iot.appvendor.example/iot/introduce");
        } else if (v == mPhoneBtn) {
            // The dialog shows the number as displayed, so the number dialled is the one on
            // screen, including a skin override; the cancel action is empty.
            IOTDialog.showTwoBtnDialog(this, null, mPhoneBtn.getText().toString(), "取消", "呼叫", () -> {
            }, () -> {
                Presenter.getInstance().callPhone(AboutActivity.this, mPhoneBtn.getText().toString());
            });
        } else if (v == about_user_policy) {
            ReadOnlyWebActivity.skipActivity(
                    AboutActivity.this,
                    "用户协议与隐私政策",
                    "https://iot.appvendor.example/iot/userAgreement");
        } else if (v == ll_check_version) {
            // The tap leaves the app only when the server reported a newer version or has not
            // answered yet.
            if (!isNewVersion) {
                try {
                    // market: URIs are handled by an installed app store. With none installed,
                    // startActivity throws and the toast tells the user no store is installed.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(AboutActivity.this, "您的系统中没有安装应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }
}
