/*
 * Lists rooms in a normal mode, where tapping a row reports its position, and an edit mode, where
 * each row shows an edit box instead of the arrow and the device count. Pressing a drag handle
 * hands its holder to the listener so reordering can start. Deleting asks for confirmation, calls
 * the room delete endpoint, removes the room from the list and posts refresh events for the room
 * and home screens. The list passed to the constructor is kept, changed in place and returned by
 * getmRooms. The context must be a BaseActivity, since toasts and loading dialogs go through it.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshRoomMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.IOTDialog;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RoomZoneListAdapter extends RecyclerView.Adapter<RoomZoneListAdapter.RoomZoneListViewHolder> {

    private Context mContext;
    private int layoutId;
    private boolean mIsEdit;
    /**
     * Same list object the caller passed in, so removals after a delete are visible to the caller.
     */
    private List<JSONObject> mRooms;

    public void setListener(OnRoomDragFlagClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives both drag starts and row clicks; while it is null, both are ignored.
     */
    public OnRoomDragFlagClickListener listener;


    public RoomZoneListAdapter(Context context, List<JSONObject> data, int layoutId) {
        this.mRooms = data;
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public List<JSONObject> getmRooms() {
        return this.mRooms;
    }

    /**
     * Redraws every row so that the edit controls switch at once.
     */
    public void setEditMode(boolean isEdit) {
        this.mIsEdit = isEdit;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return mIsEdit;
    }

    /**
     * With one room or fewer, only a toast is shown and no request is sent. Otherwise a loading
     * dialog is shown, and it is dismissed on success, on a failure code and on a transport error
     * alike. A 200 code removes the first room with the same id and redraws. Other codes show the
     * server's message when the body parsed as JSON.
     */
    private void deleteZone(int position, long roomId, String roomName) {
        if (mRooms.size() <= 1) {
            ((BaseActivity) mContext).showCenterToast("最后一个房间不能被删除");
            return;
        }

        ((BaseActivity) mContext).showLoading("请稍候");
        Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);

        HttpApi.delete(RoomZoneListAdapter.this, "https://api.example/api/room", param, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject retObj = JSON.parseObject(response.body());
                if (retObj != null && retObj.getIntValue("code") == 200) {
                    ((BaseActivity) mContext).showCenterToast("删除成功");
                    // The room is looked up by id, since rows may have moved since they were bound.
                    for (int i = 0; i < mRooms.size(); i++) {
                        if (mRooms.get(i).getLongValue("roomId") == roomId) {
                            mRooms.remove(i);
                            break;
                        }
                    }
                    notifyDataSetChanged();

                    // Both events are posted so that the room and home screens reload; the home
                    // event is built with 0.
                    EventBus.getDefault().post(new RefreshRoomMessageEvent());
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                    ((BaseActivity) mContext).dismissLoading();
                } else {
                    if (retObj != null) {
                        ((BaseActivity) mContext).showCenterToast(retObj.getString("message"));
                    }
                    ((BaseActivity) mContext).dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ((BaseActivity) mContext).dismissLoading();
            }
        });

    }

    @Override
    public RoomZoneListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        RoomZoneListViewHolder zoneListViewHolder = new RoomZoneListViewHolder(view);

        // Fires on the initial press, and only while the handle is visible; returning false leaves
        // the touch unconsumed, so the view still receives it.
        zoneListViewHolder.sortBtn.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && zoneListViewHolder.sortBtn.getVisibility() == View.VISIBLE) {
                if (listener != null) {
                    listener.onRoomDragFlagClick(zoneListViewHolder);
                }
            }
            return false;
        });

        // Ignored in edit mode. The position comes from the tag set in onBindViewHolder, so it is
        // the position as of the last bind.
        zoneListViewHolder.itemView.setOnClickListener(v -> {
            if (isEditMode()) return;

            int pos = (int) zoneListViewHolder.itemView.getTag();
            if (listener != null) {
                listener.onRoomClick(pos);
            }
        });
        return zoneListViewHolder;
    }

    @Override
    public void onBindViewHolder(RoomZoneListViewHolder holder, final int position) {
        // Stored for the click listener set up in onCreateViewHolder, which has no position of its
        // own.
        holder.itemView.setTag(position);

        JSONObject item = mRooms.get(position);

        long roomId = item.getLong("roomId");
        String roomName = item.getString("roomName");
        int count = item.getIntValue("deviceCount");

        // The gap below the last row is hidden; it is set both ways because holders are recycled.
        if (position == getItemCount() - 1) {
            holder.gapView.setVisibility(View.GONE);
        } else {
            holder.gapView.setVisibility(View.VISIBLE);
        }

        String roomIcon = item.getString("roomIcon");
        if(TextUtils.isEmpty(roomIcon)){
            holder.roomIconIv.setImageResource(R.mipmap.ic_room_xuanguan);
        }else {
            Glide.with(mContext).load(roomIcon).into(holder.roomIconIv);
        }

        holder.zoneNameTv.setText(roomName);
        holder.countTv.setText(String.format(Locale.CHINA,"%d个设备",count));


        // Edit mode hides the arrow and the count and shows the edit box; normal mode reverses all
        // three.
        if (mIsEdit) {
            holder.iv_arrow.setVisibility(View.GONE);
            holder.countTv.setVisibility(View.GONE);
            holder.editBox.setVisibility(View.VISIBLE);
        } else {
            holder.countTv.setVisibility(View.VISIBLE);
            holder.editBox.setVisibility(View.GONE);
            holder.iv_arrow.setVisibility(View.VISIBLE);
        }

        // The confirm action passes the room id and name captured at bind time, and deleteZone
        // then finds the row by that id rather than by this position.
        holder.deleteBtn.setOnClickListener(v -> {
            IOTDialog.showTwoBtnDialog(mContext, null, "请确认是否删除" + roomName, "取消", "确认", null, () -> deleteZone(position, roomId, roomName));
        });
    }

    @Override
    public int getItemCount() {
        return mRooms.size();
    }

    /**
     * onRoomDragFlagClick gets the holder whose handle was pressed, and onRoomClick gets the
     * tagged position of a row tapped outside edit mode.
     */
    public interface OnRoomDragFlagClickListener {
        void onRoomDragFlagClick(RecyclerView.ViewHolder holder);

        void onRoomClick(int pos);
    }

    public static class RoomZoneListViewHolder extends RecyclerView.ViewHolder {
        ImageView roomIconIv;
        TextView zoneNameTv;
        TextView countTv;
        LinearLayout editBox;
        ImageView deleteBtn;
        ImageView sortBtn;
        View gapView;
        ImageView iv_arrow;

        public RoomZoneListViewHolder(View itemView) {
            super(itemView);
            roomIconIv = (ImageView) itemView.findViewById(R.id.item_room_icon);
            zoneNameTv = (TextView) itemView.findViewById(R.id.item_room_name);
            countTv = (TextView) itemView.findViewById(R.id.item_room_dev_count);
            editBox = (LinearLayout) itemView.findViewById(R.id.item_zone_edit_container);
            deleteBtn = (ImageView) itemView.findViewById(R.id.item_zone_delete_btn);
            sortBtn = (ImageView) itemView.findViewById(R.id.item_zone_sort_btn);
            gapView = itemView.findViewById(R.id.item_room_gap);
            iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
        }
    }
}
