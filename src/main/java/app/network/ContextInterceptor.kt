package app.network

import android.app.Application
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Fails a request at once, with a clear error, when the device has no network connection.
 */
class ContextInterceptor(private val application: Application) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val manager = application.getSystemService(ConnectivityManager::class.java)
        @Suppress("DEPRECATION")
        if (manager?.activeNetworkInfo?.isConnected != true) {
            throw IOException("No network connection")
        }
        return chain.proceed(chain.request())
    }
}
