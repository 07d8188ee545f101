/*
 * Abstract base for adapters that supply item data and ViewLayoutInfo views by position. Change
 * notification is handed to one DataSetObservable, so any DataSetObserver registered here hears
 * about data changes.
 */
package com.rallelin.mllsalesassistant.views;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

import com.rallelin.mllsalesassistant.utils.ViewLayoutInfo;

public abstract class DataSetAdapter {

    private final DataSetObservable observable;

    public DataSetAdapter() {
        observable = new DataSetObservable();
    }

    public void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * Calls onChanged on every registered observer. A subclass calls this after its data changes
     * so observers can rebuild.
     */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    public abstract ViewLayoutInfo getView(int position, ViewLayoutInfo view, ViewGroup container);

}
