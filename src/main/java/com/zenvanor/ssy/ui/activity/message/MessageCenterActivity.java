/*
 * Shows a message center with three tabs, each backed by one fragment in a ViewPager. Two
 * listeners keep the tab strip and the pager selection in step. Callers open it through
 * skipActivity, whose extras decide which of the first two tabs starts with a small dot and which
 * page is shown first. Other code can later toggle each tab's dot through the three
 * change...BadgeVisible methods, which all share setDotSize to shrink the marker. The title bar's
 * left action closes the screen and its right action opens MessageSettingsActivity.
 */
package com.zenvanor.ssy.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.fragemnt.message.AbnormalFragment;
import com.zenvanor.ssy.utils.Title;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {
    /**
     * Filled by MessageCenterActivity_ViewBinding from the layout ids shown in the annotations.
     */
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Their order in the adapter's list fixes their tab indices: 0 for the abnormal fragment, 1
     * for operation records, 2 for service reminders.
     */
    private AbnormalFragment mAbnormalFragment;
    private OperRecordFragment mOperRecordFragment;
    private ServiceWarnFragment mServiceFragment;

    /**
     * A null context is ignored and nothing starts. The extra keys written here must match the
     * keys read back in initialize, and index is a zero-based tab position.
     */
    public static void skipActivity(Context context, boolean alamFlag, boolean ctrlFlag, int index) {
        if (context != null) {
            Intent intent = new Intent(context, MessageCenterActivity.class);
            intent.putExtra("alam_flag", alamFlag);
            intent.putExtra("ctrl_flag", ctrlFlag);
            intent.putExtra("index", index);
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle(R.mipmap.ic_arrow_left,"消息中心",R.mipmap.icon_setting_msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageSettingsActivity.skipActivity(MessageCenterActivity.this);
            }
        });
        // Titles are added in the same order as the fragments below, because index n of one list
        // must describe index n of the other.
        ArrayList<CustomTabEntity> tabEntityArrayList = new ArrayList<>();
        tabEntityArrayList.add(new TabEntity("异常通知"));
        tabEntityArrayList.add(new TabEntity("操作记录"));
        tabEntityArrayList.add(new TabEntity("服务提醒"));
        mAbnormalFragment = AbnormalFragment.newInstance();
        mOperRecordFragment = OperRecordFragment.newInstance();
        mServiceFragment = ServiceWarnFragment.newInstance();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mAbnormalFragment);
        fragments.add(mOperRecordFragment);
        fragments.add(mServiceFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // Keeps the tab strip in step when the user swipes between pages. The scroll callbacks are
        // left empty.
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
        mTabLayout.setTabData(tabEntityArrayList);
        // The reverse direction: tapping a tab moves the pager. Reselecting the current tab does
        // nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // With no extras there are no dots and the start index is 1, which is the second tab.
        boolean alamFlag = getIntent().getBooleanExtra("alam_flag", false);
        boolean ctrlFlag = getIntent().getBooleanExtra("ctrl_flag", false);
        int index = getIntent().getIntExtra("index",1);
        // Only tabs 0 and 1 are driven by extras. Tab 2's dot is changed only through
        // changeSWAlamBadgeVisible.
        if (alamFlag) {
            mTabLayout.showDot(0);
            setDotSize(0);
        } else {
            mTabLayout.hideMsg(0);
        }

        if (ctrlFlag) {
            mTabLayout.showDot(1);
            setDotSize(1);
        } else {
            mTabLayout.hideMsg(1);
        }
        // The tab is set directly because setCurrentItem on the page already shown, for example
        // index 0, fires no onPageSelected to update it.
        mTabLayout.setCurrentTab(index);
        mViewPager.setCurrentItem(index);
    }

    /**
     * Toggles the dot on tab 0. The next two methods do the same for tab 2 and tab 1.
     */
    public void changeAlamBadgeVisible(boolean visible) {
        if (visible) {
            mTabLayout.showDot(0);
            setDotSize(0);
        } else {
            mTabLayout.hideMsg(0);
        }
    }
    public void changeSWAlamBadgeVisible(boolean visible) {
        if (visible) {
            mTabLayout.showDot(2);
            setDotSize(2);
        } else {
            mTabLayout.hideMsg(2);
        }
    }

    public void changeCtrlBadgeVisible(boolean visible) {
        if (visible) {
            mTabLayout.showDot(1);
            setDotSize(1);
        } else {
            mTabLayout.hideMsg(1);
        }
    }

    /**
     * Makes the marker a 6 dp square by scaling with screen density. At density 2.75 that is 16.5,
     * truncated by the cast to 16 pixels. The cast to RelativeLayout.LayoutParams throws if the
     * MsgView's parent uses another params type.
     */
    private void setDotSize(int index) {
        MsgView msgView = mTabLayout.getMsgView(index);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics displayMetrics = msgView.getResources().getDisplayMetrics();
        layoutParams.width = (int) (6 * displayMetrics.density);
        layoutParams.height = (int) (6 * displayMetrics.density);
        msgView.setLayoutParams(layoutParams);
    }

    /**
     * A text-only tab: returning 0 for both icons supplies no icon resource.
     */
    class TabEntity implements CustomTabEntity {
        public String title;

        public TabEntity(String title) {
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
     * Serves a fixed list of fragments. The page count is the list size, so positions run from 0
     * to size minus 1.
     */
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
    }


}
