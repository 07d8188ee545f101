// Stand-in for yoojia AsyncHttp's StringResponseHandler (net.yoojia.asynchttp): receives the answer of a request as text, or the error; called on the worker thread.
package net.yoojia.asynchttp;

import java.io.IOException;
import java.net.URL;

public abstract class StringResponseHandler {

    /** The response body. */
    protected abstract void onResponse(String text, URL url);

    /** The server could not be reached (or answered with an error status). */
    public abstract void onConnectError(IOException exp);

    /** Reading the answer failed. */
    public abstract void onStreamError(IOException exp);
}
