/*
 * Binds day entries into a RecyclerView item layout. Entries of type "0" are hidden. An entry
 * whose type matches the adapter's dayType ("3" or "4") gets its own background. Every position
 * below dayIndex is greyed out and made unclickable. setDayType and setDayIndex do not refresh the
 * list, so callers set them before the list is bound or refresh it themselves.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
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

/**
 *时间列表适配器
 */
public class AddCustomDayFloorWarmSaveEnergyAdapter extends RvAdapter<FloorWarmDayBean> {
    /**
     * The empty string matches neither "3" nor "4", so no cell is highlighted until a type is set.
     */
    private String dayType = "";
    /**
     * With -1 no position is below it, so no cell is greyed out.
     */
    private int dayIndex = -1;
    public void setDayIndex(int dayIndex){
        this.dayIndex = dayIndex;
    }

    public AddCustomDayFloorWarmSaveEnergyAdapter(Context context,
                                                  List<FloorWarmDayBean> rvListType,
                                                  RvListener listener) {
        super(context, rvListType, listener);
    }

    public void setDayType(String type){
        dayType = type;
    }

    @Override
    protected RvHolder getHolder(View view,int viewType) {
        return new ClassifyHolder(view,viewType,listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_floor_save_energy_add_custom;
    }


    public class ClassifyHolder extends RvHolder<FloorWarmDayBean>{
        TextView tvTitle;
        LinearLayout root;
        /**
         * Captured once per holder, so a recycled holder can restore the layout's own background
         * before any highlight is applied.
         */
        private final Drawable defaultBackground;

        public ClassifyHolder(View itemView, int viewType, RvListener listener) {
            super(itemView, viewType, listener);
            tvTitle = itemView.findViewById(R.id.tv_title);
            root = itemView.findViewById(R.id.root);
            defaultBackground = tvTitle.getBackground();
        }

        @Override
        public void bindHolder(FloorWarmDayBean bean, int position) {
            String type = bean.getType();
            String data = bean.getContent();
            // The entry's type must be non-null, since equals is called on it.
            if(type.equals("0")){
                // INVISIBLE rather than GONE keeps the cell's space in the layout.
                root.setVisibility(View.INVISIBLE);
                root.setClickable(false);
            }else{
                root.setVisibility(View.VISIBLE);
                // Resets to the default first because holders are reused. Otherwise a cell that
                // was highlighted earlier would keep that background.
                tvTitle.setBackground(defaultBackground);
                if(dayType.equals("3") && type.equals("3")){
                    root.setVisibility(View.VISIBLE);
                    root.setClickable(true);
                    tvTitle.setBackground(ContextCompat.getDrawable(IApplication.APP_CONTEXT, R.drawable.work_custom1_day_item));
                    tvTitle.setTextColor(ContextCompat.getColor(IApplication.APP_CONTEXT,R.color.black));
                }else if(dayType.equals("4") && type.equals("4")){
                    root.setVisibility(View.VISIBLE);
                    root.setClickable(true);
                    tvTitle.setBackground(ContextCompat.getDrawable(IApplication.APP_CONTEXT, R.drawable.work_custom2_day_item));
                    tvTitle.setTextColor(ContextCompat.getColor(IApplication.APP_CONTEXT,R.color.black));
                }
            }

            //设置不可点击状态
            if(position < dayIndex){
                root.setClickable(false);
                tvTitle.setTextColor(ContextCompat.getColor(IApplication.APP_CONTEXT,R.color.grey_unclick));
                tvTitle.setBackground(ContextCompat.getDrawable(IApplication.APP_CONTEXT,R.drawable.work_custom_day_white_item));
            }else {
                root.setClickable(true);
                tvTitle.setTextColor(ContextCompat.getColor(IApplication.APP_CONTEXT,R.color.black));
            }
            tvTitle.setText(data);
        }
    }

}
