/*
 * TextView that counts from a start number to an end number between a prefix and a suffix, using a
 * ValueAnimator over BigDecimal with accelerate-decelerate easing. checkNumString decides whether
 * both strings can be animated and sets isInt, which then picks the format pattern; other input is
 * shown as plain text. Prefix, suffix, duration and the enable flag are read when setNumberString
 * runs, so they must be set before it.
 */
package com.zenvanor.ssy.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberAnimTextView extends TextView {
    private String mNumStart = "0";
    private String mNumEnd;
    private long mDuration = 2000;
    private String mPrefixString = "";
    private String mPostfixString = "";
    private boolean mIsEnableAnim = true;
    private ValueAnimator animator;
    /**
     * Set by checkNumString and read by format; it must be computed before start().
     */
    private boolean isInt;
    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumberString(String numEnd) {
        setNumberString("0", numEnd);
    }

    public void setNumberString(String numStart, String numEnd) {
        mNumStart = numStart;
        mNumEnd = numEnd;
        boolean b = checkNumString(mNumStart, numEnd);
        if(b){
            start();
        }else{
            // Input that fails the check, e.g. start "1" with end "2.5", is shown without
            // animation or formatting.
            setText(mPrefixString + numEnd + mPostfixString);
        }
    }

    public void setEnableAnim(boolean enableAnim) {
        mIsEnableAnim = enableAnim;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setPrefixString(String prefix) {
        this.mPrefixString = prefix;
    }

    public void setPostfixString(String postfixString) {
        this.mPostfixString = postfixString;
    }
    private boolean checkNumString(String start , String end){
        // Optional minus and digits only, so "12", "-3" and "007" all count as integers.
        isInt = end.matches("-?\\d+") && start.matches("-?\\d+"); // 整数格式
        if (isInt) return true;
        // A decimal needs a dot and either a nonzero integer part ("3.5", "12.") or a nonzero
        // digit after "0." ("0.05"); "0.00" fails both.
        if("0".equals(start) && end.matches("-?[1-9]\\d*\\.\\d*|-?0\\.\\d*[1-9]\\d*")){ //小数格式,第一项为0时
            return true;
        }
        if(end.matches("-?[1-9]\\d*\\.\\d*|-?0\\.\\d*[1-9]\\d*") && start.matches("-?[1-9]\\d*\\.\\d*|-?0\\.\\d*[1-9]\\d*")){ //小数格式,两项都为小数时
            return true;
        }
        return false;
    }
    private void start() {
        if (!mIsEnableAnim) {
            setText(mPrefixString + format(new BigDecimal(mNumEnd)) + mPostfixString);
            return;
        }

        // On a running animator, cancel also runs its end listener, which briefly sets the old end
        // value before the new count starts.
        if (animator != null) {
            animator.cancel();
        }
        final BigDecimal numEnd = new BigDecimal(mNumEnd);
        animator = ValueAnimator.ofObject(new BigDecimalEvaluator(), new BigDecimal(mNumStart), numEnd);
        animator.setDuration(mDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal animatedValue = (BigDecimal) animation.getAnimatedValue();
                setText(mPrefixString + format(animatedValue) + mPostfixString);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The last text is the end value run through format(), as the frames before it and
                // the non-animated path show it.
                setText(mPrefixString + format(numEnd) + mPostfixString);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops frame updates; the end listener still sets the final text.
        if (animator != null) {
            animator.cancel();
        }
    }
    /**
     * Integers use grouping: 1234567 shows as "1,234,567", and fractional frames are rounded to
     * whole numbers.
     */
    private String format(BigDecimal animatedValue) {
        DecimalFormat fnum;
        StringBuilder sb = new StringBuilder();
        if(isInt){
            sb.append("#,###");
        }else{
            String[] start =mNumStart.split("\\.");
            String[] end = mNumEnd.split("\\.");
            // The decimals come from whichever string splits into more parts: start "0" and end
            // "3.25" give two places, so a frame at 1.5 shows "1.50".
            if(start.length> end.length){   //防止截位
                end = start;
            }
            int len = 0;
            if(end != null && end.length > 1 && end[1] != null ){ //小数点几位
                len = end[1].length();
            }
            sb.append("#,##0");
            if(len > 0){
                sb.append(".");
                for(int i=0;i<len;i++){
                    sb.append("0");
                }
            }
        }
        fnum = new DecimalFormat(sb.toString());
        return fnum.format(animatedValue);
    }

    /**
     * Plain linear step start + (end - start) * fraction; easing is applied to the fraction first,
     * and the float fraction converted to BigDecimal adds long tails that format rounds off.
     */
    private static class BigDecimalEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            BigDecimal bigDecimalStart = (BigDecimal) startValue;
            BigDecimal bigDecimalEnd = (BigDecimal) endValue;
            BigDecimal result = bigDecimalEnd.subtract(bigDecimalStart);// 获取差值
            result = result.multiply(new BigDecimal(fraction));
            result = result.add(bigDecimalStart);
            return result;
        }
    }

}
