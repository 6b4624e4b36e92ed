/*
 * Builds the view binding for an alert dialog layout with three button rows, a positive and a
 * negative action, a title and a message. The binding is resolved eagerly in a property
 * initializer. Constructing the class therefore either yields every required view or throws,
 * naming the first ID it could not find. The class also holds nullable click listeners for the
 * three buttons and for cancel, which stay null until a caller assigns them, plus two fixed
 * integer values.
 */
package app.ui.widgets

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import bindings.AlertDialogBinding
import events.tracx.rekordlopet.R

/**
 * The context is used only to get the LayoutInflater, and it stays exposed as a public property.
 */
class AlertDialogView(val context: Context) {
    // Inflates the layout and looks up every required view, failing on the first missing one
    val binding: AlertDialogBinding = run {
        // The layout is inflated with no parent and attachToRoot false, so its root comes back
        // detached and its layout parameters are not resolved against any container; it has to be
        // attached elsewhere to appear.
        val view = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null, false)
        // missingId is reassigned to each ID just before that ID's lookup, so when a lookup
        // returns null the variable still names that ID. Example: if button_1_button and
        // button_1_linear_layout are found but button_2_button is not, control falls out of the
        // nested ifs with missingId equal to R.id.button_2_button, and that name goes into the
        // exception.
        var missingId = R.id.button_1_button
        // findChildViewById searches the children of the inflated root, so the root itself never
        // matches; lookups run in a fixed order and stop at the first miss.
        val button1Button = ViewBindings.findChildViewById<TextView>(view, R.id.button_1_button)
        if (button1Button != null) {
            missingId = R.id.button_1_linear_layout
            val button1LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.button_1_linear_layout)
            if (button1LinearLayout != null) {
                missingId = R.id.button_2_button
                val button2Button = ViewBindings.findChildViewById<TextView>(view, R.id.button_2_button)
                if (button2Button != null) {
                    missingId = R.id.button_2_linear_layout
                    val button2LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.button_2_linear_layout)
                    if (button2LinearLayout != null) {
                        missingId = R.id.button_3_button
                        val button3Button = ViewBindings.findChildViewById<TextView>(view, R.id.button_3_button)
                        if (button3Button != null) {
                            missingId = R.id.button_3_linear_layout
                            val button3LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.button_3_linear_layout)
                            if (button3LinearLayout != null) {
                                missingId = R.id.button_container
                                val buttonContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.button_container)
                                if (buttonContainer != null) {
                                    missingId = R.id.button_divider
                                    val buttonDivider = ViewBindings.findChildViewById<View>(view, R.id.button_divider)
                                    if (buttonDivider != null) {
                                        missingId = R.id.frame_layout
                                        // frame_layout must exist, but its reference is not kept
                                        // because the binding constructor takes no argument for
                                        // it, so this check only enforces its presence.
                                        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_layout) != null) {
                                            missingId = R.id.message_space
                                            val messageSpace = ViewBindings.findChildViewById<Space>(view, R.id.message_space)
                                            if (messageSpace != null) {
                                                missingId = R.id.message_text_view
                                                val messageTextView = ViewBindings.findChildViewById<TextView>(view, R.id.message_text_view)
                                                if (messageTextView != null) {
                                                    missingId = R.id.negative_positive_divider_view
                                                    val negativePositiveDividerView = ViewBindings.findChildViewById<View>(view, R.id.negative_positive_divider_view)
                                                    if (negativePositiveDividerView != null) {
                                                        missingId = R.id.negative_text_view
                                                        val negativeTextView = ViewBindings.findChildViewById<TextView>(view, R.id.negative_text_view)
                                                        if (negativeTextView != null) {
                                                            missingId = R.id.positive_text_view
                                                            val positiveTextView = ViewBindings.findChildViewById<TextView>(view, R.id.positive_text_view)
                                                            if (positiveTextView != null) {
                                                                missingId = R.id.title_message_container
                                                                val titleMessageContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.title_message_container)
                                                                if (titleMessageContainer != null) {
                                                                    missingId = R.id.title_text_view
                                                                    val titleTextView = ViewBindings.findChildViewById<TextView>(view, R.id.title_text_view)
                                                                    if (titleTextView != null) {
                                                                        // return@run leaves the run block with the finished
                                                                        // binding and skips the throw below. The root is
                                                                        // cast to LinearLayout, so a layout whose root is
                                                                        // another type fails here with ClassCastException;
                                                                        // the arguments are positional and must match the
                                                                        // binding constructor's parameter order.
                                                                        return@run AlertDialogBinding(
                                                                            view as LinearLayout,
                                                                            button1Button,
                                                                            button1LinearLayout,
                                                                            button2Button,
                                                                            button2LinearLayout,
                                                                            button3Button,
                                                                            button3LinearLayout,
                                                                            buttonContainer,
                                                                            buttonDivider,
                                                                            messageSpace,
                                                                            messageTextView,
                                                                            negativePositiveDividerView,
                                                                            negativeTextView,
                                                                            positiveTextView,
                                                                            titleMessageContainer,
                                                                            titleTextView
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only after some lookup returned null; getResourceName turns the
        // numeric ID into its package:type/entry name so the message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        // The throw escapes the property initializer, so the AlertDialogView constructor itself
        // fails and no partly bound instance exists.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    val valueOne = 1
    val valueTwo = 2

    /**
     * Each listener is nullable and null by default; DialogInterface.OnClickListener receives the
     * dialog and an int identifying which control was pressed.
     */
    var firstButtonListener: DialogInterface.OnClickListener? = null
    var secondButtonListener: DialogInterface.OnClickListener? = null
    var thirdButtonListener: DialogInterface.OnClickListener? = null
    var cancelListener: DialogInterface.OnClickListener? = null

}
