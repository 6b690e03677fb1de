// Stands in for OkGo 3's PostRequest (not served); the work is in request.base.Request over OkHttp.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url, "POST");
    }
}
