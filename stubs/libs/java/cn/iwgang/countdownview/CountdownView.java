// Stand-in for CountdownView (cn.iwgang.countdownview.CountdownView), not served by the registry.
// A platform TextView that counts down with android.os.CountDownTimer, showing the seconds left
// (e.g. "59s"), and tells its end listener when the time is up.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownView extends TextView {

    private CountDownTimer mTimer;
    private OnCountdownEndListener mOnCountdownEndListener;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts over from the given time, dropping a countdown still running. */
    public void start(long millis) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText("0s");
                if (mOnCountdownEndListener != null) {
                    mOnCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        }.start();
    }

    /** The countdown ends with the view's window (the screen closed), as the library's does. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mOnCountdownEndListener = listener;
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
