/*
 * Empty marker class; an instance holds no data at all.
 */
package com.zenvanor.ssy.events;

public class RefreshSceneManageEvent {

    public RefreshSceneManageEvent() {
    }
}
