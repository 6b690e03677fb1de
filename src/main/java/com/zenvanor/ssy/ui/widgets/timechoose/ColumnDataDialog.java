/*
 * Builds a two-wheel picker dialog entirely in code: a hidden title, two NumberPickers in a
 * centred row and two equal-width text buttons. setItems copies each array's texts into its wheel
 * and keeps the array, so OK can map each wheel's index back to the WheelItem it shows and pass
 * both to the OK callback. Cancel runs its listener and then dismisses in every case, while OK
 * dismisses unless its callback returns true. Title, button texts and items can be set in any
 * order, before or after show().
 */
package com.zenvanor.ssy.ui.widgets.timechoose;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Dialog with a title, two wheels side by side (e.g. hours and minutes) and cancel/OK buttons,
 * built in code. It may be shown before its title, buttons and items are set.
 */
public class ColumnDataDialog extends Dialog {
    private TextView mTitleView;
    private TextView mCancelView;
    private TextView mOkView;
    private NumberPicker mLeftWheel;
    private NumberPicker mRightWheel;
    /**
     * Kept so the OK handler can turn a wheel index back into its item; null or empty when that
     * wheel is hidden.
     */
    private WheelItem[] mLeftItems;
    private WheelItem[] mRightItems;
    private View.OnClickListener mCancelListener;
    /**
     * Receives the left and right selections; its boolean result decides whether OK dismisses the
     * dialog.
     */
    private OnClickCallBack<WheelItem, WheelItem> mOkCallBack;

    public ColumnDataDialog(Context context) {
        super(context);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 15 dp in pixels, truncated toward zero; for example, density 3.0 gives 45 px.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleView.setPadding(padding, padding, padding, 0);
        // Stays hidden until setTitle gives it text, so an untitled dialog has no empty gap at the
        // top.
        mTitleView.setVisibility(View.GONE);
        root.addView(mTitleView);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        mLeftWheel = new NumberPicker(context);
        mRightWheel = new NumberPicker(context);
        wheels.addView(mLeftWheel);
        wheels.addView(mRightWheel);
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        mCancelView = new TextView(context);
        mOkView = new TextView(context);
        for (TextView button : new TextView[]{mCancelView, mOkView}) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            // Zero width with weight 1 splits the row into two equal halves, whatever the lengths
            // of the button texts.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        // The listener runs before dismiss, and dismiss happens even when no listener was set.
        mCancelView.setOnClickListener(v -> {
            if (mCancelListener != null) {
                mCancelListener.onClick(v);
            }
            dismiss();
        });
        mOkView.setOnClickListener(v -> {
            WheelItem left = selected(mLeftWheel, mLeftItems);
            WheelItem right = selected(mRightWheel, mRightItems);
            // A callback returning true keeps the dialog open.
            if (mOkCallBack == null || !mOkCallBack.callBack(v, left, right)) {
                dismiss();
            }
        });
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(View.VISIBLE);
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        mCancelView.setText(text);
        mCancelListener = listener;
    }

    public void setOKButton(String text, OnClickCallBack<WheelItem, WheelItem> callBack) {
        mOkView.setText(text);
        mOkCallBack = callBack;
    }

    /**
     * A null or empty array hides that wheel, and OK then reports null for it.
     */
    public void setItems(WheelItem[] leftItems, WheelItem[] rightItems) {
        mLeftItems = leftItems;
        mRightItems = rightItems;
        fill(mLeftWheel, leftItems);
        fill(mRightWheel, rightItems);
    }

    /**
     * Resets a wheel to show the items in array order, with the first item selected.
     */
    private static void fill(NumberPicker wheel, WheelItem[] items) {
        if (items == null || items.length == 0) {
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            texts[i] = items[i].getShowText();
        }
        // Clearing the old texts first means the wheel is never left holding an array shorter than
        // its new range while min and max change.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(texts);
        // Each new item list starts at index 0, so a previous selection is not carried over.
        wheel.setValue(0);
        wheel.setVisibility(View.VISIBLE);
    }

    private static WheelItem selected(NumberPicker wheel, WheelItem[] items) {
        // The wheel's value is the array index itself, because fill set its range to 0..length-1.
        return items == null || items.length == 0 ? null : items[wheel.getValue()];
    }

    /**
     * Generic so that subclasses can narrow the item types passed to the callback.
     */
    public interface OnClickCallBack<L, R> {
        boolean callBack(View v, L left, R right);
    }
}
