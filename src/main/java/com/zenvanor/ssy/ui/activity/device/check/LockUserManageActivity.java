/*
 * Shows the lock user-management screen with a title bar whose back action finishes the activity.
 * initialize inflates one item_lock_user_manage row into the admin container and another into the
 * common-user container. They are two separate inflations because a single view can have only one
 * parent.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.Title;

public class LockUserManageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.lock_user_admin_box)
    LinearLayout lock_user_admin_box;
    @BindView(R.id.lock_user_comm_box)
    LinearLayout lock_user_comm_box;

    /**
     * Starts the screen with no extras; a null context is ignored.
     */
    public static void skipActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LockUserManageActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_lock_user_manage;
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("用户管理", v -> finish());
        // Inflating with a null parent means the item root's XML layout params are not applied.
        // addView then gives the view the container's default params.
        View view = LayoutInflater.from(this).inflate(R.layout.item_lock_user_manage, null);
        lock_user_admin_box.addView(view);
        View view2 = LayoutInflater.from(this).inflate(R.layout.item_lock_user_manage, null);
        lock_user_comm_box.addView(view2);
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    public void onClick(View v) {

    }
}
