/*
 * Scene management screen that shows three child tabs, recommended, mine and log, in a ViewPager
 * kept in step with a CommonTabLayout. On initialize it fetches all devices of the current home
 * and caches them in SpUtils under "all_device_key". On first visibility it registers with
 * EventBus and builds the tabs. Later visibility rebuilds them only when IApplication asks for the
 * recommended or log tab, and each flag is cleared once honoured. The add button is shown only for
 * home managers, and is hidden when there is no home id.
 */
package com.zenvanor.ssy.ui.activity.scene.fragment;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshSceneManageEvent;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.scene.create.SceneCreateSelectTypeActivity;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 场景管理fragment
 */

public class SceneManagerFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.scene_manage_back)
    ImageView mBackBtn;
    @BindView(R.id.scene_manage_add)
    ImageView mAddBtn;
    @BindView(R.id.scene_manage_tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.scene_manage_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    /**
     * Current child pages in tab order. The same list instance is handed to TabPagerAdapter, and
     * setFragmentUI clears and refills it.
     */
    List<Fragment> fragments = new ArrayList<>();

    public static SceneManagerFragment newInstance() {
        return new SceneManagerFragment();
    }

    /**
     * The rebuild branch runs only when the fragment becomes visible with a pending tab request.
     * Every other case, hiding included, just refreshes the add button: hidden for home id -1,
     * otherwise shown only to managers.
     */
    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        // 从接口进来的推荐和日志
        if (isVisible && (IApplication.isNeedShowSceneRecmd || IApplication.isNeedShowSceneLog)) {
            setFragmentUI();
        } else
            // 没有家庭Id
            if (getHomeId() == -1) {
                mAddBtn.setVisibility(View.GONE);
            }
            // 是家庭管理员 就显示添加本地场景按钮 否则不显示
            else if (getIsManager()) {
                mAddBtn.setVisibility(View.VISIBLE);
            } else if (!getIsManager()) {
                mAddBtn.setVisibility(View.GONE);
            }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Registration here pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setFragmentUI();
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        mBackBtn.setVisibility(View.GONE);
        mAddBtn.setOnClickListener(this);
        requestSceneAllDeviceToSave();
    }

    /**
     * Rebuilds the tab pages from scratch. Old child fragments are removed and the removal is
     * executed at once. Otherwise FragmentPagerAdapter, which looks up existing fragments by tag
     * before calling getItem, could reattach the old instances instead of the new ones.
     */
    private void setFragmentUI() {
        final FragmentManager fm = getChildFragmentManager();
        if (!fragments.isEmpty()) {

            FragmentTransaction transaction1 = fm.beginTransaction();
            for (Fragment fragment : fragments) {
                transaction1.remove(fragment);
            }
            transaction1.commit();
            fm.executePendingTransactions();
        }
        final SceneRecmdFragment sceneRecmdFragment = SceneRecmdFragment.newInstance();
        final SceneMineFragment sceneMineFragment = SceneMineFragment.newInstance();
        final SceneRecordFragment sceneRecordFragment = SceneRecordFragment.newInstance();

        final ArrayList<CustomTabEntity> tabDatas = new ArrayList<>();
        fragments.clear();
        tabDatas.clear();
        tabDatas.add(new TabEntity("推荐"));
        tabDatas.add(new TabEntity("我的"));
        tabDatas.add(new TabEntity("日志"));
        fragments.add(sceneRecmdFragment);
        fragments.add(sceneMineFragment);
        fragments.add(sceneRecordFragment);

        // 是家庭管理员 就显示添加本地场景按钮 否则不显示
        if (!getIsManager())
            mAddBtn.setVisibility(View.GONE);
        else
            mAddBtn.setVisibility(View.VISIBLE);
        // The pager and tab layout are linked in both directions: a page swipe selects the tab,
        // and a tab tap or reselect moves the pager.
        TabPagerAdapter sceneTabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(sceneTabPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setTabData(tabDatas);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        mTabLayout.setIndicatorAnimEnable(false);
        // Picks the starting tab. The recommended flag wins over the log flag, and the default is
        // tab 1, mine. For example, with only isNeedShowSceneLog set, tab 2 is shown and the flag
        // is reset, so the next visibility change does not rebuild again.
        if (IApplication.isNeedShowSceneRecmd) {
            mTabLayout.setCurrentTab(0);
            mViewPager.setCurrentItem(0);
            IApplication.isNeedShowSceneRecmd = false;
        } else if (IApplication.isNeedShowSceneLog) {
            mTabLayout.setCurrentTab(2);
            mViewPager.setCurrentItem(2);
            IApplication.isNeedShowSceneLog = false;
        } else {
            mTabLayout.setCurrentTab(1);
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * The success flag is not consulted. The cache is written only when the reply holds at least
     * one device, so a null or empty list leaves any earlier cached value in place.
     */
    private void requestSceneAllDeviceToSave() {
        Presenter.getInstance().requestAllDevices(this, getHomeId(), (success, devices) -> {
            List allDatas = new ArrayList<>();
            if (devices != null && devices.size() > 0) {
                allDatas.addAll(devices);
            }
            if (!allDatas.isEmpty()) {
                SpUtils.getInstance(getContext()).setString(
                        "all_device_key", JSON.toJSONString(allDatas));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mAddBtn) {
            SceneCreateSelectTypeActivity.skipActivity(getActivity());
        }
    }

    /**
     * Title-only tab entries; returning 0 for both icons means the tabs carry no icon.
     */
    class TabEntity implements CustomTabEntity {
        public String title;

        TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {

            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Returning null means the pager keeps no adapter state across save and restore.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_manage;
    }

    // 刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSceneMineMessageEvent(RefreshSceneManageEvent event) {
    }

}
