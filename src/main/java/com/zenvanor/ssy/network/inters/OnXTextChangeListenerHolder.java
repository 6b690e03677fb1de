/*
 * Adapter whose three XEditText text-change callbacks all do nothing, so a subclass overrides only
 * the callbacks it needs.
 */
package com.zenvanor.ssy.network.inters;

import android.text.Editable;

import com.zenvanor.ssy.ui.widgets.XEditText;

/**
 * XEditText输入监听的空实现, 按需覆写
 */
public class OnXTextChangeListenerHolder implements XEditText.OnXTextChangeListener {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
