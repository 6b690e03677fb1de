/*
 * A bottom-navigation tab item for PageNavigationView that shows an icon, a title and a message
 * badge inflated from a layout. On check it swaps in the checked icon and title color and plays a
 * pulse: the icon shrinks and returns while a circle view grows and fades, then hides. The circle
 * can grow past the item, so after the first layout the item turns off clipping on each ancestor
 * up to the navigation view. mChecked keeps the current state, so the drawable setters update the
 * visible icon only when it matches that state.
 */
package com.zenvanor.ssy.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvanor.ssy.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

/**
 * Tab导航，波浪底部
 */
public class WaveNormalItemView extends BaseTabItem {

    private final ImageView mIcon;
    private final CircleView mCircle;
    private final TextView mTitle;
    private final RoundMessageView mMessages;

    private Drawable mDefaultDrawable;
    private Drawable mCheckedDrawable;
    private boolean mChecked;

    /**
     * Both colors start equal, so the title color stays the same on check until one of the color
     * setters is called.
     */
    private int mDefaultTextColor = 0x56000000;
    private int mCheckedTextColor = 0x56000000;

    public WaveNormalItemView(Context context) {
        this(context, null);
    }

    public WaveNormalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveNormalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_normal_animation, this, true);
        mIcon = findViewById(R.id.icon);
        mCircle = findViewById(R.id.circle);
        mTitle = findViewById(R.id.title);
        mMessages = findViewById(R.id.messages);

        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup viewGroup = WaveNormalItemView.this;
                // Walks up through each parent and stops only on reaching a PageNavigationView, so
                // the item must sit inside one.
                for (; ; ) {
                    viewGroup = (ViewGroup) viewGroup.getParent();
                    viewGroup.setClipChildren(false);
                    viewGroup.setClipToPadding(false);
                    if (viewGroup instanceof PageNavigationView) {
                        break;
                    }
                }
                // Removing the listener makes the clipping change run once, after the first layout
                // pass.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports the library's NormalItemView class name to accessibility services.
        return NormalItemView.class.getName();
    }

    /**
     * Only stores the drawables and the title. The icon shown does not change until setChecked is
     * called.
     */
    public void initialize(int defaultDrawableId, int checkedDrawableId, String title) {
        mDefaultDrawable = ContextCompat.getDrawable(getContext(), defaultDrawableId);
        mCheckedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawableId);
        mTitle.setText(title);
    }

    /**
     * Holds the running pulse so a later setChecked can end it before starting another.
     */
    private AnimatorSet animatorSet;

    @Override
    public void setChecked(boolean checked) {
        if (animatorSet != null && animatorSet.isRunning()) {
            // end jumps both animations to their final values. The icon returns to scale 1, and
            // the circle's end listener hides it.
            animatorSet.end();
            animatorSet = null;
        }
        if (checked) {
            mIcon.setImageDrawable(mCheckedDrawable);
            mTitle.setTextColor(mCheckedTextColor);
            // Keyframes 1, 0.8 and 1 over 800 ms give a shrink to 80% that reaches its smallest at
            // the midpoint, then a return to full size.
            final ValueAnimator va1 = ValueAnimator.ofFloat(1f, 0.8f, 1f);
            va1.setDuration(800);
            va1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float evaluate = (float) animation.getAnimatedValue();
                    mIcon.setScaleX(evaluate);
                    mIcon.setScaleY(evaluate);

                }
            });

            mCircle.setVisibility(View.VISIBLE);
            // The repeated 0 keeps the circle at scale 0 for the first half of the fraction range,
            // then grows it to 1.5. At fraction 0.75 the scale is 0.75 and the alpha is 0.25.
            ValueAnimator va2 = ValueAnimator.ofFloat(0f, 0f, 1.5f);
            va2.setDuration(1000);
            va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    float alphaValue = animation.getAnimatedFraction();
                    mCircle.setScaleX(scale);
                    mCircle.setScaleY(scale);

                    // Alpha falls across the whole run, from 1 at the start to 0 at the end.
                    mCircle.setAlpha(1 - alphaValue);
                }
            });
            va2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Hides the circle after each run, including when end is called early.
                    mCircle.setVisibility(View.GONE);
                }
            });
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(va1, va2);
            animatorSet.start();
        } else {
            mIcon.setImageDrawable(mDefaultDrawable);
            mTitle.setTextColor(mDefaultTextColor);
        }
        // Recorded last, so the drawable setters compare against the state just applied.
        mChecked = checked;
    }

    @Override
    public void setMessageNumber(int number) {
        mMessages.setMessageNumber(number);
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        mMessages.setHasMessage(hasMessage);
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void setDefaultDrawable(Drawable drawable) {
        mDefaultDrawable = drawable;
        if (!mChecked) {
            mIcon.setImageDrawable(mDefaultDrawable);
        }
    }

    @Override
    public void setSelectedDrawable(Drawable drawable) {
        mCheckedDrawable = drawable;
        if (mChecked) {
            mIcon.setImageDrawable(mCheckedDrawable);
        }
    }

    /**
     * 获取标题内容
     *
     * @return 标题内容
     */
    @Override
    public String getTitle() {
        return mTitle.getText().toString();
    }

    /**
     * New text colors take effect at the next setChecked call.
     */
    public void setTextDefaultColor(int defaultColor) {
        this.mDefaultTextColor = defaultColor;
    }

    public void setTextCheckedColor(int checkedColor) {
        this.mCheckedTextColor = checkedColor;
    }
}
