/*
 * Binds the fixed electricity price screen. The constructor finds the title and price input for
 * FixElectrovalenceActivity's fields and routes taps on the back and detail buttons to
 * onViewClicked. unbind reverses this once: it nulls the fields and detaches both listeners, and
 * it throws IllegalStateException if called again.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class FixElectrovalenceActivity_ViewBinding implements Unbinder {
    private FixElectrovalenceActivity target;

    private View view2131296437;
    private View view2131296440;

    /**
     * Looks views up from the decor view, so the layout must be inflated before this constructor
     * runs.
     */
    public FixElectrovalenceActivity_ViewBinding(FixElectrovalenceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FixElectrovalenceActivity_ViewBinding(final FixElectrovalenceActivity target, View source) {
        this.target = target;

        View view;
        target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
        target.et_Fix_content = Utils.findRequiredViewAsType(source, R.id.et_Fix_content, "field 'et_Fix_content'", EditText.class);
        // Neither button is stored on the activity; the two View fields hold them only so unbind
        // can remove their listeners.
        view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
        view2131296437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "method 'onViewClicked'");
        view2131296440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FixElectrovalenceActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.comm_control_title = null;
        target.et_Fix_content = null;

        view2131296437.setOnClickListener(null);
        view2131296437 = null;
        view2131296440.setOnClickListener(null);
        view2131296440 = null;
    }
}
