/*
 * Screen where the user picks a boiler type and hands the choice back to whoever started it.
 * skipActivity launches it for a result, and allType or warmType return RESULT_OK with a "type"
 * extra of "all" or "warm" and close the screen. The back button closes it with no result set.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.base.BaseActivity;

public class LKMBoilerSelectTypeActivity extends BaseActivity {
    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;

    @BindView(R.id.comm_control_title)
    TextView comm_control_title;

    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;

    @BindView(R.id.comm_control_favorite_btn)
    ImageView comm_control_favorite_btn;

    @BindView(R.id.notch_fit_view)
    RelativeLayout notch_fit_view;

    //入口
    public static void skipActivity(Activity activity, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, LKMBoilerSelectTypeActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_boiler_select_env_senser;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {

        comm_control_title.setText("选择锅炉类型");
        // The detail button is hidden here because this screen has no device detail to show.
        comm_control_detail_btn.setVisibility(View.GONE);

    }

    @OnClick({R.id.comm_control_back_btn})
    public void onViewClicked(View view) {
        // Only the back button is checked, so clicks on any other id are ignored.
        if(view.getId() == R.id.comm_control_back_btn){
            finish();
        }
    }

    /**
     * Puts "type"="all" on the result and finishes. The caller reads the extra from the data
     * Intent in onActivityResult.
     */
    public void allType(View view){
        Intent intent = new Intent();
        intent.putExtra("type","all");
        setResult(RESULT_OK,intent);
        finish();
    }

    public void warmType(View view){
        Intent intent = new Intent();
        intent.putExtra("type","warm");
        setResult(RESULT_OK,intent);
        finish();
    }
}
