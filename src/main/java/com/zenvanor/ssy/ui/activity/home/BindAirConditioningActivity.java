/*
 * Binds an air conditioner to the user's account in up to two steps on one screen, switching which
 * of three containers is visible. The device code comes from the launching intent's "scan_result"
 * or from a QR scan returned through onActivityResult; the password is typed or scanned as well.
 * bindAirConditioning posts the code, the MD5 of the password and, when set, the home id. If the
 * response marks the binding as new ("isNew"), the create-home step appears, and createNewHome
 * posts the same credentials with a home name. Either success ends on the success tip, whose
 * button opens MainActivity and closes this screen.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.OnXTextChangeListenerHolder;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.XEditText;
import com.zenvanor.ssy.utils.MD5Util;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class BindAirConditioningActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that let onActivityResult decide which input field receives a scan result.
     */
    private static final int DEVICE_CODE_REQ = 1;
    private static final int DEVICE_PWD_REQ = 2;

    /**
     * Container views: gw_bind is the first step, create_home the optional second one, success_tip
     * the last.
     */
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.gw_bind_container)
    LinearLayout mGwBindContainer;
    @BindView(R.id.device_code_input)
    XEditText mDeviceCodeInput;
    @BindView(R.id.device_code_scan_btn)
    ImageView mDeviceCodeScanBtn;
    @BindView(R.id.device_password_input)
    XEditText mDevicePasswordInput;
    @BindView(R.id.device_password_scan_btn)
    ImageView mDevicePasswordScanBtn;
    @BindView(R.id.device_add_confirm_btn)
    TextView mAddConfirmBtn;

    @BindView(R.id.create_home_container)
    LinearLayout mCreateHomeContainer;
    @BindView(R.id.create_home_name)
    XEditText mCreateHomeName;
    @BindView(R.id.create_home_btn)
    TextView mCreateHomeBtn;

    @BindView(R.id.success_tip_container)
    LinearLayout mSuccessTipContainer;
    @BindView(R.id.success_back_btn)
    TextView mSuccessBackBtn;

    public static void skipActivity(Context context, String result) {
        if (context != null){
            Intent intent = new Intent(context, BindAirConditioningActivity.class);
            // Stored under "scan_result", which initialize copies into the device code field.
            intent.putExtra("scan_result", result);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_air_conditioning;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        // The title's back action only finishes this screen.
        new Title(this).setTitle("添加空调", view -> finish());

        mDeviceCodeScanBtn.setOnClickListener(this);
        mDevicePasswordScanBtn.setOnClickListener(this);
        mAddConfirmBtn.setOnClickListener(this);
        mCreateHomeBtn.setOnClickListener(this);
        mSuccessBackBtn.setOnClickListener(this);

        String scanResult = getIntent().getStringExtra("scan_result");
        mDeviceCodeInput.setTextEx(scanResult);

        // One listener is shared by both fields, so an edit to either one re-checks both lengths.
        // For example, a code of "A1" with an empty password keeps the confirm button disabled.
        OnXTextChangeListenerHolder xTextChangeListener = new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable text) {
                super.afterTextChanged(text);
                mAddConfirmBtn.setEnabled(mDeviceCodeInput.length() > 0 && mDevicePasswordInput.length() > 0);
            }
        };

        mDeviceCodeInput.setOnXTextChangeListener(xTextChangeListener);
        mDevicePasswordInput.setOnXTextChangeListener(xTextChangeListener);

        mCreateHomeName.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable text) {
                super.afterTextChanged(text);
                // The create-home button is enabled only while a home name has been entered.
                mCreateHomeBtn.setEnabled(text.length() > 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled scans and results without data are ignored, and any other request code leaves
        // both fields unchanged.
        if (resultCode == Activity.RESULT_OK && data != null){
            String result = data.getStringExtra("scan_result");
            if (requestCode == DEVICE_CODE_REQ){
                mDeviceCodeInput.setTextEx(result);
            }else if (requestCode == DEVICE_PWD_REQ){
                mDevicePasswordInput.setTextEx(result);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mDeviceCodeScanBtn){
            launchQrcodeScanActivity(DEVICE_CODE_REQ);
        }else if (v == mDevicePasswordScanBtn){
            launchQrcodeScanActivity(DEVICE_PWD_REQ);
        }else if (v == mAddConfirmBtn){
            bindAirConditioning();
        }else if (v == mCreateHomeBtn){
            createNewHome();
        }else if (v == mSuccessBackBtn){
            MainActivity.skipActivity(this, 0);
            finish();
        }
    }

    private void launchQrcodeScanActivity(int req){
        // req is passed on as one of the two codes that onActivityResult matches.
        QrCodeScanActivity.skipActivity(BindAirConditioningActivity.this, req);
    }

    private void bindAirConditioning(){
        // Both values are trimmed, so spaces around a typed or scanned code are not sent.
        String deviceCode = mDeviceCodeInput.getTextTrimmed();
        String devicePwd = mDevicePasswordInput.getTextTrimmed();

        // 绑定新设备
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", getUUID());
        params.put("iotId", deviceCode);
        // Only the MD5 digest of the password goes into the request.
        params.put("password", MD5Util.encode(devicePwd));
        // homeId is left out when getHomeId returns -1.
        if (getHomeId() != -1){
            params.put("homeId", getHomeId());
        }

        showLoading("请稍候");
        HttpApi.post(this,
                "https://iot.device-cloud.example/api/user/device/bind",
                params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject result = JSON.parseObject(response.body());
                // A body that does not parse, or a code other than 200, ends in a toast that
                // prefers the server's message over the generic one.
                if (result == null){
                    showCenterToast("添加失败");
                    return;
                }else{
                    int code = result.getIntValue("code");
                    if (code != 200){
                        String message = result.getString("message");
                        showCenterToast(TextUtils.isEmpty(message) ? "添加失败" : message);
                        return;
                    }
                }

                JSONObject data = result.getJSONObject("data");
                // A missing data object or a missing isNew flag counts as false and leads straight
                // to the success tip.
                boolean isBindNewHome = data != null && data.getBooleanValue("isNew");
                if (isBindNewHome){
                    mGwBindContainer.setVisibility(View.GONE);
                    mCreateHomeContainer.setVisibility(View.VISIBLE);
                }else{
                    mGwBindContainer.setVisibility(View.GONE);
                    mSuccessTipContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("添加失败");
            }
        });
    }

    private void createNewHome(){
        String deviceCode = mDeviceCodeInput.getTextTrimmed();
        String devicePwd = mDevicePasswordInput.getTextTrimmed();

        // Credentials are read again from the inputs, and homeName takes the place of homeId.
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", getUUID());
        params.put("iotId", deviceCode);
        params.put("password", MD5Util.encode(devicePwd));
        params.put("homeName", mCreateHomeName.getTextTrimmed());

        showLoading("请稍候");
        HttpApi.post(this,
                "https://iot.device-cloud.example/api/user/device/bind",
                params, new RequestCallback(){

            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject result = JSON.parseObject(response.body());
                if (result == null){
                    showCenterToast("创建新家失败");
                    return;
                }

                int code = result.getIntValue("code");
                if (code != 200){
                    String message = result.getString("message");
                    showCenterToast(TextUtils.isEmpty(message) ? "创建新家失败" : message);
                    return ;
                }

                // Both earlier containers are hidden, because this step is reached from the
                // create-home container after the bind container was already gone.
                mGwBindContainer.setVisibility(View.GONE);
                mCreateHomeContainer.setVisibility(View.GONE);
                mSuccessTipContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("创建新家失败");
            }
        });
    }
}
