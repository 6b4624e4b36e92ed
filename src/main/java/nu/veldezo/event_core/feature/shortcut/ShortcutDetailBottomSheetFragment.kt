/*
 * Shows one shortcut in a bottom sheet that opens fully expanded. onCreate puts the navigation id
 * into the view model and starts fetching that shortcut. The view model watches the cached
 * shortcut for that id, and the fragment renders whatever it emits. A spinner shows until a
 * shortcut arrives, and a share button appears once the shortcut has a non-blank link. Tapping the
 * share button sends that link as plain text.
 */
package nu.veldezo.event_core.feature.shortcut

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import theme.AppTheme
import events.tracx.rekordlopet.R
import ext.viewBinding
import kotlinx.coroutines.launch
import repository2.retrieveShortcut
import nu.veldezo.event_core.databinding.FragmentShortcutDetailBottomSheetBinding
import shortcuts.ShortcutDetailBottomSheetFragmentArgs

class ShortcutDetailBottomSheetFragment : Hilt_ShortcutDetailBottomSheetFragment(R.layout.fragment_shortcut_detail_bottom_sheet) {

    private val viewModel by viewModels<ShortcutViewModel>()
    private val args by navArgs<ShortcutDetailBottomSheetFragmentArgs>()
    private val binding by viewBinding(FragmentShortcutDetailBottomSheetBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            // The id arrives under the "id" navigation argument, which is the key the list screen
            // sends.
            val id = args.id
            eventId.value = id
            // Launching in the view model's scope ties the fetch to the view model's lifetime
            // rather than to the fragment's view.
            viewModelScope.launch {
                repository.retrieveShortcut(id)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the container's layout transition from animating ancestor layouts when the loader
        // and content swap visibility.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.text.setLinkTextColor(AppTheme.color())
        binding.actionButton.setOnClickListener { dismiss() }

        binding.shareButton.apply {
            setIconTint(AppTheme.color())
            setTextColor(AppTheme.color())
            setOnClickListener {
                // Does nothing if the link has not loaded yet.
                val link = viewModel.eventDetails.value ?: return@setOnClickListener
                ShareCompat.IntentBuilder(requireActivity())
                    .setType("text/plain")
                    .setText(link)
                    .startChooser()
            }
        }

        binding.loader.indeterminateTintList = AppTheme.color()

        viewModel.eventDetails.observe(viewLifecycleOwner) { link ->
            binding.shareButton.isVisible = !link.isNullOrBlank()
        }

        viewModel.event.observe(viewLifecycleOwner) { shortcut ->
            binding.loader.isVisible = shortcut == null
            binding.content.isVisible = shortcut != null
            binding.title.text = shortcut?.title
            binding.text.text = shortcut?.text
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open fully expanded and skip the collapsed state
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        return dialog
    }
}
