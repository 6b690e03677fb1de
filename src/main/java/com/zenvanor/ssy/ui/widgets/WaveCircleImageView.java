/*
 * A clickable image with a WaveDrawable background that switches between two images and two colour
 * sets. setStatus sets the state without animation and clears the running flag. A touch-up starts
 * the wave from the touch point, swaps the image halfway through the wave's duration and calls the
 * listener once the full duration has passed. Only setStatus changes mIsActive and mIsRunning, so
 * after a tap further taps are swallowed until the owner calls setStatus.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;

public class WaveCircleImageView extends AppCompatImageView {

    private WaveDrawable mWaveDrawable = new WaveDrawable();

    /**
     * Drawable resource ids; both stay 0 until setImageResources is called.
     */
    private int mNormalImage, mActiveImage;
    // 当前是否为激活状态
    private boolean mIsActive;

    private OnWaveClickListener mClickListener;

    private boolean mWaveEnable = true;

    private boolean mIsRunning;

    public WaveCircleImageView(Context context) {
        this(context, null);
    }

    public WaveCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setClickable(true);

        // The wave is the background, so it is drawn behind the image.
        setBackground(mWaveDrawable);
    }

    public WaveDrawable getWaveDrawable() {
        return mWaveDrawable;
    }

    /**
     * 设置两种状态对应的图片
     */
    public void setImageResources(int normalImg, int activeImg) {
        this.mNormalImage = normalImg;
        this.mActiveImage = activeImg;
    }

    public void setOnWaveClickListener(OnWaveClickListener listener) {
        this.mClickListener = listener;
    }

    public void setWaveEnable(boolean waveEnable) {
        mWaveEnable = waveEnable;
    }

    public void setStatus(boolean pressed) {
        mIsActive = pressed;
        // Stops any wave still running before the colours change, then reset applies the new state
        // without animation.
        mWaveDrawable.stop();
        if (pressed) {
            mWaveDrawable.setColors(Color.parseColor("#FFC429"), ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common), Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"));
        } else {
            mWaveDrawable.setColors(Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"), Color.parseColor("#FFC429"), ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
        }
        mWaveDrawable.reset();
        mIsRunning = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With waves disabled, normal ImageView dispatch applies, including ordinary click
        // listeners.
        if (!mWaveEnable) {
            return super.dispatchTouchEvent(event);
        }
        // In wave mode every event is consumed, so the view keeps getting the gesture, but only
        // the up event acts and the base click handling never runs.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mIsRunning)
                return true;
            mIsRunning = true;
            // 切换状态
            if (mIsActive) {
                setTransformImage(mNormalImage);
                // Uses the same colour order as setStatus(true) when leaving the active state, and
                // the reverse order when entering it.
                mWaveDrawable.setColors(Color.parseColor("#FFC429"), ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common), Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"));
            } else {
                setTransformImage(mActiveImage);
                mWaveDrawable.setColors(Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"), Color.parseColor("#FFC429"), ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
            }
            mWaveDrawable.setClickXY(event.getX(), event.getY());
            mWaveDrawable.start();

            if (mClickListener != null) {
                // The Handler is created on the thread delivering touch events, so the callback
                // runs on that thread once the wave's full duration has passed.
                new Handler().postDelayed(() -> WaveCircleImageView.this.mClickListener.onClick(WaveCircleImageView.this), mWaveDrawable.getDuration());
            }
        }
        return true;
    }

    private void setTransformImage(final int imageRes) {
        // Example: a 600 ms wave swaps the image after 300 ms.
        new Handler().postDelayed(() -> setImageResource(imageRes), mWaveDrawable.getDuration() / 2);
    }

    public interface OnWaveClickListener {
        void onClick(View v);
    }

}
