/*
 * Hosts the profile editing screen and its avatar picture flow. The list is a SettingsAdapter
 * driven by a SettingsActionHandler bound to this fragment, and a ProfileObserver fills it from
 * the activity-wide profile; editors share a view model scoped to the editProfile navigation
 * graph. A new avatar comes either from the camera, after a permission request if needed, or from
 * the gallery. Both paths go through startCrop, and the cropped file's bytes go to saveAvatar.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.context.AppContext
import app.settings.ProfileObserver
import app.settings.SettingsActionHandler
import app.settings.handlers.SettingsAdapter
import theme.AppTheme
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageOptions
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import java.io.File
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import util.hasCameraPermission
import util.lazyNavController

@AndroidEntryPoint
class SettingsEditProfileFragment : Hilt_SettingsEditProfileFragment(R.layout.fragment_settings_edit_profile) {

    private val navController by lazyNavController()

    /**
     * Renamed on the JVM so this public getter doesn't clash with the accessor generated for the
     * private delegated navController.
     */
    @JvmName("navigationController")
    fun getNavController() = navController
    /**
     * Shared by every destination inside the editProfile graph and kept while that graph stays on
     * the back stack.
     */
    val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)
    private val mainViewModel by activityViewModels<MainViewModel>()

    private val binding by viewBinding(
        FragmentSettingsEditProfileBinding::bind,
        {
            // Detaches and drops the adapter built in onViewCreated so it isn't kept past the
            // binding's view.
            recycler.adapter = null
            adapter = null
        }
    )
    var adapter: SettingsAdapter? = null

    /**
     * After a grant, launchCamera runs again and now takes the permitted branch; a denial does
     * nothing.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) launchCamera()
    }

    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { saved ->
        if (saved) startCrop(cameraUri)
    }
    /**
     * Built on first use, so it needs the fragment attached; every photo is written to the same
     * cache file, replacing the last.
     */
    private val cameraUri by lazy {
        val file = File(requireActivity().cacheDir, "avatar_temp")
        FileProvider.getUriForFile(
            AppContext.context,
            "${AppContext.context.packageName}.fileprovider",
            file
        )
    }

    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) startCrop(uri)
    }

    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // The cropped photo is uploaded as the profile's avatar.
        if (result.resultCode == Activity.RESULT_OK)
            // A null path from the crop result skips the upload.
            CropImageContract().parseResult(result.resultCode, result.data).getUriFilePath(requireContext())
                ?.let { viewModel.saveAvatar(File(it).readBytes()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.session.refresh()

        binding.back.setOnClickListener { navController.navigateUp() }
        binding.loadingIndicator.indeterminateTintList = AppTheme.color()

        adapter = SettingsAdapter(SettingsActionHandler(this))
        binding.recycler.adapter = adapter
        mainViewModel.profile.observe(viewLifecycleOwner, ProfileObserver(this))
    }

    fun launchCamera() {
        if (hasCameraPermission()) {
            cameraLauncher.launch(cameraUri)
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun startCrop(uri: Uri) {
        // The fixed 1:1 ratio with rotation and flipping turned off means every avatar comes back
        // square and in the orientation it was picked.
        val cropOptions = CropImageOptions().apply {
            allowCounterRotation = false
            allowRotation = false
            allowFlipping = false
            aspectRatioX = 1
            aspectRatioY = 1
            fixAspectRatio = true
            outputCompressQuality = 95
        }
        val context = requireContext()
        cropOptions.validate()

        val intent = Intent()
        intent.setClass(context, CropImageActivity::class.java)
        val bundle = Bundle()
        // This intent is built by hand rather than by CropImageContract, so these bundle keys must
        // match the ones CropImageActivity reads its source and options from.
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions)
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        cropLauncher.launch(intent)
    }
}
