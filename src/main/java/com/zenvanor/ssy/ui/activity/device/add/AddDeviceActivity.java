/*
 * Screen for adding a device, with two tabs backed by two fragments: manual adding and nearby
 * devices. Both fragments get the room id from the launching intent, which is 0 when none was
 * passed. The tab bar and the ViewPager keep each other in step: a page swipe selects the tab and
 * a tab tap moves the pager. The title bar's right icon opens the QR scanner, but only for users
 * for whom getIsManager returns true.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.ui.activity.home.QrCodeScanActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SkinCommonTabLayout;
import com.zenvanor.ssy.utils.Title;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceActivity extends BaseActivity {

    /**
     * Passes a room id so both fragments can add the new device to that room.
     */
    public static void skipActivity(Context context, int roomId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AddDeviceActivity.class);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    /**
     * Starts without a room id; initialize then reads the default 0.
     */
    public static void skipActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AddDeviceActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;

    @BindView(R.id.tab_layout)
    SkinCommonTabLayout tab_layout;

    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_device;
    }

    @Override
    protected void initialize() {
        // The left icon closes the screen and the right icon starts the QR scan flow.
        new Title(this).setTitle(R.mipmap.ic_arrow_left, "添加设备",R.mipmap.ic_scan_qrcode_dark,
                v -> finish(),
                v -> {
                    // Users who are not managers get a toast and no scanner.
                    if(!getIsManager()){
                        showBottomToast("无操作权限,请联系管理员");
                        return;
                    }
                    // Records bury point 3 before opening the scanner.
                    BuryPointManager.getInstance().insertPoint(3);
                    QrCodeScanActivity.skipActivity(this);
                });

        // Tab titles are added in the same order as the fragments below, because the same position
        // index is used for both tabs and pages.
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new TabEntity("手动添加"));
        list.add(new TabEntity("附近设备"));
        // A missing extra gives 0, which is passed on to both fragments.
        int roomId = getIntent().getIntExtra("roomId",0);
        List<Fragment> fragments = new ArrayList<>();
        AddManualFragment addManualFragment = AddManualFragment.newInstance();
        addManualFragment.setRoomId(roomId);
        AddNearbyFragment addNearbyFragment = AddNearbyFragment.newInstance();
        addNearbyFragment.setRoomId(roomId);
        fragments.add(addManualFragment);
        fragments.add(addNearbyFragment);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        view_pager.setAdapter(pagerAdapter);
        // Swiping pages updates the highlighted tab; only onPageSelected does anything.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tab_layout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tab_layout.setTabData(list);
        // Tapping a tab moves the pager to the same index; tapping the current tab again does
        // nothing.
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                view_pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Highlights the first tab to match the pager's initial page 0.
        tab_layout.setCurrentTab(0);
    }

    /**
     * Serves a fixed fragment list by position; a position outside the list throws from List.get.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm , List<Fragment> fragments){
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Tab model that carries only a title; both icon getters return 0.
     */
    class TabEntity implements CustomTabEntity {

        public TabEntity(String title) {
            this.title = title;
        }

        public String title;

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
}
