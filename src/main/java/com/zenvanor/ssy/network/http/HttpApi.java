/*
 * Sends HTTP requests through OkGo and reports each result to a RequestCallback. Every method tags
 * the request with the caller's tag, turns a non-null map or list into a JSON body, and adds an
 * "accessToken" header when the token is non-empty. On success, all methods but uploadFile parse
 * the body: a "code" of 10600 makes Presenter refresh the token, and then the same call is sent
 * again through the overload that reads the token from SpUtils; any other reply goes to onSuccess.
 * Failures go to onError unchanged. The class keeps no state, and the stored token is the only
 * value shared between calls.
 */
package com.zenvanor.ssy.network.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.OnSingleDataCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.utils.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpApi {

    /**
     * GET with no body. The token is read from SpUtils on every call, so the repeat after a
     * refresh picks up the new value. With a null cb the request is still sent, but the reply is
     * dropped and no expiry check runs.
     */
    public static void get(final Object tag, final String url, final RequestCallback cb) {
        GetRequest request = OkGo.get(url)
                .tag(tag);
        String accessToken = SpUtils.getInstance().getString("login_access_token_key", null);
        // TextUtils.isEmpty treats both null and an empty string as empty, so in either case the
        // request goes out with no token header.
        if (!TextUtils.isEmpty(accessToken)) {
            request.headers("accessToken", accessToken);
        }

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (cb != null) {
                    // The body is parsed only to read "code", and a body that parses to null
                    // counts as not expired. For example, {"code":10600} starts a refresh, while
                    // {"code":0} or a body with no "code" goes to onSuccess, because getIntValue
                    // gives 0 for a missing key.
                    JSONObject json = JSON.parseObject(response.body());
                    boolean expire = json != null && json.getIntValue("code") == 10600;
                    if (expire) {
                        // The lambda ignores the refresh result and simply repeats the GET; cb is
                        // never told about the expired reply, only about the repeated one.
                        Presenter.getInstance().refreshAccessToken(tag, (o)
                                -> HttpApi.get(tag, url, cb));
                    } else {
                        cb.onSuccess(response);       // 请求成功
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Whatever the base StringCallback does on error runs before cb hears of it.
                super.onError(response);
                if (cb != null) {
                    cb.onError(response);
                }
            }
        });
    }

    /**
     * Reads the stored token now and hands it to the five-argument post. The retry in that
     * overload also comes back here, so the token is read again each time.
     */
    public static void post(final Object tag, final String url, final Map<String, Object> params, final RequestCallback cb) {
        String accessToken = SpUtils.getInstance().getString("login_access_token_key", null);
        post(tag, url, params, accessToken, cb);
    }

    /**
     * Works like post, but the body is a JSON array built from the list; the token is read now and
     * passed on.
     */
    public static void postList(final Object tag, final String url, final List params, final RequestCallback cb) {
        String accessToken = SpUtils.getInstance().getString("login_access_token_key", null);
        postList(tag, url, params, accessToken, cb);
    }

    /**
     * PUT counterpart of postList; the token is read at call time.
     */
    public static void putList(final Object tag, final String url, final List params, final RequestCallback cb) {
        String accessToken = SpUtils.getInstance().getString("login_access_token_key", null);
        putList(tag, url, params, accessToken, cb);
    }

    /**
     * Lets the caller pass a token directly, and a null or empty one sends no header. After a
     * 10600 reply the retry calls the four-argument post, so the second request carries the token
     * stored in SpUtils, not this argument.
     */
    public static void post(final Object tag, final String url, final Map<String, Object> params, final String accessToken, final RequestCallback cb) {
        PostRequest request = OkGo.post(url);
        request.tag(tag);
        if (params != null) {
            // A null params map sends no JSON body at all, not an empty JSON object.
            request.upJson(JSON.toJSONString(params));
        }
        if (!TextUtils.isEmpty(accessToken)) {
            request.headers("accessToken", accessToken);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (cb != null) {
                    JSONObject json = JSON.parseObject(response.body());
                    boolean expire = json != null && json.getIntValue("code") == 10600;
                    if (expire) {
                        // Refresh and retry run asynchronously: this callback returns at once, and
                        // cb hears only from the repeated request.
                        Presenter.getInstance().refreshAccessToken(tag, new OnSingleDataCallback() {
                            @Override
                            public void handle(JSONObject json) {
                                HttpApi.post(tag, url, params, cb);
                            }
                        });
                    } else {
                        cb.onSuccess(response);       // 请求成功
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (cb != null) {
                    cb.onError(response);
                }
            }
        });
    }

    /**
     * Array-body version of the five-argument post; fastjson turns each element of the list into
     * an item of the JSON array.
     */
    public static void postList(final Object tag, final String url, final List params, final String accessToken, final RequestCallback cb) {
        PostRequest request = OkGo.post(url);
        request.tag(tag);
        if (params != null) {
            request.upJson(JSON.toJSONString(params));
        }
        if (!TextUtils.isEmpty(accessToken)) {
            request.headers("accessToken", accessToken);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (cb != null) {
                    JSONObject json = JSON.parseObject(response.body());
                    boolean expire = json != null && json.getIntValue("code") == 10600;
                    if (expire) {
                        Presenter.getInstance().refreshAccessToken(tag, new OnSingleDataCallback() {
                            @Override
                            public void handle(JSONObject json) {
                                // The retry goes through the four-argument postList, so it sends
                                // the token now stored, not the one passed in.
                                HttpApi.postList(tag, url, params, cb);
                            }
                        });
                    } else {
                        cb.onSuccess(response);       // 请求成功
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (cb != null) {
                    cb.onError(response);
                }
            }
        });
    }

    /**
     * PUT with a map body. It has no overload that takes a token and reads the stored one itself,
     * so its retry just calls itself and picks up the refreshed token.
     */
    public static void put(final Object tag, final String url, final Map<String, Object> params, final RequestCallback cb) {
        PutRequest request = OkGo.put(url);
        request.tag(tag);
        if (params != null) {
            request.upJson(JSON.toJSONString(params));
        }
        String accessToken = SpUtils.getInstance().getString("login_access_token_key", null);
        if (!TextUtils.isEmpty(accessToken)) {
            request.headers("accessToken", accessToken);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (cb != null) {
                    JSONObject json = JSON.parseObject(response.body());
                    boolean expire = json != null && json.getIntValue("code") == 10600;
                    if (expire) {
                        Presenter.getInstance().refreshAccessToken(tag, new OnSingleDataCallback() {
                            @Override
                            public void handle(JSONObject json) {
                                HttpApi.put(tag, url, params, cb);
                            }
                        });
                    } else {
                        cb.onSuccess(response);       // 请求成功
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (cb != null) {
                    cb.onError(response);
                }
            }
        });
    }

    /**
     * Multipart POST that sends all the given files under the single field "multiFiles", plus a
     * "reservedName" flag set to true. Unlike the other methods it never checks for code 10600, so
     * a reply about an expired token reaches cb.onSuccess as a normal response and nothing is
     * retried.
     */
    public static void uploadFile(final Object tag, final String url, final ArrayList<File> file, final RequestCallback cb) {
        PostRequest request = OkGo.post(url);
        HttpParams params = new HttpParams();
        params.put("reservedName", true);
        params.putFileParams("multiFiles", file);
        String accessToken = SpUtils.getInstance().getString("login_access_token_key", null);
        if (!TextUtils.isEmpty(accessToken)) {
            request.headers("accessToken", accessToken);
        }
        ((PostRequest) ((PostRequest) ((PostRequest) request.params(params))
                .isMultipart(true))
                .tag(tag))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Every reply is passed on as it is; reading any status code in the body
                        // is left to the caller.
                        if (cb != null) {
                            cb.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (cb != null) {
                            cb.onError(response);
                        }
                    }
                });
    }


    /**
     * The retry sends the token now stored, as postList does.
     */
    public static void putList(final Object tag, final String url, final List params, final String accessToken, final RequestCallback cb) {
        // Builds a PUT whose body is the list as a JSON array; a null list sends no body.
        PutRequest request = OkGo.put(url);
        request.tag(tag);
        if (params != null) {
            request.upJson(JSON.toJSONString(params));
        }
        if (!TextUtils.isEmpty(accessToken)) {
            request.headers("accessToken", accessToken);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (cb != null) {
                    JSONObject json = JSON.parseObject(response.body());
                    boolean expire = json != null && json.getIntValue("code") == 10600;
                    if (expire) {
                        Presenter.getInstance().refreshAccessToken(tag, new OnSingleDataCallback() {
                            @Override
                            public void handle(JSONObject json) {
                                HttpApi.putList(tag, url, params, cb);
                            }
                        });
                    } else {
                        cb.onSuccess(response);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (cb != null) {
                    cb.onError(response);
                }
            }
        });
    }

    /**
     * DELETE with a JSON body. With null params it sends the same request as the three-argument
     * delete; the only difference is which overload its retry calls.
     */
    public static void delete(final Object tag, final String url, final Map<String, Object> params, final RequestCallback cb) {
        DeleteRequest request = OkGo.delete(url);
        request.tag(tag);
        if (params != null) {
            request.upJson(JSON.toJSONString(params));
        }
        String accessToken = SpUtils.getInstance().getString("login_access_token_key", null);
        if (!TextUtils.isEmpty(accessToken)) {
            request.headers("accessToken", accessToken);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (cb != null) {
                    JSONObject json = JSON.parseObject(response.body());
                    boolean expire = json != null && json.getIntValue("code") == 10600;
                    if (expire) {
                        Presenter.getInstance().refreshAccessToken(tag, new OnSingleDataCallback() {
                            @Override
                            public void handle(JSONObject json) {
                                HttpApi.delete(tag, url, params, cb);
                            }
                        });
                    } else {
                        cb.onSuccess(response);       // 请求成功
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (cb != null) {
                    cb.onError(response);
                }
            }
        });
    }

    /**
     * DELETE without a body; after code 10600 the retry repeats this same overload with the
     * original tag, url and cb.
     */
    public static void delete(final Object tag, final String url, final RequestCallback cb) {
        DeleteRequest request = OkGo.delete(url)
                .tag(tag);
        String accessToken = SpUtils.getInstance().getString("login_access_token_key", null);
        if (!TextUtils.isEmpty(accessToken)) {
            request.headers("accessToken", accessToken);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (cb != null) {
                    JSONObject json = JSON.parseObject(response.body());
                    boolean expire = json != null && json.getIntValue("code") == 10600;
                    if (expire) {
                        Presenter.getInstance().refreshAccessToken(tag, new OnSingleDataCallback() {
                            @Override
                            public void handle(JSONObject json) {
                                HttpApi.delete(tag, url, cb);
                            }
                        });
                    } else {
                        cb.onSuccess(response);       // 请求成功
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (cb != null) {
                    cb.onError(response);
                }
            }
        });
    }
}
