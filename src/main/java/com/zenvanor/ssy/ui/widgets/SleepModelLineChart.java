/*
 * Draws a fixed nine-column sleep temperature chart: three tinted phase bands, each with an icon
 * and label, and a time axis with ticks 1 to 8. Once valid data is set, it also draws a
 * temperature grid and a five-point curve. setTimeDatas parses four temperatures from a JSON
 * object, widens their range by one degree on each side into minTemp and maxTemp, and requests a
 * redraw. onDraw then reads mData and that range again to place and scale the curve, and mType
 * only chooses the curve colour. getFixedYaxis and getYaxis derive a rounded axis range from a
 * minimum and maximum, snapped outward to multiples of five.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.utils.DimenUtils;

import java.util.HashMap;
import java.util.Map;

public class SleepModelLineChart extends View {

    private int iconPadding;
    private int labelMargin;
    private Paint mPaint;
    private JSONObject mData;
    /**
     * This range holds until setTimeDatas succeeds; the text width of maxTemp sets the left label
     * column even before data arrives.
     */
    private int minTemp = 16;
    private int maxTemp = 32;
    /**
     * Types 0 and 1 both give the orange curve; 2 gives purple and 3 gives blue.
     */
    private int mType = 0;
    /**
     * Decoded once per view; qianBitmap's height alone sets the height of the title row for all
     * three icons, while each bitmap's width centres it over its band.
     */
    private Bitmap qianBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sleep_qian);
    private Bitmap shenBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sleep_shen);
    private Bitmap qichaungBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_getup);
    private Paint dashPaint;//虚线画笔
    /**
     * Line height (descent minus ascent) of 8dp text, used for the phase labels; labelTextHeight
     * is the same measure for the 10dp axis labels.
     */
    private float iconLabelHeight;
    private float labelTextHeight;
    private int timeIndicatorHeight;
    private int lineHeight;

    public SleepModelLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelMargin = DimenUtils.dip2px(context, 3);
        timeIndicatorHeight = DimenUtils.dip2px(context, 4);
        lineHeight = DimenUtils.dip2px(context, 1);
        iconPadding = DimenUtils.dip2px(context, 8);
        dashPaint = new Paint();
        dashPaint.setColor(0x22555555);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(3);
        PathEffect effects = new DashPathEffect(new float[]{6, 6}, 0);
        dashPaint.setPathEffect(effects);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text size is switched so both label heights can be measured; mPaint ends at 10dp,
        // which onDraw relies on when it measures the temperature label width before changing any
        // size.
        mPaint.setTextSize(DimenUtils.dip2px(getContext(), 8));
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        iconLabelHeight = (fontMetrics.descent - fontMetrics.ascent);
        mPaint.setTextSize(DimenUtils.dip2px(getContext(), 10));
        fontMetrics = mPaint.getFontMetrics();
        labelTextHeight = (fontMetrics.descent - fontMetrics.ascent);
    }

    /**
     * Needs startTemperature, getupTemperature and at least two temperatureArray entries, all
     * integer strings. Null data is ignored. Parse errors are logged, the curve is dropped and the
     * old range is kept.
     */
    public void setTimeDatas(int type, JSONObject data) {
        // Returning here comes before mType changes, so the previous type and data stay drawn.
        if (data == null) return;
        mType = type;
        try {
            // Assigned before parsing so the catch can clear it, after which onDraw draws only the
            // bands, titles and time axis.
            mData = data;
            int temp0 = Integer.parseInt(data.getString("startTemperature"));
            int temp1 = Integer.parseInt(data.getJSONArray("temperatureArray").getJSONObject(0).getString("temperature"));
            int temp2 = Integer.parseInt(data.getJSONArray("temperatureArray").getJSONObject(1).getString("temperature"));
            int temp3 = Integer.parseInt(data.getString("getupTemperature"));
            // Example: 24, 22, 20 and 26 give 20 and 26, widened to 19 and 27 so the extreme
            // points do not land on the grid's bottom or top edge.
            minTemp = Math.min(Math.min(Math.min(temp0, temp1), temp2), temp3);
            maxTemp = Math.max(Math.max(Math.max(temp0, temp1), temp2), temp3);
            minTemp -= 1;
            maxTemp += 1;

            Log.i("追踪", "minTemp" + minTemp + "maxTemp" + maxTemp);

            // postInvalidate may be called off the UI thread; on a parse failure no redraw is
            // requested here.
            postInvalidate();

        } catch (Exception exe) {
            exe.printStackTrace();
            mData = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Bottom of the title area and top of the plotting area: icon height, one 8dp text line
        // and two paddings; the phase labels sit with their baseline one padding above it.
        float iconLabelCenterY = qianBitmap.getHeight() + iconLabelHeight + iconPadding * 2;
        float tempLabelWidth = mPaint.measureText(String.valueOf(maxTemp));
        // The plot starts right of the temperature labels plus a margin on each side; endY leaves
        // room below for the tick marks and a 10dp time label.
        float startX = tempLabelWidth + labelMargin * 2;
        float endX = width;
        float endY = height - labelMargin * 2 - labelTextHeight - timeIndicatorHeight;
        // The width after the label column is split into nine cells, and bands, ticks and curve
        // use positions 0 to 8 from startX. Example: width 900 and label width 30 give a cellWidth
        // of about 96.7.
        float cellWidth = (endX - tempLabelWidth) / 9f;

        // Bands cover cells 0–2 (light sleep), 2–7 (deep sleep) and 7–8 (getting up), matching the
        // icon centres at 1, 4.5 and 7.5 cells.
        float leftTimeEndX = startX + cellWidth * 2;
        float shenTimeEndX = leftTimeEndX + cellWidth * 5;

        //绘制背景
        mPaint.setColor(0xFFEAF9FF);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(startX, 0, leftTimeEndX, endY, mPaint);
        mPaint.setColor(0xFFF7F2FF);
        canvas.drawRect(leftTimeEndX, 0, shenTimeEndX, endY, mPaint);
        mPaint.setColor(0xFFFFF7EF);
        canvas.drawRect(shenTimeEndX, 0, shenTimeEndX + cellWidth, endY, mPaint);

        //绘制标题
        mPaint.setColor(0xFF666666);
        mPaint.setTextSize(DimenUtils.dip2px(getContext(), 8));
        canvas.drawBitmap(qianBitmap, startX + cellWidth - qianBitmap.getWidth() / 2, iconPadding, null);
        canvas.drawText("浅层睡眠", startX + cellWidth - mPaint.measureText("浅层睡眠") / 2,
                iconLabelCenterY - iconPadding, mPaint);
        canvas.drawBitmap(shenBitmap, startX + cellWidth * 4.5f - shenBitmap.getWidth() / 2, iconPadding, null);
        canvas.drawText("深层睡眠", startX + cellWidth * 4.5f - mPaint.measureText("深层睡眠") / 2,
                iconLabelCenterY - iconPadding, mPaint);

        canvas.drawBitmap(qichaungBitmap, startX + cellWidth * 7.5f - qichaungBitmap.getWidth() / 2, iconPadding, null);
        canvas.drawText("起床阶段", startX + cellWidth * 7.5f - mPaint.measureText("起床阶段") / 2,
                iconLabelCenterY - iconPadding, mPaint);

        mPaint.setColor(0xFFBFBFBF);
        mPaint.setTextSize(DimenUtils.dip2px(getContext(), 10));
        mPaint.setStrokeWidth(lineHeight);
        // 画横线
        canvas.drawLine(startX, endY, endX, endY, mPaint);
        // 画刻度点,时间
        float timeLabelY = endY + timeIndicatorHeight;
        // Ticks and their number labels sit at cells 1 to 8; position 0 gets neither.
        for (int i = 1; i < 9; i++) {
            float timeLabelX = startX + cellWidth * i;
            mPaint.setColor(0xFFBFBFBF);
            canvas.drawLine(timeLabelX, endY, timeLabelX, timeLabelY, mPaint);

            float labelX = (timeLabelX - mPaint.measureText(String.valueOf(i)) / 2);
            float labelY = height - labelMargin;
            mPaint.setColor(0xFF666666);
            canvas.drawText(String.valueOf(i), labelX, labelY, mPaint);
        }

        // Without valid data, only the bands, titles and time axis appear.
        if (mData == null) return;

        mPaint.setColor(0xFF666666);

        //温度虚线
        int step = (int) Math.max(Math.ceil((maxTemp - minTemp) / 4.0), 1);
        float startTemp = minTemp;
        float endTemp = minTemp + step * 4;
        float contentHeight = endY - iconLabelCenterY;
        float cellTempHeight = contentHeight / 4;

        for (int i = 0; i <= 4; i++) {
            float tempLabelY = endY - cellTempHeight * i;
            // Labels start at x 0 with their baseline on the grid line; the bottom one shares the
            // solid axis, so dashed lines begin at i = 1.
            canvas.drawText(String.valueOf(Math.round(startTemp + step * i)), 0, tempLabelY, mPaint);
            if (i != 0) {
                canvas.drawLine(startX, tempLabelY, endX, tempLabelY, dashPaint);
            }
        }

        // Pixels per degree. Example: a contentHeight of 400 over 8 degrees gives 50, so 23
        // degrees with a minimum of 19 sits 200px above endY.
        float ratio = contentHeight / (endTemp - startTemp);

        // Re-parsed on every draw; mData is kept non-null in setTimeDatas only after these same
        // reads succeed there.
        int temp0 = Integer.parseInt(mData.getString("startTemperature"));
        int temp1 = Integer.parseInt(mData.getJSONArray("temperatureArray").getJSONObject(0).getString("temperature"));
        int temp2 = Integer.parseInt(mData.getJSONArray("temperatureArray").getJSONObject(1).getString("temperature"));
        int temp3 = Integer.parseInt(mData.getString("getupTemperature"));

        // Curve points: start temperature at position 0, temp1 at cell 1, temp2 at cell 2, held
        // flat through cell 7, then the getup temperature at cell 8.
        float startY = endY - (temp0 - startTemp) * ratio;
        float temp1X = startX + cellWidth * 1;
        float temp1Y = endY - (temp1 - startTemp) * ratio;
        float temp2Y = endY - (temp2 - startTemp) * ratio;
        float temp3X = startX + cellWidth * 7;
        float endX2 = startX + cellWidth * 8;
        float endY2 = endY - (temp3 - startTemp) * ratio;

        int paintColor = 0xFFFD9212;
        if (mType == 1) {
            paintColor = 0xFFFD9212;
        } else if (mType == 2) {
            paintColor = 0xFF995EFC;
        } else if (mType == 3) {
            paintColor = 0xFF1890FF;
        }

        mPaint.setColor(paintColor);
        mPaint.setStrokeWidth(6);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(startX, startY, temp1X, temp1Y, mPaint);
        canvas.drawLine(temp1X, temp1Y, leftTimeEndX, temp2Y, mPaint);
        // This flat segment spans the deep-sleep band at temp2's height.
        canvas.drawLine(leftTimeEndX, temp2Y, temp3X, temp2Y, mPaint);
        canvas.drawLine(temp3X, temp2Y, endX2, endY2, mPaint);

        // A 16px white dot under a 12px coloured dot at the same centre leaves a 2px white ring
        // around each point; the ROUND cap set above makes the dots round.
        mPaint.setStrokeWidth(8 * 2);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawPoint(startX, startY, mPaint);
        canvas.drawPoint(temp1X, temp1Y, mPaint);
        canvas.drawPoint(leftTimeEndX, temp2Y, mPaint);
        canvas.drawPoint(temp3X, temp2Y, mPaint);
        canvas.drawPoint(endX2, endY2, mPaint);

        mPaint.setStrokeWidth(6 * 2);
        mPaint.setColor(paintColor);
        canvas.drawPoint(startX, startY, mPaint);
        canvas.drawPoint(temp1X, temp1Y, mPaint);
        canvas.drawPoint(leftTimeEndX, temp2Y, mPaint);
        canvas.drawPoint(temp3X, temp2Y, mPaint);
        canvas.drawPoint(endX2, endY2, mPaint);

    }

    Map<String, Object> getFixedYaxis(float minVal, float maxVal, int cells) {
        Map<String, Object> map = new HashMap<>();
        // When both values are zero, a fixed 0–25 range with step 5 is returned.
        if (minVal == 0 && maxVal == 0) {
            map.put("min", 0f);
            map.put("max", 25f);
            map.put("ystep", 5f);
            map.put("step", 5);
            return map;
        }

        // The step truncates (range + 2) / 4 and is at least 1, so getYaxis's step-below-1 branch
        // is not reached from here. Example: 18 and 27 give 11 / 4 = 2.75, so step 2; min snaps to
        // 15, max to 30, and with 5 cells ystep is 3.
        int step = (int) Math.max((maxVal - minVal + 2) / 4.0f, 1);

        float ystep1, min, max;
        ystep1 = step;
        min = getYaxis(minVal, ystep1, false);
        max = getYaxis(maxVal, ystep1, true);
        map.put("min", min);
        map.put("max", max);
        map.put("ystep", (max - min) / cells);
        map.put("step", step);
        return map;
    }

    /**
     * Rounds target outward (down for a minimum, up for a maximum) to a multiple of 5, or of 0.5
     * when step is below 1, by working in tenths. Example: 1.23 as a maximum gives ceil(12.3) =
     * 13, then 15, then 1.5.
     */
    private float getYaxis(float target, float step, boolean isMax) {
        int value = 0;
        if (step < 1) {
            value = (int) (isMax ? Math.ceil(target * 10) : Math.floor(target * 10));
        } else {
            value = (int) (isMax ? Math.ceil(target) : Math.floor(target));
        }

        // Walks one unit at a time; Java's remainder keeps the sign, so negative values also stop
        // at a multiple of 5, for example -3 as a minimum becomes -5.
        while (value % 5 != 0) {
            if (isMax) {
                value++;
            } else {
                value--;
            }
        }
        if (step < 1) {
            return value / 10f;
        }
        return value;
    }

    /**
     * Below 10 gives 1, below 100 gives 5, and anything else gives 10.
     */
    private float getStep(float value) {
        if (value < 10) {
            return 1;
        } else if (value < 100) {
            return 5;
        } else {
            return 10;
        }
    }
}
