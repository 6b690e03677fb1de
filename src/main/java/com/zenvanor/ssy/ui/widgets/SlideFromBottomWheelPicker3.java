/*
 * Shows a bottom-anchored popup with three wheels for year, month and day, and reports the chosen
 * date through OnMultiWheelItemSelectedListener when the confirm button is pressed. The
 * constructors find the wheels in the inflated layout and then fill them. Years count up to the
 * current year as set by yearCount, months run 1 to 12, and the day wheel swaps between four
 * prebuilt lists of 28, 29, 30 and 31 days. Each wheel's selection listener keeps the day list in
 * step with the chosen year and month, then calls compareData, which moves all wheels to today
 * when compareTime flags the picked date against today's. setWheelType hides trailing wheels and
 * their labels for year-only or month views.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 来自底部的滑动选择器,滚轮选择器
 */
public class SlideFromBottomWheelPicker3 extends BasePopupWindow implements View.OnClickListener {
    /**
     * Year, month and day wheels, in that order; their current positions index into listPre, the
     * 1–12 month list and the day list in use.
     */
    private WheelPicker mWheelPicker0, mWheelPicker1, mWheelPicker2;
    private OnMultiWheelItemSelectedListener mOnWheelItemSelectedListener;
    private TextView tv_month, tv_day;
    /**
     * Month numbers are 1-based and are matched against the month wheel position plus one.
     */
    private List<Integer> list30day;//30天月份天数
    private List<Integer> list31day;//31天月份天数
    private List<Integer> listPre;//首行数据集合
    /**
     * After bindData the day wheel holds one of these lists unless setLstData replaces it; the
     * listeners test its size to see which month length is shown.
     */
    private List<Integer> listLst0, listLst1, listLst2, listLst3;//末行数据集合,分别存放28/29/30/31天数
    /**
     * Number of years offered, ending at the current year; the default 5 in year Y gives Y-4
     * through Y.
     */
    private int yearCount = 5;
    /**
     * Values accepted by setWheelType; WEEK and DAY show the same wheels, and 4 is not defined
     * here.
     */
    private static final int TYPE_YEAR = 1; // 年
    private static final int TYPE_MONTH = 2; // 月
    private static final int TYPE_WEEK = 3; // 周
    private static final int TYPE_DAY = 5;//日


    /**
     * Order matters: bindEvent must find the wheels before bindData fills them and attaches
     * listeners.
     */
    public SlideFromBottomWheelPicker3(Context context) {
        super(context);
        //最底部显示弹窗内容
        setPopupGravity(Gravity.BOTTOM);
        //绑定控件事件
        bindEvent();
        //数据集合绑定
        bindData();
    }

    public SlideFromBottomWheelPicker3(Context context, int yearCount) {
        super(context);
        // Stored before bindData so the first year list already uses it.
        this.yearCount = yearCount;
        //最底部显示弹窗内容
        setPopupGravity(Gravity.BOTTOM);
        //绑定控件事件
        bindEvent();
        //数据集合绑定
        bindData();
    }

    /**
     * Rebuilds only the year wheel; the month and day wheels keep their data and positions.
     */
    public void setYearCount(int yearCount) {
        this.yearCount = yearCount;
        bindYears();
    }

    public void setOnWheelItemSelectedListener(OnMultiWheelItemSelectedListener onWheelItemSelectedListener) {
        mOnWheelItemSelectedListener = onWheelItemSelectedListener;
    }


    public WheelPicker getPreWheelPicker() {
        return mWheelPicker0;
    }

    public WheelPicker getMedWheelPicker() {
        return mWheelPicker1;
    }

    public WheelPicker getLstWheelPicker() {
        return mWheelPicker2;
    }

    /**
     * The wheel listeners still read listPre, so their year lookups use the list built by
     * bindYears, not the data passed here.
     */
    public void setPreData(List data) {
        mWheelPicker0.setData(data);
    }

    public void setMedData(List data) {
        mWheelPicker1.setData(data);
    }

    public void setLstData(List data) {
        mWheelPicker2.setData(data);
    }

    /**
     * Builds years from year+1-yearCount up to year: with yearCount 3 in year Y the loop runs
     * i=3,2,1 and yields Y-2, Y-1, Y. A yearCount of 0 or less leaves the list empty.
     */
    private void bindYears() {
        listPre = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = yearCount; i > 0; i--) {
            listPre.add(year + 1 - i);
        }
        mWheelPicker0.setData(listPre);
    }

    private void bindData() {
        /**
         * 30天数月份和31天数月份
         * 初始化滑动列表中滑动数据
         * */
        list30day = new ArrayList<>();
        list30day.add(4);
        list30day.add(6);
        list30day.add(9);
        list30day.add(11);

        /**
         * 31天数月份
         * */
        list31day = new ArrayList<>();
        list31day.add(1);
        list31day.add(3);
        list31day.add(5);
        list31day.add(7);
        list31day.add(8);
        list31day.add(10);
        list31day.add(12);

        bindYears();

        List listLst = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            listLst.add(i);
        }
        mWheelPicker1.setData(listLst);

        listLst0 = new ArrayList<>();
        listLst1 = new ArrayList<>();
        listLst2 = new ArrayList<>();
        listLst3 = new ArrayList<>();

        // Each loop stops one short of its bound, so the lists hold 1–28, 1–29, 1–30 and 1–31.
        for (int i = 1; i < 29; i++) {
            listLst0.add(i);
        }
        for (int i = 1; i < 30; i++) {
            listLst1.add(i);
        }
        for (int i = 1; i < 31; i++) {
            listLst2.add(i);
        }
        for (int i = 1; i < 32; i++) {
            listLst3.add(i);
        }
        // Starts on the 31-day list, matching January at month position 0.
        mWheelPicker2.setData(listLst3);

        mWheelPicker0.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {
            }

            @Override
            public void onWheelSelected(int i) {
                // Month position 1 is February. A year divisible by 4 gets 29 days, any other gets
                // 28, and the size check avoids resetting a wheel that already shows the right
                // list. Other months keep their list because their length does not depend on the
                // year.
                if (listPre.get(i) % 4 == 0 && mWheelPicker1.getCurrentItemPosition() == 1) {
                    //将2月份替换成29天
                    if (mWheelPicker2.getData().size() != 29) {
                        mWheelPicker2.setData(listLst1);
                    }
                } else if (listPre.get(i) % 4 != 0 && mWheelPicker1.getCurrentItemPosition() == 1) {
                    //将2月份替换成28天
                    if (mWheelPicker2.getData().size() != 28) {
                        mWheelPicker2.setData(listLst0);
                    }
                }
                // Runs after any day-list swap so the comparison reads the day list now shown.
                compareData();
            }

            @Override
            public void onWheelScrollStateChanged(int i) {
            }
        });


        mWheelPicker1.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {
            }

            @Override
            public void onWheelSelected(int i) {
                // Position i is month i + 1. For February (i == 1) it picks 28 or 29 days from the
                // selected year, using the same divisible-by-4 test as the year wheel.
                if (i == 1) {
                    if (listPre.get(mWheelPicker0.getCurrentItemPosition()) % 4 == 0) {
                        //将2月份替换成29天
                        mWheelPicker2.setData(listLst1);
                    } else {
                        //将2月份替换成28天
                        mWheelPicker2.setData(listLst0);
                    }
                }

                // For example i = 3 is April, found in list30day, so the day wheel switches to
                // 1–30 unless it already has 30 entries. February is in neither list, so the list
                // chosen above stays.
                if (list30day.contains(i + 1) && mWheelPicker2.getData().size() != 30) {
                    //切换为30天
                    mWheelPicker2.setData(listLst2);
                }
                if (list31day.contains(i + 1) && mWheelPicker2.getData().size() != 31) {
                    //切换为31天
                    mWheelPicker2.setData(listLst3);
                }
                compareData();
            }

            @Override
            public void onWheelScrollStateChanged(int i) {
            }
        });

        mWheelPicker2.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {
            }

            @Override
            public void onWheelSelected(int i) {
                compareData();
            }

            @Override
            public void onWheelScrollStateChanged(int i) {
            }
        });
    }

    private void compareData() {

        // Items are joined unpadded: year Y, month 3, day 7 gives "Y-3-7", while now is
        // zero-padded as "Y-03-07". Both strings go to TimeUtils.compareTime.
        String current = mWheelPicker0.getData().get(mWheelPicker0.getCurrentItemPosition()).toString() + "-"
                + mWheelPicker1.getData().get(mWheelPicker1.getCurrentItemPosition()).toString() + "-" +
                mWheelPicker2.getData().get(mWheelPicker2.getCurrentItemPosition()).toString();

        String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date());//系统时间

        // split holds year, month and day strings; parseInt turns "03" into 3 so indexOf can find
        // the matching Integer in each wheel's data.
        String[] split = now.split("-");

        // When compareTime(now, current) is positive, all three wheels are moved to today's date.
        if (TimeUtils.compareTime(now, current) > 0) {
            mWheelPicker0.setSelectedItemPosition(mWheelPicker0.getData().indexOf(Integer.parseInt(split[0])));
            mWheelPicker1.setSelectedItemPosition(mWheelPicker1.getData().indexOf(Integer.parseInt(split[1])));
            // The day list is first swapped to the current month's real length so today's day
            // number is in the wheel before it is selected; for example maxDay 30 selects
            // listLst2.
            int maxDay = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
            if (mWheelPicker2.getData().size() != maxDay) {
                mWheelPicker2.setData(maxDay == 28 ? listLst0 : maxDay == 29 ? listLst1 : maxDay == 30 ? listLst2 : listLst3);
            }
            mWheelPicker2.setSelectedItemPosition(mWheelPicker2.getData().indexOf(Integer.parseInt(split[2])));
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.slide_from_bottom_wheelpicker3);
    }

    private void bindEvent() {
        mWheelPicker0 = findViewById(R.id.popup_wheel_picker0);
        mWheelPicker1 = findViewById(R.id.popup_wheel_picker1);
        mWheelPicker2 = findViewById(R.id.popup_wheel_picker2);

        tv_month = findViewById(R.id.tv_month);
        tv_day = findViewById(R.id.tv_day);

        findViewById(R.id.popup_cancel_btn).setOnClickListener(this);
        findViewById(R.id.popup_confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the popup; only confirm reports the selection, and only when a
        // listener is set.
        if (v.getId() == R.id.popup_cancel_btn) {
            dismiss();
        } else if (v.getId() == R.id.popup_confirm_btn) {
            dismiss();
            if (mOnWheelItemSelectedListener != null) {
                final int wheelPicker0Position = mWheelPicker0.getCurrentItemPosition();
                Object wheelPicker0Item = mWheelPicker0.getData().get(wheelPicker0Position);
                final int wheelPicker1Position = mWheelPicker1.getCurrentItemPosition();

                Object wheelPicker1Item = mWheelPicker1.getData().get(wheelPicker1Position);
                // A position below 9 means month or day 1 to 9, so a "0" is prefixed: position 2
                // gives "03". From position 9 up the Integer item is passed as is, so callers may
                // receive either a String or an Integer.
                if (wheelPicker1Position < 9) wheelPicker1Item = "0" + wheelPicker1Item;
                final int wheelPicker2Position = mWheelPicker2.getCurrentItemPosition();

                Object wheelPicker2Item = mWheelPicker2.getData().get(wheelPicker2Position);
                if (wheelPicker2Position < 9) wheelPicker2Item = "0" + wheelPicker2Item;
                mOnWheelItemSelectedListener.onItemSelected(wheelPicker0Position, wheelPicker0Item, wheelPicker1Position, wheelPicker1Item,
                        wheelPicker2Position, wheelPicker2Item);
            }
        }

    }

    /**
     * 设置滚轮显示类型
     */
    public void setWheelType(int type) {
        // Any other type value leaves visibility as it is.
        if (type == TYPE_YEAR) {
            mWheelPicker0.setVisibility(View.VISIBLE);
            mWheelPicker1.setVisibility(View.GONE);
            mWheelPicker2.setVisibility(View.GONE);

            tv_month.setVisibility(View.GONE);
            tv_day.setVisibility(View.GONE);

        } else if (type == TYPE_MONTH) {
            mWheelPicker0.setVisibility(View.VISIBLE);
            mWheelPicker1.setVisibility(View.VISIBLE);
            mWheelPicker2.setVisibility(View.GONE);

            tv_month.setVisibility(View.VISIBLE);
            tv_day.setVisibility(View.GONE);

        } else if (type == TYPE_WEEK || type == TYPE_DAY) {
            mWheelPicker0.setVisibility(View.VISIBLE);
            mWheelPicker1.setVisibility(View.VISIBLE);
            mWheelPicker2.setVisibility(View.VISIBLE);

            tv_month.setVisibility(View.VISIBLE);
            tv_day.setVisibility(View.VISIBLE);
        }
    }


    public interface OnMultiWheelItemSelectedListener {
        /**
         * 当滚动选择器的子项被选中
         *
         * @param pos0  滚轮0当前索引
         * @param item0 滚轮0数据项
         * @param pos1  滚轮1的当前索引
         * @param item1 滚轮1的数据项
         * @param pos2  滚轮2的当前索引
         * @param item2 滚轮2的数据项
         */
        void onItemSelected(int pos0, Object item0, int pos1, Object item1, int pos2, Object item2);
    }

}
