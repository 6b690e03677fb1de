/*
 * Connects a CommonAlertDialog to its layout. The constructor looks up each required view in the
 * source view, casts it and stores it in the dialog's fields. Clicks on the two choice buttons are
 * routed through debouncing listeners to onViewClicked. unbind reverses this by nulling the fields
 * and detaching the listeners, and it can succeed only once per binding.
 */
package com.zenvanor.ssy.ui.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class CommonAlertDialog_ViewBinding implements Unbinder {
    private CommonAlertDialog target;

    /**
     * Keeps the left button so unbind can remove its listener.
     */
    private View view2131298005;
    /**
     * Keeps the right button so unbind can remove its listener.
     */
    private View view2131298006;

    public CommonAlertDialog_ViewBinding(CommonAlertDialog target) {
        // When no source view is given, views are looked up in the decor view of the dialog's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public CommonAlertDialog_ViewBinding(final CommonAlertDialog target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when a required view is
        // missing or has the wrong type.
        target.tvCommonDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_dialog_title, "field 'tvCommonDialogTitle'", TextView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_common_dialog_left_choose, "field 'tvCommonDialogLeftChoose' and method 'onViewClicked'");
        target.tvCommonDialogLeftChoose = Utils.castView(view, R.id.tv_common_dialog_left_choose, "field 'tvCommonDialogLeftChoose'", TextView.class);
        view2131298005 = view;
        // The debouncing wrapper filters out rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_common_dialog_right_choose, "field 'tvCommonDialogRightChoose' and method 'onViewClicked'");
        target.tvCommonDialogRightChoose = Utils.castView(view, R.id.tv_common_dialog_right_choose, "field 'tvCommonDialogRightChoose'", TextView.class);
        view2131298006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.alertDetailBtn = Utils.findRequiredViewAsType(source, R.id.alert_detail_btn, "field 'alertDetailBtn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommonAlertDialog target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonDialogTitle = null;
        target.tv_message = null;
        target.tvCommonDialogLeftChoose = null;
        target.tvCommonDialogRightChoose = null;
        target.alertDetailBtn = null;

        // Detaching the listeners drops their references to the dialog.
        view2131298005.setOnClickListener(null);
        view2131298005 = null;
        view2131298006.setOnClickListener(null);
        view2131298006 = null;
    }
}
