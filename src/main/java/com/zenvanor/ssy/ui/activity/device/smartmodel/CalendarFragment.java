/*
 * Shows one month of a heating schedule as a seven-column grid of day cells and lets the user
 * cycle each day's type, saving the whole month after each tap. The host supplies the day types,
 * month, device ids and custom day data through setters before initialize builds the cells.
 * initialize pads the start of the month with "0" cells and highlights today when the month is the
 * current one. A tap changes the cell's type in place, remembers the old type, and updateWorkDay
 * sends the joined types. On success the list becomes currentEffectDays and a RefreshFloorHeat
 * event is posted; on failure the old type is restored.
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
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.events.RefreshFloorHeat;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.FloorWarmDayBean;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.adapter.FloorWarmSaveEnergyAdapter;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.utils.CalendarUtils;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CalendarFragment extends BaseFragment {
    @BindView(R.id.calendar_recyclerView)
    RecyclerView calendarRecyclerView;

    /**
     * effectDay is the comma-separated day types for effectMonth as the host passed them;
     * currentEffectDays starts equal to it and then holds the last list the server accepted.
     */
    private String effectDay;
    private String effectMonth;// yyyy-MM
    private int CURRENTMONTH = 0;
    private String currentEffectDays;
    /**
     * Only its size is read here: it decides how far a tapped day's type cycle goes.
     */
    private ArrayList<JSONObject> customDayData = new ArrayList<>();
    private FloorWarmSaveEnergyAdapter floorWarmSaveEnergyAdapter;
    private String iotId;
    private String subIotId;
    private int devType;
    private FloorWarmDayBean pendingDay;
    private String pendingType;

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }


    /**
     * Must run before initialize, which splits effectMonth on '-' and the day list on ','; it also
     * resets currentEffectDays to the passed list.
     */
    public void setEffectTime(String effectDay, String effectMonth) {
        this.effectDay = effectDay;
        this.effectMonth = effectMonth;
        this.currentEffectDays = effectDay;
    }

    /**
     * A fragment the system recreates after a rotation or a process death takes back here what the
     * setters gave it, with the days last saved as the days shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            setEffectTime(savedInstanceState.getString("effectDay"), savedInstanceState.getString("effectMonth"));
            iotId = savedInstanceState.getString("iotId");
            subIotId = savedInstanceState.getString("subIotId");
            customDayData = new ArrayList<>(JSON.parseArray(savedInstanceState.getString("customDayData"), JSONObject.class));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("effectDay", currentEffectDays);
        outState.putString("effectMonth", effectMonth);
        outState.putString("iotId", iotId);
        outState.putString("subIotId", subIotId);
        // customDayData travels as one JSON string, and onCreate parses it back into a list of
        // JSONObject.
        outState.putString("customDayData", JSON.toJSONString(customDayData));
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void initialize() {
        Date d = new Date();
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        String dateNowStr = s.format(d);
        // Takes the day of the month from the text after the last '-', so "07" parses to 7.
        String dayText = dateNowStr.substring(dateNowStr.lastIndexOf("-") + 1);
        int CURRENT_DAY = Integer.parseInt(dayText);
        int CURRENT_MONTH = TimeUtils.getCurrentMonth();
        int YEAR = TimeUtils.getCurrentYear();
        ArrayList<FloorWarmDayBean> calendarDatas = new ArrayList<>();
        calendarDatas.clear();

        String[] monthArr = effectMonth.split("-");
        CURRENTMONTH = Integer.parseInt(monthArr[1]);

        // A value of 7 marks a month starting on Sunday and adds no padding; any other value is
        // the number of leading "0" cells. For example, 3 puts "0,0,0," ahead of effectDay.
        int FirstDayForMonth = CalendarUtils.getFristDayForMonth(Integer.parseInt(monthArr[0]), Integer.parseInt(monthArr[1]));
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < FirstDayForMonth; i++) {																			//如果月初不是周日判断
            if (FirstDayForMonth == 7) {//如果月初是周日不需要加
                continue;
            } else {
                buffer.append("0" + ",");
            }
        }
        buffer.append(effectDay);
        String split[] = buffer.toString().split(",");
        // With 3 padding cells, cells 0 to 2 get the numbers -2, -1 and 0, and cell 3 gets 1, the
        // first day of the month.
        for (int i = 0; i < split.length; i++) {
            int index = 0;
            if (FirstDayForMonth == 7) {
                index = i + 1;
            } else {
                index = i - FirstDayForMonth + 1;
            }
            calendarDatas.add(new FloorWarmDayBean(split[i], split[i], index + ""));
        }


        floorWarmSaveEnergyAdapter = new FloorWarmSaveEnergyAdapter(getActivity(), calendarDatas, (childView, childPosition) -> {
            // The cycle runs 1 to 2; 2 to 3 if there is any custom day entry, else back to 1; 3 to
            // 4 if there are at least two entries, else 1; and 4 to 1. Any other type, such as a
            // "0" padding cell, is left as it is.
            String type = calendarDatas.get(childPosition).getType();
            if (type.equals("1")) {
                calendarDatas.get(childPosition).setType("2");
            } else if (type.equals("2")) {
                calendarDatas.get(childPosition).setType(customDayData.size() > 0 ? "3" : "1");
            } else if (type.equals("3")) {
                if (customDayData.size() > 1) {
                    calendarDatas.get(childPosition).setType("4");
                } else {
                    calendarDatas.get(childPosition).setType("1");
                }
            } else if (type.equals("4")) {
                //初始
                calendarDatas.get(childPosition).setType("1");
            }

            BuryPointManager.getInstance().insertPoint(284, iotId, subIotId, "", effectMonth + calendarDatas.get(childPosition).getContent());


            // Joins every type that is not "0", in grid order, into the list sent to the server,
            // so padding cells never appear in it.
            StringBuffer buffer1Split = new StringBuffer();
            for (int i = 0; i < calendarDatas.size(); i++) {
                if (!calendarDatas.get(i).getType().equals("0")) {
                    if (i == calendarDatas.size() - 1) {
                        buffer1Split.append(calendarDatas.get(i).getType());
                    } else {
                        buffer1Split.append(calendarDatas.get(i).getType() + ",");
                    }
                }
            }
            // The type from before the tap is kept so updateWorkDay can put it back if the save
            // fails.
            pendingDay = calendarDatas.get(childPosition);
            pendingType = type;
            updateWorkDay(buffer1Split.toString(), childPosition);
            LogUtils.e("buffer" + buffer1Split.toString());
        });


        if (CURRENT_MONTH == Integer.parseInt(monthArr[1]) && YEAR == Integer.parseInt(monthArr[0])) {//当月当前日期高亮
            if (FirstDayForMonth != 7) {
                // Today's cell index is the padding count plus the day, minus one: with 3 padding
                // cells, day 5 is cell 7.
                CURRENT_DAY = CURRENT_DAY + FirstDayForMonth;
            }
            floorWarmSaveEnergyAdapter.setDayIndex(CURRENT_DAY - 1);
        } else {
            floorWarmSaveEnergyAdapter.setDayIndex(-1);
        }

        calendarRecyclerView.setAdapter(floorWarmSaveEnergyAdapter);
        // Seven columns make each row one week.
        calendarRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        floorWarmSaveEnergyAdapter.notifyDataSetChanged();
    }

    private void updateWorkDay(String effectDays, int positionR) {
        // Copied to locals so the callback restores this tap's cell even if a later tap has
        // overwritten the pending fields by then.
        final FloorWarmDayBean changedDay = pendingDay;
        final String previousType = pendingType;
        // A virtual device saves nothing remotely: the cell is redrawn and the list is accepted at
        // once.
        if (("virtual_device".equals(iotId) && "virtual_device".equals(subIotId))) {
            floorWarmSaveEnergyAdapter.notifyItemChanged(positionR);
            currentEffectDays = effectDays;
            return;
        }
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String year = sdf.format(c.getTime());
        String yyyymm;
        if (CURRENTMONTH < 10) {
            yyyymm = year + "-0" + CURRENTMONTH;
        } else {
            yyyymm = year + "-" + CURRENTMONTH;
        }


        Map<String, Object> params = new HashMap<>();
        // The month sent is effectMonth as the host set it.
        params.put("effectDays", effectDays);
        params.put("homeId", getHomeId());
        params.put("yyyymm", effectMonth);
        params.put("iotId", iotId);
        params.put("subIotId", subIotId);

        HttpApi.put(this, "https://iot.smarthome.example/api/floor/heat", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject != null && jsonObject.getIntValue("code") == 200) {
                    // The cell is redrawn only here, after the server reports code 200, and only
                    // then does currentEffectDays move to the new list.
                    floorWarmSaveEnergyAdapter.notifyItemChanged(positionR);
                    currentEffectDays = effectDays;
                    //保存成功，刷新页面
                    EventBus.getDefault().post(new RefreshFloorHeat(1, iotId, subIotId));
                } else {
                    // If the server rejects the save, the model's type goes back to its value
                    // before the tap, and a toast says the save failed.
                    if (changedDay != null) {
                        changedDay.setType(previousType);
                    }
                    showCenterToast("保存失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                // A transport error also restores the old type, but shows no toast.
                if (changedDay != null) {
                    changedDay.setType(previousType);
                }
            }
        });
    }

    /**
     * Returns the last list the server accepted, or the list the host passed if no save has
     * succeeded.
     */
    public String getCurrentEffectDays() {
        return this.currentEffectDays;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.view_calendar_recyclerview;
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {

    }


    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setSubIotId(String subIotId) {
        this.subIotId = subIotId;
    }

    public void setCustomDayData(ArrayList<JSONObject> customDayData) {
        this.customDayData = customDayData;
    }
}
