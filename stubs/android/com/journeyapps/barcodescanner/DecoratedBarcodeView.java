// Stand-in for zxing-android-embedded's DecoratedBarcodeView: the camera preview and decoder need a
// camera, which the Robolectric host has not. The view keeps the callback that decodeContinuous
// gets and runs only between resume() and pause(), like the real one; scan(text) hands it a decoded
// QR code, as the camera's decoder would (the start command or a test calls it).
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class DecoratedBarcodeView extends FrameLayout {
    private BarcodeCallback callback;
    private boolean previewActive;

    public DecoratedBarcodeView(Context context) {
        super(context);
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands every decoded code to the callback, until the view is paused. */
    public void decodeContinuous(BarcodeCallback callback) {
        this.callback = callback;
    }

    public void resume() {
        previewActive = true;
    }

    public void pause() {
        previewActive = false;
    }

    /** A QR code with this text was decoded; ignored while paused or before decodeContinuous. */
    public void scan(String text) {
        if (previewActive && callback != null) {
            callback.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE)));
        }
    }
}
