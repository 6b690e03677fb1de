// Stands in for AigeStudio's WheelPicker (com.aigestudio.wheelpicker): a View that draws the selected
// item of its data list with its neighbours above and below, moves the selection with a vertical
// drag, fling or tap, and then tells its listeners. Its data can also come from the layout
// (app:wheel_data="@array/...", declared in stubs/libs/res/values/attrs.xml).
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WheelPicker extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    /**
     * The row count is fixed at seven in this stub, while the library's WheelPicker lets
     * setVisibleItemCount change it.
     */
    private static final int VISIBLE_ITEMS = 7;

    private List mData = new ArrayList();
    private int mPosition;
    private boolean mCyclic;
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnWheelChangeListener mOnWheelChangeListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final int mTouchSlop;
    private VelocityTracker mTracker;
    private float mDownY, mLastY, mOffset;
    private boolean mDragged;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = (int) (mPaint.getTextSize() * 2);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("wheel_data".equals(attrs.getAttributeName(i))) {
                mData = new ArrayList<>(Arrays.asList(getResources().getStringArray(attrs.getAttributeResourceValue(i, 0))));
            }
        }
    }

    public void setData(List data) {
        mData = data;
        // The selection stays where it was, or on the last item when the new list is shorter.
        if (mPosition > data.size() - 1) {
            mPosition = Math.max(0, data.size() - 1);
        }
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return mData;
    }

    /** Moves the selection without telling the listeners; positions outside the data are clamped. */
    public void setSelectedItemPosition(int position) {
        mPosition = Math.max(0, Math.min(position, mData.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mPosition;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mOnWheelChangeListener = listener;
    }

    /** The data index shown at position, or -1 outside a non-cyclic list. */
    private int index(int position) {
        int size = mData.size();
        if (mCyclic && size > 0) {
            return ((position % size) + size) % size;
        }
        return position >= 0 && position < size ? position : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (Object item : mData) {
            width = Math.max(width, mPaint.measureText(String.valueOf(item)));
        }
        setMeasuredDimension(
                resolveSize((int) width + mItemHeight + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Items the drag has moved past the centre, and what is left of the drag within one item.
        int passed = Math.round(-mOffset / mItemHeight);
        float rest = mOffset + passed * mItemHeight;
        float baseline = -(mPaint.ascent() + mPaint.descent()) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = index(mPosition + passed + k);
            if (index < 0) {
                continue;
            }
            // The colours are fixed here, while the library takes the selected and other item
            // colours from setSelectedItemTextColor and setItemTextColor.
            mPaint.setColor(k == 0 ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(String.valueOf(mData.get(index)), cx, cy + k * mItemHeight + rest + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mTracker = VelocityTracker.obtain();
                mTracker.addMovement(event);
                mDownY = mLastY = event.getY();
                mDragged = false;
                if (mOnWheelChangeListener != null) {
                    mOnWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mTracker.addMovement(event);
                mDragged |= Math.abs(event.getY() - mDownY) > mTouchSlop;
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                if (!mCyclic) {
                    mOffset = Math.max(-(mData.size() - 1 - mPosition) * mItemHeight, Math.min(mOffset, mPosition * mItemHeight));
                }
                if (mOnWheelChangeListener != null) {
                    mOnWheelChangeListener.onWheelScrolled((int) mOffset);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracker.addMovement(event);
                mTracker.computeCurrentVelocity(1000);
                float velocity = mTracker.getYVelocity();
                mTracker.recycle();
                int target;
                // On release the wheel jumps straight to the target, with no settling scroll, so
                // the selection listeners fire during ACTION_UP. The library instead scrolls there
                // and tells its listeners when its scroller stops.
                if (mDragged) {
                    // A fling carries on for about a fifth of a second.
                    target = mPosition + Math.round((-mOffset - velocity * 0.2f) / mItemHeight);
                } else {
                    target = mPosition + Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                }
                select(mCyclic ? index(target) : Math.max(0, Math.min(target, mData.size() - 1)));
                return true;
        }
        return false;
    }

    private void select(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
        if (mOnWheelChangeListener != null) {
            mOnWheelChangeListener.onWheelSelected(position);
        }
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
        }
        if (mOnWheelChangeListener != null) {
            mOnWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }
}
