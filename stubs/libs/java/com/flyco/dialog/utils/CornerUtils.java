// Stands in for FlycoDialog's CornerUtils: rounded GradientDrawable backgrounds and pressed-state
// button backgrounds for dialogs.
package com.flyco.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class CornerUtils {

    public static Drawable cornerDrawable(int bgColor, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(bgColor);
        return drawable;
    }

    /** radii: 8 values, x and y of the top-left, top-right, bottom-right and bottom-left corners. */
    public static Drawable cornerDrawable(int bgColor, float[] radii, int borderWidth, int borderColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(bgColor);
        drawable.setStroke(borderWidth, borderColor);
        return drawable;
    }

    /**
     * A button background: normalColor, pressColor while pressed. position 0 rounds the
     * bottom-left corner (left button), 1 the bottom-right (right button), any other value both
     * bottom corners (single button).
     */
    public static StateListDrawable btnSelector(float radius, int normalColor, int pressColor, int position) {
        float left = position == 1 ? 0 : radius;
        float right = position == 0 ? 0 : radius;
        float[] radii = {0, 0, 0, 0, right, right, left, left};
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, cornerDrawable(pressColor, radii, 0, 0));
        selector.addState(new int[]{}, cornerDrawable(normalColor, radii, 0, 0));
        return selector;
    }
}
