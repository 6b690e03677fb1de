package com.zenvanor.ssy.ui.widgets.snow;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws falling objects (snow, drops) over its area, about 60 frames a second while shown.
 */
public class FallingView extends View {
    private static final int FRAME_DELAY = 16;
    private List<FallObject> fallObjects = new ArrayList<>();
    /**
     * One entry per object to show, so a template added with count 10 stands here 10 times.
     */
    private List<FallObject> templates = new ArrayList<>();

    public FallingView(Context context) {
        this(context, null);
    }

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds count copies of the object. With clear set, the objects already falling are removed
     * first, so a mode change swaps snow for drops instead of piling them up.
     */
    public void addFallObject(FallObject fallObject, int count, boolean clear) {
        if (clear) {
            fallObjects.clear();
            templates.clear();
        }
        for (int i = 0; i < count; i++) {
            templates.add(fallObject);
            if (getWidth() > 0) {
                fallObjects.add(fallObject.copyIn(getWidth(), getHeight()));
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fallObjects.clear();
        for (FallObject template : templates) {
            fallObjects.add(template.copyIn(w, h));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fallObjects.isEmpty() || getVisibility() != VISIBLE) {
            return;
        }
        for (FallObject object : fallObjects) {
            object.draw(canvas, getWidth(), getHeight());
        }
        postInvalidateDelayed(FRAME_DELAY);
    }
}
