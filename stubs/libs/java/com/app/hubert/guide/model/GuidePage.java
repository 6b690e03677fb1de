// Stand-in for NewbieGuide (com.app.hubert.guide.model.GuidePage), not served by the registry:
// one page of a guide, a layout plus the areas it highlights.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    private final List<HighLight> mHighLights = new ArrayList<>();
    private int mLayoutRes;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape) {
        return addHighLight(view, shape, 0, null);
    }

    public GuidePage addHighLight(RectF rectF, HighLight.Shape shape) {
        mHighLights.add(new HighLight(null, rectF, shape, 0, null));
        return this;
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, RelativeGuide relativeGuide) {
        mHighLights.add(new HighLight(view, null, shape, round, relativeGuide));
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    /** Puts the page layout and the relative guides of its highlights on the guide layer. */
    public void addViews(FrameLayout layer) {
        if (mLayoutRes != 0) {
            LayoutInflater.from(layer.getContext()).inflate(mLayoutRes, layer, true);
        }
        for (HighLight highLight : mHighLights) {
            if (highLight.relativeGuide != null) {
                layer.addView(highLight.relativeGuide.createView(layer, highLight.getRectF()));
            }
        }
    }
}
