/*
 * Shows three device images that pulse in step, plus frame overlays for two of them, each visible
 * only while its own flag is open. Six bound views lead to three screens. The first two are opened
 * for a result with their current flag, and the sensor screen is opened with no request code.
 * Results are told apart by request code, and each updates only its own flag and overlay. One
 * shared animator is rebuilt in onResume and cancelled in onStop when it is running.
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
import com.zenvanor.ssy.ui.activity.virtual.VirtualEnvironmentSensorActivity;
import com.zenvanor.ssy.ui.activity.virtual.VirtualLJKXinFengActivity;
import com.zenvanor.ssy.ui.activity.virtual.VirtualLKMTempControlValveActivity;
import com.zenvanor.ssy.ui.activity.virtual.VirtualRoomActivity;
import com.zenvanor.ssy.ui.base.BaseFragment;

public class VirtualCiwoFragment extends BaseFragment {
    @BindView(R.id.iv_xinfeng)
    ImageView iv_xinfeng;
    @BindView(R.id.iv_nuanqipian)
    ImageView iv_nuanqipian;
    @BindView(R.id.iv_huanjingchuanganqi)
    ImageView iv_huanjingchuanganqi;
    @BindView(R.id.iv_xinfeng_animation)
    ImageView iv_xinfeng_animation;
    @BindView(R.id.iv_nuanqipian_animation)
    ImageView iv_nuanqipian_animation;

    /**
     * Null until the first onResume and after onStop cancels a running animator. A single animator
     * drives all three device images.
     */
    ValueAnimator scaleValueAnimator;

    /**
     * Both flags start true, so both overlays animate the first time the page shows. Each one is
     * overwritten only by its own screen's result.
     */
    private boolean mIsXinfengOpen = true;
    private boolean mIsNuanqipianOpen = true;

    @OnClick({R.id.fl_xinfeng, R.id.fl_nuanqipian, R.id.fl_huanjingchuanganqi, R.id.v_xinfeng, R.id.v_nuanqipian, R.id.v_huanjingchuanganqi})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.fl_xinfeng:
            case R.id.v_xinfeng:
                // REQUEST_LJK_XINFENG is matched in onActivityResult so that this result updates
                // mIsXinfengOpen.
                VirtualLJKXinFengActivity.skipActivity(getActivity(), VirtualRoomActivity.REQUEST_LJK_XINFENG, mIsXinfengOpen);
                break;
            case R.id.fl_nuanqipian:
            case R.id.v_nuanqipian:
                // REQUEST_LJK_VALVE sends the result back to mIsNuanqipianOpen and its overlay.
                VirtualLKMTempControlValveActivity.skipActivity(getActivity(), VirtualRoomActivity.REQUEST_LJK_VALVE, mIsNuanqipianOpen);
                break;
            case R.id.fl_huanjingchuanganqi:
            case R.id.v_huanjingchuanganqi:
                // No request code or flag is passed here. The sensor has no overlay and no state
                // for a result to change.
                VirtualEnvironmentSensorActivity.skipActivity(getActivity());
                break;
            default:
                break;
        }
    }

    public static VirtualCiwoFragment newInstance() {
        return new VirtualCiwoFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_virtual_ciwo;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {

    }

    @Override
    protected void initialize() {
        // Each init touches only its own overlay view, so the order of these two calls does not
        // matter.
        initXinfeng();
        initNuanqipian();
    }

    private void initNuanqipian() {
        if (mIsNuanqipianOpen) {
            iv_nuanqipian_animation.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = new AnimationDrawable();
            int id = 0;
            for (int i = 1; i <= 4; i++) {
                // Frames are virtual_nuanqipian1 to 4. A missing name yields id 0, and getDrawable
                // then throws Resources.NotFoundException.
                id = getResources().getIdentifier("virtual_nuanqipian" + i, "drawable", getActivity().getPackageName());
                // Four frames at 500 ms give a 2-second loop, which AnimationDrawable repeats by
                // default.
                animationDrawable.addFrame(getResources().getDrawable(id), 500);
            }

            iv_nuanqipian_animation.setImageDrawable(animationDrawable);
            animationDrawable.start();
        } else {
            iv_nuanqipian_animation.setVisibility(View.GONE);
        }
    }

    private void initXinfeng() {
        if (mIsXinfengOpen) {
            iv_xinfeng_animation.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = new AnimationDrawable();
            int id = 0;
            for (int i = 1; i <= 4; i++) {
                // This overlay uses a different prefix, virtual_ciwo_xinfeng, for its four frames.
                id = getResources().getIdentifier("virtual_ciwo_xinfeng" + i, "drawable", getActivity().getPackageName());
                animationDrawable.addFrame(getResources().getDrawable(id), 500);
            }

            iv_xinfeng_animation.setImageDrawable(animationDrawable);
            animationDrawable.start();
        } else {
            iv_xinfeng_animation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VirtualRoomActivity.REQUEST_LJK_XINFENG) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                // A missing "open" extra counts as open. The valve branch below follows the same
                // rule.
                mIsXinfengOpen = data.getBooleanExtra("open", true);

                // Rebuilds only this overlay. The other overlay keeps running its own drawable
                // undisturbed.
                initXinfeng();
            }
        } else if (requestCode == VirtualRoomActivity.REQUEST_LJK_VALVE) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                mIsNuanqipianOpen = data.getBooleanExtra("open", true);

                initNuanqipian();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // The reference is dropped only when the animator was running. onResume cancels any
        // non-null leftover anyway.
        if (null != scaleValueAnimator && scaleValueAnimator.isRunning()) {
            scaleValueAnimator.cancel();
            scaleValueAnimator = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cancelling first stops an old animator and a new one from both writing to the three
        // images.
        if (null != scaleValueAnimator) {
            scaleValueAnimator.cancel();
        }
        // The scale runs from 0.7 to 1 over 2000 ms and back again, repeating without end.
        scaleValueAnimator = ValueAnimator.ofFloat(0.7f, 1f);
        scaleValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleValueAnimator.setDuration(2000);

        scaleValueAnimator.addUpdateListener(animation -> {
            float currentScale = (float) animation.getAnimatedValue();
            // Alpha uses the fraction, so opacity goes from 0 to 1 as the scale goes from 0.7 to
            // 1. At a fraction of 0.5 the scale is 0.85 and the alpha is 0.5.
            float fraction = animation.getAnimatedFraction();

            // All three images receive the same scale and alpha in each frame, so they pulse
            // exactly in step.
            iv_xinfeng.setScaleX(currentScale);
            iv_xinfeng.setScaleY(currentScale);
            iv_xinfeng.setAlpha(fraction);

            iv_nuanqipian.setScaleX(currentScale);
            iv_nuanqipian.setScaleY(currentScale);
            iv_nuanqipian.setAlpha(fraction);

            iv_huanjingchuanganqi.setScaleX(currentScale);
            iv_huanjingchuanganqi.setScaleY(currentScale);
            iv_huanjingchuanganqi.setAlpha(fraction);
        });

        scaleValueAnimator.start();
    }
}
