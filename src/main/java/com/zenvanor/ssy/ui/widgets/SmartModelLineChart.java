/*
 * Draws a temperature-over-day chart: a time axis labelled 00:00 to 24:00 along the bottom, a
 * temperature scale from 32 down to 5 with dashed grid lines, and a stepped line with a light fill
 * beneath it. setTimeDatas copies each entry's time and temperature into datas, pads them so the
 * line spans 00:00 to 24:00, and requests a redraw. onDraw lays out the axes from sizes measured
 * in the constructor, then maps each entry to a point through calTimeXCoordinationByTime and
 * calTimeYCoordinationByTemp. Times are HH:mm strings and temperatures are numeric strings.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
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

public class SmartModelLineChart extends View {

    /**
     * Five evenly spaced time ticks. tempLabels run from top to bottom in steps of 9, matching the
     * 5–32 range used by calTimeYCoordinationByTemp.
     */
    private String[] timeLabels = {"00:00", "06:00", "12:00", "18:00", "24:00"};
    private String[] tempLabels = {"32", "23", "14", "5"};
    /**
     * Both paths are reused and reset on every onDraw.
     */
    Path path = new Path();
    Path shadowPath = new Path();
    private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dashPaint;
    private Paint linePaint;
    private Paint shadowPaint;
    private int labelTxtHeight;
    private int labelMargin;
    private int timeIndicatorHeight;
    private int lineHeight;
    private int gridStartX;
    private int dataStartY;
    private int timeLabelWidth;
    /**
     * Copy of the last accepted input with 00:00 and 24:00 end points; null until setTimeDatas
     * receives a non-empty list.
     */
    List<JSONObject> datas;

    public SmartModelLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextSize(DimenUtils.dip2px(context,11));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(0xff545454);

        dashPaint = new Paint();
        dashPaint.setColor(0x22545454);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(3f);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(SkinCompatResources.getColor(context,R.color.common));
        linePaint.setStrokeWidth(DimenUtils.dip2px(context,2));
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(0x09ffc429);

        Paint.FontMetricsInt labelFontMetricsInt = labelPaint.getFontMetricsInt();
        // Text height from ascent to descent, used both as the top inset of the data area and as
        // the height of the time label row.
        labelTxtHeight = labelFontMetricsInt.descent - labelFontMetricsInt.ascent;
        labelMargin = DimenUtils.dip2px(context,3);
        timeIndicatorHeight = DimenUtils.dip2px(context,4);
        lineHeight = DimenUtils.dip2px(context,1);

        // Left column wide enough for the "32" label plus a margin on each side; the grid and axis
        // start here.
        gridStartX = (int) labelPaint.measureText(tempLabels[0]) + labelMargin * 2;
        dataStartY = labelTxtHeight;

        // Width of "00:00", used to centre every time label and to inset the line by half a label
        // at each end.
        timeLabelWidth = (int) labelPaint.measureText(timeLabels[0]);
    }


    public void setTimeDatas(List<JSONObject> timeDatas){
        // Null or empty input returns early and keeps the previous datas.
        if (timeDatas == null){
            return;
        }
        if (timeDatas.size()<1){
            return;
        }
        if (datas == null){
            datas = new ArrayList<>();
        }
        datas.clear();
        for (JSONObject time:timeDatas){
            JSONObject object = new JSONObject();
            object.put("temperature",time.getString("temperature"));
            object.put("time",time.getString("time"));
            datas.add(object);
        }
        // If the first entry is not at midnight, a 00:00 point goes in front and a 24:00 point at
        // the end, both with the last entry's temperature. For example 08:00→20 and 22:00→16
        // become 00:00→16, 08:00→20, 22:00→16, 24:00→16. Otherwise only the 24:00 point is
        // appended.
        if (!"00:00".equals(timeDatas.get(0).getString("time"))){
            JSONObject object = new JSONObject();
            object.put("temperature",timeDatas.get(timeDatas.size()-1).getString("temperature"));
            object.put("time","00:00");
            datas.add(0,object);
            JSONObject object1 = new JSONObject();
            object1.put("temperature",timeDatas.get(timeDatas.size()-1).getString("temperature"));
            object1.put("time","24:00");
            datas.add(object1);
        }else{
            JSONObject object1 = new JSONObject();
            object1.put("temperature",timeDatas.get(timeDatas.size()-1).getString("temperature"));
            object1.put("time","24:00");
            datas.add(object1);
        }

        // postInvalidate can be called off the UI thread.
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        int linePathStartX = gridStartX + timeLabelWidth/2;
        int linePathEndX = width - timeLabelWidth/2;
        // Integer division can drop a few pixels, so the last tick may sit slightly left of
        // linePathEndX.
        int segment = (linePathEndX - linePathStartX) / (timeLabels.length - 1);

        int timeLabelY = height - labelMargin;
        int timeLineBottom = timeLabelY - labelTxtHeight - labelMargin;
        int timeLineTop = timeLineBottom - timeIndicatorHeight;
        for (int i = 0; i < timeLabels.length; i++) {
            int segX = linePathStartX + i * segment;
            String time = timeLabels[i];
            canvas.drawLine(segX, timeLineTop, segX, timeLineBottom, labelPaint);
            canvas.drawText(time, segX - (timeLabelWidth / 2), timeLabelY, labelPaint);
        }
        canvas.drawLine(gridStartX, timeLineTop, width, timeLineTop, labelPaint);

        // Data area height: the view height minus the time label row, its two margins, the tick
        // height, one line width and the top inset. The last temperature row lands at timeLineTop
        // minus lineHeight, so the solid axis at timeLineTop takes the place of its dashed line.
        int dataUsefulHeight = height - labelTxtHeight - labelMargin * 2 - timeIndicatorHeight - lineHeight - dataStartY;
        double segmentHeight = 1d * dataUsefulHeight / (tempLabels.length - 1);

        for (int i = 0; i < tempLabels.length; i++) {
            int segY = (int) (dataStartY + i * segmentHeight);
            String temp = tempLabels[i];
            canvas.drawText(temp, labelMargin, segY, labelPaint);
            if (i < tempLabels.length - 1) {
                canvas.drawLine(gridStartX, segY, width, segY, dashPaint);
            }
        }
        // Axes and labels are drawn even without data; only the curve is skipped.
        if(datas==null||datas.size()==0){
            return;
        }
        path.reset();
        for (int i = 0; i < datas.size(); i++) {
            JSONObject data = datas.get(i);
            int timeX = calTimeXCoordinationByTime(data.getString("time"));
            int tempY = dataStartY + calTimeYCoordinationByTemp(data.getString("temperature"));
            // The final point is the appended 24:00 entry, which carries the same temperature as
            // the entry before it, so its direct lineTo stays flat.
            if (i == 0) {
                path.moveTo(timeX, tempY);
            } else if (i == datas.size() - 1) {
                path.lineTo(timeX, tempY);
            } else {
                // 阶梯折线:先保持上一个温度到当前时间,再跳到当前温度
                int preTempY = dataStartY + calTimeYCoordinationByTemp(datas.get(i - 1).getString("temperature"));
                path.lineTo(timeX, preTempY);
                path.lineTo(timeX, tempY);
            }
        }
        // The fill copies the line and closes it down to just above the time axis between the
        // line's two ends, shading the area under the curve.
        shadowPath.reset();
        shadowPath.addPath(path);
        shadowPath.lineTo(linePathEndX,timeLineTop-3);
        shadowPath.lineTo(linePathStartX,timeLineTop-3);
        shadowPath.close();
        canvas.drawPath(shadowPath,shadowPaint);
        canvas.drawPath(path, linePaint);
    }

    private int calTimeXCoordinationByTime(String time) {
        // 48 half-hour slots span the same width as linePathStartX to linePathEndX. :00 and :30
        // are converted directly, other minutes as a fraction of an hour. "06:30" becomes 6.5,
        // which gives 13 slots; "24:00" gives 48, the right end.
        double eachWidth = 1d * (getWidth() - gridStartX - timeLabelWidth) / 48;
        if (time.contains(":30")){
            time = time.replace(":30",".5");
        }
        if (time.contains(":00")){
            time = time.replace(":00",".0");
        }
        // For example "06:15" matches neither replacement and becomes 6 + 15/60 = 6.25, or 12.5
        // slots; "00:30" is caught by the :30 rule first and becomes "00.5".
        if (time.contains(":")){
            String[] parts = time.split(":");
            time = String.valueOf(Integer.parseInt(parts[0].trim()) + Integer.parseInt(parts[1].trim()) / 60.0);
        }
        double eachX = eachWidth * Double.parseDouble(time)*2;
        // Adding gridStartX and half a label width puts 00:00 at linePathStartX and 24:00 at
        // linePathEndX.
        return (int) (gridStartX+eachX + (timeLabelWidth/2));
    }

    private int calTimeYCoordinationByTemp(String temp) {
        int dataUsefulHeight = getHeight() - labelTxtHeight - labelMargin * 2 - timeIndicatorHeight - lineHeight - dataStartY;
        // Linear map: 32 gives 0, the top of the data area, and 5 gives the full height. A value
        // of 14 gives 1 - 9/27 = 2/3, which is the third label's row. Values outside 5–32 land
        // above or below the grid, and the caller adds dataStartY.
        double currentTempRate = 1 - ((Double.parseDouble(temp)  - 5) / 27);
        return (int) (currentTempRate * dataUsefulHeight);
    }

}
