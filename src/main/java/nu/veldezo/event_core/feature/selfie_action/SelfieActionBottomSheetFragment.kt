/*
 * Shows a draggable bottom sheet that lists every selfie action and handles each tap. Share passes
 * the image URL from the navigation arguments to the view model. Remove asks for confirmation,
 * posts a fragment result and starts deletion. New closes the sheet and navigates to the selfie
 * screen. When the view model publishes a Uri, the fragment opens a system chooser to send it as a
 * JPEG.
 */
package nu.veldezo.event_core.feature.selfie_action

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.clicks.ParticipantClaimDialogBuilder
import theme.AppTheme
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.databinding.FragmentSelfieActionBottomSheetBinding
import ext.observeValue
import ext.viewBinding
import util.lazyNavController
import sf.SelfieActionAdapter
import sf.SelfieActionArgs

@AndroidEntryPoint
class SelfieActionBottomSheetFragment : Hilt_SelfieActionBottomSheetFragment(R.layout.fragment_selfie_action_bottom_sheet) {

    private val binding by viewBinding(FragmentSelfieActionBottomSheetBinding::bind)
    val viewModel: SelfieActionViewModel by viewModels()
    private val navController by lazyNavController()
    val args by navArgs<SelfieActionArgs>()

    private val actionAdapter = SelfieActionAdapter {
        when (it) {
            SelfieAction.SHARE -> {
                // A missing URL becomes an empty string rather than null.
                val url = args.imageUrl.orEmpty()
                viewModel.share(requireContext(), url)
            }
            SelfieAction.REMOVE -> {
                ParticipantClaimDialogBuilder(requireContext()).apply {
                    setIcon(R.drawable.ic_trash, AppTheme.errorColor())
                    setTitle(R.string.selfie_action_remove_dialog_title)
                    setMessage(R.string.selfie_action_remove_dialog_message)
                    // Removal only starts after the user confirms with yes.
                    // The timeline learns of the removal as the deletion starts, and drops the selfie.
                    setPositiveButton(R.string.general_yes) { _, _ ->
                        setFragmentResult("selfie_removed", bundleOf("extra_selfie_id" to args.selfieId))
                        viewModel.remove(args.selfieId)
                    }
                    setCancelButton(R.string.general_no)
                    show()
                }
            }
            SelfieAction.NEW -> {
                dismiss()
                navController.navigate(R.id.action_global_selfie)
            }
        }
    }

    // Fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every enum value is shown, in declaration order.
        actionAdapter.submitList(SelfieAction.values().toList())
        binding.recycler.adapter = actionAdapter

        viewModel.enabledSource.observeValue(viewLifecycleOwner) {
        }

        // Each Uri the view model emits opens a share chooser. If the fragment has no context at
        // that moment, nothing is started.
        viewModel.uriSource.observeValue(viewLifecycleOwner) { uri ->
            context?.startActivity(
                Intent.createChooser(
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        // EXTRA_STREAM carries the image Uri, and the JPEG type lets receiving
                        // apps match the content.
                        putExtra(Intent.EXTRA_STREAM, uri)
                        type = "image/jpeg"
                    },
                    null
                )
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Lets the user drag the sheet.
        dialog.behavior.isDraggable = true
        return dialog
    }
}
