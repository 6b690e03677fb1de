/*
 * Shows four room pages in a swipeable pager with a dot indicator and a label naming the current
 * room, opening on the room given by the "index" extra. The room fragments sit in myFragment in
 * the same order as the names in myTitle. Page labels, the opening index and result forwarding all
 * depend on that shared order. Results from device screens started with the REQUEST_ codes come
 * back to this activity and are passed on to the page that hosts that device.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.virtual.fragment.VirtualChufangFragment;
import com.zenvanor.ssy.ui.activity.virtual.fragment.VirtualCiwoFragment;
import com.zenvanor.ssy.ui.activity.virtual.fragment.VirtualKetingFragment;
import com.zenvanor.ssy.ui.activity.virtual.fragment.VirtualZhuwoFragment;
import com.zenvanor.ssy.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class VirtualRoomActivity extends BaseActivity {

    @BindView(R.id.notchView)
    View         notchView;
    @BindView(R.id.tab_view_pager)
    ViewPager    tab_view_pager;
    @BindView(R.id.iv_back)
    ImageView    iv_back;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.tv_cur_roomname)
    TextView     tv_cur_roomname;

    /**
     * Parallel lists indexed by page position: entry i of myFragment is labelled by entry i of
     * myTitle.
     */
    private List<Fragment> myFragment;
    private List<String>    myTitle;

    /**
     * Request codes for device screens. onActivityResult picks the room page by these values, so
     * each must stay distinct.
     */
    public static final int REQUEST_AIR = 0;
    public static final int REQUEST_WARM = 1;
    public static final int REQUEST_LJK_XINFENG = 2;
    public static final int REQUEST_GUOMAI_XINFENG = 4;
    public static final int REQUEST_LJK_VALVE = 3;
    public static final int REQUEST_ANGEL = 5;
    public static final int REQUEST_ERLIANGONG = 6;


    /**
     * index selects the opening room and is later used to read myTitle, so it must be 0 to 3. A
     * missing extra opens the first room.
     */
    public static void skipActivity(Context mActivity,int index) {
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, VirtualRoomActivity.class);
            intent.putExtra("index",index);
            mActivity.startActivity(intent);
        }
    }

    @Override
    protected void initialize() {
        myTitle = new ArrayList<>();
        myTitle.add("客厅");
        myTitle.add("次卧");
        myTitle.add("主卧");
        myTitle.add("厨房");

        myFragment = new ArrayList<>();
        myFragment.add(VirtualKetingFragment.newInstance());
        myFragment.add(VirtualCiwoFragment.newInstance());
        myFragment.add(VirtualZhuwoFragment.newInstance());
        myFragment.add(VirtualChufangFragment.newInstance());
        // After recreation the pager keeps the room fragments restored by the fragment manager,
        // so use those instances instead of the new ones.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            for (int i = 0; i < myFragment.size(); i++) {
                if (restored != null && myFragment.get(i).getClass() == restored.getClass()) {
                    myFragment.set(i, restored);
                }
            }
        }

        // A limit equal to the page count keeps every room fragment alive while swiping, so a
        // result forwarded to any position reaches a fragment whose views still exist.
        tab_view_pager.setOffscreenPageLimit(myFragment.size());
        // Whenever the pager asks for a page, it is handed the instance held in myFragment. The
        // list entries and the pages shown are therefore the same objects.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return myFragment.get(position);
            }

            @Override
            public int getCount() {
                return myFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return myTitle.get(position);
            }
        };
        tab_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the room name in step with swipes.
                tv_cur_roomname.setText(myTitle.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        int index = getIntent().getIntExtra("index",0);
        tab_view_pager.setAdapter(mAdapter);
        indicator.setViewPager(tab_view_pager);
        mAdapter.registerDataSetObserver(indicator.getDataSetObserver());
        // Set directly because setCurrentItem on the page that is already current, such as index
        // 0, reports no page selection, so the listener would not label it.
        tv_cur_roomname.setText(myTitle.get(index));
        tab_view_pager.setCurrentItem(index);
        iv_back.setOnClickListener(view -> finish());
    }

    @Override
    protected View getNotchFitView() {
        return notchView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_virtual_room;
    }

    // Forwards results to the room page that hosts the device: 0 客厅, 1 次卧, 2 主卧, 3 厨房
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, REQUEST_ANGEL with value 5 goes to position 3. Codes not listed here reach
        // no fragment.
        if(requestCode == REQUEST_AIR){
            myFragment.get(0).onActivityResult(requestCode,resultCode,data);
        }else if(requestCode == REQUEST_WARM){
            myFragment.get(0).onActivityResult(requestCode,resultCode,data);
        }else if(requestCode == REQUEST_LJK_XINFENG){
            myFragment.get(1).onActivityResult(requestCode,resultCode,data);
        }else if(requestCode == REQUEST_GUOMAI_XINFENG){
            myFragment.get(2).onActivityResult(requestCode,resultCode,data);
        }else if(requestCode == REQUEST_LJK_VALVE){
            myFragment.get(1).onActivityResult(requestCode,resultCode,data);
        }else if(requestCode == REQUEST_ANGEL){
            myFragment.get(3).onActivityResult(requestCode,resultCode,data);
        }else if(requestCode == REQUEST_ERLIANGONG){
            myFragment.get(2).onActivityResult(requestCode,resultCode,data);
        }
    }
}
