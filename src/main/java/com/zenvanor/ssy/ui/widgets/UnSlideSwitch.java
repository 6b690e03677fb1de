/*
 * A Switch whose thumb can't be dragged, so it toggles only by tap. It also follows skin changes:
 * SkinCompatSwitchHelper reads the skin-related attributes in the constructor and re-applies them
 * whenever applySkin is called.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Switch;

import com.zenvanor.ssy.skin.SkinCompatSwitchHelper;

import skin.support.widget.SkinCompatSupportable;

public class UnSlideSwitch extends Switch implements SkinCompatSupportable {

    private SkinCompatSwitchHelper skinCompatSwitchHelper;

    public UnSlideSwitch(Context context) {
        this(context, null);
    }

    public UnSlideSwitch(Context context, AttributeSet attrs) {
        // Falls back to the platform switch style, so a switch built from XML without a style
        // still looks like a stock Switch.
        this(context, attrs, android.R.attr.switchStyle);
    }

    public UnSlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinCompatSwitchHelper = new SkinCompatSwitchHelper(this);
        // Passes the same defStyleAttr the Switch got, so the helper resolves attributes against
        // the same style.
        skinCompatSwitchHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    /**
     * Switch never sees MOVE, so the thumb cannot be dragged; a tap still toggles
     * through DOWN and UP.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // Returning false without calling super means the Switch's drag tracking never
                // runs for this gesture.
                return false;
            case MotionEvent.ACTION_UP:
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
                return super.onTouchEvent(ev);
            default:
        }
        // Other actions, such as secondary pointer events, get the normal Switch handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void applySkin() {
        // Guards any call that arrives before the constructor has assigned the helper.
        if (skinCompatSwitchHelper != null) {
            skinCompatSwitchHelper.applySkin();
        }
    }
}
