// Stand-in for SuperTextView's ShapeLinearLayout (com.allen.library.shape), which no registry
// here serves. A plain LinearLayout; the shape attributes are not drawn.
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that the library draws with a configurable shape; here an ordinary LinearLayout.
 */
public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context) {
        super(context);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
