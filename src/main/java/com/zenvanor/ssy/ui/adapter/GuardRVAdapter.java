/*
 * Builds the rows of a device-guard list. Each JSON object describes one offline device, a count
 * of offline devices, or an HTML message, and every row has a detail link. bindHolder picks the
 * row text and installs a click handler that routes by the item's state, its iotId, the gateway
 * data held by Presenter, and the device type code. Depending on these, a tap opens the main
 * screen, a device-specific screen through skipDeviceDetail, the gateway detail screen, or a web
 * page about offline devices.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.check.AirConditionControlDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.GatewayDetailActivity;
import com.zenvanor.ssy.ui.activity.device.control.BodyDetectorActivity;
import com.zenvanor.ssy.ui.activity.device.control.DoorWindowDetectActivity;
import com.zenvanor.ssy.ui.activity.device.control.EnvironmentSensorActivity;
import com.zenvanor.ssy.ui.activity.device.control.FloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.GasDetectActivity;
import com.zenvanor.ssy.ui.activity.device.control.GuoMaiWindCtrlActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKFloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKJingShuiActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKXinFengActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMBoilerActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMBulbActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMFloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.LinKeMiTempControlValveActivity;
import com.zenvanor.ssy.ui.activity.device.control.LockDetectActivity;
import com.zenvanor.ssy.ui.activity.device.control.OneDINOpenOffMeasureActivity;
import com.zenvanor.ssy.ui.activity.device.control.OneWaySwitchActivity;
import com.zenvanor.ssy.ui.activity.device.control.PurifierActivity;
import com.zenvanor.ssy.ui.activity.device.control.SingleCurtainActivity;
import com.zenvanor.ssy.ui.activity.device.control.ThreeWaySwitchActivity;
import com.zenvanor.ssy.ui.activity.device.control.TwoWaySwitchActivity;
import com.zenvanor.ssy.ui.activity.device.control.WallSocketActivity;
import com.zenvanor.ssy.ui.activity.device.control.WaterDetectActivity;
import com.zenvanor.ssy.ui.activity.device.control.WuLianAirConditioningActivity;
import com.zenvanor.ssy.ui.activity.device.control.YG3329Activity;
import com.zenvanor.ssy.ui.adapter.adddev.RvAdapter;
import com.zenvanor.ssy.ui.adapter.adddev.RvHolder;
import com.zenvanor.ssy.ui.adapter.adddev.RvListener;
import com.zenvanor.ssy.utils.DeviceUtils;

import java.util.List;

public class GuardRVAdapter extends RvAdapter<JSONObject> {

    List<JSONObject> list;

    String title;

    public GuardRVAdapter(Context context, List<JSONObject> list, String title, RvListener listener) {
        super(context, list, listener);
        this.list = list;
        this.title = title;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_phone_guard;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new ClassifyHolder(view, viewType, listener);
    }

    public class ClassifyHolder extends RvHolder<JSONObject> {
        TextView tv_content, go_detail;
        ImageView iv_safe;

        public ClassifyHolder(View itemView, int viewType, RvListener listener) {
            super(itemView, viewType, listener);
            tv_content = itemView.findViewById(R.id.tv_content);
            go_detail = itemView.findViewById(R.id.tv_go_detail);
        }

        @Override
        public void bindHolder(JSONObject item, int position) {
            // The two iotId checks are complementary and set the default text. A row with an iotId
            // shows the device name followed by "离线". Otherwise the row shows the offlineDevice
            // count, so 3 becomes "3个设备离线", and getIntValue gives 0 when the key is missing.
            if(item.getString("iotId") != null){
                tv_content.setText(DeviceUtils.findNameFromDevData(item) + "离线");
            }
            if(item.getString("iotId") == null){
                tv_content.setText(item.getIntValue("offlineDevice") + "个设备离线");
            }
            // A non-empty deviceGuard value overrides either default text and is rendered as HTML.
            if(item.containsKey("deviceGuard") && !TextUtils.isEmpty(item.getString("deviceGuard"))){
                tv_content.setText(Html.fromHtml(item.getString("deviceGuard")));
            }
            // The click handler reads the item at tap time rather than at bind time. Its three
            // branches are tried in order, and the last one catches everything the first two
            // reject.
            go_detail.setOnClickListener(v->{
                // 跳转到设备详情
                if(!"1".equals(item.getString("state"))  && item.getString("iotId")==null){
                    // Covers rows without an iotId, such as aggregated count rows, whose state is
                    // not "1".
                    MainActivity.skipActivity(mContext);
                }else if ("1".equals(item.getString("state"))
                        && (Presenter.getInstance().getGateWayData(item.getString("iotId")) == null
                            || !"0".equals(Presenter.getInstance().getGateWayData(item.getString("iotId")).getString("state")))) {
                    // Reached when the state is "1" and Presenter has no gateway record for this
                    // iotId, or reports a gateway state other than "0".
                    skipDeviceDetail(item);
                }else {
                    // The rest are rows with an iotId whose state is not "1", or rows with state
                    // "1" whose gateway state is "0". The help page identifies the device by
                    // subIotId, not iotId.
                    String subIotId = item.getString("subIotId");
                    String type = item.getString("type");
                    // Without a type code the item is treated as a gateway, so its detail screen
                    // opens instead of the help page.
                    if(TextUtils.isEmpty(type)){
                        GatewayDetailActivity.skipActivity(mContext, item);
                    }else {

                        String routePath = "https://portal.example/iot/equipment/offLine";
                        String rout;

                        // WiFi types switch to the offLineWifi path, and both branches append the
                        // same query. For example, subIotId abc and type 50 give
                        // "?id=abc&type=50".
                        if(DeviceUtils.isWifiNet(type)){
                            routePath = "https://portal.example/iot/equipment/offLineWifi";
                            rout = routePath + "?id="+subIotId+ "&type=" + type;
                        }else {
                            rout = routePath + "?id="+subIotId+ "&type=" + type;
                        }
                        // The whole item is serialised to a JSON string and passed to the web
                        // screen along with the fixed title and the built URL.
                        ReadOnlyWebActivity.skipActivity(mContext, "如何解决设备离线", rout, JSON.toJSONString(item));
                    }
                }


            });
        }
    }

    /**
     * Opens the screen that matches the item's type code and passes the item through unchanged.
     * Switching on a String needs a non-null value, so a missing type throws NullPointerException,
     * and a code matching no label opens nothing.
     */
    private void skipDeviceDetail(JSONObject item){
        String type = item.getString("type");
        String typeValue = item.getString("type");
        switch (type) {
            // An empty type code is treated as a gateway.
            case "":
                GatewayDetailActivity.skipActivity(mContext, item);
                break;
            case "Am":   // 控制
                OneWaySwitchActivity.skipActivity(mContext, item);
                break;
            case "An":
                TwoWaySwitchActivity.skipActivity(mContext, item);
                break;
            case "Ao":
                ThreeWaySwitchActivity.skipActivity(mContext, item);
                break;
            case "50":
                WallSocketActivity.skipActivity(mContext, item);
                break;
            case "80":
                SingleCurtainActivity.skipActivity(mContext, item);
                break;
            case "Bg":
                LockDetectActivity.skipActivity(mContext, item);
                break;
            // Several codes share one screen by falling through to the same call, as in the
            // sensor, air-conditioner, fresh-air, floor-heating and remote-control groups below.
            case "02":
            case "Hd":
                BodyDetectorActivity.skipActivity(mContext, item);
                break;
            case "03":
                DoorWindowDetectActivity.skipActivity(mContext, item);
                break;
            case "06":
                WaterDetectActivity.skipActivity(mContext, item);
                break;
            case "09":
                GasDetectActivity.skipActivity(mContext, item);
                break;

            case "Og":
            case "Te":
            case "Ad":
                EnvironmentSensorActivity.skipActivity(mContext, item);
                break;
            // 空调
            case "Op":
            case "Co":
            case "Lco":
            case "Zco":
                if (!TextUtils.isEmpty(typeValue)) {
                    WuLianAirConditioningActivity.skipActivity(mContext, item);
                } else {
                    AirConditionControlDetailActivity.skipActivity(mContext, item);
                }
                break;
            case "Ai":
                OneDINOpenOffMeasureActivity.skipActivity(mContext, item);
                break;

            case "Ap":
                FloorWarmActivity.skipActivity(mContext, item);
                break;
            case "Gm":
                GuoMaiWindCtrlActivity.skipActivity(mContext, item);
                break;
            case "Rt":
                LinKeMiTempControlValveActivity.skipActivity(mContext, item);
                break;
            case "Bc":
                // 壁挂炉
                LKMBoilerActivity.skipActivity(mContext, item);
                break;
            case "Th":
                // 地暖
                LKMFloorWarmActivity.skipActivity(mContext, item);
                break;

            // 新风
            case "Lvs":
            case "Lfc":
            case "Lfa":
                LJKXinFengActivity.skipActivity(mContext, item);
                break;
            case "Acw":
                // 净水器
                PurifierActivity.skipActivity(mContext, item);
                break;
            case "Lth":
            case "Lhs":
            case "Lwh":
                // 地暖
                LJKFloorWarmActivity.skipActivity(mContext, item);
                break;
            case "Lct":
            case "Lyk":
            case "Lyg":
                // 遥控器
                YG3329Activity.skipActivity(mContext, item);
                break;
            case "Lwp":
                // 净水器
                LJKJingShuiActivity.skipActivity(mContext, item);
                break;
            // This is the last label, so leaving out break cannot fall into another case.
            case "Kn":
                // 灯泡
                LKMBulbActivity.skipActivity(mContext, item);

        }
    }
}
