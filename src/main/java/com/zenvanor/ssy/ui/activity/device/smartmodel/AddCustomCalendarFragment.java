/*
 * Shows one month as a seven-column grid of day cells and lets the user mark days with the current
 * custom day type, sending the whole month's day-type string to the server after each tap. The
 * caller passes the month's comma-separated day types and a "year-month" string, then sets iotId,
 * subIotId and effectDayType before any tap. initialize turns the string into cells, and the
 * adapter's click callback edits them and calls updateWorkDay. effectDay follows every edit, while
 * currentEffectDays changes only once the server accepts a value, so the two getters separate
 * edited state from saved state.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.FloorWarmDayBean;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.adapter.AddCustomDayFloorWarmSaveEnergyAdapter;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.utils.CalendarUtils;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.model.Response;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCustomCalendarFragment extends BaseFragment {
    @BindView(R.id.calendar_recyclerView)
    RecyclerView calendar_recyclerView;
    private AddCustomDayFloorWarmSaveEnergyAdapter floorWarmSaveEnergyAdapter;
    /**
     * effectDayType is the code, "3" or "4" in the click handler, that a tap toggles onto a day;
     * it must be set before the first tap, since the handler calls equals on it.
     */
    private String iotId, subIotId, effectDayType;
    private int devType;

    private ArrayList<JSONObject> customDayData = new ArrayList<>();
    /**
     * Month number of the shown month, set by initialize from effectMonth.
     */
    private int CURRENTMONTH = 0;
    /**
     * Comma-separated type of each day of the month as currently edited; every tap rewrites it.
     */
    private String effectDay;
    private String effectMonth;
    /**
     * Last day-type string the server accepted; it starts equal to effectDay.
     */
    private String currentEffectDays;

    public String getEffectDay() {
        return effectDay;
    }

    public AddCustomCalendarFragment(String effectDay, String effectMonth) {
        this.effectDay = effectDay;
        this.effectMonth = effectMonth;
        this.currentEffectDays = effectDay;
    }

    /**
     * The system recreates the fragment through this constructor after a rotation or a process
     * death, and onCreate takes back the state that onSaveInstanceState kept.
     */
    public AddCustomCalendarFragment() {
    }

    public static AddCustomCalendarFragment newInstance(String effectDay, String effectMonth) {
        return new AddCustomCalendarFragment(effectDay, effectMonth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the strings kept by onSaveInstanceState, so a fragment rebuilt through the
        // no-argument constructor still has the month and device data that initialize and
        // updateWorkDay read.
        if (savedInstanceState != null) {
            effectDay = savedInstanceState.getString("effectDay");
            effectMonth = savedInstanceState.getString("effectMonth");
            currentEffectDays = savedInstanceState.getString("currentEffectDays");
            iotId = savedInstanceState.getString("iotId");
            subIotId = savedInstanceState.getString("subIotId");
            effectDayType = savedInstanceState.getString("effectDayType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("effectDay", effectDay);
        outState.putString("effectMonth", effectMonth);
        outState.putString("currentEffectDays", currentEffectDays);
        outState.putString("iotId", iotId);
        outState.putString("subIotId", subIotId);
        outState.putString("effectDayType", effectDayType);
    }

    @Override
    protected void initialize() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String str = simpleDateFormat.format(new Date());
        // Today's day of month, taken from the text after the last dash of the formatted date; a
        // date ending "-09" gives 9.
        int CURRENTDAY = Integer.parseInt(str.substring(str.lastIndexOf("-") + 1));
        int CURRENTMONTH = TimeUtils.getCurrentMonth();
        int CURRENTYEAR = TimeUtils.getCurrentYear();

        List<FloorWarmDayBean> list = new ArrayList<>();
        list.clear();
        String[] yearMonth = effectMonth.split("-");
        this.CURRENTMONTH = Integer.parseInt(yearMonth[1]);
        // wd is the number of blank cells placed before day 1 in the grid, with 7 treated as none;
        // each blank is written as a "0" type ahead of the month's own types.
        int wd = CalendarUtils.getFristDayForMonth(Integer.parseInt(yearMonth[0]), Integer.parseInt(yearMonth[1]));
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < wd; i++) {
            if (wd == 7) {
                break;
            }
            sb.append("0,");
        }

        sb.append(effectDay);
        // With wd 3 and effectDay "1,2,1" the joined string is "0,0,0,1,2,1", which gives six
        // cells.
        String[] split = sb.toString().split(",");
        int commonIndex = 0;
        for (int i = 0; i < split.length; i++) {
            // Day number for the cell: blanks get 0 or less and real days count from 1, so with wd
            // 3, cell 3 gets 1 and cell 0 gets -2; with wd 7 there is no shift and cell i gets i +
            // 1.
            int index = i + 1;
            if (wd != 7) {
                index -= wd;
            }
            // The type string is passed to the bean twice; the click handler later reads
            // getOldType to undo a mark.
            list.add(new FloorWarmDayBean(split[i], split[i], index + ""));

        }
        floorWarmSaveEnergyAdapter = new AddCustomDayFloorWarmSaveEnergyAdapter(getActivity(), list, (view, position) -> {
            // A tap toggles the cell between the active code and its old type: with effectDayType
            // "3", a cell of type "1" becomes "3" and a second tap brings back "1". Any other
            // effectDayType changes no cell but the string is still resent.
            if (effectDayType.equals("3")) {
                if (list.get(position).getType().equals("3")) {
                    list.get(position).setType(list.get(position).getOldType());
                } else {
                    list.get(position).setType("3");
                }
            } else if (effectDayType.equals("4")) {
                if (list.get(position).getType().equals("4")) {
                    list.get(position).setType(list.get(position).getOldType());
                } else {
                    list.get(position).setType("4");
                }
            }
            floorWarmSaveEnergyAdapter.notifyDataSetChanged();
            StringBuffer buffer = new StringBuffer();
            // Rebuilds the month string from every cell whose type is not "0", which drops the
            // leading blank cells, then stores it in effectDay and sends it to the server.
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getType().equals("0")) {
                    if (i == list.size() - 1) {
                        buffer.append(list.get(i).getType());
                    } else {
                        buffer.append(list.get(i).getType() + ",");
                    }
                }
            }
            effectDay = buffer.toString();
            updateWorkDay(buffer.toString());
            LogUtils.e("buffer" + buffer.toString());
        });
        //判断是不是跟现在同一个月同一年
        if (CURRENTMONTH == Integer.parseInt(yearMonth[1]) && CURRENTYEAR == Integer.parseInt(yearMonth[0])) {
            // The highlighted position counts the blank cells too: with wd 3 and today the 10th,
            // commonIndex becomes 13 and position 12, the thirteenth cell, is marked.
            commonIndex = CURRENTDAY;
            //默认选中到当天
            if (wd != 7) {
                commonIndex += wd;
            }
            floorWarmSaveEnergyAdapter.setDayIndex(commonIndex - 1);
        } else {
            // -1 marks no cell as today when a month other than the current one is shown.
            floorWarmSaveEnergyAdapter.setDayIndex(-1);
        }
        floorWarmSaveEnergyAdapter.setDayType(effectDayType);
        calendar_recyclerView.setAdapter(floorWarmSaveEnergyAdapter);
        // Seven columns make each grid row one week, which is why the blank cells come before day
        // 1.
        calendar_recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        floorWarmSaveEnergyAdapter.notifyDataSetChanged();
    }


    /**
     * Sends effectDays for effectMonth with the home and device ids as a PUT request. A reply
     * whose code field equals 200 makes the value currentEffectDays; any other reply shows a
     * failure toast and keeps the saved value, and a transport error only ends the loading state.
     */
    private void updateWorkDay(String effectDays) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy");
        String time1 = simpleDateFormat1.format(calendar.getTime());

        String month;
        if (CURRENTMONTH < 10) {
            month = time1 + "-" + "0" + CURRENTMONTH;
        } else {
            month = time1 + "-" + CURRENTMONTH;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("effectDays", effectDays);
        params.put("homeId", getHomeId());
        params.put("yyyymm", effectMonth);
        params.put("iotId", iotId);
        params.put("subIotId", subIotId);
        HttpApi.put(this, "https://iot.example/api/floor/heat", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response.body());
                if (jsonObject != null && jsonObject.getIntValue("code") == HttpURLConnection.HTTP_OK) {
                    currentEffectDays = effectDays;
                } else {
                    showCenterToast("保存失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Returns the last day-type string the server accepted, or the starting value if no save has
     * succeeded.
     */
    public String getCurrentEffectDays() {
        return currentEffectDays;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setSubIotId(String subIotId) {
        this.subIotId = subIotId;
    }

    public void setEffectDayType(String effectDayType) {
        this.effectDayType = effectDayType;
    }

    public void setCustomDayData(ArrayList<JSONObject> customDayData) {
        this.customDayData = customDayData;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.view_calendar_recyclerview;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChanged(boolean b) {

    }

}
