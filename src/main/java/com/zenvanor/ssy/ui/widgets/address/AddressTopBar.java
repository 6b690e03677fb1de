/*
 * Horizontally scrolling row of AddressTopBarItem tabs held in one inner LinearLayout. The index
 * field records the current tab. It changes when a selected tab is added, when a tab is clicked
 * and when removal clamps it, and each change re-applies checked states. A click first updates
 * index and the checked states, then reports the new index to the listener.
 */
package com.zenvanor.ssy.ui.widgets.address;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class AddressTopBar extends HorizontalScrollView {

    /**
     * Every child is cast to AddressTopBarItem, so only those may be added.
     */
    private LinearLayout linearLayout;

    /**
     * Starts at 0 even before any tab exists.
     */
    private int index;

    public AddressTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView allows only one direct child, so the tabs live inside this layout.
        addView(linearLayout);
    }

    public void addBarItem(AddressTopBarItem barItem, boolean isSelect) {
        linearLayout.addView(barItem);
        if (isSelect) {
            // The new tab becomes current, and every other tab is unchecked.
            index = linearLayout.getChildCount() - 1;
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                AddressTopBarItem addressTopBarItem = (AddressTopBarItem) linearLayout.getChildAt(i);
                if (index == i) {
                    addressTopBarItem.setChecked(true);
                } else {
                    addressTopBarItem.setChecked(false);
                }
            }
        }
        // A tab added unselected is shown unchecked, and index is left unchanged.
        barItem.setChecked(isSelect);
        barItem.setOnClickListener((v) -> {
            // Without a listener, a click changes neither index nor checked states.
            if (onTabSelectListener != null) {
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    AddressTopBarItem childAt = (AddressTopBarItem) linearLayout.getChildAt(i);
                    // Position is found by identity at click time, so it stays correct after
                    // earlier tabs are removed.
                    if (linearLayout.getChildAt(i) == barItem) {
                        index = i;
                        childAt.setChecked(true);
                    } else {
                        childAt.setChecked(false);
                    }
                }
                onTabSelectListener.onTabSelected(index, true);
            }
        });
    }

    public int getBarItemCount() {
        return linearLayout.getChildCount();
    }

    public AddressTopBarItem getBarItemAt(int index) {
        return (AddressTopBarItem) linearLayout.getChildAt(index);
    }

    /**
     * When index lay past the removed position it moves to that position; if it is then past the
     * end it moves to the last tab. The tab at index is then re-checked, if any tab remains.
     */
    public void removeBarItem(int newIndex) {
        linearLayout.removeViewAt(newIndex);
        if (index > newIndex) {
            index = newIndex;
        }
        if (index >= linearLayout.getChildCount()) {
            index = linearLayout.getChildCount() - 1;
        }
        // When no tabs remain, index becomes -1 and nothing is checked.
        if (index >= 0) {
            ((AddressTopBarItem) linearLayout.getChildAt(index)).setChecked(true);
        }
    }


    private OnTabSelectListener onTabSelectListener;

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public int getIndex(){
        return index;
    }

    public interface OnTabSelectListener {

        public void onTabSelected(int index, boolean isChange);
    }

}
