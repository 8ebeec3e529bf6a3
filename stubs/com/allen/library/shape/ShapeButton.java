// Stand-in for SuperTextView's ShapeButton (com.allen.library.shape), which no registry here
// serves. A plain AppCompatButton; the shape attributes are not drawn.
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that the library draws with a configurable shape; here an ordinary button.
 */
public class ShapeButton extends AppCompatButton {

    public ShapeButton(Context context) {
        super(context);
    }

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
