/*
 * Shows room icons in a grid for the user to pick, highlighting the icon named by the
 * "selected_icon" extra. Icons come from a list cached in SpUtils under "room_icons_key" when
 * present, then from a server request that replaces and re-caches it; with no cache, the first
 * load runs through the pull-to-refresh spinner. Picking an icon returns its name in the
 * "select_room_icon" extra with RESULT_OK and closes the screen. isContentShowing tracks whether
 * content or the empty view is up, so showContentView switches only when needed.
 */
package com.zenvanor.ssy.ui.activity.room;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.adapter.RoomIconGridAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class RoomSelectIconActivity extends BaseActivity {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.room_icon_refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.room_icon_status_layout)
    LoadingLayout mStatusLayout;
    @BindView(R.id.room_icon_grid)
    GridView mIconGridView;

    private RoomIconGridAdapter mIconGridAdapter;
    private boolean isContentShowing = false;
    private String mSelectedIcon;
    private List<JSONObject> mIconDatas = new ArrayList<>();

    /**
     * Started for a result; the caller receives the chosen icon name under requestCode.
     */
    public static void skipActivity(Activity sender, String currentIconName, int requestCode) {
        if (sender != null) {
            Intent intent = new Intent(sender, RoomSelectIconActivity.class);
            intent.putExtra("selected_icon", currentIconName);
            sender.startActivityForResult(intent, requestCode);
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_room_select_icon;
    }

    @Override
    protected void initialize() {
        Title mTitle = new Title(this);
        mTitle.setTitle("选择房间图标", v -> this.finish());
        // Registers the layout shown by showEmpty; the content view is shown first and the flag
        // set to true.
        mStatusLayout.setEmpty(R.layout.empty_room_icon);
        showContentView();

        Intent intent = getIntent();
        String selectedIconName = intent.getStringExtra("selected_icon");
        mIconGridAdapter = new RoomIconGridAdapter(this, mIconDatas, R.layout.item_room_icon_grid);
        mIconGridAdapter.setCurrentSelectIcon(selectedIconName);
        // A pick ends the screen at once; there is no separate confirm step.
        mIconGridAdapter.setIconSelectListener(icon -> {
            mSelectedIcon = icon;
            Intent i = new Intent();
            i.putExtra("select_room_icon", mSelectedIcon);
            setResult(RESULT_OK, i);
            finish();
        });
        mIconGridView.setAdapter(mIconGridAdapter);
        // Only pull-to-refresh is used; load-more is turned off.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> obtainRoomIcons());
        String roomIconsString = SpUtils.getInstance(this).getString("room_icons_key", null);
        // With no cache, autoRefresh fires the refresh listener, so obtainRoomIcons runs with the
        // spinner visible.
        if (TextUtils.isEmpty(roomIconsString)) {
            mRefreshLayout.autoRefresh();
        } else {
            JSONArray roomIcons = JSON.parseArray(roomIconsString);
            mIconDatas.addAll(roomIcons.toJavaList(JSONObject.class));
            mIconGridAdapter.notifyDataSetChanged();
            obtainRoomIcons();
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    private void obtainRoomIcons() {
        HttpApi.get(this, "https://iot.example/api/room/icon?type=0", new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSON.parseObject(response.body());
                JSONArray roomIcons = null;
                if (json != null) {
                    roomIcons = json.getJSONArray("data");
                }
                // A success with a missing or empty "data" array shows the empty view even when
                // cached icons are on screen, and leaves the cache unchanged.
                if (roomIcons == null || roomIcons.size() == 0) {
                    mRefreshLayout.finishRefresh();
                    showEmptyView();
                    return;
                }

                // The cache is written before the list is replaced, so the next opening starts
                // from this response.
                SpUtils.getInstance(RoomSelectIconActivity.this).setString("room_icons_key", JSON.toJSONString(roomIcons));
                mIconDatas.clear();
                mIconDatas.addAll(roomIcons.toJavaList(JSONObject.class));
                mIconGridAdapter.notifyDataSetChanged();
                mRefreshLayout.finishRefresh();
                showContentView();
            }

            @Override
            public void onError(Response<String> response) {
                mRefreshLayout.finishRefresh();
                // Errors show the empty view only when no icons are loaded.
                if (mIconDatas.isEmpty()) {
                    showEmptyView();
                }
            }
        });

    }

    private void showEmptyView() {
        try {
            mStatusLayout.showEmpty();
            // Resetting the flag lets the next showContentView switch back to the content.
            isContentShowing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showContentView() {
        try {
            // Skips repeat calls while content is already up; exceptions from either view switch
            // are printed, not rethrown.
            if (!isContentShowing) {
                mStatusLayout.showContent();
                isContentShowing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
