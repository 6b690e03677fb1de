/*
 * First step of changing the account's phone number: it shows the number currently bound, and its
 * single button moves on to the verification step. The overrides supply the layout id and the
 * notch view, and initialize fills in the title, the text and the button.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.GradientUtils;
import com.zenvanor.ssy.utils.Title;

public class ModifyAccountStep1Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.tv_cur_phone)
    TextView tv_cur_phone;

    @BindView(R.id.login_btn)
    TextView login_btn;

    /**
     * A null context is ignored rather than causing an exception.
     */
    public static void skipActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ModifyAccountStep1Activity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("绑定手机号", view -> finish());

        // The value from getPhone is shown exactly as returned, with no formatting or masking.
        tv_cur_phone.setText("当前绑定的手机号:" + getPhone());

        // The button gets the enabled style from the start, since this screen takes no input.
        GradientUtils.setButtonEnableBg(this, login_btn);

        login_btn.setOnClickListener(this);
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_account_step1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Calling finish after starting step 2 removes this screen from the back stack.
            // Backing out of step 2 therefore returns to whatever opened step 1.
            case R.id.login_btn:
                ModifyAccountStep2Activity.skipActivity(this);
                finish();
                break;
            default:
                break;
        }
    }
}
