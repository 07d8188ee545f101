/*
 * Cancel button of SaveTaskClick's confirmation dialog; its handler runs no code, so nothing is
 * saved.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

class CancelSaveClick
        implements android.view.View.OnClickListener {
    final SaveTaskClick outer;

    @Override
    public void onClick(View view) {
    }

    CancelSaveClick(SaveTaskClick savetaskclick) {
        outer = savetaskclick;
    }
}
