/*
 * Starts an ECS_ID fetch and stamps the caller's identifier into each response's flagId before
 * delivering it.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.content.Context;

public class EcsSessionLoader {

    public void fetchEcsId(Context context, String identifier, ResultCallback callback) {
        new EcsIdFetcher().requestEcsId(context,
                new CallbackWrapper(this, identifier, callback));
    }
}
