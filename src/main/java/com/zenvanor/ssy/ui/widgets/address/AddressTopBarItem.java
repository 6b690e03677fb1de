/*
 * Tab view that stacks a title above an indicator bar sized to the title's width. setChecked
 * switches the text between the select and normal colours and shows or hides the bar. The colours
 * must be set before setChecked, because it reads the stored fields.
 */
package com.zenvanor.ssy.ui.widgets.address;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvanor.ssy.utils.DimenUtils;

public class AddressTopBarItem extends LinearLayout {

    private TextView textView;
    /**
     * Treated as dp; onMeasure converts it to pixels.
     */
    private int indicatorHeight;
    private View indicator;
    private int selectColor;
    private int normalColor;

    public AddressTopBarItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        indicator = new View(context);
        indicator.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView);
        addView(indicator);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the title. Its width then sizes the indicator, and the second
        // pass measures again so the new indicator size is used.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = textView.getMeasuredWidth();
        indicator.getLayoutParams().width = w;
        indicator.getLayoutParams().height = DimenUtils.dip2px(getContext(), indicatorHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        // The bar is always drawn in the select colour; only its visibility changes.
        indicator.setBackgroundColor(selectColor);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    public void setTitle(String title) {
        textView.setText(title);
    }

    public void setIndicatorHeight(int height) {
        this.indicatorHeight = height;
    }

    public void setChecked(boolean checked) {
        textView.setTextColor(checked ? selectColor : normalColor);
        // INVISIBLE keeps the bar's space, so the tab's height stays the same whether checked or
        // not.
        indicator.setVisibility(checked ? VISIBLE : INVISIBLE);
    }

}
