/*
 * Shows a pull-to-refresh list of the scenes in the current home's "hand" array and returns the
 * tapped one to the caller as an activity result. initialize wires the title, empty layout,
 * refresh listener and adapter, then calls autoRefresh, whose listener runs obtainHandSceneDatas.
 * That request refills mSceneDatas, the list the adapter is given, and switches the LoadingLayout
 * between its empty and content states. isContentShowing tracks which of those states is on
 * screen.
 */
package com.zenvanor.ssy.ui.activity.scene.execute;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.adapter.SceneSelectListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class SceneListActivity extends BaseActivity {
    /**
     * Written as sceneDeviceType in the result JSON for every scene picked here.
     */
    private final static int ACTION_TYPE_SCENE = 1;

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.scene_list_refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.scene_list_status_layout)
    LoadingLayout mStatusLayout;
    @BindView(R.id.scene_list)
    ListView mSceneList;

    private SceneSelectListAdapter mSceneAdapter;

    private List<JSONObject> mSceneDatas = new ArrayList<>();

    /**
     * Starts false so that the first showContentView call really switches the layout. After that,
     * repeated calls do nothing until showEmptyView resets it.
     */
    private boolean isContentShowing = false;

    /**
     * Does nothing when activity is null. The pick comes back to the caller's onActivityResult
     * under requestCode.
     */
    public static void skipActivity(Activity activity, int requestCode) {
        if (null != activity) {
            Intent intent = new Intent(activity, SceneListActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_list;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("执行场景", view -> {
            finish();
        });

        mStatusLayout.setEmpty(R.layout.empty_scene_mine_1);
        // Content is shown first, so the list stays visible while the first refresh runs.
        showContentView();

        mRefreshLayout.setEnableAutoLoadMore(false);
        // Load-more is off because the whole list comes from one request per refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            obtainHandSceneDatas();
        });

        // obtainHandSceneDatas refills this same mSceneDatas list and then calls
        // notifyDataSetChanged on this adapter.
        mSceneAdapter = new SceneSelectListAdapter(this, mSceneDatas, R.layout.item_scene_select_list);
        mSceneList.setAdapter(mSceneAdapter);
        mSceneList.setOnItemClickListener((parent, view, position, id) -> {
            // Example: a scene with id 7 yields {"sceneDeviceType":1,"sceneId":7}, stored as a
            // string under the scene_data extra. If the id is missing, getIntValue gives 0.
            JSONObject itemData = (JSONObject) parent.getItemAtPosition(position);

            JSONObject result = new JSONObject();
            result.put("sceneDeviceType", ACTION_TYPE_SCENE);
            result.put("sceneId", itemData.getIntValue("id"));

            Intent intent = new Intent();
            intent.putExtra("scene_data", JSON.toJSONString(result));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        // Shows the refresh header and fires the listener above, which makes the first request.
        mRefreshLayout.autoRefresh();
    }

    private void obtainHandSceneDatas() {
        // The URL ends with the current home id. Both callbacks stop the refresh spinner before
        // doing anything else.
        HttpApi.get(this,
                "https://iot.vendor.example/api/scene/list/" + getHomeId(),
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The view fields are set to null when the bindings are cleared, so
                        // mRefreshLayout is checked before use.
                        if (null != mRefreshLayout) mRefreshLayout.finishRefresh();

                        JSONObject body = JSON.parseObject(response.body());

                        JSONArray datas = null;
                        // A missing body or data object leaves datas null, which is handled the
                        // same way as an empty array.
                        JSONObject data = null != body ? body.getJSONObject("data") : null;
                        if (null != data) {
                            datas = data.getJSONArray("hand");
                        }

                        // In the empty case mSceneDatas keeps its earlier entries, and only the
                        // layout switches to the empty view.
                        if (null == datas || datas.isEmpty()) {
                            showEmptyView();
                        } else {
                            showContentView();

                            if (null != datas && datas.size() > 0) {
                                // Clearing first makes each refresh replace the rows instead of
                                // appending to them.
                                mSceneDatas.clear();
                                mSceneDatas.addAll(datas.toJavaList(JSONObject.class));
                                mSceneAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (null != mRefreshLayout) mRefreshLayout.finishRefresh();
                        // On failure the list contents and the layout state stay as they were.
                        showCenterToast("数据获取失败");
                    }
                }
        );
    }

    private void showEmptyView() {
        // An exception from the layout switch is printed and swallowed. isContentShowing keeps its
        // old value in that case.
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
}
