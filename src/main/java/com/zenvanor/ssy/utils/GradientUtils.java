/*
 * Helpers that set a view's enabled state and give views pressed-state backgrounds built from
 * left-to-right linear gradients. The context-taking overload builds both drawables with a 4dp
 * corner radius and a 1dp stroke of color 0, then wraps them in a StateListDrawable.
 */
package com.zenvanor.ssy.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.zenvanor.ssy.R;

public class GradientUtils {

    public static void setButtonEnableBg(Context context, View view) {
        // A null context or view makes these helpers return without changing anything.
        if (context == null || view == null) {
            return;
        }
        view.setEnabled(true);
    }

    public static void setButtonCopyEnableBg(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.setEnabled(true);

        // Both arrays repeat one color, so the gradient is solid and the pressed and unpressed
        // backgrounds look the same.
        int copyColor = context.getResources().getColor(R.color.copy_button);
        setGradientBackground(context, view,
                new int[]{copyColor, copyColor},
                new int[]{copyColor, copyColor});
    }

    public static void setButtonDisabledBg(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.setEnabled(false);
    }

    public static void setGradientBackground(Context context, View view, int[] color0, int[] color1) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gdDefault = createGradientDrawable(context, color0);
        GradientDrawable gdPressed = createGradientDrawable(context, color1);
        // StateListDrawable uses the first entry whose states match. The empty state set matches
        // everything, so the pressed entry must be added first or it would never show. Here color0
        // feeds the pressed state and color1 every other state.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gdDefault);
        stateListDrawable.addState(new int[]{}, gdPressed);
        view.setBackground(stateListDrawable);
    }

    public static void setGradientBackground(View view, GradientDrawable gdDefault, GradientDrawable gdPressed) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gdDefault);
        stateListDrawable.addState(new int[]{}, gdPressed);
        view.setBackground(stateListDrawable);
    }

    public static GradientDrawable createGradientDrawable(Context context, int colorList[]) {
        // Radius and stroke width are converted from dp to pixels for the current screen; stroke
        // color 0 is fully transparent.
        return createGradientDrawable(colorList, DimenUtils.dip2px(context, 4), DimenUtils.dip2px(context, 1), 0);
    }

    /**
     * @param colorList   颜色
     * @param cornerRadii 圆角
     * @param strokeWidth 描边大小
     * @param strokeColor 描边颜色
     */
    public static GradientDrawable createGradientDrawable(int colorList[],  float cornerRadii, int strokeWidth, int strokeColor) {
        // Colors run left to right across the view in array order.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorList);
        gradientDrawable.setCornerRadius(cornerRadii);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }
}
