/*
 * Lists editable name/value rows backed by JSONObjects. Each row shows "name" as a label and
 * "value" in an XEditText. Edits are written back into that same JSONObject, so getDatas returns
 * the edited rows. The row's "type" only decides the left margin of its gap view.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.inters.OnXTextChangeListenerHolder;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;
import com.zenvanor.ssy.ui.widgets.XEditText;
import com.zenvanor.ssy.utils.DimenUtils;

import java.util.List;

/**
 * 空调修改适配器
 */
public class AirConditioningModifyAdapter extends CommonAdapter<JSONObject> {
    private List<JSONObject> mDatas;
    private Context mContext;

    public List<JSONObject> getDatas() {
        return mDatas;
    }

    public AirConditioningModifyAdapter(Context context, List<JSONObject> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public void convert(int position, int lastIndex, CommonViewHolder holder, JSONObject object) {
        TextView name = holder.getView(R.id.air_modify_item_name);
        XEditText editText = holder.getView(R.id.air_modify_item_edit);
        View gap = holder.getView(R.id.air_modify_item_gap);
        name.setText(object.getString("name"));
        editText.setTextEx(object.getString("value"));
        editText.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // The edit goes into the row's own JSONObject, which is an element of the list
                // that getDatas returns.
                object.put("value", editable);
            }
        });

        int type = object.getIntValue("type");
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gap.getLayoutParams();
        // Type 0 gets no indent. Every other type, including a missing one (getIntValue gives 0
        // for an absent key), behaves as follows: missing counts as 0, and non-zero types get a 14
        // dp margin converted to pixels.
        if (type == 0) {//在分组首项
            lp.leftMargin = 0;
        } else {//非分组首项
            lp.leftMargin = DimenUtils.dip2px(mContext, 14);
        }
        // Changing a LayoutParams field alone does not relayout the view, so a layout pass is
        // requested.
        gap.requestLayout();
    }
}
