/*
 * Shows a bulb image with a draggable slider over it and turns the slider's vertical position into
 * a value from 0 to 100. The view is sized to the bulb bitmap. slipViewTop holds the slider's top
 * y and is kept between 0 and 80% of the height. onDraw tints the part of the bulb above the
 * slider. onTouchEvent moves the slider while the switch is open and reports the value to the
 * listener on release, and setCurrentValue places the slider from a given value.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.utils.LogUtils;

public class BulbView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //控件宽高
    private int viewWidth;
    private int viewHeight;
    //图标资源
    private Bitmap slipBitmap, bulbBitmap;
    //底部图标宽高
    private int bulbBitmapWidth, bulbBitmapHeight;
    //滑动位置
    private float slipViewTop;
    //滑动图标宽高
    private int slipBitmapHeight, slipBitmapWidth;
    private PorterDuffXfermode porterDuffXfermode;
    private Paint bitMapPaint, slipPaint, slipTopPaint;
    /**
     * 点击滑动图标
     */
    private boolean isEditMode;
    /**
     * A drag moves the slider only when this is true; it is set through setSwitchState.
     */
    private boolean mIsOpenSwitch;
    private BulbValueListen bulbValueListen;
    private RectF rect;


    public interface BulbValueListen {
        void currentValue(int value);
    }

    public BulbView(Context context) {
        this(context, null);
    }

    public BulbView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BulbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        init();
    }


    private void init() {
        bulbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.lkm_light_on);
        slipBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_tuodong);

        bulbBitmapWidth = bulbBitmap.getWidth();
        bulbBitmapHeight = bulbBitmap.getHeight();

        // The view takes the bulb bitmap's size. onMeasure reports these values whatever the
        // parent's measure spec says.
        viewWidth = bulbBitmapWidth;
        viewHeight = bulbBitmapHeight;

        slipBitmapHeight = slipBitmap.getHeight();
        slipBitmapWidth = slipBitmap.getWidth();
        // The slider starts at its lowest allowed position, 0.8 of the height, which maps to value
        // 100.
        slipViewTop = (int) (viewHeight * 0.8f);
        bitMapPaint = new Paint();
        bitMapPaint.setStyle(Paint.Style.FILL);
        slipPaint = new Paint();
        slipTopPaint = new Paint();
        slipTopPaint.setColor(0xFF9D7E44);
        slipTopPaint.setStyle(Paint.Style.FILL);
        rect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing goes into an offscreen layer so that the SRC_ATOP rectangle below colors only
        // pixels already drawn there (the bulb and the slider) and leaves transparent areas alone.
        // restoreToCount composites the layer back.
        int l2 = canvas.saveLayer(0, 0, getWidth(), getHeight(), slipTopPaint, Canvas.ALL_SAVE_FLAG);
        //底部灯光图标
        canvas.drawBitmap(bulbBitmap, 0, 0, slipTopPaint);

        canvas.drawBitmap(slipBitmap, (viewWidth - slipBitmapWidth) / 2, slipViewTop, slipTopPaint);
        // The color is set again and the xfermode is cleared after use because slipTopPaint is
        // shared with the bitmap draws above. Leaving SRC_ATOP on would change how the next
        // frame's bitmaps are drawn.
        slipTopPaint.setColor(0xFF9D7E44);
        slipTopPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawRect(0, 0, viewWidth, slipViewTop, slipTopPaint);
        slipTopPaint.setXfermode(null);
        canvas.restoreToCount(l2);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                event.getX();
                int y1 = (int) event.getY();
                // A press counts as grabbing the slider when it falls within half the slider
                // height plus 20 px above or below slipViewTop.
                if (y1 > slipViewTop - 20 - slipBitmapHeight / 2 && y1 <= slipViewTop + 20 + slipBitmapHeight / 2) {
                    isEditMode = true;
                } else {
                    isEditMode = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //判断是否是调整滑动条位置
                if (isEditMode && mIsOpenSwitch) {
                    int tmpY = (int) event.getY();
                    slipViewTop = tmpY;
                    // The position is clamped to 0 at the top and to 0.8 of the height at the
                    // bottom, the same range the value maps over.
                    if (slipViewTop >= (int) (viewHeight * 0.8f)) {
                        slipViewTop = (int) (viewHeight * 0.8f);
                    }
                    if (slipViewTop < 0) {
                        slipViewTop = 0;
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                isEditMode = false;
                float currentDis = (int) (viewHeight * 0.8f);
                float curDis = slipViewTop;
                // The value is the slider's share of the 0.8 range. With viewHeight 200 the range
                // is 160, so slipViewTop 40 gives 40 / 160 * 100 = 25; a higher slider means a
                // smaller value. This runs on every release, whether or not a drag happened, so
                // setBulbValueListen must be called before the first touch.
                int b = (int) ((curDis / currentDis) * 100);
                bulbValueListen.currentValue(b);
                LogUtils.e(" bulbValueListen.currentValue" + b);
                break;
            case MotionEvent.ACTION_CANCEL:
                isEditMode = false;
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so the view keeps receiving MOVE and UP events
        // after DOWN.
        return true;
    }

    public void setBulbValueListen(BulbValueListen bulbValueListen) {
        this.bulbValueListen = bulbValueListen;
    }

    public void setSwitchState(boolean isOpen) {
        this.mIsOpenSwitch = isOpen;
    }

    public void setCurrentValue(int value) {
        // This reverses the release mapping: with viewHeight 200, value 25 gives 0.25 * 160 = 40.
        // Values outside 0 to 100 are not clamped here, and the view redraws only when the
        // position actually changes.
        double cruValue = value / 100f;
        float ty = (float) (cruValue * (viewHeight * 0.8));
        if (ty != slipViewTop) {
            slipViewTop = ty;
            invalidate();
        }
    }
}
