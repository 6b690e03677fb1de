/*
 * Lists the hand and auto scenes linked to one device, identified by subIotId and endpoint taken
 * from the JSON in the "data" extra. Scenes are fetched for the whole home by HTTP when the page
 * is pulled to refresh, when it resumes, and when a RefreshSceneMineMessageEvent arrives;
 * Presenter then narrows them to this device. The unfiltered lists are saved to SceneCache, and
 * the raw hand array is also saved to MMKV. The filtered lists feed two adapters, and the
 * containers and the loading layout switch between content and empty according to what is left.
 */
package com.zenvanor.ssy.ui.activity.scene;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.SceneCache;
import com.zenvanor.ssy.events.RefreshSceneMineMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.adapter.SceneAutoListAdapter;
import com.zenvanor.ssy.ui.adapter.SceneHandListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.deskwidget.UpdateSceneInterface;
import com.zenvanor.ssy.ui.widgets.AutoHeightListView;
import com.zenvanor.ssy.utils.MMKVUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备关联场景列表
 */
public class SceneRelateDeviceActivity  extends BaseActivity {
    public static final int FLAG_RECEIVER_INCLUDE_BACKGROUND = 16777216;
    @BindView(R.id.scene_mine_refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.scene_mine_status_layout)
    LoadingLayout mStatusLayout;
    @BindView(R.id.scene_mine_auto_container)
    LinearLayout mSceneAutoContainer;
    @BindView(R.id.scene_mine_hand_container)
    LinearLayout mSceneHandContainer;
    @BindView(R.id.scene_mine_hand_list)
    AutoHeightListView mSceneHandListView;
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.scene_mine_auto_list)
    AutoHeightListView mSceneAutoListView;

    private UpdateSceneInterface updateSceneInterface;

    /**
     * Tracks whether the loading layout is on its content state, so that showContent is not called
     * again while it already is.
     */
    private boolean isContentShowing = false;
    private SceneHandListAdapter mHandSceneAdapter = null;
    private List<JSONObject> mHandSceneDatas = new ArrayList<>();
    private SceneAutoListAdapter mAutoSceneAdapter = null;
    private List<JSONObject> mAutoSceneDatas = new ArrayList<>();
    /**
     * Both ids start empty and stay empty when no "data" extra is given; they are the criteria
     * passed to every Presenter filter call.
     */
    private String subIotId="";  //设备的子ID
    private String endpoint="";  //设备端点

    public static void skipActivity(Context context, JSONObject object) {
        if (context != null) {
            Intent intent = new Intent(context, SceneRelateDeviceActivity.class);
            // The device object travels as a JSON string and is parsed back in initialize().
            intent.putExtra("data", object.toJSONString());
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        // Registers only if nothing subscribes to this event yet. If another live screen already
        // subscribes, this one is not registered and will not get the refresh event.
        if (!EventBus.getDefault().hasSubscriberForEvent(RefreshSceneMineMessageEvent.class)) {
            EventBus.getDefault().register(this);
        }
        mStatusLayout.setEmpty(R.layout.empty_device_relative_scene);
        // Shows content first so that the empty layout appears only after a load finds nothing.
        showContentView();
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);
        // Every pull-to-refresh goes to the server, never to the cache.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> obtainSceneDatas(true));
        mHandSceneAdapter = new SceneHandListAdapter(this, mHandSceneDatas, R.layout.item_scene_hand_list);
        mAutoSceneAdapter = new SceneAutoListAdapter(this, mAutoSceneDatas, R.layout.item_scene_auto_list);
        mSceneHandListView.setAdapter(mHandSceneAdapter);
        mSceneAutoListView.setAdapter(mAutoSceneAdapter);
        Intent intent = getIntent();
        String datas = intent.getStringExtra("data");
        if(!TextUtils.isEmpty(datas)){
            JSONObject jsonObject=JSONObject.parseObject(datas);
            subIotId=jsonObject.getString("subIotId");
            // "1" is passed as the fallback endpoint when the stored value is empty.
            endpoint=StringUtils.parseEmptyString(jsonObject.getString("endpoint"),"1");
        }

        back_btn.setOnClickListener(v->{
            finish();
        });

        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(true);
        // Starts the refresh animation, which fires the refresh listener and so makes the first
        // server request.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_relative_scene;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the server on every return to the screen, so edits made on other screens
        // show up here.
        obtainSceneDatas(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs even when initialize() skipped registering this instance.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSceneMineMessageEvent(RefreshSceneMineMessageEvent event) {
        obtainSceneDatas(true);
    }

    /**
     * With fromServer true, fetches the home's scene list. Otherwise the same filtering and
     * display are rebuilt from the lists held in SceneCache.
     */
    private void obtainSceneDatas(boolean fromServer) {
        if (fromServer) {
            Map<String, Object> params = new HashMap<>();
            params.put("homeId", getHomeId());
            String url = "https://iot.example/api/scene/list/" + getHomeId();
            HttpApi.get(this, url, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The bindings may already be cleared if the activity was destroyed before the
                    // response arrived.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                    JSONObject entity = JSON.parseObject(response.body());
                    JSONObject data = entity != null ? entity.getJSONObject("data") : null;
                    JSONArray handArr = data != null ? data.getJSONArray("hand") : null;
                    JSONArray autoArr = data != null ? data.getJSONArray("auto") : null;
                    refreshWidget();
                    // When both arrays are missing or empty, only the empty view is shown. The
                    // adapters' previous rows are left in place.
                    if ((handArr == null || handArr.isEmpty())
                            && (autoArr == null || autoArr.isEmpty())) {
                        showEmptyView();
                    } else {
                        // Hand scenes must be handled before auto scenes, because the auto filter
                        // and the auto adapter both take the already filtered mHandSceneDatas.
                        if (handArr != null && handArr.size() > 0) {
                            mSceneHandContainer.setVisibility(View.VISIBLE);
                            mHandSceneDatas.clear();
                            List<JSONObject> handDataList = new ArrayList<>(handArr.toJavaList(JSONObject.class));

                            // Only the filtered subset is displayed, while the caches just below
                            // keep the full unfiltered handDataList.
                            mHandSceneDatas.addAll(Presenter.getInstance().filterHandSceneDevice(handDataList,subIotId,endpoint));
                            mHandSceneAdapter.notifyDataSetChanged();
                            // 提交场景缓存，数组 JSONArray 格式
                            MMKVUtils.getMMkv().encode("hand_scene_data", handArr.toJSONString());
                            SceneCache.getInstance().setHandSceneState(handDataList);
                            if (mHandSceneDatas.size() > 0) {
                                showContentView();
                            } else {
                                // The server had hand scenes but none matched this device, so the
                                // section is hidden. For example, 3 hand scenes with no match give
                                // a hidden hand list.
                                mSceneHandContainer.setVisibility(View.GONE);
                            }
                        } else {
                            mHandSceneDatas.clear();
                            mHandSceneAdapter.notifyDataSetChanged();
                            mSceneHandContainer.setVisibility(View.GONE);
                        }
                        if (autoArr != null && autoArr.size() > 0) {
                            mSceneAutoContainer.setVisibility(View.VISIBLE);
                            mAutoSceneDatas.clear();
                            List<JSONObject> autoDataList = new ArrayList<>(autoArr.toJavaList(JSONObject.class));

                            // The filter is given the current hand list as well as the auto scenes
                            // and the device ids.
                            mAutoSceneDatas.addAll(Presenter.getInstance().filterAutoSceneDevice(autoDataList, mHandSceneDatas,subIotId,endpoint));
                            mAutoSceneAdapter.show();
                            mAutoSceneAdapter.setHandScene(mHandSceneDatas);
                            // Only the unfiltered auto list goes to SceneCache; nothing is written
                            // to MMKV for auto scenes.
                            SceneCache.getInstance().setAutoSceneState(autoDataList);
                            if (mAutoSceneDatas.size() > 0) {
                                showContentView();
                            } else {
                                mSceneAutoContainer.setVisibility(View.GONE);
                            }
                        } else {
                            mAutoSceneDatas.clear();
                            mAutoSceneAdapter.show();
                            mSceneAutoContainer.setVisibility(View.GONE);
                        }
                        // Covers the case where the server returned scenes but none belong to this
                        // device. For example, 3 hand and 2 auto scenes with no matches hide both
                        // containers and show the empty layout.
                        if (mAutoSceneDatas.size() == 0 && mHandSceneDatas.size() == 0) {
                            showEmptyView();
                        }
                    }
                }
                @Override
                public void onError(Response<String> response) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                    // On failure the lists and the cached state stay as they were, and only a
                    // toast is shown.
                    showCenterToast("数据获取失败");
                }
            });
        } else {
            List<JSONObject> handJoArr = SceneCache.getInstance().getHandSceneState();
            List<JSONObject> autoJoArr = SceneCache.getInstance().getAutoSceneState();
            // Unlike the server path, an empty or null cached list does not clear its adapter or
            // hide its container.
            if ((handJoArr == null || handJoArr.size() == 0)
                    && (autoJoArr == null || autoJoArr.size() == 0)) {
                showEmptyView();
            }
            if (handJoArr != null && handJoArr.size() > 0) {
                mSceneHandContainer.setVisibility(View.VISIBLE);
                mHandSceneDatas.clear();
                mHandSceneDatas.addAll(Presenter.getInstance().filterHandSceneDevice(handJoArr,subIotId,endpoint));
                mHandSceneAdapter.notifyDataSetChanged();
                if (mHandSceneDatas.size() > 0) {
                    showContentView();
                } else {
                    mSceneHandContainer.setVisibility(View.GONE);
                }
            }
            if (autoJoArr != null && autoJoArr.size() > 0) {
                mSceneAutoContainer.setVisibility(View.VISIBLE);
                mAutoSceneDatas.clear();
                mAutoSceneDatas.addAll(Presenter.getInstance().filterAutoSceneDevice(autoJoArr, mHandSceneDatas,subIotId,endpoint));
                mAutoSceneAdapter.show();
                mAutoSceneAdapter.setHandScene(mHandSceneDatas);
                if (mAutoSceneDatas.size() > 0) {
                    showContentView();
                } else {
                    mSceneAutoContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Also resets the flag, so the next showContentView call switches the layout back. Exceptions
     * from the layout are printed and swallowed.
     */
    private void showEmptyView() {
        try {
            mStatusLayout.showEmpty();
            isContentShowing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions are printed and swallowed, so a layout failure does not crash the screen.
     */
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
