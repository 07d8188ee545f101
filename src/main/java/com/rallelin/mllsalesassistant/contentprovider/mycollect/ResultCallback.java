/*
 * Listener with one method for success and one for error, each receiving a ResponseBean.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

public interface ResultCallback
{
    public void onResult(ResponseBean response);

    public void onError(ResponseBean response);
}
