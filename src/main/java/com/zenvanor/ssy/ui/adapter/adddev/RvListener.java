package com.zenvanor.ssy.ui.adapter.adddev;

/**
 * code is the id of the clicked item view, as RvHolder passes it.
 */
public interface RvListener {
    /**
     * @param code     事件code
     * @param position 数据索引
     */
    void onItemClick(int code, int position);
}
