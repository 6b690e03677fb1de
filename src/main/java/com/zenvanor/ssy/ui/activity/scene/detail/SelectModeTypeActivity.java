/*
 * Lets the user choose one of three home comfort modes: summer cooling, winter heating or
 * standalone dehumidifying. It then hands the chosen mode back to the calling screen. initialize
 * reads the current mode and the environment device ids from the intent, ticks the matching box
 * and wires the three rows. Tapping a row that is not ticked first checks room conditions, using
 * cached sensor values or, for dehumidifying, a server status query, and may show an advisory
 * dialog. changeMode then asks for confirmation and willGoBack saves the mode on the server. In
 * virtual-test mode the chosen value is returned at once, with no checks, dialogs or requests.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectModeTypeActivity extends BaseActivity {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.rb_summer)
    CheckBox cbSummer;
    @BindView(R.id.rb_winter)
    CheckBox cbWinter;
    @BindView(R.id.rb_wet)
    CheckBox cbWet;

    @BindView(R.id.rl_summer)
    RelativeLayout rlSummer;
    @BindView(R.id.rl_winter)
    RelativeLayout rlWinter;
    @BindView(R.id.rl_wet)
    RelativeLayout rlWet;
    @BindView(R.id.tv_cold_tip)
    TextView tv_cold_tip;
    @BindView(R.id.tv_hot_tip)
    TextView tv_hot_tip;
    @BindView(R.id.tv_wet_tip)
    TextView tv_wet_tip;
    /**
     * Device ids taken from the intent; joined together they form the keys for the sensor lookups
     * in DeviceStateCache.
     */
    String envIotId;
    String envSubIotId;
    /**
     * When true, tapping a row skips the sensor checks, the confirmation and the server call, and
     * returns the mode directly.
     */
    private boolean virtualTest;
    /**
     * These values are sent as modeType and returned as the "mode" extra.
     */
    private static final int MODE_COLD = 1;
    private static final int MODE_HOT = 2;
    private static final int MODE_WET = 5;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_mode_type;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        new Title(this)
                .setTitle(R.mipmap.ic_arrow_left, "模式切换", view -> this.finish());
        virtualTest = getIntent().getBooleanExtra("virtualTest", false);
        // A missing mode extra defaults to 0, which matches none of the constants, so no box
        // starts ticked; the boxes only show the incoming mode and are never toggled by taps.
        int modeType = getIntent().getIntExtra("mode", 0);
        if (modeType == MODE_COLD) {
            cbSummer.setChecked(true);
        }
        if (modeType == MODE_HOT) {
            cbWinter.setChecked(true);
        }
        if (modeType == MODE_WET) {
            cbWet.setChecked(true);
        }

        envIotId = getIntent().getStringExtra("envIotId");
        envSubIotId = getIntent().getStringExtra("envSubIotId");
        // The first 20 characters, the clause up to and including the first full-width comma, are
        // drawn dark over the grey base colour; the winter tip below uses the same split.
        SpannableString spColdTip = new SpannableString("适用于夏季（室外温度≥28℃）空调制冷，联动传感器自动切换空调模式和风量，维持室内恒定温、湿度。");
        spColdTip.setSpan(new ForegroundColorSpan(0xff333333), 0, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_cold_tip.setTextColor(0xff999999);
        tv_cold_tip.setText(spColdTip);

        SpannableString spHotTip = new SpannableString("适用于冬季（室外温度≤10℃）空调制热，联动传感器自动切换空调模式和风量，维持室内恒定温度。");
        spHotTip.setSpan(new ForegroundColorSpan(0xff333333), 0, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_hot_tip.setTextColor(0xff999999);
        tv_hot_tip.setText(spHotTip);

        // Here the colours are reversed: the base is dark and indices 35 to 62 are grey. That
        // range covers the rest of point 1 after its first comma plus the line break, so point 2
        // stays dark.
        SpannableString spWetTip = new SpannableString("1、适用于梅雨季（室外温度介于18℃~24℃，湿度≥80%）空调除湿，联动传感器自动切换空调模式和风量，维持室内恒定湿度。\n" +
                "2、提醒：独立除湿模式下，建议只开启要除湿的房间内机，并关闭其他室内机。");
        spWetTip.setSpan(new ForegroundColorSpan(0xff999999), 35, 62, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_wet_tip.setTextColor(0xff333333);
        tv_wet_tip.setText(spWetTip);

//三个点击区域
        rlSummer.setOnClickListener(view -> {
            // Tapping the row of the mode already in effect closes the screen without calling
            // setResult, so the caller receives RESULT_CANCELED.
            if (cbSummer.isChecked()) {
                this.finish();
            } else {
                if (virtualTest) {
                    changeVirtualTestMode(MODE_COLD);
                } else {
                    try {
                        // A null or non-numeric temperature makes parseFloat throw, and the catch
                        // goes straight to changeMode without an advisory. For example, 14.5 shows
                        // the too-cold dialog, 20 shows the comfortable-consider-switching-off
                        // dialog, and 25 goes directly to the confirmation.
                        float roomTemp = Float.parseFloat(getTempInRoom());
                        if (roomTemp < 16) {
                            String message = "当前室内温度偏低，建议打开冬季制热，是否仍要切换为夏季制冷？";
                            // Confirming the advisory does not switch yet; it leads to the second
                            // confirmation in changeMode. Cancelling does nothing and the screen
                            // stays open.
                            IOTDialog.showTwoBtnDialog(this, null, message, "取消", "继续切换", () -> {
                            }, () -> {
                                changeMode(MODE_COLD);
                            });
                        } else if (roomTemp >= 16 && roomTemp <= 22) {
                            String messageNomal = "当前室内温度适宜，建议关闭空调，是否仍要切换为夏季制冷？";
                            IOTDialog.showTwoBtnDialog(this, null, messageNomal, "取消", "继续切换", () -> {
                            }, () -> {
                                changeMode(MODE_COLD);
                            });
                        } else {
                            changeMode(MODE_COLD);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        changeMode(MODE_COLD);
                    }
                }
            }
        });

        rlWinter.setOnClickListener(view -> {

            if (cbWinter.isChecked()) {
                this.finish();
            } else {
                if (virtualTest) {
                    changeVirtualTestMode(MODE_HOT);
                } else {
                    try {
                        // Mirrors the summer check with upper thresholds: above 30 warns that the
                        // room is hot, 24 to 30 warns that it is comfortable, and anything below
                        // 24, such as 18, goes straight to changeMode.
                        float roomTemp = Float.parseFloat(getTempInRoom());
                        if (roomTemp > 30) {
                            String message = "当前室内温度偏高，建议打开夏季制冷，是否仍要切换为冬季制热？";
                            IOTDialog.showTwoBtnDialog(this, null, message, "取消", "继续切换", () -> {
                            }, () -> {
                                changeMode(MODE_HOT);
                            });
                        } else if (roomTemp >= 24 && roomTemp <= 30) {
                            String messageNomal = "当前室内温度适宜，建议关闭空调，是否仍要切换为冬季制热？";
                            IOTDialog.showTwoBtnDialog(this, null, messageNomal, "取消", "继续切换", () -> {
                            }, () -> {
                                changeMode(MODE_HOT);
                            });
                        } else {
                            changeMode(MODE_HOT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        changeMode(MODE_HOT);
                    }

                }
            }
        });
        rlWet.setOnClickListener(view -> {
            if (cbWet.isChecked()) {
                this.finish();
            } else {
                // Outside test mode the decision is asynchronous: checkWetMode queries the server
                // first, and only its callback may continue to changeMode.
                if (virtualTest) {
                    changeVirtualTestMode(MODE_WET);
                } else {
                    //需要获取空调湿度情况，填写localdata中获取的湿度
                    checkWetMode();
                }
            }
        });
    }

    /**
     * Test-mode shortcut that returns the mode as the "mode" extra with RESULT_OK, without
     * confirmation, a server update or saving to SpUtils.
     */
    private void changeVirtualTestMode(int mode) {
        Intent intent = new Intent();
        intent.putExtra("mode", mode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Asks the server whether dehumidifying may be enabled for the current home. With code 200 and
     * data.status true, the cached humidity decides the way temperature does for the other modes.
     * Below 40, or 40 to 60, shows an advisory; above 60, say 72, goes straight to changeMode; a
     * missing or unparsable value also goes to changeMode. With status false, a one-button dialog
     * says an indoor unit is in sleep mode, and nothing changes.
     */
    private void checkWetMode() {
        HttpApi.get(this
                , "https://iot.vendor.example/api/comfortRoom/humid/home/" + getHomeId(), new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        if (json.getIntValue("code") == 200) {
                            if (json.getJSONObject("data").getBooleanValue("status") == true) {
                                try {
                                    float roomHumid = Float.parseFloat(getHumidInRoom());
                                    if (roomHumid < 40) {
                                        String tip = "当前室内湿度偏低，无须进行除湿，是否仍要切换为独立除湿？";
                                        IOTDialog.showTwoBtnDialog(SelectModeTypeActivity.this, null, tip, "取消", "继续切换", () -> {
                                        }, () -> changeMode(MODE_WET));
                                    } else if (roomHumid >= 40 && roomHumid <= 60) {
                                        String tipNomal = "当前室内湿度适宜，无须进行除湿，是否仍要切换为独立除湿？";
                                        IOTDialog.showTwoBtnDialog(SelectModeTypeActivity.this, null, tipNomal, "取消", "继续切换", () -> {
                                        }, () -> changeMode(MODE_WET));
                                    } else {
                                        changeMode(MODE_WET);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    changeMode(MODE_WET);
                                }


                            } else {
                                // The message tells the user to turn off sleep mode on the indoor
                                // units before enabling dehumidifying.
                                String hint = "有内机已打开睡眠模式，不可同时开启智能除湿，请关闭睡眠后再开启智能除湿。";
                                IOTDialog.showOneBtnDialog(SelectModeTypeActivity.this, "开启失败", hint,
                                        "我知道了", () -> {
                                        });
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                }
        );
    }

    /**
     * Final confirmation shared by the three non-test paths. The message names the target mode,
     * and any value other than MODE_WET or MODE_HOT is worded as summer cooling. Only the confirm
     * button reaches willGoBack.
     */
    private void changeMode(int mode) {
        String message = "当前家所有房间的舒适度场景将切换为默认的" +
                (mode == MODE_WET ? "独立除湿" : mode == MODE_HOT ? "冬季制热" : "夏季制冷") + "，是否继续切换？";
        IOTDialog.showTwoBtnDialog(this, null, message, "取消", "继续切换", () -> {
        }, () -> {
            willGoBack(mode);
        });
    }

    /**
     * Returns the room temperature as raw text, or null. A local device record under envIotId +
     * envSubIotId + "0" must exist. The MQTT attribute list under envIotId + envSubIotId is then
     * scanned, and the attrValue of the first entry with svcId "10" or "34" and attrId "1" is
     * returned.
     */
    private String getTempInRoom() {
        if (DeviceStateCache.getInstance().getLocalDeviceData(envIotId + envSubIotId + "0") != null) {
            List<JSONObject> localData = DeviceStateCache.getInstance().getMqttDeviceAttrs(envIotId + envSubIotId);
            if (localData != null) {
                for (int i = 0, size = localData.size(); i < size; i++) {
                    // An entry without svcId or attrId makes equals throw here; both callers run
                    // this inside a try and fall through to changeMode.
                    if ((localData.get(i).getString("svcId").equals("10") && localData.get(i).getString("attrId").equals("1"))
                            || (localData.get(i).getString("svcId").equals("34") && localData.get(i).getString("attrId").equals("1"))) {
                        Log.i("追踪", localData.get(i).getString("attrValue"));
                        return localData.get(i).getString("attrValue");
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getTempInRoom but for attrId "2", which checkWetMode reads as humidity.
     */
    private String getHumidInRoom() {
        if (DeviceStateCache.getInstance().getLocalDeviceData(envIotId + envSubIotId + "0") != null) {
            List<JSONObject> localData = DeviceStateCache.getInstance().getMqttDeviceAttrs(envIotId + envSubIotId);
            if (localData != null) {
                for (int i = 0, size = localData.size(); i < size; i++) {
                    if ((localData.get(i).getString("svcId").equals("10") && localData.get(i).getString("attrId").equals("2"))
                            || (localData.get(i).getString("svcId").equals("34") && localData.get(i).getString("attrId").equals("2"))) {
                        Log.i("追踪", localData.get(i).getString("attrValue"));
                        return localData.get(i).getString("attrValue");
                    }
                }
            }
        }
        return null;
    }

    /**
     * Stores the chosen mode for the current home on the server with a PUT of homeId and modeType.
     * The screen closes only after the response arrives.
     */
    private void willGoBack(int mode) {
        Map<String, Object> params = new HashMap<>();
        params.put("homeId", getHomeId());
        params.put("modeType", mode);
        HttpApi.put(SelectModeTypeActivity.this
                , "https://iot.vendor.example/api/home/comfort", params, new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        // A body that does not parse to an object counts as success, as does code
                        // 200; only a parsed body with another code shows the failure toast and
                        // keeps the screen open.
                        if (json != null && json.getIntValue("code") != 200) {
                            showCenterToast("切换失败");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("mode", mode);
                        // The mode is saved locally under "home_mode_type" as well as returned to
                        // the caller, and only after the server has accepted it.
                        SpUtils.getInstance(SelectModeTypeActivity.this).setInt("home_mode_type", mode);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a transport error the screen stays open, so the user can pick again
                        // or go back.
                        showCenterToast("切换失败");
                    }
                });
    }


}
