// Stand-in for okhttp-utils (the fork AppUpdate uses, com.zhy.http.okhttp), which no registry
// here serves. Delivers the response body as a String.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/**
 * Callback whose result is the body text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
