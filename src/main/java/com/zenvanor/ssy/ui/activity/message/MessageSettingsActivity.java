/*
 * Edits a do-not-disturb window for push messages: a switch turns the window on or off, and a row
 * opens a time-range picker. On start, getPushDnd loads the saved window from the server. Each
 * switch tap or picked range then sends the current state and times back through updateDndPush.
 * hasSetTime chooses between a POST that creates the record and a PUT that updates it. A failed
 * save shows a message and reloads from the server, so the screen falls back to the stored values.
 */
package com.zenvanor.ssy.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomTimePickerMsgSetting;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.Map;

public class MessageSettingsActivity extends BaseActivity {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.msg_switch)
    Switch msg_switch;
    @BindView(R.id.rl_duration)
    RelativeLayout rl_duration;
    @BindView(R.id.tv_duration_label)
    TextView tv_duration_label;
    @BindView(R.id.tv_duration)
    TextView tv_duration;

    SlideFromBottomTimePickerMsgSetting slideFromBottomTimePickerMsgSetting;
    private String startTime;
    private String endTime;


    public static void skipActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MessageSettingsActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_settings;
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("消息推送设置", view -> finish());

        // The click fires after the switch has toggled, so isChecked is the new state. The
        // duration row is greyed and disabled when the switch is off, and the change is saved
        // immediately.
        msg_switch.setOnClickListener(view -> {
            boolean isChecked = msg_switch.isChecked();
            rl_duration.setEnabled(isChecked);
            rl_duration.setClickable(isChecked);
            tv_duration_label.setTextColor(isChecked ? 0XFF333333 : 0XFF999999);
            tv_duration.setTextColor(isChecked ? 0XFF333333 : 0XFF999999);
            updateDndPush();
        });
        getPushDnd();
    }

    /**
     * Decides POST versus PUT in updateDndPush. It becomes true after a load that returns both
     * times, or after a save answered with code 200.
     */
    private boolean hasSetTime = false;

    private void getPushDnd() {
        HttpApi.get(this, "https://api.smarthome.example/api/push-dnd/get/" + getUUID(), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (!TextUtils.isEmpty(result)) {
                    JSONObject object = JSON.parseObject(result).getJSONObject("data");
                    startTime = object.getString("startTime");
                    endTime = object.getString("endTime");
                    // With no saved times, 23:00 to 07:00 is shown and the switch is off.
                    // hasSetTime stays false, so the first save creates the record with these
                    // defaults.
                    if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                        startTime = "23:00";
                        endTime = "07:00";
                        tv_duration.setText(getDes(startTime, endTime));
                        msg_switch.setChecked(false);
                        rl_duration.setEnabled(false);
                        rl_duration.setClickable(false);
                        hasSetTime = false;
                    } else {
                        hasSetTime = true;
                        tv_duration.setText(getDes(startTime, endTime));
                        // A server state of 0 means the window is enabled, and any other value
                        // leaves the switch off, matching the 0/1 sent by updateDndPush.
                        boolean isChecked = object.getIntValue("state") == 0 ? true : false;
                        msg_switch.setChecked(isChecked);
                        rl_duration.setEnabled(isChecked);
                        rl_duration.setClickable(isChecked);
                        tv_duration_label.setTextColor(isChecked ? 0XFF333333 : 0XFF999999);
                        tv_duration.setTextColor(isChecked ? 0XFF333333 : 0XFF999999);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Defaults are filled in only when no times are known, so times from an earlier
                // load or pick stay on screen after a failed reload.
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    startTime = "23:00";
                    endTime = "07:00";
                    tv_duration.setText(getDes(startTime, endTime));
                }
                Toast.makeText(MessageSettingsActivity.this, "消息推送设置加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends state 0 when the switch is on and 1 when it is off, together with the current times
     * and the uuid. Both branches send the same body; only the HTTP method and endpoint differ.
     */
    private void updateDndPush() {
        if (!hasSetTime) {
            // fastjson's JSONObject implements Map, so it serves directly as the parameter map.
            Map<String, Object> params = new JSONObject();
            params.put("state", msg_switch.isChecked() ? 0 : 1);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("uuid", getUUID());
            HttpApi.post(this, "https://api.smarthome.example/api/push-dnd/set", params, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        int code = jsonObject.getIntValue("code");
                        if (code == 200) {
                            // Only code 200 marks the record as existing. Any other code leaves
                            // hasSetTime false, so the next save POSTs again.
                            hasSetTime = true;
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    Toast.makeText(MessageSettingsActivity.this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                    // Reloads so the switch and times show what the server holds instead of the
                    // change that failed.
                    getPushDnd();
                }
            });
        } else {
            Map<String, Object> params = new JSONObject();
            params.put("state", msg_switch.isChecked() ? 0 : 1);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("uuid", getUUID());
            HttpApi.put(this, "https://api.smarthome.example/api/push-dnd/update", params, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        int code = jsonObject.getIntValue("code");
                        if (code == 200) {
                            hasSetTime = true;
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    Toast.makeText(MessageSettingsActivity.this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                    getPushDnd();
                }
            });
        }
    }

    /**
     * Builds the display text, marking the end 次日 (next day) when it is not later than the start.
     * Times are compared as decimals: 23:00 becomes 23.0 and 07:00 becomes 7.0, giving
     * 23:00-次日07:00, while 08:30 to 17:45 gives 08:30-17:45. Equal times count as overnight. A
     * null or unparsable time is caught, and the method returns null.
     */
    private String getDes(String start, String end) {
        try {
            double preVal = Double.parseDouble(start.replace(":", "."));
            double afterVal = Double.parseDouble(end.replace(":", "."));

            StringBuilder builder = new StringBuilder();
            if (preVal >= afterVal) {
                builder.append(start).append("-").append("次日").append(end);
            } else {
                builder.append(start).append("-").append(end);
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 时间段选择器
     */
    private void showTimePicker() {
        // The picker and its listener are created once and reused. Each opening first loads the
        // current times into it.
        if (slideFromBottomTimePickerMsgSetting == null) {
            slideFromBottomTimePickerMsgSetting = new SlideFromBottomTimePickerMsgSetting(this);
            slideFromBottomTimePickerMsgSetting.setOnWheelItemSelectedListener(new SlideFromBottomTimePickerMsgSetting.OnMultiWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int sHPosition, Object sHItem, int sMPosition, Object sMItem, int eHPosition, Object eHItem, int eMPosition, Object eMItem) {
                    // Joins each picked pair as hour:minute, then shows the range and saves it at
                    // once.
                    startTime = sHItem + ":" + sMItem;
                    endTime = eHItem + ":" + eMItem;
                    tv_duration.setText(getDes(startTime, endTime));
                    updateDndPush();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        slideFromBottomTimePickerMsgSetting.setTime(startTime, endTime);
        slideFromBottomTimePickerMsgSetting.showPopupWindow();
    }

    /**
     * The duration row is disabled while the switch is off, so taps reach this method only while
     * the switch is on.
     */
    @OnClick(R.id.rl_duration)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_duration:
                showTimePicker();
                break;
        }
    }
}
