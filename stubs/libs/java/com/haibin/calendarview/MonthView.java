// Stands in for CalendarView's MonthView (com.haibin.calendarview): the month grid of the owning
// CalendarView, weeks from Sunday, with the days of the months around it in the first and last
// row. The subclass draws each cell through the hooks with the paints and cell sizes set here; a
// tap on a cell goes to the CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.GregorianCalendar;

public abstract class MonthView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFCCCCCC);
    protected Paint mCurDayTextPaint = textPaint(0xFF3A8DFF);
    protected Paint mSelectTextPaint = textPaint(0xFFFFFFFF);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    CalendarView mParent;

    public MonthView(Context context) {
        super(context);
        mItemHeight = (int) (48 * getResources().getDisplayMetrics().density);
        mSelectedPaint.setColor(0xFF3A8DFF);
        mSchemePaint.setColor(0xFF3A8DFF);
        mSchemePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getContext().getResources().getDisplayMetrics()));
        return paint;
    }

    /** Called before each draw, once the cell sizes are known. */
    protected abstract void onPreviewHook();

    protected abstract void onLoopStart(int x, int y);

    /** Draws the selection of a cell; true lets the scheme be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** The offset of the 1st in the first row (0 = Sunday) and the number of rows. */
    private int[] layoutOfMonth() {
        GregorianCalendar first = new GregorianCalendar(mParent.mShowYear, mParent.mShowMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        return new int[]{offset, (offset + days + 6) / 7};
    }

    /** The day in cell index of the grid. */
    Calendar cell(int index) {
        GregorianCalendar day = new GregorianCalendar(mParent.mShowYear, mParent.mShowMonth - 1, 1 + index - layoutOfMonth()[0]);
        int y = day.get(java.util.Calendar.YEAR);
        int m = day.get(java.util.Calendar.MONTH) + 1;
        int d = day.get(java.util.Calendar.DAY_OF_MONTH);
        return new Calendar(y, m, d, m == mParent.mShowMonth, CalendarView.key(y, m, d) == mParent.todayKey());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = mParent == null ? 6 : layoutOfMonth()[1];
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rows * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mParent == null) {
            return;
        }
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        onPreviewHook();
        int cells = layoutOfMonth()[1] * 7;
        for (int i = 0; i < cells; i++) {
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            Calendar calendar = cell(i);
            boolean selected = calendar.key() == mParent.mSelectedKey;
            onLoopStart(x, y);
            if (selected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, false, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int column = Math.min(6, (int) event.getX() / mItemWidth);
            int row = (int) event.getY() / mItemHeight;
            mParent.onCellClick(cell(row * 7 + column));
        }
        return true;
    }
}
