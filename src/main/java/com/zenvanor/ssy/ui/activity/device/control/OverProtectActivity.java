/*
 * Shows fourteen check-mark options for a device's overload protection, marks the option that
 * matches the value passed in, and sends the chosen level to a sub-device as a command.
 * skipActivity starts the screen for a result with the device JSON and the current protection
 * value. initialize then builds the ordered mark array, marks the current option and reads
 * subIotId from that JSON. A click on one of the first eleven marks calls controlDeviceStatus with
 * a level from 11 down to 1, and setImageview moves the check. When the command reply is good, the
 * screen returns RESULT_OK with the level plus "KW" and closes.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverProtectActivity extends BaseActivity {

    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.comm_control_favorite_btn)
    ImageView comm_control_favorite_btn;
    @BindView(R.id.notch_fit_view)
    RelativeLayout notch_fit_view;
    @BindView(R.id.lv_time_choose)
    ListView lv_time_choose;
    @BindView(R.id.tv_time_no_time)
    TextView tv_time_no_time;
    @BindView(R.id.iv_isChoose_no_time)
    ImageView iv_isChoose_no_time;
    @BindView(R.id.tv_time_30min)
    TextView tv_time_30min;
    @BindView(R.id.iv_isChoose_30min)
    ImageView iv_isChoose_30min;
    @BindView(R.id.tv_time_1h)
    TextView tv_time_1h;
    @BindView(R.id.iv_isChoose_1h)
    ImageView iv_isChoose_1h;
    @BindView(R.id.tv_time_2h)
    TextView tv_time_2h;
    @BindView(R.id.iv_isChoose_2h)
    ImageView iv_isChoose_2h;
    @BindView(R.id.tv_time_3h)
    TextView tv_time_3h;
    @BindView(R.id.iv_isChoose_3h)
    ImageView iv_isChoose_3h;
    @BindView(R.id.tv_time_4h)
    TextView tv_time_4h;
    @BindView(R.id.iv_isChoose_4h)
    ImageView iv_isChoose_4h;
    @BindView(R.id.tv_time_5h)
    TextView tv_time_5h;
    @BindView(R.id.iv_isChoose_5h)
    ImageView iv_isChoose_5h;
    @BindView(R.id.tv_time_6h)
    TextView tv_time_6h;
    @BindView(R.id.iv_isChoose_6h)
    ImageView iv_isChoose_6h;
    @BindView(R.id.tv_time_7h)
    TextView tv_time_7h;
    @BindView(R.id.iv_isChoose_7h)
    ImageView iv_isChoose_7h;
    @BindView(R.id.tv_time_8h)
    TextView tv_time_8h;
    @BindView(R.id.iv_isChoose_8h)
    ImageView iv_isChoose_8h;
    @BindView(R.id.tv_time_9h)
    TextView tv_time_9h;
    @BindView(R.id.iv_isChoose_9h)
    ImageView iv_isChoose_9h;
    @BindView(R.id.tv_time_10h)
    TextView tv_time_10h;
    @BindView(R.id.iv_isChoose_10h)
    ImageView iv_isChoose_10h;
    @BindView(R.id.tv_time_11h)
    TextView tv_time_11h;
    @BindView(R.id.iv_isChoose_11h)
    ImageView iv_isChoose_11h;
    @BindView(R.id.tv_time_12h)
    TextView tv_time_12h;
    @BindView(R.id.iv_isChoose_12h)
    ImageView iv_isChoose_12h;

    /**
     * Check marks in screen order. A position here is the index that setImageview and the click
     * handler use, so reordering the array changes which level each mark stands for.
     */
    private ImageView[] mIvChooses;
    /**
     * Sub-device id read from the launch JSON. While it is null or empty, controlDeviceStatus
     * sends nothing.
     */
    private String mSubIotId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_over_protect;
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    /**
     * Request code the caller receives in onActivityResult for this screen's reply.
     */
    private static final int REQUEST_CODE_PROTET = 2;

    /**
     * Starts this screen for a result. The device JSON goes in as a string extra and the current
     * protection value as an int extra. A null activity does nothing.
     */
    public static void skipActivity(Activity activity, JSONObject obj, int protect) {
        if (activity != null) {
            Intent intent = new Intent(activity, OverProtectActivity.class);
            intent.putExtra("data", JSON.toJSONString(obj));
            intent.putExtra("protect", protect);
            activity.startActivityForResult(intent, REQUEST_CODE_PROTET);
        }
    }

    @Override
    protected void initialize() {
        //初始化title
        comm_control_title.setText("过载保护");
        comm_control_favorite_btn.setVisibility(View.GONE);
        comm_control_detail_btn.setVisibility(View.GONE);

        mIvChooses = new ImageView[]{iv_isChoose_no_time, iv_isChoose_30min, iv_isChoose_1h, iv_isChoose_2h, iv_isChoose_3h, iv_isChoose_4h,
            iv_isChoose_5h, iv_isChoose_6h, iv_isChoose_7h, iv_isChoose_8h, iv_isChoose_9h, iv_isChoose_10h, iv_isChoose_11h, iv_isChoose_12h};

        // Integer division in the index below drops any remainder. Protect 3000 or 3500 both give
        // 11 - 3 = 8, the 7h mark. A missing extra gives 0 and index 11, the 10h mark. 12000 gives
        // -1, which leaves every mark as it was.
        String data = getIntent().getStringExtra("data");
        // Option index is 11 minus the protection value (in thousands)
        setImageview(11 - getIntent().getIntExtra("protect", 0) / 1000);

        // With a missing or empty data extra, mSubIotId stays null and every later command is
        // skipped.
        if (!TextUtils.isEmpty(data)) {
            mSubIotId = JSON.parseObject(data).getString("subIotId");
        }
    }



    /**
     * Closes without setting a result, so the caller gets the default canceled result.
     */
    @OnClick(R.id.comm_control_back_btn)
    public void onViewClicked() {
        finish();
    }



    /**
     * The mark at index i sends level 11 - i. For example, the 2h mark (index 3) sends 8, which
     * goes out as cmdValue "8000". The last three marks only move the check and send no command.
     * In every case the check moves at once, whatever the command's outcome.
     */
    @OnClick({R.id.iv_isChoose_no_time, R.id.iv_isChoose_30min, R.id.iv_isChoose_1h, R.id.iv_isChoose_2h, R.id.iv_isChoose_3h, R.id.iv_isChoose_4h,
        R.id.iv_isChoose_5h, R.id.iv_isChoose_6h, R.id.iv_isChoose_7h, R.id.iv_isChoose_8h, R.id.iv_isChoose_9h,
        R.id.iv_isChoose_10h, R.id.iv_isChoose_11h, R.id.iv_isChoose_12h})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_isChoose_no_time:
                controlDeviceStatus(11);
                setImageview(0);
                break;
            case R.id.iv_isChoose_30min:
                controlDeviceStatus(10);
                setImageview(1);
                break;
            case R.id.iv_isChoose_1h:
                controlDeviceStatus(9);
                setImageview(2);
                break;
            case R.id.iv_isChoose_2h:
                controlDeviceStatus(8);
                setImageview(3);
                break;
            case R.id.iv_isChoose_3h:
                controlDeviceStatus(7);
                setImageview(4);
                break;
            case R.id.iv_isChoose_4h:
                controlDeviceStatus(6);
                setImageview(5);
                break;
            case R.id.iv_isChoose_5h:
                controlDeviceStatus(5);
                setImageview(6);
                break;
            case R.id.iv_isChoose_6h:
                controlDeviceStatus(4);
                setImageview(7);
                break;
            case R.id.iv_isChoose_7h:
                controlDeviceStatus(3);
                setImageview(8);
                break;
            case R.id.iv_isChoose_8h:
                controlDeviceStatus(2);
                setImageview(9);
                break;
            case R.id.iv_isChoose_9h:
                controlDeviceStatus(1);
                setImageview(10);
                break;
            case R.id.iv_isChoose_10h:
                setImageview(11);
                break;
            case R.id.iv_isChoose_11h:
                setImageview(12);
                break;
            case R.id.iv_isChoose_12h:
                setImageview(13);
                break;
        }
    }

    /**
     * Shows the chosen image on the mark at index and the unchosen image on all the others. A
     * negative index returns before touching any mark, and an index of 14 or more leaves every
     * mark unchosen. Needs mIvChooses to be built first, as initialize does.
     */
    private void setImageview(int index) {
        if (index < 0) {
            return;
        }
        for (int i = 0; i < mIvChooses.length; i++) {
            if (index == i) {
                mIvChooses[i].setImageResource(R.mipmap.icons_choose_y);
            } else {
                mIvChooses[i].setImageResource(R.mipmap.icons_choose_n);
            }
        }
    }

    /**
     * Sends one command on endpoint 1, service 30, command 4, with the level times 1000 as a
     * string. For example, level 5 sends "5000". The target is the sub-device under this
     * activity's IoT id.
     */
    private void controlDeviceStatus(int value) {
        if (TextUtils.isEmpty(mSubIotId)) {
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", 1);
        map.put("svcId", "30");
        map.put("cmdId", "4");
        map.put("cmdValue", value * 1000 + "");
        list.add(map);
        // The cast requires mContext to be a BaseActivity at run time; the parent IoT id comes
        // from its getIOTId.
        String iotId = ((BaseActivity) mContext).getIOTId();
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(iotId, mSubIotId, list, (code, result) -> {
            // A nonzero code, a null or empty result, or a null first entry leaves the screen open
            // with no result set.
            if (code != 0 || result == null || result.size() == 0) return;
            JSONObject object = result.get(0);
            if (object == null) return;
            Intent intent = new Intent();
            // The reply carries the level as a String extra with a KW suffix. For example, level 5
            // gives "5KW".
            intent.putExtra("protect", value + "KW");
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }
}
