package app.click;

import android.widget.ImageView;

public final class ImageBindingHelper {
    public static void load(h2.g_2.a_2 builder, ImageView imageView, x1.e_2 imageLoader) {
        // The image view is set on the builder before a() builds the request passed to
        // imageLoader.
        builder.c(imageView);
        imageLoader.b(builder.a());
    }
}
