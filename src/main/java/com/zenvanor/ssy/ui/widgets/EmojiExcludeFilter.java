/*
 * An input filter that rejects a whole insertion if any character in it is a UTF-16 surrogate or
 * in the OTHER_SYMBOL category.
 */
package com.zenvanor.ssy.ui.widgets;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiExcludeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int index = start; index < end; index++) {

            int type = Character.getType(source.charAt(index));
            if (type == Character.SURROGATE //高低位替代符
                    || type == Character.OTHER_SYMBOL) { //其他符号
                // Returning "" discards the entire inserted text, while null accepts it as typed.
                return "";
            }
        }

        return null;
    }
}
