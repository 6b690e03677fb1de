/*
 * Shows a room page with three pulsing panel icons and two looping frame animations, one for
 * heating and one for air, each drawn from this page's on/off and mode state. Taps on the panel
 * areas open device screens through their static skipActivity helpers and pass the current state
 * along. The heating and air screens are started with request codes from VirtualRoomActivity, so
 * their results come back to onActivityResult, which updates mIsWarmOpen, mIsAirOpen and mAirMode
 * and redraws the matching animation. initialize draws both animations from the field defaults,
 * onResume starts the pulse animator that all three icons share, and onStop cancels it.
 */
package com.zenvanor.ssy.ui.activity.virtual.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.scene.detail.ComfortSceneDetailActivity;
import com.zenvanor.ssy.ui.activity.virtual.VirtualAirConditioningActivity;
import com.zenvanor.ssy.ui.activity.virtual.VirtualEnvironmentSensorActivity;
import com.zenvanor.ssy.ui.activity.virtual.VirtualFloorWarmActivity;
import com.zenvanor.ssy.ui.activity.virtual.VirtualRoomActivity;
import com.zenvanor.ssy.ui.base.BaseFragment;

/**
 * 客厅页面
 */
public class VirtualKetingFragment extends BaseFragment {
    /**
     * The three panel icons bound here are scaled and faded together by the update listener that
     * onResume attaches to scaleValueAnimator.
     */
    @BindView(R.id.iv_kongtiaomianban)
    ImageView iv_kongtiaomianban;
    @BindView(R.id.iv_dinuanmianban)
    ImageView iv_dinuanmianban;
    @BindView(R.id.iv_huanjingchuanganqi)
    ImageView iv_huanjingchuanganqi;
    /**
     * Holds the frame animation built by initWarm; it is set to GONE while heating is off.
     */
    @BindView(R.id.iv_warm_animation)
    ImageView iv_warm_animation;
    /**
     * Holds the frame animation built by initAir; it is set to GONE while air is off.
     */
    @BindView(R.id.iv_air_animation)
    ImageView iv_air_animation;
    /**
     * A new animator is built on each onResume. It is null before the first resume and after
     * onStop cancels a running one.
     */
    ValueAnimator scaleValueAnimator;

    /**
     * These defaults equal the fallback passed to getBooleanExtra in onActivityResult, so the
     * first render shows both animations running.
     */
    private boolean mIsWarmOpen = true;
    private boolean mIsAirOpen = true;
    /**
     * Starts as "1", so the first initAir call loads the virtual_air_cold frames. It is replaced
     * by the "mode" extra from the air screen's result.
     */
    private String mAirMode = "1";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_virtual_keting;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    /**
     * Each device has a v_ id and an fl_ id that fall through to the same case, so either view
     * opens the same screen.
     */
    @OnClick({R.id.fl_kongtiaomianban, R.id.fl_dinuanmianban, R.id.fl_huanjingchuanganqi, R.id.v_kongtiaomianban, R.id.v_dinuanmianban, R.id.v_huanjingchuanganqi, R.id.v_smart_temp})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.v_kongtiaomianban:
            case R.id.fl_kongtiaomianban:
                // 跳转到空调页面
                VirtualAirConditioningActivity.skipActivity(getActivity(), VirtualRoomActivity.REQUEST_AIR, mIsAirOpen, mAirMode);
                break;
            case R.id.v_dinuanmianban:
            case R.id.fl_dinuanmianban:
                // 跳转到地暖页面
                VirtualFloorWarmActivity.skipActivity(getActivity(), VirtualRoomActivity.REQUEST_WARM, mIsWarmOpen);
                break;
            case R.id.v_huanjingchuanganqi:
            case R.id.fl_huanjingchuanganqi:
                // 跳转到环境传感器页面
                VirtualEnvironmentSensorActivity.skipActivity(getActivity());
                break;
            case R.id.v_smart_temp:
                // 跳转到舒适性场景
                ComfortSceneDetailActivity.skipActivity(getActivity());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is applied only when it is RESULT_OK and carries data, so a cancelled return
        // keeps the old state. A missing "open" extra counts as on.
        if (requestCode == VirtualRoomActivity.REQUEST_WARM && resultCode == Activity.RESULT_OK && data != null) {
            mIsWarmOpen = data.getBooleanExtra("open", true);
            initWarm();
        } else if (requestCode == VirtualRoomActivity.REQUEST_AIR && resultCode == Activity.RESULT_OK && data != null) {
            mIsAirOpen = data.getBooleanExtra("open", true);
            // The mode is stored before initAir runs, so the redrawn frames follow the new mode.
            mAirMode = data.getStringExtra("mode");
            initAir();
        }
    }

    public static VirtualKetingFragment newInstance() {
        return new VirtualKetingFragment();
    }

    @Override
    protected void initialize() {
        // onActivityResult calls these same methods again, so they rebuild the view from the
        // fields on every call.
        initWarm();
        initAir();

    }

    /**
     * Each call builds a fresh AnimationDrawable, so repeated calls replace the frames rather than
     * append to them.
     */
    private void initWarm() {
        if (mIsWarmOpen) {
            iv_warm_animation.setVisibility(View.VISIBLE);
            // 创建AnimationDrawable对象
            AnimationDrawable animationDrawable = new AnimationDrawable();
            for (int i = 1; i <= 4; i++) {
                // Frames are looked up by name: i from 1 to 4 gives virtual_floor_heat1 to
                // virtual_floor_heat4, 500 ms each, which makes a 2000 ms loop.
                int frameID = getResources().getIdentifier("virtual_floor_heat" + i, "drawable", getActivity().getPackageName());
                animationDrawable.addFrame(getResources().getDrawable(frameID), 500);
            }
            iv_warm_animation.setImageDrawable(animationDrawable);
            animationDrawable.start();
        } else {
            iv_warm_animation.setVisibility(View.GONE);
        }
    }

    private void initAir() {
        if (mIsAirOpen) {
            iv_air_animation.setVisibility(View.VISIBLE);

            // 创建AnimationDrawable对象
            AnimationDrawable animationDrawable = new AnimationDrawable();
            // The mode string chooses the resource-name prefix, for example "3" selects
            // virtual_air_ventilate.
            String prefix = null;
            if ("1".equals(mAirMode)) {
                prefix = "virtual_air_cold";
            } else if ("2".equals(mAirMode)) {
                prefix = "virtual_air_warm";
            } else if ("5".equals(mAirMode)) {
                prefix = "virtual_air_arefaction";
            } else if ("3".equals(mAirMode)) {
                prefix = "virtual_air_ventilate";
            }
            // Five frames at 500 ms each: mode "2" loads virtual_air_warm1 to virtual_air_warm5
            // and loops every 2500 ms.
            for (int i = 1; i <= 5; i++) {
                int frameID = getResources().getIdentifier(prefix + i, "drawable", getActivity().getPackageName());
                animationDrawable.addFrame(getResources().getDrawable(frameID), 500);
            }
            iv_air_animation.setImageDrawable(animationDrawable);
            animationDrawable.start();
        } else {
            iv_air_animation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling stops updates to the three icons while the page is stopped. onResume builds a
        // new animator in any case.
        if (scaleValueAnimator != null && scaleValueAnimator.isRunning()) {
            scaleValueAnimator.cancel();
            scaleValueAnimator = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An animator left from an earlier resume is cancelled first, so two animators never write
        // to the same icons.
        if (scaleValueAnimator != null) {
            scaleValueAnimator.cancel();
        }
        // Scale goes from 0.7 up to 1 over 2000 ms and back down again, repeating without end.
        scaleValueAnimator = ValueAnimator.ofFloat(0.7f, 1);
        scaleValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleValueAnimator.setDuration(2000);
        scaleValueAnimator.addUpdateListener(animation -> {
            float scaleX = (float) animation.getAnimatedValue();  //获取动画的属性值
            // Alpha follows the same eased progress as the scale value, for example fraction 0.5
            // gives scale 0.85 and alpha 0.5, so the icons are invisible at their smallest.
            float alpha = animation.getAnimatedFraction();   //获取当前动画的进度值，0-1之间
            iv_kongtiaomianban.setScaleX(scaleX);
            iv_kongtiaomianban.setScaleY(scaleX);
            iv_kongtiaomianban.setAlpha(alpha);
            iv_dinuanmianban.setScaleX(scaleX);
            iv_dinuanmianban.setScaleY(scaleX);
            iv_dinuanmianban.setAlpha(alpha);
            iv_huanjingchuanganqi.setScaleX(scaleX);
            iv_huanjingchuanganqi.setScaleY(scaleX);
            iv_huanjingchuanganqi.setAlpha(alpha);
        });
        scaleValueAnimator.start();
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {

    }

}
