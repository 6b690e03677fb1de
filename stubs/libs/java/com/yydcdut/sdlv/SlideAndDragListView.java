// Stand-in for SlideAndDragListView (com.yydcdut.sdlv.SlideAndDragListView), not served by the
// registry. A platform ListView that wraps each row of its adapter with the buttons of its Menu.
// There is no swipe or drag gesture: a long press on a row opens its menu (one row at a time),
// a tap on a button calls the menu item listener, and closeSlidedItem/deleteSlideItem act on the
// open row.
package com.yydcdut.sdlv;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SlideAndDragListView extends ListView {

    /** What a menu item listener returns to have the open row deleted (0 leaves it open). */
    private static final int ITEM_DELETE = 2;

    private Menu mMenu;
    private int mSlidedPosition = INVALID_POSITION;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnItemDeleteListener mOnItemDeleteListener;

    public SlideAndDragListView(Context context) {
        super(context);
        init();
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideAndDragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Only this long-press listener opens a menu, so a caller's own setOnItemLongClickListener
        // replaces it and no row can open.
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (mMenu == null || mMenu.mItems.isEmpty()) {
                return false;
            }
            slide(position);
            return true;
        });
    }

    public void setMenu(Menu menu) {
        mMenu = menu;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        mOnItemDeleteListener = listener;
    }

    public void closeSlidedItem() {
        slide(INVALID_POSITION);
    }

    /** Closes the open row and hands it to the item delete listener, which removes its data. */
    public void deleteSlideItem() {
        int position = mSlidedPosition;
        if (position == INVALID_POSITION) {
            return;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        closeSlidedItem();
        if (mOnItemDeleteListener != null) {
            mOnItemDeleteListener.onItemDelete(row == null ? null : (View) row.getTag(), position);
        }
    }

    private void slide(int position) {
        mSlidedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            bindMenu((LinearLayout) getChildAt(i), getFirstVisiblePosition() + i);
        }
    }

    /** Child 0 of a row is the adapter's view; the menu buttons follow it while the row is open. */
    private void bindMenu(LinearLayout row, int position) {
        row.removeViews(1, row.getChildCount() - 1);
        if (position != mSlidedPosition || mMenu == null) {
            return;
        }
        for (int i = 0; i < mMenu.mItems.size(); i++) {
            MenuItem item = mMenu.mItems.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.background);
            button.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
            int buttonPosition = i;
            button.setOnClickListener(v -> {
                // Any return other than 2 leaves the row open, so 1, which closes the row in
                // SlideAndDragListView, does nothing here.
                if (mOnMenuItemClickListener != null
                        && mOnMenuItemClickListener.onMenuItemClick(v, position, buttonPosition, item.direction) == ITEM_DELETE) {
                    deleteSlideItem();
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private class MenuAdapter implements ListAdapter {

        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = convertView != null ? (LinearLayout) convertView : new LinearLayout(getContext());
            View old = (View) row.getTag();
            row.removeAllViews();
            View item = mAdapter.getView(position, old, row);
            row.setTag(item);
            ViewGroup.LayoutParams lp = item.getLayoutParams();
            row.addView(item, new LinearLayout.LayoutParams(0, lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bindMenu(row, position);
            return row;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }
    }

    public interface OnMenuItemClickListener {
        /** Returns 2 to delete the open row, 0 to leave it open. */
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(View view, int position);
    }
}
