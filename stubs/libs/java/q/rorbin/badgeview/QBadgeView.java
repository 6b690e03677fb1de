// Stand-in for BadgeView (q.rorbin.badgeview.QBadgeView), not served by the registry. Drawn as a
// platform Drawable in the target view's overlay: a red rounded badge with the count in white,
// placed by gravity and offset inside the target's bounds.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends Drawable implements Badge {

    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBadgeNumber;
    private boolean mExact;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;
    private float mPadding;

    public QBadgeView(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Badge bindTarget(View target) {
        target.getOverlay().add(this);
        setBounds(0, 0, target.getWidth(), target.getHeight());
        target.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                setBounds(0, 0, right - left, bottom - top));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? offsetX * mDensity : offsetX;
        mOffsetY = isDpValue ? offsetY * mDensity : offsetY;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? padding * mDensity : padding;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setExactMode(boolean isExact) {
        mExact = isExact;
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBadgeNumber == 0) {
            return;
        }
        // A negative number leaves the text empty, so the dot is a circle 2 × padding across;
        // padding starts at 0 here, so no dot shows until setBadgePadding is called, whereas
        // BadgeView gives its badge a default padding and so shows a dot without it.
        String text = mBadgeNumber > 99 && !mExact ? "99+" : mBadgeNumber > 0 ? String.valueOf(mBadgeNumber) : "";
        float height = 2 * mPadding + (text.isEmpty() ? 0 : mPaint.descent() - mPaint.ascent());
        float width = Math.max(height, 2 * mPadding + mPaint.measureText(text));
        Rect r = new Rect();
        Gravity.apply(mGravity, (int) width, (int) height, getBounds(), (int) mOffsetX, (int) mOffsetY, r, getLayoutDirection());
        mPaint.setColor(Color.RED);
        canvas.drawRoundRect(new RectF(r), height / 2, height / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
