/*
 * Registers one TextWatcher in the constructor, which forwards each text-change callback to
 * whichever OnXTextChangeListener is set at that moment; swapping the listener therefore needs no
 * watcher removal. The class also returns the text as a non-null string and sets text with the
 * cursor at the end.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * EditText with one replaceable text-change listener and text helpers. Emoji blocking is not built
 * in: callers pass EmojiExcludeFilter themselves through setFilters.
 */
public class XEditText extends AppCompatEditText {

    private OnXTextChangeListener mXTextChangeListener;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // With no listener set, the callbacks are dropped.
                if (mXTextChangeListener != null) {
                    mXTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mXTextChangeListener != null) {
                    mXTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mXTextChangeListener != null) {
                    mXTextChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Replaces the previous listener.
     */
    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        mXTextChangeListener = listener;
    }

    /**
     * The text as typed, untrimmed.
     */
    public String getTextEx() {
        // getText can return null, in which case an empty string is returned, so getTextTrimmed
        // never sees null.
        return getText() == null ? "" : getText().toString();
    }

    public String getTextTrimmed() {
        return getTextEx().trim();
    }

    /**
     * A null text clears the field. The cursor goes to the end.
     */
    public void setTextEx(String text) {
        setText(text);
        // Must come after setText, because the cursor is placed at the new text's length; for
        // example, "abc" leaves it at 3.
        setSelection(length());
    }

    /**
     * The same three callbacks and arguments as TextWatcher, delivered in the same before, on,
     * after order.
     */
    public interface OnXTextChangeListener {

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
