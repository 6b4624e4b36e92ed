package app.login.callbacks

import alrovio.EventsFilterContract
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import configuration.RegistrationRepository
import network.AuthApi
import nu.veldezo.shared.analytics.Analytics
import okhttp3.OkHttpClient
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import repository.SportIdRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import sh.AccountViewModel

/**
 * The account (SportID) classes' own Koin graph, kept apart from the global Koin context.
 */
object AppDi {
    /** The account API's base; the system property "account.api.url" points it elsewhere. */
    const val ACCOUNT_API_URL = "https://account.service.example/"

    private lateinit var application: KoinApplication

    fun start(context: Context, moshi: Moshi, configBridge: EventsFilterContract) {
        application = koinApplication {
            modules(module {
                single { moshi }
                single { RegistrationRepository(context, configBridge) }
                single {
                    Retrofit.Builder()
                        .client(OkHttpClient())
                        .baseUrl(System.getProperty("account.api.url", ACCOUNT_API_URL))
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build()
                        .create(AuthApi::class.java)
                }
                single { SportIdRepository(get()) }
                single { Analytics(FirebaseAnalytics.getInstance(context)) }
                // The form's own handle: the activities here (activity 1.3) hand Koin no saved-state owner to make one from.
                factory { AccountViewModel(SavedStateHandle(), get(), get()) }
            })
        }
    }

    fun koin(): Koin = application.koin
}
