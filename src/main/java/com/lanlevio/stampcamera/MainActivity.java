package com.lanlevio.stampcamera;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

/**
 * The launcher activity: opens the settings panel.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showSetup(this);
    }

    /**
     * Shows SetupView in a DialogPlus. DialogPlus takes the click listener of every view with an
     * id, so its clicks are handed on to the panel. The context's package name is the edition.
     */
    void showSetup(Context context) {
        // SetupView reads the edition from the given context, but DialogPlus is always built on
        // this activity, so a wrapped context changes only the panel.
        final SetupView setupView = new SetupView(R.layout.setup_view, context);
        DialogPlus.newDialog(this)
                .setContentHolder(setupView)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Every click is passed on unfiltered; SetupView tells from the view what
                        // it means.
                        setupView.onClick(view);
                    }
                })
                .create()
                .show();
    }
}
