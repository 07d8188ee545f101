package com.rallelin.mllsalesassistant.contentprovider.mycollect;

/**
 * Calls super on resume and pause; the class names computed afterwards are discarded.
 * Results reach the subclasses through onSuccess / onFailure.
 */
public class TrackedFragment extends ImageMemoryFragment {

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

    /**
     * onResult and onError map ResultCallback onto the onSuccess and onFailure hooks.
     */
    @Override
    public void onResult(ResponseBean what) {
        onSuccess(what);
    }

    @Override
    public void onError(ResponseBean error) {
        onFailure(error);
    }

    /**
     * Failure path of the collect requests (CollectListener).
     */
    public void onCancelCollect(ResponseBean response) {
        // A cancel takes the same path as an error, so a subclass can tell them apart only from
        // the response.
        onFailure(response);
    }

    public void onSuccess(ResponseBean response) {
    }

    public void onFailure(ResponseBean response) {
    }

}
