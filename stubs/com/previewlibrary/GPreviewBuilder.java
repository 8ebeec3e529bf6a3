// Stand-in for ImagePreviewLibrary (com.ycjiang:ImagePreviewLibrary), which no registry here
// serves. Its preview screen is a renderer: start() opens nothing here and only records the
// request, readable through lastStarted().
package com.previewlibrary;

import android.app.Activity;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an image-preview request: images, start index and indicator type.
 */
public final class GPreviewBuilder {

    /** How the preview marks the current page. */
    public enum IndicatorType {
        Dot, Number
    }

    private static GPreviewBuilder lastStarted;

    private final Activity activity;
    private List<IThumbViewInfo> data = new ArrayList<>();
    private int currentIndex;
    private IndicatorType type = IndicatorType.Dot;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> imgUrls) {
        this.data = new ArrayList<>(imgUrls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        this.type = type;
        return this;
    }

    /** Records this request as the last one started. */
    public void start() {
        lastStarted = this;
    }

    /** The last request passed to start(), or null. */
    public static GPreviewBuilder lastStarted() {
        return lastStarted;
    }

    public Activity getActivity() {
        return activity;
    }

    public List<IThumbViewInfo> getData() {
        return data;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public IndicatorType getType() {
        return type;
    }
}
