/*
 * Shows the user's saved addresses fetched from the server and lets them either open an entry for
 * editing or pick one to hand back to the caller. The list is reloaded in onResume through
 * getAddress, so returning from EditAddressActivity after adding, changing or deleting an address
 * shows fresh data. getAddress parses the JSON reply and gives the "data" array to
 * AddressListAdapter, switching between the list and the empty placeholder. Tapping a row puts the
 * chosen entry into the result intent and closes the screen.
 */
package com.zenvanor.ssy.ui.activity.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baozi.treerecyclerview.base.BaseRecyclerAdapter;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.List;

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.serviceHistoryListView)
    RecyclerView serviceHistoryListView;
    /**
     * Created once in initialize and given a new list on each successful fetch; its rows are
     * fastjson objects.
     */
    AddressListAdapter addressListAdapter;

    //无数据
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.feedback_submit_btn)
    TextView feedback_submit_btn;

    /**
     * Plain launch for browsing; the result that a row tap sets is only delivered when the screen
     * is opened through the requestCode overload.
     */
    public static void skipActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, AddressListActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Launch for picking: the caller gets RESULT_OK with the "selectAddress" extra in
     * onActivityResult under requestCode.
     */
    public static void skipActivity(Activity activity, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, AddressListActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_address_list;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {

        Title title = new Title(this);
        title.setTitle("我的地址",view -> finish());

        serviceHistoryListView.setLayoutManager(new LinearLayoutManager(this));
        addressListAdapter = new AddressListAdapter(this);
        serviceHistoryListView.setAdapter(addressListAdapter);
        // Opens the editor with no address extra, which puts it in create mode.
        feedback_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAddressActivity.skipActivity(AddressListActivity.this);
            }
        });
    }


    @Override
    protected void onResume() {
        // Fetching here rather than in initialize means the first load and every return from the
        // editor both refresh the list.
        super.onResume();
        getAddress();
    }

    private void getAddress(){
        // The list path ends with getUUID(), so the request asks only for that user's addresses.
        HttpApi.get(this, "https://iot.vendor.example/api/address/list/"+getUUID(), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                // A reply that fails to parse or carries any code other than 200 leaves the screen
                // as it was, as does onError.
                if (jsonObject != null && jsonObject.getIntValue("code") == 200) {
                    JSONArray data = jsonObject.getJSONArray("data");
                    List<JSONObject> addresses = data.toJavaList(JSONObject.class);
                    // An empty array hides the RecyclerView and shows the no-data layout;
                    // otherwise the reverse, and the adapter gets the new list before
                    // notifyDataSetChanged redraws every row.
                    if (addresses == null || addresses.size() == 0) {
                        serviceHistoryListView.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    } else {
                        serviceHistoryListView.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                        addressListAdapter.setData(addresses);
                        addressListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });

    }

    /**
     * Binds each address JSON object to a row; the activity reference is kept to launch the editor
     * and to finish with a result.
     */
    public static class AddressListAdapter extends BaseRecyclerAdapter {

        private Activity context;

        public AddressListAdapter(Activity context) {
            this.context = context;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_address_list;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            JSONObject data = (JSONObject) getData(position);
            TextView tv_contact_name = holder.itemView.findViewById(R.id.tv_contact_name);
            TextView tv_contact_phone = holder.itemView.findViewById(R.id.tv_contact_phone);
            TextView tv_contact_detail_address = holder.itemView.findViewById(R.id.tv_contact_detail_address);
            TextView tv_default_flag = holder.itemView.findViewById(R.id.tv_default_flag);
            TextView tv_edit = (TextView) holder.itemView.findViewById(R.id.tv_edit);
            // The edit link passes the whole row object, which the editor serializes and reads
            // back as its existing-address data.
            tv_edit.setOnClickListener(v -> EditAddressActivity.skipActivity(context,data));

            tv_contact_name.setText(data.getString("name"));
            tv_contact_phone.setText(data.getString("phone"));
            // Region and detail are joined with no separator, e.g. region "X City" and detail "5
            // Main St" show as "X City5 Main St".
            tv_contact_detail_address.setText(data.getString("region") + data.getString("detailAddress"));
            // Only a defaultFlag of exactly 1 shows the default badge; a missing flag reads as 0
            // and hides it.
            tv_default_flag.setVisibility(data.getIntValue("defaultFlag") == 1 ? View.VISIBLE : View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The row is sent back as a JSON string, so the receiver has to parse it
                    // again.
                    intent.putExtra("selectAddress", JSON.toJSONString(data));
                    context.setResult(Activity.RESULT_OK,intent);
                    context.finish();
                }
            });
        }
    }
}
