/*
 * Draws a one-day step chart of a two-state status. The chart has a left column with a text label
 * and an icon for each state, two dashed rows, a time axis marked 00:00 to 24:00, and a line that
 * jumps between the rows at each change time, with a light fill beneath it. setTimeDatas copies
 * and pads the caller's entries into datas and requests a redraw. onDraw lays out the fixed parts
 * and, when datas is non-empty, maps each entry through calTimeXCoordinationByTime and
 * calTimeYCoordinationByTime into path points. The row-height formula appears in both onDraw and
 * calTimeYCoordinationByTime, and the plot edges come from gridStartX and timeLabelWidth, which
 * the constructor sets.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class BoilerSmartModelLineChart extends View {

    /**
     * Four labels give three equal gaps on the axis. timeLabelWidth is measured from the first
     * label only, so every label is centered as if it had that width.
     */
    private String[] timeLabels = {"00:00", "08:00", "16:00", "24:00"};

    /**
     * Both paths are kept between draws and reset at the start of each data pass in onDraw, so
     * they are not allocated for every frame.
     */
    Path path = new Path();
    Path shadowPath = new Path();

    private String state_1_label = "加热中";
    private String state_0_label = "未加热";
    private Bitmap state_1_bmp;
    private Bitmap state_0_bmp;
    private Paint labelPaint;
    private Paint dashPaint;


    private Paint linePaint;//折线画笔
    private Paint shadowPaint;//阴影画笔

    private int labelTxtHeight;

    private int labelMargin;//左侧label 居左边距 和  图标(如果有ICON)和文字的间距  顶部margin也是这个值
    private int timeIndicatorHeight;
    private int lineHeight;
    private int gridStartX;
    private int timeLabelWidth;

    List<JSONObject> datas;

    public BoilerSmartModelLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        state_1_bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_heat);
        state_0_bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_heat2);
        labelPaint = new Paint();
        labelPaint.setTextSize(DimenUtils.dip2px(context,11));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(0xFF545454);
        dashPaint = new Paint();
        dashPaint.setColor(0x22545454);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(3);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(SkinCompatResources.getColor(context,R.color.common));
        linePaint.setStrokeWidth(DimenUtils.dip2px(context,2));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(0x09FFC429);

        Paint.FontMetricsInt fontMetricsInt = labelPaint.getFontMetricsInt();
        // Full text height from ascent to descent, used in the vertical layout of both onDraw and
        // calTimeYCoordinationByTime.
        labelTxtHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
        labelMargin = DimenUtils.dip2px(context,3);
        timeIndicatorHeight = DimenUtils.dip2px(context,4);
        lineHeight = DimenUtils.dip2px(context,1);
        timeLabelWidth = (int) (labelPaint.measureText(timeLabels[0]));
        int bottomTxtWidth = (int) labelPaint.measureText(state_0_label);
        // Width of the left label column: the wider of the lower label text and the upper icon,
        // plus labelMargin on each side. The plot and the time axis start at this x.
        gridStartX = labelMargin * 2 + Math.max(bottomTxtWidth, state_1_bmp.getWidth());

    }

    /**
     * [{"time":"00:00","status":"0"},{"time":"00:20","status":"0"},{"time":"01:35","status":"1"},{"time":"02:15","status":"0"},{"time":"04:50","status":"1"},{"time":"05:10","status":"0"},{"time":"09:00","status":"1"},{"time":"09:20","status":"0"},{"time":"09:45","status":"1"},{"time":"09:55","status":"0"},{"time":"10:30","status":"1"},{"time":"11:50","status":"0"},{"time":"12:10","status":"1"},{"time":"14:15","status":"0"},{"time":"14:45","status":"1"},{"time":"15:10","status":"0"},{"time":"15:25","status":"1"},{"time":"15:40","status":"0"},{"time":"17:30","status":"1"},{"time":"18:10","status":"0"},{"time":"20:15","status":"1"},{"time":"20:50","status":"0"},{"time":"23:00","status":"1"},{"time":"23:25","status":"0"}]
     */
    public void setTimeDatas(List<JSONObject> list) {
        // Null or empty input returns early and keeps the previous datas, so the chart goes on
        // showing the old line.
        if (list == null) return;
        if (list.size() < 1) return;

        if (datas == null) datas = new ArrayList<>();
        datas.clear();
        // Each entry is copied into a new object that holds only status and time, so later changes
        // to the caller's objects do not reach the chart.
        for (JSONObject obj : list) {
            JSONObject item = new JSONObject();
            item.put("status", obj.getString("status"));
            item.put("time", obj.getString("time"));
            datas.add(item);
        }

        // The day wraps: the state before the first entry is taken to be the last entry's status.
        // For example, if the list starts at "00:20" and ends with status "0", a "00:00" point
        // with status "0" goes first and a "24:00" point with "0" goes last, so the line spans the
        // whole axis.
        if (!"00:00".equals(list.get(0).getString("time"))) {
            //时间不是从00:00开始的 要插入数据 00:00
            JSONObject item = new JSONObject();
            item.put("status",list.get(list.size() - 1).getString("status"));
            item.put("time","00:00");
            datas.add(0,item);
            //最后也要添加一条24:00
            JSONObject item24 = new JSONObject();
            item24.put("status",list.get(list.size() - 1).getString("status"));
            item24.put("time","24:00");
            datas.add(item24);
        }else {
            JSONObject item = new JSONObject();
            item.put("status",list.get(list.size() - 1).getString("status"));
            item.put("time","24:00");
            datas.add(item);
        }

        // postInvalidate is used instead of invalidate, so this method can also be called off the
        // UI thread.
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example of the row height: height 200, labelMargin 6, labelTxtHeight 30,
        // timeIndicatorHeight 8 and lineHeight 2 give (200 - 12 - 30 - 8 - 2) / 3 = 49. The upper
        // row then sits at y 49 and the lower row at 98. calTimeYCoordinationByTime repeats this
        // formula, so the two must stay in step.
        int w = getWidth();
        int h = getHeight();

        //分为3份 从外向内空出和两个文字等宽的区间
        int h_div = (h - labelMargin * 2 - labelTxtHeight - timeIndicatorHeight - lineHeight) / 3;

        //左侧label
        canvas.drawText(state_1_label, labelMargin, h_div, labelPaint);
        //这个图片在label 正上方
        canvas.drawBitmap(state_1_bmp,gridStartX/2-state_1_bmp.getWidth()/2
                ,h_div - state_1_bmp.getHeight() - labelMargin - labelTxtHeight,null);//这里多减了一个labelTxtHeight

        // The lower row's label and icon are placed like the upper row's, with y doubled to 2 *
        // h_div. Each icon is centered in the left column at gridStartX / 2 minus half its width.
        canvas.drawText(state_0_label, labelMargin, 2 * h_div, labelPaint);
        canvas.drawBitmap(state_0_bmp,gridStartX/2-state_0_bmp.getWidth()/2
                ,2 * h_div - state_0_bmp.getHeight() - labelMargin - labelTxtHeight,null);

        // Half a label width is kept free at each end so the 00:00 and 24:00 labels, centered on
        // their ticks, stay inside the view. Example: w 500, gridStartX 60 and timeLabelWidth 40
        // give ticks from 80 to 480, spaced (480 - 80) / 3 = 133 apart.
        int start_grid_h = gridStartX + timeLabelWidth / 2;
        int end_grid_h = w - timeLabelWidth / 2;
        int timeLabelW = (end_grid_h - start_grid_h) / (timeLabels.length - 1);

        // 底部
        int bottom_label_bottom = h - labelMargin;
        // The bottom band is laid out from the view's bottom edge upward: first the label
        // baseline, then a labelMargin gap above the text, then the tick marks, whose top is the
        // axis line.
        int bottom_label_top = bottom_label_bottom - labelTxtHeight - labelMargin;
        int time_indicator_bottom = bottom_label_top - timeIndicatorHeight;

        //draw time indicator and time label
        for (int i = 0; i < timeLabels.length; i++) {
            int ix = start_grid_h + i * timeLabelW;
            String label = timeLabels[i];
            canvas.drawLine(ix, time_indicator_bottom, ix, bottom_label_top, labelPaint);
            // The text x is shifted left by half a label width so each label is centered on its
            // tick.
            canvas.drawText(label, ix - timeLabelWidth / 2, bottom_label_bottom, labelPaint);
        }
        //底部线
        canvas.drawLine(gridStartX, time_indicator_bottom, w, time_indicator_bottom, labelPaint);

        //draw虚线
        for (int i = 1; i < 3; i++) {
            // The dashed guides sit at h_div and 2 * h_div, the same y values that status "1" and
            // all other statuses map to.
            float y = i * h_div;
            canvas.drawLine(start_grid_h, y, w - timeLabelWidth / 2, y, dashPaint);
        }

        //时间轴数据
        if (datas == null || datas.size() == 0) {
            return;
        }
        path.reset();
        for (int i = 0; i < datas.size(); i++) {
            JSONObject json = datas.get(i);
            String time = json.getString("time");
            int dx = calTimeXCoordinationByTime(time);
            String status = json.getString("status");
            int dy = calTimeYCoordinationByTime(status);
            // The first point starts the path. Each middle point first runs level at the previous
            // entry's row and then straight up or down to its own row, which makes a step at the
            // change time. The last point, the 24:00 entry, gets a single lineTo; setTimeDatas
            // gives it the same status as the entry before it, so that final segment is level.
            if (i == 0) {
                path.moveTo(dx, dy);
            } else if (i == datas.size() - 1) {
                path.lineTo(dx, dy);
            } else {
                JSONObject last = datas.get(i - 1);
                String lstatus = last.getString("status");
                int ly = calTimeYCoordinationByTime(lstatus);
                path.lineTo(dx, ly);
                path.lineTo(dx, dy);
            }
        }
        //填充阴影
        shadowPath.reset();
        // The fill copies the line and closes it along a bottom edge just above the axis line. Its
        // ends line up with the line's ends, because 00:00 maps to start_grid_h and 24:00 to
        // end_grid_h.
        shadowPath.addPath(path);
        shadowPath.lineTo(end_grid_h, time_indicator_bottom - 3);
        shadowPath.lineTo(start_grid_h, time_indicator_bottom - 3);
        shadowPath.close();
        canvas.drawPath(shadowPath, shadowPaint);
        // The line is drawn after the fill so that it stays on top.
        canvas.drawPath(path,linePaint);
    }

    private int calTimeXCoordinationByTime(String time) {
        // The plot width is split into 48 half-hour steps, so one hour spans two steps. With width
        // 500, gridStartX 60 and timeLabelWidth 40, a step is 400 / 48 = 8.33 px, and "09:00"
        // becomes 9.0, giving 9 * 2 * 8.33 + 60 + 20 = 230. 00:00 lands at gridStartX +
        // timeLabelWidth / 2 and 24:00 at getWidth() - timeLabelWidth / 2, the same ends as the
        // axis in onDraw.
        double onePointMargin = (getWidth() - gridStartX - timeLabelWidth) * 1.0 / 48;
        int next = 0;
        // Whole and half hours are rewritten as decimal text ("12:30" becomes "12.5", "08:00"
        // becomes "08.0") and parsed directly. Only other minute values reach the split below.
        if (time.contains(":30")) {
            time = time.replace(":30", ".5");
        }
        if (time.contains(":00")) {
            time = time.replace(":00", ".0");
        }
        // Any other minutes are turned into a fraction of an hour, e.g. "01:35" gives "1.5833...".
        if (time.contains(":")) {
            String[] parts = time.split(":");
            time = String.valueOf(Integer.parseInt(parts[0].trim()) + Integer.parseInt(parts[1].trim()) / 60.0);
        }
        // The cast to int truncates the fractional pixel.
        next = (int) (Double.parseDouble(time) * 2 * onePointMargin + gridStartX + timeLabelWidth / 2);
        return next;
    }

    private int calTimeYCoordinationByTime(String status) {
        // This uses the same row-height formula as onDraw. Status "1" maps to the upper dashed
        // row, and any other value, null included, maps to the lower row.
        int h_div = (getHeight() - labelTxtHeight - labelMargin * 2 - timeIndicatorHeight - lineHeight) / 3;
        if ("1".equals(status)) {//加热中
            return h_div;
        } else {
            return h_div * 2;
        }
    }
}
