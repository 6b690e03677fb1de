/*
 * Guide screen shown before a boiler's smart schedule is set up. It reads the device JSON from the
 * intent into mData, which every handler shares. It then asks the server for the home's
 * sub-devices of the same type and shows the use-model option only if some entry other than this
 * device exists. The four buttons either close the screen, open the custom data-set screen, save a
 * default schedule for both workdays and holidays, or open the copy-data screen.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.device.smartmodel.BoilerSmartModeCopyDataActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.BoilerSmartModeDataSetActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class BoilerSmartModelSetGuideActivity extends BaseActivity {

    @BindView(R.id.tv_custom_set)
    TextView tv_custom_set;
    @BindView(R.id.tv_use_model)
    TextView tv_use_model;

    /**
     * Default schedule with two entries: status 0 at 08:30 and status 1 at 17:00. It is parsed
     * anew for each list, so the holiday and workday lists are separate arrays.
     */
    private String mDefaultData = "[\n" +
                    "{\"status\":\"0\",\"time\":\"08:30\",\"name\":\"离开\"},\n" +
                    "{\"status\":\"1\",\"time\":\"17:00\",\"name\":\"回家\"}\n" +
                    "]";

    private JSONObject mData;
    /**
     * Passes the device as a JSON string under "data" and starts this screen for a result. A null
     * activity is ignored.
     */
    public static void skipActivity(Activity activity, JSONObject data, int requestCode){
        if(activity != null){
            Intent intent = new Intent(activity, BoilerSmartModelSetGuideActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_boiler_smart_model_set_guide;
    }

    @Override
    protected View getNotchFitView() {
        // Returning null gives this layout no status-bar alignment view.
        return null;
    }

    @Override
    protected void initialize() {
        // mData is left null when the extra is missing or empty.
        String strData = getIntent().getStringExtra("data");
        if(!TextUtils.isEmpty(strData)){
            mData = JSON.parseObject(strData);
        }
        getWisdomData();
    }

    /**
     * 获取智能数据判断是否可以使用模式
     */
    private void getWisdomData(){
        // The query uses the current home id and the device's "type" from mData.
        HttpApi.get(this, "https://iot.smarthome.example/api/floor/heat/wisdom/sub-devices?homeId=" + getHomeId()
                + "&type=" + mData.getString("type"), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject res = JSON.parseObject(response.body());
                JSONArray jsonArray = res != null ? res.getJSONArray("data") : null;
                // A missing body or a missing data array ends the callback, and tv_use_model keeps
                // its layout visibility.
                if (res == null || jsonArray == null) {
                    return;
                }
                int code = res.getIntValue("code");
                if(code != 200){
                    String message = res.getString("message");
                    return;
                }
                // arrSize counts the entries that belong to other devices. Example: 3 entries, one
                // of them this device, gives 2 and the option is shown. A single entry that is
                // this device gives 0 and the option stays as laid out.
                int arrSize = jsonArray.size();

                if(arrSize > 0){
                    for (int i = 0; i < jsonArray.size();i++){
                        // An entry counts as this device only when both iotId and subIotId match.
                        if(mData.getString("iotId").equals(jsonArray.getJSONObject(i).getString("iotId")) &&
                                mData.getString("subIotId").equals(jsonArray.getJSONObject(i).getString("subIotId"))){
                            arrSize--;
                        }
                    }
                }
                if(arrSize > 0){
                    tv_use_model.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_custom_set, R.id.tv_skip_set, R.id.tv_use_model})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.tv_cancel:
            finish();
            break;
            case R.id.tv_custom_set:
            // effectDay "1" is written into the shared mData, so later uses of mData in this
            // screen also carry it.
            mData.put("effectDay","1");
            BoilerSmartModeDataSetActivity.skipActivity(BoilerSmartModelSetGuideActivity.this,mData, 0);
            break;
            case R.id.tv_skip_set:
                // The request body names the device by iotId and subIotId and sends the default
                // schedule as both holidayList and workDayList.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("iotId", mData.getString("iotId"));
                map.put("subIotId", mData.getString("subIotId"));
                map.put("holidayList", JSON.parseArray(mDefaultData));
                map.put("workDayList", JSON.parseArray(mDefaultData));
                HttpApi.put(this, "https://iot.smarthome.example/api/boiler", map, new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        JSONObject res = JSON.parseObject(response.body());
                        // Only a parsed body with code 200 counts as success. Anything else,
                        // including an unparsable body, shows the failure toast.
                        if (res != null && res.getIntValue("code") == 200) {
                            JSONObject temp = new JSONObject();
                            temp.put("isUpdate", "1");
                            // On success the boiler control screen opens with the unchanged mData.
                            LKMBoilerActivity.skipActivity(BoilerSmartModelSetGuideActivity.this, mData);
                        } else {
                            showCenterToast("保存失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                    }
                });
            break;
            case R.id.tv_use_model:
            BoilerSmartModeCopyDataActivity.skipActivity(this, mData);
            break;
        }
    }
}
