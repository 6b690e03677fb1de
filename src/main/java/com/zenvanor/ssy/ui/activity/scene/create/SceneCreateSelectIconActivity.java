/*
 * Lets the user pick a scene icon from a grid and hands the choice back to the calling screen as
 * an activity result. skipActivity starts it for a result and passes along the icon chosen
 * earlier. initialize sets up the adapter, shows any icon list cached in shared preferences, then
 * fetches a fresh list from the server. The fetched list refills the one mIconDatas list that the
 * adapter was given. showEmptyView and showContentView switch the status layout and use
 * isContentShowing to skip redundant switches to content.
 */
package com.zenvanor.ssy.ui.activity.scene.create;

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

public class SceneCreateSelectIconActivity extends BaseActivity {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.room_icon_refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.room_icon_status_layout)
    LoadingLayout mStatusLayout;
    @BindView(R.id.room_icon_grid)
    GridView mIconGridView;

    private RoomIconGridAdapter mIconGridAdapter;
    private String mSelectedIcon;
    /**
     * Records whether the status layout last showed content; starting false lets the first
     * showContentView call in initialize actually switch.
     */
    private boolean isContentShowing = false;

    /**
     * This list is passed to the adapter at construction and is only ever cleared and refilled,
     * never reassigned, so notifyDataSetChanged is enough to refresh the grid.
     */
    private List<JSONObject> mIconDatas = new ArrayList<>();

    /**
     * A null caller is ignored. selectedIcon may be null and only marks the current choice in the
     * grid; the pick comes back to the caller's onActivityResult with requestCode.
     */
    public static void skipActivity(Activity from, String selectedIcon, int requestCode) {
        if (from != null) {
            Intent intent = new Intent(from, SceneCreateSelectIconActivity.class);
            intent.putExtra("selected_icon", selectedIcon);
            from.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("选择场景图标", view -> finish());
        mStatusLayout.setEmpty(R.layout.empty_room_icon);

        // Content is shown before any data arrives so the grid, empty or cached, is visible while
        // the fetch runs.
        showContentView();
        String selectedIcon = getIntent().getStringExtra("selected_icon");

        mIconGridAdapter = new RoomIconGridAdapter(this, mIconDatas, R.layout.item_room_icon_grid);
        mIconGridAdapter.setCurrentSelectIcon(selectedIcon);
        // One tap ends the screen with RESULT_OK and the icon under "select_room_icon"; leaving
        // through the title back button sets no result, so the caller gets the default cancelled
        // result.
        mIconGridAdapter.setIconSelectListener(selectIcon -> {
            mSelectedIcon = selectIcon;
            Intent i = new Intent();
            i.putExtra("select_room_icon", mSelectedIcon);
            setResult(RESULT_OK, i);
            finish();
        });
        mIconGridView.setAdapter(mIconGridAdapter);

        // Only pull-to-refresh is enabled, and each refresh reruns obtainSceneIcons.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> obtainSceneIcons());
        // Show cached icons first, then refresh them from the server
        String iconCacheJson = SpUtils.getInstance(this).getString("scene_icons_key", null);
        // With no cache, autoRefresh starts a refresh that reaches obtainSceneIcons through the
        // listener; with a cache, the fetch is called directly while the cached icons are already
        // on screen.
        if (TextUtils.isEmpty(iconCacheJson)) {
            mRefreshLayout.autoRefresh();
        } else {
            // The cache holds the JSON array string written in obtainSceneIcons, so it parses back
            // into the same item objects.
            JSONArray iconCacheArray = JSON.parseArray(iconCacheJson);
            mIconDatas.addAll(iconCacheArray.toJavaList(JSONObject.class));

            mIconGridAdapter.notifyDataSetChanged();
            obtainSceneIcons();
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_room_select_icon;
    }

    /**
     * Only a non-empty "data" array replaces the cache and the list. A missing or empty array
     * shows the empty view and leaves both unchanged; an error does so only with no icons loaded.
     */
    private void obtainSceneIcons() {
        HttpApi.get(this, "https://iot.smarthome.example/api/room/icon?type=1", new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSON.parseObject(response.body());
                JSONArray data = null;
                if (json != null) {
                    data = json.getJSONArray("data");
                }
                if (data == null || data.size() == 0) {
                    // The binder's unbind sets mRefreshLayout to null, so a response that arrives
                    // after unbinding must not touch it.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                    showEmptyView();
                } else {
                    // The raw data array is saved before the list is replaced, so the next launch
                    // can show it straight from the cache.
                    SpUtils.getInstance(SceneCreateSelectIconActivity.this).setString("scene_icons_key", JSON.toJSONString(data));
                    mIconDatas.clear();
                    mIconDatas.addAll(data.toJavaList(JSONObject.class));
                    mIconGridAdapter.notifyDataSetChanged();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                    showContentView();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The refresh indicator is stopped on every error, whatever the list holds.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                // Errors show the empty view only when no icons are loaded.
                if (mIconDatas.isEmpty()) {
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Any exception from the status layout is printed and swallowed; resetting the flag makes the
     * next showContentView switch back to the content.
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
            // The check keeps repeated successful fetches from calling showContent again while
            // content is already showing.
            if (!isContentShowing) {
                mStatusLayout.showContent();
                isContentShowing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
