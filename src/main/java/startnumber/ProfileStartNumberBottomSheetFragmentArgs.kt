package startnumber

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The argument of the profile start-number sheet: the start number to fill in, if any.
 */
data class ProfileStartNumberBottomSheetFragmentArgs(
    @JvmField val startNumber: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("startNumber", this.startNumber)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileStartNumberBottomSheetFragmentArgs {
            bundle.setClassLoader(ProfileStartNumberBottomSheetFragmentArgs::class.java.classLoader)
            return ProfileStartNumberBottomSheetFragmentArgs(if (bundle.containsKey("startNumber")) bundle.getString("startNumber") else null)
        }
    }
}
