/*
 * Callback for one follow-up detail request: onFollowUpLoaded receives the parsed model, which may
 * be null, or onError receives the API's message.
 */
package com.rallelin.mllsalesassistant.contentprovider.customer.listener;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerFollowUpModle;

public interface CustomerFollowUpListener {

    void onError(String msg);

    void onFollowUpLoaded(CustomerFollowUpModle customerFollowUpModle);

}
