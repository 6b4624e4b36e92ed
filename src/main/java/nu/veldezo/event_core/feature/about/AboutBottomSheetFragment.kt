package nu.veldezo.event_core.feature.about

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import alrovio.EventsFilterContract
import events.tracx.rekordlopet.R
import ext.viewBinding
import java.time.Year
import javax.inject.Inject
import nu.veldezo.event_core.databinding.FragmentAboutBottomSheetBinding

@AndroidEntryPoint
class AboutBottomSheetFragment : Hilt_AboutBottomSheetFragment(R.layout.fragment_about_bottom_sheet) {

    private val binding by viewBinding(AboutBottomSheetViewBinder())

    @Inject
    lateinit var configBridge: EventsFilterContract

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast only holds because the base is a bottom sheet dialog fragment, which makes a
        // BottomSheetDialog; its behavior controls dragging and the starting state.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val behavior = dialog.behavior
        behavior.isDraggable = true
        // Opening in STATE_EXPANDED shows the whole sheet at once, with no stop at the collapsed
        // peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.container.layoutTransition.apply {
            // Turns off animating the parents, so layout changes run only inside the container.
            setAnimateParentHierarchy(false)
        }

        with(binding) {
            configBridge.onStart()
            version.text =
                getString(R.string.about_version, "1.0.0")

            configBridge.onStop()
            build.text =
                getString(R.string.about_build, 43441)

            copyright.text =
                getString(R.string.about_copyright, Year.now().value)
        }
    }

    class AboutBottomSheetViewBinder : (View) -> FragmentAboutBottomSheetBinding {
        override fun invoke(view: View) = FragmentAboutBottomSheetBinding.bind(view)
    }
}
