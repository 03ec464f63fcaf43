// Small working replacement of OkGo 2.x's request base: tag, form params, files, and execute(callback)
// sent through okhttp3 with the common params, retried on network failure, answered on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    private final String url;
    private Object tag;
    private final HttpParams params = new HttpParams();

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * isReplace is ignored here, and a repeated key keeps only its last value; in OkGo, passing
     * false adds the value beside the earlier ones.
     */
    public R params(String key, String value, boolean... isReplace) {
        if (value != null) params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, File file) {
        if (file != null) params.fileParamsMap.put(key, file);
        return (R) this;
    }

    public <T> void execute(final AbsCallback<T> callback) {
        final OkGo go = OkGo.getInstance();
        callback.onBefore(this);
        HttpParams all = new HttpParams();
        all.putAll(go.getCommonParams());
        all.putAll(params);
        RequestBody body;
        if (all.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : all.urlParamsMap.entrySet()) form.add(e.getKey(), e.getValue());
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : all.urlParamsMap.entrySet()) multi.addFormDataPart(e.getKey(), e.getValue());
            for (Map.Entry<String, File> e : all.fileParamsMap.entrySet()) {
                multi.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
            body = multi.build();
        }
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).post(body).build();
        } catch (IllegalArgumentException e) {
            deliverError(go, null, null, e, callback);
            return;
        }
        go.log("POST " + url);
        send(go, go.getOkHttpClient().newCall(request), callback, 0);
    }

    private <T> void send(final OkGo go, Call call, final AbsCallback<T> callback, final int attempt) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (attempt < go.getRetryCount() && !call.isCanceled()) {
                    send(go, call.clone(), callback, attempt + 1);
                } else {
                    deliverError(go, call, null, e, callback);
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                go.log(response.code() + " " + url);
                try {
                    if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
                    final T t = callback.convertSuccess(response);
                    go.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(t, call, response);
                            callback.onAfter(t, null);
                        }
                    });
                } catch (Exception e) {
                    deliverError(go, call, response, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliverError(OkGo go, final Call call, final Response response, final Exception e,
                                         final AbsCallback<T> callback) {
        go.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
