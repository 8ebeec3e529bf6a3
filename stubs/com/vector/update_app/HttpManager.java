// Stand-in for AppUpdate (com.github.WVector:AppUpdate), which no registry here serves.
// The network interface the app implements for the update check and the download.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

/**
 * HTTP access the update manager goes through.
 */
public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    void download(String url, String path, String fileName, FileCallback callback);

    /** Result of a GET or POST. */
    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    /** Progress and result of a download. */
    interface FileCallback {
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
