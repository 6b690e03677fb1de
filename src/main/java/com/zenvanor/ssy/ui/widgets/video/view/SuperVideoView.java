package com.zenvanor.ssy.ui.widgets.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that takes the size given by setMeasure (e.g. the video's size scaled to the screen
 * width) instead of the size VideoView works out itself.
 */
public class SuperVideoView extends VideoView {
    private int measureWidth;
    private int measureHeight;

    public SuperVideoView(Context context) {
        super(context);
    }

    public SuperVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect on the next layout; callers follow it with requestLayout().
     */
    public void setMeasure(int width, int height) {
        measureWidth = width;
        measureHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measureWidth > 0 && measureHeight > 0) {
            setMeasuredDimension(measureWidth, measureHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
