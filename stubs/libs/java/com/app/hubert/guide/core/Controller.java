// Stand-in for NewbieGuide (com.app.hubert.guide.core.Controller), not served by the registry.
// Shows a guide at most "show counts" times per label, counted in the SharedPreferences file
// "NewbieGuide". The guide is a dimmed layer over the activity window holding each page's layout
// in turn (no highlight is cut out of it); a tap moves to the next page and, after the last,
// removes the layer.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Controller {

    private final Builder mBuilder;
    private FrameLayout mLayer;
    private int mPage;

    Controller(Builder builder) {
        mBuilder = builder;
    }

    void show() {
        SharedPreferences sp = mBuilder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        int count = sp.getInt(mBuilder.label, 0);
        if (count >= mBuilder.showCounts) {
            return;
        }
        sp.edit().putInt(mBuilder.label, count + 1).apply();
        mLayer = new FrameLayout(mBuilder.activity);
        mLayer.setBackgroundColor(0xB0000000);
        mLayer.setOnClickListener(v -> showPage(mPage + 1));
        ((ViewGroup) mBuilder.activity.getWindow().getDecorView()).addView(mLayer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBuilder.onGuideChangedListener != null) {
            mBuilder.onGuideChangedListener.onShowed(this);
        }
        showPage(0);
    }

    private void showPage(int page) {
        mPage = page;
        mLayer.removeAllViews();
        if (page < mBuilder.guidePages.size()) {
            mBuilder.guidePages.get(page).addViews(mLayer);
            return;
        }
        ((ViewGroup) mLayer.getParent()).removeView(mLayer);
        if (mBuilder.onGuideChangedListener != null) {
            mBuilder.onGuideChangedListener.onRemoved(this);
        }
    }
}
