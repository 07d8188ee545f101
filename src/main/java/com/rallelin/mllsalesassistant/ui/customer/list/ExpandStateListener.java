/*
 * Keeps the adapter's per-row open flags in step with row expansion. Each row layout gets one
 * listener that carries its list index. Expanding a row collapses the other layouts in openLayouts
 * and marks every tracked index closed before the row records its own state.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import com.rallelin.mllsalesassistant.views.CustomLinearLayout;

import java.util.Iterator;
import java.util.Map;

class ExpandStateListener implements CustomLinearLayout.ExpandListener {

    final CustomerListFragment.CustomerAdapter adapter;
    final CustomLinearLayout layout;
    final int index;

    ExpandStateListener(CustomerListFragment.CustomerAdapter adapter, CustomLinearLayout layout,
            int index) {
        this.adapter = adapter;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onExpandChanged(final CustomLinearLayout customLinearLayout, boolean switched) {
        if (switched) {
            // only one item may stay open: collapse the others and clear their states
            for (final CustomLinearLayout customLinearLayout2 : adapter.openLayouts) {
                if (layout != customLinearLayout2) {
                    // post defers the collapse to the other row's message queue instead of running
                    // it inside this callback.
                    customLinearLayout2.post(new CollapseRunnable(
                            ExpandStateListener.this, customLinearLayout2));
                }
            }
            Iterator<Map.Entry<Integer, Boolean>> iter =
                    adapter.checkedStates.entrySet().iterator();
            Map.Entry<Integer, Boolean> temp;
            while (iter.hasNext()) {
                temp = iter.next();
                adapter.checkedStates.put(temp.getKey(), false);
            }
        }
        // Runs in both branches, after the reset. For example, index 2 expanding with {0: true, 5:
        // false} leaves {0: false, 5: false, 2: true}, while collapsing only sets index 2 to
        // false.
        adapter.checkedStates.put(index, switched);
    }
}
