/*
 * Callback passed with each row's image load in NoteListAdapter. It keeps the row holder so that
 * the no-argument a() can put the default picture into that row's image view.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.graphics.Bitmap;

import com.rallelin.mllsalesassistant.R;

class ImageLoadCallback extends org.kymjs.kjframe.a.a {
    final NoteListAdapter adapter;
    final NoteListAdapter.NoteViewHolder holder;

    ImageLoadCallback(NoteListAdapter adapter,
                      NoteListAdapter.NoteViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Calls the superclass first, then sets the default picture on this holder's image.
     */
    @Override
    public void a() {
        super.a();
        holder.imageView.setImageResource(R.drawable.home_page_default_pic);
    }

    /**
     * The bitmap overload only passes the bitmap to the superclass.
     */
    @Override
    public void a(Bitmap arg0) {
        super.a(arg0);
    }

    @Override
    public void b() {
        super.b();
    }

}
