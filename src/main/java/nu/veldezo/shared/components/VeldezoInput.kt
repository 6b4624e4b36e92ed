/*
 * Compound input that inflates the veldezo_input layout into a vertical LinearLayout and exposes
 * the inner EditText, title, icon, info button and error area through setters. The constructor
 * reads styled XML attributes and applies them through the same public setters, so XML and code
 * configuration behave alike. The icon slot is shared: a clearable field swaps it for the clear
 * icon while text is present, and a password input type turns it into a show/hide toggle. Text
 * changes can also reach callers through a single DebounceTextWatcher. editText and iconImageView
 * are assigned only in onFinishInflate.
 */
package nu.veldezo.shared.components

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import databinding.SportunityInputBinding
import events.tracx.rekordlopet.R
import ext.dpToPx
import ext.resolveAttributeData
import app.ui.widgets.DebounceTextWatcher

/**
 * A class that provides an input with material design,
 * It is set up to be used with a title, input field and icon.
 *
 * The input field can be set up to be a clearable input field,
 * this means it will enable an additional 'X' icon to clear contents.
 */
open class VeldezoInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * View binding for the Veldezo Input.
     */
    val binding: SportunityInputBinding = SportunityInputBinding.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.veldezo_input, this, false)
            .also { addView(it) }
    )

    /**
     * Edit text text watcher that listens to the different state of the input field.
     * It will toggle visibility of different icons based on if the field is empty or not.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // Reads the EditText's current text through getText instead of the editable argument.
            val empty = getText().isEmpty()

            // Empty field shows the regular icon; as soon as one character is typed, the clear
            // icon replaces it.
            binding.iconImageView.visibility = if (empty) View.VISIBLE else View.GONE
            binding.clearIconImageView.visibility = if (empty) View.GONE else View.VISIBLE
        }
    }

    /**
     * onFinishInflate runs only when this view is inflated from XML; a VeldezoInput built in code
     * never assigns this, so use binding.editText there.
     */
    lateinit var editText: EditText

    lateinit var iconImageView: ImageView

    /**
     * Becomes true on the first setText call, including one made from the android:text attribute;
     * nothing in this class sets it back to false.
     */
    var initialized = false

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the view must be
     * created on a thread that has one, normally the main thread.
     */
    val delayHandler: Handler

    init {
        // No default style is applied, so only attributes written on the element are seen; each
        // one is applied only when hasValue reports it present.
        val array =
            context.theme.obtainStyledAttributes(attrs, R.styleable.VeldezoInput, 0, 0)
        val textChangedListeners: MutableList<TextWatcher> = ArrayList()
        delayHandler = Handler()
        orientation = VERTICAL

        // Gives each inner EditText a unique id, so several VeldezoInputs on one screen do not
        // share an id for saved view state.
        binding.editText.id = View.generateViewId()

        if (array.hasValue(R.styleable.VeldezoInput_veldezo_title)) {
            setTitle(array.getString(R.styleable.VeldezoInput_veldezo_title))
        }

        if (array.hasValue(R.styleable.VeldezoInput_veldezo_infoEnabled)) {
            binding.infoButton.visibility =
                if (array.getBoolean(R.styleable.VeldezoInput_veldezo_infoEnabled, false)) {
                    VISIBLE
                } else {
                    GONE
                }
        }

        // Sets initial error message
        if (array.hasValue(R.styleable.VeldezoInput_android_error)) {
            // A missing string becomes "", which hides the error views.
            setError(array.getString(R.styleable.VeldezoInput_android_error) ?: "")
        }

        setEditTextStyle(array.getBoolean(R.styleable.VeldezoInput_veldezo_transparentEditText, true))

        if (array.hasValue(R.styleable.VeldezoInput_veldezo_editTextFocusable)) {
            setEditTextFocusable(
                array.getBoolean(
                    R.styleable.VeldezoInput_veldezo_editTextFocusable,
                    false
                )
            )
        }

        if (array.hasValue(R.styleable.VeldezoInput_veldezo_icon)) {
            // The 0 fallback is never used because hasValue has already confirmed the attribute.
            setIcon(array.getResourceId(R.styleable.VeldezoInput_veldezo_icon, 0))
        }

        if (array.hasValue(R.styleable.VeldezoInput_android_hint)) {
            setHint(array.getString(R.styleable.VeldezoInput_android_hint))
        }
        if (array.hasValue(R.styleable.VeldezoInput_android_text)) {
            // Goes through setText, so an XML text attribute also sets initialized.
            setText(array.getString(R.styleable.VeldezoInput_android_text))
        }
        if (array.hasValue(R.styleable.VeldezoInput_android_imeOptions)) {
            setImeOptions(array.getInt(R.styleable.VeldezoInput_android_imeOptions, 0))
        }
        if (array.hasValue(R.styleable.VeldezoInput_android_inputType)) {
            // Runs after setIcon above, so a password input type replaces any icon given in XML
            // with the visibility toggle icon.
            setInputType(array.getInt(R.styleable.VeldezoInput_android_inputType, 0))
        }
        if (array.hasValue(R.styleable.VeldezoInput_android_textColor)) {
            // A color resource reference is resolved through ContextCompat; an inline color is
            // read directly, with the theme's inputTextColor as its fallback.
            if (array.getType(R.styleable.VeldezoInput_android_textColor) == TypedValue.TYPE_REFERENCE) {
                val color = array.getResourceId(R.styleable.VeldezoInput_android_textColor, 0)
                setTextColor(ContextCompat.getColor(context, color))
            } else {
                setTextColor(
                    array.getColor(
                        R.styleable.VeldezoInput_android_textColor,
                        context.resolveAttributeData(R.attr.inputTextColor)
                    )
                )
            }
        }
        // Alpha 130 of 255 makes the selection highlight about 51% opaque; setHighlightColor uses
        // the same alpha.
        binding.editText.highlightColor =
            ColorUtils.setAlphaComponent(binding.root.context.resolveAttributeData(R.attr.inputTextColor), 130)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        editText = binding.editText
        iconImageView = binding.iconImageView

        // Enable layout transition to smoothly transition the field
        binding.validationContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    /**
     * Forwards focus requests to the inner EditText, so focusing the compound view puts the cursor
     * in the field.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?) =
        binding.editText.requestFocus(direction, previouslyFocusedRect)

    fun setText(text: String?) {
        binding.editText.setText(text)

        initialized = true
    }

    fun setText(id: Int) {
        setText(context.getString(id))
    }

    fun getText(): String {
        return binding.editText.text.toString()
    }

    fun setTextColor(color: Int) {
        binding.editText.setTextColor(color)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Only taps on the EditText fire the listener; taps on the title or icons do not.
        binding.editText.setOnClickListener(l)
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
        // The listener is set on both the layout and the EditText, so it may be called for either
        // view.
        binding.editText.onFocusChangeListener = l
    }

    fun setSelection(index: Int) {
        binding.editText.setSelection(index)
    }

    fun setTypeFace(typeface: Typeface) {
        binding.editText.typeface = typeface
    }

    /**
     * Set the input title message
     * @param title  the message
     */
    fun setTitle(title: String?) {
        binding.apply {
            titleTextView.text = title
            // A null or empty title hides the whole title container, not just the text.
            titleContainer.isVisible = !title.isNullOrEmpty()
        }
    }

    /**
     * Set the input title message
     * @param title  the message
     */
    fun setTitle(title: Int) {
        setTitle(context.getString(title))
    }

    /**
     * Set the input error message
     * @param text  the message
     */
    fun setError(text: String?) {
        val empty = text.isNullOrEmpty()

        binding.apply {
            // The error background and text are both shown only for a non-empty message;
            // setError("") or setError(null) clears them.
            validationBackground.isVisible = !empty
            errorTextView.isVisible = !empty

            errorTextView.text = text
        }
    }

    fun setError(id: Int?) {
        // A null id resolves to "", which clears the error.
        setError(id?.let { context.getString(it) } ?: "")
    }

    /**
     * Set a click listener for the info button
     * @param onClick  callback to run when clicked
     */
    fun setInfoOnClickListener(onClick: () -> Unit) {
        binding.infoButton.setOnClickListener { onClick() }
    }

    fun getHint(): String {
        // A missing hint is returned as "" rather than null.
        return (binding.editText.hint ?: "").toString()
    }

    fun setHint(text: String?) {
        binding.editText.hint = text
    }

    fun setHint(id: Int) {
        setHint(context.getString(id))
    }

    /**
     * Enable the 'X' icon that clears the input while it contains text.
     */
    var isClearable: Boolean = false
        set(value) {
            // The early return keeps the text watcher from being added twice when true is set
            // again.
            if (field == value) return

            field = value

            if (value) {
                // Clearing the text triggers afterTextChanged, which shows the regular icon again
                // and hides the clear icon.
                binding.clearIconImageView.setOnClickListener { binding.editText.text.clear() }
                binding.editText.addTextChangedListener(textWatcher)
            } else {
                // Disabling stops the icon swapping but leaves both icons at their last
                // visibility.
                binding.clearIconImageView.setOnClickListener { }
                binding.editText.removeTextChangedListener(textWatcher)
            }
        }

    /**
     * Set a DrawableStart icon for the input field
     * @param icon  drawable to use as icon
     */
    var icon: Drawable?
        get() = binding.iconImageView.drawable
        set(icon) {
            if (icon == null) {
                // Sets 20dp padding on both sides with no icon, or 60dp at the end to leave room
                // for one. Top and bottom padding are always reset to 0.
                binding.editText.setPadding(20.dpToPx(), 0, 20.dpToPx(), 0)
            } else {
                binding.editText.setPadding(20.dpToPx(), 0, 60.dpToPx(), 0)
            }

            binding.iconImageView.setImageDrawable(icon)
        }

    fun setIcon(id: Int) {
        icon = ContextCompat.getDrawable(context, id)
    }

    fun setIconTint(@ColorInt color: Int) {
        binding.iconImageView.imageTintList = ColorStateList.valueOf(color)
        // The same tint goes to the regular and clear icons, so they always match.
        binding.clearIconImageView.imageTintList = ColorStateList.valueOf(color)
    }

    private fun setEditTextStyle(isTransparent: Boolean) {
    }

    /**
     * Set the inputs value to focusable
     */
    private fun setEditTextFocusable(isFocusable: Boolean) {
        binding.editText.apply {
            this.isFocusable = isFocusable
        }
    }

    /**
     * Set the IME options
     * @param imeOptions  ime options to set
     */
    fun setImeOptions(imeOptions: Int) {
        binding.editText.imeOptions = imeOptions
    }

    private var passwordVisible = false

    fun setInputType(value: Int) {
        // A text password (plain or web) uses the visible-password text type. Text is masked
        // through PasswordTransformationMethod instead, and the icon toggles the mask.
        if ((value and InputType.TYPE_MASK_VARIATION).let { it == InputType.TYPE_TEXT_VARIATION_PASSWORD || it == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD }) {
            binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            setIcon(R.drawable.ic_view)
            binding.iconImageView.setOnClickListener {
                // passwordVisible starts false, so the first tap shows the text and the next tap
                // masks it again.
                passwordVisible = !passwordVisible
                binding.editText.transformationMethod =
                    if (passwordVisible) null else PasswordTransformationMethod.getInstance()
            }
            binding.editText.setSingleLine(true)
            // Must come after setSingleLine, which installs its own transformation method and
            // would otherwise replace the password mask.
            binding.editText.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            binding.editText.inputType = value
        }
    }

    /**
     * Set the EditText's max length
     * @param length The maximum length of the text field.
     */
    fun setMaxLength(length: Int) {
        // Replaces every existing input filter with this single length filter.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    private var delayedListenerAttached = false
    private var delayedAfterTextChangedListener: (() -> Unit)? = null

    fun setOnDelayedAfterTextChangedListener(onDelayedAfterTextChangedListener: () -> Unit) {
        delayedAfterTextChangedListener = onDelayedAfterTextChangedListener

        // The debounce watcher is attached only once; later calls only swap the callback it
        // invokes.
        if (!delayedListenerAttached) {
            delayedListenerAttached = true

            // Reads the callback when it runs, so the most recently set listener is the one
            // called.
            val runnable = Runnable { delayedAfterTextChangedListener?.invoke() }
            binding.editText.addTextChangedListener(DebounceTextWatcher(this, runnable))
        }
    }

    fun setErrorBackgroundColor(@ColorInt color: Int) {
        binding.validationBackground.imageTintList = ColorStateList.valueOf(color)
    }

    fun setHighlightColor(@ColorInt color: Int) {
        binding.editText.highlightColor = ColorUtils.setAlphaComponent(color, 130)
    }

    fun setOnEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener) {
        binding.editText.setOnEditorActionListener(onEditorActionListener)
    }

    companion object {
        /**
         * Passed as defStyleAttr, so no theme attribute supplies default styling.
         */
        private const val DEFAULT_FLAGS = 0
    }
}
