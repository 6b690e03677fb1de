/*
 * Base for ListView and GridView adapters. getView asks CommonViewHolder for a recycled or newly
 * inflated row of mLayoutId, then passes the total count, the position, the holder and the item to
 * the subclass's convert, which fills the row. A badge target id, when one is set, is passed on to
 * holder creation.
 */
package com.zenvanor.ssy.ui.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvanor.ssy.IApplication;

import java.util.List;

/**
 * ListView/GridView通用适配器, 子类在convert中绑定数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    private int mBadgeBindId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never asks for an item from it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The badge id is applied only when a row is first inflated. setBadgeBindId must therefore
        // be called before rows are created; recycled rows keep whatever badge they were built
        // with.
        CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent, mLayoutId, mBadgeBindId);
        convert(getCount(), position, holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * @param itemCount 数据总数
     * @param position  当前位置
     */
    public abstract void convert(int itemCount, int position, CommonViewHolder holder, T item);

    public Context getContext() {
        return mContext;
    }

    public boolean getIsManager() {
        return IApplication.isManager();
    }

    /**
     * 设置角标绑定的控件id, 之后CommonViewHolder.getBadge()不为空
     */
    public void setBadgeBindId(int badgeBindId) {
        mBadgeBindId = badgeBindId;
    }
}
