// Stand-in for KJFrame's SupportFragment (org.kymjs.kjframe.ui.m): the support-library fragment base the app's BaseFragment extends.
package org.kymjs.kjframe.ui;

import android.support.v4.app.Fragment;

/**
 * Plain support fragment; the app's BaseFragment does its own view creation and binding.
 */
public class m extends Fragment {
}
