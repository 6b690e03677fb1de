/*
 * Shows the user's own manual and automatic scenes for the current home in two list sections, and
 * switches to an empty layout when both lists are empty. Loading is started from initialize
 * (pull-to-refresh and the retry button), from onResume and from a RefreshSceneMineMessageEvent on
 * the bus; every path ends in obtainSceneDatas. Its callback refreshes the widget, stops the
 * refresh spinner and rebuilds the backing lists that the two adapters share. The isContentShowing
 * flag lets showContentView and showEmptyView switch the LoadingLayout state without calling
 * showContent again while content is already shown.
 */
package com.zenvanor.ssy.ui.activity.scene.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshSceneMineMessageEvent;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.adapter.SceneAutoListAdapter;
import com.zenvanor.ssy.ui.adapter.SceneHandListAdapter;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.ui.deskwidget.UpdateSceneInterface;
import com.zenvanor.ssy.ui.widgets.AutoHeightListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneMineFragment extends BaseFragment {

    public static final int FLAG_RECEIVER_INCLUDE_BACKGROUND = 0x01000000;

    @BindView(R.id.scene_mine_refresh_layout)
    SmartRefreshLayout          mRefreshLayout;

    @BindView(R.id.scene_mine_status_layout)
    LoadingLayout               mStatusLayout;

    @BindView(R.id.scene_mine_hand_list)
    AutoHeightListView          mSceneHandListView;
    @BindView(R.id.scene_mine_auto_list)
    AutoHeightListView          mSceneAutoListView;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.tv_retry)
    TextView tv_retry;

    @BindView(R.id.scene_mine_hand_container)
    LinearLayout mSceneHandContainer;
    @BindView(R.id.scene_mine_auto_container)
    LinearLayout mSceneAutoContainer;

    /**
     * Set only by showContentView and cleared only by showEmptyView, so showContent runs once per
     * switch back from the empty state.
     */
    private boolean isContentShowing = false;

    private UpdateSceneInterface          updateSceneInterface;
    private SceneHandListAdapter          mHandSceneAdapter = null;
    /**
     * The adapters keep these list instances, so they are cleared and refilled in place, never
     * replaced.
     */
    private List<JSONObject>              mHandSceneDatas = new ArrayList<>();
    private SceneAutoListAdapter          mAutoSceneAdapter = null;
    private List<JSONObject>              mAutoSceneDatas = new ArrayList<>();

    public static SceneMineFragment newInstance() {
        return new SceneMineFragment();
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_scene_mine;
    }

    @Override
    protected void initialize() {
        // The empty layout is registered first because showEmptyView later looks up a view inside
        // it.
        mStatusLayout.setEmpty(R.layout.empty_scene_mine_0);
        showContentView();

        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);

        // The spinner started by a pull is stopped by finishRefresh in the obtainSceneDatas
        // callback.
        mRefreshLayout.setOnRefreshListener((refreshLayout)->obtainSceneDatas());

        mHandSceneAdapter = new SceneHandListAdapter(getActivity(), mHandSceneDatas, R.layout.item_scene_hand_list);
        mAutoSceneAdapter = new SceneAutoListAdapter(getActivity(), mAutoSceneDatas, R.layout.item_scene_auto_list);

        mSceneHandListView.setAdapter(mHandSceneAdapter);
        mSceneAutoListView.setAdapter(mAutoSceneAdapter);

        // Network state is checked only once here; later changes are picked up only through the
        // retry button below.
        if (NetworkUtils.isNetworkAvailabe(IApplication.APP_CONTEXT)){
            mRefreshLayout.setVisibility(View.VISIBLE);
            ll_no_net.setVisibility(View.GONE);
        }else{
            mRefreshLayout.setVisibility(View.GONE);
            ll_no_net.setVisibility(View.VISIBLE);
        }

        // On retry, an available network swaps the offline panel for the list and loads data;
        // otherwise a toast is shown and the offline panel stays.
        tv_retry.setOnClickListener((v)->{
            if (NetworkUtils.isNetworkAvailabe(IApplication.APP_CONTEXT)){
                mRefreshLayout.setVisibility(View.VISIBLE);
                ll_no_net.setVisibility(View.GONE);
                obtainSceneDatas();
            }else{
                showCenterToast("当前网络不可用，请检查网络设置");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the lists follow edits made on other screens.
        obtainSceneDatas();
    }

    @Override
    protected void onFragmentFirstVisible() {
        // EventBus throws if the same object is registered twice; registration is skipped whenever
        // any subscriber for this event type already exists.
        if (!EventBus.getDefault().hasSubscriberForEvent(RefreshSceneMineMessageEvent.class)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy so the bus no longer calls into this fragment after it is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler ends up changing views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSceneMineMessageEvent(RefreshSceneMineMessageEvent event) {
        obtainSceneDatas();
    }

    private void obtainSceneDatas() {
        // The callback gets an array where index 0 holds the manual scenes and index 1 the
        // automatic ones; either may be null.
        Presenter.getInstance().requestSceneData(this, getHomeId(), (List<JSONObject>[] datas) -> {
            List<JSONObject> handDatas = datas[0];
            List<JSONObject> autoDatas = datas[1];

            // 数据刷新完成后，刷新Widget
            refreshWidget();

            // The null check covers the case where the view bindings were already cleared by
            // unbind before the response arrived.
            if(null != mRefreshLayout) mRefreshLayout.finishRefresh();

            // Example: manual empty and automatic holding 2 items is not treated as empty; content
            // is shown with only the automatic section visible.
            if((null == handDatas || handDatas.isEmpty()) && (null == autoDatas || autoDatas.isEmpty())){

                showEmptyView();

            }else{
                showContentView();

                if(null != handDatas && handDatas.size() > 0){
                    mSceneHandContainer.setVisibility(View.VISIBLE);
                    // When the hand list comes back empty, its section is hidden and its backing
                    // list is cleared.
                    mHandSceneDatas.clear();
                    mHandSceneDatas.addAll(handDatas);
                    mHandSceneAdapter.notifyDataSetChanged();
                }else{
                    mSceneHandContainer.setVisibility(View.GONE);
                    mHandSceneDatas.clear();
                    mHandSceneAdapter.notifyDataSetChanged();
                }

                if(null != autoDatas && autoDatas.size() > 0){
                    mSceneAutoContainer.setVisibility(View.VISIBLE);
                    mAutoSceneDatas.clear();
                    mAutoSceneDatas.addAll(autoDatas);
                    mAutoSceneAdapter.show();
                    // The auto adapter receives the manual list refreshed just above, so the
                    // manual block has to run before this one.
                    mAutoSceneAdapter.setHandScene(mHandSceneDatas);
                }else{
                    mSceneAutoContainer.setVisibility(View.GONE);
                }
            }

        });
    }

    private void showEmptyView() {
        try {
            mStatusLayout.showEmpty();

            // The add-scene container belongs to the empty layout registered in initialize, so it
            // can only be found after showEmpty.
            LinearLayout mEmptyContainer = mStatusLayout.findViewById(R.id.ll_add_scene);

            // A home id of -1 hides the add-scene container while keeping its space in the layout.
            if(getHomeId() == -1){
                mEmptyContainer.setVisibility(View.INVISIBLE);
            }

            isContentShowing = false;
        } catch (Exception e) {
            // Failures are only printed; the screen keeps whatever state it had.
            e.printStackTrace();
        }
    }

    private void showContentView() {
        try {
            if(!isContentShowing){
                mStatusLayout.showContent();
                isContentShowing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
