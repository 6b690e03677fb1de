/*
 * Connects a widget view to its data source. The presenter builds its own GridInfoModelImpl, and
 * loadWidgetInfo asks the model to load. Each outcome is forwarded to the matching view method:
 * the body on success, the message on failure, or the empty case.
 */
package com.zenvanor.ssy.ui.deskwidget.mvp.presenter;

import com.zenvanor.ssy.ui.deskwidget.mvp.model.GridInfoModel;
import com.zenvanor.ssy.ui.deskwidget.mvp.model.GridInfoModelImpl;
import com.zenvanor.ssy.ui.deskwidget.mvp.view.GridInfoView;

/**
 * 桌面小部件: 加载手动场景列表并转交给view
 */
public class GridInfoPresenter {
    private GridInfoView gridInfoView;
    private GridInfoModel gridInfoModel;

    public GridInfoPresenter(GridInfoView gridInfoView) {
        this.gridInfoView = gridInfoView;
        this.gridInfoModel = new GridInfoModelImpl();
    }

    public void loadWidgetInfo() {
        gridInfoModel.loadWidgetInfo(new GridInfoModel.OnLoadWidgetInfoListener() {
            @Override
            public void loadSuccess(String body) {
                // The body string reaches the view exactly as the model delivered it.
                gridInfoView.loadWidgetInfo(body);
            }

            @Override
            public void loadFailed(String errorMsg) {
                gridInfoView.loadFailed(errorMsg);
            }

            @Override
            public void loadEmpty() {
                gridInfoView.loadEmpty();
            }
        });
    }
}
