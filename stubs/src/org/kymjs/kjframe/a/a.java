// Stand-in for KJFrame's BitmapCallBack (org.kymjs.kjframe.a.a): hooks around one KJBitmap load, called on the main thread.
package org.kymjs.kjframe.a;

import android.graphics.Bitmap;

public abstract class a {

    /** onPreLoad: before the load starts. */
    public void a() {
    }

    /** onSuccess: the bitmap now shown in the view. */
    public void a(Bitmap bitmap) {
    }

    /** onFinish: after the load, whether it worked or not. */
    public void b() {
    }
}
