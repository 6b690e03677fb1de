/*
 * Pair of callbacks for an OkGo request, each receiving the String-typed response, one for success
 * and one for error.
 */
package com.zenvanor.ssy.network.inters;

import com.lzy.okgo.model.Response;

public interface RequestCallback {
    
    void onSuccess(Response<String> response);

    void onError(Response<String> response);
}
