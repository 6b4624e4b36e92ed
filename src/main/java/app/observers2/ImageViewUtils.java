/*
 * Checks the image view for null, then returns Coil's image loader for that view's context.
 */
package app.observers2;

import android.widget.ImageView;

public final class ImageViewUtils {
    public static coil.ImageLoader getRequestManager(ImageView imageView, String url) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, url);
        return coil.Coil.imageLoader(imageView.getContext());
    }
}
