package nu.veldezo.sportid.login

import app.login.callbacks.VeldezoLoginFirstHandler
import app.login.callbacks.VeldezoLoginSecondHandler

/**
 * The login form in the Veldezo design; it has the Material form's fields and behaviour, with its
 * own input handlers.
 */
class VeldezoLoginFragment : MaterialLoginFragment() {

    override fun inputHandlers(): Pair<(String) -> Unit, (String) -> Unit> =
        VeldezoLoginFirstHandler(this) to VeldezoLoginSecondHandler(this)
}
