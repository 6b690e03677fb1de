/*
 * Shows one cell per FloorWarmDayBean, styling its label by the bean's type code and dimming the
 * cells that come before a chosen position. The owner sets that position with setDayIndex, and
 * bindHolder compares each cell's position with it. setDayIndex does not refresh the list, so the
 * new value only appears on the next bind.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.bean.FloorWarmDayBean;
import com.zenvanor.ssy.ui.adapter.adddev.RvAdapter;
import com.zenvanor.ssy.ui.adapter.adddev.RvHolder;
import com.zenvanor.ssy.ui.adapter.adddev.RvListener;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class FloorWarmSaveEnergyAdapter extends RvAdapter<FloorWarmDayBean> {
    /**
     * Threshold position: cells at lower positions are dimmed and made unclickable. The default -1
     * is below every position, so nothing is dimmed until setDayIndex is called.
     */
    private int dayIndex = -1;

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    public FloorWarmSaveEnergyAdapter(Context context, List<FloorWarmDayBean> list, RvListener listener) {
        super(context, list, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_floor_save_energy;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new ClassifyHolder(view, viewType, listener);
    }

    public class ClassifyHolder extends RvHolder<FloorWarmDayBean> {
        TextView tvTitle;
        LinearLayout root;

        public ClassifyHolder(View itemView, int viewType, RvListener listener) {
            super(itemView, viewType, listener);
            tvTitle = itemView.findViewById(R.id.tv_title);
            root = itemView.findViewById(R.id.root);
        }

        @Override
        public void bindHolder(FloorWarmDayBean item, int position) {
            // type is compared with equals, so the bean must supply a non-null type. A code other
            // than "0" to "4" changes none of the styling.
            String type = item.getType();
            String data = item.getContent();
            if (type.equals("0")) {
                // INVISIBLE rather than GONE keeps the cell's space, so type "0" acts as a blank
                // placeholder.
                root.setVisibility(View.INVISIBLE);
                root.setClickable(false);
            } else if (type.equals("1")) {
                root.setVisibility(View.VISIBLE);
                tvTitle.setBackground(SkinCompatResources.getDrawable(IApplication.APP_CONTEXT, R.drawable.work_day_item));
                tvTitle.setTextColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.white));
            } else if (type.equals("2")) {
                root.setVisibility(View.VISIBLE);
                root.setClickable(true);
                tvTitle.setBackground(SkinCompatResources.getDrawable(IApplication.APP_CONTEXT, R.drawable.rest_day_item));
                tvTitle.setTextColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                root.setAlpha(0.3f);

            } else if (type.equals("3")) {
                root.setVisibility(View.VISIBLE);
                root.setClickable(true);
                tvTitle.setBackground(SkinCompatResources.getDrawable(IApplication.APP_CONTEXT, R.drawable.work_custom1_day_item));
                tvTitle.setTextColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.white));
                root.setAlpha(0.3f);
            } else if (type.equals("4")) {
                root.setVisibility(View.VISIBLE);
                root.setClickable(true);
                tvTitle.setBackground(SkinCompatResources.getDrawable(IApplication.APP_CONTEXT, R.drawable.work_custom2_day_item));
                tvTitle.setTextColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.white));
                root.setAlpha(0.3f);
            }
            // This check runs after the type styling and sets clickability and alpha for every
            // cell, whatever the type branch chose. For example, with dayIndex 3, positions 0 to 2
            // end up at alpha 0.3 and unclickable, and positions 3 and later are fully opaque and
            // clickable.
            if(position < dayIndex){
                root.setClickable(false);
                root.setAlpha(0.3f);
            }else {
                root.setClickable(true);
                root.setAlpha(1f);
            }
            tvTitle.setText(data);
        }
    }
}
