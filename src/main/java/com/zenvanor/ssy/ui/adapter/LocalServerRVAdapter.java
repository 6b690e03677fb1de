/*
 * Shows local service activity entries from JSON objects in RvAdapter rows that use one layout.
 * Each row loads the poster through Glide and fills the name, country, a fixed in-progress status
 * and a heat count. A telephone icon in each row reports the row position and shopUuid to an
 * optional listener set through setTelephoneClickListener.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.adddev.RvAdapter;
import com.zenvanor.ssy.ui.adapter.adddev.RvHolder;
import com.zenvanor.ssy.ui.adapter.adddev.RvListener;

import java.util.List;

public class LocalServerRVAdapter extends RvAdapter<JSONObject> {

    public LocalServerRVAdapter(Context context, List<JSONObject> list, RvListener listener) {
        super(context, list, listener);
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new RecmdHolder(view, viewType, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_local_server;
    }




    public class RecmdHolder extends RvHolder<JSONObject> {


        private ImageView iv_server_img;
        private TextView tv_server_name;
        private TextView tv_server_local;
        private TextView tv_server_status;
        private TextView tv_server_hot;
        private ImageView iv_server_telephone;

        public RecmdHolder(View itemView, int type, RvListener listener) {
            super(itemView, type, listener);
            iv_server_img=itemView.findViewById(R.id.iv_server_img);
            tv_server_name=itemView.findViewById(R.id.tv_server_name);
            tv_server_local=itemView.findViewById(R.id.tv_server_local);
            tv_server_status=itemView.findViewById(R.id.tv_server_status);
            tv_server_hot=itemView.findViewById(R.id.tv_server_hot);
            iv_server_telephone=itemView.findViewById(R.id.iv_server_telephone);
        }


    @Override
        public void bindHolder(final JSONObject data, int position) {
            String poster=data.getString("poster");
        // The poster string is passed straight to Glide with the adapter's context.
        Glide.with(mContext).load(poster).into(iv_server_img);
        // A missing name or country is shown as empty text rather than null.
        tv_server_name.setText(data.getString("activityName")==null?"":data.getString("activityName"));
        tv_server_local.setText(data.getString("countryName")==null?"":data.getString("countryName"));
        tv_server_status.setText("活动中");
        // Heat gets a popularity suffix, so "120" becomes "120+人气", and a missing heat leaves the
        // view empty.
        tv_server_hot.setText(data.getString("heat")!=null?data.getString("heat")+"+人气":"");
            iv_server_telephone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, so one set after binding still gets
                    // clicks; with none set, the click does nothing.
                    if(telephoneClickListener!=null){
                        telephoneClickListener.onTelephoneClick(position,data.getString("shopUuid"));
                    }
                }
            });
        }


    }

    public interface OnTelephoneClickListener{
        public void onTelephoneClick(int position,String shopUuid);
    }
    private OnTelephoneClickListener telephoneClickListener;

    public void setTelephoneClickListener(OnTelephoneClickListener telephoneClickListener) {
        this.telephoneClickListener = telephoneClickListener;
    }
}
