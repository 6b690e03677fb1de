/*
 * Binds AirSwitchProtectActivity's fields to the views of its layout and routes clicks to its
 * onViewClicked methods. The constructor finds each view by id, failing if the view is missing or
 * of the wrong type, and stores it in the activity field. For the back button and the seven
 * threshold fields it also keeps the view in a private field and attaches a debouncing click
 * listener, which drops rapid repeat clicks. unbind reverses all of this once: it nulls each
 * activity field, removes those listeners, and throws if called again.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.ui.widgets.XEditText;

/**
 * Holds the activity until unbind; a null target marks the binding as already cleared.
 */
public class AirSwitchProtectActivity_ViewBinding implements Unbinder {
    private AirSwitchProtectActivity target;

    /**
     * Views that received click listeners, kept only so unbind can detach them.
     */
    private View view7f0900b5;
    private View view7f09082a;
    private View view7f090830;
    private View view7f090821;
    private View view7f090820;
    private View view7f0907c9;
    private View view7f0907c8;
    private View view7f090769;

    /**
     * Looks up views under the activity's decor view, so the layout must already be set or the
     * lookups fail.
     */
    public AirSwitchProtectActivity_ViewBinding(AirSwitchProtectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AirSwitchProtectActivity_ViewBinding(final AirSwitchProtectActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn', method 'onViewClicked', and method 'onViewClicked'");
        target.comm_control_back_btn = Utils.castView(view, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
        view7f0900b5 = view;
        // A single listener calls the no-argument onViewClicked and then the view-taking one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
                target.onViewClicked(v);
            }
        });

        // Views without click handling are found and cast in one step.
        target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
        target.notch_fit_view = Utils.findRequiredViewAsType(source, R.id.notch_fit_view, "field 'notch_fit_view'", RelativeLayout.class);
        target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", TextView.class);
        target.iv_overT = Utils.findRequiredViewAsType(source, R.id.iv_overT, "field 'iv_overT'", ImageView.class);
        target.iv_overU = Utils.findRequiredViewAsType(source, R.id.iv_overU, "field 'iv_overU'", ImageView.class);
        target.iv_overA = Utils.findRequiredViewAsType(source, R.id.iv_overA, "field 'iv_overA'", ImageView.class);
        // Forwards clicks to onViewClicked(View). This is separate from the editor-action listener
        // that initialize sets on the same field.
        view = Utils.findRequiredView(source, R.id.tv_temp_break, "field 'tv_temp_break' and method 'onViewClicked'");
        target.tv_temp_break = Utils.castView(view, R.id.tv_temp_break, "field 'tv_temp_break'", XEditText.class);
        view7f09082a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_temp_warn, "field 'tv_temp_warn' and method 'onViewClicked'");
        target.tv_temp_warn = Utils.castView(view, R.id.tv_temp_warn, "field 'tv_temp_warn'", XEditText.class);
        view7f090830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_stream_warn, "field 'tv_stream_warn' and method 'onViewClicked'");
        target.tv_stream_warn = Utils.castView(view, R.id.tv_stream_warn, "field 'tv_stream_warn'", XEditText.class);
        view7f090821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_stream_break, "field 'tv_stream_break' and method 'onViewClicked'");
        target.tv_stream_break = Utils.castView(view, R.id.tv_stream_break, "field 'tv_stream_break'", XEditText.class);
        view7f090820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_press_warn, "field 'tv_press_warn' and method 'onViewClicked'");
        target.tv_press_warn = Utils.castView(view, R.id.tv_press_warn, "field 'tv_press_warn'", XEditText.class);
        view7f0907c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_press_break, "field 'tv_press_break' and method 'onViewClicked'");
        target.tv_press_break = Utils.castView(view, R.id.tv_press_break, "field 'tv_press_break'", XEditText.class);
        view7f0907c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_less_press_warn, "field 'tv_less_press_warn' and method 'onViewClicked'");
        target.tv_less_press_warn = Utils.castView(view, R.id.tv_less_press_warn, "field 'tv_less_press_warn'", XEditText.class);
        view7f090769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The switches get no listener here; initialize attaches their change listeners.
        target.us_less_press = Utils.findRequiredViewAsType(source, R.id.us_less_press, "field 'us_less_press'", UnSlideSwitch.class);
        target.us_temp = Utils.findRequiredViewAsType(source, R.id.us_temp, "field 'us_temp'", UnSlideSwitch.class);
        target.us_press = Utils.findRequiredViewAsType(source, R.id.us_press, "field 'us_press'", UnSlideSwitch.class);
        target.us_stream = Utils.findRequiredViewAsType(source, R.id.us_stream, "field 'us_stream'", UnSlideSwitch.class);
    }

    @Override
    public void unbind() {
        AirSwitchProtectActivity target = this.target;
        // A second call finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.comm_control_back_btn = null;
        target.comm_control_title = null;
        target.notch_fit_view = null;
        target.comm_control_detail_btn = null;
        target.iv_overT = null;
        target.iv_overU = null;
        target.iv_overA = null;
        target.tv_temp_break = null;
        target.tv_temp_warn = null;
        target.tv_stream_warn = null;
        target.tv_stream_break = null;
        target.tv_press_warn = null;
        target.tv_press_break = null;
        target.tv_less_press_warn = null;
        target.us_less_press = null;
        target.us_temp = null;
        target.us_press = null;
        target.us_stream = null;

        // Detaches each listener before dropping the reference, so the views stop calling into the
        // activity.
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
        view7f09082a.setOnClickListener(null);
        view7f09082a = null;
        view7f090830.setOnClickListener(null);
        view7f090830 = null;
        view7f090821.setOnClickListener(null);
        view7f090821 = null;
        view7f090820.setOnClickListener(null);
        view7f090820 = null;
        view7f0907c9.setOnClickListener(null);
        view7f0907c9 = null;
        view7f0907c8.setOnClickListener(null);
        view7f0907c8 = null;
        view7f090769.setOnClickListener(null);
        view7f090769 = null;
    }
}
