/*
 * A tab widget that inflates its own layout into itself and switches between a selected and an
 * unselected look. setChecked shows or hides the corner images and the indicator, and recolours
 * the background and the title.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvanor.ssy.R;

public class AddDeviceTab extends FrameLayout {

    private LinearLayout mTabContainer;
    private View mTabIndicator;
    private TextView mTabTitle;
    private ImageView mUpCorner, mDownCorner;

    public AddDeviceTab(Context context) {
        this(context, null);
    }

    public AddDeviceTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddDeviceTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing true attaches the inflated children to this FrameLayout, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_add_device_tab, this, true);
        mTabContainer = findViewById(R.id.add_device_tab_container);
        mTabIndicator = findViewById(R.id.add_device_tab_indicator);
        mTabTitle = findViewById(R.id.add_device_tab_title);
        mUpCorner = findViewById(R.id.add_device_up_corner);
        mDownCorner = findViewById(R.id.add_device_down_corner);
    }

    /**
     * Parts are hidden with INVISIBLE rather than GONE, so they keep their space and the tab does
     * not resize when toggled.
     */
    public void setChecked(boolean checked) {
        mUpCorner.setVisibility(checked ? VISIBLE : INVISIBLE);
        mDownCorner.setVisibility(checked ? VISIBLE : INVISIBLE);
        mTabIndicator.setVisibility(checked ? VISIBLE : INVISIBLE);
        // Opaque ARGB colours: white when checked, light grey otherwise.
        mTabContainer.setBackgroundColor(checked ? 0xFFFFFFFF : 0xFFF5F5F5);
        mTabTitle.setTextColor(checked ? getResources().getColor(R.color.common) : getResources().getColor(R.color.black));
    }

    public void setTitle(String title) {
        mTabTitle.setText(title);
    }
}
