/*
 * Shows the user's homes as a list of names, marking shared homes and highlighting the one whose
 * homeId matches the current selection. Callers change the selection through
 * setCurrentSelectedData, which redraws the whole list.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class HomeListAdapter extends CommonAdapter<JSONObject> {
    private Context mContext;
    private JSONObject mCurrentSelectedData;

    public HomeListAdapter(Context context, List<JSONObject> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
    }

    public void setCurrentSelectedData(JSONObject currentSelectedData){
        this.mCurrentSelectedData = currentSelectedData;
        notifyDataSetChanged();
    }
    public JSONObject getCurrentSelectedData(){
        return mCurrentSelectedData;
    }

    @Override
    public void convert(int position, int viewType, CommonViewHolder holder, JSONObject o) {
        TextView nameTV = (TextView) holder.getView(R.id.home_name);
        // A role of 1 marks a shared home, so its name gets the "(分享)" suffix.
        nameTV.setText(o.getIntValue("role")==1?o.getString("homeName")+"(分享)":o.getString("homeName"));

        // With no selection the compared id is 0. getIntValue also returns 0 for a missing homeId,
        // so a home with id 0 or no id is highlighted when nothing is selected.
        int homeId = mCurrentSelectedData == null ? 0 : mCurrentSelectedData.getIntValue("homeId");
        if(homeId == o.getIntValue("homeId")){
            // The selected name takes the skin library's common color and follows the active skin.
            // The others use the fixed black1 color.
            nameTV.setTextColor(SkinCompatResources.getColor(mContext, R.color.common));
        }else {
            nameTV.setTextColor(ContextCompat.getColor(mContext, R.color.black1));
        }
    }
}
