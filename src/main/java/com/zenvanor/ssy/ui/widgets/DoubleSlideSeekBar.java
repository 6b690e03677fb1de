/*
 * A horizontal range picker with two draggable thumbs over a track that spans
 * smallValue..bigValue. The constructor reads styled attributes, then init scales both thumb
 * bitmaps and enlarges the top padding to fit labels. Each measure pass sets the track's pixel
 * geometry from the width and puts the thumbs back at the stored range values. Touches move a
 * thumb's pixel x, and updateRange turns pixels back into values and notifies the listener. onDraw
 * finds the track's y from the current height and paints the outer segments, the selected segment
 * in two halves, zone labels, value labels and an optional ruler.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.zenvanor.ssy.R;

public class DoubleSlideSeekBar extends View {

    private int lineLength = 300; //线的长度
    private int inColor = Color.BLUE; //选中线的颜色
    private int outColor = Color.BLUE; //没选中线的颜色
    private int ruleColor = Color.BLUE;
    private int ruleTextColor = Color.parseColor("#999999");
    private int paddingLeft = 100;
    private int paddingRight = 100;

    private int paddingTop = 50;

    private int paddingBottom = 50;
    /**
     * Field initializers run in declaration order, so lineStart takes paddingLeft's default and
     * lineEnd uses lineLength's default of 300; getMyMeasureWidth replaces all three.
     */
    private int lineStart = paddingLeft;
    private int lineEnd = lineStart + lineLength;
    /**
     * Vertical centre of the track, set at the start of every onDraw; onTouchEvent hit-tests
     * against it, so before the first draw it is still 0.
     */
    private int lineY;
    private int textHeight;


    private int bigValue = 100; //最大值
    private int smallValue = 0;// 最小值
    private int textColor;
    private int textSize;
    private String unit = " "; //左右滑块值的单位
    private int equal = 20; //分成多少等份

    private Paint textPaint;
    private Paint textBelowPaint;
    private Bitmap bitmapLow;
    private Bitmap bitmapBig;
    private Paint linePaint;
    private Paint lineInLeftPaint;
    private Paint lineInRightPaint;
    private Paint lineOutRightPaint;
    private Paint lineOutLfetPaint;
    private Paint bitmapPaint;
    private int bitmapHeight; //图片高
    private int bitmapWidth;
    /**
     * Pixel x of each thumb's anchor point on the track; the thumb images are drawn beside these
     * points rather than centred on them.
     */
    private int slideLowX;
    private int slideBigX;
    private boolean isLowerMoving;
    /**
     * Set by ACTION_DOWN when a thumb is hit and cleared by ACTION_UP or ACTION_CANCEL, so at most
     * one thumb follows a move gesture.
     */
    private boolean isUpperMoving;
    private String ruleUnit = " ";
    /**
     * Selected values in value units, kept as floats; init starts them at the full
     * smallValue..bigValue span.
     */
    private float smallRange;
    private float bigRange;

    private String TAG = DoubleSlideSeekBar.class.getSimpleName();
    private int imageHeight;
    private int imageWidth;
    private int outLeftColor;
    private int outRightColor;
    private int ruleTextSize = 20;
    private int ruleLineHeight = 20;
    private boolean hasRule;
    private int lineWidth;
    private String[] centerText = {"寒冷", "舒适", "炎热"}; //三段的文字

    public DoubleSlideSeekBar(Context context) {
        this(context,null);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getIndexCount and getIndex visit only the attributes actually set, so a field left out
        // of the XML keeps its initializer rather than the default passed to the getter.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSlideSeekBar, defStyleAttr, 0);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.DoubleSlideSeekBar_bigValue:
                    bigValue = typedArray.getInteger(attr, 100);
                    break;
                case R.styleable.DoubleSlideSeekBar_smallValue:
                    smallValue = typedArray.getInteger(attr, 100);
                    break;
                case R.styleable.DoubleSlideSeekBar_textColor:
                    textColor = typedArray.getColor(attr, Color.BLUE);
                    break;
                case R.styleable.DoubleSlideSeekBar_textSize:
                    //默认设置为16sp，TypeValue也可以把sp转化为px
                    textSize = typedArray.getDimensionPixelSize(attr, (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.DoubleSlideSeekBar_unit:
                    unit = typedArray.getString(attr);
                    break;
                case R.styleable.DoubleSlideSeekBar_equalCount:
                    equal = typedArray.getInt(attr, 10);
                    break;
                case R.styleable.DoubleSlideSeekBar_inColor:
                    inColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.DoubleSlideSeekBar_ruleUnit:
                    ruleUnit = typedArray.getString(attr);
                    break;
                case R.styleable.DoubleSlideSeekBar_bigBitmap:
                    bitmapBig = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attr, 0));
                    break;
                case R.styleable.DoubleSlideSeekBar_imageHeight:
                    imageHeight = (int) typedArray.getDimension(attr, dip2px(getContext(), 20));
                    break;
                case R.styleable.DoubleSlideSeekBar_imageWidth:
                    imageWidth = (int) typedArray.getDimension(attr, dip2px(getContext(), 20));
                    break;
                case R.styleable.DoubleSlideSeekBar_lowBitmap:
                    bitmapLow = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attr, 0));
                    break;
                case R.styleable.DoubleSlideSeekBar_lineWidth:
                    lineWidth = (int) typedArray.getDimension(attr, dip2px(getContext(), 10));
                    break;
                case R.styleable.DoubleSlideSeekBar_outLeftColor:
                    outLeftColor = typedArray.getColor(attr, Color.YELLOW);
                    break;
                case R.styleable.DoubleSlideSeekBar_outRightColor:
                    outRightColor = typedArray.getColor(attr, Color.YELLOW);
                    break;
                case R.styleable.DoubleSlideSeekBar_ruleColor:
                    ruleColor = typedArray.getColor(attr, Color.BLUE);
                    break;
                case R.styleable.DoubleSlideSeekBar_ruleTextSize:

                    ruleTextSize = typedArray.getDimensionPixelSize(attr, (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.DoubleSlideSeekBar_ruleTextColor:
                    ruleTextColor = typedArray.getColor(attr, Color.BLUE);
                    break;
                case R.styleable.DoubleSlideSeekBar_hasRule:
                    hasRule = typedArray.getBoolean(attr, false);
                    break;
                case R.styleable.DoubleSlideSeekBar_ruleLineHeight:
                    ruleLineHeight = (int) typedArray.getDimension(attr, dip2px(getContext(),10));
                    break;
            }
        }
        typedArray.recycle();
        // init must run after the attribute loop because it reads the bitmaps, image sizes,
        // hasRule and textSize collected there.
        init();
    }

    private void init() {
        if (bitmapLow == null) {
            bitmapLow = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }
        if (bitmapBig == null) {
            bitmapBig = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }
        // Scale factors come from the low bitmap's size, and the same source rectangle and matrix
        // are applied to both bitmaps. Example: a 48 px bitmap with imageWidth 24 gives a factor
        // of 0.5.
        bitmapHeight = bitmapLow.getHeight();
        bitmapWidth = bitmapLow.getWidth();
        if (imageWidth == 0) imageWidth = bitmapWidth;
        if (imageHeight == 0) imageHeight = bitmapHeight;
        float scaleWidth = ((float) imageWidth) / bitmapWidth;
        float scaleHeight = ((float) imageHeight) / bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        bitmapLow = Bitmap.createBitmap(bitmapLow, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        bitmapBig = Bitmap.createBitmap(bitmapBig, 0, 0, bitmapWidth, bitmapHeight, matrix, true);

        // Re-read after scaling so hit tests, measuring and drawing all use the displayed thumb
        // size.
        bitmapHeight = bitmapLow.getHeight();
        bitmapWidth = bitmapLow.getWidth();


        // Provisional positions at the track ends; the first measure pass moves them to the stored
        // range values.
        slideLowX = lineStart;
        slideBigX = lineEnd;

        smallRange = smallValue;
        bigRange = bigValue;

        // The top padding grows by the taller of the value text or the ruler (tick height plus
        // label size). Example: paddingTop 50, textSize 40, ruleLineHeight 20 and ruleTextSize 20
        // give 50 + max(40, 40) = 90.
        if (hasRule){
            paddingTop = paddingTop+Math.max(textSize,ruleLineHeight+ruleTextSize);
        }else {
            paddingTop = paddingTop+textSize;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The method always returns true, so the view claims the whole gesture after ACTION_DOWN
        // and goes on to receive the MOVE and UP events.
        super.onTouchEvent(event);

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A thumb is hit when the touch is within two thumb heights of the track
                // vertically and within one thumb width of its anchor horizontally. The low thumb
                // is tested first, so it wins where the two overlap.
                boolean yposition = Math.abs(y - lineY) < bitmapHeight * 2;
                boolean lowposition = Math.abs(x - slideLowX) < bitmapWidth;
                boolean bigposition = Math.abs(x - slideBigX) < bitmapWidth;

                if (yposition && lowposition) {
                    isLowerMoving = true;
                    break;
                }
                if (yposition && bigposition) {
                    isUpperMoving = true;
                    break;
                }
                // A tap on the track farther than half a thumb left of the low thumb makes it jump
                // there, and a tap to the right of the big thumb does the same for that thumb;
                // taps between the thumbs change nothing.
                if (x >= lineStart && x <= slideLowX - bitmapWidth/2 && yposition) {
                    slideLowX = (int) x;
                    updateRange();
                    postInvalidate();
                }else if (x <= lineEnd && x >= slideBigX +  bitmapWidth/2 && yposition) {

                    slideBigX = (int) x;
                    updateRange();
                    postInvalidate();
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isLowerMoving = false;
                isUpperMoving = false;
                break;
            case MotionEvent.ACTION_MOVE:

                if (isLowerMoving) {
                    Log.e(TAG, "onTouchEvent: isLowerMoving---" +x+slideBigX, null);
                    // A move is ignored once the finger comes within one thumb width of the big
                    // thumb, or goes more than a thumb width left of the track. A smaller
                    // overshoot is clamped. Example: lineStart 120 and a 40 px thumb: x 90 snaps
                    // to 120, and x 70 leaves the thumb where it is.
                    if (x > slideBigX - bitmapWidth || x < lineStart - bitmapWidth) {    //   不能大于右边滑块，不能小于最左边
                        break;
                    }

                    slideLowX = (int) x;
                    if (slideLowX < lineStart) {
                        slideLowX = lineStart;
                    }

                    updateRange();
                    postInvalidate();
                }else if (isUpperMoving) {
                    Log.e(TAG, "onTouchEvent: isUpperMoving---" +x+"___slideBigX"+slideBigX+"----slideLowX"+slideLowX+"bitmapWidth"+bitmapWidth, null);

                    // Mirrors the lower thumb's rule: the thumb stays at least one thumb width
                    // right of the low thumb, and an overshoot of less than a thumb width past
                    // lineEnd is clamped to lineEnd.
                    if (x < slideLowX + bitmapWidth || x > lineEnd + bitmapWidth) {
                        break;
                    }

                    slideBigX = (int) x;
                    if (slideBigX > lineEnd) {
                        slideBigX = lineEnd;
                    }

                    updateRange();
                    postInvalidate();
                }
                break;
        }
        return true;
    }

    /**
     * Recomputes both values even when only one thumb moved, and fires the listener on every drag
     * step and tap jump; the public setters do not call it.
     */
    private void updateRange() {
        smallRange = computRange(slideLowX);
        bigRange = computRange(slideBigX);
        if (onRangeListener != null) onRangeListener.onRange(smallRange, bigRange);
    }

    /**
     * Maps the value on the smallValue..bigValue scale and does not notify the listener. Example:
     * lineLength 600, a scale of 0..100 and value 25 put the thumb 150 px right of lineStart.
     */
    public void setSmallRange(float smallRange) {
        this.smallRange = smallRange;
        slideLowX = (int) (lineStart + (smallRange - smallValue) * lineLength / (bigValue - smallValue));
        postInvalidate();
    }

    /**
     * Same mapping as setSmallRange, for the upper thumb; the listener is not notified.
     */
    public void setBigRange(float bigRange) {
        this.bigRange = bigRange;
        slideBigX = (int) (lineStart + (bigRange - smallValue) * lineLength / (bigValue - smallValue));
        postInvalidate();
    }

    /**
     * Inverse of the value-to-pixel mapping, done in float. Example: lineStart 120, lineLength
     * 560, a 0..100 scale and position 400 give 280 * 100 / 560 + 0 = 50.
     */
    private float computRange(float position) {
        return (position - lineStart) * (bigValue - smallValue) / lineLength + smallValue;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getMyMeasureWidth(widthMeasureSpec), getMyMeasureHeight(heightMeasureSpec));
    }

    /**
     * Content height is both paddings plus one thumb plus 10 px. Under EXACTLY the view grows to
     * that height if the given size is smaller; under AT_MOST the result never exceeds the given
     * size, and under UNSPECIFIED it is the content height.
     */
    private int getMyMeasureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int length = MeasureSpec.getSize(heightMeasureSpec);
        int result;
        if (mode == MeasureSpec.EXACTLY) {
            result = Math.max(length, paddingTop + paddingBottom + bitmapHeight + 10);
        } else if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(length, paddingTop + paddingBottom + bitmapHeight + 10);
        } else {
            result = paddingTop + paddingBottom + bitmapHeight + 10;
        }
        return result;
    }

    /**
     * Track geometry depends on the measured width, so it is set here, and every measure pass places
     * both thumbs at the stored range values. Example: width 800, paddings 100 and a 40 px thumb give
     * lineStart 120, lineLength 560 and lineEnd 680.
     */
    private int getMyMeasureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int length = MeasureSpec.getSize(widthMeasureSpec);
        int result;
        if (mode == MeasureSpec.EXACTLY) {
            // Minimum width is both paddings plus two thumb widths. EXACTLY never goes below it;
            // every other mode takes the smaller of the given size and that minimum.
            result = Math.max(length, paddingLeft + paddingRight + bitmapWidth * 2);
        } else {
            result = Math.min(length, paddingLeft + paddingRight + bitmapWidth * 2);
        }

        lineStart = paddingLeft + bitmapWidth / 2;
        lineLength = result - paddingLeft - paddingRight - bitmapWidth;
        lineEnd = lineStart + lineLength;
        slideLowX = (int) (lineStart + (smallRange - smallValue) * lineLength / (bigValue - smallValue));
        slideBigX = (int) (lineStart + (bigRange - smallValue) * lineLength / (bigValue - smallValue));

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track centre sits paddingBottom plus half a thumb above the bottom edge, and the
        // value-label baseline (textHeight + 5) sits a thumb height plus 25 px below it.
        lineY = getHeight() - paddingBottom - bitmapHeight / 2;
        textHeight = lineY + bitmapHeight + 20;
        // The ruler is drawn first, so the track is painted over the bottoms of the ticks.
        if (hasRule){
            drawRule(canvas);
        }

        if (linePaint == null){
            linePaint = new Paint();
        }
        if (lineInLeftPaint == null){
            lineInLeftPaint = new Paint();
        }
        if (lineInRightPaint == null){
            lineInRightPaint = new Paint();
        }

        // The outer-segment paints are configured only when first created; the paints for the
        // selected segment are reset on every draw.
        if (lineOutLfetPaint == null){
            lineOutLfetPaint = new Paint();
            lineOutLfetPaint.setColor(outLeftColor);
            lineOutLfetPaint.setAntiAlias(true);
            lineOutLfetPaint.setStrokeWidth(lineWidth);
            lineOutLfetPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        if (lineOutRightPaint == null){
            lineOutRightPaint = new Paint();
            lineOutRightPaint.setColor(outRightColor);
            lineOutRightPaint.setAntiAlias(true);
            lineOutRightPaint.setStrokeWidth(lineWidth);
            lineOutRightPaint.setStrokeCap(Paint.Cap.ROUND);
        }


        if (bitmapPaint == null){
            bitmapPaint = new Paint();
        }

        // Thumbs sit above the track, with their tops two thumb heights above it. The low image
        // ends a quarter width left of its anchor and the big image starts a quarter width right
        // of its anchor. Example: width 40 and slideLowX 300 put the low image between x 250 and
        // 290.
        canvas.drawBitmap(bitmapLow, slideLowX -  1.25f * bitmapWidth, lineY - 2 * bitmapHeight, bitmapPaint);
        canvas.drawBitmap(bitmapBig, slideBigX + bitmapWidth * 0.25f, lineY - 2 * bitmapHeight, bitmapPaint);

        linePaint.setColor(outColor);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND); //圆头
        // Unselected segments run from each track end to the nearest thumb anchor, with round
        // caps.
        canvas.drawLine(lineStart, lineY, slideLowX, lineY, lineOutLfetPaint); //带右边为选中颜色
        canvas.drawLine(slideBigX, lineY, lineEnd, lineY, lineOutRightPaint);

        linePaint.setColor(inColor);
        linePaint.setStrokeCap(Paint.Cap.SQUARE); //平头
        lineInRightPaint.setColor(inColor);
        lineInRightPaint.setAntiAlias(true);
        lineInRightPaint.setStrokeWidth(lineWidth);
        lineInLeftPaint.setColor(inColor);
        lineInLeftPaint.setAntiAlias(true);
        lineInLeftPaint.setStrokeWidth(lineWidth);

        // The selected segment is split at the midpoint so each half can get its own cap. A half
        // whose thumb is within half a thumb width of its track end gets a round cap; otherwise it
        // gets a square cap.
        if (lineEnd - slideBigX < bitmapWidth/2){
            lineInRightPaint.setStrokeCap(Paint.Cap.ROUND); //圆头
        }else {
            lineInRightPaint.setStrokeCap(Paint.Cap.SQUARE); //平头
        }

        if (slideLowX - lineStart < bitmapWidth/2){
            lineInLeftPaint.setStrokeCap(Paint.Cap.ROUND); //圆头
        }else {
            lineInLeftPaint.setStrokeCap(Paint.Cap.SQUARE); //平头
        }

        Log.e(TAG, "onDraw: slideLowX"+ slideLowX+"slideBigX"+slideBigX, null);
        // The midpoint is integer-divided, so both halves meet at the same whole pixel.
        canvas.drawLine(slideLowX, lineY, (slideBigX+slideLowX)/2, lineY, lineInLeftPaint); //带右边为选中颜色
        canvas.drawLine((slideBigX+slideLowX)/2, lineY, slideBigX, lineY, lineInRightPaint); //带左边为选中颜色

        if (textPaint == null){
            textPaint = new Paint();
        }
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        if (textBelowPaint == null) textBelowPaint = new Paint();
        textBelowPaint.setTextSize(textSize);
        textBelowPaint.setColor(Color.parseColor("#999999"));

        // Each zone label is drawn only if its zone is wider than 44 px, with its baseline 8 px
        // below the track centre. The middle label is shifted 22 px left of the midpoint.
        // centerText needs at least three entries.
        if (slideLowX -lineStart > 44){
            canvas.drawText(centerText[0],(lineStart+slideLowX)/2,lineY+8,textPaint);
        }
        if (slideBigX- slideLowX > 44){
            canvas.drawText(centerText[1],(slideBigX+slideLowX)/2-22,lineY+8,textPaint);
        }
        if (lineEnd-slideBigX > 44){
            canvas.drawText(centerText[2],(slideBigX+lineEnd)/2,lineY+8,textPaint);
        }
        
        textPaint.setAntiAlias(true);
        // Values are printed with no decimals and the unit appended, using the default locale,
        // e.g. 49.6 with unit "%" gives "50%". The text starts at each thumb image's left edge.
        canvas.drawText(String.format("%.0f"+unit, smallRange), slideLowX - 1.25f * bitmapWidth, textHeight+5, textBelowPaint);
        canvas.drawText(String.format("%.0f"+unit, bigRange), slideBigX + bitmapWidth * 0.25f, textHeight+5, textBelowPaint);
    }

    /**
     * Labels of the three zones: below, inside and above the selection.
     */
    public void setCenterText(String[] centerText) {
        // Replaces the array that onDraw indexes at 0, 1 and 2, and schedules a redraw from any
        // thread.
        this.centerText = centerText;
        postInvalidate();
    }

    /**
     * Called from updateRange with both current values after each touch-driven change.
     */
    public interface onRangeListener {
        void onRange(float smallRange, float bigRange);
    }

    public void setOnRangeListener(onRangeListener onRangeListener) {
        this.onRangeListener = onRangeListener;
    }

    private onRangeListener onRangeListener;

    /**
     * Rounds to the nearest pixel. Example: 10 dp at density 1.5 gives 15 + 0.5 = 15.5, which
     * truncates to 15.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Ticks rise ruleLineHeight px from the track centre, and each label is centred on its tick
     * with its baseline at the tick's top.
     */
    protected void drawRule(Canvas canvas) {
        int currentY = lineY - ruleLineHeight;
        if (paintRule == null)
            paintRule = new Paint();
        paintRule.setStrokeWidth(1);
        paintRule.setTextSize(ruleTextSize);
        paintRule.setTextAlign(Paint.Align.CENTER);
        paintRule.setAntiAlias(true);
        // The step is (bigValue - smallValue) / equal in integer division. Example: 0..100 with 20
        // parts gives a step of 5 and 21 ticks; with 30 parts the step is 3 and the last tick is
        // 99.
        for (int i = smallValue; i <= bigValue; i+=(bigValue - smallValue) / equal) {
            // The offset is measured from smallValue, so ticks line up with thumb values.
            int x = lineStart + lineLength*(i-smallValue)/(bigValue-smallValue);
            paintRule.setColor(ruleColor);
            canvas.drawLine(x, lineY, x, currentY, paintRule);
            paintRule.setColor(ruleTextColor);
            String text = String.valueOf(i)+ruleUnit;
            canvas.drawText(text, x, currentY , paintRule);
        }
    }
    private Paint paintRule;

}
