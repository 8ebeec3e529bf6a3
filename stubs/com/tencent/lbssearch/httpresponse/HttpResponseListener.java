// Stand-in for the Tencent search SDK (com.tencent.lbssearch, shipped in the native map SDK).
// Receives a search answer.
package com.tencent.lbssearch.httpresponse;

/**
 * Called on the main thread with the result, or with the failure.
 */
public interface HttpResponseListener<T> {

    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
