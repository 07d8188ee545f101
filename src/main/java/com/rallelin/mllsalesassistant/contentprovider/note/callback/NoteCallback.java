/*
 * Callback for a single-note operation: onSuccess carries the note, onError a message string.
 */
package com.rallelin.mllsalesassistant.contentprovider.note.callback;

import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;

public interface NoteCallback {
    void onError(String str);

    void onSuccess(NoteInfoModle noteInfoModle);
}
