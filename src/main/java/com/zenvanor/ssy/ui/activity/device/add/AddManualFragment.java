/*
 * Loads a grouped device catalog from the server the first time the fragment is shown. It flattens
 * the catalog into one list for a two-column grid, where each category title sits above its
 * devices. A side list of category names stays in sync with the grid both ways: tapping a category
 * scrolls the grid, and scrolling the grid highlights the category. Tapping a device opens a QR
 * scan, a read-only web page or a web add flow, chosen by its productKey and passed the roomId.
 * The shared state is mTypeNames, mDeviceData and curType.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.AddDevBean;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.home.QrCodeScanActivity;
import com.zenvanor.ssy.ui.adapter.adddev.ClassifyDetailAdapter;
import com.zenvanor.ssy.ui.adapter.adddev.RvListener;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.lzy.okgo.model.Response;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddManualFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.manual_search_btn)
    LinearLayout manual_search_btn;

    @BindView(R.id.rv_type)
    RecyclerView rv_type;

    @BindView(R.id.rv_device)
    RecyclerView rv_device;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Set by the host through setRoomId before the user taps a device. It is forwarded to the QR
     * scan and web add flows, and stays 0 if never set.
     */
    private int roomId;
    /**
     * Type of the category that is currently highlighted. It is written on load, on a category tap
     * and on scroll, and the scroll listener compares against it to skip redundant updates.
     */
    private int curType;
    /**
     * Two columns. The span lookup set after loading makes each title row fill both columns.
     */
    GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 2);
    /**
     * Holds one title bean per category, in server order. The same title objects are also placed
     * in mDeviceData, so indexOf on one list finds the matching entry in the other.
     */
    List<AddDevBean.DataBean.DeviceDictBOsgroupBean> mTypeNames = new ArrayList<>();
    /**
     * Holds each title followed by that category's devices. For groups A[a1,a2] and B[b1] it
     * becomes [A,a1,a2,B,b1].
     */
    List<AddDevBean.DataBean.DeviceDictBOsgroupBean> mDeviceData = new ArrayList<>();
    private AddDeviceTypeAdapter addDeviceTypeAdapter;
    private ClassifyDetailAdapter mAdapter;

    public void setRoomId(int id) {
        roomId = id;
    }

    public static AddManualFragment newInstance() {
        return new AddManualFragment();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_add_manual;
    }

    @Override
    protected void initialize() {
        manual_search_btn.setOnClickListener(this);
    }

    @Override
    protected void onFragmentVisibleChanged(boolean visible) {

    }

    @Override
    protected View getNotchFitView() {
        return null;
    }


    /**
     * Requests the grouped catalog and, on a 200 reply with data, fills both lists and wires both
     * RecyclerViews. The lists are only appended to, so the result depends on this running once,
     * from onFragmentFirstVisible.
     */
    private void obtainDeviceTypeList() {
        Map<String, Object> params = new HashMap<>();
        params.put("factoryId", 2);
        // The version name is split on dots and rejoined so that only the middle parts keep their
        // leading dot. For example, "1.2.3" becomes "1"+".2"+"3" = "1.23". If the package lookup
        // fails, the version stays empty.
        String version = "";
        try {
            String[] split = IApplication.APP_CONTEXT.getPackageManager()
                    .getPackageInfo(IApplication.APP_CONTEXT.getPackageName(), 0)
                    .versionName
                    .split("\\.");
            for (int i = 0; i < split.length; i++) {
                if (i == split.length - 1 || i == 0) {
                    version = version + split[i];
                } else {
                    version = version + ("." + split[i]);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both callbacks dismiss the loading indicator shown here.
        showLoading(getContext());
        HttpApi.get(this, "https://iot.app-vendor.example/api/user/device/deviceListGroup?version=" + version, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                // Once the fragment is detached, no views are left to fill.
                if (getActivity() == null)
                    return;
                //解析数据
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null)
                    return;
                int code = jsonObject.getIntValue("code");
                if (code == 200) {
                    AddDevBean addDevBean = com.alibaba.fastjson.JSONObject.parseObject(response.body(), AddDevBean.class);
                    // With null or empty data, nothing is built and the loading layout is not
                    // switched to content.
                    if (addDevBean.getData() != null && addDevBean.getData().size() != 0) {
                        loadingLayout.setEmpty(R.layout.comm_empty_view);
                        loadingLayout.showContent();
                        //分类数据整合
                        for (int i = 0; i < addDevBean.getData().size(); i++) {
                            String typeName = addDevBean.getData().get(i).getTypeName();
                            int type = addDevBean.getData().get(i).getType();
                            AddDevBean.DataBean.DeviceDictBOsgroupBean devBeanTitle = new AddDevBean.DataBean.DeviceDictBOsgroupBean(true, typeName, type);
                            mTypeNames.add(devBeanTitle);
                            mDeviceData.add(devBeanTitle);
                            AddDevBean.DataBean dataBean = addDevBean.getData().get(i);
                            for (int j = 0; j < dataBean.getDeviceDictBOsgroup().size(); j++) {
                                AddDevBean.DataBean.DeviceDictBOsgroupBean listBean = dataBean.getDeviceDictBOsgroup().get(j);
                                mDeviceData.add(listBean);
                            }
                        }
                        // Entry 0 is always the first category's title, so its type becomes the
                        // initial highlight.
                        curType = mDeviceData.get(0).getType();

                        // Titles take 2 spans, which is the whole row, and devices take 1.
                        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int i) {
                                //判断是不是标题
                                return mDeviceData.get(i).isTitle() ? 2 : 1;
                            }
                        });
                        rv_device.setLayoutManager(mGridLayoutManager);

                        //类型列表
                        addDeviceTypeAdapter = new AddDeviceTypeAdapter(getContext(), mTypeNames, new RvListener() {
                            @Override
                            public void onItemClick(int id, int position) {
                                AddDevBean.DataBean.DeviceDictBOsgroupBean type = mTypeNames.get(position);
                                // Finds where the tapped category's title sits in the flat list.
                                // An offset of 0 scrolls that title to the top of the grid.
                                int index = mDeviceData.indexOf(type);
                                // The position in mTypeNames matches the group index in the data
                                // because both were built in the same loop.
                                curType = addDevBean.getData().get(position).getType();
                                addDeviceTypeAdapter.setSelectIndex(position);
                                mGridLayoutManager.scrollToPositionWithOffset(index, 0);
                            }
                        });
                        rv_type.setLayoutManager(new LinearLayoutManager(getContext()));
                        rv_type.setAdapter(addDeviceTypeAdapter);

                        //设备列表
                        mAdapter = new ClassifyDetailAdapter(mContext, mDeviceData, new RvListener() {
                            @Override
                            public void onItemClick(int id, int position) {
                                // Only taps on the add_content view act, and entries whose type is
                                // -1 are ignored.
                                if (id == R.id.add_content) {
                                    if (mDeviceData.get(position).getType() == -1)
                                        return;
                                    // Users who are not managers get a no-permission toast, and
                                    // nothing opens.
                                    if (!getIsManager()) {
                                        showBottomToast("无操作权限,请联系管理员");
                                        return;
                                    }
                                    AddDevBean.DataBean.DeviceDictBOsgroupBean bean = mDeviceData.get(position);
                                    bean.getNodeType();
                                    // The bean is serialized to a fresh JSONObject so that url and
                                    // roomId can be added for the web flow.
                                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(bean));
                                    String productKey = bean.getProductKey();
                                    String deviceName = bean.getDeviceName();
                                    bean.getFactoryId();
                                    //扫码添加
                                    if ("Gm".equals(productKey) || "Acw".equals(productKey) || "Has".equals(productKey)) {
                                        QrCodeScanActivity.skipActivity(getActivity(), 3, roomId, productKey);
                                    } else {
                                        if ("Mi".equals(productKey)) {
                                            ReadOnlyWebActivity.skipActivity(getActivity(), deviceName, "https://iot.app-vendor.example/iot/stereo");
                                        } else {
                                            jsonObject.put("url", DeviceUtils.getAddDeviceWebUrl(productKey));
                                            jsonObject.put("roomId", roomId);
                                            AddDeviceWebActivity.skipActivity(getActivity(), jsonObject);
                                        }
                                    }
                                }
                            }
                        });
                        // Keeps the category highlight following the grid as it scrolls.
                        rv_device.addOnScrollListener(new RecyclerViewListener());
                        rv_device.setAdapter(mAdapter);
                        //设置底部padding
                        rv_device.post(() -> {
                            int lastIndex = addDevBean.getData().size() - 1;
                            int lastNodeNum = addDevBean.getData().get(lastIndex).getDeviceDictBOsgroup().size();
                            int mod = lastNodeNum % 2;
                            int rows = 0;
                            // rows is the number of devices divided by 2, rounded up. For example,
                            // 5 devices give 5/2+1 = 3 rows; with an item height of 100, a title
                            // height of 40 and a list height of 1000, lastHeight is 340 and the
                            // padding is 660.
                            if (lastNodeNum > 0) {
                                rows = lastNodeNum / 2 + mod;
                            }
                            int lastHeight = 0;
                            if (lastNodeNum > 0) {
                                View itemTypeGrid = LayoutInflater.from(getContext()).inflate(R.layout.item_device_type_grid, null);
                                View itemTitle = LayoutInflater.from(getContext()).inflate(R.layout.item_title, null);
                                int w = View.MeasureSpec.makeMeasureSpec(rv_device.getMeasuredWidth(), View.MeasureSpec.AT_MOST);
                                int h = View.MeasureSpec.makeMeasureSpec(rv_device.getMeasuredHeight(), View.MeasureSpec.AT_MOST);
                                itemTypeGrid.measure(w, h);
                                itemTitle.measure(w, h);
                                int measuredHeight = itemTypeGrid.getMeasuredHeight();//开始计算view高度
                                int itemTitleHeight = itemTitle.getMeasuredHeight();
                                lastHeight = measuredHeight * rows + itemTitleHeight;
                            } else {
                                View itemTitle = LayoutInflater.from(getContext()).inflate(R.layout.item_title, null);
                                int w = View.MeasureSpec.makeMeasureSpec(rv_device.getMeasuredWidth(), View.MeasureSpec.AT_MOST);
                                int h = View.MeasureSpec.makeMeasureSpec(rv_device.getMeasuredHeight(), View.MeasureSpec.AT_MOST);
                                itemTitle.measure(w, h);
                                int itemTitleHeight = itemTitle.getMeasuredHeight();
                                lastHeight = itemTitleHeight;
                            }
                            int bottomHeight = rv_device.getMeasuredHeight();
                            rv_device.setPadding(rv_device.getPaddingLeft(),
                                    rv_device.getPaddingTop(),
                                    rv_device.getPaddingRight(),
                                    Math.max(0, bottomHeight - lastHeight));
                            // Items then draw into the padding area instead of being cut off at
                            // its edge.
                            rv_device.setClipToPadding(false);
                        });
                    }
                } else {
                    // The server message is read but not shown; a generic network toast is shown
                    // instead.
                    jsonObject.getString("message");
                    showCenterToast("当前网络不可用，请检查你的网络设置");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * The catalog is loaded only on first visibility, which keeps the lists from being filled
     * twice.
     */
    @Override
    protected void onFragmentFirstVisible() {
        //获取设备类型列表
        obtainDeviceTypeList();
    }

    @Override
    public void onClick(View v) {
        if (v == manual_search_btn) {
            // Opens the search screen with factory id "2".
            SearchDeviceActivity.skipActivity(getActivity(), "2");
        }
    }

    /**
     * rv滑动监听，主要用于同步对应类型的层级标签
     */
    private class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // When the first visible entry's type already equals curType, nothing changes.
            // Otherwise the code walks back to the nearest title, which is always before its
            // devices in the flat list, and highlights that title's category.
            int i = mGridLayoutManager.findFirstVisibleItemPosition();
            AddDevBean.DataBean.DeviceDictBOsgroupBean data = mDeviceData.get(i);
            int type = data.getType();
            if (type == curType) return;
            while (!data.isTitle()) {
                if (i < 0)
                    break;
                data = mDeviceData.get(--i);
            }
            // The title object is shared with mTypeNames, so this gives the index of its category
            // in the side list.
            int index = mTypeNames.indexOf(data);
            addDeviceTypeAdapter.setSelectIndex(index);
            curType = data.getType();
            rv_type.scrollToPosition(index);
        }
    }


}
