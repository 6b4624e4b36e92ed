package app.clicks

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's alert dialog builder: title, message and buttons of a Material alert dialog, shown with
 * show().
 */
class ParticipantClaimDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context)
