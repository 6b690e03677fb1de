/*
 * Declares an asynchronous load of widget data whose outcome reaches a listener through one of
 * three callbacks.
 */
package com.zenvanor.ssy.ui.deskwidget.mvp.model;

public interface GridInfoModel {
    void loadWidgetInfo(OnLoadWidgetInfoListener onLoadWidgetInfoListener);

    interface OnLoadWidgetInfoListener {
        void loadSuccess(String body);

        void loadFailed(String errorMsg);

        void loadEmpty();
    }
}
