/*
 * Immutable wrapper around a single int type, set by the constructor.
 */
package com.zenvanor.ssy.events;

public class RefreshHomeMessageEvent {

    private int type;

    public RefreshHomeMessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
