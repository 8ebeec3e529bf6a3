/*
 * Static helpers that set an ImageView's picture from a Drawable or from a URI, with the URI
 * accepted either already parsed or as a string.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public class ImageViewUtils {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public static void setImageUri(ImageView view, String uri) {
        // A null string clears the image rather than reaching Uri.parse, which does not accept
        // null.
        if (uri == null) {
            view.setImageURI(null);
        } else {
            view.setImageURI(Uri.parse(uri));
        }
    }

    public static void setImageUri(ImageView view, Uri uri) {
        view.setImageURI(uri);
    }
}
