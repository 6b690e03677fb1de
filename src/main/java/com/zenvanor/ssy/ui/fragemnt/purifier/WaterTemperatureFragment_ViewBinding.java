/*
 * Binds the views of the water temperature fragment's layout into fields of
 * WaterTemperatureFragment, and sends clicks on five of them to the fragment's single
 * onViewClicked handler. The constructor must run first, against a view tree that contains every
 * listed id. unbind then clears the fragment's fields and detaches the listeners. The clickable
 * views are also kept in this object's own fields, because unbind nulls the fragment's copies
 * before it removes the listeners. unbind works only once.
 */
package com.zenvanor.ssy.ui.fragemnt.purifier;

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

public class WaterTemperatureFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards is how a second unbind call is detected.
     */
    private WaterTemperatureFragment target;
    /**
     * Kept so unbind can still reach this view after the matching fragment field has been set to
     * null.
     */
    private View view7f09027b;
    private View view7f090846;
    private View view7f090084;
    private View view7f090086;
    private View view7f090085;

    public WaterTemperatureFragment_ViewBinding(WaterTemperatureFragment target, View source) {
        this.target = target;

        // ButterKnife's required lookup fails with an error if the id is absent or the view has
        // another type; the quoted text names the field in that message.
        target.lcTemperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lcTemperature'", LineChart.class);
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
        View view;
        // The lookup and the cast are split here because this one view is both stored in a field
        // and given a click listener.
        view = Utils.findRequiredView(source, R.id.iv_help, "field 'iv_help' and method 'onViewClicked'");
        target.iv_help = Utils.castView(view, R.id.iv_help, "field 'iv_help'", ImageView.class);
        view7f09027b = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
        // and forwards only the first to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views call the same handler, so onViewClicked has to tell
                // them apart by the id of the view it is passed.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_choose, "field 'tvTimeChoose' and method 'onViewClicked'");
        target.tvTimeChoose = Utils.castView(view, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
        view7f090846 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout id and the field name differ; the quoted description must name the field so
        // the error message points at the right member.
        view = Utils.findRequiredView(source, R.id.bt_time_day_humidity, "field 'btTimeDay' and method 'onViewClicked'");
        target.btTimeDay = Utils.castView(view, R.id.bt_time_day_humidity, "field 'btTimeDay'", Button.class);
        view7f090084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_time_week_humidity, "field 'btTimeWeek' and method 'onViewClicked'");
        target.btTimeWeek = Utils.castView(view, R.id.bt_time_week_humidity, "field 'btTimeWeek'", Button.class);
        view7f090086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_time_month_humidity, "field 'btTimeMonth' and method 'onViewClicked'");
        target.btTimeMonth = Utils.castView(view, R.id.bt_time_month_humidity, "field 'btTimeMonth'", Button.class);
        view7f090085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are stored only as fields and get no listeners.
        target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
        target.tv_t_in = Utils.findRequiredViewAsType(source, R.id.tv_t_in, "field 'tv_t_in'", TextView.class);
        target.tv_t_out = Utils.findRequiredViewAsType(source, R.id.tv_t_out, "field 'tv_t_out'", TextView.class);
        target.tv_linechat_content = Utils.findRequiredViewAsType(source, R.id.tv_linechat_content, "field 'tv_linechat_content'", TextView.class);
    }

    @Override
    public void unbind() {
        WaterTemperatureFragment target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even an unbind that fails partway through cannot run
        // again.
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the view tree after the
        // views are destroyed.
        target.lcTemperature = null;
        target.tvHistory = null;
        target.iv_help = null;
        target.tvTimeChoose = null;
        target.btTimeDay = null;
        target.btTimeWeek = null;
        target.btTimeMonth = null;
        target.rlHistory = null;
        target.tv_t_in = null;
        target.tv_t_out = null;
        target.tv_linechat_content = null;

        // Each anonymous listener captured the fragment, so removing it stops the view from
        // keeping the fragment reachable.
        view7f09027b.setOnClickListener(null);
        view7f09027b = null;
        view7f090846.setOnClickListener(null);
        view7f090846 = null;
        view7f090084.setOnClickListener(null);
        view7f090084 = null;
        view7f090086.setOnClickListener(null);
        view7f090086 = null;
        view7f090085.setOnClickListener(null);
        view7f090085 = null;
    }
}
