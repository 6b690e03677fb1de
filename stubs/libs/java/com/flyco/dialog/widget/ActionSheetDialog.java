// Stands in for FlycoDialog's ActionSheetDialog: a sheet at the bottom of the screen with an
// optional title, the items in a ListView and a separate cancel button, built in code over the
// platform Dialog; an item click calls the OnOperItemClickL, cancel dismisses.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Builds the sheet in onCreateView as a vertical LinearLayout of title, list and cancel button,
 * then applies the stored settings in setUiBeforShow, which needs those views to exist already.
 * Title text, title size and background colours take effect only in that step, while item and
 * cancel colours are also pushed to views that already exist. When the title is hidden, the list's
 * top corners take the 5dp radius; under a shown title they are square.
 */
public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {

    private final String[] mItems;
    private TextView mTvTitle;
    private ListView mLv;
    private TextView mTvCancel;
    private String mTitle = "提示";
    private boolean mTitleShow = true;
    private int mTitleBgColor = Color.WHITE;
    private float mTitleTextSize = 14f;
    private int mLvBgColor = Color.WHITE;
    private int mItemTextColor = Color.BLACK;
    private int mCancelTextColor = Color.BLACK;
    private OnOperItemClickL mOnOperItemClickL;

    /** animateView: a view the real library animates behind the sheet; not used here. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean titleShow) {
        mTitleShow = titleShow;
        return this;
    }

    public ActionSheetDialog titleBgColor(int color) {
        mTitleBgColor = color;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float sp) {
        mTitleTextSize = sp;
        return this;
    }

    public ActionSheetDialog lvBgColor(int color) {
        mLvBgColor = color;
        return this;
    }

    /** Item text colour; also takes effect when set after show(). */
    public ActionSheetDialog itemTextColor(int color) {
        mItemTextColor = color;
        if (mLv != null) {
            ((ArrayAdapter) mLv.getAdapter()).notifyDataSetChanged();
        }
        return this;
    }

    /** Cancel button text colour; also takes effect when set after show(). */
    public ActionSheetDialog cancelText(int color) {
        mCancelTextColor = color;
        if (mTvCancel != null) {
            mTvCancel.setTextColor(color);
        }
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp2px(10), 0, dp2px(10), dp2px(10));
        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextColor(Color.GRAY);
        mTvTitle.setPadding(dp2px(10), dp2px(10), dp2px(10), dp2px(10));
        root.addView(mTvTitle, new LinearLayout.LayoutParams(-1, -2));
        mLv = new ListView(mContext);
        mLv.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setGravity(Gravity.CENTER);
                item.setTextColor(mItemTextColor);
                return item;
            }
        });
        mLv.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnOperItemClickL != null) {
                mOnOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        root.addView(mLv, new LinearLayout.LayoutParams(-1, -2));
        mTvCancel = new TextView(mContext);
        mTvCancel.setText("取消");
        mTvCancel.setGravity(Gravity.CENTER);
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        mTvCancel.setBackground(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
        mTvCancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, dp2px(48));
        lp.topMargin = dp2px(7);
        root.addView(mTvCancel, lp);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        float radius = dp2px(5);
        mTvTitle.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.setBackground(CornerUtils.cornerDrawable(mTitleBgColor, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, 0, 0));
        float top = mTitleShow ? 0 : radius;
        mLv.setBackground(CornerUtils.cornerDrawable(mLvBgColor, new float[]{top, top, top, top, radius, radius, radius, radius}, 0, 0));
        mTvCancel.setTextColor(mCancelTextColor);
    }
}
