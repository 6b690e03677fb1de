/*
 * Immutable wrapper for one boolean, isPressLogout, fixed when the instance is built.
 */
package com.zenvanor.ssy.events;

public class UserLogoutMessageEvent {
    private boolean mIsPressLogout;

    public UserLogoutMessageEvent(boolean isPressLogout) {
        mIsPressLogout = isPressLogout;
    }

    public boolean isPressLogout() {
        return mIsPressLogout;
    }
}
