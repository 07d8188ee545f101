/*
 * Click handler for one grid thumbnail. It passes the position it was built with to the
 * OnImageClickListener that the adapter received in its constructor.
 */
package com.rallelin.mllsalesassistant.picture;

import android.view.View;

class ImageClickListener implements View.OnClickListener{
    final ImageGridAdapter adapter;
    final int position;

    ImageClickListener(ImageGridAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onImageClick(position);
    }
}
