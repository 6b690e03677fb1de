/*
 * Inflates a row layout once, stores itself as the row's tag, and later finds child views by id.
 * Each lookup is kept in a SparseArray, so binding the row again skips findViewById. When the
 * target id is nonzero, it also attaches a QBadgeView badge to that child; with 0, getBadge
 * returns null.
 */
package com.zenvanor.ssy.ui.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class CommonViewHolder {
    private SparseArray<View> mViews = new SparseArray<>();
    private View mConvertView;
    private Badge mBadge;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId, int badgeBindId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
        if (badgeBindId != 0) {
            mBadge = new QBadgeView(context).bindTarget(mConvertView.findViewById(badgeBindId));
        }
    }

    /**
     * A non-null convertView must have been built by this class, because its tag is cast straight
     * back to the holder. A recycled row reuses its cached views and badge unchanged.
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int badgeBindId) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId, badgeBindId);
        }
        return (CommonViewHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public Badge getBadge() {
        return mBadge;
    }
}
