// Stand-in for UltraViewPager (com.tmall.ultraviewpager.UltraViewPager), not served by the
// registry. The project uses only plain pager calls (adapter, current item, page change
// listener), which the support ViewPager it extends carries out.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class UltraViewPager extends ViewPager {

    public UltraViewPager(Context context) {
        super(context);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
