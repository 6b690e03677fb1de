/*
 * Callback with one method that hands a string to its implementer.
 */
package com.zenvanor.ssy.ui.deskwidget;

public interface UpdateSceneInterface {
    void updateScene(String s);
}
