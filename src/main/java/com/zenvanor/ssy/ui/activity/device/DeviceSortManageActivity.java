/*
 * Shows the cached device list as a two-column grid and lets the user reorder it by dragging, then
 * uploads the new order. The list comes from DeviceStateCache, minus the entries fliterChildDevice
 * drops, and is held in mDevices. mDevices is shared by the adapter, the drag callback and
 * updateDeviceSort: onMove reorders it in place and reveals the save button. Saving sends each
 * device with its index as "sort". On success it posts RefreshHomeMessageEvent(1) and closes the
 * screen. initialize registers with EventBus and onDestroy unregisters and cancels OkGo requests
 * tagged with this activity.
 */
package com.zenvanor.ssy.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.adapter.DevRVAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSortManageActivity extends BaseActivity implements View.OnClickListener{
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.room_manage_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.device_sort_rv)
    RecyclerView device_sort_rv;

    /**
     * Does nothing when context is null, so callers need not check before navigating here.
     */
    public static void skipActivity(Context context) {
        if(context == null)
            return;
        Intent intent = new Intent(context, DeviceSortManageActivity.class);
        context.startActivity(intent);
    }

    private DevRVAdapter mDevSortAdapter;
    private String originIds;
    /**
     * onMove reorders this list and updateDeviceSort reads it, so the order that is uploaded is
     * the order left after all drags.
     */
    private List<JSONObject> mDevices = new ArrayList<>();
    /**
     * Configured for dragging only: long press is off and no swipe directions are given, so a drag
     * starts only through startDrag from the drag-flag listener set in initialize.
     */
    ItemTouchHelper mItemHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The grid branch allows moves in all four directions, because a neighbour can sit
            // beside or above; a plain list only moves up and down. Swipe flags are 0 in both
            // branches.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Moves the item by a chain of adjacent swaps so every item in between shifts one
            // place. For example [A,B,C,D] from 1 to 3 gives swap(1,2) -> [A,C,B,D], then
            // swap(2,3) -> [A,C,D,B].
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mDevices, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mDevices, i, i - 1);
                }
            }
            // Reveals the save button after the first move; nothing hides it again on this screen.
            if(tv_save.getVisibility() == View.GONE)
                tv_save.setVisibility(View.VISIBLE);
            // The adapter is told about the move after the list has changed, so its rows match
            // mDevices. Returning true tells ItemTouchHelper the move was accepted.
            mDevSortAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Only non-idle states (an active drag) get the card background here; clearView sets
            // it again when the drag ends.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackground(ContextCompat.getDrawable(DeviceSortManageActivity.this, R.drawable.comm_card_bg_dev));
            }
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackground(ContextCompat.getDrawable(DeviceSortManageActivity.this, R.drawable.comm_card_bg_dev));
        }
    });

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_sort;
    }

    @Override
    protected void initialize() {
        EventBus.getDefault().register(this);
        mBackBtn.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        // Filters a fresh list from the cache; the sort order shown is the cache's order.
        mDevices = fliterChildDevice(DeviceStateCache.getInstance().getDevListCache());
        mDevSortAdapter = new DevRVAdapter(this, mDevices, new com.zenvanor.ssy.ui.adapter.adddev.RvListener() {
            @Override
            public void onItemClick(int code, int position) {
            }
        });
        mDevSortAdapter.setShowRoom(true);
        mDevSortAdapter.setEnableSort(true);
        // Two columns, so getMovementFlags takes its four-direction branch.
        device_sort_rv.setLayoutManager(new GridLayoutManager(this, 2));
        device_sort_rv.setAdapter(mDevSortAdapter);
        mItemHelper.attachToRecyclerView(device_sort_rv);

        // Tapping a card's drag flag is the only way to start a drag, since long-press dragging is
        // disabled above.
        mDevSortAdapter.setListener(new DevRVAdapter.OnDeviceDragFlagClickListener() {
            @Override
            public void onDeviceDragFlagClick(RecyclerView.ViewHolder holder) {
                mItemHelper.startDrag(holder);
            }
        });
        // The animation object is loaded once and reused for every child that gets animated while
        // scrolling.
        final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.device_sort);
        mDevSortAdapter.show();
        mDevSortAdapter.notifyDataSetChanged();
        device_sort_rv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // On every scroll change, any visible child with no animation attached starts the
                // shared animation; children that already have one are left alone.
                for (int i = 0; i < device_sort_rv.getChildCount(); i++) {
                    View child = device_sort_rv.getChildAt(i);

                    if (child.getAnimation() == null) {
                        child.startAnimation(animation);
                    }

                }
            }
        });
    }

    /**
     * Builds a new list and leaves the input untouched. It skips entries whose nodeType equals
     * DevType.NodeType.GATE_WAY and whose "type" is null or empty; every other entry is kept in
     * its original order. A null list throws on the loop.
     */
    private List<JSONObject> fliterChildDevice(List<JSONObject> list){
        ArrayList<JSONObject> filterList = new ArrayList<>();
        for(JSONObject jsonObject :list){
            if(jsonObject.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && TextUtils.isEmpty(jsonObject.getString("type"))){
                //子设备
            }
            else{
                filterList.add(jsonObject);
            }
        }
        return filterList;
    }
    /**
     * Writes each device's position as "sort", counting from 0, into a shallow copy of each device.
     * It then strips the listed fields from those copies and sends the whole list in one request.
     */
    private void updateDeviceSort(){

        List<JSONObject> params = new ArrayList<>();
        for(int i = 0; i < mDevices.size() ;i++){
            // The clone keeps the fields removed below in the entries of mDevices, which the
            // adapter still displays.
            JSONObject item = mDevices.get(i).clone();
            // The index becomes the sort value, so the third card in the grid is sent with sort 2.
            item.put("sort",i);
            item.remove("factoryId");
            item.remove("nodeType");
            item.remove("deviceName");
            item.remove("roomId");
            item.remove("roomName");
            item.remove("state");
            params.add(item);
        }
        showLoading("请稍候");

        HttpApi.putList(this, "https://iot.vendor.example/api/user/device/device-sort", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject body = JSONObject.parseObject(response.body());
                // Success needs a parsable body whose "code" is 200; an HTTP success with any
                // other code falls through to the failure toast.
                if (body != null && body.getIntValue("code") == 200){
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(1));
                    // Finishing is delayed by 500 ms, and the loading dialog stays up until then.
                    new Handler().postDelayed(() -> {
                        finish();
                        dismissLoading();
                    }, 500);
                    return;
                }
                // On failure the screen stays open with the dragged order, so saving can be tried
                // again.
                showCenterToast("保存失败");
                dismissLoading();
            }
            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("保存失败");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent deviceReportMessageEvent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests still pending when the screen is destroyed are cancelled by tag, so their
        // callbacks do not touch a finished activity.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Back closes without saving, so any reordering since the last save is discarded.
        if(view == mBackBtn){
            finish();
        }
        else if(view == tv_save){
            updateDeviceSort();
        }
    }
}
