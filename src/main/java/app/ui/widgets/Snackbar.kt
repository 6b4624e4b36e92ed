/*
 * Shows a dismissible banner inside a parent ViewGroup. The banner slides down into place and
 * slides back out before it is removed. create inflates the layout, adds it to the parent and
 * binds its views, and chained setters fill in icon, tint, title and message. show animates the
 * banner in and, if autoHide is set, schedules hide on a main-thread coroutine scope; the close
 * button also calls hide. The two flags make show and hide one-shot, and detaching the root
 * cancels the scope.
 */
package app.ui.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import databinding.SnackbarBinding
import events.tracx.rekordlopet.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import ext.dpToPx

class Snackbar(
    private val parent: ViewGroup,
    private val binding: SnackbarBinding
) {
    private val scope = MainScope()
    private var hideJob: Job? = null

    /**
     * This flag is read only inside show, so it must be set before show is called to take effect.
     */
    var autoHide: Boolean = false
    /**
     * isShowing and isHidden each become true once and are reset only on detach, so after hide,
     * show does nothing, and a repeated show or hide is ignored.
     */
    var isShowing: Boolean = false
    var isHidden: Boolean = false

    init {
        val attachedView = binding.root
        // Detaching cancels the scope so a pending auto-hide never touches a detached view; a
        // view that is not attached yet keeps the scope until its first detach. The listener
        // removes itself, so it fires at most once.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                attachedView.removeOnAttachStateChangeListener(this)

                AppLogger.log("DETACHED")
                scope.cancel()
                isShowing = false
                isHidden = false
            }

            override fun onViewAttachedToWindow(v: View) {
            }

        })
        // The banner starts above its resting position so that the first show can slide it down to
        // zero.
        binding.root.translationY= hiddenTranslationY
        binding.closeImageButton.setOnClickListener {
            hide()
        }
    }

    fun hide() {
        if (!isHidden) {
            isHidden = true
            // The view is removed from the parent only when the 300 ms animation ends, so it stays
            // visible while sliding out.
            binding.root.animate().setDuration(300).translationY(hiddenTranslationY)
                .withEndAction {
                    parent.removeView(binding.root)
                }
        }
    }

    fun setIcon(@DrawableRes icon: Int): Snackbar {
        parent.context.apply {
            binding.iconImageButton.setImageDrawable(ContextCompat.getDrawable(this, icon))
        }

        return this
    }

    fun setMessage(message: String): Snackbar {
        binding.messageTextView.text = message
        binding.messageTextView.visibility = View.VISIBLE

        return this
    }

    /**
     * This uses the same icon color filter as setIconTint, so whichever of the two is called last
     * decides the tint.
     */
    fun setErrorColor(): Snackbar {
        parent.context.apply {
            binding.iconImageButton.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorError
                )
            )
        }

        return this
    }

    fun setTitle(title: String): Snackbar {
        binding.titleTextView.text = title
        binding.titleTextView.visibility = View.VISIBLE

        return this
    }

    fun setIconTint(@ColorInt color: Int): Snackbar {
        binding.iconImageButton.setColorFilter(color)

        return this
    }

    fun show() {
        if (!isShowing){
            if (!isHidden) {
                isShowing = true

                // Any earlier timer is cancelled before a new one can be scheduled, so at most one
                // auto-hide job is held.
                hideJob?.cancel()
                hideJob = null
                binding.root.animate().setDuration(300).translationY(0f)
                if (autoHide) {
                    // The job runs on the main thread, so hide touches views there; cancelling the
                    // scope on detach drops the job during its delay.
                    hideJob = scope.launch {
                        delay(4000)
                        hide()
                    }
                }
            }
        }

    }

    companion object {
        /**
         * This is the negated result of dpToPx on 500, computed once for the class; a negative
         * translationY moves the banner upward.
         */
        private val hiddenTranslationY = -500.dpToPx().toFloat()

        fun create(parent: ViewGroup): Snackbar {
            val inflater = LayoutInflater.from(parent.context)
            // The parent is passed only for layout parameters; attachToRoot is false, so the next
            // line adds the view explicitly before any child lookup.
            val snackbar = inflater.inflate(R.layout.snackbar, parent, false)
            parent.addView(snackbar)

            // As each lookup runs, missingId names it, so a miss reports the first absent view;
            // the root must also be a FrameLayout or the cast fails.
            var missingId = R.id.close_image_button
            val closeImageButton = ViewBindings.findChildViewById<ImageView>(snackbar, R.id.close_image_button)
            if (closeImageButton != null) {
                missingId = R.id.icon_image_button
                val iconImageButton = ViewBindings.findChildViewById<ImageView>(snackbar, R.id.icon_image_button)
                if (iconImageButton != null) {
                    missingId = R.id.message_text_view
                    val messageTextView = ViewBindings.findChildViewById<TextView>(snackbar, R.id.message_text_view)
                    if (messageTextView != null) {
                        missingId = R.id.title_text_view
                        val titleTextView = ViewBindings.findChildViewById<TextView>(snackbar, R.id.title_text_view)
                        if (titleTextView != null) {
                            val snackbarBinding = SnackbarBinding(
                                snackbar as FrameLayout,
                                closeImageButton,
                                iconImageButton,
                                messageTextView,
                                titleTextView
                            )
                            return Snackbar(parent, snackbarBinding)
                        }
                    }
                }
            }
            val resourceName = snackbar.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

}
