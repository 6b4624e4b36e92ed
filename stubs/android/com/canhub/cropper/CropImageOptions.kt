// Stand-in for com.canhub.cropper.CropImageOptions (the canhub image cropper, which no registry here
// serves): only the options the app sets, handed to CropImageActivity in its intent.
package com.canhub.cropper

import android.os.Parcel
import android.os.Parcelable

class CropImageOptions() : Parcelable {
    @JvmField var fixAspectRatio = false
    @JvmField var aspectRatioX = 1
    @JvmField var aspectRatioY = 1
    @JvmField var outputCompressQuality = 90
    @JvmField var allowRotation = true
    @JvmField var allowFlipping = true
    @JvmField var allowCounterRotation = false

    private constructor(parcel: Parcel) : this() {
        fixAspectRatio = parcel.readInt() == 1
        aspectRatioX = parcel.readInt()
        aspectRatioY = parcel.readInt()
        outputCompressQuality = parcel.readInt()
        allowRotation = parcel.readInt() == 1
        allowFlipping = parcel.readInt() == 1
        allowCounterRotation = parcel.readInt() == 1
    }

    /** Throws on options the cropper cannot apply. */
    fun validate() {
        // Only these two checks run in this stub. The library's validate also rejects bad values
        // of its other options, such as zoom and touch radius, which this stub lacks.
        require(aspectRatioX > 0 && aspectRatioY > 0) { "Cannot set aspect ratio value to a number less than or equal to 0." }
        require(outputCompressQuality in 0..100) { "Cannot set quality to a number outside 0-100." }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (fixAspectRatio) 1 else 0)
        parcel.writeInt(aspectRatioX)
        parcel.writeInt(aspectRatioY)
        parcel.writeInt(outputCompressQuality)
        parcel.writeInt(if (allowRotation) 1 else 0)
        parcel.writeInt(if (allowFlipping) 1 else 0)
        parcel.writeInt(if (allowCounterRotation) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CropImageOptions> {
        override fun createFromParcel(parcel: Parcel) = CropImageOptions(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CropImageOptions>(size)
    }
}
