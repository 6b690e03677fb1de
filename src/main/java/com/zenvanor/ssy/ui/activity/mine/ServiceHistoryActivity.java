/*
 * Shows the current user's service orders in a scrolling list, using a web request keyed by
 * getPhone(). initialize sets the title with a back action, attaches a linear layout manager and
 * the adapter, then starts the request. A reply with code 200 turns its data array into a list of
 * JSONObject records for the adapter, or hides the list when there are none. The adapter fills
 * each row with labelled text and a strip of thumbnails built from a comma-separated pictureUrl.
 * Tapping a thumbnail opens a full-screen preview at that picture's index.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baozi.treerecyclerview.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.Title;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务记录
 */
public class ServiceHistoryActivity extends BaseActivity {

    /**
     * Does nothing when the context is null.
     */
    public static void skipActivity(Context mContext) {
        if (mContext != null) {
            mContext.startActivity(new Intent(mContext, ServiceHistoryActivity.class));
        }
    }


    /**
     * Both views are assigned by ServiceHistoryActivity_ViewBinding, which throws if either id is
     * missing from the layout.
     */
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.serviceHistoryListView)
    RecyclerView serviceHistoryListView;

    @Override
    protected void initialize() {
        Title title = new Title(this);
        title.setTitle("服务记录", view -> ServiceHistoryActivity.this.finish());
        // A RecyclerView with no layout manager shows nothing, so this must be set before any data
        // arrives.
        serviceHistoryListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before getServiceHistory runs because the success callback
        // dereferences this field.
        serviceHistoryAdapter = new ServiceHistoryAdapter(this);
        serviceHistoryListView.setAdapter(serviceHistoryAdapter);
        getServiceHistory();
    }

    ServiceHistoryAdapter serviceHistoryAdapter;

    private void getServiceHistory() {
        String url = "https://iot.example/api/customer-service/service-order/" + getPhone();
        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The null check covers a parse that yields no object.
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                if (jsonObject != null) {
                    // getIntValue gives 0 for a missing code, so such replies fall through and
                    // change nothing.
                    int code = jsonObject.getIntValue("code");
                    if (code == 200) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // A missing data field and an empty array both reach the hiding branch.
                        List<JSONObject> list = data == null ? null : data.toJavaList(JSONObject.class);
                        if (list == null || list.size() == 0) {
                            serviceHistoryListView.setVisibility(View.GONE);
                        } else {
                            serviceHistoryListView.setVisibility(View.VISIBLE);
                            serviceHistoryAdapter.setData(list);
                            // Every row is rebound after the list is replaced.
                            serviceHistoryAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // Failures are ignored, so the list keeps whatever it showed before.
            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    @Override
    protected View getNotchFitView() {
        return this.mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_service_history;
    }

    /**
     * The context is used to create thumbnails, to load them with Glide and, cast to Activity, to
     * open the preview, so it must be an Activity.
     */
    public static class ServiceHistoryAdapter extends BaseRecyclerAdapter{

        private Context context;
        public ServiceHistoryAdapter(Context context){
            super();
            this.context=context;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_service_history;
        }


        /**
         * Views are looked up again on every bind. getString yields null for an absent key, which
         * concatenates as the text "null".
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            TextView tvServiceNum = viewHolder.itemView.findViewById(R.id.tv_service_num);
            TextView tvServiceCreateTime = viewHolder.itemView.findViewById(R.id.tv_service_create_time);
            TextView tvServiceContent = viewHolder.itemView.findViewById(R.id.tv_service_content);
            TextView tvServiceTime = viewHolder.itemView.findViewById(R.id.tv_service_time);
            TextView tvServiceName = viewHolder.itemView.findViewById(R.id.tv_service_name);
            TextView tvServicePhone = viewHolder.itemView.findViewById(R.id.tv_service_phone);
            TextView tvServiceAddress = viewHolder.itemView.findViewById(R.id.tv_service_address);
            TextView tvServiceRemark = viewHolder.itemView.findViewById(R.id.tv_service_remark);
            LinearLayout tvServicePicContainer=viewHolder.itemView.findViewById(R.id.tv_service_pic_container);
            JSONObject jsonObject=(JSONObject)getData(i);
            tvServiceNum.setText("服务单号: "+jsonObject.getString("serviceNo"));
            tvServiceCreateTime.setText("申请时间: "+jsonObject.getString("createTime"));
            String serviceContent="服务内容: "+jsonObject.getString("product");
            // Type 1 or 2 appends a label after the product; any other value, including 0 for a
            // missing field, shows the product alone.
            if(jsonObject.getIntValue("serviceType")==1){
                serviceContent+=" 预约维修";
            }else if(jsonObject.getIntValue("serviceType")==2){
                serviceContent+=" 清洗保养";
            }
            tvServiceContent.setText(serviceContent);
            tvServiceTime.setText("服务时间: "+jsonObject.getString("serviceTime"));
            tvServiceName.setText("联系人: "+jsonObject.getString("customerName"));
            tvServicePhone.setText("联系电话: "+jsonObject.getString("customerPhone"));
            tvServiceAddress.setText("服务地址: "+jsonObject.getString("customerAddress"));
            tvServiceRemark.setText("备注: "+jsonObject.getString("remark"));
            String pictureUrl=jsonObject.getString("pictureUrl");
            // Recycled rows still hold the previous record's thumbnails, so they are cleared
            // first.
            tvServicePicContainer.removeAllViews();
            if(!TextUtils.isEmpty(pictureUrl)){
                // For example, "a.jpg,b.jpg" gives two thumbnails; String.split drops trailing
                // empty entries.
                String arr[]=pictureUrl.split(",");
                // One list is shared by every thumbnail, so the preview can page through all
                // pictures starting at the one tapped.
                List<LocalMedia> selectList = new ArrayList<>();
                for(int j=0;j<arr.length;j++){
                    LocalMedia localMedia=new LocalMedia();
                    localMedia.setPath(arr[j]);
                    selectList.add(localMedia);
                }
                for(int j=0;j<arr.length;j++){
                    ImageView imageView=new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Each thumbnail is a 64 by 64 dip square; every one after the first gets a 10
                    // dip left gap.
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(DimenUtils.dip2px(context, 64), DimenUtils.dip2px(context, 64));
                    marginLayoutParams.leftMargin=j==0?0:DimenUtils.dip2px(context, 10);
                    imageView.setLayoutParams(marginLayoutParams);
                    tvServicePicContainer.addView(imageView);
                    Glide.with(context).load(arr[j]).into(imageView);
                    // The lambda needs an effectively final copy of the loop index.
                    int finalJ = j;
                    imageView.setOnClickListener(view -> {
                        PictureSelector.create((Activity) context)
                                .themeStyle(R.style.picture_default_style)
                                .openExternalPreview(finalJ, selectList);
                    });
                }
            }
        }
    }
}
