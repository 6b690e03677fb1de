// Stands in for OkGo 3's DeleteRequest (not served); the work is in request.base.Request over OkHttp.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class DeleteRequest<T> extends Request<T, DeleteRequest<T>> {
    public DeleteRequest(String url) {
        super(url, "DELETE");
    }
}
