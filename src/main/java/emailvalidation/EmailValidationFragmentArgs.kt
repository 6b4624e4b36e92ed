package emailvalidation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The argument of the e-mail validation screen: the address the validation mail went to.
 */
data class EmailValidationFragmentArgs(
    @JvmField val email: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailValidationFragmentArgs {
            bundle.setClassLoader(EmailValidationFragmentArgs::class.java.classLoader)
            return EmailValidationFragmentArgs(if (bundle.containsKey("email")) bundle.getString("email") else null)
        }
    }
}
