// Stands in for OkGo 3's request.base.Request (not served): builds an OkHttp 3.12 request from the
// url, headers, tag, JSON body or params it is given, runs it on OkGo's OkHttpClient and hands the
// outcome to the callback on the main Looper. As in OkGo, a 404 or 5xx reply and a failed or
// cancelled call reach onError; any other reply is converted by the callback and reaches onSuccess.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    /** Calls whose callback has not run yet (queued, running, or answered and waiting for the main thread). */
    public static final Set<Call> UNDELIVERED = ConcurrentHashMap.newKeySet();
    private final String url;
    private final String method;
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;
    private String json;
    private HttpParams params = new HttpParams();
    private boolean isMultipart;

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params = params;
        return (R) this;
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    public void execute(AbsCallback<? extends T> callback) {
        send(callback);
    }

    private <X> void send(final AbsCallback<X> callback) {
        final Request<X, ? extends Request> request = (Request<X, ? extends Request>) (Request) this;
        HttpUtils.runOnUiThread(() -> callback.onStart(request));
        okhttp3.Request raw = new okhttp3.Request.Builder().url(url).headers(headers.build()).tag(tag)
                .method(method, body()).build();
        Call newCall = OkGo.getInstance().getOkHttpClient().newCall(raw);
        UNDELIVERED.add(newCall);
        newCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, () -> callback.onError(new Response<X>(null, null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    IOException e = new IOException("HTTP " + code);
                    deliver(call, callback, () -> callback.onError(new Response<X>(null, response, e)));
                    return;
                }
                try {
                    X body = callback.convertResponse(response);
                    deliver(call, callback, () -> callback.onSuccess(new Response<>(body, response, null)));
                } catch (Throwable e) {
                    deliver(call, callback, () -> callback.onError(new Response<X>(null, response, e)));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Runs a callback and then onFinish on the main thread, unless the request was cancelled (by its tag) before then. */
    private static void deliver(Call call, AbsCallback<?> finish, Runnable callback) {
        HttpUtils.runOnUiThread(() -> {
            if (UNDELIVERED.remove(call) && !call.isCanceled()) {
                callback.run();
                finish.onFinish();
            }
        });
    }

    private RequestBody body() {
        if (json != null) {
            return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        }
        if (isMultipart || !params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    builder.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
                }
            }
            return builder.build();
        }
        if (!params.urlParamsMap.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            return builder.build();
        }
        // OkHttp needs a body for POST and PUT, and allows none for GET and DELETE.
        return method.equals("POST") || method.equals("PUT") ? RequestBody.create(null, new byte[0]) : null;
    }
}
