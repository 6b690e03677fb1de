/*
 * Lets the user edit a two-interval time-of-use electricity tariff for one device and save it to a
 * server. initialize reads the device id from the "data" extra, loads the stored tariff into two
 * start/end/price rows, and prepares a bottom time picker. Tapping a time field records which
 * field is being edited in mCurrentTimeChoose; the picker's listener then writes the chosen time
 * into that field and rewrites the other row so the two intervals complement each other. The two
 * price boxes are filtered as the user types. The detail button checks all six values and posts
 * them, together with the id kept from the load when it is non-zero, and closes the screen on
 * success.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.ElectricPriceInfo;
import com.zenvanor.ssy.network.http.bean.SaveElectricInfo;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomTimePicker;
import com.zenvanor.ssy.ui.widgets.timechoose.ColumnDataDialog;
import com.zenvanor.ssy.ui.widgets.timechoose.WheelItem;
import com.luck.picture.lib.tools.ToastManage;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeakValleyElectricityActivity extends BaseActivity {

    private static final String TAG = "PeakValley";
    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_detail_btn)
    TextView comm_control_detail_btn;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.tv_peak_valley_electricity_start_time1)
    TextView tv_peak_valley_electricity_start_time1;
    @BindView(R.id.tv_peak_valley_electricity_end_time1)
    TextView tv_peak_valley_electricity_end_time1;
    @BindView(R.id.tv_peak_valley_electricity_price1)
    TextView tv_peak_valley_electricity_price1;

    @BindView(R.id.tv_peak_valley_electricity_start_time2)
    TextView tv_peak_valley_electricity_start_time2;
    @BindView(R.id.tv_peak_valley_electricity_end_time2)
    TextView tv_peak_valley_electricity_end_time2;
    @BindView(R.id.tv_peak_valley_electricity_price2)
    TextView tv_peak_valley_electricity_price2;

    @BindView(R.id.et_peak_valley_electricity_price1)
    EditText et_peak_valley_electricity_price1;
    @BindView(R.id.et_peak_valley_electricity_price2)
    EditText et_peak_valley_electricity_price2;

    @BindView(R.id.notch_fit_view)
    RelativeLayout notch_fit_view;
    private String mDevId;//设备id
    private int mCurrentTimeChoose;//选择时间的标示
    /**
     * Created in initialize and shared by all four time fields; which field receives a selection
     * depends on mCurrentTimeChoose at the moment the listener fires.
     */
    private SlideFromBottomTimePicker mDatePicker;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_peak_valley;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    /**
     * Record id from the last load; stays 0 when no data was loaded, and setElectricPrice sends it
     * only when non-zero.
     */
    private int id ;
    @Override
    protected void initialize() {
        comm_control_title.setText("峰谷电价");
        // The extra is JSON text written by skipActivity, and only its subIotId is read; when the
        // extra is missing or empty, mDevId stays null and the load request is still sent with
        // that value.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mDevId = JSON.parseObject(data).getString("subIotId");
        }
        // The load runs before the watchers are added and the picker is built; its callback fills
        // the fields later, when the response arrives.
        getElectricityData();
        initView();
        mDatePicker = new SlideFromBottomTimePicker(this);
        // Minutes are limited to the half hours 00 and 30, the same values the dialog offers
        // through initMin, so every time handled here is HH:00 or HH:30.
        ArrayList<String> minPicker = new ArrayList<>();
        minPicker.add("00");
        minPicker.add("30");
        mDatePicker.getMinuPicker().setData(minPicker);
        // Receives the chosen hour and minute items, whose strings are joined as "HH:mm", e.g. 07
        // and 30 give "07:30"; mCurrentTimeChoose, set in onViewClicked just before the picker
        // opened, decides which field gets the value.
        mDatePicker.setOnWheelItemSelectedListener((hPosition, h, mPosition, m) -> {
            String s = h.toString() + ":" + m.toString();
            if (mCurrentTimeChoose == mStartTime1) {
                tv_peak_valley_electricity_start_time1.setText(s);
                // After a change to row 1, row 2 is derived as its complement: it starts where row
                // 1 ends and ends where row 1 starts, so row 1 08:00–22:00 yields row 2
                // 22:00–08:00, wrapping past midnight. If both row 1 fields equal "00:00", row 2
                // is instead set to the full day, 00:00–24:00.
                if (tv_peak_valley_electricity_start_time1.getText().equals("00:00")
                        && tv_peak_valley_electricity_end_time1.getText().equals("00:00")) {
                    tv_peak_valley_electricity_start_time2.setText("00:00");
                    tv_peak_valley_electricity_end_time2.setText("24:00");
                } else {
                    tv_peak_valley_electricity_start_time2.setText(tv_peak_valley_electricity_end_time1.getText());
                    tv_peak_valley_electricity_end_time2.setText(tv_peak_valley_electricity_start_time1.getText());
                }
            }

            // Same rule as for the start time, applied after the end of row 1 changes; row 2 is
            // rewritten from the current row 1 values.
            if (mCurrentTimeChoose == mEndTime1) {
                tv_peak_valley_electricity_end_time1.setText(s);
                if (tv_peak_valley_electricity_start_time1.getText().equals("00:00")
                        && tv_peak_valley_electricity_end_time1.getText().equals("00:00")) {
                    tv_peak_valley_electricity_start_time2.setText("00:00");
                    tv_peak_valley_electricity_end_time2.setText("24:00");
                } else {
                    tv_peak_valley_electricity_start_time2.setText(tv_peak_valley_electricity_end_time1.getText());
                    tv_peak_valley_electricity_end_time2.setText(tv_peak_valley_electricity_start_time1.getText());
                }
            }
            // Mirror of the row 1 cases: a change to row 2 rewrites row 1 as its complement, and
            // 00:00–00:00 in row 2 turns row 1 into 00:00–24:00.
            if (mCurrentTimeChoose == mStartTime2) {
                tv_peak_valley_electricity_start_time2.setText(s);
                if (tv_peak_valley_electricity_start_time2.getText().equals("00:00")
                        && tv_peak_valley_electricity_end_time2.getText().equals("00:00")) {
                    tv_peak_valley_electricity_start_time1.setText("00:00");
                    tv_peak_valley_electricity_end_time1.setText("24:00");
                } else {
                    tv_peak_valley_electricity_start_time1.setText(tv_peak_valley_electricity_end_time2.getText());
                    tv_peak_valley_electricity_end_time1.setText(tv_peak_valley_electricity_start_time2.getText());
                }
            }
            // Same rule as for the row 2 start, applied after the end of row 2 changes.
            if (mCurrentTimeChoose == mEndTime2) {
                tv_peak_valley_electricity_end_time2.setText(s);
                if (tv_peak_valley_electricity_start_time2.getText().equals("00:00")
                        && tv_peak_valley_electricity_end_time2.getText().equals("00:00")) {
                    tv_peak_valley_electricity_start_time1.setText("00:00");
                    tv_peak_valley_electricity_end_time1.setText("24:00");
                } else {
                    tv_peak_valley_electricity_start_time1.setText(tv_peak_valley_electricity_end_time2.getText());
                    tv_peak_valley_electricity_end_time1.setText(tv_peak_valley_electricity_start_time2.getText());
                }
            }
        });
    }
    /**
     * Adds input filters to both price boxes. A watcher that calls setText on its own box fires
     * itself again with the new text, so each rule has to leave text that the same rule no longer
     * changes.
     */
    private void initView() {
        et_peak_valley_electricity_price1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(TAG, "onTextChanged: onTextChanged");
                // Keeps at most three digits after the decimal point: for "1.2345" the dot is at
                // index 1 and 6 - 1 - 1 = 4 digits follow, which is more than 3, so the text is
                // cut at index 1 + 4 to "1.234" and the cursor is moved to its end.
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 3) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + 4);
                        et_peak_valley_electricity_price1.setText(charSequence);
                        et_peak_valley_electricity_price1.setSelection(charSequence.length());
                    }
                }
                // Text that is only "." becomes "0.", so a value typed from the point still starts
                // with a digit.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    et_peak_valley_electricity_price1.setText(charSequence);
                }

                // A leading zero may only be followed by the decimal point: "05" is replaced by
                // its first character, "0", while "0.5" is left as it is.
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        et_peak_valley_electricity_price1.setText(charSequence.subSequence(0, 1));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Values above 100 are reported and replaced by "100" with the cursor at the end;
                // the empty check keeps Float.parseFloat from being given an empty string.
                String rate = s.toString();
                if (!TextUtils.isEmpty(rate)) {
                    if (Float.parseFloat(rate) > 100) {
                        showBottomToast("请输入范围在1-100之间的数");
                        et_peak_valley_electricity_price1.setText("100");
                        et_peak_valley_electricity_price1.setSelection(et_peak_valley_electricity_price1.getText().length());
                    }
                }
            }
        });
        et_peak_valley_electricity_price2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(TAG, "afterTextChanged: afterTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(TAG, "afterTextChanged: afterTextChanged");
                // Same three-decimal cut as for the first box, e.g. "12.98765" becomes "12.987".
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 3) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + 4);
                        et_peak_valley_electricity_price2.setText(charSequence);
                        et_peak_valley_electricity_price2.setSelection(charSequence.length());
                    }
                }
                // As for the first box, a lone "." becomes "0.", and here the cursor is then moved
                // after it.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    et_peak_valley_electricity_price2.setText(charSequence);
                    et_peak_valley_electricity_price2.setSelection(charSequence.length());
                }

                // Same leading-zero rule as for the first box: "07" collapses to "0".
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        et_peak_valley_electricity_price2.setText(charSequence.subSequence(0, 1));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same upper bound of 100 as for the first box.
                String rate = s.toString();
                if (!TextUtils.isEmpty(rate)) {
                    if (Float.parseFloat(rate) > 100) {
                        showBottomToast("请输入范围在1-100之间的数");
                        et_peak_valley_electricity_price2.setText("100");
                        et_peak_valley_electricity_price2.setSelection(et_peak_valley_electricity_price2.getText().length());
                    }
                }
            }
        });

    }

    /**
     * Starts this screen with the device JSON serialized into the "data" extra, which initialize
     * parses back to read subIotId; a null context starts nothing.
     */
    public static void skipActivity(Context context, JSONObject data) {
        if (null != context) {
            Intent intent = new Intent(context, PeakValleyElectricityActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    /**
     * Fetches the stored tariff for mDevId behind a loading indicator that both callbacks dismiss.
     * The fields are filled only when the reply has code 200, non-null data, electricType 2 and
     * exactly two list entries; any other reply leaves the fields as they were, though id is still
     * taken whenever data is present.
     */
    private void getElectricityData() {
        Map<String, Object> map = new HashMap<>();
        map.put("subIotId", mDevId);
        showLoading("请稍候");
        HttpApi.post(PeakValleyElectricityActivity.this, "https://iot.appvendor.example/api/electric/fee/info", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                ElectricPriceInfo electricPriceInfo = JSON.parseObject(response.body(), ElectricPriceInfo.class);
                if (electricPriceInfo.getCode() == 200) {
                    if (electricPriceInfo.getData()!=null) {
                        // Stored before the type and size checks, so a later save carries this id
                        // even when the stored tariff was not of the two-interval kind.
                        id = electricPriceInfo.getData().getId();
                        if (electricPriceInfo.getData().getElectricType() == 2) {
                            List<ElectricPriceInfo.DataBean.ElectricListsBean> electricLists = electricPriceInfo.getData().getElectricLists();
                            // Entry 0 fills row 1 and entry 1 fills row 2. Times are cut to their
                            // first five characters, "HH:mm", e.g. "08:30:00" becomes "08:30";
                            // setElectricPrice appends ":00" again when saving.
                            if (electricLists.size() == 2) {
                                String s1 = electricLists.get(0).getStartTime();
                                String s2 = electricLists.get(0).getEndTime();
                                Float price = electricLists.get(0).getPrice();
                                // Setting the price text also runs the watchers added in initView
                                // on the loaded value, e.g. a price above 100 is shown as 100.
                                et_peak_valley_electricity_price1.setText(price + "");
                                tv_peak_valley_electricity_start_time1.setText(s1.substring(0, 5));
                                tv_peak_valley_electricity_end_time1.setText(s2.substring(0, 5));
                                String s3 = electricLists.get(1).getStartTime();
                                Float price1 = electricLists.get(1).getPrice();
                                String s4 = electricLists.get(1).getEndTime();
                                et_peak_valley_electricity_price2.setText(price1 + "");
                                tv_peak_valley_electricity_start_time2.setText(s3.substring(0, 5));
                                tv_peak_valley_electricity_end_time2.setText(s4.substring(0, 5));
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Reads the six fields, checks them in a fixed order and stops with a toast at the first check
     * that fails; the save request is sent only when every check passes.
     */
    private void setElectricPrice(boolean showDiaog) {
        String startTime1 = tv_peak_valley_electricity_start_time1.getText().toString().trim();
        String startTime2 = tv_peak_valley_electricity_start_time2.getText().toString().trim();
        String endTime1 = tv_peak_valley_electricity_end_time1.getText().toString().trim();
        String endTime2 = tv_peak_valley_electricity_end_time2.getText().toString().trim();
        String cost1 = et_peak_valley_electricity_price1.getText().toString().trim();
        String cost2 = et_peak_valley_electricity_price2.getText().toString().trim();

        // The positive-price check runs only when both prices are present; with either box empty
        // it is skipped here, and the empty box is caught by the checks below.
        if(!TextUtils.isEmpty(cost1) &&  !TextUtils.isEmpty(cost2)){
            if (Float.parseFloat(cost1) <= 0 || Float.parseFloat(cost2) <= 0) {
                showBottomToast("电价金额本科为空或小于等于0");
                return;
            }
        }

        if (startTime1.isEmpty()) {
            ToastManage.s(this, "开始时间必选");
            return;
        }
        if (startTime2.isEmpty()) {
            ToastManage.s(this, "开始时间必选");
            return;
        }
        if (endTime1.isEmpty()) {
            ToastManage.s(this, "结束时间必选");
            return;
        }
        if (endTime2.isEmpty()) {
            ToastManage.s(this, "结束时间必选");
            return;
        }
        if (cost1.isEmpty()) {
            ToastManage.s(this, "区间1电价不能为空");

            return;
        }
        if (cost2.isEmpty()) {
            ToastManage.s(this, "区间2电价不能为空");
            return;
        }
        // The fields hold "HH:mm", and ":00" is added to give "HH:mm:ss", e.g. "22:30" is sent as
        // "22:30:00", the reverse of the cut made when loading.
        String endTimeStr1 = endTime1 + ":00";
        String endTimeStr2 = endTime2 + ":00";
        String startTimeStr1 = startTime1 + ":00";
        String startTimeStr2 = startTime2 + ":00";
        Float price1 = Float.parseFloat(cost1);
        Float price2 = Float.parseFloat(cost2);
        List<SaveElectricInfo> list = new ArrayList<>();
        // Each entry is built from price, end time and start time, in that order; entry 1 is row 1
        // and entry 2 is row 2, the same order in which getElectricityData reads them back.
        SaveElectricInfo saveElectricInfo1 = new SaveElectricInfo(price1, endTimeStr1, startTimeStr1);
        SaveElectricInfo saveElectricInfo2 = new SaveElectricInfo(price2, endTimeStr2, startTimeStr2);
        list.add(saveElectricInfo1);
        list.add(saveElectricInfo2);
        Map<String, Object> map = new HashMap<>();
        // Type 2 is the only electricType that getElectricityData fills the screen from.
        map.put("electricType", 2);
        map.put("electricLists",list);
        // An id of 0 means no record was loaded, so the key is left out of the request.
        if (id!=0){
            map.put("id",id);
        }
        map.put("subIotId", mDevId);
        showLoading("请稍候");
        HttpApi.post(PeakValleyElectricityActivity.this, "https://iot.appvendor.example/api/electric/fee/save", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject body = null;
                // A body that parses to null ends the callback with no message, and the screen
                // stays open.
                if ((body = JSON.parseObject(response.body())) == null) {
                    return;
                }
                // Any code other than 200 shows the server's message; only code 200 closes the
                // screen.
                if (body.getIntValue("code") != 200) {
                    String message = body.getString("message");
                    showCenterToast(message);
                    return;
                }
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request closes the loading indicator and shows a failure toast; the
                // screen stays open, so the values can be sent again.
                dismissLoading();
                showCenterToast("保存失败");
            }
        });
    }

    String defaultTime = "00:00";
    /**
     * Tags stored in mCurrentTimeChoose to say which time field the picker is editing; the values
     * 1 to 4 match the type cases in createDialog.
     */
    private int mStartTime1 = 1;
    private int mEndTime1 = 2;
    private int mStartTime2 = 3;
    private int mEndTime2 = 4;

    @OnClick({R.id.comm_control_back_btn, R.id.comm_control_detail_btn,
            R.id.tv_peak_valley_electricity_start_time1, R.id.tv_peak_valley_electricity_end_time1,
            R.id.tv_peak_valley_electricity_start_time2, R.id.tv_peak_valley_electricity_end_time2})
    public void onViewClicked(View view) {
        // Time fields first set mCurrentTimeChoose and then open the picker at the field's current
        // value; the tag has to be set before the picker is shown, because the selection listener
        // reads it when it fires.
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                finish();
                break;

            case R.id.comm_control_detail_btn:
                setElectricPrice(true);
                break;

            case R.id.tv_peak_valley_electricity_start_time1:
                mCurrentTimeChoose = mStartTime1;
                showSlidePopuWindow(tv_peak_valley_electricity_start_time1.getText().toString());
                break;
            case R.id.tv_peak_valley_electricity_start_time2:
                mCurrentTimeChoose = mStartTime2;
                showSlidePopuWindow(tv_peak_valley_electricity_start_time2.getText().toString());
                break;
            case R.id.tv_peak_valley_electricity_end_time1:
                mCurrentTimeChoose = mEndTime1;
                showSlidePopuWindow(tv_peak_valley_electricity_end_time1.getText().toString());
                break;
            case R.id.tv_peak_valley_electricity_end_time2:
                mCurrentTimeChoose = mEndTime2;
                showSlidePopuWindow(tv_peak_valley_electricity_end_time2.getText().toString());
                break;
        }
    }

    /**
     * Expects "HH:mm" text, whose parts before and after the colon are looked up in the hour and
     * minute lists to preselect the wheels. A field with no colon has no split[1], and indexOf
     * returns -1 for a value not in a list, such as a minute other than 00 or 30.
     */
    private void showSlidePopuWindow(String time) {
        String[] split = time.split(":");
        mDatePicker.getHourPicker().setSelectedItemPosition(mDatePicker.getHourPicker().getData().indexOf(split[0]));
        mDatePicker.getMinuPicker().setSelectedItemPosition(mDatePicker.getMinuPicker().getData().indexOf(split[1]));
        mDatePicker.showPopupWindow();
    }

    /**
     * Shows a dialog with an hour column and a minute column; the chosen pair goes into the field
     * selected by type (1 start of row 1, 2 end of row 1, 3 start of row 2, 4 end of row 2), with
     * the same complement rule as the picker listener in initialize.
     */
    private ColumnDataDialog createDialog(int type) {
        ColumnDataDialog mDialog = new ColumnDataDialog(this);
        mDialog.show();
        mDialog.setTitle("选择时间");
        mDialog.setCancelButton("取消", null);
        mDialog.setOKButton("确定", new ColumnDataDialog.OnClickCallBack<WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View v, WheelItem str1, WheelItem str2) {
                String s1 = "";
                String s2 = "";
                // Builds "HH:" from the first item and appends the second item's text, e.g. "08"
                // and "30" give "08:30"; a null item adds nothing in its place.
                String s = s1 += str1 == null ? s1 : str1.getShowText() + ":";
                s += str2 == null ? s2 : str2.getShowText();
                switch (type) {
                    case 1:
                        tv_peak_valley_electricity_start_time1.setText(s);
                        if (tv_peak_valley_electricity_start_time1.getText().equals("00:00")
                                && tv_peak_valley_electricity_end_time1.getText().equals("00:00")) {
                            tv_peak_valley_electricity_start_time2.setText("00:00");
                            tv_peak_valley_electricity_end_time2.setText("24:00");
                        } else {
                            tv_peak_valley_electricity_start_time2.setText(tv_peak_valley_electricity_end_time1.getText());
                            tv_peak_valley_electricity_end_time2.setText(tv_peak_valley_electricity_start_time1.getText());
                        }
                        break;
                    case 2:
                        tv_peak_valley_electricity_end_time1.setText(s);
                        if (tv_peak_valley_electricity_start_time1.getText().equals("00:00")
                                && tv_peak_valley_electricity_end_time1.getText().equals("00:00")) {
                            tv_peak_valley_electricity_start_time2.setText("00:00");
                            tv_peak_valley_electricity_end_time2.setText("24:00");
                        } else {
                            tv_peak_valley_electricity_start_time2.setText(tv_peak_valley_electricity_end_time1.getText());
                            tv_peak_valley_electricity_end_time2.setText(tv_peak_valley_electricity_start_time1.getText());
                        }
                        break;
                    case 3:
                        tv_peak_valley_electricity_start_time2.setText(s);
                        if (tv_peak_valley_electricity_start_time2.getText().equals("00:00")
                                && tv_peak_valley_electricity_end_time2.getText().equals("00:00")) {
                            tv_peak_valley_electricity_start_time1.setText("00:00");
                            tv_peak_valley_electricity_end_time1.setText("24:00");
                        } else {
                            tv_peak_valley_electricity_start_time1.setText(tv_peak_valley_electricity_end_time2.getText());
                            tv_peak_valley_electricity_end_time1.setText(tv_peak_valley_electricity_start_time2.getText());
                        }
                        break;
                    case 4:
                        tv_peak_valley_electricity_end_time2.setText(s);
                        if (tv_peak_valley_electricity_start_time2.getText().equals("00:00")
                                && tv_peak_valley_electricity_end_time2.getText().equals("00:00")) {
                            tv_peak_valley_electricity_start_time1.setText("00:00");
                            tv_peak_valley_electricity_end_time1.setText("24:00");
                        } else {
                            tv_peak_valley_electricity_start_time1.setText(tv_peak_valley_electricity_end_time2.getText());
                            tv_peak_valley_electricity_end_time1.setText(tv_peak_valley_electricity_start_time2.getText());
                        }
                        break;
                }
                return false;
            }
        });
        mDialog.setItems(initHour(""), initMin(""));
        return mDialog;
    }

    /**
     * 初始化时
     */
    private WheelItem[] initHour(String hour) {
        // Builds 25 entries, "00" to "24", so 24 can be chosen as an hour, as an end time of 24:00
        // needs; values below 10 get a leading zero to match the two-digit text of the time
        // fields.
        WheelItem[] mHours = new WheelItem[25];
        for (int i = 0; i < 25; i++) {
            String text = "";
            if (i < 10) {
                text = "0";
            }

            mHours[i] = new WheelItem(text + i);
        }
        return mHours;
    }

    /**
     * 初始化分钟
     */
    private WheelItem[] initMin(String min) {
        WheelItem[] mMin = new WheelItem[2];
        for (int i = 0; i < 2; i++) {
            String text = "";
            if (i == 0) {
                text = "0";
            }
            // Yields "00" for i = 0 and "30" for i = 1: 30 * 0 is 0 with the "0" prefix, and 30 *
            // 1 is 30 with none.
            mMin[i] = new WheelItem(text + 30 * i);
        }
        return mMin;
    }
}
