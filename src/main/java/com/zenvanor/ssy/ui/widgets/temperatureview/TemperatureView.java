package com.zenvanor.ssy.ui.widgets.temperatureview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 270° dial, open at the bottom. The ring runs blue → green → green → red with the four colour
 * stops given by setProgressColor, as fractions of a full turn counted clockwise from the bottom,
 * so 0.125 and 0.875 are the ends of the ring. The caller keeps the array and may change the two
 * middle stops (the comfort band) later; the next draw uses them. The pointer places the comfort
 * band min..max of setMinAndMaxValue on those middle stops, and the current value is written in
 * the centre with the three zone labels around the ring.
 */
public class TemperatureView extends View {
    private static final int[] COLORS = {Color.parseColor("#3D9BFF"), Color.parseColor("#3ACF7D"),
            Color.parseColor("#3ACF7D"), Color.parseColor("#FF6A3D")};
    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private Matrix matrix = new Matrix();
    private float[] positionColors = {0.125f, 0.575f, 0.725f, 0.875f};
    private float currentTemp;
    private float minScale;
    private int minValue;
    private int maxValue;
    private String[] labels;

    public TemperatureView(Context context) {
        this(context, null);
    }

    public TemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        pointerPaint.setColor(Color.WHITE);
    }

    public void setProgressColor(float[] positions) {
        positionColors = positions;
        invalidate();
    }

    public void setCurrentTemp(float temp) {
        currentTemp = temp;
        invalidate();
    }

    /**
     * The lowest value the pointer follows; lower readings stay at this value's place.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
        invalidate();
    }

    /**
     * Comfort band and the labels for below, inside and above it.
     */
    public void setMinAndMaxValue(int min, int max, String[] labels) {
        minValue = min;
        maxValue = max;
        this.labels = labels;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 14;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2 - stroke * 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        SweepGradient gradient = new SweepGradient(cx, cy, COLORS, positionColors);
        matrix.setRotate(90, cx, cy);
        gradient.setLocalMatrix(matrix);
        ringPaint.setShader(gradient);
        ringPaint.setStrokeWidth(stroke);
        canvas.drawArc(oval, 135, 270, false, ringPaint);

        if (maxValue > minValue) {
            float value = Math.max(currentTemp, minScale);
            float fraction = positionColors[1] + (value - minValue) * (positionColors[2] - positionColors[1]) / (maxValue - minValue);
            fraction = Math.max(positionColors[0], Math.min(positionColors[3], fraction));
            double angle = Math.toRadians(90 + fraction * 360);
            canvas.drawCircle(cx + radius * (float) Math.cos(angle), cy + radius * (float) Math.sin(angle), stroke * 0.8f, pointerPaint);
        }

        textPaint.setTextSize(radius / 2);
        String text = currentTemp == (int) currentTemp ? String.valueOf((int) currentTemp) : String.format("%.1f", currentTemp);
        canvas.drawText(text, cx, cy + radius / 6, textPaint);
        if (labels != null && labels.length >= 3) {
            textPaint.setTextSize(radius / 6);
            canvas.drawText(labels[0], cx - radius * 0.75f, cy + radius, textPaint);
            canvas.drawText(labels[1], cx, cy - radius / 2, textPaint);
            canvas.drawText(labels[2], cx + radius * 0.75f, cy + radius, textPaint);
        }
    }
}
