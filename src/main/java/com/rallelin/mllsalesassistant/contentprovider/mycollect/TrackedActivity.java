package com.rallelin.mllsalesassistant.contentprovider.mycollect;

/**
 * Calls super on resume and pause; the class names computed afterwards are discarded.
 */
public class TrackedActivity extends ImageMemoryFragment {

    @Override
    public void onResume() {
        super.onResume();

        getClass().getSimpleName();
    }

    @Override
    public void onPause() {
        super.onPause();

        getClass().getSimpleName();
    }

}
