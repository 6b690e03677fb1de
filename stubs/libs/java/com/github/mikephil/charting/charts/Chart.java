// Stands in for MPAndroidChart 3.1's Chart / BarLineChartBase: a View that keeps the data, axes,
// legend, description, marker and listener the code hands it, scales the entries to the view,
// lets the subclass draw them plainly (no axis labels, no zoom) and highlights the entry nearest
// to the user's touch, telling the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * The legend and description are only stored and handed back, never drawn; MPAndroidChart
     * draws both by default.
     */
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";
    private OnChartValueSelectedListener mSelectionListener;
    private IMarker mMarker;
    private boolean mScaleEnabled = true;
    protected Highlight mHighlight;
    private Entry mHighlightEntry;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The area the values are drawn in, and the value range it shows. */
    protected final RectF mContent = new RectF();
    protected float mXMin, mXMax, mYMin, mYMax;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
        invalidate();
    }

    /** Drops the data; the chart shows its no-data text. */
    public void clear() {
        setData(null);
    }

    public T getData() {
        return mData;
    }

    /** Called after the data changed; the bounds are read again on the next draw. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setScaleEnabled(boolean enabled) {
        // The flag is only stored, since this chart never zooms; in MPAndroidChart it enables
        // pinch and double-tap zoom.
        mScaleEnabled = enabled;
    }

    /** Sets the value range for the draw; subclasses widen the x range (bars). */
    protected void calcRange() {
        mXMin = mData.getXMin();
        mXMax = mData.getXMax();
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        mYMax = mData.getYMax();
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1;
        }
        mYMax += (mYMax - mYMin) * mAxisLeft.getSpaceTop() / 100f;
        if (mXMax <= mXMin) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
    }

    protected float xPx(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    protected float yPx(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        if (mData.getEntryCount() == 0) {
            return;
        }
        float pad = dp(10);
        mContent.set(getPaddingLeft() + pad, getPaddingTop() + pad,
                getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - pad);
        calcRange();
        drawData(canvas);
        if (mHighlight != null) {
            mHighlight.setDraw(xPx(mHighlightEntry.getX()), yPx(mHighlightEntry.getY()));
            drawHighlight(canvas, mHighlight);
            if (mMarker != null) {
                mMarker.refreshContent(mHighlightEntry, mHighlight);
                mMarker.draw(canvas, mHighlight.getXPx(), mHighlight.getYPx());
            }
        }
    }

    /** Draws the highlight of the selected value under the marker. */
    protected void drawHighlight(Canvas canvas, Highlight h) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (mData == null || mContent.isEmpty()
                || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
            return mData != null;
        }
        // The highlightable entry nearest to the touch along x, then along y.
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(xPx(e.getX()) - event.getX());
                float dy = Math.abs(yPx(e.getY()) - event.getY());
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    best = e;
                    bestSet = s;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        if (best == null) {
            if (action == MotionEvent.ACTION_DOWN && mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
            return true;
        }
        // Touching the entry that is already highlighted leaves it highlighted here; in
        // MPAndroidChart, tapping the highlighted value clears the highlight and calls
        // onNothingSelected.
        if (best != mHighlightEntry) {
            mHighlightEntry = best;
            mHighlight = new Highlight(best.getX(), best.getY(), bestSet);
            mHighlight.setDraw(xPx(best.getX()), yPx(best.getY()));
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(best, mHighlight);
            }
            invalidate();
        }
        return true;
    }
}
