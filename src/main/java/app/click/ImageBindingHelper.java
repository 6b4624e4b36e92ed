package app.click;

import android.widget.ImageView;

public final class ImageBindingHelper {
    public static void load(coil.request.ImageRequest.Builder builder, ImageView imageView, coil.ImageLoader imageLoader) {
        // The image view is set on the builder before build() builds the request passed to
        // imageLoader.
        builder.target(imageView);
        imageLoader.enqueue(builder.build());
    }
}
