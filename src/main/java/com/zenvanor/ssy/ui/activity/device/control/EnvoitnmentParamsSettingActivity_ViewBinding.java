/*
 * Binds the views of the environment-parameter settings screen to an
 * EnvoitnmentParamsSettingActivity. The constructor finds each required view under the source view
 * and stores it in the activity's fields. It also attaches click listeners that all forward to the
 * activity's single onViewClicked(View). The four View fields keep the clickable views so unbind
 * can detach their listeners later. unbind may run only once, and after it the activity's bound
 * fields are null.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.RangeSeekBar;
import com.zenvanor.ssy.ui.widgets.envrionmentsetting.EnvironmentSettingView;

/**
 * 环境参数平设置 （温湿度，PM2.5，CO2）
 */

public class EnvoitnmentParamsSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected.
     */
    private EnvoitnmentParamsSettingActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; each is assigned in the
     * constructor and nulled in unbind.
     */
    private View view2131296437;
    private View view2131296585;
    private View view2131296583;
    private View view2131296440;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, or the required-view lookups throw.
     */
    public EnvoitnmentParamsSettingActivity_ViewBinding(EnvoitnmentParamsSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EnvoitnmentParamsSettingActivity_ViewBinding(final EnvoitnmentParamsSettingActivity target, View source) {
        this.target = target;

        View view;
        // The string argument only labels the view in the exception thrown when the id is absent
        // or the view has a different type.
        target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
        // This view is both a field and a click target, so it is fetched untyped first, then cast,
        // and the same instance is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_temperature_default, "field 'tv_temperature_default' and method 'onViewClicked'");
        target.tv_temperature_default = Utils.castView(view, R.id.tv_temperature_default, "field 'tv_temperature_default'", TextView.class);
        view2131296585 = view;
        // The debounced listener forwards to onViewClicked, which tells the buttons apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_humidity_default, "field 'tv_humidity_default' and method 'onViewClicked'");
        target.tv_humidity_default = Utils.castView(view, R.id.tv_humidity_default, "field 'tv_humidity_default'", TextView.class);
        view2131296583 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
        target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", TextView.class);
        view2131296440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rseekbar_temperature = Utils.findRequiredViewAsType(source, R.id.rseekbar_temperature, "field 'rseekbar_temperature'", RangeSeekBar.class);
        target.rseekbar_humidity = Utils.findRequiredViewAsType(source, R.id.rseekbar_humidity, "field 'rseekbar_humidity'", RangeSeekBar.class);
        target.esv_temperature = Utils.findRequiredViewAsType(source, R.id.esv_temperature, "field 'esv_temperature'", EnvironmentSettingView.class);
        target.esv_humidity = Utils.findRequiredViewAsType(source, R.id.esv_humidity, "field 'esv_humidity'", EnvironmentSettingView.class);
        target.rl_PM5 = Utils.findRequiredViewAsType(source, R.id.rl_PM5, "field 'rl_PM5'", RelativeLayout.class);
        target.rl_CO2 = Utils.findRequiredViewAsType(source, R.id.rl_CO2, "field 'rl_CO2'", RelativeLayout.class);
        // The back button gets a listener but no activity field, so view2131296437 is the only
        // reference unbind must clear for it.
        view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
        view2131296437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EnvoitnmentParamsSettingActivity target = this.target;
        // A second unbind fails fast here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.comm_control_title = null;
        target.tv_temperature_default = null;
        target.tv_humidity_default = null;
        target.comm_control_detail_btn = null;
        target.rseekbar_temperature = null;
        target.rseekbar_humidity = null;
        target.esv_temperature = null;
        target.esv_humidity = null;
        target.rl_PM5 = null;
        target.rl_CO2 = null;

        // Listeners are removed as well as references dropped, so the views stop holding the
        // activity through the anonymous listeners.
        view2131296585.setOnClickListener(null);
        view2131296585 = null;
        view2131296583.setOnClickListener(null);
        view2131296583 = null;
        view2131296440.setOnClickListener(null);
        view2131296440 = null;
        view2131296437.setOnClickListener(null);
        view2131296437 = null;
    }
}
