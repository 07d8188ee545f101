/*
 * Callback for note list loads, delivering either the notes or an error message.
 */
package com.rallelin.mllsalesassistant.contentprovider.note.callback;

import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;

import java.util.List;

public interface NoteListCallback {
    void onError(String str);

    void onSuccess(List<NoteInfoModle> list);
}
