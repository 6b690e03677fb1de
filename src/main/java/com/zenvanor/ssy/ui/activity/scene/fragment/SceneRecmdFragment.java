/*
 * Shows recommended manual scenes, recommended automatic scenes and smart-play articles, each in
 * its own RecyclerView. The user's own scenes are also fetched, only so that judgeHasUsing can
 * tell a detail page whether a recommended template's sceneType is already in use. Recommendations
 * are filtered against the scene types that Presenter reports as supported by the devices. A
 * section's title and list are shown by showContentView only when its filtered data is non-empty,
 * and hidden by showEmptyView or by the add methods. Pull-to-refresh and retry start all three
 * requests; onResume reloads only the smart-play list, while first visibility and
 * RefreshSceneRecmdMessageEvent reload recommendations and own scenes.
 */
package com.zenvanor.ssy.ui.activity.scene.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.events.RefreshSceneRecmdMessageEvent;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.ComfortableWebActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneDetailRecmdAutoActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneDetailRecmdHandActivity;
import com.zenvanor.ssy.ui.adapter.SceneRecmdListAdapter;
import com.zenvanor.ssy.ui.adapter.SceneSmartPlayListAdapter;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneRecmdFragment extends BaseFragment {

    @BindView(R.id.scene_reco_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.scene_reco_hand_list)
    RecyclerView mSceneHandListView;

    @BindView(R.id.scene_recmd_auto_list)
    RecyclerView scene_recmd_auto_list;

    @BindView(R.id.scene_smart_play)
    RecyclerView scene_smart_play;

    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.tv_retry)
    TextView tv_retry;

    @BindView(R.id.rl_scene_recmd_top_title)
    RelativeLayout rl_scene_recmd_top_title;
    @BindView(R.id.rl_scene_recmd_auto_title)
    RelativeLayout rl_scene_recmd_auto_title;

    private JSONObject mMineSceneData;
    private SceneRecmdListAdapter         mHandRecmdSceneAdapter = null;
    private SceneRecmdListAdapter         mAutoRecmdSceneAdapter = null;
    private SceneSmartPlayListAdapter         mSceneSmartPlayAdapter = null;

    /**
     * Filled only by obtainMineSceneData and read only by judgeHasUsing.
     */
    private List<JSONObject>              mHandSceneDatas = new ArrayList<>();   // 我的手动情景
    private List<JSONObject>              mAutoSceneDatas = new ArrayList<>();   // 我的自动情景

    private List<JSONObject>              mHandRecmdSceneDatas = new ArrayList<>();   // 手动情景推荐
    private List<JSONObject>              mAutoRecmdSceneDatas = new ArrayList<>();   // 自动情景推荐
    private List<JSONObject>              mSmartPlayDatas = new ArrayList<>();   // 智能玩法
    /**
     * The latest raw recommendation lists from the server, kept before device filtering.
     */
    private List<JSONObject> handRecmd;
    private List<JSONObject> autoRecmd;

    public static SceneRecmdFragment newInstance() {
        return new SceneRecmdFragment();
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
        return R.layout.fragment_scene_recmd;
    }

    @Override
    protected void initialize() {
        // 关闭加载更多
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);

        // The requests run independently; the spinner stops on whichever smart-play or own-scene
        // callback arrives first, since the recommendation callback never calls finishRefresh.
        mRefreshLayout.setOnRefreshListener((refreshLayout)->{
            obtainRecommendSceneDatas();
            obtainMineSceneData();
            obtainSmartPlaySceneData();
        });

        // 手动适配器
        mHandRecmdSceneAdapter = new SceneRecmdListAdapter(getContext(), mHandRecmdSceneDatas, (v, position)->{
            // 某一手动情景点击事件
            JSONObject jo = mHandRecmdSceneDatas.get(position);
            // 判断情景是否模板已存在
            boolean hasUsing = judgeHasUsing(jo, "hand");
            // 跳转到推荐手动情景详情页
            SceneDetailRecmdHandActivity.skipActivity(mContext, jo, hasUsing);
        });
        // The click position indexes the filtered list the adapter shows, not the raw server list.
        mAutoRecmdSceneAdapter = new SceneRecmdListAdapter(getContext(), mAutoRecmdSceneDatas, (v, position)->{
            // 某一自动情景点击事件
            JSONObject jo = mAutoRecmdSceneDatas.get(position);
            // 判断情景是否模板已存在
            boolean hasUsing = judgeHasUsing(jo, "auto");
            // 跳转到推荐自动情景详情页
            SceneDetailRecmdAutoActivity.skipActivity(mContext, jo, hasUsing);
        });
        mSceneHandListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSceneHandListView.setAdapter(mHandRecmdSceneAdapter);
        scene_recmd_auto_list.setLayoutManager(new LinearLayoutManager(getContext()));
        scene_recmd_auto_list.setAdapter(mAutoRecmdSceneAdapter);

        mSceneSmartPlayAdapter = new SceneSmartPlayListAdapter(getContext(), mSmartPlayDatas, (v,position)->{
            JSONObject jsonObject = mSmartPlayDatas.get(position);
            // getIntValue yields 0 when the article has no id, so the page is still opened with
            // articleId=0.
            String url = "https://iot.vendor.example/iot/postDetail?source=2&articleId=" + jsonObject.getIntValue("id") + "&uuid=" + getUUID();
            ComfortableWebActivity.skipActivity(getContext(),jsonObject.getString("title"),url);
        });
        scene_smart_play.setLayoutManager(new LinearLayoutManager(getContext()));
        scene_smart_play.setAdapter(mSceneSmartPlayAdapter);
        //统计智能推荐界面用户浏览次数
        BuryPointManager.getInstance().insertPoint(343);

        if (NetworkUtils.isNetworkAvailabe(IApplication.APP_CONTEXT)){
            mRefreshLayout.setVisibility(View.VISIBLE);
            ll_no_net.setVisibility(View.GONE);
        }else{
            mRefreshLayout.setVisibility(View.GONE);
            ll_no_net.setVisibility(View.VISIBLE);
        }

        tv_retry.setOnClickListener((v)->{
            if (NetworkUtils.isNetworkAvailabe(IApplication.APP_CONTEXT)){
                mRefreshLayout.setVisibility(View.VISIBLE);
                ll_no_net.setVisibility(View.GONE);
                obtainRecommendSceneDatas();
                obtainMineSceneData();
                obtainSmartPlaySceneData();
            }else{
                showCenterToast("当前网络不可用，请检查网络设置");
            }
        });
    }

    private void obtainSmartPlaySceneData() {
        // The success flag is not checked; addAll below needs datas to be non-null.
        Presenter.getInstance().requestSmartPlaySceneData(this,(success,datas)->{
            // 刷新完成
            if(null != mRefreshLayout) mRefreshLayout.finishRefresh();
            mSmartPlayDatas.clear();
            mSmartPlayDatas.addAll(datas);
            mSceneSmartPlayAdapter.notifyDataSetChanged();

        });
    }

    /**
     * 判断推荐情景是否已存在
     * @param jo
     * @param sceneMode
     */
    public boolean judgeHasUsing(JSONObject jo, String sceneMode) {
        // Any mode other than "hand" selects the automatic list.
        List<JSONObject> mineList = "hand".equals(sceneMode) ? mHandSceneDatas : mAutoSceneDatas;
        if(null == mineList || mineList.isEmpty())  return false;

        for (int i = 0; i < mineList.size(); i++) {
            // Matching is by sceneType alone; example: owning a manual scene of type 3 makes every
            // recommended manual scene of type 3 report as in use.
            if(mineList.get(i).getIntValue("sceneType") == jo.getIntValue("sceneType")){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the smart-play list is reloaded on resume; the other lists wait for first
        // visibility, an event, a pull or a retry.
        obtainSmartPlaySceneData();
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Registered without a guard, so this must run only once per instance or EventBus throws
        // on the second registration.
        EventBus.getDefault().register(this);
        obtainRecommendSceneDatas();
        obtainMineSceneData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSceneRecmdMessageEvent(RefreshSceneRecmdMessageEvent event) {
        obtainRecommendSceneDatas();
        obtainMineSceneData();
    }

    /**
     * 获取我的情景
     */
    private void obtainMineSceneData() {
        Presenter.getInstance().requestSceneData(this, getHomeId(), (List<JSONObject>[] datas)->{
            List<JSONObject> handDatas = datas[0];
            List<JSONObject> autoDatas = datas[1];

            // 数据刷新完成后，刷新Widget
            refreshWidget();

            // Both lists are cleared before being refilled, so an empty response leaves
            // judgeHasUsing with nothing to match.
            mHandSceneDatas.clear();
            mAutoSceneDatas.clear();

            // 刷新完成
            if(null != mRefreshLayout) mRefreshLayout.finishRefresh();

            // Nothing to add when both lists are empty; the clears above already reset the state.
            if((null == handDatas || handDatas.isEmpty()) && (null == autoDatas || autoDatas.isEmpty())){

            }else{
                if(null != handDatas && handDatas.size() > 0){
                    mHandSceneDatas.addAll(handDatas);
                }

                if(null != autoDatas && autoDatas.size() > 0){
                    mAutoSceneDatas.addAll(autoDatas);
                }
            }
        });
    }


    /**
     * 获取推荐情景
     */
    private void obtainRecommendSceneDatas() {
        // 没有家庭时显示空视图
        if(getHomeId() == -1){
            showEmptyView();
            return;
        }

        Presenter.getInstance().requestRecmdSceneData(this, (List<JSONObject>[] datas) -> {
            handRecmd = datas[0];
            autoRecmd = datas[1];

            // If only one list is empty, its filtered contents are cleared and its title hidden.
            if((null == handRecmd || handRecmd.isEmpty()) && (null == autoRecmd || autoRecmd.isEmpty())){
                showEmptyView();
            }else{
                if(null != handRecmd && handRecmd.size() > 0){
                    addHandRecmdData(handRecmd);
                }else{
                    // An empty list is passed so that the filter still clears the shown data and
                    // hides the title.
                    addHandRecmdData(new ArrayList<>());
                }
                if(null != autoRecmd && autoRecmd.size() > 0){
                    addAutoRecmdData(autoRecmd);
                }else{
                    addAutoRecmdData(new ArrayList<>());
                }

                // Runs after both lists are rebuilt because it decides visibility from their
                // sizes.
                showContentView();
            }
        });
    }

    private void addHandRecmdData(List<JSONObject> handRecmd) {
        // Only recommendations whose sceneType appears in this list are kept; a missing sceneType
        // gives null, which matches nothing, so the item is dropped.
        List<Integer> filterDevices  = Presenter.getInstance().filterHandRecemdSceneDevices();
        mHandRecmdSceneDatas.clear();

        for(int i = 0; i < handRecmd.size(); i++){
            JSONObject jo = handRecmd.get(i);
            if(filterDevices.contains(jo.getInteger("sceneType"))){
                mHandRecmdSceneDatas.add(jo);
            }
        }
        mHandRecmdSceneAdapter.notifyDataSetChanged();
        if (mHandRecmdSceneDatas.isEmpty()){
            rl_scene_recmd_top_title.setVisibility(View.GONE);
        }else{
            rl_scene_recmd_top_title.setVisibility(View.VISIBLE);
        }
    }

    private void addAutoRecmdData(List<JSONObject> autoRecmd) {
        List<Integer> filterDevices  = Presenter.getInstance().filterAutoRecemdSceneDevices();
        mAutoRecmdSceneDatas.clear();
        for(int i = 0; i < autoRecmd.size(); i++){
            JSONObject jo = autoRecmd.get(i);
            Integer sceneType = jo.getInteger("sceneType");

            // 类型大于11的情景需要设备支持才显示
            if(sceneType > 11){
                if(filterDevices.contains(sceneType)){
                    mAutoRecmdSceneDatas.add(jo);
                }
            }else {
                mAutoRecmdSceneDatas.add(jo);
            }
        }

        mAutoRecmdSceneAdapter.notifyDataSetChanged();
        // Only hides the title here; showing it again is left to showContentView.
        if (mAutoRecmdSceneDatas.isEmpty()){
            rl_scene_recmd_auto_title.setVisibility(View.GONE);
        }
    }

    /**
     * 设置无推荐情景的空视图
     */
    private void showEmptyView() {
        // Only the two recommendation sections are hidden; the smart-play list keeps its state.
        try {
            rl_scene_recmd_top_title.setVisibility(View.GONE);
            mSceneHandListView.setVisibility(View.GONE);
            rl_scene_recmd_auto_title.setVisibility(View.GONE);
            scene_recmd_auto_list.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showContentView() {
        try {
            // Sections are only made visible here, never hidden, so an empty section stays as
            // showEmptyView or the add methods left it.
            if (mHandRecmdSceneDatas.size()>0){
                rl_scene_recmd_top_title.setVisibility(View.VISIBLE);
                mSceneHandListView.setVisibility(View.VISIBLE);
            }
            if (mAutoRecmdSceneDatas.size()>0){
                rl_scene_recmd_auto_title.setVisibility(View.VISIBLE);
                scene_recmd_auto_list.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
