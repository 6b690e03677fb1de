/*
 * Draws a horizontal rounded band split into three or five colored segments, with a value label
 * above each boundary and a draggable triangle below it. Boundary positions come from integer
 * strings in a list of EnvironmentModel. setList picks the scale: 0–100 for three entries, 0–50
 * for five. onSizeChanged fixes the row positions, band ends and clip path, and onDraw reads what
 * both of them set. onTouchEvent reports a tap on the band by segment index through
 * onDurationClickListener and lets a triangle be dragged. The drag lives in selectIndex and
 * offsetX until ACTION_UP converts the pixel offset back into units, writes it into the selected
 * model and calls onDataChangedListener.
 */
package com.zenvanor.ssy.ui.widgets.envrionmentsetting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.zenvanor.ssy.utils.LogUtils;

import java.util.List;

/**
 * 温度/湿度设置框
 */
public class EnvironmentSettingView extends View {


    //宽度
    private int LAYOUT_WIDTH = 0;
    /**
     * Boundary entries. Size 3 selects the humidity layout and size 5 the temperature one, and
     * onDraw draws nothing for any other size. Every entry read by drawing or touch code must hold
     * a getTemperature string that parses as an int.
     */
    private List<EnvironmentModel> list;
    private final static int DEFAULT_TEXT_SIZE_IN_DP = 14;
    /**
     * Fill colors of the five temperature segments from left to right; drawTemperature indexes 0
     * to 4.
     */
    private int[] temperatureColor = new int[]{0xFF4D6EFF, 0xFF08C5D9, 0xFF52C41A, 0xFFFFC53D, 0xFFFF7A45};
    private int[] humidityColor = new int[]{0xFFFF7A45, 0xFF52C41A, 0xFF4D6EFF};//干燥  舒适  潮湿
    /**
     * Each text row is padded above and below, so a row's full height is padding * 2 plus its text
     * height.
     */
    private int tempTextPadding = dp2px(4);
    private int desTextPadding = dp2px(12);
    private int timeTextPadding = dp2px(4);
    private int triangleHeight = dp2px(12);
    /**
     * Shared by all triangle markers: it is reset, rebuilt and drawn once per marker on each pass.
     */
    Path trianglePath = new Path();
    /**
     * Rounded outline of the band, built in onSizeChanged. Segments drawn as plain rectangles are
     * clipped to it, which gives the band its round ends.
     */
    Path colorAreaRect;
    private com.zenvanor.ssy.ui.widgets.dayprograming.OnDurationClickListener onDurationClickListener;
    private OnDataChangedListener onDataChangedListener;
    /**
     * Vertical span of the band in pixels, set in onSizeChanged. ACTION_DOWN treats a Y inside
     * this range, inclusive, as a tap on a segment.
     */
    private int rectTop, rectBottom;
    /**
     * Vertical span from the triangle region down to the bottom of the view; ACTION_DOWN inside it
     * looks for a triangle to drag.
     */
    private int triangleTop, triangleBottom;
    /**
     * Index of the boundary being dragged, or -1 when none is. Only that boundary gets offsetX
     * added when drawn.
     */
    private int selectIndex = -1;
    /**
     * Pixel shift of the dragged boundary since ACTION_DOWN. It accumulates the clamped step of
     * each move and is cleared on ACTION_UP or ACTION_CANCEL.
     */
    private int offsetX = 0;
    /**
     * STARTX and ENDX are the band's left and right ends in view pixels, each inset by totalSpace.
     * A label or half triangle centered on either end then stays inside the view.
     */
    int STARTX;
    int ENDX;
    /**
     * Pixels per value unit. A boundary with value v sits at STARTX + (int) (v * scaleXValue).
     */
    private float scaleXValue;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿画笔
    /**
     * Measured once in the constructor and reused by every layout and draw computation.
     */
    private int tempTextHeight, desTextHeight, timeTextHeight;
    /**
     * Horizontal inset on each side: the larger of half the triangle width and half the width of
     * "00:00" at 10sp.
     */
    int totalSpace;

    /**
     * Measures the text metrics once with the shared paint. The paint's size is left at 10sp, so
     * each draw pass sets the size it needs before drawing text.
     */
    public EnvironmentSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Center alignment makes every drawText x the label's midpoint, which is how labels are
        // centered on boundaries and segments.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sp2px(DEFAULT_TEXT_SIZE_IN_DP));
        //计算字体的高度
        tempTextHeight = (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
        desTextHeight = tempTextHeight;  //高度是一样的,因为内容完全一样
        // The time row uses the smaller 10sp size, so its height is measured separately.
        paint.setTextSize(sp2px(10));
        timeTextHeight = (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent);//计算字体的高度

        // The measurement runs at 10sp because of the line above. For example, triangleHeight 36
        // px at density 3.0 gives 18, and totalSpace is 18 or half the "00:00" width, whichever is
        // larger.
        totalSpace = (int) Math.max(triangleHeight / 2f, paint.measureText("00:00") / 2f);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Recomputes every size-dependent value. This runs once layout gives the view a size and
        // again whenever that size changes.
        super.onSizeChanged(w, h, oldw, oldh);
        // The band starts right under the value-label row, which is padded above and below.
        rectTop = tempTextPadding * 2 + tempTextHeight;
        rectBottom = rectTop + desTextPadding * 2 + desTextHeight;

        // Measured up from the bottom: triangle height plus the padded time row above h.
        triangleTop = h - triangleHeight - timeTextPadding * 2 - timeTextHeight;
        triangleBottom = h;
        STARTX = totalSpace;
        ENDX = w - totalSpace;

        int rectHeight = desTextPadding * 2 + desTextHeight;
        // setList is rerun with the stored list to recompute scaleXValue now that LAYOUT_WIDTH is
        // known. A call before the first layout computed the scale from width 0.
        LAYOUT_WIDTH = w;
        if (list != null) {
            setList(list);
        }

        colorAreaRect = new Path();
        RectF rectF = new RectF(totalSpace, tempTextPadding * 2 + tempTextHeight, w - totalSpace, tempTextPadding * 2 + tempTextHeight + rectHeight);
        // The corner radius is half the band height, so both ends are semicircles; for example, a
        // 40 px band gets radius 20.
        colorAreaRect.addRoundRect(rectF, rectHeight / 2f, rectHeight / 2f, Path.Direction.CCW);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super records a default size that setMeasuredDimension below replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // For wrap_content, the height is the sum of the stacked rows: value labels, band, time
        // row and triangle, also in a scrolling column, which leaves the height unspecified. The
        // width always follows the spec size.
        setMeasuredDimension(widthSize, heightMode != MeasureSpec.EXACTLY ? tempTextPadding * 2 + tempTextHeight + desTextPadding * 2 + desTextHeight + timeTextPadding * 2 + timeTextHeight + triangleHeight : heightSize);
    }

    /**
     * The listener receives the index of the tapped band segment, counted from 0 at the left.
     */
    public void setOnDurationClickListener(com.zenvanor.ssy.ui.widgets.dayprograming.OnDurationClickListener onDurationClickListener) {
        this.onDurationClickListener = onDurationClickListener;
    }

    /**
     * Called on ACTION_UP after a dragged value has been written back, with the list size as its
     * argument.
     */
    public void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
        this.onDataChangedListener = onDataChangedListener;
    }

    /**
     * Keeps the caller's list by reference, and ACTION_UP later writes dragged values into these
     * same model objects. The list must not be null, because size() is called on it at once.
     */
    public void setList(List<EnvironmentModel> list) {
        this.list = list;
        // Three entries select the 0–100 scale; every other size uses 0–50.
        if (list.size() == 3) {//湿度
            // scaleXValue is pixels per unit, taking humidity as 0–100 and temperature as 0–50.
            // LAYOUT_WIDTH is only set in onSizeChanged, which also recomputes this scale after
            // layout. For example, a 1080 px view with totalSpace 24 gives 1032 / 100
            // = 10.32 px per percent.
            scaleXValue = (float) (LAYOUT_WIDTH - totalSpace * 2) / (float) (100);
        } else {
            // For example, the same 1032 px of band over 50 units gives 20.64 px per unit.
            scaleXValue = (float) (LAYOUT_WIDTH - totalSpace * 2) / (float) (50);
        }
        // Redraw with the new boundaries; no relayout is needed because the height does not depend
        // on the list.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setLayerType(View.LAYER_TYPE_NONE, null);
        // A null list, or a size other than 3 or 5, leaves the view blank.
        if (list != null && (list.size() == 3 || list.size() == 5)) {
            if (list.size() == 3) {
                drawHumidity(canvas);
            } else {
                drawTemperature(canvas);
            }
        }
    }


    /**
     * Two boundaries, taken from entries 0 and 1, split the band into three segments. The last
     * segment always runs to ENDX, and only those two boundaries get value labels and triangles.
     */
    private void drawHumidity(Canvas canvas) {
        //计算三个矩形的宽度
        EnvironmentModel environmentModel0 = list.get(0);
        EnvironmentModel environmentModel1 = list.get(1);
        EnvironmentModel environmentModel2 = list.get(2);
        float ratio0 = getRatio(environmentModel0.getTemperature());
        float ratio1 = getRatio(environmentModel1.getTemperature());
        float ratio2 = getRatio(environmentModel1.getTemperature());
        String temperature0 = environmentModel0.getTemperature();
        String temperature1 = environmentModel1.getTemperature();
        String temperature2 = environmentModel2.getTemperature();
        // Boundary offsets from STARTX, truncated to whole pixels before the drag offset is added
        // to the selected one. For example, value 30 at 10.32 px per unit gives (int) 309.6 = 309,
        // or 309 + offsetX while entry 0 is dragged.
        float ratioX1 = (int) (ratio0 * scaleXValue) + (selectIndex == 0 ? offsetX : 0);
        float ratioX2 = (int) (ratio1 * scaleXValue) + (selectIndex == 1 ? offsetX : 0);
        float ratioX3 = (int) (ratio2 * scaleXValue) + (selectIndex == 1 ? offsetX : 0);
        paint.setColor(Color.GRAY);
        //***************字体大小屏幕自适应********************
        paint.setTextSize(sp2px(DEFAULT_TEXT_SIZE_IN_DP));
        // Baseline of the value row: one padding plus the text height below the top.
        int startTempY = tempTextPadding + tempTextHeight;
        // Segment label centers, each the midpoint of its segment. For example, with STARTX 24,
        // ENDX 1056, ratioX1 309 and ratioX2 722, the centers are 178.5, 539.5 and (1056 + 722 +
        // 24) / 2 = 901.
        float startX = STARTX + ratioX1 / 2;
        float midX = STARTX + (ratioX1 + ratioX2) / 2;
        float endX = (ENDX + ratioX2 + STARTX) / 2;
        //用圆角路径裁剪
        canvas.save();//锁定画布
        canvas.clipPath(colorAreaRect);
        // These locals repeat the field values, with the band height rebuilt from its padded text
        // row.
        int rectTop = tempTextPadding * 2 + tempTextHeight;
        int rectHeight = desTextPadding * 2 + desTextHeight;
        paint.setColor(humidityColor[0]);
        //干燥
        canvas.drawRect(STARTX, rectTop, STARTX + ratioX1, rectTop + rectHeight, paint);
        //舒适
        paint.setColor(humidityColor[1]);
        canvas.drawRect(STARTX + ratioX1, rectTop, STARTX + ratioX2, rectTop + rectHeight, paint);
        //潮湿
        paint.setColor(humidityColor[2]);
        // The third segment fills whatever is left up to the band's right end.
        canvas.drawRect(STARTX + ratioX2, rectTop, ENDX, rectTop + rectHeight, paint);
        canvas.restore();//解除锁定
        //矩形区域内的文字绘制
        int rectTopDesY = tempTextPadding * 2 + tempTextHeight + desTextPadding + desTextHeight;

        paint.setColor(Color.WHITE);
        paint.setTextSize(sp2px(DEFAULT_TEXT_SIZE_IN_DP));
        // Label widths at 14sp decide whether each label fits its segment. A label is skipped
        // unless its segment is strictly wider.
        float leftTextLen = paint.measureText("干燥");
        float midleTextLen = paint.measureText("舒适");
        float rightTextLen = paint.measureText("潮湿");

        if (ratioX1 > leftTextLen) {
            canvas.drawText("干燥", startX, rectTopDesY, paint);
        }
        if ((ratioX2 - ratioX1) > midleTextLen) {
            canvas.drawText("舒适", midX, rectTopDesY, paint);
        }
        // ENDX - ratioX2 - STARTX is the width of the last segment.
        if ((ENDX - ratioX2 - STARTX) > rightTextLen) {
            canvas.drawText("潮湿", endX, rectTopDesY, paint);
        }

        // Sits below the band by one padding plus the 10sp row height; the triangles are placed
        // from this line.
        int triangleTimeY = rectTop + rectHeight + timeTextPadding + timeTextHeight;

        //最上面文字绘制
        paint.setColor(Color.GRAY);
        paint.setTextSize(sp2px(DEFAULT_TEXT_SIZE_IN_DP));
        // Scale end labels, centered at the band ends; "100" is drawn 10 px left of ENDX.
        canvas.drawText("0", STARTX, startTempY, paint);
        canvas.drawText("100", ENDX - 10, startTempY, paint);
        // Value labels are centered on the live boundary positions, so they follow a drag. The
        // text keeps the stored value until ACTION_UP.
        canvas.drawText(temperature0, STARTX + ratioX1, startTempY, paint);
        canvas.drawText(temperature1, STARTX + ratioX2, startTempY, paint);

        // Triangles start one padding below that line and are triangleHeight tall.
        float triangleTopY = triangleTimeY + timeTextPadding;
        float triangleBottomY = triangleTimeY + timeTextPadding + triangleHeight;

        trianglePath.reset();
        // Each triangle points up at its boundary: the apex is at the boundary's X, and the base
        // is triangleHeight wide along the bottom.
        trianglePath.moveTo(STARTX + ratioX1, triangleTopY);
        trianglePath.lineTo(STARTX + ratioX1 - triangleHeight / 2f, triangleBottomY);
        trianglePath.lineTo(STARTX + ratioX1 + triangleHeight / 2f, triangleBottomY);
        trianglePath.close();
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(trianglePath, paint);

        // The same path is reused for the second boundary.
        trianglePath.reset();
        trianglePath.moveTo(STARTX + ratioX2, triangleTopY);
        trianglePath.lineTo(STARTX + ratioX2 - triangleHeight / 2f, triangleBottomY);
        trianglePath.lineTo(STARTX + ratioX2 + triangleHeight / 2f, triangleBottomY);
        trianglePath.close();
        canvas.drawPath(trianglePath, paint);


    }

    /**
     * Four boundaries, from entries 0 to 3, split the band into five segments, and the last
     * segment runs to ENDX. Entry 4 positions nothing, but its value is still parsed here, so it
     * must hold an integer string.
     */
    private void drawTemperature(Canvas canvas) {

        //计算五个矩形的宽度
        EnvironmentModel environmentModel0 = list.get(0);
        EnvironmentModel environmentModel1 = list.get(1);
        EnvironmentModel environmentModel2 = list.get(2);
        EnvironmentModel environmentModel3 = list.get(3);
        EnvironmentModel environmentModel4 = list.get(4);
        float ratio0 = getRatio(environmentModel0.getTemperature());
        float ratio1 = getRatio(environmentModel1.getTemperature());
        float ratio2 = getRatio(environmentModel2.getTemperature());
        float ratio3 = getRatio(environmentModel3.getTemperature());
        float ratio4 = getRatio(environmentModel4.getTemperature());
        String temperature0 = environmentModel0.getTemperature();
        String temperature1 = environmentModel1.getTemperature();
        String temperature2 = environmentModel2.getTemperature();
        String temperature3 = environmentModel3.getTemperature();
        String temperature4 = environmentModel4.getTemperature();
        // Same truncate-then-offset rule as the humidity layout. On the 0–50 scale at 20.64 px per
        // unit, value 18 gives (int) 371.52 = 371.
        float ratioX0 = (int) (ratio0 * scaleXValue) + (selectIndex == 0 ? offsetX : 0);
        float ratioX1 = (int) (ratio1 * scaleXValue) + (selectIndex == 1 ? offsetX : 0);
        float ratioX2 = (int) (ratio2 * scaleXValue) + (selectIndex == 2 ? offsetX : 0);
        float ratioX3 = (int) (ratio3 * scaleXValue) + (selectIndex == 3 ? offsetX : 0);
        LogUtils.e("ratio0 " + ratio0 + "ratio1 " + ratio1 + "ratio2 " + ratio2 + "ratio3 " + ratio3);
        paint.setColor(Color.GRAY);
        //***************字体大小屏幕自适应********************
        paint.setTextSize(sp2px(DEFAULT_TEXT_SIZE_IN_DP));
        int startTempY = tempTextPadding + tempTextHeight;
        // Segment label centers: the first is half of ratioX0, the last is the middle of
        // ratioX3..ENDX, and thX1 to thX3 are midpoints between consecutive boundaries.
        float startX = STARTX + ratioX0 / 2;
        float endX = (ENDX + ratioX3 + STARTX) / 2;
        float thX1 = STARTX + (ratioX0 + ratioX1) / 2;
        float thX2 = STARTX + (ratioX1 + ratioX2) / 2;
        float thX3 = STARTX + (ratioX2 + ratioX3) / 2;
        //用圆角路径裁剪
        canvas.save();//锁定画布
        // Clipped as in the humidity layout, so the outer two segments get rounded ends.
        canvas.clipPath(colorAreaRect);
        int rectTop = tempTextPadding * 2 + tempTextHeight;
        int rectHeight = desTextPadding * 2 + desTextHeight;
        paint.setColor(temperatureColor[0]);
        //寒冷
        canvas.drawRect(STARTX, rectTop, STARTX + ratioX0, rectTop + rectHeight, paint);
        //微凉
        paint.setColor(temperatureColor[1]);
        canvas.drawRect(STARTX + ratioX0, rectTop, STARTX + ratioX1, rectTop + rectHeight, paint);
        //舒适
        paint.setColor(temperatureColor[2]);
        canvas.drawRect(STARTX + ratioX1, rectTop, STARTX + ratioX2, rectTop + rectHeight, paint);
        //微暖
        paint.setColor(temperatureColor[3]);
        canvas.drawRect(STARTX + ratioX2, rectTop, STARTX + ratioX3, rectTop + rectHeight, paint);
        //偏热
        paint.setColor(temperatureColor[4]);
        // The fifth segment fills everything from the fourth boundary to ENDX.
        canvas.drawRect(STARTX + ratioX3, rectTop, ENDX, rectTop + rectHeight, paint);
        canvas.restore();//解除锁定
        //矩形区域内的文字绘制
        int rectTopDesY = tempTextPadding * 2 + tempTextHeight + desTextPadding + desTextHeight;

        paint.setColor(Color.WHITE);
        paint.setTextSize(sp2px(DEFAULT_TEXT_SIZE_IN_DP));
        float leftTextLen = paint.measureText("寒冷");
        float midleTextLen = paint.measureText("微凉");
        float rightTextLen = paint.measureText("舒适");
        float leftTextLen4 = paint.measureText("微暖");
        float farRightTextLen = paint.measureText("偏热");

        // These checks use >=, so a label exactly as wide as its segment is still drawn. The
        // humidity layout uses a strict > instead.
        if (ratioX0 >= leftTextLen) {
            canvas.drawText("寒冷", startX, rectTopDesY, paint);
        }
        if ((ratioX1 - ratioX0) >= midleTextLen) {
            canvas.drawText("微凉", thX1, rectTopDesY, paint);

        }
        if ((ratioX2 - ratioX1) >= rightTextLen) {
            canvas.drawText("舒适", thX2, rectTopDesY, paint);
        }
        if ((ratioX3 - ratioX2) >= leftTextLen4) {
            canvas.drawText("微暖", thX3, rectTopDesY, paint);
        }
        // ENDX - ratioX3 - STARTX is the width of the fifth segment.
        if ((ENDX - ratioX3 - STARTX) >= farRightTextLen) {
            canvas.drawText("偏热", endX, rectTopDesY, paint);
        }

        int triangleTimeY = rectTop + rectHeight + timeTextPadding + timeTextHeight;

        //最上面文字绘制
        paint.setColor(Color.GRAY);
        paint.setTextSize(sp2px(DEFAULT_TEXT_SIZE_IN_DP));
        canvas.drawText("0", STARTX, startTempY, paint);
        // "50" is centered exactly on ENDX.
        canvas.drawText("50", ENDX, startTempY, paint);
        // Labels for the four boundaries follow the live positions, drag offset included.
        canvas.drawText(temperature0, STARTX + ratioX0, startTempY, paint);
        canvas.drawText(temperature1, STARTX + ratioX1, startTempY, paint);
        canvas.drawText(temperature2, STARTX + ratioX2, startTempY, paint);
        canvas.drawText(temperature3, STARTX + ratioX3, startTempY, paint);

        float triangleTopY = triangleTimeY + timeTextPadding;
        float triangleBottomY = triangleTimeY + timeTextPadding + triangleHeight;

        // One triangle per boundary, four in all, each rebuilt in the shared path.
        trianglePath.reset();
        trianglePath.moveTo(STARTX + ratioX0, triangleTopY);
        trianglePath.lineTo(STARTX + ratioX0 - triangleHeight / 2f, triangleBottomY);
        trianglePath.lineTo(STARTX + ratioX0 + triangleHeight / 2f, triangleBottomY);
        trianglePath.close();
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(trianglePath, paint);

        trianglePath.reset();
        trianglePath.moveTo(STARTX + ratioX1, triangleTopY);
        trianglePath.lineTo(STARTX + ratioX1 - triangleHeight / 2f, triangleBottomY);
        trianglePath.lineTo(STARTX + ratioX1 + triangleHeight / 2f, triangleBottomY);
        trianglePath.close();
        canvas.drawPath(trianglePath, paint);

        trianglePath.reset();
        trianglePath.moveTo(STARTX + ratioX2, triangleTopY);
        trianglePath.lineTo(STARTX + ratioX2 - triangleHeight / 2f, triangleBottomY);
        trianglePath.lineTo(STARTX + ratioX2 + triangleHeight / 2f, triangleBottomY);
        trianglePath.close();
        canvas.drawPath(trianglePath, paint);

        trianglePath.reset();
        trianglePath.moveTo(STARTX + ratioX3, triangleTopY);
        trianglePath.lineTo(STARTX + ratioX3 - triangleHeight / 2f, triangleBottomY);
        trianglePath.lineTo(STARTX + ratioX3 + triangleHeight / 2f, triangleBottomY);
        trianglePath.close();
        canvas.drawPath(trianglePath, paint);

    }

    private int lastX;

    /**
     * Returning true keeps MOVE and UP events coming to this view for the gesture. Returning false
     * from DOWN, when there is no list or the touch is outside both rows, lets the gesture go
     * elsewhere.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                int currentX = (int) event.getX();
                int currentY = (int) event.getY();
                if (list == null) {
                    return false;
                }
                // The tap hit test uses the stored boundary positions, with no drag offset.
                if (currentY >= rectTop && currentY <= rectBottom) {
                    // With no tap listener, a touch on the band is ignored and the gesture is not
                    // claimed.
                    if (onDurationClickListener == null) {
                        return false;
                    }
                    //用于区分是点击的哪个区域
                    if (list.size() == 3) {
                        //干燥
                        EnvironmentModel environmentModel0 = list.get(0);
                        //舒适
                        EnvironmentModel environmentModel1 = list.get(1);
                        float ratio0 = getRatio(environmentModel0.getTemperature());
                        float ratio1 = getRatio(environmentModel1.getTemperature());
                        int ratioX1 = (int) (ratio0 * scaleXValue);
                        int ratioX2 = (int) (ratio1 * scaleXValue);

                        // The segment is the first one whose right boundary lies past the touch.
                        // For example, x 200 with STARTX 24 and ratioX1 309 is left of 333, so
                        // index 0. A touch left of STARTX also reports 0, and any touch at or past
                        // the last boundary reports the last index.
                        if (currentX < STARTX + ratioX1) {
                            onDurationClickListener.onDurationClick(0);
                        } else if (currentX < STARTX + ratioX2) {
                            onDurationClickListener.onDurationClick(1);
                        } else {
                            onDurationClickListener.onDurationClick(2);
                        }
                    } else {
                        // Four boundaries give five indices, and a touch at or past the fourth
                        // boundary reports 4.
                        EnvironmentModel environmentModel0 = list.get(0);
                        EnvironmentModel environmentModel1 = list.get(1);
                        EnvironmentModel environmentModel2 = list.get(2);
                        EnvironmentModel environmentModel3 = list.get(3);
                        float ratio0 = getRatio(environmentModel0.getTemperature());
                        float ratio1 = getRatio(environmentModel1.getTemperature());
                        float ratio2 = getRatio(environmentModel2.getTemperature());
                        float ratio3 = getRatio(environmentModel3.getTemperature());
                        int ratioX1 = (int) (ratio0 * scaleXValue);
                        int ratioX2 = (int) (ratio1 * scaleXValue);
                        int ratioX3 = (int) (ratio2 * scaleXValue);
                        int ratioX4 = (int) (ratio3 * scaleXValue);
                        if (currentX < STARTX + ratioX1) {
                            onDurationClickListener.onDurationClick(0);

                        } else if (currentX < STARTX + ratioX2) {
                            onDurationClickListener.onDurationClick(1);
                        } else if (currentX < STARTX + ratioX3) {
                            onDurationClickListener.onDurationClick(2);
                        } else if (currentX < STARTX + ratioX4) {
                            onDurationClickListener.onDurationClick(3);
                        } else {
                            onDurationClickListener.onDurationClick(4);
                        }
                    }


                } else if (currentY >= triangleTop && currentY <= triangleBottom) {
                    // The drag starts from this X, and each MOVE measures its step from lastX.
                    lastX = currentX;
                    if (list.size() == 3) {
                        EnvironmentModel environmentModel0 = list.get(0);
                        EnvironmentModel environmentModel1 = list.get(1);
                        EnvironmentModel environmentModel2 = list.get(2);
                        float ratio0 = getRatio(environmentModel0.getTemperature());
                        float ratio1 = getRatio(environmentModel1.getTemperature());
                        int ratioX1 = (int) (ratio0 * scaleXValue); //干燥
                        int ratioX2 = (int) (ratio1 * scaleXValue); //舒适
                        // Triangles are tested in order, so where the hit boxes of close
                        // boundaries overlap, the lower index wins. A DOWN that hits no triangle
                        // leaves selectIndex unchanged but still returns true.
                        if (selectTriangle(STARTX + ratioX1, currentX, currentY)) {
                            //选中干燥图标
                            selectIndex = 0;
                        } else if (selectTriangle(STARTX + ratioX2, currentX, currentY)) {
                            selectIndex = 1;
                        }

                    } else {
                        EnvironmentModel environmentModel0 = list.get(0);
                        EnvironmentModel environmentModel1 = list.get(1);
                        EnvironmentModel environmentModel2 = list.get(2);
                        EnvironmentModel environmentModel3 = list.get(3);
                        EnvironmentModel environmentModel4 = list.get(4);
                        float ratio0 = getRatio(environmentModel0.getTemperature());
                        float ratio1 = getRatio(environmentModel1.getTemperature());
                        float ratio2 = getRatio(environmentModel2.getTemperature());
                        float ratio3 = getRatio(environmentModel3.getTemperature());
                        int ratioX1 = (int) (ratio0 * scaleXValue);
                        int ratioX2 = (int) (ratio1 * scaleXValue);
                        int ratioX3 = (int) (ratio2 * scaleXValue);
                        int ratioX4 = (int) (ratio3 * scaleXValue);
                        // Same ordered test over the four boundaries of the five-entry layout.
                        if (selectTriangle(STARTX + ratioX1, currentX, currentY)) {
                            selectIndex = 0;
                        } else if (selectTriangle(STARTX + ratioX2, currentX, currentY)) {
                            selectIndex = 1;
                        } else if (selectTriangle(STARTX + ratioX3, currentX, currentY)) {
                            selectIndex = 2;
                        } else if (selectTriangle(STARTX + ratioX4, currentX, currentY)) {
                            selectIndex = 3;
                        }

                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves happen only while a triangle is selected.
                if (selectIndex > -1) {
                    // The step since the previous event, in whole pixels.
                    int distance = (int) (event.getX() - lastX);

                    LogUtils.e("event.getX()_____" + event.getX() + "_____lastX" + lastX);
                    if (list.size() == 3) {
                        EnvironmentModel environmentModel0 = list.get(0);
                        EnvironmentModel environmentModel1 = list.get(1);
                        float ratio0 = getRatio(environmentModel0.getTemperature());
                        float ratio1 = getRatio(environmentModel1.getTemperature());
                        float ratioX1 = (int) (ratio0 * scaleXValue);
                        float ratioX2 = (int) (ratio1 * scaleXValue);
                        // 拖动范围限制在相邻两个三角形之间
                        if (selectIndex == 0) {
                            // offsetX + ratioX1 + distance is the boundary's new offset from
                            // STARTX. For example, ratioX1 309 with offsetX 0 dragged by -400 is
                            // clamped to -309, which puts the boundary at STARTX.
                            if (offsetX + ratioX1 + distance < 0) {
                                distance = (int) (-ratioX1 - offsetX);
                            }
                            if (offsetX + ratioX1 + distance > ratioX2) {
                                distance = (int) (ratioX2 - ratioX1 - offsetX);
                            }
                        } else if (selectIndex == 1) {
                            if (offsetX + ratioX2 + distance < ratioX1) {
                                distance = (int) (ratioX1 - ratioX2 - offsetX);
                            }
                            // The last movable boundary is bounded by ENDX instead of a neighbour;
                            // adding STARTX turns its offset into a view X.
                            if (offsetX + ratioX2 + distance + STARTX > ENDX) {
                                distance = (int) (ENDX - ratioX2 - offsetX - STARTX);
                            }
                        }
                    } else {
                        EnvironmentModel environmentModel0 = list.get(0);
                        EnvironmentModel environmentModel1 = list.get(1);
                        EnvironmentModel environmentModel2 = list.get(2);
                        EnvironmentModel environmentModel3 = list.get(3);
                        float ratio0 = getRatio(environmentModel0.getTemperature());
                        float ratio1 = getRatio(environmentModel1.getTemperature());
                        float ratio2 = getRatio(environmentModel2.getTemperature());
                        float ratio3 = getRatio(environmentModel3.getTemperature());
                        float ratioX1 = (int) (ratio0 * scaleXValue);
                        float ratioX2 = (int) (ratio1 * scaleXValue);
                        float ratioX3 = (int) (ratio2 * scaleXValue);
                        float ratioX4 = (int) (ratio3 * scaleXValue);
                        // Each boundary is held between its neighbours' stored positions. The
                        // first is bounded by STARTX and the fourth by ENDX.
                        if (selectIndex == 0) {
                            if (offsetX + ratioX1 + distance < 0) {
                                distance = (int) (-ratioX1 - offsetX);
                            }
                            if (offsetX + ratioX1 + distance > ratioX2) {
                                distance = (int) (ratioX2 - ratioX1 - offsetX);
                            }
                        } else if (selectIndex == 1) {
                            if (offsetX + ratioX2 + distance < ratioX1) {
                                distance = (int) (ratioX1 - ratioX2 - offsetX);
                            }
                            if (offsetX + ratioX2 + distance > ratioX3) {
                                distance = (int) (ratioX3 - ratioX2 - offsetX);
                            }
                        } else if (selectIndex == 2) {
                            // For example, ratioX2 300, ratioX3 400 and offsetX -90 with a step of
                            // -20 would reach 290, so the step is clamped to 300 - 400 + 90 = -10.
                            if (offsetX + ratioX3 + distance < ratioX2) {
                                distance = (int) (ratioX2 - ratioX3 - offsetX);
                                LogUtils.e("offsetX_" + offsetX + "\u2014\u2014ratioX1__" + ratioX2
                                        + "\u2014\u2014ratioX2_" + ratioX3 + "\u2014\u2014\u2014dis___" + distance);
                            }
                            if (offsetX + ratioX3 + distance > ratioX4) {
                                distance = (int) (ratioX4 - ratioX3 - offsetX);
                            }
                        } else if (selectIndex == 3) {
                            if (offsetX + ratioX4 + distance < ratioX3) {
                                distance = (int) (ratioX3 - ratioX4 - offsetX);
                            }
                            if (offsetX + ratioX4 + distance + STARTX > ENDX) {
                                distance = (int) (ENDX - ratioX4 - offsetX - STARTX);
                            }
                        }
                    }
                    // lastX is updated after the clamp from the real finger position, so a clamped
                    // step does not build up a gap between the finger and the next step.
                    offsetX = offsetX + distance;
                    LogUtils.e("offsetX_________" + offsetX);
                    invalidate();
                    lastX = (int) event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (selectIndex != -1) {
                    // Rounds the pixel offset to whole units. For example, offsetX 52 at 10.32 px
                    // per unit gives round(5.04) = 5.
                    int offset = Math.round(offsetX / scaleXValue);
                    EnvironmentModel environmentModel = list.get(selectIndex);
                    // The new value is written into the model object held by the caller's list as
                    // a decimal string, so the stored value must parse as an int.
                    environmentModel.setTemperature(offset + Integer.parseInt(environmentModel.getTemperature()) + "");
                    LogUtils.e("list.toString()" + list.toString());
                    if (onDataChangedListener != null) {
                        // The listener sees the list after its value has been changed.
                        onDataChangedListener.onDataChange(list.size());
                    }
                    // Clearing the selection and offset before invalidate makes the next draw
                    // place the boundary from its new stored value alone.
                    this.selectIndex = -1;
                    offsetX = 0;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag is dropped without storing anything.
                selectIndex = -1;
                offsetX = 0;
                invalidate();
                break;
        }


        // Every event that reaches here returns true, including MOVE and UP with nothing selected.
        return true;
    }

    /**
     * The hit box is twice triangleHeight wide around the boundary and runs from triangleHeight
     * above triangleTop down to the view bottom. For example, center 333 with triangleHeight 36
     * accepts x from 297 up to, but not including, 369.
     */
    private boolean selectTriangle(float triangleCenterX, float x, float y) {
        RectF rectF = new RectF(triangleCenterX - triangleHeight, triangleTop - triangleHeight, triangleCenterX + triangleHeight, triangleBottom);
        return rectF.contains(x, y);
    }


    /**
     * Returns the entry's integer value as a float. A string that is not a plain integer makes
     * Integer.parseInt throw NumberFormatException inside the draw or touch handler that asked.
     */
    private float getRatio(String temperature) {

        return Integer.parseInt(temperature);
    }

    /**
     * Converts dp to pixels at the display density and truncates, so 12 dp at density 3.0 is 36
     * px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Same as dp2px, but the conversion also follows the user's font scale setting.
     */
    private int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

}
