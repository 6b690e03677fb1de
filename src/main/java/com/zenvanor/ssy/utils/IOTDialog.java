/*
 * Shows modal dialogs: one-button and two-button NormalDialog prompts with shared styling, and a
 * gateway-choice dialog. The prompts ignore outside taps and the back key, so a button press is
 * the only way to close them. Each press dismisses the prompt before running its optional
 * callback, and callers pass null for any callback they do not need.
 */
package com.zenvanor.ssy.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import com.flyco.dialog.widget.NormalDialog;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;
import com.zenvanor.ssy.ui.widgets.CustomChooseGateWayDialog;

import skin.support.content.res.SkinCompatResources;

public class IOTDialog {

    public static void showOneBtnDialog(Context context,
                                        String title, String content, String btnText,
                                        OnDialogBtnClickListener listener) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        // With both flags off, only the button can close the dialog.
        dialog.setCancelable(false);
        dialog.widthScale(.75f);
        // Without a title, the title row is hidden and style 0 applies; with a title, style 1
        // applies. Empty or null button text falls back to 确定. The button color comes from skin
        // resources, so it follows the active skin.
        dialog.btnNum(1)
                .isTitleShow(!TextUtils.isEmpty(title))
                .style(!TextUtils.isEmpty(title) ? 1 : 0)
                .content(content).contentTextColor(Color.BLACK).contentGravity(Gravity.CENTER)
                .contentTextSize(16f)
                .title(title).titleTextSize(18f).titleTextColor(Color.parseColor("#333333"))
                .btnText(TextUtils.isEmpty(btnText) ? "确定" : btnText).btnTextColor(SkinCompatResources.getColor(context, R.color.common)).show();
        // Dismissal happens before the callback runs, so the callback sees the dialog already
        // closed.
        dialog.setOnBtnClickL(() -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    public static void showTwoBtnDialog(Context context,
                                        String title, String content,
                                        String leftBtnText, String rightBtnText,
                                        OnDialogBtnClickListener lBtnClick,
                                        OnDialogBtnClickListener rBtnClick) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.widthScale(.75f);
        // btnNum is not set here. The two texts and the two listeners below fill the left and
        // right buttons, and empty texts fall back to 取消 and 确定.
        dialog.isTitleShow(!TextUtils.isEmpty(title))
                .style(!TextUtils.isEmpty(title) ? 1 : 0)
                .content(content).contentTextColor(Color.BLACK).contentGravity(Gravity.CENTER)
                .contentTextSize(16f)
                .title(title).titleTextSize(18f).titleTextColor(Color.parseColor("#333333"))
                .btnText(TextUtils.isEmpty(leftBtnText) ? "取消" : leftBtnText, TextUtils.isEmpty(rightBtnText) ? "确定" : rightBtnText)
                .btnTextColor(SkinCompatResources.getColor(context, R.color.common), SkinCompatResources.getColor(context, R.color.common)).show();
        // The first lambda serves the left button and the second serves the right one.
        dialog.setOnBtnClickL(() -> {
                    dialog.dismiss();
                    if (lBtnClick != null) {
                        lBtnClick.onClick();
                    }
                },
                () -> {
                    dialog.dismiss();
                    if (rBtnClick != null) {
                        rBtnClick.onClick();
                    }
                });
    }

    /**
     * 选择网关弹窗
     */
    public static void showChooseGateWayDialog(Context context,
                                               OnDialogBtnClickListener lBtnClick,
                                               OnDialogBtnClickListener rBtnClick,
                                               OnDialogBtnClickListener cBtnClick) {
        // The dialog is shown before its listeners are attached, and unlike the prompts above,
        // these handlers do not dismiss it themselves.
        CustomChooseGateWayDialog mDialog = new CustomChooseGateWayDialog(context);
        mDialog.show();
        mDialog.setLeftOnConfirmListener(() -> {
            if (lBtnClick != null) {
                lBtnClick.onClick();
            }
        });
        mDialog.setRightOnConfirmListener(() -> {
            if (rBtnClick != null) {
                rBtnClick.onClick();
            }
        });
        // cBtnClick runs on the cancel path rather than on a confirm button.
        mDialog.setOnCancelListener(() -> {
            if (cBtnClick != null) {
                cBtnClick.onClick();
            }
        });
    }
}
