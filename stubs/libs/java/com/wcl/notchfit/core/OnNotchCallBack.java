// Stands in for NotchFit's core.OnNotchCallBack (not served): receives the notch once it is known.
package com.wcl.notchfit.core;

import com.wcl.notchfit.args.NotchProperty;

public interface OnNotchCallBack {
    void onNotchReady(NotchProperty notchProperty);
}
