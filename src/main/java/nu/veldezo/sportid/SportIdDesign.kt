package nu.veldezo.sportid

/**
 * The look of the account (SportID) screens.
 */
enum class SportIdDesign {
    MATERIAL,
    VELDEZO;

    companion object {
        /** The design in use: Material, as the app's theme is a Material Components theme. */
        fun current(): SportIdDesign = MATERIAL
    }
}
