/*
 * Small Android helpers for SharedPreferences editing, dd-MM-yyyy dates, decoding Retrofit error
 * bodies, styled text, the keyboard, opening URLs, LiveData wrapping, debouncing and observing,
 * view binding and dp conversion. The helpers stand alone, with three links: parseDate reads what
 * formatDate writes, debounce depends on DebounceObserver sharing one job holder across changes,
 * and the top-level observeBoolean forwards to the extension of the same name.
 */
package ext

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.ui.widgets.TypefaceSpan
import com.squareup.moshi.Moshi
import events.tracx.rekordlopet.R
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import livedata.EventLiveData
import livedata.SingleLiveEvent
import logging.AppLogger
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.util.FragmentViewBindingDelegate
import retrofit2.Response

/**
 * Open a closure with a [SharedPreferences.Editor] and commit or apply the changes.
 */
@SuppressLint("ApplySharedPref")
fun SharedPreferences.editPreferences(
    commit: Boolean = false,
    block: SharedPreferences.Editor.() -> Unit,
) {
    // apply writes in the background, while commit writes synchronously, which is why the
    // ApplySharedPref lint warning is suppressed.
    edit().apply(block).run {
        if (commit) commit() else apply()
    }
}

fun Date.formatDate(): String {
    // Uses the device time zone, so the same Date can show a different day on devices in other
    // zones.
    return toInstant().atZone(
        ZoneId.systemDefault(),
    ).format(
        DateTimeFormatter.ofPattern("dd-MM-yyyy"),
    )
}

/**
 * The date that [formatDate] wrote, at the start of that day in the device time zone; null when
 * the text is not such a date.
 */
fun String.parseDate(): Date? = try {
    // The pattern needs two-digit day and month, so text with a one-digit day fails to parse and
    // yields null rather than throwing.
    Date.from(LocalDate.parse(this, DateTimeFormatter.ofPattern("dd-MM-yyyy")).atStartOfDay(ZoneId.systemDefault()).toInstant())
} catch (e: DateTimeParseException) {
    null
}

/**
 * Returns the raw data of the theme attribute with references followed (the true flag); for a
 * color attribute this is the ARGB int.
 */
@ColorInt
fun Context.resolveAttributeData(@AttrRes res: Int): Int {
    val value = TypedValue()

    theme.resolveAttribute(
        res,
        value,
        true,
    )

    return value.data
}

fun <T> Response<T>.parseNetworkError(moshi: Moshi): NetworkError? {
    // A missing error body gives null; string() consumes the body, so it can be read only once.
    val body = errorBody()?.string() ?: return null

    return try {
        val error = moshi.adapter(
            NetworkError::class.java,
        ).lenient().fromJson(
            body,
        )
        // statusCode is always overwritten with the HTTP status of the raw response, whatever the
        // JSON held.
        error?.copy(
            statusCode = raw().code,
        )
    } catch (e: Exception) {
        // Malformed JSON is logged and gives null, so apiCall falls back to ApiErrors.fromCode.
        AppLogger.d(e)
        null
    }
}

fun createStyledText(context: Context, string: String): Spannable {
    val text = SpannableStringBuilder()

    text.append(string)
    // Both spans cover the whole string, giving it the regular font and the text dimension size.
    text.setSpan(
        TypefaceSpan(ResourcesCompat.getFont(context, R.font.regular)),
        0,
        string.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    text.setSpan(
        AbsoluteSizeSpan(
            context.resources.getDimensionPixelSize(R.dimen.text),
        ),
        0,
        string.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )

    return text
}

fun Fragment.hideKeyboard(view: View) {
    view.let {
        // requireContext throws if the fragment is not attached; the keyboard is hidden using the
        // given view's window token.
        val inputManager = requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE,
        ) as InputMethodManager

        inputManager.hideSoftInputFromWindow(
            view.windowToken,
            0,
        )
    }
}

/**
 * Validates the given [url] and opens it in a browser. Also shows a toast if something goes wrong.
 */
fun Fragment.openUrl(url: String) {
    // An invalid URL shows a toast and returns without launching anything.
    if (!URLUtil.isValidUrl(url)) {
        return Toast.makeText(
            requireActivity(),
            getString(
                R.string.error_url_invalid,
            ),
            Toast.LENGTH_SHORT,
        ).show()
    }

    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url),
            ),
        )
    } catch (e: ActivityNotFoundException) {
        // If no app can handle the view intent, a toast is shown instead of crashing.
        Toast.makeText(
            requireActivity(),
            getString(
                R.string.error_url_no_app_found,
            ),
            Toast.LENGTH_SHORT,
        ).show()
    }
}

/**
 * Only String, Int, Boolean, Long and Float are stored; null or any other type throws
 * IllegalStateException through error().
 */
fun SharedPreferences.Editor.putValue(pair: Pair<String, Any?>) {
    val key = pair.first
    when (val value = pair.second) {
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Boolean -> putBoolean(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        else -> error("Only primitive types can be stored in SharedPreferences")
    }
}

fun Map<String, Any?>.toBundle(): Bundle {
    // Each entry becomes a key-value pair passed to bundleOf, which throws for value types a
    // Bundle cannot hold.
    return bundleOf(*map { it.key to it.value }.toTypedArray())
}

/**
 * Helper method for setting a LiveData value to true, instead of using it.setValue(true)
 */
fun MutableLiveData<Boolean>.setTrue() {
    this.value = true
}

/**
 * Helper method for returning this LiveData as a non mutable LiveData.
 */
fun <T> LiveData<T>.mediate(): LiveData<T> {
    // The mediator copies each value from this LiveData while it has active observers, and callers
    // receive it typed as the read-only LiveData.
    val liveData = MediatorLiveData<T>()

    liveData.addSource(this) { liveData.value = it }

    return liveData
}

/**
 * Helper method for returning this LiveData as a non mutable LiveData.
 */
fun LiveData<Boolean>.mediateBoolean(): LiveData<Boolean> {
    val liveData = MediatorLiveData<Boolean>()

    liveData.addSource(this) { liveData.value = it }

    return liveData
}

/**
 * Emits the value of this LiveData [delay] milliseconds after it changed.
 */
fun <T> LiveData<T>.debounce(
    scope: CoroutineScope,
    delay: Long,
): LiveData<T> {
    // Each change cancels the pending job held in the shared Ref and starts a new one, so only a
    // value that stays unchanged for the whole delay is emitted. For example, with delay 300,
    // changes at 0 and 200 ms emit once, at about 500 ms.
    val mediator = MediatorLiveData<T>()

    mediator.addSource(
        this,
        DebounceObserver(
            job = Ref.ObjectRef(),
            scope = scope,
            delay = delay,
            source = this,
            mediator = mediator,
        )
    )

    return mediator
}

fun LiveData<Boolean>.observeBoolean(lifecycleOwner: LifecycleOwner, onChange: Observer<Boolean>) {
    observe(lifecycleOwner) { onChange.onChanged(it) }
}

/** [observeBoolean] with the LiveData given first. */
@JvmName("observeBooleanOf")
fun observeBoolean(liveData: LiveData<Boolean>, lifecycleOwner: LifecycleOwner, onChange: Observer<Boolean>) {
    liveData.observeBoolean(lifecycleOwner, onChange)
}

/**
 * Helper method to observe a LiveData object only once.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, onChange: Observer<T>) {
    observe(
        lifecycleOwner,
        object : Observer<T> {
            override fun onChanged(value: T) {
                onChange.onChanged(value)
                // The observer removes itself after the first delivered value, so later changes
                // are ignored; if the owner is destroyed first, observe drops it anyway.
                removeObserver(this)
            }
        },
    )
}

fun <T> LiveData<T>.observeValue(lifecycleOwner: LifecycleOwner, onChange: Observer<T>) {
    observe(lifecycleOwner) { onChange.onChanged(it) }
}

fun <T> EventLiveData<T>.observeValue(lifecycleOwner: LifecycleOwner, onChange: Observer<T>) {
    observe(lifecycleOwner, onChange)
}

fun SingleLiveEvent<Boolean>.setTrue() {
    this.value = true
}

fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T,
    onDestroy: (T.() -> Unit)? = null,
) = FragmentViewBindingDelegate(
    fragment = this,
    viewBuilder = viewBindingFactory,
    onDestroy = onDestroy,
)

/**
 * Uses the system display metrics rather than a context's, and truncates: 10 dp at density 2.75
 * gives 27 px.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
