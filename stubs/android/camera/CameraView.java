// Stand-in for the camera library's preview view: the Robolectric host has no camera. An image
// file put in front of the lens with show(file) (the start command's "photo" or a test calls it)
// is previewed, and takePicture captures it between start() and stop(), like the real camera,
// with the rotation its EXIF orientation gives, as a sensor reports its own.
package camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class CameraView extends FrameLayout {
    /** Gets each picture taken. */
    public interface PhotoCallback {
        void onPhoto(CapturedPhoto photo);
    }

    private final ImageView preview;
    private File lensImage;
    private boolean previewActive;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        previewActive = true;
    }

    public void stop() {
        previewActive = false;
    }

    /** Puts the image in [file] in front of the lens; the preview shows it. */
    public void show(File file) {
        lensImage = file;
        preview.setImageBitmap(decode(file));
    }

    /** The image in [file]; null when it cannot be read or decoded. */
    private static Bitmap decode(File file) {
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            return null;
        }
    }

    /** Captures what is in front of the lens; nothing while stopped or with nothing to see. */
    public void takePicture(PhotoCallback callback) {
        if (!previewActive || lensImage == null) return;
        Bitmap bitmap = decode(lensImage);
        if (bitmap == null) return;
        int degrees = 0;
        try {
            switch (new ExifInterface(new ByteArrayInputStream(Files.readAllBytes(lensImage.toPath()))).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
                default: break;
            }
        } catch (IOException ignored) {
            // Without EXIF data the picture is upright.
        }
        // The photo's rotation is what the code turns it back by (it rotates by -rotation).
        callback.onPhoto(new CapturedPhoto(bitmap, (360 - degrees) % 360));
    }
}
