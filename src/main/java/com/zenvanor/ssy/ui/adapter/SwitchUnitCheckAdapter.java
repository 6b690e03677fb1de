/*
 * Shows a list of devices, each with a checkbox, and keeps the checked device objects in
 * mCheckedDatas. A tap on a row's check area flips its checkbox and adds or removes that row's
 * object. switchCheckMode either checks every row or clears them all. Both paths report the new
 * checked count to the registered listener. A row is drawn as checked when any checked object has
 * the same "endpoint" string as the row, so the drawn state follows the endpoint rather than the
 * object itself.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SwitchUnitCheckAdapter extends CommonAdapter<JSONObject> {

    private List<JSONObject> mCheckedDatas = new ArrayList<>();
    private OnCheckCountChangedListener mOnCheckCountChangedListener;
    private List<JSONObject> mDatas;

    /**
     * The given list is stored as is, not copied, so later toggles and switchCheckMode add to and
     * clear the caller's list.
     */
    public void setmCheckedDatas(List<JSONObject> mCheckedDatas) {
        this.mCheckedDatas = mCheckedDatas;
    }

    public SwitchUnitCheckAdapter(Context context, List<JSONObject> datas, int layoutId) {
        super(context, datas, layoutId);
        mDatas = datas;
    }


    public List<JSONObject> getCheckedDatas() {
        return mCheckedDatas;
    }

    public void setCheckCountChangedListener(OnCheckCountChangedListener l) {
        this.mOnCheckCountChangedListener = l;
    }

    /**
     * Passing true fills the checked list with every row in the adapter's data, so 5 rows give a
     * count of 5. Passing false leaves it empty and reports 0.
     */
    public void switchCheckMode(boolean isMulChecked) {
        mCheckedDatas.clear();
        if (isMulChecked) {
            mCheckedDatas.addAll(mDatas);
        }
        notifyDataSetChanged();
        // 切换选择模式之后，回调选中数量的监听
        if (mOnCheckCountChangedListener != null) {
            mOnCheckCountChangedListener.onCheckCountChanged(mCheckedDatas.size());
        }
    }


    /**
     * The contains check keeps the same object from being added twice when a row is checked again,
     * so the reported count matches the distinct checked entries.
     */
    private void handleSelectedData(JSONObject d, boolean isSelected) {
        if (isSelected) {
            if (!mCheckedDatas.contains(d)) {
                mCheckedDatas.add(d);
            }
        } else {
            mCheckedDatas.remove(d);
        }
        if (mOnCheckCountChangedListener != null) {
            mOnCheckCountChangedListener.onCheckCountChanged(mCheckedDatas.size());
        }
    }

    @Override
    public void convert(int viewType, int position, CommonViewHolder holder, final JSONObject d) {
        TextView sceneName = holder.getView(R.id.item_unit_name);
        RelativeLayout checkBox = holder.getView(R.id.item_unit_check_btn);
        CheckBox checkBoxImgBtn = holder.getView(R.id.item_unit_checkbox);

        // Views are recycled, so the checkbox must be reset when nothing is selected; the loop
        // below does not run for an empty list and would leave the old state.
        if (mCheckedDatas.size() == 0) {
            checkBoxImgBtn.setChecked(false);
        }
        for (int i = 0; i < mCheckedDatas.size(); i++) {
            if (mCheckedDatas.get(i).getString("endpoint").equals(d.getString("endpoint"))) {
                checkBoxImgBtn.setChecked(true);
                break;
            } else {
                checkBoxImgBtn.setChecked(false);
            }
        }
        sceneName.setText(d.getString("deviceName"));

        // The checkbox is flipped first, and its new state then decides whether the row's object
        // is added to or removed from the checked list.
        checkBox.setOnClickListener(v -> {
            checkBoxImgBtn.setChecked(!checkBoxImgBtn.isChecked());
            if (checkBoxImgBtn.isChecked()) {
                handleSelectedData(d, true);
            } else {
                handleSelectedData(d, false);
            }
        });
    }

    public interface OnCheckCountChangedListener {
        void onCheckCountChanged(int checkedCount);
    }
}
