// Stand-in for KJFrame's BindView (org.kymjs.kjframe.ui): field annotation naming the view to bind and whether it gets the owner as click listener.
package org.kymjs.kjframe.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field to be filled with {@code findViewById(id())}; with {@code click = true} the view
 * also gets the owning activity/fragment as its OnClickListener.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindView {

    int id();

    boolean click() default false;
}
