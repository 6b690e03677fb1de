/*
 * Shows a paged, three-level tree of scene execution logs for the current home, fetched over HTTP
 * and built into one shared list that the tree adapter displays. Page 1 is loaded on first show,
 * on every later show, on pull-to-refresh, on retry and on a RefreshSceneRecordMessageEvent;
 * pulling up fetches the next page and appends it. obtainSceneLogList sends the request, hands
 * rows to setNodeData and switches the status layout between content and empty. mPageNum is the
 * state these paths share: reset to 1, incremented, or stepped back after a failed load-more.
 */
package com.zenvanor.ssy.ui.activity.scene.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshSceneRecordMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.adapter.SceneRecordLevel0Item;
import com.zenvanor.ssy.ui.adapter.SceneRecordLevel1Item;
import com.zenvanor.ssy.ui.adapter.SceneRecordLevel2Item;
import com.zenvanor.ssy.ui.adapter.SceneRecordListAdapter;
import com.zenvanor.ssy.ui.adapter.SceneRecordRecyclerViewAdapter;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneRecordFragment extends BaseFragment {
    @BindView(R.id.scene_record_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;

    @BindView(R.id.scene_record_status_layout)
    LoadingLayout mStatusLayout;

    @BindView(R.id.tv_retry)
    TextView tv_retry;

    @BindView(R.id.rv_scene_record)
    RecyclerView rv_scene_record;

    private SceneRecordListAdapter mRecordAdapter;

    /**
     * Sent with every request; only an empty page ends load-more, so a short page is not taken as
     * the last.
     */
    private final int mPageSize = 20;
    /**
     * One-based page index read by obtainSceneLogList and setNodeData; setNodeData clears the tree
     * only when it is 1, so it must be set before each request.
     */
    private int mPageNum;
    private boolean isContentShowing = false;

    private List<JSONObject> mRecordDatas = new ArrayList<>();

    private SceneRecordRecyclerViewAdapter treeRecyclerAdapter;
    /**
     * The list the tree adapter was built on; setNodeData changes it in place and then notifies,
     * so this same instance must stay bound to the adapter.
     */
    private List<MultiItemEntity> multiItemEntities = new ArrayList<>();
    private ArrayList<MultiItemEntity> res;

    public static SceneRecordFragment newInstance() {
        return new SceneRecordFragment();
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_scene_record;
    }

    @Override
    protected void initialize() {

        mStatusLayout.setEmpty(R.layout.empty_scene_operlog);
        showContentView();

        // Load-more fires only when the user pulls past the end, not automatically on reaching the
        // bottom.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(true);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageNum = 1;
            obtainSceneLogList(false);
        });

        // The page is advanced before the request; onError steps it back so a failed load-more
        // asks for the same page again.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPageNum++;
            obtainSceneLogList(true);
        });
        //查看网络数据是否可连接
        if (!NetworkUtils.isNetworkAvailabe(IApplication.APP_CONTEXT)) {
            // With no network the list area is hidden behind the retry panel.
            mRefreshLayout.setVisibility(View.GONE);
            ll_no_net.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            ll_no_net.setVisibility(View.GONE);
        }
        // Retry checks connectivity again and only then restores the list area and reloads page 1;
        // otherwise it shows a toast and leaves the panel up.
        tv_retry.setOnClickListener(v -> {
            if (NetworkUtils.isNetworkAvailabe(IApplication.APP_CONTEXT)) {
                mRefreshLayout.setVisibility(View.VISIBLE);
                ll_no_net.setVisibility(View.GONE);
                mPageNum = 1;
                obtainSceneLogList(false);
            } else {
                showCenterToast("当前网络不可用，请检查网络设置");
            }
        });


        // Created once per fragment object and reused if initialize runs again, keeping it tied to
        // multiItemEntities.
        if (treeRecyclerAdapter == null) {
            treeRecyclerAdapter = new SceneRecordRecyclerViewAdapter(multiItemEntities);
        }
        //RecyclerView 层次布局数据显示
        rv_scene_record.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_scene_record.setAdapter(treeRecyclerAdapter);
        treeRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        if (isVisible) {
            // Reloads on every show, starting again from page 1.
            mPageNum = 1;
            obtainSceneLogList(false);
        }

        // The check is on the event type, not on this instance: if any subscriber for
        // RefreshSceneRecordMessageEvent is already registered, this fragment is not registered.
        // It also runs when the fragment is hidden.
        if (!EventBus.getDefault().hasSubscriberForEvent(RefreshSceneRecordMessageEvent.class)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSceneMineMessageEvent(RefreshSceneRecordMessageEvent event) {
        mPageNum = 1;
        obtainSceneLogList(false);
    }

    @Override
    protected void onFragmentFirstVisible() {
        mPageNum = 1;
        obtainSceneLogList(false);
    }

    private void obtainSceneLogList(boolean isLoadmore) {
        // The request carries homeId, the current page and the fixed size; the callback branches
        // on isLoadmore to choose between appending and replacing.
        Map<String, Object> map = new HashMap<>();
        map.put("homeId", getHomeId());
        map.put("pageNumber", mPageNum);
        map.put("pageSize", mPageSize);
        HttpApi.post(this, "https://iot.vendor.example/api/scene/log/list", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("tbp", "log: " + response.body());
                JSONObject object = JSON.parseObject(response.body());
                JSONArray jsonArray = null;
                // A null object or a missing data key both leave jsonArray null, which is handled
                // as an empty page below.
                if (object != null) {
                    jsonArray = object.getJSONArray("data");
                }
                if (isLoadmore) {
                    if (jsonArray == null || jsonArray.size() == 0) {
                        // Checked because the response can arrive after the views were unbound.
                        if (mRefreshLayout != null) {
                            // An empty page ends paging: the footer switches to its no-more-data
                            // state, and mPageNum stays at the empty page's number.
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        setNodeData(jsonArray);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }

                    // On an empty refresh setNodeData is not called, so multiItemEntities keeps
                    // its previous rows behind the empty view.
                    if (jsonArray == null || jsonArray.size() == 0) {
                        showEmptyView();
                    } else {
                        showContentView();
                        setNodeData(jsonArray);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Example: after page 2 has loaded, load-more sets mPageNum to 3; on failure it
                // returns to 2, so the next pull asks for page 3 again, and the rows already shown
                // stay.
                if (isLoadmore) {
                    mPageNum--;
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                    }
                    return;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                showEmptyView();
            }
        });
    }

    /**
     * Each record becomes a level-0 item whose children come from executeDetail, a JSON string
     * holding an array. Entries with sceneDeviceType 2 become childless level-1 items; any other
     * entry becomes a level-1 item with one level-2 child per element of its action2DTOs array.
     * Example: one type-2 entry plus one entry with three action2DTOs gives a level-0 item with
     * two level-1 children, the second holding three level-2 items.
     */
    private List<MultiItemEntity> setNodeData(JSONArray jsonArray) {
        if (mPageNum == 1) {
            // Page 1 replaces the tree; later pages append to it.
            multiItemEntities.clear();
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            //创建Level0类对象，用来显示第一层内容
            SceneRecordLevel0Item level0Item = new SceneRecordLevel0Item(jsonObject);
            String executeDetail = jsonObject.getString("executeDetail");
            // A record with empty or missing executeDetail still gets a level-0 item, only without
            // children.
            if (!TextUtils.isEmpty(executeDetail)) {
                //创建对应的动作集合list
                JSONArray jsonExecuteArray = JSON.parseArray(executeDetail);
                for (int j = 0; j < jsonExecuteArray.size(); j++) {
                    JSONObject executeObject = JSON.parseObject(jsonExecuteArray.getString(j));
                    int sceneDeviceType = executeObject.getIntValue("sceneDeviceType");
                    //创建对应的Level1类对象，用来显示第二层内容
                    SceneRecordLevel1Item actionItem = new SceneRecordLevel1Item(executeObject);
                    if (sceneDeviceType == 2) {
                        level0Item.addSubItem(actionItem);
                    } else {
                        JSONArray actionArray = executeObject.getJSONArray("action2DTOs");
                        if (actionArray != null && actionArray.size() > 0) {
                            for (int k = 0; k < actionArray.size(); k++) {
                                JSONObject actionObject = actionArray.getJSONObject(k);
                                SceneRecordLevel2Item level2Item = new SceneRecordLevel2Item(actionObject);
                                if (actionObject.getIntValue("sceneDeviceType") == 2) {
                                    actionItem.addSubItem(level2Item);
                                } else {
                                    actionItem.addSubItem(level2Item);
                                }
                            }
                        }
                        level0Item.addSubItem(actionItem);
                    }
                }
            }
            //将Level0对象添加到List<MultiItemEntity>共有集合中
            multiItemEntities.add(level0Item);
        }
        // The whole data set is signalled as changed, since rows may have been cleared and
        // appended in one pass.
        treeRecyclerAdapter.notifyDataSetChanged();
        return multiItemEntities;
    }

    /**
     * Resets the flag so the next showContentView switches back; exceptions from the status layout
     * are printed and swallowed.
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
}
