// Stand-in for OkGo 3.x (com.lzy.okgo): only the members this app calls, on OkHttp 4.
package com.lzy.okgo.model;

/** The outcome of one request: the converted body, the HTTP code (-1 when none) and any failure. */
public final class Response<T> {

    private final T body;
    private final int code;
    private final Throwable exception;

    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
