/*
 * Base holder that routes a click on the whole item view to the shared RvListener. It passes the
 * clicked view's id as the code, together with the adapter position.
 */
package com.zenvanor.ssy.ui.adapter.adddev;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RvHolder<T> extends RecyclerView.ViewHolder{
    protected RvListener mListener;

    public RvHolder(View view, int viewType, RvListener listener) {
        super(view);
        mListener = listener;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the holder has no adapter position, as during a pending removal, the click
                // is reported as position 0. The listener must be non-null.
                mListener.onItemClick(view.getId(), (
                        getAdapterPosition() == RecyclerView.NO_POSITION) ? 0 : getAdapterPosition());
            }
        });
    }

    /**  绑定数据；将数据索引、和数据本身全部传递到这里，由ViewHolder自行处理
     * @param item 数据
     * @param position 数据索引
     * */
    public abstract void bindHolder(T item, int position);


}
