// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow), not served by the registry.
// Backed by the platform PopupWindow. The content view is made on first use, so a subclass can look
// up its views right after super(context). The show animation plays on the content view; dismissal
// is immediate (the dismiss animation hook is kept for the subclasses' overrides only).
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private View mContentView;
    private View mAnchor;
    private int mPopupGravity;
    private int mOffsetX;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        mPopupWindow = new PopupWindow(null, 0, 0, true) {
            @Override
            public void dismiss() {
                if (isShowing() && (mOnDismissListener == null || mOnDismissListener.onBeforeDismiss())) {
                    super.dismiss();
                }
            }
        };
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public View getContentView() {
        if (mContentView == null) {
            mContentView = onCreateContentView();
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            mPopupWindow.setContentView(mContentView);
            mPopupWindow.setWidth(lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setHeight(lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return mContentView;
    }

    public <T extends View> T findViewById(int id) {
        return getContentView().findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public void setPopupGravity(int popupGravity) {
        mPopupGravity = popupGravity;
    }

    public void setOffsetX(int offsetX) {
        mOffsetX = offsetX;
        if (mAnchor != null && isShowing()) {
            mPopupWindow.update(mAnchor, anchorOffsetX(), 0, -1, -1);
        }
    }

    /** No dimmed background is drawn here, so there is nothing to align. */
    public void setAlignBackground(boolean alignBackground) {
    }

    /** The back key reaches (and dismisses) only a focusable popup window. */
    public void setBackPressEnable(boolean backPressEnable) {
        mPopupWindow.setFocusable(backPressEnable);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        mPopupWindow.setOnDismissListener(onDismissListener);
    }

    /** Shows the popup in the activity window at the popup gravity (centred when none is set). */
    public void showPopupWindow() {
        View content = getContentView();
        Context c = mContext;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        View parent = ((Activity) c).getWindow().getDecorView();
        mAnchor = null;
        mPopupWindow.showAtLocation(parent, mPopupGravity == 0 ? Gravity.CENTER : mPopupGravity, mOffsetX, 0);
        startShowAnimation(content);
    }

    /** Shows the popup below the anchor; a LEFT gravity puts it to the anchor's left. */
    public void showPopupWindow(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mAnchor = anchor;
        mPopupWindow.showAsDropDown(anchor, anchorOffsetX(), 0);
        startShowAnimation(content);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /** Pixel offsets of the popup's own position. */
    protected Animation getTranslateVerticalAnimation(int start, int end, int durationMillis) {
        Animation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(durationMillis);
        return animation;
    }

    /** Fractions of the popup's own height. */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int durationMillis) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(durationMillis);
        return animation;
    }

    private int anchorOffsetX() {
        boolean left = (mPopupGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
        return mOffsetX - (left ? mContentView.getMeasuredWidth() : 0);
    }

    private void startShowAnimation(View content) {
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            content.startAnimation(animation);
        }
    }

    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {

        /** Returning false keeps the popup showing. */
        public boolean onBeforeDismiss() {
            return true;
        }
    }
}
