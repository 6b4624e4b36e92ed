/*
 * OkHttp interceptor that adds an ApplicationId header, the id in decimal, to each request and
 * keeps its method and body.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class ApplicationIdInterceptor(
    private val applicationId: Long
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestBuilder = request.newBuilder()
            .method(request.method, request.body)
            .addHeader("ApplicationId", applicationId.toString())

        return chain.proceed(requestBuilder.build())
    }
}
