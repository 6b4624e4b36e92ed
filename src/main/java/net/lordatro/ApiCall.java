/*
 * Retrofit-style call contract: synchronous execute or callback enqueue, cancellation, execution
 * check, copying, and access to the OkHttp request.
 */
package net.lordatro;

import okhttp3.Request;
import retrofit2.Callback;
import retrofit2.Response;

public interface ApiCall<T> extends Cloneable {

    Response<T> execute();

    void enqueue(final Callback<T> callback);

    void cancel();

    boolean isExecuted();

    ApiCall<T> copy();

    Request request();
}
