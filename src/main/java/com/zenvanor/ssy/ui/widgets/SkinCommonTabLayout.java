/*
 * Tab layout whose indicator colour and selected-text colour follow the skin library. The
 * constructor reads two colour resource ids from the CommonTabLayout attributes, then applySkin
 * runs each through SkinCompatHelper.checkResourceId and, when the result is not 0, sets the
 * colour resolved by SkinCompatResources. applySkin is the SkinCompatSupportable hook the skin
 * library calls.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;
import com.zenvanor.ssy.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCommonTabLayout extends CommonTabLayout implements SkinCompatSupportable {

    private int mTextSelectColor = 0;
    private int mTabIndicatorColorResId = 0;

    public SkinCommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        // Resource ids are stored, not colour values, so a later skin change can resolve them
        // again; 0 means the attribute was absent.
        mTabIndicatorColorResId = ta.getResourceId(11, 0);
        mTextSelectColor = ta.getResourceId(26, 0);
        ta.recycle();

        applySkin();
    }

    public SkinCommonTabLayout(Context context) {
        // Both shorter constructors lead to the three-argument one, so the attributes are always
        // read and the skin applied once.
        this(context, null);
    }

    public SkinCommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void applySkin() {
        mTabIndicatorColorResId = SkinCompatHelper.checkResourceId(mTabIndicatorColorResId);
        // When the id is 0 the setter is skipped and the colour set by CommonTabLayout stays.
        if(mTabIndicatorColorResId != 0){
            setIndicatorColor(SkinCompatResources.getColor(getContext(), mTabIndicatorColorResId));
        }
        mTextSelectColor = SkinCompatHelper.checkResourceId(mTextSelectColor);
        if(mTextSelectColor != 0){
            setTextSelectColor(SkinCompatResources.getColor(getContext(), mTextSelectColor));
        }
    }
}
