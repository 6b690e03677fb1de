/*
 * Connects SmartModeSetGuideActivity's four text views to views found by id under a root view, and
 * routes clicks on each one to the activity's onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that root. unbind undoes this exactly once: it clears the fields
 * and listeners, and a second call throws IllegalStateException.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SmartModeSetGuideActivity_ViewBinding implements Unbinder {
    private SmartModeSetGuideActivity target;

    /**
     * Views kept here so unbind can still detach their click listeners after the activity's fields
     * are cleared.
     */
    private View tvCancelView;
    private View tvCustomSetView;
    private View tvUseModelView;
    private View tvSkipSetView;

    public SmartModeSetGuideActivity_ViewBinding(SmartModeSetGuideActivity target) {
        // The decor view is searched, so the content layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SmartModeSetGuideActivity_ViewBinding(final SmartModeSetGuideActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before onViewClicked runs;
        // onViewClicked then tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Same steps as for tv_cancel: find, cast, keep the view, attach the click route.
        view = Utils.findRequiredView(source, R.id.tv_custom_set, "field 'tvCustomSet' and method 'onViewClicked'");
        target.tvCustomSet = Utils.castView(view, R.id.tv_custom_set, "field 'tvCustomSet'", TextView.class);
        tvCustomSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_use_model, "field 'tvUseModel' and method 'onViewClicked'");
        target.tvUseModel = Utils.castView(view, R.id.tv_use_model, "field 'tvUseModel'", TextView.class);
        tvUseModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip_set, "field 'tvSkipSet' and method 'onViewClicked'");
        target.tvSkipSet = Utils.castView(view, R.id.tv_skip_set, "field 'tvSkipSet'", TextView.class);
        tvSkipSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SmartModeSetGuideActivity target = this.target;
        // target is cleared first, so a repeated unbind fails fast instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.tvCancel = null;
        target.tvCustomSet = null;
        target.tvUseModel = null;
        target.tvSkipSet = null;

        // Removing each listener drops its reference to the activity along with the stored view.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvCustomSetView.setOnClickListener(null);
        tvCustomSetView = null;
        tvUseModelView.setOnClickListener(null);
        tvUseModelView = null;
        tvSkipSetView.setOnClickListener(null);
        tvSkipSetView = null;
    }
}
