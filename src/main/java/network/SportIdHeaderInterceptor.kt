/*
 * Adds JSON, language, app version, OS and bearer-token headers to each outgoing request before
 * passing it on. Header names embed appName, which is read lazily from the RegistrationRepository
 * resolved through Koin. For example, "Foo" yields "X-Foo-Version-Code".
 */
package network

import android.os.Build
import androidx.fragment.app.t0_2
import configuration.RegistrationRepository
import app.login.callbacks.AppDi
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class SportIdHeaderInterceptor : Interceptor, KoinComponent {

    private val configLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RegistrationRepository>() }
    val config by configLazy
    private val appNameLazy: Lazy<String> = lazy { config.appName }
    val appName by appNameLazy

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value already set under the same name. When neither token is
        // available, no Authorization header is added and any existing one is kept. The language
        // falls back to the device locale's code, such as "en".
        val request = chain.request().let {
            it.newBuilder()
                .method(it.method, it.body)
                .header("Accept", "application/json")
                .header("Accept-Language", config.language ?: Locale.getDefault().language)
                .header("X-$appName-Version-Code", config.versionCode.toString())
                .header("X-$appName-Version-Name", config.versionName)
                .header("X-$appName-Operating-System", "Android (API level ${Build.VERSION.SDK_INT})")
                .also { request ->
                    // Stored session token first, fallback token otherwise
                    (t0_2.b()?.access_token ?: t0_2.d())?.let { token ->
                        request.header("Authorization", "Bearer $token")
                    }
                }
                .build()
        }

        return chain.proceed(request)
    }

    override fun getKoin(): Koin = AppDi.koin()
}
