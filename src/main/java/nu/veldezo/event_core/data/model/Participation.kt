/*
 * Hand-written Parcelable: writeToParcel writes id and then raceId as longs, and CREATOR reads
 * them back in that same order, so the two must change together.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcel
import android.os.Parcelable

/** A race entry picked on the programme sheet, passed on to its detail screen. */
data class Participation(
    val id: Long,
    val raceId: Long = 0,
) : Parcelable {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(raceId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Participation> = object : Parcelable.Creator<Participation> {
            override fun createFromParcel(source: Parcel): Participation = Participation(source.readLong(), source.readLong())

            override fun newArray(size: Int): Array<Participation?> = arrayOfNulls(size)
        }
    }
}
