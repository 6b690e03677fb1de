// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip.internal.RoundMessageView),
// not served by the registry: a platform TextView drawn as a red badge with the message count,
// an empty dot when there are messages but no count, hidden otherwise.
package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class RoundMessageView extends TextView {

    private int mNumber;
    private boolean mHasMessage;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        update();
    }

    public void setMessageNumber(int number) {
        mNumber = number;
        update();
    }

    public void setHasMessage(boolean hasMessage) {
        mHasMessage = hasMessage;
        update();
    }

    private void update() {
        setText(mNumber > 0 ? String.valueOf(mNumber) : "");
        setVisibility(mNumber > 0 || mHasMessage ? VISIBLE : INVISIBLE);
    }
}
