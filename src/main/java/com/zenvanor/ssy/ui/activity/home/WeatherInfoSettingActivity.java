/*
 * Lets the user choose, for one room, which device supplies the temperature, humidity and PM2.5
 * readings, or pick outdoor weather for the home city instead. initialize parses the whole
 * environment config passed in by skip and finds this room's entry. It also splits the cached
 * device list into three lists, each shown through its own instance of the nested adapter. Row
 * taps edit mCurRoomEnvData, the working entry for the room, and handleSaveBtn compares it with a
 * clone taken at start to show or hide Save. onResume redraws the selections from that entry, and
 * saveWeatherSetting either POSTs a new config or PUTs the updated array, then posts an event and
 * finishes when the server answers with code 200.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baozi.treerecyclerview.base.BaseRecyclerAdapter;
import com.baozi.treerecyclerview.base.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.events.UserEnvironmentChangeEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.mine.LocationMapActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.ObjectKey;
import com.zenvanor.ssy.utils.SpUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WeatherInfoSettingActivity extends BaseActivity {

    @BindView(R.id.title_zidingyi)
    TextView title_zidingyi;
    @BindView(R.id.right_text_zidingyi)
    TextView right_text_zidingyi;
    @BindView(R.id.image_left_zidingyi)
    ImageView image_left_zidingyi;

    @BindView(R.id.ll_tempDeviceContainer)
    LinearLayout ll_tempDeviceContainer;
    @BindView(R.id.tempInsideRv)
    RecyclerView tempInsideRv;

    @BindView(R.id.ll_humidityDeviceContainer)
    LinearLayout ll_humidityDeviceContainer;

    @BindView(R.id.ll_pm25DeviceContainer)
    LinearLayout ll_pm25DeviceContainer;

    @BindView(R.id.humidityInsideRv)
    RecyclerView humidityInsideRv;
    @BindView(R.id.pm25InsideRv)
    RecyclerView pm25InsideRv;

    @BindView(R.id.iv_device_icon_outside)
    ImageView iv_device_icon_outside;
    @BindView(R.id.tv_room_name_outside)
    TextView tv_room_name_outside;
    @BindView(R.id.select_check_btn_outside)
    CheckBox select_check_btn_outside;

    /**
     * Each adapter is created in initialize only when its device list is non-empty, so it stays
     * null otherwise; onResume and saveWeatherSetting guard for that.
     */
    private WeatherInfoSettingAdapter tempDeviceAdapter;
    private WeatherInfoSettingAdapter humidityDeviceAdapter;
    private WeatherInfoSettingAdapter pm25DeviceAdapter;

    /**
     * Filled once in initialize from the device cache; an adapter position is an index into the
     * matching list, so a device with several attributes appears in several lists.
     */
    List<JSONObject> tempDevices = new ArrayList<>();
    List<JSONObject> humidityDevices = new ArrayList<>();
    List<JSONObject> pm25Devices = new ArrayList<>();

    /**
     * -1 when the intent carries no room id, in which case initialize accepts devices from every
     * room.
     */
    private int mRoomId;
    /**
     * Full config object: its "environmentData" key holds the per-room array, and after a
     * successful POST it also holds "id". It is null when no config was passed in, which sends
     * saveWeatherSetting down the POST path.
     */
    private JSONObject environmentData;
    /**
     * Clone of this room's entry taken in initialize, used only as the baseline for handleSaveBtn;
     * it stays null when the room had no entry.
     */
    private JSONObject mCurRoomOriginalEnvData;
    private JSONArray environmentDataInnerArray;
    /**
     * Working entry for this room holding roomId, isOutside and optionally copies of the chosen
     * temp, humidity and pm25 devices; saveWeatherSetting sends it in place of the room's old
     * entry.
     */
    private JSONObject mCurRoomEnvData;

    /**
     * Recomputed on each onResume from the stored city name; it decides whether tapping the
     * outdoor row saves at once or offers to set a location.
     */
    private boolean hasHomeAddress = false ;

    /**
     * A null config is sent as an empty string, which initialize skips, so the screen later
     * creates the config with a POST instead of updating it.
     */
    public static void skip(Activity activity, int roomId, JSONObject environmentData) {
        Intent intent = new Intent(activity, WeatherInfoSettingActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("environmentData", environmentData == null ? "" : JSON.toJSONString(environmentData));
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_weather_info_setting;
    }

    @Override
    protected void initialize() {

        title_zidingyi.setText("设置显示环境信息");
        mRoomId = getIntent().getIntExtra("roomId", -1);
        String environmentDataJsonStr = getIntent().getStringExtra("environmentData");
        // Finds the array entry whose roomId equals mRoomId; getIntValue yields 0 for a missing
        // roomId, so such entries can match a room with id 0.
        if (!TextUtils.isEmpty(environmentDataJsonStr)) {
            environmentData = JSON.parseObject(environmentDataJsonStr);
            if (environmentData != null) {
                environmentDataInnerArray = environmentData.getJSONArray("environmentData");
            }
            if (environmentDataInnerArray != null) {
                for (int i = 0; i < environmentDataInnerArray.size(); i++) {
                    JSONObject roomEnvData = environmentDataInnerArray.getJSONObject(i);
                    if (roomEnvData.getIntValue("roomId") == mRoomId) {
                        mCurRoomEnvData = roomEnvData;
                        mCurRoomOriginalEnvData = mCurRoomEnvData.clone();
                        break;
                    }
                }
            }
        }

        // Save starts visible; from here on its visibility is driven by handleSaveBtn after each
        // row tap.
        right_text_zidingyi.setText("保存");
        List<JSONObject> deviceList = DeviceStateCache.getInstance().getDevListCache();
        for (JSONObject dev : deviceList) {
            // The three attribute checks are independent, so one device can be added to more than
            // one list.
            if (mRoomId == -1 || dev.getIntValue("roomId") == mRoomId) {
                if (DeviceUtils.hasTempAttr(dev)) {
                    tempDevices.add(dev);
                }
                if (DeviceUtils.hasHumidityAttr(dev)) {
                    humidityDevices.add(dev);
                }
                if (DeviceUtils.hasPm25Attr(dev)) {
                    pm25Devices.add(dev);
                }
            }
        }

        if (tempDevices.size() > 0) {
            ll_tempDeviceContainer.setVisibility(View.VISIBLE);
            tempInsideRv.setLayoutManager(new LinearLayoutManager(this));
            tempDeviceAdapter = new WeatherInfoSettingAdapter(this);
            tempDeviceAdapter.setData(tempDevices);
            // Tapping the selected row clears it and drops "temp" from the entry. Tapping another
            // row selects it, unchecks outdoor, creates the entry if there is none and stores a
            // copy of the device. Example: room 5 with no entry, tap row 1 gives {roomId:5,
            // isOutside:false, temp:copy of tempDevices[1]}.
            tempDeviceAdapter.setOnItemClickListener((holder, position) -> {

                if (tempDeviceAdapter.getSelectIndex() == position) {
                    tempDeviceAdapter.setSelectIndex(-1);
                    mCurRoomEnvData.remove("temp");
                } else {
                    tempDeviceAdapter.setSelectIndex(position);

                    JSONObject tempDevice = tempDeviceAdapter.getData(position);

                    select_check_btn_outside.setChecked(false);
                    if (mCurRoomEnvData == null) {
                        mCurRoomEnvData = new JSONObject();
                        mCurRoomEnvData.put("roomId", mRoomId);
                    }
                    // Choosing any indoor device marks the entry as not outdoor; selections in the
                    // other two lists are kept as they are.
                    mCurRoomEnvData.put("isOutside", false);
                    mCurRoomEnvData.put("temp", tempDevice.clone());
                }
                // Re-evaluated after every toggle so Save reflects whether the entry now differs
                // from its starting state.
                handleSaveBtn();
            });
            tempInsideRv.setAdapter(tempDeviceAdapter);
        } else {
            ll_tempDeviceContainer.setVisibility(View.GONE);
        }

        if (humidityDevices.size() > 0) {
            ll_humidityDeviceContainer.setVisibility(View.VISIBLE);
            humidityInsideRv.setLayoutManager(new LinearLayoutManager(this));
            humidityDeviceAdapter = new WeatherInfoSettingAdapter(this);
            humidityDeviceAdapter.setData(humidityDevices);
            // Same select/deselect rules as the temperature list, writing and removing the
            // "humidity" key.
            humidityDeviceAdapter.setOnItemClickListener((holder, position) -> {

                if (humidityDeviceAdapter.getSelectIndex() == position) {
                    humidityDeviceAdapter.setSelectIndex(-1);
                    mCurRoomEnvData.remove("humidity");
                } else {
                    humidityDeviceAdapter.setSelectIndex(position);

                    JSONObject humidityDevice = humidityDeviceAdapter.getData(position);
                    
                    select_check_btn_outside.setChecked(false);
                    if (mCurRoomEnvData == null) {
                        mCurRoomEnvData = new JSONObject();
                        mCurRoomEnvData.put("roomId", mRoomId);
                    }
                    mCurRoomEnvData.put("isOutside", false);
                    mCurRoomEnvData.put("humidity", humidityDevice.clone());
                }
                handleSaveBtn();
            });
            humidityInsideRv.setAdapter(humidityDeviceAdapter);
        } else {
            ll_humidityDeviceContainer.setVisibility(View.GONE);
        }

        if (pm25Devices.size() > 0) {
            ll_pm25DeviceContainer.setVisibility(View.VISIBLE);
            pm25InsideRv.setLayoutManager(new LinearLayoutManager(this));
            pm25DeviceAdapter = new WeatherInfoSettingAdapter(this);
            pm25DeviceAdapter.setData(pm25Devices);
            // Same select/deselect rules as the temperature list, writing and removing the "pm25"
            // key.
            pm25DeviceAdapter.setOnItemClickListener((holder, position) -> {

                if (pm25DeviceAdapter.getSelectIndex() == position) {
                    pm25DeviceAdapter.setSelectIndex(-1);
                    mCurRoomEnvData.remove("pm25");
                } else {
                    pm25DeviceAdapter.setSelectIndex(position);

                    JSONObject pm25Device = pm25DeviceAdapter.getData(position);

                    select_check_btn_outside.setChecked(false);
                    if (mCurRoomEnvData == null) {
                        mCurRoomEnvData = new JSONObject();
                        mCurRoomEnvData.put("roomId", mRoomId);
                    }
                    mCurRoomEnvData.put("isOutside", false);
                    mCurRoomEnvData.put("pm25", pm25Device.clone());
                }
                handleSaveBtn();
            });
            pm25InsideRv.setAdapter(pm25DeviceAdapter);
        } else {
            ll_pm25DeviceContainer.setVisibility(View.GONE);
        }

        image_left_zidingyi.setVisibility(View.VISIBLE);
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume so that returning from the location map picks up a newly set home
        // city.
        String addressHome = SpUtils.getInstance(this).getString("home_city_name","");
        if(addressHome != null && !addressHome.isEmpty()){
            hasHomeAddress = true ;
        } else {
            hasHomeAddress = false ;
        }
        if(hasHomeAddress){
            tv_room_name_outside.setText(addressHome);
            iv_device_icon_outside.setImageResource(R.mipmap.icon_have_add);
        } else {
            tv_room_name_outside.setText("去定位");
            iv_device_icon_outside.setImageResource(R.mipmap.icon_no_add);
        }

        // Rebuilds the checkbox states from the working entry, both on first display and after
        // returning from another screen.
        if (mCurRoomEnvData != null) {
            // An outdoor entry unchecks every device row, since outdoor and device choices are
            // exclusive on this screen.
            if (mCurRoomEnvData.getBoolean("isOutside")) {

                select_check_btn_outside.setChecked(true);
                if (tempDeviceAdapter != null) {
                    tempDeviceAdapter.setSelectIndex(-1);
                }
                if (humidityDeviceAdapter != null) {
                    humidityDeviceAdapter.setSelectIndex(-1);
                }
                if (pm25DeviceAdapter != null) {
                    pm25DeviceAdapter.setSelectIndex(-1);
                }

            } else {

                if (mCurRoomEnvData.containsKey("temp") && tempDevices.size() > 0) {
                    JSONObject temp = mCurRoomEnvData.getJSONObject("temp");

                    String iotId = temp.getString("iotId");
                    String subIotId = temp.getString("subIotId");
                    int endpoint = temp.getIntValue("endpoint");

                    // A row matches when iotId is equal and subIotId is equal, with two nulls
                    // counting as equal. If the stored device is an air-conditioner internal unit,
                    // the row must be one too and have the same endpoint, which tells apart rows
                    // that share iotId and subIotId.
                    int index = -1;
                    for (int i = 0; i < tempDevices.size(); i++) {
                        JSONObject tempDevice = tempDevices.get(i);
                        if (!iotId.equals(tempDevice.getString("iotId"))) {
                            continue;
                        }
                        if (!TextUtils.equals(subIotId, tempDevice.getString("subIotId"))){
                            continue;
                        }
                        if (DeviceUtils.isAirInternal(temp)) {
                            if (!DeviceUtils.isAirInternal(tempDevice) || endpoint != tempDevice.getIntValue("endpoint")) {
                                continue;
                            }
                        }
                        index = i;
                        break;
                    }
                    // Stays -1 when no row matches, for example when the stored device is no
                    // longer in this room, which leaves every row unchecked.
                    tempDeviceAdapter.setSelectIndex(index);
                }

                // Same matching rules as for temperature, applied to the humidity list.
                if (mCurRoomEnvData.containsKey("humidity") && humidityDevices.size() > 0) {
                    JSONObject humidity = mCurRoomEnvData.getJSONObject("humidity");

                    String iotId = humidity.getString("iotId");
                    String subIotId = humidity.getString("subIotId");
                    int endpoint = humidity.getIntValue("endpoint");

                    int index = -1;
                    for (int i = 0; i < humidityDevices.size(); i++) {
                        JSONObject humidityDevice = humidityDevices.get(i);
                        if (!iotId.equals(humidityDevice.getString("iotId"))) {
                            continue;
                        }
                        if (!TextUtils.equals(subIotId, humidityDevice.getString("subIotId"))){
                            continue;
                        }
                        if (DeviceUtils.isAirInternal(humidity)) {
                            if (!DeviceUtils.isAirInternal(humidityDevice) || endpoint != humidityDevice.getIntValue("endpoint")) {
                                continue;
                            }
                        }
                        index = i;
                        break;
                    }
                    humidityDeviceAdapter.setSelectIndex(index);
                }

                // Same matching rules as for temperature, applied to the PM2.5 list.
                if (mCurRoomEnvData.containsKey("pm25") && pm25Devices.size() > 0) {
                    JSONObject pm25 = mCurRoomEnvData.getJSONObject("pm25");

                    String iotId = pm25.getString("iotId");
                    String subIotId = pm25.getString("subIotId");
                    int endpoint = pm25.getIntValue("endpoint");

                    int index = -1;
                    for (int i = 0; i < pm25Devices.size(); i++) {
                        JSONObject pm25Device = pm25Devices.get(i);
                        if (!iotId.equals(pm25Device.getString("iotId"))) {
                            continue;
                        }
                        if (!TextUtils.equals(subIotId, pm25Device.getString("subIotId"))){
                            continue;
                        }
                        if (DeviceUtils.isAirInternal(pm25)) {
                            if (!DeviceUtils.isAirInternal(pm25Device) || endpoint != pm25Device.getIntValue("endpoint")) {
                                continue;
                            }
                        }
                        index = i;
                        break;
                    }
                    pm25DeviceAdapter.setSelectIndex(index);
                }
            }
        }
    }

    @OnClick({R.id.iv_device_icon_outside, R.id.ll_name_outside, R.id.rl_outside, R.id.lin_left_zidingyi, R.id.lin_right_zidingyi})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.lin_left_zidingyi:
                finish();
                break;
            case R.id.lin_right_zidingyi:
                saveWeatherSetting();
                break;
            // With a home address, the outdoor row replaces the working entry with a fresh one
            // holding only roomId and isOutside true, dropping any device keys. It also clears the
            // three list selections and saves at once, without waiting for Save.
            case R.id.rl_outside:
                if(hasHomeAddress){
                    select_check_btn_outside.setChecked(true);

                    mCurRoomEnvData = new JSONObject();
                    mCurRoomEnvData.put("roomId", mRoomId);
                    mCurRoomEnvData.put("isOutside", true);

                    if (tempDeviceAdapter != null) {
                        tempDeviceAdapter.setSelectIndex(-1);
                    }
                    if (humidityDeviceAdapter != null) {
                        humidityDeviceAdapter.setSelectIndex(-1);
                    }
                    if (pm25DeviceAdapter != null) {
                        pm25DeviceAdapter.setSelectIndex(-1);
                    }

                    saveWeatherSetting();
                } else {
                    // Without a home address, the dialog's second button opens the location map,
                    // but only for a manager; others get the no-admin toast.
                    IOTDialog.showTwoBtnDialog(this, null, "尚未设置家庭位置，设置后才可使用此功能哦~",
                            "取消", "去设置", () -> {

                            },() ->{
                                if (!getIsManager()) {
                                    showBottomToast(getString(R.string.no_admin));
                                    return;
                                }
                                LocationMapActivity.skipActivity(this, JSON.parseObject(""), getHomeId() + "", "", "");
                            });
                }

                break;
            // Tapping the outdoor name or icon opens the location map for managers only; the
            // chosen city is shown by onResume when the user comes back.
            case R.id.ll_name_outside:
            case R.id.iv_device_icon_outside:
                if (!getIsManager()) {
                    showBottomToast(getString(R.string.no_admin));
                    return;
                }

                LocationMapActivity.skipActivity(this, JSON.parseObject(""), getHomeId()+"", "", "");
                break;
        }
    }

    /**
     * Save is hidden only when the working entry has exactly the same keys and values as the
     * baseline clone; when there is no working entry, or any key differs, it is shown.
     */
    private void handleSaveBtn() {
        if (mCurRoomEnvData != null && mCurRoomEnvData.equals(mCurRoomOriginalEnvData)) {
            right_text_zidingyi.setVisibility(View.INVISIBLE);
        } else {
            right_text_zidingyi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the three adapter selections, treating a missing adapter as -1, then sends the whole
     * per-room array with this room's entry updated.
     */
    private void saveWeatherSetting() {

        int tempSelectedIndex = -1;
        if(tempDeviceAdapter != null){
            tempSelectedIndex = tempDeviceAdapter.getSelectIndex();
        }
        int humidityDeviceIndex = -1 ;
        if(humidityDeviceAdapter != null){
            humidityDeviceIndex = humidityDeviceAdapter.getSelectIndex();
        }
        int pm25DeviceIndex = -1 ;
        if(pm25DeviceAdapter != null){
            pm25DeviceIndex = pm25DeviceAdapter.getSelectIndex();
        }

        // -3 means none of the three lists has a selected device
        int totalIndex = tempSelectedIndex+ humidityDeviceIndex + pm25DeviceIndex;
        // Each index is at least -1, so the sum reaches -3 only when all three are -1; a checked
        // outdoor box lets the save go ahead regardless.
        if (!select_check_btn_outside.isChecked() && totalIndex == -3) {
            showBottomToast("请选择一个设备");
            return;
        }

        // homeId and uuid come from the base activity and are sent in both the POST and the PUT
        // request.
        Map<String, Object> params = new HashMap<>();
        params.put("homeId", getHomeId());
        params.put("uuid", getUUID());

        // With no existing config, a new array holding just this room's entry is built and POSTed;
        // the server's "data" field is taken as the new config id.
        if (environmentData == null) {
            environmentData = new JSONObject();
            environmentDataInnerArray = new JSONArray();
            environmentDataInnerArray.add(mCurRoomEnvData);

            environmentData.put("environmentData", environmentDataInnerArray);

            params.put("environmentData", JSON.toJSONString(environmentDataInnerArray));

            String url = "https://iot-platform.example/api/user-environment";
            HttpApi.post(this, url, params, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject resJson = JSON.parseObject(response.body());
                    // An empty or unparseable body returns without a toast or finishing, as do
                    // errors. The user stays on the screen either way, and the next attempt posts
                    // again.
                    if (resJson == null) {
                        environmentData = null;
                        return;
                    }
                    if (resJson.getIntValue("code") != 200) {
                        String msg = resJson.getString("message");
                        // Clearing the config after a rejected POST makes the next save rebuild it
                        // and POST again instead of trying a PUT without an id.
                        environmentData = null;
                        showCenterToast(msg);
                    } else {
                        // The id is stored in the config carried by the event, so later edits that
                        // receive this config can send it with a PUT.
                        int id = resJson.getIntValue("data");
                        environmentData.put("id", id);

                        // Listeners get the room id and the full config; the screen closes only on
                        // this success path.
                        EventBus.getDefault().post(new UserEnvironmentChangeEvent(mRoomId, environmentData));
                        finish();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    environmentData = null;
                }
            });

        } else {

            // Replaces this room's entry: any existing entry with the same roomId is removed and
            // the working entry is appended. Example: rooms [3, 5] with mRoomId 5 becomes [3, new
            // 5]; with rooms [5, 3] the updated entry moves to the end.
            if (environmentDataInnerArray == null) {
                environmentDataInnerArray = new JSONArray();
            } else {
                int index = -1;

                for (int i = 0; i < environmentDataInnerArray.size(); i++) {
                    JSONObject roomEnvData = environmentDataInnerArray.getJSONObject(i);
                    if (roomEnvData.getIntValue("roomId") == mRoomId) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    environmentDataInnerArray.remove(index);
                }
            }

            environmentDataInnerArray.add(mCurRoomEnvData);

            environmentData.put("environmentData", environmentDataInnerArray);

            params.put("environmentData", JSON.toJSONString(environmentDataInnerArray));
            // getIntValue yields 0 when the config has no "id".
            params.put("id", environmentData.getIntValue("id"));

            String url = "https://iot-platform.example/api/user-environment";
            // Unlike the POST path, a failed PUT leaves environmentData as it is, so a retry PUTs
            // again.
            HttpApi.put(this, url, params, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject resJson = JSON.parseObject(response.body());
                    if (resJson == null) {
                        return;
                    }
                    if (resJson.getIntValue("code") != 200) {
                        String msg = resJson.getString("message");
                        showCenterToast(msg);
                    } else {
                        EventBus.getDefault().post(new UserEnvironmentChangeEvent(mRoomId, environmentData));
                        finish();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                }
            });
        }
    }

    /**
     * Row adapter that keeps one selected position, -1 for none; the checkbox of each bound row is
     * checked only at that position.
     */
    public static class WeatherInfoSettingAdapter extends BaseRecyclerAdapter<JSONObject> {
        Context context;
        int selectIndex = -1;

        public WeatherInfoSettingAdapter(Context context) {
            this.context = context;
        }

        /**
         * Every row is rebound so the previously checked row is cleared and only the new position
         * shows as checked.
         */
        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
            notifyDataSetChanged();
        }

        public int getSelectIndex() {
            return selectIndex;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            JSONObject device = getData(position);
            ImageView iv_device_icon = (ImageView) holder.itemView.findViewById(R.id.iv_device_icon);
            TextView tv_room_name = (TextView) holder.itemView.findViewById(R.id.tv_room_name);
            TextView tv_device_name = (TextView) holder.itemView.findViewById(R.id.tv_device_name);
            CheckBox select_check_btn = (CheckBox) holder.itemView.findViewById(R.id.select_check_btn);

            // Icon choice goes in order: gateways by vendor id, then air-conditioner internal
            // units, then the "Acw" type, else an image named after the device type.
            int vendorId = device.getIntValue("factoryId");
            String deviceType = device.getString("type") == null ? "" : device.getString("type");
            String imageUrl;
            if (DeviceUtils.isGateWay(device) && DevType.FacrotyId.WULIAN == vendorId) {
                imageUrl = "https://device-assets.example/images/public/small/GW06.png";
            } else if (DeviceUtils.isGateWay(device) && DevType.FacrotyId.LINGKEMI == vendorId) {
                imageUrl = "https://device-assets.example/images/public/small/LKM.png";
            } else if (DeviceUtils.isAirInternal(device)) { // 空调内机
                imageUrl = "https://device-assets.example/images/public/small/image_ktnj.png";
            } else if ("Acw".equals(deviceType)) {
                imageUrl = "https://device-assets.example/images/public/small/Acw.png";
            } else {
                imageUrl = "https://device-assets.example/images/public/small/" + device.getString("type") + ".png";
            }

            // The signature makes Glide's cache key depend on IApplication.GlideSign, so changing
            // that value forces the icons to reload instead of coming from cache.
            RequestOptions options = new RequestOptions();
            Glide.with(context)
                    .load(imageUrl)
                    .apply(options.signature(new ObjectKey(IApplication.GlideSign)))
                    .into(iv_device_icon);

            String deviceNameStr;

            deviceNameStr = device.getString("deviceName");

            tv_room_name.setText(device.getString("roomName"));
            tv_device_name.setText(deviceNameStr);

            // The checkbox only reflects selectIndex; selection changes come from the activity's
            // item click listener.
            select_check_btn.setChecked(selectIndex == position);
        }

        @Override
        public int getLayoutId(int position) {
            return R.layout.item_weather_info_setting;
        }
    }
}
