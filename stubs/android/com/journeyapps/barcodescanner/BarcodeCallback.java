// Stand-in for zxing-android-embedded's BarcodeCallback (the camera scanner cannot run here; see
// DecoratedBarcodeView): what a scan hands its result to.
package com.journeyapps.barcodescanner;

import com.google.zxing.ResultPoint;

import java.util.List;

public interface BarcodeCallback {
    void barcodeResult(BarcodeResult result);

    default void possibleResultPoints(List<ResultPoint> resultPoints) {
    }
}
