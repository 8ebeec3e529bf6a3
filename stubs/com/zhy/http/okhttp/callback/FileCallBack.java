// Stand-in for okhttp-utils (the fork AppUpdate uses, com.zhy.http.okhttp), which no registry
// here serves. Saves the response body to a file, reporting progress.
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Callback whose result is the downloaded file destFileDir/destFileName.
 */
public abstract class FileCallBack extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        return saveFile(response, id);
    }

    public File saveFile(Response response, final int id) throws IOException {
        final long total = response.body().contentLength();
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        byte[] buf = new byte[2048];
        long sum = 0;
        try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                final long finalSum = sum;
                // When the body length is unknown (contentLength -1), this stub reports progress
                // 0, whereas okhttp-utils divides by total anyway and would report a negative
                // fraction.
                OkHttpUtils.getInstance().runOnMain(() ->
                        inProgress(total > 0 ? finalSum * 1.0f / total : 0f, total, id));
            }
            fos.flush();
        }
        return file;
    }
}
