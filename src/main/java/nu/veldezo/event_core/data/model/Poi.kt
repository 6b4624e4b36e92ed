/*
 * Models a map point that crosses both JSON and a Parcel. distanceText measures the straight-line
 * distance from a position and formats it in the unit from AppPreferences. writeToParcel and
 * CREATOR must agree field by field on order and type.
 */
package nu.veldezo.event_core.data.model

import android.content.Context
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import app.prefs.AppPreferences
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

/**
 * A point of interest on a race's map (GET …/races/{id}/markers); timing loops are shown as POIs
 * too. Parcelable so that a picked POI fits in a fragment result.
 */
data class Poi(
    @JvmField val name: String = "",
    @JvmField val icon: Icon? = null,
    @JvmField val description: String = "",
    @JvmField val latitude: Double = 0.0,
    @JvmField val longitude: Double = 0.0,
    @JvmField val id: Long = 0,
) : Parcelable {

    val latLng: LatLng
        get() = LatLng(latitude, longitude)

    /** The distance from [from] in the unit picked in the settings, e.g. "850 m", "2.4 km" or "1.5 mi". */
    fun distanceText(context: Context, from: LatLng): String {
        // distanceBetween puts the metres in slot 0, and a one-slot array asks for no bearings.
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, latitude, longitude, result)
        val meters = result[0]
        val unit = AppPreferences.getDistanceUnit()
        // Metres are shown only under 1 km in kilometre mode: 850 gives "850 m" and 2400 gives
        // "2.4 km". In miles, 2414 gives 2.414 / 1.609344 ≈ "1.5 mi".
        return if (meters < 1000f && unit == UnitDistance.KILOMETERS) String.format(Locale.ROOT, "%.0f m", meters)
        else String.format(Locale.ROOT, "%.1f %s", meters / 1000f / unit.paceFactor, context.getString(unit.unitResId))
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // The icon travels as its enum name or null, and createFromParcel turns it back with
        // Icon.valueOf.
        dest.writeString(icon?.name)
        dest.writeString(description)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeLong(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Poi> = object : Parcelable.Creator<Poi> {
            // Reads in the order writeToParcel wrote, and a null name or description comes back as
            // "".
            override fun createFromParcel(source: Parcel): Poi = Poi(
                name = source.readString().orEmpty(),
                icon = source.readString()?.let { Icon.valueOf(it) },
                description = source.readString().orEmpty(),
                latitude = source.readDouble(),
                longitude = source.readDouble(),
                id = source.readLong(),
            )

            override fun newArray(size: Int): Array<Poi?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun getDistanceText(poi: Poi, context: Context, from: LatLng): String = poi.distanceText(context, from)
    }
}
