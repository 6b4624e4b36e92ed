// Stand-in for the camera library's captured photo: the picture as the sensor gave it and the
// rotation the code turns back (see CameraView, the camera stand-in that makes it).
package camera;

import android.graphics.Bitmap;

public final class CapturedPhoto {
    public final Bitmap bitmap;
    public final int rotation;

    public CapturedPhoto(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
