/*
 * Builds the scene-management screen: a tab strip and a pager kept in step, two or three scene
 * pages depending on the manager flag, and back and add buttons. Before any page is used,
 * initialize() requests every device of the current home and stores the result as JSON in shared
 * preferences. Tab titles and fragments are collected in two parallel lists under the same
 * getIsManager() test, so tab position N always shows fragment N. The pager listener and the tab
 * listener each copy the new position to the other widget, so a swipe or a tap moves both.
 */
package com.zenvanor.ssy.ui.activity.scene;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.scene.create.SceneCreateHandActivity;
import com.zenvanor.ssy.ui.activity.scene.fragment.SceneMineFragment;
import com.zenvanor.ssy.ui.activity.scene.fragment.SceneRecmdFragment;
import com.zenvanor.ssy.ui.activity.scene.fragment.SceneRecordFragment;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneManageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.scene_manage_back)
    ImageView mBackBtn;
    @BindView(R.id.scene_manage_add)
    ImageView mAddBtn;
    @BindView(R.id.scene_manage_tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.scene_manage_view_pager)
    ViewPager mViewPager;

    /**
     * All three fragments are always created in initialize(), but this one is placed in the pager
     * only when getIsManager() is true.
     */
    private SceneRecmdFragment mSceneRecmdFragment;
    private SceneMineFragment mSceneMineFragment;
    private SceneRecordFragment mSceneRecordFragment;

    /**
     * Ignores a null context instead of throwing. The screen takes no extras.
     */
    public static void skipActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, SceneManageActivity.class));

        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        mBackBtn.setOnClickListener(this);
        mAddBtn.setOnClickListener(this);
        // Started first so the device cache can be filled while the pages are still being built.
        requestSceneAllDeviceToSave();
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // The same manager test is repeated at the fragment list below. A manager gets three tabs
        // (positions 0 to 2); any other user gets two, with the first title and the first fragment
        // both left out.
        if(getIsManager()){
            tabEntities.add(new TabEntity("推荐"));
        }
        tabEntities.add(new TabEntity("我的"));
        tabEntities.add(new TabEntity("日志"));
        mSceneRecmdFragment = SceneRecmdFragment.newInstance();
        mSceneMineFragment = SceneMineFragment.newInstance();
        mSceneRecordFragment = SceneRecordFragment.newInstance();
        List<Fragment> fragments = new ArrayList<>();
        if(getIsManager()) {
            fragments.add(mSceneRecmdFragment);
        }
        fragments.add(mSceneMineFragment);
        fragments.add(mSceneRecordFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes between pages.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The reverse direction: a tab tap moves the pager, so the two positions never
                // drift apart.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Position 0 is the first scene page for a manager and the second title's page for anyone
        // else.
        mTabLayout.setCurrentTab(0);
    }

    /**
     * 提前获取家庭下所有设备并缓存到本地
     */
    private void requestSceneAllDeviceToSave() {
        // The response code is not examined; only the returned list matters.
        Presenter.getInstance().requestAllDevices(this,getHomeId(), (code, list) -> {
            List<Object> deviceInfoList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                deviceInfoList.addAll(list);
            }
            // An empty or null result leaves whatever was stored under "all_device_key" untouched,
            // so an earlier cache is kept rather than wiped.
            if (!deviceInfoList.isEmpty()) {
                SpUtils.getInstance(SceneManageActivity.this).setString("all_device_key", JSON.toJSONString(deviceInfoList));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == mAddBtn) {
            // Opens the hand-scene creation screen with null as its second argument, which starts
            // a new scene instead of editing one.
            SceneCreateHandActivity.skipActivity(this, null);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_manage;
    }

    /**
     * A text-only tab entry: it carries the title, and both icon getters return 0 as their
     * resource id.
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

    /**
     * Pages are served by index straight from the list passed in, and the page count follows that
     * list's size.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        TabPagerAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm);
            fragments = data;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
