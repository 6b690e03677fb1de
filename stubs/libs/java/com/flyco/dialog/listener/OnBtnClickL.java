// Stands in for FlycoDialog's OnBtnClickL: a NormalDialog button was clicked.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
