/*
 * Shows which load devices are tied to one sub-device and lets the user tick them, add custom
 * names and save the result. initialize reads the sub-device id and name from the intent, wires
 * the list and pull-to-refresh, then calls obtainMemberDatas. That method fills mHomeDataDatas
 * from the server, or from AssociationDefaultEquipment when the server sends nothing, and appends
 * a trailing 自定义 row. A tap toggles a row's selected value or, on that trailing row, opens a name
 * dialog that feeds addDeviceName; either change reveals the save button. saveData posts every row
 * except the last, so the 自定义 row must stay last.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.scene.fragment.datas.AssociationDefaultEquipment;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.AutoHeightListView;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关联负载设备
 */

public class AssociatedLoadEquipmentActivity extends BaseActivity {

    @BindView(R.id.home_transfer_manage_list)
    AutoHeightListView home_transfer_manage_list;
    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.transfer_refresh_layout)
    SmartRefreshLayout transfer_refresh_layout;
    @BindView(R.id.right_text_zidingyi)
    TextView right_text_zidingyi;
    @BindView(R.id.tv_top)
    TextView tv_top;

    /**
     * Raw array from the last successful load, or the default list when the server returned none;
     * it is only read while rebuilding mHomeDataDatas.
     */
    private JSONArray mListDatas;/*请求返回的数据*/
    /*关联设备列表数据，末项为自定义*/
    private List<JSONObject> mHomeDataDatas = new ArrayList<>();
    /**
     * Renders mHomeDataDatas directly, so every change to that list must be followed by
     * notifyDataSetChanged to reach the screen.
     */
    private AssociationEquipAdapter mHouseholdAdapter;

    private String mSubIotId;
    private String deviceName;


    /**
     * Starts this screen with the two extras that initialize reads back; a null activity is
     * ignored.
     */
    public static void skipActivity(Activity activity, String subIotId,String deviceName) {
        if (activity != null) {
            Intent intent = new Intent(activity, AssociatedLoadEquipmentActivity.class);
            intent.putExtra("subIotId", subIotId);
            intent.putExtra("deviceName", deviceName);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_association_load;
    }

    @Override
    protected void initialize() {

        // Both extras are read through StringUtils.parseString with an empty-string default, and
        // mSubIotId then goes into the load URL and into every row built here.
        mSubIotId = StringUtils.parseString(getIntent().getStringExtra("subIotId"), "");
        deviceName = StringUtils.parseString(getIntent().getStringExtra("deviceName"), "");

        new Title(this).setTitle("关联负载设备", v -> finish());

        right_text_zidingyi.setText("保存");
        right_text_zidingyi.setTextColor(ContextCompat.getColor(this,R.color.common));
        // The save button stays hidden until a row is toggled or a custom name is added, and it is
        // the only path to saveData.
        right_text_zidingyi.setVisibility(View.GONE);

        mHouseholdAdapter = new AssociationEquipAdapter(this, mHomeDataDatas,
                R.layout.item_association_equipment_list);

        tv_top.setText("关联负载设备为接入到"+deviceName+"的设备，如冰箱、空调、洗衣机等，选中关联负载设备后，可查看对应设备的耗电情况。");

        home_transfer_manage_list.setAdapter(mHouseholdAdapter);
        home_transfer_manage_list.setOnItemClickListener((parent, view, position, id) -> {

            // The last row is the 自定义 entry appended by obtainMemberDatas, so its index is size-1;
            // addDeviceName inserts before it to keep that true.
            if (position == mHomeDataDatas.size() - 1) {//自定义

                CustomInputDialog customInputDialog = new CustomInputDialog(mContext);
                customInputDialog.setTitle("修改设备名称")
                        .setHint("请输入新的设备名称")
                        .setText("")
                        .setMaxLength(15)
                        .disableEmoji(true);
                customInputDialog.setOnConfirmListener(name -> {

                    addDeviceName(name);

                });
                customInputDialog.show();
            } else {
                // Toggles between 1 (unticked) and 2 (ticked), the value the adapter checks; any
                // other value, such as the 0 returned for a missing key, becomes 1. Example: a row
                // with selected=1 becomes 2 and shows its box checked, and a second tap sets it
                // back to 1.
                mHomeDataDatas.get(position).put("selected", mHomeDataDatas.get(position).getIntValue("selected")==1?2:1);
                right_text_zidingyi.setVisibility(View.VISIBLE);
            }
            // Runs for both branches; in the custom branch nothing has changed yet, and the
            // dialog's listener refreshes again after adding.
            mHouseholdAdapter.notifyDataSetChanged();
        });
        // A pull-to-refresh rebuilds the list from the server, discarding unsaved toggles and
        // custom names.
        transfer_refresh_layout.setOnRefreshListener(refreshLayout -> obtainMemberDatas());
        obtainMemberDatas();


    }

    private void addDeviceName(String name){
      // Blank or whitespace-only names are dropped without any feedback.
      if (TextUtils.isEmpty(name.trim()))return;
        JSONObject jsonObject = new JSONObject();
        // New custom rows start at selected=1, so they appear unticked until tapped, and they
        // carry the same fields as server rows so the saved list has one shape.
        jsonObject.put("selected", 1);
        jsonObject.put("relatedDevice", name);
        jsonObject.put("createTime", "");
        jsonObject.put("updateTime", "");
        jsonObject.put("subIotId", mSubIotId);
        jsonObject.put("id", "123");
        // Inserting at size-1 places the row just above 自定义: with 3 server rows plus 自定义 (size 4)
        // the new row lands at index 3 and 自定义 moves to index 4.
        mHomeDataDatas.add(mHomeDataDatas.size() - 1, jsonObject);
        mHouseholdAdapter.notifyDataSetChanged();
        right_text_zidingyi.setVisibility(View.VISIBLE);
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /*获取关联设备*/
    private void obtainMemberDatas() {
        // The loading indicator and the refresh spinner are closed in both the success and the
        // error callback.
        showLoading("加载中");
        HttpApi.get(AssociatedLoadEquipmentActivity.this, "https://iot.smarthome.example/api/din-related-device/" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                transfer_refresh_layout.finishRefresh();
                // Cleared before parsing so a reload never duplicates rows.
                mHomeDataDatas.clear();
                JSONObject allData = JSON.parseObject(response.body());
                mListDatas = allData != null ? allData.getJSONArray("data") : null;

                // When the server sends nothing, the defaults for this sub-device are shown
                // instead, so a first visit still has choices.
                if (mListDatas == null || mListDatas.size() == 0){
                    mListDatas = AssociationDefaultEquipment.getDefaultData(mSubIotId);
                }

                // If even the defaults are empty, no 自定义 row is added and the list stays empty.
                if (mListDatas != null && mListDatas.size() > 0) {
                    for (int i = 0; i < mListDatas.size(); i++) {
                        mHomeDataDatas.add(mListDatas.getJSONObject(i));
                    }
                    // The trailing 自定义 row has selected=0, which keeps it unticked in the adapter;
                    // saveData strips it before posting.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("relatedDevice", "自定义");
                    jsonObject.put("selected", 0);
                    jsonObject.put("createTime", "");
                    jsonObject.put("updateTime", "");
                    jsonObject.put("subIotId", mSubIotId);
                    jsonObject.put("id", "123");
                    mHomeDataDatas.add(jsonObject);
                    mHouseholdAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                transfer_refresh_layout.finishRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.right_text_zidingyi)
    public void onViewClicked(View view) {
        // Only the save button is bound to this handler.
        switch (view.getId()){
            case R.id.right_text_zidingyi:

                saveData();

                break;
        }
    }

    private void saveData(){

        Map<String,Object> params = new HashMap<>();
        LogUtils.e("mHomeDataDatas111"+mHomeDataDatas.toString());
        /*提交时去掉末尾的自定义项*/
        List<JSONObject> devices = new ArrayList<>(mHomeDataDatas);
        devices.remove(devices.size()-1);
        // Sends every remaining row, ticked (2) or not (1), so the server receives the full list
        // with each row's state.
        params.put("dinRealtedDevicelist",devices);

        HttpApi.post(AssociatedLoadEquipmentActivity.this, "https://iot.smarthome.example/api/din-related-device/set",  params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject allData = JSON.parseObject(response.body());
                // Only a response code of 200 counts as saved and closes the screen; a parse
                // failure or any other code keeps the user here to try again.
                if (allData != null && allData.getIntValue("code") == 200) {
                    showCenterToast("保存成功");
                    finish();
                } else {
                    showCenterToast("保存失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showCenterToast("绑定到房间失败");
            }
        });
    }


    /*关联设备adapter*/
    class AssociationEquipAdapter extends CommonAdapter<JSONObject> {
        public AssociationEquipAdapter(Context context, List<JSONObject> datas, int layoutID) {
            super(context, datas, layoutID);
        }

        @Override
        public void convert(int position, int p, CommonViewHolder holder, JSONObject itemData) {
            // Reads the row through index p of mHomeDataDatas rather than itemData; a box is
            // ticked only for selected==2, so 0 and 1 both show unticked.
            CheckBox checkBox = (CheckBox) holder.getView(R.id.item_transfer_check);
            TextView item_equipment_name = ((TextView) holder.getView(R.id.item_equipment_name));
            checkBox.setChecked(mHomeDataDatas.get(p).getIntValue("selected")==2);
            item_equipment_name.setText(mHomeDataDatas.get(p).getString("relatedDevice"));

        }
    }


}
