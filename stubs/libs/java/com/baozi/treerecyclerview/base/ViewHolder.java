// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview.base.ViewHolder), not served by the
// registry: a support RecyclerView holder with a text setter for its row's views.
package com.baozi.treerecyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }
}
