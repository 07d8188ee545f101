/*
 * Callback pair that delivers a ResponseBean either as a result or when a collect is cancelled.
 */
package com.rallelin.mllsalesassistant.utils;

import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;

public interface CollectListener {

    void onResult(ResponseBean response);

    void onCancelCollect(ResponseBean response);
}
