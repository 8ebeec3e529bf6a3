// Stand-in for ImagePreviewLibrary (com.ycjiang:ImagePreviewLibrary), which no registry here
// serves. The item interface the preview reads.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * One previewable image: its URL, the on-screen bounds of its thumbnail, and an optional video.
 */
public interface IThumbViewInfo extends Parcelable {

    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
