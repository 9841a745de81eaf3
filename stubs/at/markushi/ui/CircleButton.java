/*
 * Stand-in for at.markushi.ui.CircleButton, which no registry serves: a plain button that the
 * panel layout inflates and that shows its word.
 */
package at.markushi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A plain Button here; the library's CircleButton is an ImageView that draws a circle.
 */
public class CircleButton extends Button {

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
