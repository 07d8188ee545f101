package com.rallelin.mllsalesassistant.callbacks;

public interface StatusCallback {
    void onProgress();

    void onComplete();
}
