// Stands in for Aliyun push's CloudPushService (not served). No push cloud is reached: register and
// bindAccount succeed at once and the bound account is kept; nothing is ever delivered by it.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {
    private String account;

    public void register(Context context, CommonCallback callback) {
        if (callback != null) callback.onSuccess("");
    }

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        if (callback != null) callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        account = null;
        if (callback != null) callback.onSuccess("");
    }

    /** The account bound now, or null. */
    public String getAccount() {
        return account;
    }
}
