/*
 * Shows one list of choices, chosen by the "itemType" extra, and returns the tapped value to the
 * caller as CHOOSE_PROBLEM_TYPE. initialize reads the type and sets the title and empty view.
 * getDictionaryByType then loads either devices or dictionary entries for that type into the
 * nested adapter, which picks the field to display by the same type. For the maintenance type, an
 * extra last row opens a second instance of this screen in device mode with request code 1000.
 * That screen's result comes back through onActivityResult and is passed on under the same key, so
 * both screens close in turn.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.lzy.okgo.model.Response;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

public class DictionaryItemSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each type constant is sent as "itemType" and decides the title, the request path, the JSON
     * field shown and the field returned.
     */
    public static final String DICTIONARY_ITEM_TYPE_FEEDBACK = "feedback_type";             //反馈&帮助 的问题类型
    public static final String DICTIONARY_ITEM_TYPE_MAINTAIN = "maintain_product_type";     //维护列表 的产品类型
    public static final String DICTIONARY_ITEM_TYPE_CLEAN = "clean_product_type";           //清洁列表 的产品类型
    public static final String DICTIONARY_ITEM_TYPE_DEVICE = "select_device";               //选择设备


    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.execute_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.execute_device_name)
    TextView mDeviceName;
    @BindView(R.id.add_device_status_layout)
    LoadingLayout mStatusLayout;
    @BindView(R.id.add_device_grid)
    RecyclerView add_device_grid;

    private DictionaryItemAdapter dictionaryItemAdapter;
    /**
     * Makes showContentView call showContent only once, until showEmptyView resets the flag.
     */
    private boolean isContentShowing = false;
    private String mItemType;

    /**
     * The caller receives the selection in onActivityResult under requestCode. A null activity
     * makes this a no-op.
     */
    public static void skipActivity(Activity activity, String type, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, DictionaryItemSelectActivity.class);
            intent.putExtra("itemType", type);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_dictionary_item_select;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        mItemType = getIntent().getStringExtra("itemType");
        mBackBtn.setOnClickListener(this);
        add_device_grid.setLayoutManager(new LinearLayoutManager(this));
        // A missing or unknown type gives an empty title and falls into the dictionary request,
        // with that type as the query.
        mDeviceName.setText(getTitleByType());
        mStatusLayout.setEmpty(R.layout.empty_device_without_dv);
        // The empty view is shown only in device mode, when no devices come back. Its button leads
        // to the add-device screen.
        mStatusLayout.setOnEmptyInflateListener(view -> {
            ((ImageView) mStatusLayout.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.empty_tiaojian);
            ((LinearLayout) view.findViewById(R.id.epy_add_device_btn)).setOnClickListener(v -> {
                AddDeviceActivity.skipActivity(this);
            });
        });
        dictionaryItemAdapter = new DictionaryItemAdapter(mItemType);
        dictionaryItemAdapter.setOnItemClickListener((holder, position) -> {
            JSONObject jsonObject = (JSONObject) dictionaryItemAdapter.getData(position);
            // For the maintenance type the last row is the one appended in getDictionaryByType, so
            // tapping it opens device selection instead of returning a value. For example, with
            // four server entries plus the appended row, position 4 opens the device list and
            // positions 0 to 3 return their dataKey.
            if (DictionaryItemSelectActivity.DICTIONARY_ITEM_TYPE_MAINTAIN.equals(mItemType) && position == dictionaryItemAdapter.getData().size() - 1) {
                DictionaryItemSelectActivity.skipActivity(this, DictionaryItemSelectActivity.DICTIONARY_ITEM_TYPE_DEVICE, 1000);
            } else {
                // The returned field matches the one the adapter shows: dataValue for feedback,
                // deviceName for devices and dataKey for every other type.
                if (DICTIONARY_ITEM_TYPE_FEEDBACK.equals(mItemType)) {
                    handleSelectedData(jsonObject.getString("dataValue"));
                } else if (DICTIONARY_ITEM_TYPE_DEVICE.equals(mItemType)) {
                    handleSelectedData(jsonObject.getString("deviceName"));
                } else {
                    handleSelectedData(jsonObject.getString("dataKey"));
                }

            }

        });
        add_device_grid.setAdapter(dictionaryItemAdapter);
        // Content is shown before any data arrives, so the list starts empty rather than on the
        // empty view.
        showContentView();
        getDictionaryByType();
    }


    private void getDictionaryByType() {
        if (DICTIONARY_ITEM_TYPE_DEVICE.equals(mItemType)) {
            // Device mode requests the device list keyed by getUUID(). A missing or empty data
            // array switches to the empty view.
            HttpApi.get(this, "https://iot.vendor.example/api/helpCenter/get-all-device/" + getUUID(), new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject result = JSON.parseObject(response.body());
                    if (result == null) {
                        // A body that does not parse to an object leaves the list as it is. Failed
                        // requests show nothing in either branch.
                        return;
                    } else {
                        JSONArray jsonArray = result.getJSONArray("data");
                        if (jsonArray == null) {
                            showEmptyView();
                            return;
                        }
                        List<JSONObject> responseData = jsonArray.toJavaList(JSONObject.class);
                        if (responseData == null || responseData.size() == 0) {
                            showEmptyView();
                            return;
                        }
                        dictionaryItemAdapter.setData(responseData);
                        dictionaryItemAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Response<String> response) {

                }
            });
        } else {
            // Every other type, including feedback and clean, is looked up as a dictionary item by
            // its type string.
            HttpApi.get(this, "https://iot.vendor.example/uc/dictionary/search-by-item?item=" + mItemType, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject result = JSON.parseObject(response.body());
                    if (result == null) {
                        return;
                    } else {
                        JSONArray jsonArray = result.getJSONArray("data");
                        if (jsonArray == null) {
                            return;
                        }
                        List<JSONObject> responseData = jsonArray.toJavaList(JSONObject.class);
                        // Appends a local row whose dataKey is a fixed label and whose
                        // showRightArrow key marks it for the arrow. It is added after the server
                        // rows, so it is always last, which the click handler relies on.
                        if (DICTIONARY_ITEM_TYPE_MAINTAIN.equals(mItemType)) {
                            JSONObject json = new JSONObject();
                            json.put("dataKey", "我的智能设备");
                            json.put("showRightArrow", "");
                            responseData.add(json);
                        }
                        dictionaryItemAdapter.setData(responseData);
                        dictionaryItemAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Response<String> response) {

                }
            });

        }

    }

    private String getTitleByType() {
        // Maintenance and cleaning share one title. Feedback and device selection each have their
        // own.
        if (DICTIONARY_ITEM_TYPE_FEEDBACK.equals(mItemType)) {
            return "问题类型";
        } else if (DICTIONARY_ITEM_TYPE_MAINTAIN.equals(mItemType)) {
            return "选择产品";
        } else if (DICTIONARY_ITEM_TYPE_CLEAN.equals(mItemType)) {
            return "选择产品";
        } else if (DICTIONARY_ITEM_TYPE_DEVICE.equals(mItemType)) {
            return "选择设备";
        }
        return "";
    }


    /**
     * Any exception from switching the layout is printed and ignored, and the flag changes only
     * after the switch succeeds.
     */
    private void showEmptyView() {
        try {
            mStatusLayout.showEmpty();
            isContentShowing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showContentView() {
        try {
            if (!isContentShowing) {
                mStatusLayout.showContent();
                isContentShowing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }


    /**
     * Keyed on the same type string as the activity, so each row shows the same field that the
     * click handler returns.
     */
    public static class DictionaryItemAdapter extends BaseRecyclerAdapter {

        private String type;

        public DictionaryItemAdapter(String type) {
            this.type = type;
        }

        @Override
        public int getLayoutId(int type) {
            return R.layout.item_dictionary_item;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = holder.itemView.findViewById(R.id.text);
            ImageView arrow = holder.itemView.findViewById(R.id.rightArrow);
            View line = holder.itemView.findViewById(R.id.line);
            JSONObject jsonObject = (JSONObject) getData(position);
            if (DICTIONARY_ITEM_TYPE_FEEDBACK.equals(type)) {
                textView.setText(jsonObject.getString("dataValue"));
            } else if (DICTIONARY_ITEM_TYPE_DEVICE.equals(type)) {
                textView.setText(jsonObject.getString("deviceName"));
            } else {
                textView.setText(jsonObject.getString("dataKey"));
            }
            // Only the presence of showRightArrow matters, not its value, which is empty for the
            // appended row. Recycled views must have the arrow hidden explicitly in every other
            // case.
            if (jsonObject.containsKey("showRightArrow")) {
                arrow.setVisibility(View.VISIBLE);
            } else {
                arrow.setVisibility(View.GONE);
            }

            // Only the last row hides its divider. For example, with five rows, position 4 has no
            // line.
            if (position == getData().size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the nested device screen (code 1000) is forwarded; a cancel
        // leaves this screen open.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String problem = data.getStringExtra("CHOOSE_PROBLEM_TYPE");
            handleSelectedData(problem);
        }
    }

    /**
     * This screen and the nested one use the same CHOOSE_PROBLEM_TYPE key. That is why
     * onActivityResult can read the device name and return it unchanged.
     */
    private void handleSelectedData(String item) {
        Intent intent = new Intent();
        intent.putExtra("CHOOSE_PROBLEM_TYPE", item);
        setResult(RESULT_OK, intent);
        finish();
    }


}
