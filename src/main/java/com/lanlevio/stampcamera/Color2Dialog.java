package com.lanlevio.stampcamera;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Picks the magnifier colour from the swatches of its layout: a pick records the swatch's colour
 * and closes the dialog. getSelColor() is -1 when the dialog was closed with no pick.
 */
public class Color2Dialog extends Dialog implements View.OnClickListener {

    private int selColor = -1;

    public Color2Dialog(Context context) {
        super(context);
        setContentView(R.layout.color2_dialog);
        ViewGroup swatches = findViewById(R.id.linear_color_swatches);
        for (int i = 0; i < swatches.getChildCount(); i++) {
            // Only direct children of the swatch row get this listener, so each swatch must be one
            // of them.
            swatches.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Each swatch's background must be a ColorDrawable, or this cast throws.
        selColor = ((ColorDrawable) v.getBackground()).getColor();
        dismiss();
    }

    public int getSelColor() {
        return selColor;
    }
}
