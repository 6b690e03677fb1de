/*
 * Shows one device image that keeps pulsing and, above it, a frame-by-frame overlay that runs only
 * while the device flag is open. Tapping either of two bound views opens VirtualPurifierActivity
 * for a result and passes the current flag. The "open" extra that comes back replaces the flag and
 * rebuilds the overlay. The pulse animator is rebuilt in onResume and cancelled in onStop when it
 * is running, so onResume and onStop share it.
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
import com.zenvanor.ssy.ui.activity.virtual.VirtualPurifierActivity;
import com.zenvanor.ssy.ui.activity.virtual.VirtualRoomActivity;
import com.zenvanor.ssy.ui.base.BaseFragment;

public class VirtualChufangFragment extends BaseFragment {
    @BindView(R.id.iv_jingshuiqi)
    ImageView iv_jingshuiqi;
    @BindView(R.id.iv_jingshuiqi_animation)
    ImageView iv_jingshuiqi_animation;

    /**
     * Null before the first onResume and again after onStop cancels a running animator. onResume
     * checks it, so a leftover animator is cancelled before a new one replaces it.
     */
    ValueAnimator scaleValueAnimator;

    /**
     * Starts true, so the overlay animates the first time the page shows. It is sent to the
     * launched screen and then overwritten by that screen's result.
     */
    private boolean jingshuiqiOpen = true;

    @OnClick({R.id.fl_jingshuiqi, R.id.v_jingshuiqi})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.fl_jingshuiqi:
            case R.id.v_jingshuiqi:
                // REQUEST_ANGEL is the code that onActivityResult matches. A result that comes
                // back with any other code leaves the flag unchanged.
                VirtualPurifierActivity.skipActivity(getActivity(), VirtualRoomActivity.REQUEST_ANGEL, jingshuiqiOpen);
                break;
            default:
                break;
        }
    }

    public static VirtualChufangFragment newInstance() {
        return new VirtualChufangFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VirtualRoomActivity.REQUEST_ANGEL) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                // A result that lacks the "open" extra counts as open, so the overlay stays
                // visible.
                jingshuiqiOpen = data.getBooleanExtra("open", true);

                // Shows or hides the overlay to match the new flag. When the flag is open, a fresh
                // AnimationDrawable replaces the one already set.
                initJingshui();
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_virtual_chufang;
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
        // Runs once the layout is bound, using whatever flag value is current at that point.
        initJingshui();
    }

    private void initJingshui() {
        if (jingshuiqiOpen) {
            iv_jingshuiqi_animation.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = new AnimationDrawable();
            int id = 0;
            for (int i = 1; i <= 4; i++) {
                // Looks up the frames by name, from virtual_jinshui1 to virtual_jinshui4. A
                // missing name gives id 0, which getDrawable rejects with
                // Resources.NotFoundException.
                id = getResources().getIdentifier("virtual_jinshui" + i, "drawable", getActivity().getPackageName());
                // Four frames at 500 ms each make a 2-second loop. AnimationDrawable repeats by
                // default, so the overlay cycles until it is hidden or replaced.
                animationDrawable.addFrame(getResources().getDrawable(id), 500);
            }

            iv_jingshuiqi_animation.setImageDrawable(animationDrawable);
            animationDrawable.start();
        } else {
            iv_jingshuiqi_animation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // The reference is dropped only when the animator was running. onResume still cancels any
        // non-null leftover before it builds a new one.
        if (null != scaleValueAnimator && scaleValueAnimator.isRunning()) {
            scaleValueAnimator.cancel();
            scaleValueAnimator = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without this cancel, two animators could drive the same image's scale and alpha at once.
        if (null != scaleValueAnimator) {
            scaleValueAnimator.cancel();
        }
        // The scale runs from 0.7 to 1 over 2000 ms and then back again, forever, because of
        // INFINITE with REVERSE.
        scaleValueAnimator = ValueAnimator.ofFloat(0.7f, 1f);
        scaleValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleValueAnimator.setDuration(2000);

        scaleValueAnimator.addUpdateListener(animation -> {
            float currentScale = (float) animation.getAnimatedValue();
            // Alpha follows the fraction rather than the value, so it sweeps 0 to 1 while the
            // scale sweeps 0.7 to 1. For example, a fraction of 0.5 gives scale 0.85 at half
            // opacity. The image fades out completely at its smallest size.
            float fraction = animation.getAnimatedFraction();

            iv_jingshuiqi.setScaleX(currentScale);
            iv_jingshuiqi.setScaleY(currentScale);
            iv_jingshuiqi.setAlpha(fraction);
        });

        scaleValueAnimator.start();
    }
}
