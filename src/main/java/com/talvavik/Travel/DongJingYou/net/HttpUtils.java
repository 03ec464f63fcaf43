/*
 * Sends form POST requests through OkGo and turns each string reply into an object of the caller's
 * class with fastjson's JSON.parseObject, handing it to a MyCallBack. Every method first checks
 * connectivity; when offline it toasts and switches the BaseActivity's view state without sending
 * anything. post and get also show a loading view before sending and the content view on a reply.
 * postNp leaves the view alone except on an empty reply, and it also accepts File values as upload
 * parts. Replies arrive asynchronously in OkGo's StringCallback, so callers get results only
 * through the callback, never as a return value.
 */
package com.talvavik.Travel.DongJingYou.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class HttpUtils {

    /**
     * params must be non-null because its keySet is read without a check, and each entry becomes a
     * string form field.
     */
    public static <T> void post(final BaseActivity activity, String url, Map<String, String> params, Class<T> classes, final MyCallBack<T> callBack) {
        if (!Tools.isConnectNet(activity)) {
            activity.doToast(R.string.not_net_work);
            activity.showErrorMessage();
            return;
        } else {
            // The final copy lets the anonymous callback capture the response class.
            final Class<T> classes1 = classes;
            PostRequest post = OkGo.post(url);
            Set<String> keys = params.keySet();
            Iterator<String> it = keys.iterator();
            // The loading view appears before the request starts, and only the reply handlers
            // below replace it.
            activity.showLoading();
            while (it.hasNext()) {
                String key = it.next();
                String value = params.get(key);
                post.params(key, value);
            }

            post.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // A null body shows the empty view and never calls callBack. An empty but
                    // non-null body still reaches JSON.parseObject, unlike in postNp.
                    if (s != null) {
                        // The content view is shown before parsing, so the screen leaves the
                        // loading state whatever the callback does.
                        activity.showContent();
                        T jsonParams = JSON.parseObject(s, classes1);
                        callBack.onSuccess(jsonParams);
                    } else {
                        activity.showEmptyView();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // callBack.onError runs before showEmptyView, so any view change the callback
                    // makes is followed by the empty view.
                    super.onError(call, response, e);
                    callBack.onError(e);
                    activity.showEmptyView();
                }
            });
        }
    }

    /**
     * Instance method, unlike post and postNp. Like post, it sends a POST to url. When offline it
     * shows the empty view, not the error message.
     */
    public <T> void get(final BaseActivity activity, String url, Map<String, String> params, Class<T> classes, final MyCallBack<T> callBack) {
        if (!Tools.isConnectNet(activity)) {
            activity.doToast(R.string.not_net_work);
            activity.showEmptyView();
            return;
        } else {
            final Class<T> classes1 = classes;
            PostRequest post = OkGo.post(url);
            // Same precondition as post: params must be non-null.
            Set<String> keys = params.keySet();
            Iterator<String> it = keys.iterator();
            activity.showLoading();
            while (it.hasNext()) {
                String key = it.next();
                String value = params.get(key);
                post.params(key, value);
            }

            post.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (s != null) {
                        activity.showContent();
                        T jsonParams = JSON.parseObject(s, classes1);
                        callBack.onSuccess(jsonParams);
                    } else {
                        activity.showEmptyView();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    callBack.onError(e);
                    activity.showEmptyView();
                }
            });
        }
    }

    /**
     * Unlike post, params may be null, in which case a request with no fields is sent.
     */
    public static <T> void postNp(final BaseActivity activity, String url, Map<String, Object> params, Class<T> classes, final MyCallBack<T> callBack) {
        // Connectivity is checked against the application instance rather than the activity.
        if (!Tools.isConnectNet(App.getInstance())) {
            activity.doToast(R.string.not_net_work);
            activity.showErrorMessage();
            return;
        } else {
            final Class<T> responseClass = classes;
            PostRequest post = OkGo.post(url);
            if (params != null) {
                Set<String> keys = params.keySet();
                Iterator<String> it = keys.iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    Object value = params.get(key);
                    // Values must be File or String. File values become file parts, and any other
                    // value is cast to String, so another type throws ClassCastException before
                    // sending.
                    if (value instanceof File) {
                        post.params(key, (File) value);
                    } else {
                        String strValue = (String) value;
                        post.params(key, strValue);
                    }
                }
            }

            post.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // TextUtils.isEmpty treats both null and "" as empty, so such a body shows the
                    // empty view without calling callBack; no loading or content view step happens
                    // here.
                    if (!TextUtils.isEmpty(s)) {
                        T jsonParams = JSON.parseObject(s, responseClass);
                        callBack.onSuccess(jsonParams);
                    } else {
                        activity.showEmptyView();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Errors reach only the callback; the view state is not changed.
                    callBack.onError(e);
                }
            });
        }
    }

    /**
     * onSuccess receives the object parsed from the reply, and onError receives the exception OkGo
     * passed to the StringCallback's onError.
     */
    public interface MyCallBack<T> {
        void onSuccess(T t);

        void onError(Exception e);
    }
}
