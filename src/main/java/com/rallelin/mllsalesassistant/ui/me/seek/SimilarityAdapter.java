/*
 * Extends YouLikeGridAdapter with the same context, items and handler, and adds only a reference
 * to the owning SimilarityFragment.
 */
package com.rallelin.mllsalesassistant.ui.me.seek;

import android.content.Context;
import android.os.Handler;

import com.rallelin.mllsalesassistant.contentprovider.mycollect.YouLikeGridAdapter;

import java.util.List;

class SimilarityAdapter extends YouLikeGridAdapter {
    final SimilarityFragment owner;

    SimilarityAdapter(SimilarityFragment owner, Context context, List items, Handler handler) {
        super(context, items, handler);
        this.owner = owner;
    }
}
