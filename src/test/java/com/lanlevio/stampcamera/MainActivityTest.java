/*
 * Robolectric test that launching the activity shows the settings panel, and that a click reaches
 * the panel through DialogPlus's listener, which shows as the clicked brightness button becoming
 * selected.
 */
package com.lanlevio.stampcamera;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsThePanelAndItAnswersAClick() {
        // setup() runs create, start, resume and makes the window visible, which isShown() needs
        // in order to return true.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.linear_backlight).isShown());
        assertTrue(activity.findViewById(R.id.linear_sound_vibration).isShown());
        // DialogPlus takes each view's click listener: the click must be handed on to the panel.
        activity.findViewById(R.id.imgbtn_brightness_2).performClick();
        assertTrue(activity.findViewById(R.id.imgbtn_brightness_2).isSelected());
    }
}
