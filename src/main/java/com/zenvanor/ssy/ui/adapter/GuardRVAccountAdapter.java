/*
 * Binds each JSON record to a two-field row, with the deviceModel value as the title and the
 * loginTime value as the content. Layout and holder creation follow the same getLayoutId and
 * getHolder pattern as the other RvAdapter subclasses.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.adddev.RvAdapter;
import com.zenvanor.ssy.ui.adapter.adddev.RvHolder;
import com.zenvanor.ssy.ui.adapter.adddev.RvListener;

import java.util.List;

public class GuardRVAccountAdapter extends RvAdapter<JSONObject> {
    List<JSONObject> list;

    public GuardRVAccountAdapter(Context context, List<JSONObject> list, RvListener listener) {
        super(context, list, listener);
        this.list = list;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_account_guard;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new GuardRVAccountHolder(view, viewType, listener);
    }

    public class GuardRVAccountHolder extends RvHolder<JSONObject> {
        TextView tv_title;
        TextView tv_content;

        public GuardRVAccountHolder(View itemView, int viewType, RvListener listener) {
            super(itemView, viewType, listener);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }

        /**
         * Values come straight from getString, and TextView shows a null from a missing key as
         * empty text.
         */
        @Override
        public void bindHolder(JSONObject item, int position) {
            tv_title.setText(item.getString("deviceModel"));
            tv_content.setText(item.getString("loginTime"));
        }
    }
}
