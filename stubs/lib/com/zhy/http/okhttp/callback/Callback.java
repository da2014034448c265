/*
 * Stand-in for okhttputils' Callback (com.zhy:okhttputils 2.5, not served), with the members
 * the app overrides. OkHttpUtils calls them: onBefore and parseNetworkResponse on the request's
 * path, then onResponse or onError and onAfter on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
