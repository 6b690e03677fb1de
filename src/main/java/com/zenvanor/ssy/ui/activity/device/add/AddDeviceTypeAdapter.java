/*
 * Feeds the left-hand category menu of the add-device screen. Each list entry becomes one
 * AddDeviceTab that shows the group's device name. Only the row whose position equals selectIndex
 * is drawn checked. Callers move the highlight with setSelectIndex, which redraws every row. Taps
 * reach the RvListener that is handed to the base adapter and holder.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.content.Context;
import android.view.View;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.bean.AddDevBean;
import com.zenvanor.ssy.ui.adapter.adddev.RvAdapter;
import com.zenvanor.ssy.ui.adapter.adddev.RvHolder;
import com.zenvanor.ssy.ui.adapter.adddev.RvListener;
import com.zenvanor.ssy.ui.widgets.AddDeviceTab;

import java.util.List;

/**
 * @description: 新增设备列表左菜单栏
 */
public class AddDeviceTypeAdapter extends RvAdapter<AddDevBean.DataBean.DeviceDictBOsgroupBean> {

    /**
     * This is the same list given to the base adapter. It is kept here so getItemCount can report
     * zero for a null list.
     */
    private List<AddDevBean.DataBean.DeviceDictBOsgroupBean> typeNames;
    /**
     * 默认选中第一项
     */
    private int selectIndex = 0;

    public AddDeviceTypeAdapter(Context context, List<AddDevBean.DataBean.DeviceDictBOsgroupBean> typeNames, RvListener listener) {
        super(context, typeNames, listener);
        this.typeNames = typeNames;
    }

    /**
     * There is no bounds check, so an index outside the list leaves every tab unchecked. The full
     * refresh is what clears the previous highlight.
     */
    public void setSelectIndex(int index) {
        this.selectIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return typeNames == null ? 0 : typeNames.size();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_add_device_left_nav;
    }

    @Override
    protected RvHolder<AddDevBean.DataBean.DeviceDictBOsgroupBean> getHolder(View view, int viewType) {
        return new AddDeviceTypeViewHolder(view, viewType, listener);
    }

    public class AddDeviceTypeViewHolder extends RvHolder<AddDevBean.DataBean.DeviceDictBOsgroupBean> {
        AddDeviceTab addDeviceTab;

        public AddDeviceTypeViewHolder(View itemView, int type, RvListener listener) {
            super(itemView, type, listener);
            addDeviceTab = itemView.findViewById(R.id.addDeviceTab);
        }

        @Override
        public void bindHolder(AddDevBean.DataBean.DeviceDictBOsgroupBean item, int position) {
            addDeviceTab.setTitle(item.getDeviceName());
            // Recomputed on every bind, so a recycled holder never keeps a stale checked state.
            addDeviceTab.setChecked(position == selectIndex);
        }
    }
}
