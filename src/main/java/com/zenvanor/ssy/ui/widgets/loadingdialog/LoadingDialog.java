/*
 * Wraps a plain Dialog around a content box built in code: a LoadCircleView with a text line under
 * it on a rounded, translucent dark background. The setters return this so calls can be chained
 * before show, and show and dismiss pass straight to the dialog.
 */
package com.zenvanor.ssy.ui.widgets.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Modal loading box: a spinner over a line of text, built in code on a plain Dialog.
 */
public class LoadingDialog {
    private Dialog mDialog;
    private TextView mLoadingText;

    public LoadingDialog(Context context) {
        // Sizes are in dp multiplied by density: at density 2 the 20 dp padding is 40 px and the
        // spinner is 80 px square.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        // Keeps the box from shrinking to the text width when the text is short or empty.
        content.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        int circleSize = (int) (40 * density);
        // The spinner animates only while attached, so it turns only while the dialog is showing.
        content.addView(new LoadCircleView(context), new LinearLayout.LayoutParams(circleSize, circleSize));
        mLoadingText = new TextView(context);
        mLoadingText.setTextColor(Color.WHITE);
        mLoadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * density);
        content.addView(mLoadingText, textParams);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        // A transparent window background lets only the rounded box show, without the dialog's
        // default frame around it.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Whether Back closes the dialog.
     */
    public LoadingDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Whether a touch outside the box closes the dialog.
     */
    public LoadingDialog setCancelableOutSide(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public LoadingDialog setLoadingText(String text) {
        mLoadingText.setText(text);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
