/*
 * Shows a screen of seven pulsing icons and routes taps on its frames to other screens. A single
 * onViewClick, wired up by the generated binding, maps each clicked id to one of these actions:
 * finish, VirtualRoomActivity with an integer argument, CaseCustomMadeActivity, or MainActivity.
 * One ValueAnimator drives all seven icons. onResume builds and starts a fresh one each time, and
 * onStop cancels it, so scaleValueAnimator is the only state passed between those callbacks.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.mine.CaseCustomMadeActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;

/**
 * Desc:虚拟体验二级页面
 */
public class VirtualTestActivity extends BaseActivity {

    /**
     * Starts this screen from the given context; a null context is ignored rather than throwing.
     */
    public static void skipActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, VirtualTestActivity.class);
            context.startActivity(intent);
        }
    }

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.comm_control_title)
    TextView mTitle;
    @BindView(R.id.comm_control_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.comm_control_detail_btn)
    ImageView commControlDetailBtn;
    @BindView(R.id.iv_jingshuiqi)
    ImageView iv_jingshuiqi;
    @BindView(R.id.iv_nuanqipian)
    ImageView iv_nuanqipian;
    @BindView(R.id.iv_dinuan)
    ImageView iv_dinuan;
    @BindView(R.id.iv_zhongyangkongtiao)
    ImageView iv_zhongyangkongtiao;
    @BindView(R.id.iv_xinfeng)
    ImageView iv_xinfeng;
    @BindView(R.id.iv_huanjingchuanganqi)
    ImageView iv_huanjingchuanganqi;
    @BindView(R.id.iv_erhyimianban)
    ImageView iv_erhyimianban;
    @BindView(R.id.ll_case_made)
    LinearLayout ll_case_made;
    @BindView(R.id.ll_smart_play)
    LinearLayout ll_smart_play;

    /**
     * Holds the pulse animator started in onResume. Only onStop sets it to null, and only when it
     * cancels a running animator.
     */
    ValueAnimator scaleValueAnimator;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_virtual_test;
    }

    @Override
    protected void initialize() {
        mTitle.setText("虚拟体验");
        // The shared title bar's detail button is hidden here because no click handler for it
        // exists on this screen.
        commControlDetailBtn.setVisibility(View.GONE);
    }

    @OnClick({R.id.comm_control_back_btn, R.id.fl_jingshuiqi, R.id.fl_nuanqipian, R.id.fl_dinuan, R.id.fl_zhongyangkongtiao,
            R.id.fl_xinfeng, R.id.fl_huanjingchuanganqi, R.id.fl_erhyimianban, R.id.ll_case_made, R.id.ll_smart_play})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.fl_jingshuiqi:
                //净水器
                VirtualRoomActivity.skipActivity(this, 3);
                break;
            case R.id.fl_nuanqipian:
                //暖气片
                VirtualRoomActivity.skipActivity(this, 1);
                break;
            case R.id.fl_dinuan:
            case R.id.fl_zhongyangkongtiao:
            case R.id.fl_huanjingchuanganqi:
                //地暖 中央空调 环境传感器
                VirtualRoomActivity.skipActivity(this, 0);
                break;
            case R.id.fl_xinfeng:
            case R.id.fl_erhyimianban:
                //新风 儿—面板
                VirtualRoomActivity.skipActivity(this, 2);
                break;
            case R.id.ll_case_made:
                //个性化定制
                CaseCustomMadeActivity.skipActivity(this);
                break;
            case R.id.ll_smart_play:
                //智能玩法
                IApplication.isNeedShowSceneRecmd = true;
                MainActivity.skipActivity(this, 1, Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
        }
    }

    @Override
    protected View getNotchFitView() {
        // Hands the base class the view bound to notch_fit_view.
        return mNotchFitView;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a running animator is cancelled and dropped. Cancelling stops the update listener
        // from changing the icons while the screen is not visible.
        if (scaleValueAnimator != null && scaleValueAnimator.isRunning()) {
            scaleValueAnimator.cancel();
            scaleValueAnimator = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次回到界面时重新启动扩散动画：在0.7到1.0之间往复缩放，同时改变透明度
        if (scaleValueAnimator != null) {
            // Cancels any leftover animator first, so that an old and a new one do not both drive
            // the icons. onStop leaves the field non-null when the animator was not running.
            scaleValueAnimator.cancel();
        }
        // The animated value goes from 0.7 to 1.0 and, with REVERSE and INFINITE, back again, each
        // leg lasting 2000 ms, so a full pulse takes 4000 ms.
        scaleValueAnimator = ValueAnimator.ofFloat(0.7f, 1.0f);
        scaleValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleValueAnimator.setDuration(2000);
        scaleValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scaleValue = (float) animation.getAnimatedValue();
                // Alpha reuses the same interpolated fraction that yields the scale, so the two
                // move together. A fraction of 0.5 gives scale 0.7 + 0.3 × 0.5 = 0.85 and alpha
                // 0.5, and at the 0.7 end the icons are fully transparent.
                float alphaValue = animation.getAnimatedFraction();
                iv_jingshuiqi.setScaleX(scaleValue);
                iv_jingshuiqi.setScaleY(scaleValue);
                iv_jingshuiqi.setAlpha(alphaValue);
                iv_nuanqipian.setScaleX(scaleValue);
                iv_nuanqipian.setScaleY(scaleValue);
                iv_nuanqipian.setAlpha(alphaValue);
                iv_dinuan.setScaleX(scaleValue);
                iv_dinuan.setScaleY(scaleValue);
                iv_dinuan.setAlpha(alphaValue);
                iv_zhongyangkongtiao.setScaleX(scaleValue);
                iv_zhongyangkongtiao.setScaleY(scaleValue);
                iv_zhongyangkongtiao.setAlpha(alphaValue);
                iv_xinfeng.setScaleX(scaleValue);
                iv_xinfeng.setScaleY(scaleValue);
                iv_xinfeng.setAlpha(alphaValue);
                iv_huanjingchuanganqi.setScaleX(scaleValue);
                iv_huanjingchuanganqi.setScaleY(scaleValue);
                iv_huanjingchuanganqi.setAlpha(alphaValue);
                iv_erhyimianban.setScaleX(scaleValue);
                iv_erhyimianban.setScaleY(scaleValue);
                iv_erhyimianban.setAlpha(alphaValue);
            }
        });
        scaleValueAnimator.start();

    }
}
