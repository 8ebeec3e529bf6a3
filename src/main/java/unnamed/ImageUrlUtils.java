package unnamed;

/**
 * Turns an image URL from the upload server into the path the API stores: the scheme, host and the
 * slash after the host are removed ("http://host/a/b.png" gives "a/b.png"); other text is returned
 * as it is.
 */
public class ImageUrlUtils {

    public static String replaceUrl(String url) {
        if (url == null) {
            return null;
        }
        return url.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/]*/?", "");
    }
}
