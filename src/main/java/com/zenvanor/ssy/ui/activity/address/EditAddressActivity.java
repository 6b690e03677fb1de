/*
 * Adds a new address, or edits or deletes an existing one, depending on whether an "addressData"
 * JSON extra was passed in. initialize parses that extra into addressData, prefills the form and
 * picks the title: with no data the screen creates, with data it also offers a delete action.
 * Tapping submit runs check and then addNewAddress, which POSTs a new entry or PUTs the edited one
 * with its id. The region can come from the AddressSelector popup or from a one-shot AMap location
 * fix after location permission is granted. The location client is built lazily in initLocation
 * and torn down in onPause.
 */
package com.zenvanor.ssy.ui.activity.address;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.adapter.selectpicture.FullyGridLayoutManager;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.EmojiExcludeFilter;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.ui.widgets.XEditText;
import com.zenvanor.ssy.ui.widgets.address.AddressSelector;
import com.zenvanor.ssy.utils.GradientUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener,AMapLocationListener {

    private static final String TAG = "AddAddressActivity";
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.feedback_submit_btn)
    TextView mSubmitBtn;

    @BindView(R.id.iv_location)
    ImageView iv_location;

    @BindView(R.id.tv_contact_name)
    XEditText tv_contact_name;
    @BindView(R.id.tv_phone_number)
    XEditText tv_phone_number;
    @BindView(R.id.tv_contact_area)
    TextView tv_contact_area;
    @BindView(R.id.tv_contact_address)
    XEditText tv_contact_address;

    @BindView(R.id.slider_smart)
    UnSlideSwitch slider_smart;

    /**
     * Null until the first location tap, and set back to null in onPause so the next tap builds a
     * fresh client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Non-null only in edit mode; its "id" keys both the update and the delete request.
     */
    JSONObject addressData;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_address;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    /**
     * Edit-mode launch: the object goes in as a JSON string and initialize parses it back.
     */
    public static void skipActivity(Context context,JSONObject data) {
        if (context != null) {
            Intent intent = new Intent(context, EditAddressActivity.class);
            intent.putExtra("addressData", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    /**
     * Create-mode launch with no extra.
     */
    public static void skipActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, EditAddressActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Create-mode launch for a result; a successful POST returns RESULT_OK to requestCode.
     */
    public static void skipActivity(Activity activity, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, EditAddressActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void initialize() {
        String addressDataStr = getIntent().getStringExtra("addressData");
        // An absent or empty extra leaves addressData null, which later selects the create title
        // and the POST path.
        if (!TextUtils.isEmpty(addressDataStr)){
            addressData = JSON.parseObject(addressDataStr);
            tv_contact_name.setTextEx(addressData.getString("name"));
            tv_phone_number.setTextEx(addressData.getString("phone"));
            tv_contact_area.setText(addressData.getString("region"));
            tv_contact_address.setText(addressData.getString("detailAddress"));
            // The switch starts on only when defaultFlag is exactly 1.
            slider_smart.setChecked(addressData.getIntValue("defaultFlag")==1);
        }
        Title title = new Title(this);
        if (addressData == null){
            title.setTitle(R.mipmap.ic_arrow_left,"添加新地址", view -> finish());
        }else {
            // The second text and listener form the delete action; confirming the dialog calls
            // deleteAddress, while cancelling does nothing.
            title.setTitle(R.mipmap.ic_arrow_left,"修改新地址", "删除地址", view -> finish(),view -> {
                IOTDialog.showTwoBtnDialog(this,"提示","删除后将无法恢复,是否确认删除?","取消","确定",() -> {},() -> {
                    deleteAddress();
                });
            });
        }

        GradientUtils.setButtonEnableBg(this,mSubmitBtn);
        mSubmitBtn.setOnClickListener(this);
        iv_location.setOnClickListener(this);
        tv_contact_area.setOnClickListener(this);

        // The detail address rejects emoji and is capped at 40 characters, e.g. pasting 50
        // characters into an empty field keeps the first 40.
        InputFilter[] filters = {new EmojiExcludeFilter(),new InputFilter.LengthFilter(40)};
        tv_contact_address.setFilters(filters);
        new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
    }

    private void initLocation(){
        // Options are set only when the client is new; a later tap while it still exists just
        // restarts location.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //单次定位
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
        }
        // 启动定位
        mlocationClient.startLocation();
    }

    private void deleteAddress(){
        // Only reachable in edit mode, where addressData holds the id.
        HttpApi.delete(this, "https://iot.vendor.example/api/address/"+addressData.getIntValue("id"), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                // Success closes the screen so the list reloads in its onResume; any other code,
                // or a network error, keeps the screen open with a toast.
                if (jsonObject != null && jsonObject.getIntValue("code") == 200) {
                    showBottomToast("删除成功");
                    finish();
                } else {
                    showBottomToast("删除失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showBottomToast("删除失败");
            }
        });
    }

    /**
     * Validates in form order and stops at the first problem, so at most one toast shows per tap.
     */
    private boolean check() {
        if (TextUtils.isEmpty(tv_contact_name.getTextTrimmed())) {
            showCenterToast("请输入联系人");
            return false;
        }

        String phoneStr = tv_phone_number.getTextTrimmed();
        if (TextUtils.isEmpty(phoneStr)) {
            showCenterToast("请输入联系电话");
            return false;
        }else if (!phoneStr.matches("\\d{11}")){
            showCenterToast("手机号格式不正确");
            return false;
        }

        // The area text counts as unset when it is empty or still shows the "(必填)" placeholder.
        if (TextUtils.isEmpty(tv_contact_area.getText()) || "(必填)".equals(tv_contact_area.getText())) {
            showCenterToast("请选择所在地区");
            return false;
        }
        // This field is checked after trimming, matching the trimmed text that addNewAddress
        // sends.
        if (TextUtils.isEmpty(tv_contact_address.getTextTrimmed())) {
            showCenterToast("请输入详细地址");
            return false;
        }
        return true;
    }

    private void addNewAddress() {
        // Create and update send the same fields; only the id and the HTTP method differ.
        Map<String, Object> param = new HashMap<>();
        // The region is taken untrimmed, as set by the selector or the location fix.
        param.put("region", tv_contact_area.getText());
        param.put("detailAddress",tv_contact_address.getTextTrimmed());
        param.put("name",tv_contact_name.getTextTrimmed());
        param.put("phone",tv_phone_number.getTextTrimmed());
        param.put("uuid", getUUID());
        // The switch maps to 1 for default and 0 otherwise, the same encoding the list reads.
        param.put("defaultFlag", slider_smart.isChecked() ? 1 : 0);
        if (addressData != null){
            // Edit mode updates the existing record identified by this id.
            param.put("id",addressData.getIntValue("id"));
            // showLoading is matched by dismissLoading at the start of both callbacks, before any
            // other handling.
            showLoading("请稍候");
            HttpApi.put(this, "https://iot.vendor.example/api/address", param, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dismissLoading();
                    JSONObject results = JSON.parseObject(response.body());
                    // An unparseable body counts as failure and shows the generic text.
                    if (results == null) {
                        showCenterToast("提交失败");
                        return;
                    }

                    if (results.getIntValue("code") != 200) {
                        String tip = results.getString("message");
                        // The server's message is shown when present, otherwise the generic
                        // failure text.
                        showCenterToast(TextUtils.isEmpty(tip) ? "提交失败" : tip);
                    } else {
                        finish();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    dismissLoading();
                    showCenterToast("提交失败");
                }
            });
        }else {
            showLoading("请稍候");
            HttpApi.post(this, "https://iot.vendor.example/api/address", param, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dismissLoading();
                    JSONObject results = JSON.parseObject(response.body());
                    if (results == null) {
                        showCenterToast("提交失败");
                        return;
                    }

                    if (results.getIntValue("code") != 200) {
                        String tip = results.getString("message");
                        showCenterToast(TextUtils.isEmpty(tip) ? "提交失败" : tip);
                    } else {
                        // Tells a caller that used the requestCode launch that an address was
                        // created.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    dismissLoading();
                    showCenterToast("提交失败");
                }
            });
        }
    }

    AddressSelector addressSelector;
    @Override
    public void onClick(View v) {
        // One listener serves three views and dispatches by identity.
        if (v == iv_location){
            RxPermissions rxPermissions = new RxPermissions(this);
            // Both coarse and fine location are requested; the emitted Boolean is true only if
            // both are granted, and only then does a location fix start.
            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
                if (aBoolean != null && aBoolean){
                    initLocation();
                }
            });
        }else if (v == tv_contact_area){
            // The keyboard is dismissed first so it does not cover the popup.
            hideInput();
            // The selector is built once and reused on later taps; an empty selection leaves the
            // current area text unchanged.
            if (addressSelector == null){
                addressSelector = new AddressSelector(this);
                addressSelector.setOnAddressSelectListener(a -> {
                    if (TextUtils.isEmpty(a)) {
                        return;
                    }
                    tv_contact_area.setText(a);
                });
            }
            addressSelector.showPopupWindow();
        }else if (v == mSubmitBtn){
            // Nothing is sent unless every check passes.
            if (check()){
                addNewAddress();
            }
        }
    }

    protected void hideInput() {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor yet, in which case there is no
        // keyboard to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping and destroying the client here drops a fix that is still pending when the
        // screen leaves the foreground; the field is nulled so initLocation rebuilds the client.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 销毁定位
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers a client still alive at destruction; after a normal onPause the field is already
        // null.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 means a fix was obtained; any other code is only logged.
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                // Province, city and district are joined and every space removed, e.g. "Zhejiang "
                // + "Hangzhou" + "Xi Hu" becomes "ZhejiangHangzhouXiHu".
                String address =(amapLocation.getProvince()+amapLocation.getCity()+amapLocation.getDistrict()).replaceAll(" ","");
                // A result with all three parts empty keeps whatever area was already shown.
                if (!TextUtils.isEmpty(address)){
                    tv_contact_area.setText(address);
                }
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }
}
