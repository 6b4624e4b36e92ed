// Stand-in for zxing-android-embedded's BarcodeResult (the camera scanner cannot run here; see
// DecoratedBarcodeView): a decoded code, as zxing's Result.
package com.journeyapps.barcodescanner;

import com.google.zxing.Result;

public class BarcodeResult {
    protected final Result result;

    public BarcodeResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public String getText() {
        return result.getText();
    }
}
