/*
 * Creates a new home from a name and an optional location picked on a map screen. Typing in the
 * name field re-evaluates the save button's enabled look. The location row launches the map picker
 * with request code 3, and onActivityResult copies back the address, city and coordinates. Saving
 * posts these with the stored login uuid. On a 200 code it reloads the home list, makes the list's
 * last entry the current home in preferences, broadcasts refresh events and closes; any other code
 * shows the server's message, and a network failure shows a generic error.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshHouseholdMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.OnXTextChangeListenerHolder;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.XEditText;
import com.zenvanor.ssy.utils.GradientUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建家庭
 */
public class AddHouselActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.household_detail_name)
    XEditText mHouseholdName;
    @BindView(R.id.household_detail_location)
    TextView mHouseholdLocation;
    @BindView(R.id.ll_household_detail_location)
    LinearLayout mLLHouseholdLocation;
    @BindView(R.id.save_btn)
    TextView saveBtn;

    /**
     * Request code used to match the map picker's result in onActivityResult.
     */
    private static final int ADDRESS_REQUEST_CODE = 3;

    /**
     * Empty until a location is picked; coordinates are sent only when both latitude and longitude
     * are non-empty.
     */
    private String homeLat = "";
    private String homeLon = "";
    private String longitudeLatitude;
    private String address = "";
    private String cityName;
    private String homeId;

    public static void skipActivity(Context mContext) {
        if (mContext != null)
            mContext.startActivity(new Intent(mContext, AddHouselActivity.class));
    }

    @Override
    protected void initialize() {

        new Title(this).setTitle("新建家庭", view -> finish());
        mLLHouseholdLocation.setOnClickListener(this);
        GradientUtils.setButtonDisabledBg(mContext, saveBtn);
        saveBtn.setOnClickListener(this);
        mHouseholdName.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                calculateLoginBtnStatus();
            }
        });
    }

    /**
     * Only the trimmed name decides the look: a blank or whitespace-only name gives the disabled
     * background, and anything else gives the enabled one.
     */
    private void calculateLoginBtnStatus() {
        if (TextUtils.isEmpty(mHouseholdName.getTextEx().trim()) || TextUtils.isEmpty(mHouseholdName.getTextEx().trim())) {
            GradientUtils.setButtonDisabledBg(mContext, saveBtn);
        } else {
            GradientUtils.setButtonEnableBg(mContext, saveBtn);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_house;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    public void onClick(View v) {
        if (v == mLLHouseholdLocation) {
            JSONObject dataBean = JSON.parseObject("");
            // The picker answers through onActivityResult with ADDRESS_REQUEST_CODE.
            LocationMapActivity.skipActivity(this, dataBean, ADDRESS_REQUEST_CODE, homeId, longitudeLatitude, mHouseholdName.getText().toString());
        }
        if (v == saveBtn) {
            saveHome();
        }
    }

    private void saveHome() {
        Map map = new HashMap();
        map.put("homeLocation", address);
        map.put("homeName", mHouseholdName.getText().toString().trim());
        // Sent with longitude first: for example, homeLon 120.15 and homeLat 30.28 give
        // "120.15,30.28". TextUtils.isEmpty also covers null extras returned by the picker.
        if (!TextUtils.isEmpty(homeLat) && !TextUtils.isEmpty(homeLon))
            map.put("longitudeLatitude", homeLon + "," + homeLat);

        if (!TextUtils.isEmpty(cityName)) {
            map.put("cityName", cityName);
        }
        // The uuid is null if no login uuid has been stored.
        map.put("uuid", SpUtils.getInstance(this).getString("login_uuid_key", null));
        HttpApi.post(this, "https://iot.appvendor.example/api/home", map,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject object = JSON.parseObject(response.body());
                        // A null parse result does nothing, and the screen stays open.
                        if (object == null) return;
                        if (object.getIntValue("code") == 200) {
                            requestHomes();
                        } else {
                            String message = object.getString("message");
                            showCenterToast(message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showCenterToast("网络错误");
                    }
                });
    }

    /**
     * 查询home列表
     */
    private void requestHomes() {
        // The success flag is not read; only the returned list decides what happens.
        Presenter.getInstance().requestHomes(this,
                getUUID(), (success, array) -> {
                    int id = 0;
                    String name = "";
                    JSONObject object;
                    if (array != null && !array.isEmpty()) {
                        // The last entry of the list becomes the current home: for example, a list
                        // of three homes stores index 2's id and name. A null entry stores id 0
                        // and an empty name.
                        object = array.get(array.size() - 1);
                        id = object != null ? object.getIntValue("homeId") : 0;
                        name = object != null ? object.getString("homeName") : "";
                        SpUtils.getInstance(AddHouselActivity.this).setInt("home_id_key", id);
                        SpUtils.getInstance(AddHouselActivity.this).setString("home_name_key", name);
                        // Both refresh events and the application flag are set only when a home
                        // was found; an empty or null list just closes the screen.
                        EventBus.getDefault().post(new RefreshHouseholdMessageEvent());
                        EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                        IApplication.isNeedRefreshHome = true;
                        finish();
                        return;
                    }
                    finish();
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Other request codes and cancelled results are ignored.
            if (requestCode == ADDRESS_REQUEST_CODE && data != null) { //家庭地址
                // All four fields are overwritten even when an extra is missing. The label changes
                // only for a non-empty address and otherwise keeps its previous text.
                address = data.getStringExtra("address_request_code");
                cityName = data.getStringExtra("cityName");
                homeLat = data.getStringExtra("address_homeLat_code");
                homeLon = data.getStringExtra("address_homeLon_code");
                if (!TextUtils.isEmpty(address)) {
                    mHouseholdLocation.setText(address);
                }
                // Re-run after returning, although the result depends on the name field alone.
                calculateLoginBtnStatus();
            }
        }
    }
}
