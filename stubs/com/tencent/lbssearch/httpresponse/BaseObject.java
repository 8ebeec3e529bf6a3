// Stand-in for the Tencent search SDK (com.tencent.lbssearch, shipped in the native map SDK).
// Base of the search results.
package com.tencent.lbssearch.httpresponse;

/**
 * Status code (0 = ok) and message of a search answer.
 */
public class BaseObject {

    public int status;
    public String message;
}
