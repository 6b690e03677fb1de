package com.zenvanor.ssy.ui.widgets.snow;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * One falling flake or drop. FallingView copies a template object and moves each copy every frame;
 * a copy that leaves the view starts again above the top at a random x.
 */
public class FallObject {
    private static final Random RANDOM = new Random();

    private Drawable drawable;
    private int initSpeed;
    private boolean isSpeedRandom;
    private int initWidth;
    private int initHeight;
    private boolean isSizeRandom;
    private int initWindLevel;
    private boolean isWindRandom;
    private boolean isWindChange;

    private float x;
    private float y;
    private float speed;
    private int width;
    private int height;
    /**
     * Horizontal drift in degrees off the vertical.
     */
    private float angle;

    private FallObject(Builder builder) {
        drawable = builder.drawable;
        initSpeed = builder.speed;
        isSpeedRandom = builder.isSpeedRandom;
        initWidth = builder.width;
        initHeight = builder.height;
        isSizeRandom = builder.isSizeRandom;
        initWindLevel = builder.windLevel;
        isWindRandom = builder.isWindRandom;
        isWindChange = builder.isWindChange;
    }

    /**
     * A copy of the template placed at a random spot inside a view of the given size.
     */
    FallObject copyIn(int parentWidth, int parentHeight) {
        FallObject object = new FallObject(toBuilder());
        object.reset(parentWidth);
        object.y = RANDOM.nextInt(Math.max(parentHeight, 1));
        return object;
    }

    private Builder toBuilder() {
        return new Builder(drawable).setSpeed(initSpeed, isSpeedRandom)
                .setSize(initWidth, initHeight, isSizeRandom).setWind(initWindLevel, isWindRandom, isWindChange);
    }

    private void reset(int parentWidth) {
        x = RANDOM.nextInt(Math.max(parentWidth, 1));
        y = -initHeight;
        speed = isSpeedRandom ? initSpeed * (0.5f + RANDOM.nextFloat()) : initSpeed;
        float scale = isSizeRandom ? 0.5f + RANDOM.nextFloat() * 0.5f : 1f;
        width = (int) (initWidth * scale);
        height = (int) (initHeight * scale);
        angle = isWindRandom ? (RANDOM.nextFloat() * 2 - 1) * initWindLevel * 6 : initWindLevel * 6;
    }

    void draw(Canvas canvas, int parentWidth, int parentHeight) {
        if (isWindChange) {
            angle += (RANDOM.nextFloat() - 0.5f) * 2;
        }
        y += speed;
        x += speed * (float) Math.tan(Math.toRadians(angle));
        if (y > parentHeight || x < -width || x > parentWidth + width) {
            reset(parentWidth);
        }
        drawable.setBounds((int) x, (int) y, (int) x + width, (int) y + height);
        drawable.draw(canvas);
    }

    public static final class Builder {
        private Drawable drawable;
        private int speed = 10;
        private boolean isSpeedRandom;
        private int width;
        private int height;
        private boolean isSizeRandom;
        private int windLevel;
        private boolean isWindRandom;
        private boolean isWindChange;

        public Builder(Drawable drawable) {
            this.drawable = drawable;
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }

        /**
         * Pixels per frame; random speeds lie between half and one and a half times it.
         */
        public Builder setSpeed(int speed, boolean isRandomSpeed) {
            this.speed = speed;
            this.isSpeedRandom = isRandomSpeed;
            return this;
        }

        /**
         * Size in pixels; random sizes lie between half and full size.
         */
        public Builder setSize(int width, int height, boolean isRandomSize) {
            this.width = width;
            this.height = height;
            this.isSizeRandom = isRandomSize;
            return this;
        }

        /**
         * Wind level 0..15 tilts the fall by up to 6° a level; random wind may blow either way,
         * changing wind makes each object sway as it falls.
         */
        public Builder setWind(int level, boolean isWindRandom, boolean isWindChange) {
            this.windLevel = level;
            this.isWindRandom = isWindRandom;
            this.isWindChange = isWindChange;
            return this;
        }

        public FallObject build() {
            return new FallObject(this);
        }
    }
}
