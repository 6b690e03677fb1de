// Stand-in for Banner 1.4 (com.youth.banner.Transformer), not served by the registry: the page
// transformer classes a Banner can be given.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    /** The leaving page slides away; the coming one fades in and grows from 3/4 size behind it. */
    static class DepthPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            boolean behind = position > 0 && position <= 1;
            float scale = behind ? 0.75f + 0.25f * (1 - position) : 1;
            page.setAlpha(position < -1 || position > 1 ? 0 : behind ? 1 - position : 1);
            page.setTranslationX(behind ? page.getWidth() * -position : 0);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
