// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip.NavigationController), not
// served by the registry: keeps one tab item checked, switches on a click, and follows and drives
// a support ViewPager.
package me.majiajie.pagerbottomtabstrip;

import android.support.v4.view.ViewPager;

import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class NavigationController {

    private final List<BaseTabItem> mItems;
    private int mSelected;
    private ViewPager mViewPager;

    NavigationController(List<BaseTabItem> items) {
        mItems = items;
        for (int i = 0; i < items.size(); i++) {
            int index = i;
            items.get(i).setChecked(i == 0);
            items.get(i).setOnClickListener(v -> setSelect(index));
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelect(position);
            }
        });
        setSelect(viewPager.getCurrentItem());
    }

    public void setSelect(int index) {
        if (index != mSelected) {
            mItems.get(mSelected).setChecked(false);
            mItems.get(index).setChecked(true);
            mSelected = index;
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index);
        }
    }

    public int getItemCount() {
        return mItems.size();
    }
}
