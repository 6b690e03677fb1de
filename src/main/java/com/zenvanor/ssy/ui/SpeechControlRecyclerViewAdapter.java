/*
 * Turns a list of JSON objects into rows for the speech control screen. Each object's viewType
 * field picks the row type, every type inflates the same layout, and the holder shows one of three
 * sections depending on that type. The list passed in is kept here and also handed to the base
 * adapter, so getItemViewType reads the same objects that are bound.
 */
package com.zenvanor.ssy.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.constant.Constants;
import com.zenvanor.ssy.ui.adapter.adddev.RvAdapter;
import com.zenvanor.ssy.ui.adapter.adddev.RvHolder;
import com.zenvanor.ssy.ui.adapter.adddev.RvListener;

import java.util.List;

public class SpeechControlRecyclerViewAdapter extends RvAdapter<JSONObject> {

    /**
     * Kept only so getItemViewType can read each model's viewType field.
     */
    private List<JSONObject> list = null;

    public SpeechControlRecyclerViewAdapter(Context context, List<JSONObject> list, RvListener listener) {
        super(context, list, listener);
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // getIntValue gives 0 when viewType is absent; position must lie inside the list.
        return list.get(position).getIntValue("viewType");
    }

    @Override
    protected int getLayoutId(int viewType) {
        // One layout serves all types; the holder switches sections by visibility instead of
        // inflating a different layout per type.
        return R.layout.item_speech_rv;
    }

    @Override
    protected RvHolder<JSONObject> getHolder(View view, int viewType) {
        // The type passed here is stored in the holder, so binding decides by the holder's type
        // and not by the model at bind time.
        return new SpeechHolder(view, viewType, listener);
    }

    private class SpeechHolder extends RvHolder<JSONObject> {

        /**
         * Fixed at construction; RecyclerView reuses a holder only for rows of the same view type,
         * so this value stays valid across rebinds.
         */
        int viewType = 0;
        private final TextView tv_speech_control;
        private final TextView tv_control_callback;
        private final LinearLayout ll_speech_model;
        private final ImageView iv_device_icon;
        private final TextView tv_device_name;

        public SpeechHolder(View itemView, int viewType, RvListener listener) {
            super(itemView, viewType, listener);
            this.viewType = viewType;

            tv_speech_control = (TextView) itemView.findViewById(R.id.tv_speech_control);
            tv_control_callback = (TextView) itemView.findViewById(R.id.tv_control_callback);
            ll_speech_model = (LinearLayout) itemView.findViewById(R.id.ll_speech_model);
            iv_device_icon = (ImageView) itemView.findViewById(R.id.iv_device_icon);
            tv_device_name = (TextView) itemView.findViewById(R.id.tv_device_name);
        }

        /**
         * The three checks are independent ifs. A viewType equal to none of the constants changes
         * nothing and leaves the row as inflated or as last bound.
         */
        @Override
        public void bindHolder(JSONObject model, int position) {

            // 根据类型决定显示哪部分视图
            // 控制状态的回调
            if (this.viewType == Constants.CONTROL_CALLBACK) {

                // Each branch sets all three sections explicitly, so no visibility from an earlier
                // bind carries over.
                tv_speech_control.setVisibility(View.GONE);
                ll_speech_model.setVisibility(View.GONE);
                tv_control_callback.setVisibility(View.VISIBLE);
                tv_control_callback.setText(model.getString("message"));
            }
            // 语音控制
            if (this.viewType == Constants.SPEECH_CONTROL) {

                tv_speech_control.setVisibility(View.VISIBLE);
                ll_speech_model.setVisibility(View.GONE);
                tv_control_callback.setVisibility(View.GONE);
                tv_speech_control.setText(model.getString("message"));
            }
            // 语音模式
            if (this.viewType == Constants.SPEECH_MODEL) {
                // Model rows show only the linear block; the other two sections are hidden.
                tv_speech_control.setVisibility(View.GONE);
                ll_speech_model.setVisibility(View.VISIBLE);
                tv_control_callback.setVisibility(View.GONE);
                tv_control_callback.setText(model.getString(""));
            }
        }
    }
}
