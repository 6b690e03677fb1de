/*
 * Applies skinnable thumb and track drawables to a Switch. loadFromAttributes reads the two
 * drawable resource ids from the view's styled attributes and then calls applySkin, which resolves
 * both ids through the skin resources and sets them on the view. applySkin can be called again
 * later to resolve the stored ids anew.
 */
package com.zenvanor.ssy.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Switch;

import com.zenvanor.ssy.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

/**
 * Switch helper class to apply skinned thumb and track drawables
 */
public class SkinCompatSwitchHelper extends SkinCompatHelper {

    /**
     * Both ids stay 0 when the attribute is absent and are kept between calls so applySkin can
     * reuse them.
     */
    private int mTracesId = 0, mThumbId = 0;
    private final Switch mView;

    public SkinCompatSwitchHelper(Switch view) {
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = mView.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinSwitchHelper, defStyleAttr, 0);

        try {
            // 索引0：thumb，索引1：track
            if (a.hasValue(0)) {
                mThumbId = a.getResourceId(0, 0);
            }
            if (a.hasValue(1)) {
                mTracesId = a.getResourceId(1, 0);
            }
        } finally {
            // Recycling in finally returns the TypedArray even when reading an attribute throws.
            a.recycle();
        }

        // Runs once right after loading, so the first drawables are set without waiting for an
        // outside call.
        applySkin();
    }

    @Override
    public void applySkin() {
        Drawable back = SkinCompatResources.getDrawableCompat(mView.getContext(), mTracesId);
        Drawable thumb = SkinCompatResources.getDrawableCompat(mView.getContext(), mThumbId);
        // A null drawable is skipped, so the Switch keeps whatever thumb or track it already had.
        if (thumb != null) {
            mView.setThumbDrawable(thumb);
        }
        if (back != null) {
            mView.setTrackDrawable(back);
        }
    }
}
