package app.observers2;

import android.widget.ImageView;

public final class ImageViewUtils {
    /**
     * The url is not loaded here. The returned value depends only on the view's context.
     */
    public static x1.e_2 getRequestManager(ImageView imageView, String url) {
        ka.i_2.d(imageView, url);
        return x1.a_2.a(imageView.getContext());
    }
}
