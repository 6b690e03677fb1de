/*
 * Renders a checkable list of unit JSONObjects and keeps a separate list of the checked ones.
 * Tapping a row or calling switchCheckMode updates that list and reports its new size to an
 * optional listener. Checkbox state is rebuilt from that list on every bind. Membership is tested
 * with contains and remove, so it goes by JSONObject equality, not by row position.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 空调机组选择适配器
 */
public class AirUnitCheckAdapter extends CommonAdapter<JSONObject> {
    private List<JSONObject> mCheckedDatas = new ArrayList<>();
    private List<JSONObject> mDatas;

    /**
     * Takes the caller's list by reference, so later toggles and switchCheckMode change that same
     * list.
     */
    public void setmCheckedDatas(List<JSONObject> mCheckedDatas) {
        this.mCheckedDatas = mCheckedDatas;
    }

    public AirUnitCheckAdapter(Context context, List<JSONObject> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mDatas = datas;
    }

    public interface OnCheckCountChangedListener {
        void onCheckCountChanged(int count);
    }

    private OnCheckCountChangedListener mOnCheckCountChangedListener;

    public List<JSONObject> getCheckedDatas() {
        return mCheckedDatas;
    }

    public void setCheckCountChangedListener(OnCheckCountChangedListener listener) {
        this.mOnCheckCountChangedListener = listener;
    }

    public void switchCheckMode(boolean isCheckAll) {
        // Clears first, so true checks every row and false leaves none. For example, six rows
        // report 6 or 0. The redraw comes before the callback, so the checkboxes already match the
        // count the listener receives.
        mCheckedDatas.clear();
        if (isCheckAll) {
            mCheckedDatas.addAll(mDatas);
        }
        notifyDataSetChanged();
        if (mOnCheckCountChangedListener != null) {
            mOnCheckCountChangedListener.onCheckCountChanged(mCheckedDatas.size());
        }
    }

    private void handleSelectedData(JSONObject object, boolean checked) {
        if (checked) {
            // The contains check keeps duplicates out, so the reported count equals the number of
            // checked rows.
            if (!mCheckedDatas.contains(object))
                mCheckedDatas.add(object);
        } else {
            mCheckedDatas.remove(object);
        }
        if (mOnCheckCountChangedListener != null) {
            mOnCheckCountChangedListener.onCheckCountChanged(mCheckedDatas.size());
        }
    }

    @Override
    public void convert(int position, int lastIndex, CommonViewHolder holder, JSONObject object) {
        TextView unitName = holder.getView(R.id.item_unit_name);
        RelativeLayout unitBtn = holder.getView(R.id.item_unit_check_btn);
        CheckBox unitCheckBox = holder.getView(R.id.item_unit_checkbox);

        // Set on every bind because row views are reused across entries.
        unitCheckBox.setChecked(mCheckedDatas.contains(object));
        // "deviceName" takes priority over "name" when both keys are present.
        if (object.containsKey("deviceName")) {
            unitName.setText(object.getString("deviceName"));
        } else {
            unitName.setText(object.getString("name"));
        }
        unitBtn.setOnClickListener(v -> {
            // Flips the box first and then reads it back, so the list follows what the user now
            // sees.
            unitCheckBox.setChecked(!unitCheckBox.isChecked());
            if (unitCheckBox.isChecked()) {
                handleSelectedData(object, true);
            } else {
                handleSelectedData(object, false);
            }
        });
    }
}
