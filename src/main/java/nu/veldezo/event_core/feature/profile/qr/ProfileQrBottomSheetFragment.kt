package nu.veldezo.event_core.feature.profile.qr

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.profile.qr.ProfileQrObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.databinding.FragmentProfileQrBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * Sheet with the user's profile (avatar, name, privacy state) and the QR code that others scan to
 * follow it.
 */
@AndroidEntryPoint
class ProfileQrBottomSheetFragment : Hilt_ProfileQrBottomSheetFragment(R.layout.fragment_profile_qr_bottom_sheet) {

    val binding by viewBinding(FragmentProfileQrBottomSheetBinding::bind)

    val viewModel: ProfileQrViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each profile is rendered and encoded into the QR code.
        mainViewModel.profile.observe(viewLifecycleOwner, ProfileQrObserver<Profile?>(this))

        // A null bitmap changes nothing, so the loader stays until a QR code arrives.
        viewModel.qrBitmap.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null) {
                binding.qrCode.setImageBitmap(bitmap)
                binding.loader.isVisible = false
                binding.content.isVisible = true
            }
        }
    }
}
