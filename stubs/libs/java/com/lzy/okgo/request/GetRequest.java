// Stands in for OkGo 3's GetRequest (not served); the work is in request.base.Request over OkHttp.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url, "GET");
    }
}
