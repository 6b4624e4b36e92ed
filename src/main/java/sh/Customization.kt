package sh

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How an account screen (login, register) looks when it opens: the theme res id of the caller and
 * the enter/exit transition animations, in that order. Sent as "extra_customization".
 */
@Parcelize
class Customization(
    val theme: Int? = null,
    val transitionAnimations: IntArray? = null
) : Parcelable
