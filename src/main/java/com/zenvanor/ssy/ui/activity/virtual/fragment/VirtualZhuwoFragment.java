/*
 * Shows a virtual room screen with two tappable device icons that pulse in size and fade, and
 * looping frame animations whose visibility and frames follow three state fields. Tapping an icon
 * opens that device's control activity with the current on/off state, plus the mode for the second
 * device. onActivityResult writes the returned extras back into the fields and rebuilds only the
 * matching animation. initialize builds both animations from the starting values (both on, mode
 * "1"). The pulse animator is created in onResume and cancelled in onStop.
 */
package com.zenvanor.ssy.ui.activity.virtual.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.virtual.VirtualGuoMaiWindCtrlActivity;
import com.zenvanor.ssy.ui.activity.virtual.VirtualRoomActivity;
import com.zenvanor.ssy.ui.activity.virtual.VirtualYG3329Activity;
import com.zenvanor.ssy.ui.base.BaseFragment;

public class VirtualZhuwoFragment extends BaseFragment {
    @BindView(R.id.iv_xinfeng)
    ImageView iv_xinfeng;
    @BindView(R.id.iv_erhyimianban)
    ImageView iv_erhyimianban;
    @BindView(R.id.iv_xinfeng_animation)
    ImageView iv_xinfeng_animation;
    @BindView(R.id.iv_erliangong_animation)
    ImageView iv_erliangong_animation;
    /**
     * Recreated on every onResume. It is set to null only when onStop finds it still running.
     */
    ValueAnimator scaleValueAnimator;
    @BindView(R.id.iv_warm_animation)
    ImageView iv_warm_animation;

    /**
     * Starts true, so the xinfeng animation shows before any result arrives. It is sent to the
     * control activity and replaced by the "open" extra it returns.
     */
    private boolean mIsCinfengOpen = true;
    private boolean mIsERliangongOpen = true;
    /**
     * Compared only against the literals "1" to "5" in initAir. A result without a "mode" extra
     * sets it to null, and then no branch in initAir matches.
     */
    private String mErliangongMode = "1";

    @OnClick({R.id.fl_xinfeng, R.id.v_xinfeng, R.id.fl_erhyimianban, R.id.v_erhyimianban})
    public void viewClick(View view) {
        // Each device has two ids, so both its frame layout and its overlay view open the same
        // screen. The request code passed here is the one onActivityResult switches on.
        switch (view.getId()) {
            case R.id.fl_xinfeng:
            case R.id.v_xinfeng:
                //新风
                VirtualGuoMaiWindCtrlActivity.skipActivity(getActivity(), VirtualRoomActivity.REQUEST_GUOMAI_XINFENG, mIsCinfengOpen);
                break;
            case R.id.fl_erhyimianban:
            case R.id.v_erhyimianban:
                //二联工面板
                VirtualYG3329Activity.skipActivity(getActivity(), VirtualRoomActivity.REQUEST_ERLIANGONG, mIsERliangongOpen, mErliangongMode);
                break;
        }
    }


    public static VirtualZhuwoFragment newInstance() {
        return new VirtualZhuwoFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_virtual_zhuwo;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void initialize() {
        // Both builders read the state fields as they are at this point, so later changes reach
        // the screen only through onActivityResult.
        initXinfeng();
        initAir();
    }

    /**
     * Builds a new AnimationDrawable on every call rather than adding frames to the old one. Four
     * frames at 500 ms each give a 2 s loop.
     */
    private void initXinfeng() {
        if (mIsCinfengOpen) {
            iv_xinfeng_animation.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = new AnimationDrawable();
            for (int i = 1; i <= 4; i++) {
                // getIdentifier returns 0 when no drawable has that name, and getDrawable then
                // throws. All four numbered resources must therefore exist.
                int drawerId = getResources().getIdentifier("virtual_zhuwo_xinfeng" + i, "drawable", getActivity().getPackageName());
                Drawable drawable = getResources().getDrawable(drawerId);
                animationDrawable.addFrame(drawable, 500);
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
        switch (requestCode) {

            case VirtualRoomActivity.REQUEST_GUOMAI_XINFENG:
                //新风
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing "open" extra counts as on.
                    mIsCinfengOpen = data.getBooleanExtra("open", true);
                    initXinfeng();
                }
                break;
            case VirtualRoomActivity.REQUEST_ERLIANGONG:
                //二联工
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mIsERliangongOpen = data.getBooleanExtra("open", true);
                    // getStringExtra returns null when the extra is absent, so the mode can become
                    // null here.
                    mErliangongMode = data.getStringExtra("mode");
                    initAir();
                }
                break;
        }
    }

    /**
     * 初始化空调显示
     */
    private void initAir() {
        //二联工
        if (mIsERliangongOpen) {
            // Chooses the air animation from the mode. Mode "1" gives the cold frames, "3" and "4"
            // the heat frames and "5" the tongfeng frames. Any other value, including null, hides
            // the view.
            if ("1".equals(mErliangongMode) || "3".equals(mErliangongMode) || "4".equals(mErliangongMode) || "5".equals(mErliangongMode)) {
                iv_erliangong_animation.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = new AnimationDrawable();
                String airDrawableName = null;
                if ("1".equals(mErliangongMode)) {
                    airDrawableName = "virtual_zhuwo_air_cold";
                } else if ("2".equals(mErliangongMode) || "3".equals(mErliangongMode) || "4".equals(mErliangongMode)) {
                    airDrawableName = "virtual_zhuwo_air_heat";
                } else if ("5".equals(mErliangongMode)) {
                    airDrawableName = "virtual_zhuwo_air_tongfeng";
                }
                // Five frames at 500 ms each give a 2.5 s loop, one frame more than the xinfeng
                // animation.
                for (int i = 1; i <= 5; i++) {
                    int drawerId = getResources().getIdentifier(airDrawableName + i, "drawable", getActivity().getPackageName());
                    Drawable drawable = getResources().getDrawable(drawerId);
                    animationDrawable.addFrame(drawable, 500);
                }
                iv_erliangong_animation.setImageDrawable(animationDrawable);
                animationDrawable.start();
            } else {
                iv_erliangong_animation.setVisibility(View.GONE);
            }

            // This check is separate from the air check above, so mode "4" shows both the heat
            // frames and the floor-heat loop.
            if ("2".equals(mErliangongMode) || "4".equals(mErliangongMode)) {
                iv_warm_animation.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = new AnimationDrawable();
                for (int i = 1; i <= 4; i++) {
                    int drawerId = getResources().getIdentifier("virtual_floor_heat" + i, "drawable", getActivity().getPackageName());
                    Drawable drawable = getResources().getDrawable(drawerId);
                    animationDrawable.addFrame(drawable, 500);
                }
                iv_warm_animation.setImageDrawable(animationDrawable);
                animationDrawable.start();
            } else {
                iv_warm_animation.setVisibility(View.GONE);
            }
        } else {
            // When the device is off, both views are hidden whatever the mode.
            iv_erliangong_animation.setVisibility(View.GONE);
            iv_warm_animation.setVisibility(View.GONE);
        }
    }

    /**
     * 结束动画
     */
    @Override
    public void onStop() {
        super.onStop();
        // Cancels the pulse when leaving the screen, so the listener stops updating the icon
        // views.
        if (scaleValueAnimator != null && scaleValueAnimator.isRunning()) {
            scaleValueAnimator.cancel();
            scaleValueAnimator = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels any earlier animator first, so two animators never drive the same views at once.
        if (scaleValueAnimator != null) {
            scaleValueAnimator.cancel();
        }
        //缩放
        scaleValueAnimator = ValueAnimator.ofFloat(0.7f, 1.0f);
        scaleValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleValueAnimator.setDuration(2000);
        scaleValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                // Alpha follows the animator's fraction rather than the scale value, so the icons
                // fade as well as shrink.
                float fraction = animation.getAnimatedFraction();
                iv_xinfeng.setScaleX(t);
                iv_xinfeng.setScaleY(t);
                iv_xinfeng.setAlpha(fraction);
                iv_erhyimianban.setScaleX(t);
                iv_erhyimianban.setScaleY(t);
                iv_erhyimianban.setAlpha(fraction);
            }
        });
        scaleValueAnimator.start();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean visible) {

    }
}
