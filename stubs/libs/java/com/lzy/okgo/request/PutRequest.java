// Stands in for OkGo 3's PutRequest (not served); the work is in request.base.Request over OkHttp.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PutRequest<T> extends Request<T, PutRequest<T>> {
    public PutRequest(String url) {
        super(url, "PUT");
    }
}
