package callback

/**
 * How the account layer reaches the app: a failed session refresh logs the user out through the
 * listener that the app registers.
 */
object SportIdCallbacks {

    interface Listener {
        suspend fun logout(deleteProfile: Boolean)
    }

    var listener: Listener? = null
}
