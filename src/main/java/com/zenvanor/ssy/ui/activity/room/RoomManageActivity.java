/*
 * Shows the current home's rooms in a vertical list that managers can reorder by dragging, and
 * flags devices that have no room. Rooms load on every resume, after a successful create result,
 * on reconnect and on each RefreshRoomMessageEvent. The adapter and drag helper are built once, on
 * the first load that returns rooms. A finished drag compares the new id order with originIds and,
 * if it differs, PUTs it to the server; on success the refresh events it posts bring this screen
 * back through requestRooms.
 */
package com.zenvanor.ssy.ui.activity.room;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.NetworkChangeEvent;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshRoomMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.device.DeviceChooseManageActivity;
import com.zenvanor.ssy.ui.adapter.RoomZoneListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

public class RoomManageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.room_manage_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.room_manage_edit_btn)
    TextView mEditBtn;
    @BindView(R.id.tv_add_room)
    TextView mTvAddRoom;
    @BindView(R.id.room_manage_zone_list)
    RecyclerView mZoneList;
    @BindView(R.id.tv_remain)
    TextView tv_remain;
    @BindView(R.id.ll_without_room_device)
    LinearLayout ll_without_room_device;
    @BindView(R.id.tv_no_room_device)
    TextView tv_no_room_device;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.tv_retry)
    TextView tv_retry;

    /**
     * Request code for RoomCreateActivity; onActivityResult reloads rooms only for this code
     * combined with RESULT_OK.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Room JSON objects from the last successful load; cleared and refilled on each load, and
     * indexed by position in onRoomClick.
     */
    List<JSONObject> mRooms = new ArrayList<>();
    private RoomZoneListAdapter mZoneAdapter;

    public static void skipActivity(Context sender) {
        if (sender != null) {
            Intent intent = new Intent(sender, RoomManageActivity.class);
            sender.startActivity(intent);
        }
    }


    @Override
    protected void initialize() {
        // Registers only while no subscriber for RefreshRoomMessageEvent exists yet; onDestroy
        // unregisters either way.
        if (!EventBus.getDefault().hasSubscriberForEvent(RefreshRoomMessageEvent.class)) {
            EventBus.getDefault().register(this);
        }
        mBackBtn.setOnClickListener(this);
        mEditBtn.setOnClickListener(this);
        mTvAddRoom.setOnClickListener(this);
        ll_without_room_device.setOnClickListener(this);
        //添加房间按钮
        Drawable drawable = SkinCompatResources.getDrawable(this, R.mipmap.btn_new);
        // SRC_ATOP keeps the drawable's shape and paints it in the skin's common colour.
        drawable.setColorFilter(SkinCompatResources.getColor(this, R.color.common), PorterDuff.Mode.SRC_ATOP);
        mTvAddRoom.setBackground(drawable);
        // Edit is offered to managers only; requestRooms sets this again after each load and hides
        // it when the home has no rooms.
        mEditBtn.setVisibility(getIsManager() ? View.VISIBLE : View.GONE);
        // Retry checks connectivity itself, because requestRooms returns silently when offline;
        // when online it hides the no-network panel before reloading, and requestRooms shows it
        // again only on a failed response.
        tv_retry.setOnClickListener(v -> {
            if (NetworkUtils.isNetworkAvailabe(this)) {
                ll_no_net.setVisibility(View.GONE);
                requestRooms();
            } else {
                showCenterToast("当前网络不可用，请检查网络设置");
            }
        });
    }

    /**
     * Comma-joined room id order the server is known to hold; set on the first adapter build and
     * after each accepted sort, and compared with the adapter's order so unchanged drags send
     * nothing.
     */
    private String originIds;

    /**
     * Joins room ids in list order, e.g. ids 5, 9, 2 give "5,9,2"; an empty list gives "" and a
     * null roomId is appended as "null".
     */
    private String getRoomIds(List<JSONObject> roomDatas) {
        StringBuilder sb = new StringBuilder();
        int size = roomDatas.size();
        for (int i = 0; i < size; i++) {
            JSONObject json = roomDatas.get(i);
            Long roomId = json.getLong("roomId");
            sb.append(roomId);
            sb.append(",");
        }
        // Without this check an empty builder would make deleteCharAt(-1) throw
        // StringIndexOutOfBoundsException.
        if (size > 0) {
            sb.deleteCharAt(sb.length() - 1);   //删除末尾逗号
        }
        return sb.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkChange(NetworkChangeEvent event) {
        // Only a reconnect triggers a reload; a disconnect event changes nothing here.
        if (event.isConnected()) {
            ll_no_net.setVisibility(View.GONE);
            requestRooms();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRoomListEvent(RefreshRoomMessageEvent event) {
        // Also receives the event this activity posts after a successful sort, so the list is
        // reloaded from the server.
        requestRooms();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //更新房间排序
    private void updateRoomSort() {
        // Reads the order from the adapter's list, which onMove has just rearranged by swaps.
        String roomIds = getRoomIds(mZoneAdapter.getmRooms());
        // Equal strings mean nothing moved, e.g. a drag dropped back where it started, so no
        // request is sent.
        if (roomIds.equals(originIds)) {
            return;
        }
        // The baseline is updated only after the server accepts the order, so a failed request is
        // sent again on the next drag.
        Map<String, Object> param = new HashMap<>();
        param.put("roomIds", roomIds);
        // The whole order goes as one comma-separated "roomIds" value.
        HttpApi.put(this, "https://iot.example/api/room/sort", param, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Other status codes reaching onSuccess leave originIds and the list as they are.
                if (response.code() == 200) {
                    originIds = roomIds;
                    EventBus.getDefault().post(new RefreshRoomMessageEvent());
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                    mZoneAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Reload so the list shows the order the server holds.
                requestRooms();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists reload each time the screen becomes visible again, including after returning
        // from screens opened from here.
        requestRooms();
        requestSceneAllDevice();
    }

    //获取场景全部设备列表
    private void requestSceneAllDevice() {
        // Only a successful, non-empty device list updates the cache and the banner; on failure or
        // an empty list the banner keeps its previous visibility.
        Presenter.getInstance().requestAllDevices(this, getHomeId(), (isOK, devList) -> {
            if (isOK && devList != null && devList.size() > 0) {
                DeviceStateCache.getInstance().setDevListCache(devList);
                //获取没有房间信息的设备
                List<JSONObject> noRoomDeviceDatas = DeviceUtils.getWithoutRoomInfoDevice(devList);
                int size = noRoomDeviceDatas.size();
                if (size == 0) {
                    ll_without_room_device.setVisibility(View.GONE);
                } else {
                    ll_without_room_device.setVisibility(View.VISIBLE);
                    String text = "你有" + size + "个设备未分配房间";
                    SpannableString ss = new SpannableString(text);
                    // Colours only the count: two characters come before the number, so for size
                    // 12 the span covers indices 2 up to 4 (exclusive), the digits "12".
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common)), 2, 2 + String.valueOf(size).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_no_room_device.setText(ss);
                }
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_room_manage;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by comparing the view with each bound field.
        if (view == mBackBtn) {
            this.finish();
        } else if (view == mEditBtn) {
            // rooms not loaded yet
            if (mZoneAdapter == null) {
                return;
            }
            // While editing, the remaining hint is shown, the add button hidden and the label
            // switched to "完成"; toggling back restores "编辑".
            mZoneAdapter.setEditMode(!mZoneAdapter.isEditMode());
            mEditBtn.setText(mZoneAdapter.isEditMode() ? "完成" : "编辑");
            tv_remain.setVisibility(mZoneAdapter.isEditMode() ? View.VISIBLE : View.GONE);
            mTvAddRoom.setVisibility(mZoneAdapter.isEditMode() ? View.GONE : View.VISIBLE);
        } else if (view == mTvAddRoom) {
            // The create screen is started for a result so a successful create reloads the list
            // through onActivityResult.
            RoomCreateActivity.skipActivity(this, mRooms, null, REQUEST_CODE);
        } else if (view == ll_without_room_device) {
            DeviceChooseManageActivity.skipActivity(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results do nothing here; onResume reloads in any case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    requestRooms();
                    break;
                default:
                    break;
            }
        }
    }

    private void requestRooms() {
        // Offline calls return without touching the UI; the retry button and networkChange handle
        // recovery.
        if (!NetworkUtils.isNetworkAvailabe(this)) {
            return;
        }
        //获取房间列表
        Presenter.getInstance().requestAllRooms(this, getHomeId(), (isOK, roomDatas) -> {
            // Responses arriving after the activity began finishing are dropped so a closing
            // screen's views are not updated.
            if (isFinishing()) return;
            if (!isOK) {
                // Any failed request shows the no-network panel, whatever the cause.
                ll_no_net.setVisibility(View.VISIBLE);
                return;
            }
            // Cleared even for an empty result, so deleting the last room empties the list on
            // screen.
            mRooms.clear();
            if (roomDatas != null && roomDatas.size() > 0) {
                mRooms.addAll(roomDatas);
                //显示编辑按钮
                mEditBtn.setVisibility(getIsManager() ? View.VISIBLE : View.GONE);
                // Built once; later loads only refill mRooms and notify the existing adapter.
                if (mZoneAdapter == null) {
                    mZoneAdapter = new RoomZoneListAdapter(this, mRooms, R.layout.item_room_zone_list);
                    mZoneList.setLayoutManager(new LinearLayoutManager(this));
                    // The sort baseline is captured only here, at the first load with rooms; later
                    // reloads do not reset it.
                    originIds = getRoomIds(mRooms);
                    mZoneList.setAdapter(mZoneAdapter);
                    // Long press is disabled in the callback, so drags start only from
                    // onRoomDragFlagClick below.
                    mItemHelper.attachToRecyclerView(mZoneList);
                    mZoneAdapter.setListener(new RoomZoneListAdapter.OnRoomDragFlagClickListener() {
                        @Override
                        public void onRoomClick(int pos) {
                            //房间详情
                            RoomDetailActivity.skipActivity(RoomManageActivity.this, mRooms.get(pos));
                        }

                        @Override
                        public void onRoomDragFlagClick(RecyclerView.ViewHolder holder) {
                            mItemHelper.startDrag(holder);
                        }
                    });
                }
            } else {
                // A home with no rooms hides the edit button even for managers.
                mEditBtn.setVisibility(View.GONE);
            }
            // Still null when no load has returned rooms yet.
            if (mZoneAdapter != null) {
                mZoneAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Drag-only helper: swipe flags are 0 and long-press drag is off, so items move only after
     * startDrag.
     */
    ItemTouchHelper mItemHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The list uses LinearLayoutManager, so only up and down apply; the grid branch would
            // allow all four directions.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            //得到当拖拽的viewHolder的Position
            int fromPosition = source.getAdapterPosition();
            //拿到当前拖拽到的item的Position
            int toPosition = target.getAdapterPosition();
            // Moves the room by adjacent swaps, e.g. from 0 to 2: swap(0,1) then swap(1,2), so the
            // dragged room ends at 2 and the rooms formerly at 1 and 2 shift up one.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mZoneAdapter.getmRooms(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mZoneAdapter.getmRooms(), i, i - 1);
                }
            }
            // Called for each step of a drag; returning true accepts the move so the helper keeps
            // tracking positions.
            mZoneAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // The helper passes a null holder when going idle, so the highlight is applied only
            // while a drag is active.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Runs once when the drag ends: the row returns to white and the new order is synced,
            // with unchanged orders skipped in updateRoomSort.
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
            updateRoomSort();
        }
    });
}
