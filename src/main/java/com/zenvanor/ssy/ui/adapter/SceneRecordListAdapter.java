/*
 * Renders scene operation records as a vertical timeline, and convert fills one row from a
 * record's time, sceneName, operate and status fields. The status code picks a label and the
 * colour of the time text. Comparing the record's year-month-day with the records just before and
 * after decides whether the date header and the line segments above and below the dot are shown.
 * Grouping by day therefore works only when records of the same day sit next to each other in the
 * list.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.TimeUtils;

import java.util.List;

public class SceneRecordListAdapter extends CommonAdapter<JSONObject> {

    private Context mContext;

    public SceneRecordListAdapter(Context context, List<JSONObject> mData, int mLayoutId) {
        super(context, mData, mLayoutId);
        mContext = context;
    }

    @Override
    public void convert(int itemCount, int position, CommonViewHolder holder, JSONObject data) {
        RelativeLayout viewTopBox = holder.getView(R.id.item_devoper_top_box);
        TextView viewDay = holder.getView(R.id.item_devoper_day);
        TextView viewMonth = holder.getView(R.id.item_devoper_month);
        LinearLayout viewBottomBox = holder.getView(R.id.item_devoper_bottom_box);
        View viewLineTop = holder.getView(R.id.item_devoper_line_top);
        View viewLineDot = holder.getView(R.id.item_devoper_line_dot);
        View viewLineBottom = holder.getView(R.id.item_devoper_line_bottom);
        TextView viewName = holder.getView(R.id.item_devoper_name);
        TextView viewTime = holder.getView(R.id.item_devoper_time);
        TextView viewAccount = holder.getView(R.id.item_devoper_account);

        String innerTime = data.getString("time");
        String innerName = data.getString("sceneName");
        String innerAccount = data.getString("operate");
        int status = data.getIntValue("status");
        // If getYMD gives null here, every neighbour comparison below is false, so the row shows
        // its header and no line segments.
        String innerDate = TimeUtils.getYMD(innerTime);
        viewName.setText(innerName);
        String innerStatus = "";
        // Codes 2, 4 and 5 (deleted, execution failed, partly executed) make the time red; 0, 1,
        // 3, 6 and 7 (enabled, modified, executed, opened, closed) make it grey. Any other code
        // leaves the label empty and sets no colour, so the view keeps whatever colour it last
        // had.
        if (status == 0) {
            viewTime.setTextColor(Color.GRAY);
            innerStatus = "启用成功";
        } else if (status == 1) {
            viewTime.setTextColor(Color.GRAY);
            innerStatus = "被修改";
        } else if (status == 2) {
            viewTime.setTextColor(Color.RED);
            innerStatus = "被删除";
        } else if (status == 3) {
            viewTime.setTextColor(Color.GRAY);
            innerStatus = "执行成功";
        } else if (status == 4) {
            viewTime.setTextColor(Color.RED);
            innerStatus = "执行失败";
        } else if (status == 5) {
            viewTime.setTextColor(Color.RED);
            innerStatus = "部分执行成功";
        } else if (status == 6) {
            viewTime.setTextColor(Color.GRAY);
            innerStatus = "被打开";
        } else if (status == 7) {
            viewTime.setTextColor(Color.GRAY);
            innerStatus = "被关闭";
        }
        // With an unknown status the text is the time followed by one trailing space.
        viewTime.setText(innerTime + " " + innerStatus);
        // With no operate field, the account view's text is cleared.
        if (innerAccount != null) {
            viewAccount.setText("操作账号: " + innerAccount);
        } else {
            viewAccount.setText("");
        }
        // Today's records show the word for today and hide the month; other days show the day
        // number over a Chinese month name, so day 5 of month 3 shows 5 and 三月.
        if (TimeUtils.isToday(innerTime)) {
            viewDay.setText("今天");
            viewMonth.setVisibility(View.GONE);
        } else {
            int day = TimeUtils.getDay(innerTime);
            viewDay.setText(day + "");
            viewMonth.setVisibility(View.VISIBLE);
            int month = TimeUtils.getMonth(innerTime);
            viewMonth.setText(convertMonth(month));
        }
        // The first row always shows its date header and the large dot, and has no top line
        // because no row is above it.
        if (position == 0) {
            setDotStatus(true, viewLineDot);
            viewTopBox.setVisibility(View.VISIBLE);
            viewBottomBox.setVisibility(View.VISIBLE);
            viewLineTop.setVisibility(View.INVISIBLE);
            // In a one-row list position 0 is also the last row, so no bottom line is drawn.
            if (position == itemCount - 1) {
                viewLineBottom.setVisibility(View.INVISIBLE);
            } else {
                JSONObject bottom = getItem(position + 1);
                String bottomTime = bottom.getString("time");
                String bottomDate = TimeUtils.getYMD(bottomTime);
                // The bottom line shows only when the next record falls on the same day, joining
                // this dot to the next one.
                if (bottomDate != null && bottomDate.equals(innerDate)) {
                    viewLineBottom.setVisibility(View.VISIBLE);
                } else {
                    viewLineBottom.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Later rows use the small dot, and hide the header and show the top line when the
            // previous record shares the day. For three same-day records at positions 0, 1 and 2:
            // row 0 has header and bottom line, row 1 both lines and no header, row 2 only the top
            // line.
            setDotStatus(false, viewLineDot);
            JSONObject top = getItem(position - 1);
            String topTime = top.getString("time");
            String topDate = TimeUtils.getYMD(topTime);
            if (topDate != null && topDate.equals(innerDate)) {
                viewTopBox.setVisibility(View.GONE);
                viewLineTop.setVisibility(View.VISIBLE);
            } else {
                viewTopBox.setVisibility(View.VISIBLE);
                viewLineTop.setVisibility(View.INVISIBLE);
            }
            if (position == itemCount - 1) {
                viewLineBottom.setVisibility(View.INVISIBLE);
            } else {
                JSONObject bottom = getItem(position + 1);
                String bottomTime = bottom.getString("time");
                String bottomDate = TimeUtils.getYMD(bottomTime);
                if (bottomDate != null && bottomDate.equals(innerDate)) {
                    viewLineBottom.setVisibility(View.VISIBLE);
                } else {
                    viewLineBottom.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    //设置圆点状态
    private void setDotStatus(boolean isFirst, View viewDot) {
        // The cast needs the dot's parent to be a LinearLayout; its params are changed in place,
        // to 18 dp with the icon for the first row and 8 dp with the grey drawable otherwise.
        if (isFirst) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewDot.getLayoutParams();
            layoutParams.width = DimenUtils.dip2px(mContext, 18);
            layoutParams.height = DimenUtils.dip2px(mContext, 18);
            viewDot.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_dev_oper_dot));
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewDot.getLayoutParams();
            layoutParams.width = DimenUtils.dip2px(mContext, 8);
            layoutParams.height = DimenUtils.dip2px(mContext, 8);
            viewDot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dev_oper_dot_grey));
        }
    }

    //将数字月转化为中文月
    private String convertMonth(int month) {
        // Months 1 to 12 map to Chinese names; any other value returns the empty string, which
        // leaves the month view blank.
        String result = "";
        switch (month) {
            case 1:
                result = "一月";
                break;
            case 2:
                result = "二月";
                break;
            case 3:
                result = "三月";
                break;
            case 4:
                result = "四月";
                break;
            case 5:
                result = "五月";
                break;
            case 6:
                result = "六月";
                break;
            case 7:
                result = "七月";
                break;
            case 8:
                result = "八月";
                break;
            case 9:
                result = "九月";
                break;
            case 10:
                result = "十月";
                break;
            case 11:
                result = "十一月";
                break;
            case 12:
                result = "十二月";
                break;
        }
        return result;
    }
}
