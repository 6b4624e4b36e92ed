/*
 * Adapts VeldezoLoginFragment's view model onFirstInput as a (String) -> Unit callback, forwarding
 * each string unchanged.
 */
package app.login.callbacks

import kotlin.jvm.internal.Lambda
import nu.veldezo.sportid.login.VeldezoLoginFragment

internal class VeldezoLoginFirstHandler(private val fragment: VeldezoLoginFragment) :
    Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.viewModel.onFirstInput(p1)
    }
}
