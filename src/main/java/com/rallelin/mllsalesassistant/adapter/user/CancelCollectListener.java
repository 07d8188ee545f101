/*
 * Delete-button listener for collection rows; a click only shows a short "取消收藏" toast using the
 * adapter's context.
 */
package com.rallelin.mllsalesassistant.adapter.user;

import android.view.View;
import android.widget.Toast;

class CancelCollectListener implements View.OnClickListener {
    final CollectionAdapter adapter;

    CancelCollectListener(CollectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, "取消收藏", Toast.LENGTH_SHORT).show();
    }
}
