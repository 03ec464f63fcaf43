// Small working replacement of OkGo's PostRequest: a form post (multipart when a file is added).
package com.lzy.okgo.request;

public class PostRequest extends BaseRequest<PostRequest> {
    public PostRequest(String url) {
        super(url);
    }
}
