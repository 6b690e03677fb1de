/*
 * Looks up a WaterNetFragment's chart, buttons and text views by id and stores them in its fields.
 * Clicks on the time chooser, the day, week and month buttons and the help icon all go to the
 * single onViewClicked method. Each clickable view is also kept in a field here, so unbind can
 * take its listener off after the fragment's fields are nulled. The constructor runs on the UI
 * thread with an already inflated source view.
 */
package com.zenvanor.ssy.ui.fragemnt.purifier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zenvanor.ssy.R;

public class WaterNetFragment_ViewBinding implements Unbinder {
    private WaterNetFragment target;

    /**
     * Kept only so unbind can remove the click listener; the fragment's own field is nulled
     * separately.
     */
    private View tvTimeChooseView;
    private View btTimeDayHumidityView;
    private View btTimeWeekHumidityView;
    private View btTimeMonthHumidityView;
    private View ivHelpView;

    @UiThread
    public WaterNetFragment_ViewBinding(final WaterNetFragment target, View source) {
        this.target = target;

        // Reused for each clickable view. It is found once as a plain View so the same instance
        // can be cast into the fragment field, stored here and given a listener.
        View view;
        target.lcTemperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lcTemperature'", LineChart.class);
        // findRequiredView throws when the id is absent. The description names both the field and
        // the method, so the error says what needed the view.
        view = Utils.findRequiredView(source, R.id.tv_time_choose, "field 'tvTimeChoose' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView.
        target.tvTimeChoose = Utils.castView(view, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
        tvTimeChooseView = view;
        // All five listeners call the same onViewClicked with the clicked view, so the fragment
        // must tell them apart by id. DebouncingOnClickListener ignores further clicks until the
        // main thread has run again after the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_time_day_humidity, "field 'btTimeDay' and method 'onViewClicked'");
        target.btTimeDay = Utils.castView(view, R.id.bt_time_day_humidity, "field 'btTimeDay'", Button.class);
        btTimeDayHumidityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_time_week_humidity, "field 'btTimeWeek' and method 'onViewClicked'");
        target.btTimeWeek = Utils.castView(view, R.id.bt_time_week_humidity, "field 'btTimeWeek'", Button.class);
        btTimeWeekHumidityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_time_month_humidity, "field 'btTimeMonth' and method 'onViewClicked'");
        target.btTimeMonth = Utils.castView(view, R.id.bt_time_month_humidity, "field 'btTimeMonth'", Button.class);
        btTimeMonthHumidityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in a single call.
        target.tv_linechat_content = Utils.findRequiredViewAsType(source, R.id.tv_linechat_content, "field 'tv_linechat_content'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tv_pure = Utils.findRequiredViewAsType(source, R.id.tv_pure, "field 'tv_pure'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_help, "field 'iv_help' and method 'onViewClicked'");
        target.iv_help = Utils.castView(view, R.id.iv_help, "field 'iv_help'", ImageView.class);
        ivHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
        target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaterNetFragment target = this.target;
        // A second unbind throws because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lcTemperature = null;
        target.tvTimeChoose = null;
        target.btTimeDay = null;
        target.btTimeWeek = null;
        target.btTimeMonth = null;
        target.tv_linechat_content = null;
        target.tv_total = null;
        target.tv_pure = null;
        target.iv_help = null;
        target.tvHistory = null;
        target.rlHistory = null;

        // Listeners are removed so these views no longer hold callbacks into the fragment after
        // unbinding.
        tvTimeChooseView.setOnClickListener(null);
        tvTimeChooseView = null;
        btTimeDayHumidityView.setOnClickListener(null);
        btTimeDayHumidityView = null;
        btTimeWeekHumidityView.setOnClickListener(null);
        btTimeWeekHumidityView = null;
        btTimeMonthHumidityView.setOnClickListener(null);
        btTimeMonthHumidityView = null;
        ivHelpView.setOnClickListener(null);
        ivHelpView = null;
    }
}
