// Stand-in for KJFrame's HttpCallBack (org.kymjs.kjframe.http.q): success / failure callbacks of a KJHttp request, called on the main thread.
package org.kymjs.kjframe.http;

public abstract class q {

    /** onSuccess: the response body of a 2xx answer. */
    public void a(String t) {
    }

    /**
     * onFailure: the HTTP status and the response body (or status text) of a non-2xx answer;
     * -1 and "NoConnection error" when no answer came.
     */
    public void a(int errorNo, String strMsg) {
    }
}
