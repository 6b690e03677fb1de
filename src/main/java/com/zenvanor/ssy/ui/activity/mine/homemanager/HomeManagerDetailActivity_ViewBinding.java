/*
 * Connects HomeManagerDetailActivity's annotated view fields to views found under a root view, and
 * routes clicks on the transfer, exit and delete buttons to onViewClicked. The one-argument
 * constructor uses the activity window's decor view as that root. A missing view or one of the
 * wrong type fails at bind time, before initialize reads the fields. unbind clears the fields and
 * the listeners and can run only once per binding.
 */
package com.zenvanor.ssy.ui.activity.mine.homemanager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeManagerDetailActivity_ViewBinding implements Unbinder {
    private HomeManagerDetailActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners after the target's fields
     * have been nulled.
     */
    private View transferManagerView;
    private View exitHomeView;
    private View deleteMemberView;

    public HomeManagerDetailActivity_ViewBinding(HomeManagerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeManagerDetailActivity_ViewBinding(final HomeManagerDetailActivity target, View source) {
        this.target = target;

        View view;
        target.userinfoAvatarImg = Utils.findRequiredViewAsType(source, R.id.userinfo_avatar_img, "field 'userinfoAvatarImg'",
                CircleImageView.class);
        target.tvHomeManagerName = Utils.findRequiredViewAsType(source, R.id.tv_home_manager_name, "field 'tvHomeManagerName'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_transfer_manager, "field 'tvTransferManager' and method 'onViewClicked'");
        target.tvTransferManager = Utils.castView(view, R.id.tv_transfer_manager, "field 'tvTransferManager'", TextView.class);
        transferManagerView = view;
        // The debouncing listener ignores a second click arriving right after the first, so a
        // double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit_home, "field 'tvExitHome' and method 'onViewClicked'");
        target.tvExitHome = Utils.castView(view, R.id.tv_exit_home, "field 'tvExitHome'", TextView.class);
        exitHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_member, "field 'tvDeleteMember' and method 'onViewClicked'");
        target.tvDeleteMember = Utils.castView(view, R.id.tv_delete_member, "field 'tvDeleteMember'", TextView.class);
        deleteMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvMemberContent = Utils.findRequiredViewAsType(source, R.id.tv_member_content, "field 'tvMemberContent'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeManagerDetailActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference first lets the activity be collected even though this binding
        // object may live on.
        this.target = null;

        target.userinfoAvatarImg = null;
        target.tvHomeManagerName = null;
        target.tvTransferManager = null;
        target.tvExitHome = null;
        target.tvDeleteMember = null;
        target.tvMemberContent = null;

        transferManagerView.setOnClickListener(null);
        transferManagerView = null;
        exitHomeView.setOnClickListener(null);
        exitHomeView = null;
        deleteMemberView.setOnClickListener(null);
        deleteMemberView = null;
    }
}
