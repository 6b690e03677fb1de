// Stands in for OkGo 3 (com.lzy.okgo.OkGo), which the registry does not serve. The requests run on
// OkHttp 3.12 (served); only the members the app calls are here.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private OkHttpClient okHttpClient = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }

    public static <T> DeleteRequest<T> delete(String url) {
        return new DeleteRequest<>(url);
    }

    public void cancelTag(Object tag) {
        cancelTag(okHttpClient, tag);
    }

    /** Cancels OkGo's requests with that tag whose callback has not run yet; none of them calls back. */
    public static void cancelTag(OkHttpClient client, Object tag) {
        for (Call call : Request.UNDELIVERED) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static void cancelAll(OkHttpClient client) {
        for (Call call : Request.UNDELIVERED) call.cancel();
    }
}
