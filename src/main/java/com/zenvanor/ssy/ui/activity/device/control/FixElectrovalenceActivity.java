/*
 * Shows and saves a fixed electricity price for one sub-device. initialize reads the JSON that
 * skipActivity puts in the "data" extra and takes its subIotId. It then fetches the current price
 * record and fills the input when that record's electricType is 1. A text watcher limits the input
 * to three decimals, allows a leading zero only before a dot, and caps the value at 100. Saving
 * posts the price with subIotId, plus the record id if one was loaded, and closes the screen when
 * the reply code is 200.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.ElectricPriceInfo;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class FixElectrovalenceActivity extends BaseActivity {
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.et_Fix_content)
    EditText et_Fix_content;
    /**
     * Parsed intent payload; it stays null when the "data" extra is missing or empty, and mDevId
     * then stays null too.
     */
    private JSONObject mData;
    private String mDevId;
    /**
     * Record id taken from the fetch; 0 means none was loaded, and setElectricPrice then leaves it
     * out of the save request.
     */
    private int id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fix_electrovalence;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {

        comm_control_title.setText("固定电价");
        // skipActivity serializes its JSONObject into this string extra.
        String paramStr = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(paramStr)) {
            mData = JSON.parseObject(paramStr);
            mDevId = mData.getString("subIotId");
        }
        // Must run after the extra is parsed, because the request sends mDevId.
        getElectricityData();
        initView();
    }

    private void initView() {
        et_Fix_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // charSequence 输入框中的内容
                if (charSequence.toString().contains(".")) {
                    // Keeps at most three digits after the dot: for "1.23456", 7 - 1 - 1 = 5
                    // exceeds 3, so the text becomes substring(0, 5) = "1.234" and the cursor
                    // moves to the end; setText runs this watcher again on the shorter text.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 3) { // 截断数据
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 4);
                        et_Fix_content.setText(charSequence);
                        et_Fix_content.setSelection(charSequence.length()); //光标移到最后
                    }
                }
                //判断第一个字符如果是"."则前面加上个0
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    // Reached only when the whole trimmed text is ".", which becomes "0.".
                    charSequence = "0" + charSequence;
                    et_Fix_content.setText(charSequence);
                    et_Fix_content.setSelection(charSequence.length());
                }

                // A leading zero may be followed only by a dot: "05" is cut back to "0", while
                // "0.5" passes.
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        et_Fix_content.setText(charSequence.subSequence(0, 1));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String max = editable.toString();
                if (!TextUtils.isEmpty(max)) {
                    // Caps the value: "150" is replaced by "100", with the cursor after its three
                    // characters.
                    if (Float.parseFloat(max) > 100.0f) {
                        showBottomToast("请输入范围在1-100之间的数");
                        et_Fix_content.setText("100");
                        et_Fix_content.setSelection(3);

                    }
                }
            }
        });

    }


    /**
     * Does nothing when context is null; the data object should carry subIotId, since both the
     * fetch and the save send it.
     */
    public static void skipActivity(Context context, JSONObject data) {
        if (context != null) {
            Intent intent = new Intent(context, FixElectrovalenceActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    private void getElectricityData() {
        Map<String, Object> params = new HashMap<>();
        params.put("subIotId", mDevId);
        showLoading("请稍候");

        // Shows a loading dialog that both callbacks dismiss; a non-200 code or missing data
        // leaves the input as it was.
        HttpApi.post(this, "https://iot.vendor.example/api/electric/fee/info", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                ElectricPriceInfo electricPriceInfo = JSON.parseObject(response.body(), ElectricPriceInfo.class);
                if (electricPriceInfo.getCode() == 200 && electricPriceInfo.getData() != null) {
                    float fix = electricPriceInfo.getData().getFixPrice();
                    // The id is stored whatever the electricType, so a later save sends it even
                    // when the input was not filled.
                    id = electricPriceInfo.getData().getId();
                    if (electricPriceInfo.getData().getElectricType() == 1) {
                        // Float concatenation gives strings such as "0.5" or "1.0".
                        String fixNum = fix + "";
                        et_Fix_content.setText(fixNum);
                        et_Fix_content.setSelection(fixNum.length());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }


    private void setElectricPrice(final boolean isFix) {
        // An empty input returns silently, without a toast.
        if (et_Fix_content.getText().toString().isEmpty()) {
            return;
        }
        float fixPrice = Float.parseFloat(et_Fix_content.getText().toString().trim());

        // Zero and negative prices are rejected with a toast before any request is made.
        if (fixPrice <= 0) {
            showBottomToast("电价金额本科为空或小于等于0");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Sends electricType 1, the same value the fetch requires before it shows a price.
        params.put("electricType", 1);
        params.put("fixPrice", fixPrice);
        if (id != 0) {
            params.put("id", id);
        }
        params.put("subIotId", mDevId);

        showLoading("请稍候");
        HttpApi.post(this, "https://iot.vendor.example/api/electric/fee/save", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject res = JSON.parseObject(response.body());
                // A body that does not parse to an object leaves the screen open with no message.
                if (res == null)
                    return;
                // A non-200 code shows the server's message and keeps the screen open; only
                // success finishes.
                if (res.getIntValue("code") != 200) {
                    String msg = res.getString("message");
                    showCenterToast(msg);
                    return;
                }
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("保存失败");
            }
        });
    }

    @OnClick({R.id.comm_control_back_btn, R.id.comm_control_detail_btn})
    public void onViewClicked(View view) {
        // Both ids arrive here through the binding's debounced listeners.
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.comm_control_detail_btn:
                setElectricPrice(true);
                break;
        }
    }
}
