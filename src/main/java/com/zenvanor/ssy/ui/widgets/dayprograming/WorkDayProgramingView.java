/*
 * Draws an editable 24-hour schedule bar and turns touches on it into schedule changes. A list of
 * two or four models, each holding an H:MM time and a temperature, splits the day into three or
 * five colored segments. Each point's time sets where a segment ends and where a draggable
 * triangle handle sits, and its temperature is shown over the segment that follows it, wrapping
 * past midnight. Geometry from onSizeChanged is read by both drawing and hit testing. Tapping the
 * bar reports a segment index; dragging a handle shifts it by pixels, and on release the shift is
 * snapped to half-hour steps, written back into the model, and the time listener is told which
 * index changed.
 */
package com.zenvanor.ssy.ui.widgets.dayprograming;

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
 * Only one drag is tracked at a time: selectIndex names the handle and offsetX its unsnapped pixel
 * shift. Both are read by the draw methods, so the handle follows the finger before the model
 * changes.
 */
public class WorkDayProgramingView extends View {
    /**
     * Fill colors of the bar: sleepColor for the segments touching midnight, homeColor for the
     * segment after the first point (and after the third point with four points), leaveColor for
     * the middle segment of the four-point layout.
     */
    private int sleepColor = 0xFF575A88;
    private int homeColor = 0xFFFD9212;
    private int leaveColor = 0xFF4D6EFF;

    /**
     * Vertical gaps in pixels around the temperature row, the label text inside the bar, and the
     * time row; each is counted twice in height math, once per side.
     */
    private int tempTextPadding = dp2px(4);
    private int desTextPadding = dp2px(12);
    private int timeTextPadding = dp2px(4);

    /**
     * Serves as the triangle's height, its base width, and half the width of a handle's hit box.
     */
    private int triangleHeight = dp2px(12);

    /**
     * Text heights measured from font metrics in the constructor: 11sp for temperatures and
     * segment labels, 10sp for times.
     */
    private int timeTextHeight;
    private int desTextHeight;
    private int tempTextHeight;

    private OnDurationClickListener onDurationClickListener;
    private OnTimeChangedListener onTimeChangedListener;

    /**
     * Reused for every triangle and reset before each one, so earlier shapes are not drawn again.
     */
    Path trianglePath = new Path();
    /**
     * Pill-shaped clip built in onSizeChanged; the segment rectangles are drawn inside it so the
     * bar's outer ends come out rounded.
     */
    Path colorAreaRect;
    /**
     * Index in list of the handle being dragged, or -1 when none. offsetX is that handle's pixel
     * shift from its stored time; it is added only to that handle when drawing and is reset to 0
     * when the drag ends.
     */
    private int selectIndex = -1;
    private int offsetX = 0;

    /**
     * Finger x at the previous down or move event; each move applies the difference and then
     * stores the new x.
     */
    private int lastX;

    /**
     * Vertical range of the bar, used by ACTION_DOWN to decide that a press is a tap on a segment.
     */
    private int rectTop;
    private int rectBottom;

    /**
     * Vertical range where a press can pick up a handle. It starts at the top of the time-label
     * row, so the times above the triangles also count, and ends at the view's bottom edge.
     */
    private int triangleTop;
    private int triangleBottom;

    private List<WorkDayProgramingModel> list;
    private Paint paint;

    /**
     * Pixel width of one half-hour step: the drawable span divided by 48. With a width of 1000 and
     * totalSpace of 20 it is 960 / 48 = 20.
     */
    private float halfHourWidth;

    /**
     * STARTX and ENDX are the x of 0:00 and 24:00, inset by totalSpace from each edge; totalSpace
     * is set once in the constructor.
     */
    int STARTX;
    int ENDX;
    int totalSpace;

    public WorkDayProgramingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sp2px(11));
        tempTextHeight = (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
        desTextHeight = tempTextHeight;
        paint.setTextSize(sp2px(10));
        timeTextHeight = (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
        // The paint is at 10sp here, the time-label size, so the margin is the larger of half a
        // triangle base and half a 00:00 label; this keeps the end handles and the centered 0:00
        // and 24:00 labels inside the view.
        totalSpace = (int) Math.max(triangleHeight / 2f, paint.measureText("00:00") / 2f);
    }

    /**
     * Recomputes everything that depends on size. rectTop and rectBottom are measured down from
     * the top, below the temperature row, while triangleTop is measured up from the bottom edge;
     * the drawn triangles are placed down from the top, so the handle hit band lines up with them
     * when the height equals the measured content height.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rectTop = tempTextPadding * 2 + tempTextHeight;
        rectBottom = rectTop + desTextPadding * 2 + desTextHeight;
        triangleTop = h - triangleHeight - timeTextPadding * 2 - timeTextHeight;
        triangleBottom = h;
        STARTX = totalSpace;
        ENDX = w  - totalSpace;
        // Dividing by 48 maps 24 hours of half-hour steps onto the span between STARTX and ENDX.
        halfHourWidth = (w - 2 * totalSpace) / 48f;
        colorAreaRect = new Path();
        int rectTop = tempTextPadding * 2 + tempTextHeight;
        int rectHeight = desTextPadding * 2 + desTextHeight;
        RectF rectF = new RectF(totalSpace, rectTop, w - totalSpace, rectTop + rectHeight);
        // A corner radius of half the height gives fully round ends.
        colorAreaRect.addRoundRect(rectF, rectHeight / 2f, rectHeight / 2f, Path.Direction.CCW);
    }

    /**
     * Width is always taken from the spec. Under AT_MOST the height becomes the sum of the four
     * rows (temperature text, bar, time text and triangles), each text row padded on both sides;
     * in other modes the spec's height is used.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = heightSize;
        if (heightMode == MeasureSpec.AT_MOST) {
            height = tempTextPadding * 2 + tempTextHeight
                    + desTextPadding * 2+ desTextHeight
                    + timeTextPadding * 2+ timeTextHeight
                    + triangleHeight;
        }
        setMeasuredDimension(widthSize, height);
    }

    public void setOnDurationClickListener(OnDurationClickListener l) {
        this.onDurationClickListener = l;
    }

    public void setOnTimeChangedListener(OnTimeChangedListener l) {
        this.onTimeChangedListener = l;
    }

    /**
     * The reference is stored as given, and its models are changed in place when a drag ends. Only
     * sizes 2 and 4 are drawn or respond to touch.
     */
    public void setList(List<WorkDayProgramingModel> lis) {
        this.list = lis;
        invalidate();
    }

    /**
     * A software layer is set so that the rounded clipPath is applied by the software renderer. A
     * null list or any size other than 2 or 4 draws nothing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (list != null && (list.size() == 2 || list.size() == 4)) {
            if (list.size() == 2) {
                drawHoliday(canvas);
            } else {
                drawWorkday(canvas);
            }
        }
    }

    /**
     * Draws the two-point layout: three segments split at the points' times. Each x is STARTX plus
     * the time in half-hour steps times halfHourWidth, truncated to whole pixels, plus the live
     * shift for the selected handle; with halfHourWidth 20, 07:30 is 15 steps, so 300 px right of
     * STARTX. The outer segments show the second point's temperature and the middle one the first
     * point's, since a temperature holds from its point until the next, wrapping through midnight.
     */
    private void drawHoliday(Canvas canvas) {
        WorkDayProgramingModel be0 = list.get(0);
        WorkDayProgramingModel be1 = list.get(1);
        float ratio0 = getRatio(be0.getTime());
        String temp0 = be1.getTemperature();
        float ratio1 = getRatio(be1.getTime());
        String temp1 = be0.getTemperature();
        String time0 = be0.getTime();
        String time1 = be1.getTime();
        float offset0 = (int) (ratio0 * halfHourWidth) + ((selectIndex == 0) ? offsetX : 0);
        float offset1 = (int) (ratio1 * halfHourWidth) + ((selectIndex == 1) ? offsetX : 0);
        //画温度
        paint.setColor(Color.GRAY);
        paint.setTextSize(sp2px(11));
        int textBaseline = tempTextPadding + tempTextHeight;
        // Each temperature is centered over its segment's midpoint, relying on the CENTER text
        // align set in the constructor.
        canvas.drawText(temp0, STARTX + offset0 / 2, textBaseline, paint);
        canvas.drawText(temp1, STARTX + (offset0 + offset1) / 2, textBaseline, paint);
        canvas.drawText(temp0, (ENDX + offset1 + STARTX) / 2f, textBaseline, paint);
        // save and restore bound the clip to the colored rectangles; the labels, times and
        // triangles drawn after restore are not clipped.
        canvas.save();
        canvas.clipPath(colorAreaRect);
        //画颜色块
        int colorRectTop = tempTextPadding*2 + tempTextHeight;
        int rectHeight = desTextPadding * 2 + desTextHeight;
        paint.setColor(sleepColor);
        canvas.drawRect(STARTX, colorRectTop, STARTX + offset0, colorRectTop + rectHeight, paint);
        paint.setColor(homeColor);
        canvas.drawRect(STARTX + offset0, colorRectTop, STARTX + offset1, colorRectTop + rectHeight, paint);
        paint.setColor(sleepColor);
        canvas.drawRect(STARTX + offset1, colorRectTop, ENDX, colorRectTop + rectHeight, paint);
        canvas.restore();
        //画描述
        int baseLine = colorRectTop + desTextPadding + desTextHeight;
        paint.setColor(Color.WHITE);
        paint.setTextSize(sp2px(11));
        float width0 = paint.measureText("睡眠");
        float width1 = paint.measureText("在家");
        float width2 = paint.measureText("睡眠");
        // A segment's label is drawn only when the segment is wider than the text, so a handle
        // dragged close to its neighbour hides the label instead of letting it spill over.
        if (offset0 > width0) {
            canvas.drawText("睡眠", STARTX + offset0 / 2, baseLine, paint);
        }
        if (offset1 - offset0 > width1) {
            canvas.drawText("在家", STARTX + (offset0 + offset1) / 2f, baseLine, paint);
        }
        if (ENDX - offset1 - STARTX > width2) {
            canvas.drawText("睡眠", (ENDX + offset1 + STARTX) / 2f, baseLine, paint);
        }
        //画开始结束
        baseLine = colorRectTop + rectHeight + timeTextPadding + timeTextHeight;
        paint.setColor(Color.GRAY);
        paint.setTextSize(sp2px(10));
        // Times come from the model, so during a drag a label moves with its handle but still
        // shows the old time until release writes the new one.
        canvas.drawText("0:00", STARTX, baseLine, paint);
        canvas.drawText("24:00", ENDX, baseLine, paint);
        canvas.drawText(time0, STARTX + offset0, baseLine, paint);
        canvas.drawText(time1, STARTX + offset1, baseLine, paint);
        //画三角形
        float triangleTop = timeTextPadding + baseLine;
        float triangleCenters = triangleTop + triangleHeight;
        trianglePath.reset();
        trianglePath.moveTo(STARTX + offset0, triangleTop);
        trianglePath.lineTo(STARTX + offset0 - triangleHeight / 2f, triangleCenters);
        trianglePath.lineTo(STARTX + offset0 + triangleHeight / 2f, triangleCenters);
        trianglePath.close();
        paint.setColor(0xFF444444);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(trianglePath, paint);
        trianglePath.reset();
        trianglePath.moveTo(STARTX + offset1, triangleTop);
        trianglePath.lineTo(STARTX + offset1 - triangleHeight / 2f, triangleCenters);
        trianglePath.lineTo(STARTX + offset1 + triangleHeight / 2f, triangleCenters);
        trianglePath.close();
        canvas.drawPath(trianglePath, paint);
    }

    /**
     * Same scheme as drawHoliday with four points and five segments colored sleep, home, leave,
     * home, sleep. Temperatures follow the preceding point with wrap-around: the first and last
     * segments show the fourth point's, the second the first point's, the third the second
     * point's, and the fourth segment shows the first point's again.
     */
    private void drawWorkday(Canvas canvas) {
        WorkDayProgramingModel be0 = list.get(0);
        WorkDayProgramingModel be1 = list.get(1);
        WorkDayProgramingModel be2 = list.get(2);
        WorkDayProgramingModel be3 = list.get(3);
        float ratio0 = getRatio(be0.getTime());
        String temp0 = be3.getTemperature();
        float ratio1 = getRatio(be1.getTime());
        String temp1 = be0.getTemperature();
        float ratio2 = getRatio(be2.getTime());
        String temp2 = be1.getTemperature();
        float ratio3 = getRatio(be3.getTime());
        String time0 = be0.getTime();
        String time1 = be1.getTime();
        String time2 = be2.getTime();
        String time3 = be3.getTime();
        float offset0 = (int) (halfHourWidth * ratio0) + ((selectIndex == 0) ? offsetX : 0);
        float offset1 = (int) (halfHourWidth * ratio1) + ((selectIndex == 1) ? offsetX : 0);
        float offset2 = (int) (halfHourWidth * ratio2) + ((selectIndex == 2) ? offsetX : 0);
        float offset3 = (int) (halfHourWidth * ratio3) + ((selectIndex == 3) ? offsetX : 0);
        LogUtils.e("ratio0 " + ratio0 + "ratio1 " + ratio1 + "ratio2 " + ratio2 + "ratio3 " + ratio3);
        //画温度
        paint.setColor(Color.GRAY);
        paint.setTextSize(sp2px(11));
        int textBaseline = tempTextPadding + tempTextHeight;
        canvas.drawText(temp0, STARTX + offset0 / 2, textBaseline, paint);
        canvas.drawText(temp1, STARTX + (offset0 + offset1) / 2, textBaseline, paint);
        canvas.drawText(temp2, STARTX + (offset1 + offset2) / 2, textBaseline, paint);
        canvas.drawText(temp1, STARTX + (offset2 + offset3) / 2, textBaseline, paint);
        canvas.drawText(temp0, (ENDX + offset3 + STARTX) / 2f, textBaseline, paint);
        canvas.save();
        canvas.clipPath(colorAreaRect);
        //画颜色块
        int colorRectTop = tempTextPadding*2 + tempTextHeight;
        int rectHeight = desTextPadding * 2 + desTextHeight;
        paint.setColor(sleepColor);
        canvas.drawRect(STARTX, colorRectTop, STARTX + offset0, colorRectTop + rectHeight, paint);
        paint.setColor(homeColor);
        canvas.drawRect(STARTX + offset0, colorRectTop, STARTX + offset1, colorRectTop + rectHeight, paint);
        paint.setColor(leaveColor);
        canvas.drawRect(STARTX + offset1, colorRectTop, STARTX + offset2, colorRectTop + rectHeight, paint);
        paint.setColor(homeColor);
        canvas.drawRect(STARTX + offset2, colorRectTop, STARTX + offset3, colorRectTop + rectHeight, paint);
        paint.setColor(sleepColor);
        canvas.drawRect(STARTX + offset3, colorRectTop, ENDX, colorRectTop + rectHeight, paint);
        canvas.restore();
        //画描述
        int baseLine = colorRectTop + desTextPadding + desTextHeight;
        paint.setColor(Color.WHITE);
        paint.setTextSize(sp2px(11));
        float width0 = paint.measureText("睡眠");
        float width1 = paint.measureText("在家");
        float width2 = paint.measureText("离家");
        float width3 = paint.measureText("在家");
        float width4 = paint.measureText("睡眠");
        // These checks use >=, unlike drawHoliday, so a label exactly as wide as its segment is
        // still drawn.
        if (offset0 >= width0) {
            canvas.drawText("睡眠", STARTX + offset0 / 2f, baseLine, paint);
        }
        if (offset1 - offset0 >= width1) {
            canvas.drawText("在家", STARTX + (offset0 + offset1) / 2f, baseLine, paint);
        }
        if (offset2 - offset1 >= width2) {
            canvas.drawText("离家", STARTX + (offset1 + offset2) / 2f, baseLine, paint);
        }
        if (offset3 - offset2 >= width3) {
            canvas.drawText("在家", STARTX + (offset2 + offset3) / 2f, baseLine, paint);
        }
        if (ENDX - offset3 - STARTX >= width4) {
            canvas.drawText("睡眠", (ENDX + offset3 + STARTX) / 2f, baseLine, paint);
        }
        //画开始结束
        baseLine = colorRectTop + rectHeight + timeTextPadding + timeTextHeight;
        paint.setColor(Color.GRAY);
        paint.setTextSize(sp2px(10));
        canvas.drawText("0:00", STARTX, baseLine, paint);
        canvas.drawText("24:00", ENDX, baseLine, paint);
        canvas.drawText(time0, STARTX + offset0, baseLine, paint);
        canvas.drawText(time1, STARTX + offset1, baseLine, paint);
        canvas.drawText(time2, STARTX + offset2, baseLine, paint);
        canvas.drawText(time3, STARTX + offset3, baseLine, paint);
        //画三角形
        float triangleTop = timeTextPadding + baseLine;
        float triangleCenters = triangleTop + triangleHeight;
        trianglePath.reset();
        trianglePath.moveTo(STARTX + offset0, triangleTop);
        trianglePath.lineTo(STARTX + offset0 - triangleHeight / 2f, triangleCenters);
        trianglePath.lineTo(STARTX + offset0 + triangleHeight / 2f, triangleCenters);
        trianglePath.close();
        paint.setColor(0xFF444444);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(trianglePath, paint);
        trianglePath.reset();
        trianglePath.moveTo(STARTX + offset1, triangleTop);
        trianglePath.lineTo(STARTX + offset1 - triangleHeight / 2f, triangleCenters);
        trianglePath.lineTo(STARTX + offset1 + triangleHeight / 2f, triangleCenters);
        trianglePath.close();
        canvas.drawPath(trianglePath, paint);
        trianglePath.reset();
        trianglePath.moveTo(STARTX + offset2, triangleTop);
        trianglePath.lineTo(STARTX + offset2 - triangleHeight / 2f, triangleCenters);
        trianglePath.lineTo(STARTX + offset2 + triangleHeight / 2f, triangleCenters);
        trianglePath.close();
        canvas.drawPath(trianglePath, paint);
        trianglePath.reset();
        trianglePath.moveTo(STARTX + offset3, triangleTop);
        trianglePath.lineTo(STARTX + offset3 - triangleHeight / 2f, triangleCenters);
        trianglePath.lineTo(STARTX + offset3 + triangleHeight / 2f, triangleCenters);
        trianglePath.close();
        canvas.drawPath(trianglePath, paint);
    }

    /**
     * ACTION_DOWN decides what the gesture does, MOVE shifts the selected handle, UP commits the
     * shift and CANCEL discards it. Returning false on ACTION_DOWN means the view receives no
     * further events of that gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (selectIndex > -1) {
                    // Pixels moved since the last event; the bounds below trim this step so the
                    // handle stays in range.
                    int offset = (int) (event.getX() - lastX);
                    //限制区间在可控制范围内
                    if (list.size() == 2) {
                        WorkDayProgramingModel bean0 = list.get(0);
                        WorkDayProgramingModel bean1 = list.get(1);
                        float ratio0 = getRatio(bean0.getTime());
                        float ratio1 = getRatio(bean1.getTime());
                        float offset0 = (int) (ratio0 * halfHourWidth);
                        float offset1 = (int) (ratio1 * halfHourWidth);
                        // Limits compare each handle's stored position plus the current offsetX.
                        // The first handle stays at or after STARTX and at least one half-hour
                        // left of the next handle. Example: halfHourWidth 20, offset0 300 and
                        // offset1 360 give a largest offsetX of 40, which snaps to two steps, one
                        // hour later.
                        if (selectIndex == 0) {
                            if (offsetX + offset0 + offset < 0) {
                                offset = (int) (-offset0 - offsetX);
                            }
                            if (offsetX + offset0 + offset > offset1 - halfHourWidth) {
                                offset = (int) (offset1 - offset0 - offsetX - halfHourWidth);
                            }
                        } else if (selectIndex == 1) {
                            // The last handle stays at least one half-hour after the previous one
                            // and may reach ENDX, the 24:00 position.
                            if (offsetX + offset1 + offset < offset0 + halfHourWidth) {
                                offset = (int) (offset0 + halfHourWidth - offset1 - offsetX);
                            }
                            if (offsetX + offset1 + offset + STARTX > ENDX) {
                                offset = (int) (ENDX - offset1 - offsetX - STARTX);
                            }
                        }
                    } else {
                        WorkDayProgramingModel bean0 = list.get(0);
                        WorkDayProgramingModel bean1 = list.get(1);
                        WorkDayProgramingModel bean2 = list.get(2);
                        WorkDayProgramingModel bean3 = list.get(3);
                        float ratio0 = getRatio(bean0.getTime());
                        float ratio1 = getRatio(bean1.getTime());
                        float ratio2 = getRatio(bean2.getTime());
                        float ratio3 = getRatio(bean3.getTime());
                        float offset0 = (int)(ratio0 * halfHourWidth);
                        float offset1 = (int)(ratio1 * halfHourWidth);
                        float offset2 = (int)(ratio2 * halfHourWidth);
                        float offset3 = (int)(ratio3 * halfHourWidth);
                        if (selectIndex == 0) {
                            if (offsetX + offset0 + offset < 0) {
                                offset = (int) (-offset0 - offsetX);
                            }
                            if (offsetX + offset0 + offset > offset1 - halfHourWidth) {
                                offset = (int) (offset1 - offset0 - offsetX - halfHourWidth);
                            }
                        } else if (selectIndex == 1) {
                            // Middle handles keep one half-hour from each neighbour on both sides,
                            // so points never meet or cross while dragging.
                            if (offsetX + offset1 + offset < offset0 + halfHourWidth) {
                                offset = (int) (offset0 + halfHourWidth - offset1 - offsetX);
                            }
                            if (offsetX + offset1 + offset > offset2 - halfHourWidth) {
                                offset = (int) (offset2 - offset1 - offsetX - halfHourWidth);
                            }
                        } else if (selectIndex == 2) {
                            if (offsetX + offset2 + offset < offset1 + halfHourWidth) {
                                offset = (int) (offset1 + halfHourWidth - offset2 - offsetX);
                            }
                            if (offsetX + offset2 + offset > offset3 - halfHourWidth) {
                                offset = (int) (offset3 - offset2 - offsetX - halfHourWidth);
                            }
                        } else if (selectIndex == 3) {
                            if (offsetX + offset3 + offset < offset2 + halfHourWidth) {
                                offset = (int) (offset2 + halfHourWidth - offset3 - offsetX);
                            }
                            if (offsetX + offset3 + offset + STARTX > ENDX) {
                                offset = (int) (ENDX - offset3 - offsetX - STARTX);
                            }
                        }
                    }
                    // lastX follows the finger even when the step was trimmed, so motion beyond a
                    // limit is dropped rather than kept for later.
                    offsetX += offset;
                    invalidate();
                    lastX = (int) event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (selectIndex != -1) {
                    // Snaps the pixel shift to the nearest whole number of half-hour steps.
                    // Example: from 07:30 with offsetX 47 and halfHourWidth 20, round(2.35) is 2,
                    // so the new time is 7.5 + 1.0 = 8.5, stored as 8:30.
                    int offset = Math.round(offsetX / halfHourWidth);
                    WorkDayProgramingModel bean = list.get(selectIndex);
                    String[] split = bean.getTime().split(":");
                    float hour = Float.parseFloat(split[0]);
                    if (split[1].equals("30")) {
                        hour += 0.5;
                    }
                    float newTime = hour + 0.5f * offset;
                    int i = (int) newTime;
                    float fl = newTime - i;
                    // The hour is written without a leading zero and the minutes are only 00 or
                    // 30; getRatio reads both one- and two-digit hours.
                    bean.setTime(i + ":" + (fl > 0 ? "30" : "00"));
                    // The listener runs after the model is updated but before selectIndex is
                    // cleared, so it sees the new time.
                    if (onTimeChangedListener != null) {
                        onTimeChangedListener.onTimeChange(selectIndex);
                    }
                    //数据处理完毕后放开控制
                    selectIndex = -1;
                    offsetX = 0;
                    invalidate();
                }
                break;
            // A cancelled gesture drops the shift without touching the model.
            case MotionEvent.ACTION_CANCEL:
                selectIndex = -1;
                offsetX = 0;
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                // Declining here lets the gesture go elsewhere when there is nothing to show or
                // edit.
                if (list == null || (list.size() != 2 && list.size() != 4)) {
                    return false;
                }
                // Presses outside both the bar and the handle band, such as in the temperature
                // row, are declined.
                int mX = (int) event.getX();
                int mY = (int) event.getY();
                //点击面板
                if (mY >= rectTop && mY <= rectBottom) {
                    // Taps on the bar need a listener; without one the view declines the gesture.
                    if (onDurationClickListener == null) {
                        return false;
                    }
                    if (list.size() == 2) {
                        WorkDayProgramingModel bean0 = list.get(0);
                        WorkDayProgramingModel bean1 = list.get(1);
                        float ratio0 = getRatio(bean0.getTime());
                        float ratio1 = getRatio(bean1.getTime());
                        float offset0 = (int)(ratio0 * halfHourWidth);
                        float offset1 = (int)(ratio1 * halfHourWidth);
                        // The segment is the first one whose right-hand handle lies past the tap:
                        // 0 to 2 for two points, 0 to 4 for four. The tap is reported on press,
                        // not on release, and later moves do nothing because selectIndex stays -1.
                        if (mX < STARTX + offset0) onDurationClickListener.onDurationClick(0);
                        else if (mX < STARTX + offset1) onDurationClickListener.onDurationClick(1);
                        else onDurationClickListener.onDurationClick(2);
                    } else {
                        WorkDayProgramingModel bean0 = list.get(0);
                        WorkDayProgramingModel bean1 = list.get(1);
                        WorkDayProgramingModel bean2 = list.get(2);
                        WorkDayProgramingModel bean3 = list.get(3);
                        float ratio0 = getRatio(bean0.getTime());
                        float ratio1 = getRatio(bean1.getTime());
                        float ratio2 = getRatio(bean2.getTime());
                        float ratio3 = getRatio(bean3.getTime());
                        float offset0 = (int)(ratio0 * halfHourWidth);
                        float offset1 = (int)(ratio1 * halfHourWidth);
                        float offset2 = (int)(ratio2 * halfHourWidth);
                        float offset3 = (int)(ratio3 * halfHourWidth);
                        if (mX < STARTX + offset0) onDurationClickListener.onDurationClick(0);
                        else if (mX < STARTX + offset1) onDurationClickListener.onDurationClick(1);
                        else if (mX < STARTX + offset2) onDurationClickListener.onDurationClick(2);
                        else if (mX < STARTX + offset3) onDurationClickListener.onDurationClick(3);
                        else onDurationClickListener.onDurationClick(4);
                    }
                } else if (mY >= triangleTop && mY <= triangleBottom) {
                    // Handles are tried in list order and the first hit box that contains the
                    // press wins, so where boxes overlap the lower index is picked. A press in
                    // this band that hits no handle still returns true but leaves selectIndex at
                    // -1.
                    lastX = mX;
                    if (list.size() == 2) {
                        WorkDayProgramingModel bean0 = list.get(0);
                        WorkDayProgramingModel bean1 = list.get(1);
                        float ratio0 = getRatio(bean0.getTime());
                        float ratio1 = getRatio(bean1.getTime());
                        float offset0 = (int)(ratio0 * halfHourWidth);
                        float offset1 = (int)(ratio1 * halfHourWidth);
                        if (selectTriangle(STARTX + offset0, mX, mY)) selectIndex = 0;
                        else if (selectTriangle(STARTX + offset1, mX, mY)) selectIndex = 1;
                    } else {
                        WorkDayProgramingModel bean0 = list.get(0);
                        WorkDayProgramingModel bean1 = list.get(1);
                        WorkDayProgramingModel bean2 = list.get(2);
                        WorkDayProgramingModel bean3 = list.get(3);
                        float ratio0 = getRatio(bean0.getTime());
                        float ratio1 = getRatio(bean1.getTime());
                        float ratio2 = getRatio(bean2.getTime());
                        float ratio3 = getRatio(bean3.getTime());
                        float offset0 = (int)(ratio0 * halfHourWidth);
                        float offset1 = (int)(ratio1 * halfHourWidth);
                        float offset2 = (int)(ratio2 * halfHourWidth);
                        float offset3 = (int)(ratio3 * halfHourWidth);
                        if (selectTriangle(STARTX + offset0, mX, mY)) selectIndex = 0;
                        else if (selectTriangle(STARTX + offset1, mX, mY)) selectIndex = 1;
                        else if (selectTriangle(STARTX + offset2, mX, mY)) selectIndex = 2;
                        else if (selectTriangle(STARTX + offset3, mX, mY)) selectIndex = 3;
                    }
                } else return false;
                break;
        }
        return true;
    }

    /**
     * The hit box is twice triangleHeight wide, centered on the handle, and runs from
     * triangleHeight above the handle band down to the view's bottom, which is larger than the
     * drawn triangle. It reads the triangleTop field, not the local value used when drawing.
     */
    private boolean selectTriangle(float offset, float mX, float mY) {
        return new RectF(offset - triangleHeight, triangleTop - triangleHeight,
                offset + triangleHeight, triangleBottom)
                .contains(mX, mY);
    }

    /**
     * Converts an H:MM or HH:MM string into half-hour steps from midnight: 07:30 gives (7 + 0.5) *
     * 2 = 15. Minutes other than 30 count as zero; a non-integer hour throws
     * NumberFormatException, and a string without a colon throws ArrayIndexOutOfBoundsException.
     */
    private float getRatio(String time) {
        float ratio;
        String[] split = time.split(":");
        ratio = Integer.parseInt(split[0]) + (split[1].equals("30") ? 0.5f : 0f);
        return ratio * 2;
    }

    /**
     * Converts with the current display metrics and truncates toward zero; sp2px also scales with
     * the user's font size setting.
     */
    private int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    private int sp2px(int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, getResources().getDisplayMetrics());
    }
}
