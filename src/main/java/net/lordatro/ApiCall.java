package net.lordatro;

import http.Request;

/**
 * execute returns Response<T> and enqueue takes Callback<T>, both bound to this T.
 */
public interface ApiCall<T> extends Cloneable {

    Response<T> execute();

    void enqueue(final Callback<T> callback);

    void cancel();

    boolean isExecuted();

    ApiCall<T> copy();

    Request request();
}
