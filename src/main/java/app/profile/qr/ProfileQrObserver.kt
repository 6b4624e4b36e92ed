/*
 * Fills the profile QR bottom sheet from each non-null Profile value with avatar or initials,
 * name, privacy icon and label, and a description. It then serialises a ProfileQr reference with
 * the view model's Moshi adapter, Base64-encodes it and starts generating the QR bitmap. Values
 * must be Profile instances, or the cast throws.
 */
package app.profile.qr

import android.util.Base64
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import coil.load
import events.tracx.rekordlopet.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileQr
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment

internal class ProfileQrObserver<T>(private val fragment: ProfileQrBottomSheetFragment) : Observer<T> {
    override fun onChanged(it: T) {
        if (it == null) return
        val profile = it as Profile

        // Initials are hidden only when an avatar URL exists, but their text is still set below.
        profile.avatarUrl?.let { url ->
            fragment.binding.image.load(url)
            fragment.binding.initials.visibility = View.GONE
        }

        fragment.binding.initials.text = profile.initials()
        fragment.binding.name.text = profile.fullName()

        if (profile.isPrivate) {
            fragment.binding.icon.setImageResource(R.drawable.ic_eye_private_profile)
            fragment.binding.label.text = fragment.getString(R.string.profile_qr_private)
        } else {
            fragment.binding.icon.setImageResource(R.drawable.ic_eye_public_profile)
            fragment.binding.label.text = fragment.getString(R.string.profile_qr_public)
        }

        // A null slug selects the public description; otherwise the private description is
        // formatted with the slug.
        fragment.binding.description.text = if (profile.slug == null) {
            fragment.getString(R.string.profile_qr_public_description)
        } else {
            fragment.getString(R.string.profile_qr_private_description, profile.slug)
        }

        val viewModel = fragment.viewModel
        // A profile with no participant is encoded with participant_id -1.
        val qrJson = viewModel.moshi.adapter(ProfileQr::class.java).toJson(
            ProfileQr(
                participant_id = profile.participant?.id ?: -1L,
                profile_slug = profile.slug
            )
        )
        // The QR code carries the profile reference as Base64-encoded JSON
        val qrContent = String(Base64.encode(qrJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP), Charsets.UTF_8)

        // The bitmap is delivered through the view model's qrBitmap, not returned here, and the
        // job is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.generateQrBitmap(qrContent)
        }
    }
}
