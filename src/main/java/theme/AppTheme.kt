package theme

import android.content.Context
import android.content.res.ColorStateList
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.context.AppContext
import app.prefs.AppPreferences
import cb.format
import events.tracx.rekordlopet.R
import ext.resolveAttributeData
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import utils.contrast

/**
 * The app's current event and how it looks.
 */
object AppTheme {
    /** The selected event's id, -1 when none is selected. */
    @JvmStatic
    fun eventId(): Long = AppPreferences.getSelectedEventId() ?: -1L

    /** The selected event's id, which the API paths take as their host event. */
    @JvmStatic
    val host: Long
        get() = eventId()

    /** Whether an event is selected. */
    @JvmStatic
    fun hasEvent(): Boolean = AppPreferences.getSelectedEventId() != null

    /** Whether the app offers accounts: sign-in, registration and a profile tied to the account. */
    @JvmStatic
    fun hasAccounts(): Boolean = true

    /** Roles (participant, volunteer, supporter) belong to an event, so they are chosen only with one selected. */
    fun isRoleSelectable(): Boolean = hasEvent()

    private val selectedEventData = MutableLiveData<Event?>()

    /** The event last applied; null until one is applied in this process. */
    @JvmField
    val selectedEvent: LiveData<Event?> = selectedEventData

    val currentEvent: LiveData<Event?>
        get() = selectedEvent

    /** The theme in use: this object, so callers can write `AppTheme.current.applyEvent(event)`. */
    val current: AppTheme
        get() = this

    /** Whether no event, or another one than [eventId], has been applied in this process. */
    @JvmStatic
    fun isDefault(eventId: Long): Boolean = selectedEvent.value?.id != eventId

    /** The app's theme, which the account screens are opened with. */
    @JvmStatic
    val themeResId: Int
        get() = R.style.AppTheme

    /** The application's context, for the bundled strings. */
    val context: Context
        get() = AppContext.context

    /** The application's context in the app's theme: the application's own theme holds no colorPrimary. */
    private val themed: Context
        get() = ContextThemeWrapper(AppContext.context, R.style.AppTheme)

    /** The theme's primary colour (colorPrimary of the app's theme). */
    @JvmStatic
    fun primaryColor(): Int = themed.resolveAttributeData(R.attr.colorPrimary)

    /** The primary colour as a tint. */
    @JvmStatic
    fun color(): ColorStateList = ColorStateList.valueOf(primaryColor())

    /** The full profile setup (notifications, role, start number) is for an event's profile. */
    val isFullProfileSetupEnabled: Boolean
        get() = hasEvent()

    /** The primary colour as a tint, for icons, backgrounds and loaders. */
    val primaryColor: ColorStateList
        get() = color()

    /** The tint of cards: the theme's surface colour (colorSurface). */
    @JvmStatic
    fun surfaceTint(): ColorStateList =
        ColorStateList.valueOf(themed.resolveAttributeData(R.attr.colorSurface))

    /** The theme's accent colour (colorAccent of the app's theme) as a tint. */
    @JvmStatic
    fun accentTint(): ColorStateList =
        ColorStateList.valueOf(themed.resolveAttributeData(R.attr.colorAccent))

    /** The secondary colour (colorSecondary of the app's theme) as a tint. */
    @JvmStatic
    fun getSecondaryColor(): ColorStateList =
        ColorStateList.valueOf(themed.resolveAttributeData(R.attr.colorSecondary))

    /** The text colour of a button filled with the primary colour: black or white, whichever reads better. */
    @JvmStatic
    fun buttonTextColor(): Int = primaryColor.contrast()

    /** The kind of the share-result buttons, which sets their text. */
    @JvmStatic
    fun getButtonType(): ButtonType = ButtonType.SHARE_RESULT

    /** The colour that marks errors and destructive actions (colorError of the app's theme). */
    @JvmStatic
    fun errorColor(): Int = themed.resolveAttributeData(R.attr.colorError)

    /** The name of the event last applied; empty until one is applied in this process. */
    @JvmStatic
    fun eventName(): String = selectedEvent.value?.name.orEmpty()

    /** Makes [event] the selected event: its id is stored and [selectedEvent] emits it. */
    @JvmStatic
    fun applyEvent(event: Event) {
        AppPreferences.setSelectedEventId(event.id)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            selectedEventData.value = event
        } else {
            selectedEventData.postValue(event)
        }
    }

    /** The theme itself, for callers that reach the theme's views through it. */
    @JvmStatic
    fun theme(): AppTheme = this

    /**
     * The result card of [participant] (name, start number, distance and rank), measured and laid
     * out at the screen's width so it can be drawn into a bitmap.
     */
    fun getOverlayView(context: Context, participant: Participant): View {
        val view = LayoutInflater.from(context).inflate(R.layout.share_result_overlay, null, false)
        view.findViewById<TextView>(R.id.share_overlay_name)?.text = participant.fullName()
        view.findViewById<TextView>(R.id.share_overlay_number)?.text = participant.displayNumber()
        view.findViewById<TextView>(R.id.share_overlay_result)?.text = listOfNotNull(
            participant.distance?.format(context, 1),
            participant.rank?.let { context.getString(R.string.share_result_rank, it) },
        ).joinToString("  ")
        val width = context.resources.displayMetrics.widthPixels
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
