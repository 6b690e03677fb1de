/*
 * Shows the environment sensor demo as three swipeable pages under a row of three tabs. initialize
 * builds the three fragments in a fixed order, sets them on the ViewPager and highlights the first
 * tab. After that, chooseModule repaints the tabs whether the page changes by a swipe, through
 * onPageSelected, or by a tap on a tab, which also moves the pager. The tab index and the page
 * index are the same number throughout.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.virtual.fragment.VirtualHumidityFragment;
import com.zenvanor.ssy.ui.activity.virtual.fragment.VirtualPMFragment;
import com.zenvanor.ssy.ui.activity.virtual.fragment.VirtualTemperatureFragment;
import com.zenvanor.ssy.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟体验：环境传感器。Pages 0 temperature, 1 humidity, 2 PM2.5, each showing its own sample data.
 */
public class VirtualEnvironmentSensorActivity extends BaseActivity {
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.iv_temperature)
    ImageView iv_temperature;
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    @BindView(R.id.line_temperature)
    View line_temperature;
    @BindView(R.id.iv_wet)
    ImageView iv_wet;
    @BindView(R.id.tv_wet)
    TextView tv_wet;
    @BindView(R.id.line_wet)
    View line_wet;
    @BindView(R.id.iv_pm)
    ImageView iv_pm;
    @BindView(R.id.tv_pm)
    TextView tv_pm;
    @BindView(R.id.line_pm)
    View line_pm;
    @BindView(R.id.rl_top_pm)
    RelativeLayout rl_top_pm;
    @BindView(R.id.environment_viewpager)
    ViewPager environment_viewpager;

    /**
     * Index 0 is the selected tab colour and index 1 the unselected grey.
     */
    private int[] mColors;

    public static void skipActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, VirtualEnvironmentSensorActivity.class));
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_virtual_environment_sensor;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        comm_control_title.setText("环境传感器");
        // The detail button is hidden on this screen.
        comm_control_detail_btn.setVisibility(View.GONE);
        // Filled before chooseModule first runs, because chooseModule reads it.
        mColors = new int[]{ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common), Color.parseColor("#BDBDBD")};

        // The list order sets the page indexes that onViewClicked and chooseModule rely on.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(VirtualTemperatureFragment.newInstance());
        fragments.add(VirtualHumidityFragment.newInstance());
        fragments.add(VirtualPMFragment.newInstance());
        // The adapter returns the prebuilt instances instead of creating a new fragment for each
        // position.
        environment_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Keeps the tab row in step when the user swipes between pages.
        environment_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                chooseModule(position);
            }
        });
        // The initial page raises no page-selected callback, so the first tab is highlighted
        // directly.
        chooseModule(0);
    }

    @OnClick({R.id.comm_control_detail_btn, R.id.rl_top_pm, R.id.rl_top_temperature, R.id.rl_top_wet, R.id.comm_control_back_btn, R.id.comm_control_favorite_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                finish();
                break;
            // A tab tap repaints the header at once and then moves the pager to the matching page.
            case R.id.rl_top_temperature:
                chooseModule(0);
                environment_viewpager.setCurrentItem(0);
                break;
            case R.id.rl_top_wet:
                chooseModule(1);
                environment_viewpager.setCurrentItem(1);
                break;
            case R.id.rl_top_pm:
                chooseModule(2);
                environment_viewpager.setCurrentItem(2);
                break;
        }
    }

    /**
     * @param item 0温度，1湿度，2pm
     */
    private void chooseModule(int item) {
        // Each tab takes colour index 0 when it is the chosen item and 1 otherwise. For item 1,
        // only the humidity text and underline get the selected colour, and the other two turn
        // grey.
        tv_temperature.setTextColor(mColors[item == 0 ? 0 : 1]);
        tv_wet.setTextColor(mColors[item == 1 ? 0 : 1]);
        tv_pm.setTextColor(mColors[item == 2 ? 0 : 1]);
        line_temperature.setBackgroundColor(mColors[item == 0 ? 0 : 1]);
        line_wet.setBackgroundColor(mColors[item == 1 ? 0 : 1]);
        line_pm.setBackgroundColor(mColors[item == 2 ? 0 : 1]);
        // The icons switch between a selected and an unselected image by the same index test.
        iv_temperature.setImageResource(item == 0 ? R.mipmap.iocn_bar_temperature_y : R.mipmap.iocn_bar_temperature_b);
        iv_wet.setImageResource(item == 1 ? R.mipmap.iocn_bar_humidity_g_choose : R.mipmap.iocn_bar_humidity_g);
        iv_pm.setImageResource(item == 2 ? R.mipmap.iocn_bar_pm25_g_choose : R.mipmap.iocn_bar_pm25_g);
    }
}
