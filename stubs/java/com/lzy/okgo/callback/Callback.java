// Stand-in for OkGo 3.x (com.lzy.okgo): only the members this app calls, on OkHttp 4.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Receives a request's result on the main thread; the body is converted off it. */
public interface Callback<T> {

    /** Turns the raw OkHttp response into the body type; runs on OkHttp's thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
