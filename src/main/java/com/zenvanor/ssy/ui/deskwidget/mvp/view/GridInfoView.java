/*
 * Callbacks a view implements to show loaded data, a failure or nothing.
 */
package com.zenvanor.ssy.ui.deskwidget.mvp.view;

public interface GridInfoView {
    void loadWidgetInfo(String body);

    void loadFailed(String errorMsg);

    void loadEmpty();
}
