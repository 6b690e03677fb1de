/*
 * Fills the largest circle that fits the view, centered, in the R.color.common color obtained
 * through SkinCompatResources. Center and radius use integer division, so a 101 x 60 view draws
 * radius 30 around (50, 30).
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenvanor.ssy.R;

import skin.support.content.res.SkinCompatResources;

public class CircleView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);//填充模式
        // The color is resolved once here, and the paint keeps it for every later draw.
        paint.setColor(SkinCompatResources.getColor(context, R.color.common));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int radius = Math.min(this.getWidth(), this.getHeight()) / 2;
        canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, radius, this.paint);
    }
}
