package nu.veldezo.event_core.feature.profile.qr

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.circuitbreaker.ViewNavigator
import base.BaseViewModel
import com.squareup.moshi.Moshi

class ProfileQrViewModel(
    val moshi: Moshi,
    val analytics: ViewNavigator,
) : BaseViewModel() {

    /**
     * The QR code of the shown profile, published by generateQrBitmap; null when encoding failed.
     */
    val qrBitmap = MutableLiveData<Bitmap?>()
}
