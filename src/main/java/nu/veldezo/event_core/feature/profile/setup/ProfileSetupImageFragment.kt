/*
 * Drives one profile-setup page where the user picks an avatar from the camera or the gallery,
 * crops it to a square, and uploads it before moving on. The dialog buttons only set request flags
 * on ProfileSetupImageViewModel, and the fragment observes the resulting request streams to start
 * the camera, asking permission first if needed, or the gallery picker. Both sources end in
 * launchCrop, and the cropped file path is written to avatarPath, which updates the image, title,
 * description and button labels through the view model's mappings. Moving to the next step or to
 * the main screen goes through the ProfileSetupViewModel shared across the profileSetup graph.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.profile.setup.updateAvatar
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageOptions
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentProfileSetupImageBinding
import androidx.appcompat.app.AlertDialog
import events.tracx.rekordlopet.R
import ext.observeValue
import ext.viewBinding
import util.hasCameraPermission
import theme.AppTheme
import app.context.AppContext
import java.io.File

@AndroidEntryPoint
class ProfileSetupImageFragment : Hilt_ProfileSetupImageFragment(R.layout.fragment_profile_setup_image) {

    val binding by viewBinding(FragmentProfileSetupImageBinding::bind)
    val imageViewModel: ProfileSetupImageViewModel by viewModels()
    /**
     * Scoped to the profileSetup navigation graph, so step progress and the finish check are
     * shared with the other setup pages.
     */
    private val profileSetupViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)

    /**
     * Only a grant continues into launchCamera, which then finds the permission present and opens
     * the camera; a denial does nothing.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) launchCamera()
    }

    /**
     * The camera writes into avatarUri, so on success that same uri is the crop source.
     */
    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) launchCrop(avatarUri)
    }

    /**
     * A null uri means the picker returned nothing, and no crop starts.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let { launchCrop(it) }
    }

    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The reply from the generic launcher is parsed with the cropper's own contract, and
            // the resulting file path becomes the avatar path that drives every label mapping in
            // the view model.
            val cropResult = CropImageContract().parseResult(result.resultCode, result.data)
            imageViewModel.avatarPath.value = cropResult.getUriFilePath(requireContext())
        }
    }

    // Arguments
    private val pageNumber by lazy { arguments?.getInt(ARGS_PAGE_NUMBER) ?: -1 }
    /**
     * Like pageNumber's fallback of -1, a missing flag gives false here, so the page then behaves
     * as a middle step.
     */
    private val isLastPage by lazy { arguments?.getBoolean(ARGS_IS_LAST_PAGE) ?: false }

    /**
     * Built lazily because requireContext needs the fragment to be attached; the buttons only post
     * requests, and the observers in onViewCreated do the launching.
     */
    val alertDialog by lazy {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.photo_alert_dialog_title)
            setMessage(R.string.photo_alert_dialog_message)
            setPositiveButton(R.string.take_photo) { _, _ ->
                imageViewModel.cameraRequestLiveData.value = true
            }
            setNegativeButton(R.string.choose_from_gallery) { _, _ ->
                imageViewModel.galleryRequestLiveData.value = true
            }
            setNeutralButton(R.string.cancel, null)
        }.create()
    }

    /**
     * One fixed file in the cache directory is used for every capture, so each new photo goes to
     * the same place; it is exposed through a FileProvider whose authority is the package name
     * plus .fileprovider.
     */
    private val avatarUri by lazy {
        File(requireActivity().cacheDir, "avatar_temp").let { file ->
            FileProvider.getUriForFile(
                AppContext.context,
                "${AppContext.context.packageName}.fileprovider",
                file
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets a first title before the title observer fires; e.g. with no avatar on page 3 it
        // reads "3. " followed by the avatar title string.
        binding.title.text = imageViewModel.avatarPathLive
            .value
            .isNullOrEmpty().let {
                if (it) {
                    // No avatar file
                    String.format("%d. %s", pageNumber, getString(R.string.profile_setup_avatar_title))
                } else {
                    getString(R.string.profile_setup_avatar_title_selected, imageViewModel.profile.value?.firstName ?: "")
                }
            }

        binding.addConfirmButton.setOnClickListener {
            // Opens the photo dialog only while no avatar is set; once one is chosen it is uploaded
            // and the setup goes on.
            val path = imageViewModel.avatarPathLive.value
            if (path == null) {
                alertDialog.show()
            } else {
                // The upload runs in the view lifecycle's scope, and navigation only follows the
                // updateAvatar call.
                viewLifecycleOwner.lifecycleScope.launch {
                    updateAvatar(imageViewModel, File(path).readBytes())
                    if (isLastPage) {
                        // On the last page the app navigates only when onSetupFinished returns
                        // true; otherwise the user stays on this page.
                        if (profileSetupViewModel.onSetupFinished()) findNavController().navigate(R.id.action_profileSetupRoleFragment_to_mainFragment)
                    } else {
                        profileSetupViewModel.nextStep()
                    }
                }
            }
        }

        binding.skipChangeButton.run {
            setTextColor(AppTheme.primaryColor())
            setOnClickListener {
                // Opens the same dialog only after an avatar exists, so the user can change it;
                // before that the button skips the photo.
                if (imageViewModel.avatarPathLive.value != null) {
                    alertDialog.show()
                } else {
                    profileSetupViewModel.nextStep()
                }
            }
        }

        // Set image

        imageViewModel.profile.observe(viewLifecycleOwner) { profile ->
            binding.initials.text = profile?.firstName?.firstOrNull()?.toString() ?: ""
        }

        // Camera and gallery requests

        imageViewModel.cameraRequests.observeValue(viewLifecycleOwner) {
            launchCamera()
        }

        imageViewModel.galleryRequests.observeValue(viewLifecycleOwner) {
            galleryLauncher.launch("image/*")
        }

        imageViewModel.avatarPathLive.observe(viewLifecycleOwner) { path ->
            val file = path?.let { File(it) }
            // Both visibilities check the file on disk, so a path whose file no longer exists
            // still shows the initials.
            binding.image.isVisible = file?.exists() == true
            binding.initials.isVisible = file?.exists() != true

            // A null path clears the image.
            binding.image.setImageURI(file?.let { Uri.fromFile(it) })
        }

        /*
        Set text based on view model
         */

        imageViewModel.title.observe(viewLifecycleOwner) { title ->
            binding.title.text = if (title == R.string.profile_setup_avatar_title) {
                // Only the untitled state gets the page-number prefix; the selected title is
                // filled with the profile's first name, or an empty string while no profile is
                // loaded.
                String.format("%d. %s", pageNumber, getString(title))
            } else {
                getString(title, imageViewModel.profile.value?.firstName ?: "")
            }
        }

        imageViewModel.description.observe(viewLifecycleOwner) { description ->
            description?.let { binding.description.setText(it) }
            // Hidden when the mapping yields null, which happens as soon as an avatar path is set.
            binding.description.isGone = description == null
        }

        imageViewModel.buttonLabel.observe(viewLifecycleOwner) { label ->
            binding.addConfirmButton.setText(label)
        }

        imageViewModel.skipLabel.observe(viewLifecycleOwner) {
            binding.skipChangeButton.setText(it)
        }
    }

    /**
     * Reached both from the dialog request and from the permission callback; without permission it
     * asks, and a grant re-enters here.
     */
    fun launchCamera() {
        if (hasCameraPermission()) {
            takePictureLauncher.launch(avatarUri)
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun launchCrop(sourceUri: Uri) {
        // A square crop: the ratio is fixed at 1:1, rotation and flipping are turned off, and
        // output quality is 95.
        val options = CropImageOptions().apply {
            allowRotation = false
            allowFlipping = false
            allowCounterRotation = false
            aspectRatioX = 1
            aspectRatioY = 1
            fixAspectRatio = true
            outputCompressQuality = 95
        }
        val context = requireContext()
        options.validate()
        // The intent is built by hand with the cropper's extra keys and started through
        // StartActivityForResult, and cropLauncher parses the reply.
        val intent = Intent()
        intent.setClass(context, CropImageActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", sourceUri)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        cropLauncher.launch(intent)
    }

    companion object {

        const val ARGS_PAGE_NUMBER = "extra_page_number"
        const val ARGS_IS_LAST_PAGE = "extra_is_last_page"

        /**
         * Stores the flag under the same key that ProfileSetupImageViewModel reads from its
         * SavedStateHandle, so the fragment and the view model agree on the last page.
         */
        fun newInstance(pageNumber: Int, isLastPage: Boolean) =
            ProfileSetupImageFragment().apply {
                arguments = bundleOf(
                    ARGS_PAGE_NUMBER to pageNumber,
                    ARGS_IS_LAST_PAGE to isLastPage
                )
            }

    }
}
