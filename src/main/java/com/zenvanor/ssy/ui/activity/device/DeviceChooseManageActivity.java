/*
 * Lists the devices that have no room assigned in a two-column grid where devices can be selected.
 * The adapter's selection listener turns the add button on or off, and tapping it passes the
 * selected devices to SelectRoomActivity as a JSONArray, with RoomManageActivity's class name as
 * the third argument. When no such devices exist, the empty layout is shown and the add button is
 * hidden. The activity registers with EventBus in initialize and unregisters in onDestroy.
 */
package com.zenvanor.ssy.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.activity.room.RoomManageActivity;
import com.zenvanor.ssy.ui.adapter.DevRVAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceChooseManageActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CODE = 1;

    public static void skipActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, DeviceChooseManageActivity.class);
            context.startActivity(intent);
        }
    }

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.room_manage_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.add_device_btn)
    LinearLayout add_device_btn;
    @BindView(R.id.epy_add_device_btn)
    LinearLayout epy_add_device_btn;
    @BindView(R.id.ll_no_device)
    LinearLayout ll_no_device;
    @BindView(R.id.device_sort_rv)
    RecyclerView device_sort_rv;

    /*设备列表*/
    private List<JSONObject> mDevices = new ArrayList<>();
    private String originIds;


    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        EventBus.getDefault().register(this);
        mBackBtn.setOnClickListener(this);
        add_device_btn.setOnClickListener(this);
        ll_no_device.setOnClickListener(this);
        epy_add_device_btn.setOnClickListener(this);
        // The list is replaced with the one from DeviceUtils, which may be null or empty; both
        // cases show the empty layout.
        mDevices = DeviceUtils.getWithoutRoomInfoDevice();
        if (mDevices == null || mDevices.size() == 0) {
            ll_no_device.setVisibility(View.VISIBLE);
            add_device_btn.setVisibility(View.GONE);
        }

        // The move callback is left empty, so reorder events from the adapter are ignored.
        mDevSortAdapter = new DevRVAdapter(this, mDevices, (fromPosition, toPosition) -> {

        });

        mDevSortAdapter.setEnableSelect(true);
        device_sort_rv.setLayoutManager(new GridLayoutManager(this, 2));
        device_sort_rv.setAdapter(mDevSortAdapter);
        mDevSortAdapter.show();
        mDevSortAdapter.notifyDataSetChanged();
        // Starts disabled and is enabled only while the adapter's selection listener reports true,
        // so the add button is not usable until something is selected.
        add_device_btn.setEnabled(false);
        mDevSortAdapter.setSelectDeviceDataListen(isEnable -> {
            add_device_btn.setEnabled(isEnable);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        // Back only finishes the activity; the checks below do not match it, so nothing else runs.
        if (v == mBackBtn) {
            finish();
        }

        if (v == epy_add_device_btn) {
            AddDeviceActivity.skipActivity(this);
        } else if (v == add_device_btn) {
            // Selected devices are copied into a JSONArray for SelectRoomActivity.
            List<JSONObject> selectedDevices = mDevSortAdapter.getSelectedDevices();
            JSONArray array = new JSONArray();
            array.addAll(selectedDevices);
            SelectRoomActivity.skipActivity(DeviceChooseManageActivity.this, array, RoomManageActivity.class.getName());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created in initialize and used by onClick, so taps are handled only after initialize has
     * run.
     */
    private DevRVAdapter mDevSortAdapter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_choose;
    }
}
