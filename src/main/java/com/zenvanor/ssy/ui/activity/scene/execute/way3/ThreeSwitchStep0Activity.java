/*
 * First step for a three-switch device: loads the sub-device's switch units from the server and
 * shows them as a checkable list. Units that an earlier "Ao" entry already covers are pre-checked,
 * and the checked units are passed on to ThreeSwitchStep1Activity. initialize resolves the ids,
 * wires the adapter over mUnitDatas and starts the request behind a loading dialog. The response
 * clears and refills that same list and then refreshes the adapter. The adapter's check-count
 * callback keeps the "all" box and the Next button in step with the selection, and the "all" row
 * toggles every unit at once.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.way3;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.zenvanor.ssy.ui.activity.scene.SceneDeviceHelper;
import com.zenvanor.ssy.ui.adapter.SwitchUnitCheckAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.StringUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 三开关 - 第一步
 */
public class ThreeSwitchStep0Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view) View mNotchFitView;
    @BindView(R.id.scene_exec_back_btn) ImageView mBackBtn;
    @BindView(R.id.scene_exec_name) TextView mDeviceNameTv;
    @BindView(R.id.scene_exec_next_btn) TextView mNextBtn;
    @BindView(R.id.scene_exec_all_btn) RelativeLayout mCheckAllBtn;
    @BindView(R.id.scene_exec_all_checkbox) CheckBox mCheckAllCb;
    @BindView(R.id.scene_exec_unit_list) ListView mUnitList;

    /**
     * Parsed from the "data" extra; initialize reads it without a null check.
     */
    private JSONObject mData;
    private String subIotId, devId, devType;

    /**
     * Units returned by the server, each tagged with a position-based deviceName; this is the list
     * given to the adapter.
     */
    private List<JSONObject> mUnitDatas = new ArrayList<>();
    private List<JSONObject> mAllUnitDatas = new ArrayList<>();
    private SwitchUnitCheckAdapter mUnitCheckAdapter;

    /**
     * Stays null when the extra is absent; filterAirData treats null as no earlier entries.
     */
    private List<JSONObject> mHasAddedDatas;

    /**
     * Both arguments travel as JSON strings in the Intent and are parsed back in initialize.
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> hasAddedDatas) {
        if (context != null) {
            Intent intent = new Intent(context, ThreeSwitchStep0Activity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("has_added_datas", JSON.toJSONString(hasAddedDatas));
            context.startActivity(intent);
        }
    }

    @Override
    protected void initialize() {
        String dataStr = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(dataStr)) {
            mData = JSON.parseObject(dataStr);
        }

        String hasAddedDatasStr = getIntent().getStringExtra("has_added_datas");
        if (!TextUtils.isEmpty(hasAddedDatasStr)) {
            mHasAddedDatas = JSON.parseArray(hasAddedDatasStr, JSONObject.class);
        }

        // 拿到子设备主键
        subIotId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));
        // 拿到设备主键
        devId = StringUtils.parseString(mData.getString("devId"), mData.getString("iotId"));
        // 设备类型
        devType = StringUtils.parseString(mData.getString("devType"), mData.getString("type"));

        // 设置设备名称
        mDeviceNameTv.setText(SceneDeviceHelper.findNameFromDevId(subIotId));

        // 注册点击事件
        mBackBtn.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mCheckAllBtn.setOnClickListener(this);

        // 初始化清单
        mUnitCheckAdapter = new SwitchUnitCheckAdapter(this, mUnitDatas, R.layout.item_scene_unit_check_list);
        // "All" is checked only when every unit is checked, and Next is enabled only with at least
        // one. For example, 3 units with 2 checked leave "all" unchecked and Next enabled.
        mUnitCheckAdapter.setCheckCountChangedListener(checkedCount -> {
            // 联动调整全选按钮
            mCheckAllCb.setChecked(checkedCount == mUnitDatas.size() ? true : false);
            // 设置下一步按钮
            mNextBtn.setEnabled(checkedCount > 0 ? true : false);
        });
        mUnitList.setAdapter(mUnitCheckAdapter);

        // 获取子设备下的所有开关单元
        showLoading("请稍候");
        obtainSwitchUnitDatas();
    }

    private void obtainSwitchUnitDatas() {
        // 获取子设备下的开关单位
        Map<String, Object> params = new HashMap<>();
        params.put("subIotId", subIotId);
        params.put("iotId", devId);
        // Sends the resolved sub-device and device ids; units come back under "data".
        HttpApi.post(this, "https://iot.vendor.example/api/threeDevice/list", params, new RequestCallback() {
            @Override public void onSuccess(Response<String> response) {
                dismissLoading();
                // 转换data
                JSONObject result = JSON.parseObject(response.body());
                // Success needs a parsable body with code 200; anything else shows a message.
                if (result != null && result.getIntValue("code") == 200) {
                    mUnitDatas.clear();
                    JSONArray datas = result.getJSONArray("data");
                    for (int i = 0; i < datas.size(); i++) {
                        JSONObject data = datas.getJSONObject(i);
                        // Names follow response order: index 0 becomes "开关1", index 1 "开关2".
                        data.put("deviceName", "开关" + (i + 1));
                        mUnitDatas.add(data);
                    }
                    // Pre-checks units already added earlier; this runs after mUnitDatas is
                    // refilled, since the filter matches against it.
                    JSONArray filterAirData = filterAirData();
                    List<JSONObject> checkDatas = new ArrayList<>();
                    for (int i = 0; i < filterAirData.size(); i++) {
                        checkDatas.add(filterAirData.getJSONObject(i));
                    }
                    // Sizes are compared, so an empty unit list also checks "all" (0 equals 0).
                    if (mUnitDatas.size() == checkDatas.size()) {
                        mCheckAllCb.setChecked(true);
                    }
                    mNextBtn.setEnabled(checkDatas.size() > 0 ? true : false);
                    // 设置到adapter里
                    mUnitCheckAdapter.setmCheckedDatas(checkDatas);
                    mUnitCheckAdapter.notifyDataSetChanged();
                } else {
                    // 取接口提示
                    String serverMsg = result == null ? null : result.getString("message");
                    showCenterToast(serverMsg == null ? "数据获取失败" : serverMsg);
                }
            }

            @Override public void onError(Response<String> response) {
                // Network errors only hide the dialog; the list stays as it was, empty on first
                // load.
                dismissLoading();
            }
        });
    }

    // 筛选出之前已添加过的开关单元
    private JSONArray filterAirData() {
        // Returns units whose endpoint matches an earlier "Ao" entry of this sub-device. Entries
        // without devType or with another type are skipped. A unit that matches several entries is
        // added only once.
        if (mHasAddedDatas == null || mHasAddedDatas.isEmpty()) {
            return new JSONArray();
        }

        // Before the unit list has loaded there is nothing to match against.
        if (mUnitDatas == null || mUnitDatas.size() == 0) {
            return new JSONArray();
        }
        JSONArray jsonArray = new JSONArray();
        // Outer loop over earlier entries, inner loop over units, so results are ordered by entry
        // first, then by unit.
        for (JSONObject mData1 : mHasAddedDatas) {
            for (int i = 0; i < mUnitDatas.size(); i++) {
                // The entry's sub-device id uses subdevId, with subIotId as the alternative, and
                // must equal this screen's subIotId; null entries are skipped.
                if (mData1 == null || !mData1.containsKey("devType") || !mData1.getString("devType").equals("Ao") || !TextUtils.equals(subIotId, StringUtils.parseString(mData1.getString("subdevId"), mData1.getString("subIotId")))
                        || !mData1.getString("endpoint").equals(mUnitDatas.get(i).getString("endpoint"))) {
                    continue;
                }
                if (!jsonArray.contains(mUnitDatas.get(i))) {
                    jsonArray.add(mUnitDatas.get(i));
                }
            }
        }

        return jsonArray;
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == mNextBtn) {
            // 跳转下一步
            ThreeSwitchStep1Activity.skipActivity(this, mData, mHasAddedDatas, mUnitCheckAdapter.getCheckedDatas());
        } else if (v == mCheckAllBtn) {
            // 改变checkbox状态
            mCheckAllCb.setChecked(!mCheckAllCb.isChecked());
            // 调整adapter
            mUnitCheckAdapter.switchCheckMode(mCheckAllCb.isChecked());
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exec_threeswitch_step0;
    }

    @Override
    protected View getNotchFitView() {
        // Supplies the bound notch_fit_view to BaseActivity.
        return mNotchFitView;
    }
}
