package unitoptions

/**
 * A row of the units settings list.
 */
sealed class UnitSettingsItem {

    /** A group of units the user picks one of. */
    data class Options(val options: List<UnitOption>) : UnitSettingsItem()
}
