/*
 * Wraps a CustomerStore opened for one customer code and exposes note reads and writes on it. Each
 * method forwards to the store, and only findNotes handles failure itself.
 */
package com.rallelin.mllsalesassistant.contentprovider.note;

import android.content.Context;

import com.rallelin.mllsalesassistant.apis.CustomerStore;
import com.rallelin.mllsalesassistant.contentprovider.ProviderStub;
import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;

import java.util.List;

public class NoteProvider extends ProviderStub {
    private CustomerStore api;

    public NoteProvider(String customerCode, Context mContext) {
        api = new CustomerStore(customerCode, mContext);
    }

    public List<NoteInfoModle> getNotes() {
        return api.loadAll(NoteInfoModle.class);
    }

    public void addNote(NoteInfoModle note) {
        api.save(note);
    }

    public void updateNote(NoteInfoModle note) {
        api.update(note);
    }

    public void deleteById(Class clazz, Object id) {
        api.deleteById(clazz, id);
    }

    /**
     * Returns null rather than an empty list when the store lookup throws, so callers must check
     * for null as well as for no notes.
     */
    public List<NoteInfoModle> findNotes(String customerCode) {
        List<NoteInfoModle> notes;
        try {
            notes = api.findByCustomerId(NoteInfoModle.class, customerCode);
        } catch (Exception e) {
            notes = null;
        }
        return notes;
    }
}
