/*
 * Draws a horizontal tab bar whose rounded highlight slides between equal-width tabs. Callers
 * chain addItem and then call build, which turns the items into TextView tabs and resets the
 * selection to the first tab; nothing shows until build runs. A tap goes through select, which
 * starts an animator that moves indicatorOffset and redraws. selectedIndex, the text colours and
 * the listener switch at once, and onDraw turns the offset, counted in tab widths, into pixels.
 */
package com.zenvanor.ssy.ui.widgets.bottombar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvanor.ssy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal tabs (日/周/月 …) with a highlight that slides to the tapped tab. Items are added
 * with addItem and laid out by build(); the first tab starts selected and the listener only hears
 * taps that change the selection.
 */
public class AnimationBottomBar extends LinearLayout {
    /**
     * Kept across build calls, so building again adds no duplicates, but items added after build
     * only show on the next build.
     */
    private List<BottomItem> items = new ArrayList<>();
    private List<TextView> tabs = new ArrayList<>();
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF indicatorRect = new RectF();
    private int selectedIndex;
    /**
     * Indicator position in tab widths, animated between indexes.
     */
    private float indicatorOffset;
    private OnItemSelectListener itemSelectListener;

    public AnimationBottomBar(Context context) {
        this(context, null);
    }

    public AnimationBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.common));
    }

    public AnimationBottomBar addItem(BottomItem item) {
        items.add(item);
        return this;
    }

    public void build() {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < items.size(); i++) {
            BottomItem item = items.get(i);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(item.title);
            if (item.drawableRes != 0) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, item.drawableRes, 0, 0);
            }
            final int index = i;
            // index is copied into a final local so each lambda selects its own tab.
            tab.setOnClickListener(v -> select(index));
            // Zero width with weight 1 gives every tab the same share of the bar's width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        selectedIndex = 0;
        indicatorOffset = 0;
        updateTabColors();
    }

    public void setItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    private void select(int index) {
        if (index == selectedIndex) {
            return;
        }
        // The animation runs from the old index to the new one, e.g. 0 to 2, so the highlight
        // passes over tab 1 within 200 ms, while selectedIndex and the listener change straight
        // away.
        ValueAnimator animator = ValueAnimator.ofFloat(selectedIndex, index);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            indicatorOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
        selectedIndex = index;
        updateTabColors();
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelect(index);
        }
    }

    private void updateTabColors() {
        for (int i = 0; i < tabs.size(); i++) {
            // The selected tab's text is white over the highlight; the others use the highlight
            // colour on the bar's own background.
            tabs.get(i).setTextColor(i == selectedIndex ? Color.WHITE : indicatorPaint.getColor());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabs.isEmpty()) {
            return;
        }
        float tabWidth = getWidth() / (float) tabs.size();
        float radius = getHeight() / 2f;
        // With a 300 px bar of three tabs and an offset of 1.5 mid-animation, the rect spans 150
        // to 250 px. A radius of half the height rounds the ends into a pill, and because it is
        // drawn in onDraw it sits under the tab views.
        indicatorRect.set(indicatorOffset * tabWidth, 0, (indicatorOffset + 1) * tabWidth, getHeight());
        canvas.drawRoundRect(indicatorRect, radius, radius, indicatorPaint);
    }

    public interface OnItemSelectListener {
        void onItemSelect(int index);
    }
}
