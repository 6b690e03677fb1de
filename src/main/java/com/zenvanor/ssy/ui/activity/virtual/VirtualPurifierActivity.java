/*
 * Runs a simulated purifier control screen whose state lives only in this activity. The on/off
 * state is held in isStartUp. It starts from the "open" extra set by skipActivity, is flipped by
 * the switch button and drawn by updateUI. It goes back to the caller as the "open" result extra,
 * whether the screen is left by the back button or by system back. Tapping one of four filter
 * containers swaps the description text and selection marker through toggleFilter. The wash button
 * runs a ring-then-tick animation that brings the button back when done.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CircleProgressView;
import com.zenvanor.ssy.ui.widgets.SuccessTickView;
import com.zenvanor.ssy.ui.widgets.circle.CompletedView;
import com.zenvanor.ssy.utils.IOTDialog;
import com.sunfusheng.marqueeview.MarqueeView;

public class VirtualPurifierActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View                mNotchFitView;
    @BindView(R.id.comm_control_title)
    TextView            mTitle;
    @BindView(R.id.comm_control_back_btn)
    ImageView           mBackBtn;
    @BindView(R.id.comm_control_detail_btn)
    ImageView           mDetailBtn;
    @BindView(R.id.comm_control_favorite_btn)
    ImageView           mFavoriteBtn;
    @BindView(R.id.head_bg)
    LinearLayout head_bg;
    @BindView(R.id.container_pp)
    View         container_pp;
    @BindView(R.id.container_us)
    View         container_us;
    @BindView(R.id.container_ro)
    View         container_ro;
    @BindView(R.id.container_ac)
    View         container_ac;
    @BindView(R.id.indicator_pp)
    ImageView    indicator_pp;
    @BindView(R.id.indicator_us)
    ImageView    indicator_us;
    @BindView(R.id.indicator_ro)
    ImageView    indicator_ro;
    @BindView(R.id.indicator_ac)
    ImageView    indicator_ac;
    @BindView(R.id.filter_des)
    TextView     filter_des;
    @BindView(R.id.tds_value)
    TextView     tds_value;
    @BindView(R.id.tds_value_label)
    TextView     tds_value_label;
    @BindView(R.id.tv_remind)
    TextView     tv_remind;
    @BindView(R.id.tv_device_state)
    TextView     tv_device_state;
    @BindView(R.id.tasks_view_pp)
    CompletedView tasks_view_pp;
    @BindView(R.id.tasks_view_us)
    CompletedView tasks_view_us;
    @BindView(R.id.tasks_view_ro)
    CompletedView tasks_view_ro;
    @BindView(R.id.tasks_view_ac)
    CompletedView tasks_view_ac;
    @BindView(R.id.tv_filter_name)
    TextView      tv_filter_name;
    @BindView(R.id.tv_alert)
    MarqueeView<String> tv_alert;
    @BindView(R.id.iv_close_alert)
    ImageView         iv_close_alert;
    @BindView(R.id.ll_alert)
    LinearLayout      ll_alert;
    @BindView(R.id.ll_device_state)
    LinearLayout      ll_device_state;
    @BindView(R.id.btn_wash)
    ImageView btn_wash;
    @BindView(R.id.btn_switch)
    ImageView     btn_switch;
    @BindView(R.id.tv_switch)
    TextView      tv_switch;
    @BindView(R.id.tv_update_time)
    TextView      tv_update_time;


    /**
     * 清洗进度条相关
     */
    @BindView(R.id.item_scene_hand_circle_progress)
    CircleProgressView mProgressView;
    @BindView(R.id.item_scene_hand_success_tickview)
    SuccessTickView    mSuccessTickView;


    /**
     * True shows the purifier as on. initialize overwrites this default with the "open" extra, and
     * both exit paths report its final value.
     */
    boolean isStartUp         = true;
    /**
     * Descriptions for the four filter stages, shown in filter_des by toggleFilter. The pp, us, ro
     * and ac strings match the four containers of the same suffix.
     */
    String  des_pp            = "第一级过滤，用于滤除泥沙、铁锈、纤维等肉眼可见的悬浮物和其他杂质，理论过滤精度可达0.01微米。";
    String  des_us            = "第二级过滤，主要作用为过滤较微小的杂质，吸附余氯，异色异味等，同时可以有效去除胶体等有机物污染。";
    String  des_ro            = "第三级过滤，去除抗生素，病毒，重金属等极小颗粒的杂质，理论上可过滤精度为0.0001微米。";
    String  des_ac            = "第四级过滤，主要作用是改善净化水质的口感，同时由于内含纳米晶须，也具有一定的抑菌功能。";

    /**
     * Starts the screen for a result so the caller gets the switch state back under "open" with
     * RESULT_OK; a null activity does nothing. requestCode comes back unchanged to the caller's
     * onActivityResult, where VirtualRoomActivity routes it by value.
     */
    public static void skipActivity(Activity mActivity, int requestCode,boolean open) {
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, VirtualPurifierActivity.class);
            intent.putExtra("open",open);
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        mTitle.setText("安吉尔净水器");
        // A missing extra falls back to true, so a launch without skipActivity starts in the on
        // state.
        isStartUp = getIntent().getBooleanExtra("open",true);
        mDetailBtn.setVisibility(View.GONE);
        mBackBtn.setOnClickListener(this);
        mDetailBtn.setOnClickListener(this);
        mFavoriteBtn.setOnClickListener(this);

        container_pp.setOnClickListener(this);
        container_us.setOnClickListener(this);
        container_ro.setOnClickListener(this);
        container_ac.setOnClickListener(this);
        btn_wash.setOnClickListener(this);
        btn_switch.setOnClickListener(this);
        tv_remind.setOnClickListener(this);
        iv_close_alert.setOnClickListener(this);
        ll_device_state.setOnClickListener(this);

        // Called as the wash ring advances. Once progress reaches 100 the tick is shown and
        // animated, and the tick's own finish listener below completes the cycle.
        mProgressView.setProgressListener(progress -> {
            if (progress >= 100) {
                mSuccessTickView.setVisibility(View.VISIBLE);
                mSuccessTickView.startTickAnim();
            }
        });

        // After the tick animation ends, waits 500 ms so the tick stays visible, then hides it,
        // resets the ring for the next wash and restores the wash button that onClick hid.
        mSuccessTickView.setAnimationFinishListener(() -> new Handler().postDelayed(() -> {
            mSuccessTickView.setVisibility(View.GONE);
            mProgressView.reset();
            btn_wash.setVisibility(View.VISIBLE);
        }, 500));

        // Draws the switch for the state read from the intent; without this call the icon and
        // label would show layout defaults until the first toggle.
        updateUI();

        // Fixed values for the four filter rings, in pp, us, ro, ac order; nothing else in this
        // activity changes them.
        tasks_view_pp.setDays(100,50);
        tasks_view_us.setDays(200,50);
        tasks_view_ro.setDays(100,18);
        tasks_view_ac.setDays(100,13);

    }

    /**
     * Returns the same "open" result as the back button, so the caller sees the current switch
     * state whichever way the screen is left.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("open",isStartUp);
        setResult(Activity.RESULT_OK,intent);
        super.onBackPressed();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_virtual_purifier;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity against the bound fields. A click from a registered view
        // that has no branch below falls through and does nothing.
        if(v == mBackBtn){
            Intent intent = new Intent();
            intent.putExtra("open",isStartUp);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else if(v == container_pp){
            toggleFilter(R.id.container_pp);
        }else if(v == container_us){
            toggleFilter(R.id.container_us);
        }else if(v == container_ro){
            toggleFilter(R.id.container_ro);
        }else if(v == container_ac){
            toggleFilter(R.id.container_ac);
        }else if(v == btn_wash){
            // Drops taps while the ring is already running.
            if(mProgressView.isRunning()){
                return;
            }
            // INVISIBLE rather than GONE keeps the button's space in the layout, so neighbouring
            // views keep their positions while it is hidden. The tick finish handler makes it
            // visible again.
            btn_wash.setVisibility(View.INVISIBLE);
            mProgressView.start();
        }else if(v == btn_switch){
            toggleSwitch();
        }else if(v == tv_remind){
            // The confirm callback is empty: the dialog only informs and changes no state.
            IOTDialog.showOneBtnDialog(this, "提示", "各滤芯的使用寿命不同，如滤芯已更换，则会重新计算滤芯剩余的使用寿命。", "确认", () -> {

            });
        }else if(v == iv_close_alert){
            ll_alert.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the stored state and redraws. The new value is what onBackPressed or the back button
     * later reports to the caller.
     */
    private void toggleSwitch() {
        isStartUp = !isStartUp;
        updateUI();
    }

    /**
     * Sets the switch icon and label from isStartUp alone, so it can be called at any time to
     * resync the two.
     */
    private void updateUI() {
        if(isStartUp){
            btn_switch.setImageResource(R.mipmap.icon_switch_opn);
            tv_switch.setText("已开启");
        }else{
            btn_switch.setImageResource(R.mipmap.icon_switch_close_purifier);
            tv_switch.setText("已关闭");
        }
    }

    /**
     * Clears all four markers first so exactly one is visible afterwards. For example, tapping
     * container_ro hides all four markers, then shows indicator_ro and puts des_ro into
     * filter_des. An id outside the four cases leaves every marker hidden and the texts unchanged.
     */
    private void toggleFilter(int id){
        indicator_pp.setVisibility(View.GONE);
        indicator_us.setVisibility(View.GONE);
        indicator_ro.setVisibility(View.GONE);
        indicator_ac.setVisibility(View.GONE);
        switch (id){
            case R.id.container_pp:
                filter_des.setText(des_pp);
                tv_filter_name.setText("PP棉滤芯");
                indicator_pp.setVisibility(View.VISIBLE);
                break;
            case R.id.container_us:
                filter_des.setText(des_us);
                tv_filter_name.setText("US复合滤芯");
                indicator_us.setVisibility(View.VISIBLE);
                break;
            case R.id.container_ro:
                filter_des.setText(des_ro);
                tv_filter_name.setText("RO反渗透滤芯");
                indicator_ro.setVisibility(View.VISIBLE);
                break;
            case R.id.container_ac:
                tv_filter_name.setText("AC后置活性炭滤芯");
                filter_des.setText(des_ac);
                indicator_ac.setVisibility(View.VISIBLE);
                break;
            default:
        }

    }
}
