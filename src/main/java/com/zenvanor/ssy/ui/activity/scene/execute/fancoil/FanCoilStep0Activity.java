/*
 * Fetches the list of units for one device, identified by the JSON in the "data" extra, and shows
 * them as a checkable list so the user can pick some before moving to the next step. initialize
 * parses the extra, wires the adapter to the shared mAirUnitDatas list and then calls
 * obtainAirUnitDatas, whose callback refills that list from the response's "data" array. The
 * adapter's check-count callback keeps the select-all box and the Next button matched to the
 * selection. Next hands the device JSON and the adapter's checked rows to FanCoilStep1Activity.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.fancoil;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.adapter.AirUnitCheckAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * - 功能：执行场景设备列表页（空调机组）
 */
public class FanCoilStep0Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.scene_action_back_btn)
    ImageView mBackBtn;

    @BindView(R.id.scene_action_name_tv)
    TextView mDeviceNameTv;

    @BindView(R.id.scene_action_next_btn)
    TextView mNextBtn;

    @BindView(R.id.scene_action_all_btn)
    RelativeLayout mCheckAllBtn;
    @BindView(R.id.scene_action_all_cb)
    CheckBox mCheckAllCb;

    @BindView(R.id.scene_action_subdevice_list)
    ListView mAirUnitList;

    /**
     * Serializes the device JSON into the "data" extra that initialize parses back; a null context
     * starts nothing.
     */
    public static void skipActivity(final Context context,
                                    final JSONObject data, final List<JSONObject> udata) {
        if (context != null) {
            Intent intent = new Intent(context, FanCoilStep0Activity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    /**
     * Device record from the launching screen; it stays null when the extra is missing or empty,
     * and then the title shows no text and no request is made.
     */
    private JSONObject mData;

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        final String datastr = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(datastr)) {
            mData = JSON.parseObject(datastr);
        }

        mDeviceNameTv.setText(mData != null ? mData.getString("deviceName") : null);

        mBackBtn.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mCheckAllBtn.setOnClickListener(this);

        // The adapter is given mAirUnitDatas itself, so later loads change that list in place and
        // then notify the adapter.
        mAirUnitCheckAdapter = new AirUnitCheckAdapter(
                this, mAirUnitDatas, R.layout.item_scene_unit_check_list);
        // Worked example with 3 rows: 3 checked ticks select-all and enables Next, 1 checked
        // clears select-all but keeps Next enabled, and 0 checked disables Next.
        mAirUnitCheckAdapter.setCheckCountChangedListener(checkCount -> {
            mCheckAllCb.setChecked(checkCount == mAirUnitDatas.size());
            mNextBtn.setEnabled(checkCount > 0);
        });
        mAirUnitList.setAdapter(mAirUnitCheckAdapter);

        // Called last so the adapter already exists when the response callback uses it.
        obtainAirUnitDatas();
    }

    private AirUnitCheckAdapter mAirUnitCheckAdapter = null;
    /**
     * Field initializers run when the activity is constructed, so this list exists before
     * initialize runs even though it is declared below it.
     */
    private List<JSONObject> mAirUnitDatas = new ArrayList<>();

    /**
     * Posts the device's iotId and fills the list from the response's "data" array; without mData
     * it returns before showing any loading dialog.
     */
    private void obtainAirUnitDatas() {
        if (mData == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("iotId", mData.getString("iotId"));

        showLoading("请稍候");
        HttpApi.post(this, "https://iot.smarthome.example/api/subDevice/subDeviceList", params,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("tbp", ("http: " + response.body()));
                        // The loading dialog is dismissed first on both the success and the error
                        // path.
                        dismissLoading();

                        JSONObject json = JSON.parseObject(response.body());
                        JSONArray datas = json != null ? json.getJSONArray("data") : null;
                        // A null parse result, a missing "data" key or an empty array all lead to
                        // the failure toast, and the rows already shown are left as they were.
                        if ((datas != null) && (datas.size() > 0)) {
                            // Clearing before adding makes a repeated load replace the rows
                            // instead of appending to them.
                            mAirUnitDatas.clear();
                            mAirUnitDatas.addAll(datas.toJavaList(JSONObject.class));
                            mAirUnitCheckAdapter.notifyDataSetChanged();

                        } else {
                            showCenterToast("数据获取失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                        showCenterToast("数据获取失败");
                    }
                });
    }

    @Override
    public void onClick(final View v) {
        if (v == mBackBtn) {
            finish();

        } else if (v == mNextBtn) {
            // The checked rows are read from the adapter at click time.
            FanCoilStep1Activity.skipActivity(this,
                    mData, mAirUnitCheckAdapter.getCheckedDatas());

        } else if (v == mCheckAllBtn) {
            // The box is flipped first and its new state read back, so the adapter receives the
            // state that is now shown.
            mCheckAllCb.setChecked(!mCheckAllCb.isChecked());
            mAirUnitCheckAdapter.switchCheckMode(mCheckAllCb.isChecked());
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exec_fancoil_step0;
    }
}
