/*
 * A support Fragment that, each time it becomes hidden, calls into Fresco and then asks for
 * garbage collection; its ResultCallback methods are empty, leaving subclasses to override them.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;

@SuppressLint("NewApi")
public class ImageMemoryFragment extends Fragment implements ResultCallback {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Fresco.d().a();
            System.gc();
        }
    }

    @Override
    public void onResult(ResponseBean what) {
    }

    @Override
    public void onError(ResponseBean error) {
    }

}
