// Stand-in for Banner 1.4 (com.youth.banner.Banner), not served by the registry. A support
// ViewPager with one page per image, made and filled by the ImageLoader; it moves to the next
// page every delay while auto play is on, reports page taps, and draws a row of dots for the
// current page in the circle-indicator style (1) at the indicator gravity (5 left, 6 centre,
// 7 right). Titles are not drawn.
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Banner 1.4, which is a FrameLayout holding its own ViewPager, this class is the ViewPager
 * itself, so pager calls such as setCurrentItem act on it directly.
 */
public class Banner extends ViewPager {

    private static final int CIRCLE_INDICATOR = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity = getResources().getDisplayMetrics().density;
    private final List<Object> mImages = new ArrayList<>();
    private int mBannerStyle;
    private int mIndicatorGravity;
    private ImageLoader mImageLoader;
    private OnBannerListener mOnBannerListener;
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // From the last page this jumps back to page 0, scrolling across every page, where
            // Banner 1.4 keeps looping forward through extra wrap-around pages.
            setCurrentItem((getCurrentItem() + 1) % mImages.size());
            postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        mImages.clear();
        mImages.addAll(images);
    }

    /** Titles are not drawn here. */
    public void setBannerTitles(List<String> titles) {
    }

    public void setBannerAnimation(Class<? extends PageTransformer> transformer) {
        try {
            setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // A transformer class that cannot be built with no arguments throws here, where Banner
            // 1.4 logs the error and carries on.
            throw new IllegalArgumentException(e);
        }
    }

    public void isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        mIndicatorGravity = indicatorGravity;
    }

    public void setOnBannerListener(OnBannerListener onBannerListener) {
        mOnBannerListener = onBannerListener;
    }

    /** Shows the images set so far from the first page. */
    public void start() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = mImageLoader.createImageView(getContext());
                container.addView(imageView);
                mImageLoader.displayImage(getContext(), mImages.get(position), imageView);
                imageView.setOnClickListener(v -> {
                    if (mOnBannerListener != null) {
                        mOnBannerListener.OnBannerClick(position);
                    }
                });
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(mAutoPlayTask);
        if (mAutoPlay && mImages.size() > 1) {
            postDelayed(mAutoPlayTask, mDelayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mImages.size();
        if (mBannerStyle != CIRCLE_INDICATOR || count < 2) {
            return;
        }
        float radius = 3 * mDensity;
        float step = 10 * mDensity;
        float rowWidth = step * (count - 1);
        float x = mIndicatorGravity == 5 ? step : mIndicatorGravity == 7 ? getWidth() - step - rowWidth : (getWidth() - rowWidth) / 2;
        float y = getHeight() - step;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == getCurrentItem() ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(getScrollX() + x + i * step, y, radius, mPaint);
        }
    }
}
