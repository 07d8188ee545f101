// Stand-in for KJFrame's KJBitmap (org.kymjs.kjframe.KJBitmap, unobfuscated name): the same loader as b_2 under its display() name.
package org.kymjs.kjframe;

import android.widget.ImageView;

public class KJBitmap extends b_2 {

    public void display(ImageView view, String url) {
        a(view, url);
    }
}
