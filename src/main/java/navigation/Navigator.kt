package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import events.tracx.rekordlopet.R
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigation from one fragment: to a destination or action of the navigation graph, or back.
 */
class Navigator(private val fragment: Fragment) {

    private val navController
        get() = NavHostFragment.findNavController(fragment)

    fun navigate(@IdRes id: Int, args: Bundle? = null) {
        navController.navigate(id, args)
    }

    fun navigateBack() {
        navController.navigateUp()
    }

    fun goBack() {
        navController.navigateUp()
    }

    /** Opens the QR scanner, to take a code from a QR instead of the keypad. */
    fun toPinCodeQrFragment(scan: Boolean) {
        navController.navigate(R.id.scanQrFragment)
    }

    /**
     * Opens the PIN screen again to confirm [pinCode]: that screen takes the code under "pinCode"
     * and accepts only the same code.
     */
    fun toPinCodeQrFragmentConfirm(pinCode: String, confirm: Boolean) {
        navController.navigate(R.id.settingsPinCodeFragment, Bundle().apply {
            putString("pinCode", pinCode)
            putBoolean("confirm", confirm)
        })
    }

    /** Shows the message [message] in a dialog. */
    fun toMessageDialog(@StringRes message: Int) {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
