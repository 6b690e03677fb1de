/*
 * Collects a device name and serial number for a device type given in the intent, then hands them
 * to the web add-device screen as one JSON object and closes. skipActivity packs the extras that
 * both prefill the two input fields and are read again by next() when the button is tapped. Only
 * the name field decides whether the button is enabled.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.inters.OnXTextChangeListenerHolder;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceWebActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.XEditText;
import com.zenvanor.ssy.utils.Title;

public class BindPurifierActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view) View mNotchFitView;
    @BindView(R.id.gw_bind_container) LinearLayout mGwBindContainer;
    @BindView(R.id.gw_bind_series) XEditText mGwBindSeries;
    @BindView(R.id.gw_bind_password) XEditText mGwBindPassword;
    @BindView(R.id.gw_bind_btn) TextView mGwBindBtn;

    /**
     * Does nothing for a null context; devSn is stored under the "deviceCode" extra, and roomId
     * and devType are read only when next() runs.
     */
    public static void skipActivity(Context context, String deviceName, String devSn, String devType, int roomId){
        if(context != null){
            Intent it = new Intent(context,BindPurifierActivity.class);
            it.putExtra("deviceName",deviceName);
            it.putExtra("deviceCode",devSn);
            it.putExtra("devType",devType);
            it.putExtra("roomId",roomId);
            context.startActivity(it);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {

        mGwBindBtn.setOnClickListener(this);

        String devName = getIntent().getStringExtra("deviceName");
        String devSn = getIntent().getStringExtra("deviceCode");

        new Title(this).setTitle("添加"+devName, v -> finish());

        // The name goes into the series field and the serial into the password field; next() reads
        // both back, so any edits the user makes are what get sent.
        mGwBindSeries.setTextEx(devName);
        mGwBindPassword.setTextEx(devSn);

        OnXTextChangeListenerHolder listener = new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mGwBindBtn.setEnabled(mGwBindSeries.length() > 0);
            }
        };
        // Set from the intent value because the listener is attached only afterwards and does not
        // react to the prefill.
        mGwBindBtn.setEnabled(!TextUtils.isEmpty(devName));
        mGwBindSeries.setOnXTextChangeListener(listener);

    }

    @Override
    public void onClick(View v) {
        // Compares ids, so the button is the only view that triggers next().
        if (v.getId() == R.id.gw_bind_btn) {
            next();
        }
    }

    private void next(){
        // Falls back to room 0 when the extra is absent.
        int roomId = getIntent().getIntExtra("roomId", 0);
        String devicesName = mGwBindSeries.getTextTrimmed();
        String devSn = mGwBindPassword.getTextTrimmed();
        String devType = getIntent().getStringExtra("devType");

        String url = "https://iot.example/iot/addEquipment?productKey=" + devType;

        // Only "Acw" (2) and "Gm" (3) map to a node type; for example, devType "Gm" gives a URL
        // ending "productKey=Gm" and nodeType 3, while any other type sends -1.
        int nodeType = -1;
        if(devType.equals("Acw")) {
            nodeType = 2;
        } else if(devType.equals("Gm")) {
            nodeType = 3;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url",url);
        jsonObject.put("isReNet", true);
        jsonObject.put("nodeType", nodeType);
        jsonObject.put("devType", devType);
        jsonObject.put("deviceName",devicesName);
        jsonObject.put("subIotId",devSn);
        jsonObject.put("roomId",roomId);

        AddDeviceWebActivity.skipActivity(this,jsonObject);
        // Closing here removes this screen from the back stack, so going back from the web screen
        // skips it.
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout must contain every id bound for this activity, since each lookup is required.
        return R.layout.activity_bind_water_purifier;
    }
}
