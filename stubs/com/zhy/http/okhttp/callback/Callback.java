// Stand-in for okhttp-utils (the fork AppUpdate uses, com.zhy.http.okhttp), which no registry
// here serves. Base of the request callbacks.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Parses a response into T off the main thread and reports the result on it.
 */
public abstract class Callback<T> {

    /** Before the request is sent, on the calling thread. */
    public void onBefore(Request request, int id) {
    }

    /** After onResponse or onError, on the main thread. */
    public void onAfter(int id) {
    }

    /** Progress of a body being read, on the main thread. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Whether the response counts as a success; by default a 2xx code. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    /** The error text the fork builds from an exception and the response, if any. */
    public String validateError(Exception error, Response response) {
        StringBuilder errorMsg = new StringBuilder(error.toString());
        if (response != null) {
            errorMsg.append(response.toString());
        }
        return errorMsg.toString();
    }

    /** Runs on the network thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
