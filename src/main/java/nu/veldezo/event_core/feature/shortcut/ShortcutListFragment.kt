/*
 * Lists the event's shortcuts and shows a spinner while the view model reports loading. Tapping a
 * row opens the detail bottom sheet and passes the shortcut id as "id". Theme colours tint the
 * loader, background, image and share button before the list is bound.
 */
package nu.veldezo.event_core.feature.shortcut

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import theme.AppTheme
import events.tracx.rekordlopet.R
import ext.viewBinding
import util.lazyNavController
import nu.veldezo.event_core.databinding.FragmentShortcutListBinding
import shortcuts.ShortcutAdapter
import shortcuts.ShortcutItemDecoration

class ShortcutListFragment : Hilt_ShortcutListFragment(R.layout.fragment_shortcut_list) {

    private val viewModel by viewModels<ShortcutListViewModel>()
    private val navigator = lazyNavController()
    private val binding by viewBinding(FragmentShortcutListBinding::bind)

    private lateinit var adapter: ShortcutAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.settings.navigate()

        binding.back.setOnClickListener {
            navigator.value.navigateUp()
        }

        binding.loader.indeterminateTintList = AppTheme.color()
        binding.background.backgroundTintList = AppTheme.accentTint()
        binding.faqImage.imageTintList = AppTheme.accentTint()
        binding.shareButton.apply {
            setIconTint(AppTheme.color())
            setTextColor(AppTheme.color())
        }

        // A new adapter is made for each view, so the lateinit property is always set before the
        // observers below use it.
        adapter = ShortcutAdapter { shortcut ->
            navigator.value.navigate(R.id.shortcutDetailBottomSheetFragment, bundleOf("id" to shortcut.id))
        }

        binding.recycler.addItemDecoration(ShortcutItemDecoration(this))

        binding.recycler.adapter = adapter

        viewModel.isLoading.observe(viewLifecycleOwner) { binding.loader.isVisible = it }

        viewModel.items.observe(viewLifecycleOwner) {
            // When no cached list exists yet, this passes null rather than an empty list.
            adapter.submitList(it?.items)
        }
    }
}
