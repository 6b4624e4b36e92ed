/*
 * Builds a FragmentProfileBinding from an inflated profile layout by looking up its required child
 * views by ID. It fails as soon as one of them is absent. The lookups run in a fixed order
 * (fragment container, loading indicator, loading overlay), so the error names the first missing
 * view in that order.
 */
package nu.veldezo.event_core.feature.profile

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.databinding.FragmentProfileBinding

/**
 * As a (View) -> FragmentProfileBinding function object, it can be passed straight to viewBinding
 * in ProfileFragment.
 */
internal object ProfileBindingFactory : (View) -> FragmentProfileBinding {
    override fun invoke(view: View): FragmentProfileBinding {
        val fragmentContainer =
            ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentContainer)
        if (fragmentContainer != null) {
            val loadingIndicator =
                ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingIndicator)
            if (loadingIndicator != null) {
                val loadingOverlay =
                    ViewBindings.findChildViewById<FrameLayout>(view, R.id.loadingOverlay)
                if (loadingOverlay != null) {
                    // The root itself must be a FrameLayout; any other root type throws
                    // ClassCastException rather than the NullPointerException below.
                    return FragmentProfileBinding(view as FrameLayout, loadingIndicator, loadingOverlay)
                } else {
                    // getResourceName gives the full "package:id/loadingOverlay" form, so the
                    // message shows exactly which layout entry is absent.
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.loadingOverlay
                            )
                        )
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.loadingIndicator
                        )
                    )
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.fragmentContainer)
                )
            )
        }
    }
}
