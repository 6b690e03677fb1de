/*
 * Shows a radar-style scan: a line image is pinned to the center of a background image and rotated
 * in full circles without end. The rotation starts on first visibility if the network is
 * available. While the fragment is registered on EventBus, NetworkChangeEvent pauses it when the
 * connection is lost and resumes or starts it when the connection returns. The view teardown
 * unregisters from EventBus and cancels the animator.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.NetworkChangeEvent;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.utils.DimenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddNearbyFragment extends BaseFragment {
    @BindView(R.id.radar_scan_bg)
    ImageView radar_scan_bg;
    @BindView(R.id.radar_scan_line)
    ImageView radar_scan_line;

    private int roomId;
    private int curType;

    private ObjectAnimator mAnimator;

    public void setRoomId(int id) {
        roomId = id;
    }

    public static AddNearbyFragment newInstance() {
        return new AddNearbyFragment();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_add_nearby;
    }

    @Override
    protected void initialize() {
        // Registers only when no subscriber for NetworkChangeEvent is registered yet.
        if (!EventBus.getDefault().hasSubscriberForEvent(NetworkChangeEvent.class)) {
            EventBus.getDefault().register(this);
        }

        // Runs after layout so that view heights are known. The line's left edge is set to the
        // horizontal screen center, and its bottom edge to the background's vertical center. Its
        // width is the screen height, so the line reaches past the screen edge as it turns.
        radar_scan_bg.post(() -> {
            if (getActivity() == null) return;
            int screenWidth = DimenUtils.getScreenWidth(getActivity());
            int screenHeight = DimenUtils.getScreenHeight(getActivity());
            ViewGroup.LayoutParams layoutParams = radar_scan_line.getLayoutParams();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            params.width = screenHeight;
            params.leftMargin = (screenWidth / 2);
            params.topMargin = radar_scan_bg.getHeight() / 2 - radar_scan_line.getHeight();
            radar_scan_line.setLayoutParams(params);
        });
    }

    @Override
    protected void onFragmentVisibleChanged(boolean visible) {

    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animator is cancelled so that an infinite animation does not keep driving a
        // destroyed view.
        EventBus.getDefault().unregister(this);
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNetworkChangeEvent(NetworkChangeEvent event) {
        // mAnimator stays null until the fragment first becomes visible, so earlier events are
        // ignored.
        if (mAnimator == null) return;
        if (event.isConnected()) {
            // A started but paused animation is resumed. One never started, because the network
            // was down at first show, is started instead.
            if (mAnimator.isStarted()) {
                mAnimator.resume();
            } else {
                mAnimator.start();
            }
        } else {
            mAnimator.pause();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        //启动雷达扫描
        mAnimator = ObjectAnimator.ofFloat(radar_scan_line, "rotation", 0f, 360f);
        // The pivot is the line's bottom-left corner, which is the point placed at the
        // background's center, so the line sweeps around that center.
        radar_scan_line.setPivotX(0);
        radar_scan_line.setPivotY(radar_scan_line.getHeight());
        // One full turn takes 6 seconds, repeats without end and runs at constant speed.
        mAnimator.setDuration(6000);
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        if (NetworkUtils.isNetworkAvailabe(mContext)) {
            mAnimator.start();
        }

    }



}
