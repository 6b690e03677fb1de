package com.zenvanor.ssy.ui.adapter.adddev;

/**
 * Receives the index and item a view is bound to, so the view can redraw itself.
 */
public interface ViewCallBack<V> {
    /** @param position 当前view关联的数据索引
     * @param item     当前view关联的数据本身
     * */
    void refreshView(int position, V item);

}
