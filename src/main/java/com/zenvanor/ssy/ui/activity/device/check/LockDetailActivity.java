/*
 * Shows a lock device's detail screen with a title bar whose back action finishes the activity. A
 * click on the user-manager row opens LockUserManageActivity. A click on the device id text copies
 * its content through copyTextViewContent.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.Title;

public class LockDetailActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.lock_user_manager_btn)
    LinearLayout lock_user_manager_btn;
    @BindView(R.id.tv_device_id)
    TextView tv_device_id;

    /**
     * Starts the screen with no extras; a null context is silently ignored.
     */
    public static void skipActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LockDetailActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_lock_detail;
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("设备详情", v -> finish());
        lock_user_manager_btn.setOnClickListener(this);
        tv_device_id.setOnClickListener(this);
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    public void onClick(View view) {
        // The two independent checks compare by identity against the bound views, so a click from
        // any other view does nothing.
        if (view == lock_user_manager_btn){
            LockUserManageActivity.skipActivity(this);
        }
        if (view == tv_device_id){
            copyTextViewContent(tv_device_id);
        }
    }
}
