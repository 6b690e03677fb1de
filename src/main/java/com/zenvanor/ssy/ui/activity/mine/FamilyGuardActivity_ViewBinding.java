/*
 * Connects a FamilyGuardActivity to its inflated layout. The constructor looks up each required
 * child view by resource id, casts it to the declared widget type and stores it in the activity's
 * fields. It also attaches debounced click listeners to eight views, and every one of them calls
 * the activity's single onViewClicked method. Those eight views are kept in this object's own
 * fields so that unbind can detach their listeners after the activity's fields are gone. The
 * expected order is: build once after the layout is in the window, then call unbind once; a second
 * unbind throws.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.GuardScalePointView;
import com.zenvanor.ssy.ui.widgets.NumberAnimTextView;
import com.zenvanor.ssy.ui.widgets.RefreshCircleView;
import com.zenvanor.ssy.ui.widgets.ScaleCircleView;

/**
 * Holds the activity being bound, plus one reference for each view that received a click listener,
 * so the bindings can be undone later.
 */
public class FamilyGuardActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run, and that null is the guard that makes a repeated unbind
     * fail.
     */
    private FamilyGuardActivity target;

    /**
     * These eight fields mirror the clickable views so unbind can clear their listeners without
     * reading the activity's fields, which it nulls first.
     */
    private View view7f0900b5;
    private View view7f0907b1;
    private View view7f0907b0;
    private View view7f090503;
    private View view7f0906aa;
    private View view7f0906a9;
    private View view7f0900ba;
    private View view7f0906f3;

    /**
     * Uses the window's decor view as the lookup root, so ids are searched across the whole window
     * hierarchy. The layout must already be set on the window, or the first required lookup
     * throws.
     */
    public FamilyGuardActivity_ViewBinding(FamilyGuardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id. Butterknife's required lookups throw
     * IllegalStateException when an id is missing, and the casts throw when the view's class does
     * not match. A layout edit that removes or retypes any listed view therefore fails here at
     * binding time, and the quoted description strings name the field or method in that message.
     */
    public FamilyGuardActivity_ViewBinding(final FamilyGuardActivity target, View source) {
        this.target = target;

        View view;
        // The view is fetched as a plain View first because the same reference is used three ways:
        // cast into the activity field, saved in view7f0900b5, and given a listener.
        view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'commControlBackBtn' and method 'onViewClicked'");
        target.commControlBackBtn = Utils.castView(view, R.id.comm_control_back_btn, "field 'commControlBackBtn'", ImageView.class);
        view7f0900b5 = view;
        // Butterknife's debouncing listener ignores further clicks from any debounced listener
        // until the main thread re-enables them, so a fast double tap delivers one onViewClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners forward to the same method with the clicked view, so the
                // activity has to tell them apart by the view it receives.
                target.onViewClicked(p0);
            }
        });
        // Views bound this way get no listener, so this object stores nothing for them and unbind
        // only nulls the activity field.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", RelativeLayout.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", RelativeLayout.class);
        target.dataView = Utils.findRequiredViewAsType(source, R.id.dataView, "field 'dataView'", RelativeLayout.class);
        target.llDetecting = Utils.findRequiredViewAsType(source, R.id.ll_detecting, "field 'llDetecting'", LinearLayout.class);
        target.rvDeviceSafe = Utils.findRequiredViewAsType(source, R.id.rv_device_safe, "field 'rvDeviceSafe'", RecyclerView.class);
        target.rvAccountSafe = Utils.findRequiredViewAsType(source, R.id.rv_account_safe, "field 'rvAccountSafe'", RecyclerView.class);
        target.llDetectedFinish = Utils.findRequiredViewAsType(source, R.id.ll_detected_finish, "field 'llDetectedFinish'", LinearLayout.class);
        target.controlView = Utils.findRequiredViewAsType(source, R.id.controlView, "field 'controlView'", LinearLayout.class);
        target.iv_guard_4 = Utils.findRequiredViewAsType(source, R.id.iv_guard_4, "field 'iv_guard_4'", ImageView.class);
        target.iv_guard_3 = Utils.findRequiredViewAsType(source, R.id.iv_guard_3, "field 'iv_guard_3'", ImageView.class);
        target.iv_guard_2 = Utils.findRequiredViewAsType(source, R.id.iv_guard_2, "field 'iv_guard_2'", ImageView.class);
        target.iv_guard_1 = Utils.findRequiredViewAsType(source, R.id.iv_guard_1, "field 'iv_guard_1'", ImageView.class);
        target.rlTopDetecting = Utils.findRequiredViewAsType(source, R.id.rl_top_detecting, "field 'rlTopDetecting'", RelativeLayout.class);
        target.rlTopDetectFinish = Utils.findRequiredViewAsType(source, R.id.rl_top_detect_finish, "field 'rlTopDetectFinish'", RelativeLayout.class);
        // The field type must match the class used in the layout, here DeviceDetailLayout; a plain
        // layout tag at this id would make the cast throw.
        target.devicedetaillayout = Utils.findRequiredViewAsType(source, R.id.devicedetaillayout, "field 'devicedetaillayout'", DeviceDetailLayout.class);
        target.iv_img_guard = Utils.findRequiredViewAsType(source, R.id.iv_img_guard, "field 'iv_img_guard'", ImageView.class);
        // Same pattern as the back button: look up as View, cast into the field, remember it in
        // view7f0907b1, then attach the shared click handler.
        view = Utils.findRequiredView(source, R.id.tv_phone_go_update, "field 'tv_phone_go_update' and method 'onViewClicked'");
        target.tv_phone_go_update = Utils.castView(view, R.id.tv_phone_go_update, "field 'tv_phone_go_update'", TextView.class);
        view7f0907b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_go_change, "field 'tv_phone_go_change' and method 'onViewClicked'");
        target.tv_phone_go_change = Utils.castView(view, R.id.tv_phone_go_change, "field 'tv_phone_go_change'", TextView.class);
        view7f0907b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_phone_safe_net, "field 'rl_phone_safe_net' and method 'onViewClicked'");
        target.rl_phone_safe_net = Utils.castView(view, R.id.rl_phone_safe_net, "field 'rl_phone_safe_net'", RelativeLayout.class);
        view7f090503 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        target.tv_account_safe_content = Utils.findRequiredViewAsType(source, R.id.tv_account_safe_content, "field 'tv_account_safe_content'", TextView.class);
        target.iv_account_safe = Utils.findRequiredViewAsType(source, R.id.iv_account_safe, "field 'iv_account_safe'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_account_go_set, "field 'tv_account_go_set' and method 'onViewClicked'");
        target.tv_account_go_set = Utils.castView(view, R.id.tv_account_go_set, "field 'tv_account_go_set'", TextView.class);
        view7f0906aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_score is bound as NumberAnimTextView, so the layout must declare that widget class at
        // this id for the cast to succeed.
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", NumberAnimTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_account_change_secret, "field 'tv_account_change_secret' and method 'onViewClicked'");
        target.tv_account_change_secret = Utils.castView(view, R.id.tv_account_change_secret, "field 'tv_account_change_secret'", TextView.class);
        view7f0906a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comm_control_right, "field 'comm_control_right' and method 'onViewClicked'");
        target.comm_control_right = Utils.castView(view, R.id.comm_control_right, "field 'comm_control_right'", TextView.class);
        view7f0900ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_account_safe_login = Utils.findRequiredViewAsType(source, R.id.rl_account_safe_login, "field 'rl_account_safe_login'", RelativeLayout.class);
        target.rl_account_safe = Utils.findRequiredViewAsType(source, R.id.rl_account_safe, "field 'rl_account_safe'", RelativeLayout.class);
        target.rl_account_unset_password = Utils.findRequiredViewAsType(source, R.id.rl_account_unset_password, "field 'rl_account_unset_password'", RelativeLayout.class);
        target.rl_device_safe = Utils.findRequiredViewAsType(source, R.id.rl_device_safe, "field 'rl_device_safe'", RelativeLayout.class);
        target.rl_phone_safe = Utils.findRequiredViewAsType(source, R.id.rl_phone_safe, "field 'rl_phone_safe'", RelativeLayout.class);
        target.rl_phone_safe_version = Utils.findRequiredViewAsType(source, R.id.rl_phone_safe_version, "field 'rl_phone_safe_version'", RelativeLayout.class);
        target.circle_view_account = Utils.findRequiredViewAsType(source, R.id.circle_view_account, "field 'circle_view_account'", RefreshCircleView.class);
        target.circle_view_device = Utils.findRequiredViewAsType(source, R.id.circle_view_device, "field 'circle_view_device'", RefreshCircleView.class);
        target.circle_view_phone = Utils.findRequiredViewAsType(source, R.id.circle_view_phone, "field 'circle_view_phone'", RefreshCircleView.class);
        target.tv_detect_des = Utils.findRequiredViewAsType(source, R.id.tv_detect_des, "field 'tv_detect_des'", TextView.class);
        target.tv_phone_safe_ok = Utils.findRequiredViewAsType(source, R.id.tv_phone_safe_ok, "field 'tv_phone_safe_ok'", TextView.class);
        target.tv_device_safe_ok = Utils.findRequiredViewAsType(source, R.id.tv_device_safe_ok, "field 'tv_device_safe_ok'", TextView.class);
        target.iv_device_safe_ok = Utils.findRequiredViewAsType(source, R.id.iv_device_safe_ok, "field 'iv_device_safe_ok'", ImageView.class);
        target.scale_circle_view = Utils.findRequiredViewAsType(source, R.id.scale_circle_view, "field 'scale_circle_view'", ScaleCircleView.class);
        target.iv_phone_safe_ok = Utils.findRequiredViewAsType(source, R.id.iv_phone_safe_ok, "field 'iv_phone_safe_ok'", ImageView.class);
        target.scale_point_view = Utils.findRequiredViewAsType(source, R.id.scale_point_view, "field 'scale_point_view'", GuardScalePointView.class);
        // The retry view gets a listener but no activity field, so view7f0906f3 is the only
        // reference kept to it, and the description names only the method.
        view = Utils.findRequiredView(source, R.id.tv_detect_retry, "method 'onViewClicked'");
        view7f0906f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before any work, so a second
        // call finds null and stops at the guard.
        FamilyGuardActivity target = this.target;
        // Throws rather than returning quietly, which makes a double unbind during teardown
        // visible.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views. Any activity
        // code that reads these fields after unbind, for example a late callback, will get a
        // NullPointerException.
        target.commControlBackBtn = null;
        target.titleView = null;
        target.animationView = null;
        target.dataView = null;
        target.llDetecting = null;
        target.rvDeviceSafe = null;
        target.rvAccountSafe = null;
        target.llDetectedFinish = null;
        target.controlView = null;
        target.iv_guard_4 = null;
        target.iv_guard_3 = null;
        target.iv_guard_2 = null;
        target.iv_guard_1 = null;
        target.rlTopDetecting = null;
        target.rlTopDetectFinish = null;
        target.devicedetaillayout = null;
        target.iv_img_guard = null;
        target.tv_phone_go_update = null;
        target.tv_phone_go_change = null;
        target.rl_phone_safe_net = null;
        target.tv_account = null;
        target.tv_account_safe_content = null;
        target.iv_account_safe = null;
        target.tv_account_go_set = null;
        target.tv_score = null;
        target.tv_account_change_secret = null;
        target.comm_control_right = null;
        target.rl_account_safe_login = null;
        target.rl_account_safe = null;
        target.rl_account_unset_password = null;
        target.rl_device_safe = null;
        target.rl_phone_safe = null;
        target.rl_phone_safe_version = null;
        target.circle_view_account = null;
        target.circle_view_device = null;
        target.circle_view_phone = null;
        target.tv_detect_des = null;
        target.tv_phone_safe_ok = null;
        target.tv_device_safe_ok = null;
        target.iv_device_safe_ok = null;
        target.scale_circle_view = null;
        target.iv_phone_safe_ok = null;
        target.scale_point_view = null;

        // Each listener is an anonymous class that captures the activity through the final
        // constructor parameter. Setting it to null stops the view from holding the activity after
        // unbind, and the field is then cleared so this object drops the view too.
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
        view7f0907b1.setOnClickListener(null);
        view7f0907b1 = null;
        view7f0907b0.setOnClickListener(null);
        view7f0907b0 = null;
        view7f090503.setOnClickListener(null);
        view7f090503 = null;
        view7f0906aa.setOnClickListener(null);
        view7f0906aa = null;
        view7f0906a9.setOnClickListener(null);
        view7f0906a9 = null;
        view7f0900ba.setOnClickListener(null);
        view7f0900ba = null;
        // The retry view is cleared here as well, even though the activity never had a field for
        // it, because its listener captures the activity like the others.
        view7f0906f3.setOnClickListener(null);
        view7f0906f3 = null;
    }
}
