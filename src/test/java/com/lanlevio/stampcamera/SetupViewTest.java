/*
 * Robolectric tests of the settings panel that MainActivity shows. Each test opens the panel,
 * clicks its views and checks the widgets' checked or selected state as well as the values saved
 * through PreferenceUtil. The edition is varied by handing SetupView a context whose
 * getPackageName returns a chosen string, and that string decides which rows show, which upgrade
 * frame shows and which store links open. Preferences last across open() calls within one test, so
 * a reopened panel reads what the earlier panel or the test saved.
 */
package com.lanlevio.stampcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.lanlevio.stampcamera.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetupViewTest {

    /**
     * The panel opened here gets the activity itself, so the edition is the app's own package
     * name.
     */
    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The panel as the app opens it, with SetupView handed a context of the given edition. DialogPlus
     * shows one panel at a time, so the launcher's own panel is taken down first.
     */
    private MainActivity open(final String edition) {
        // The panel built here carries the same ids as the one opened below, so it is removed from
        // the content view first; otherwise findViewById could return the launcher's views instead
        // of the new panel's.
        MainActivity activity = open();
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeAllViews();
        // Only getPackageName is overridden, so resources, preferences and the window still come
        // from the activity.
        activity.showSetup(new ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return edition;
            }
        });
        return activity;
    }

    /**
     * The cast to CompoundButton covers radio buttons and check boxes alike; a view of any other
     * type throws ClassCastException.
     */
    private static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    /**
     * A missing key reads as 0, so asserting 0 cannot tell a saved 0 from a key that was never
     * written.
     */
    private static int pref(Activity activity, String key) {
        return PreferenceUtil.instance(activity).get(key, 0);
    }

    /**
     * The colour row's image carries its colour as a ColorDrawable background, and getColor
     * returns the packed ARGB int that is compared with Color constants.
     */
    private static int swatch(Activity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.imageview_color).getBackground()).getColor();
    }

    @Test
    public void freshInstallShowsAndSavesDefaultsAndReopenShowsSaved() {
        // A fresh install expects brightness level 4, the rear camera, zoom 1, after-drag option
        // 1, sound off, and vibration and manual focus on. The four int options must already be
        // saved just by opening the panel.
        MainActivity activity = open();
        assertTrue(activity.findViewById(R.id.imgbtn_brightness_4).isSelected());
        assertTrue(checked(activity, R.id.radio_first_screen_rear));
        assertTrue(checked(activity, R.id.radio_first_zoom_1));
        assertTrue(checked(activity, R.id.radio_option1_after_drag));
        assertFalse(checked(activity, R.id.check_shutter_sound));
        assertTrue(checked(activity, R.id.check_shutter_vibration));
        assertTrue(checked(activity, R.id.check_use_manual_focus));
        assertEquals(4, pref(activity, "BacklightBrightness"));
        assertEquals(1, pref(activity, "optionFirstCameraScreen"));
        // Zoom radio n is saved as n times 10, so radio_first_zoom_1 gives 10.
        assertEquals(10, pref(activity, "optionFirstZoomRate"));
        assertEquals(1, pref(activity, "optionAfterDrag"));

        // Values are written directly, with no clicks, so the reopen checks that the panel reads
        // each key when it opens; for example zoom 0 must check radio_first_zoom_0.
        PreferenceUtil preferences = PreferenceUtil.instance(activity);
        preferences.set("BacklightBrightness", 1);
        preferences.set("optionFirstCameraScreen", 2);
        preferences.set("optionFirstZoomRate", 0);
        preferences.set("optionAfterDrag", 3);
        preferences.set("checkShutterSound", true);
        preferences.set("checkShutterVibration", false);
        preferences.set("checkUseManualFocus", false);
        // This builds a new activity, but the preferences written above persist within the test.
        activity = open();
        assertTrue(activity.findViewById(R.id.imgbtn_brightness_1).isSelected());
        assertTrue(checked(activity, R.id.radio_first_screen_front));
        assertTrue(checked(activity, R.id.radio_first_zoom_0));
        assertTrue(checked(activity, R.id.radio_option3_after_drag));
        assertTrue(checked(activity, R.id.check_shutter_sound));
        assertFalse(checked(activity, R.id.check_shutter_vibration));
        assertFalse(checked(activity, R.id.check_use_manual_focus));
    }

    @Test
    public void brightnessButtonSelectsItsLevelAlone() {
        MainActivity activity = open();
        // Level 5 must replace level 4, so the brightness buttons form one exclusive choice, and
        // the saved value is the level's number.
        activity.findViewById(R.id.imgbtn_brightness_5).performClick();
        assertTrue(activity.findViewById(R.id.imgbtn_brightness_5).isSelected());
        assertFalse(activity.findViewById(R.id.imgbtn_brightness_4).isSelected());
        assertEquals(5, pref(activity, "BacklightBrightness"));
    }

    @Test
    public void firstCameraScreen() {
        MainActivity activity = open();
        // Front saves 2 where rear saved 1, and rear must no longer be checked.
        activity.findViewById(R.id.radio_first_screen_front).performClick();
        assertFalse(checked(activity, R.id.radio_first_screen_rear));
        assertEquals(2, pref(activity, "optionFirstCameraScreen"));
    }

    @Test
    public void firstZoomRate() {
        MainActivity activity = open();
        // Zoom radio 3 saves 30, following the rule of ten times its number.
        activity.findViewById(R.id.radio_first_zoom_3).performClick();
        assertTrue(checked(activity, R.id.radio_first_zoom_3));
        assertFalse(checked(activity, R.id.radio_first_zoom_1));
        assertEquals(30, pref(activity, "optionFirstZoomRate"));
    }

    @Test
    public void afterDragOptionAndItsRowHiddenInPartnerEditions() {
        MainActivity activity = open();
        activity.findViewById(R.id.radio_option2_after_drag).performClick();
        assertTrue(checked(activity, R.id.radio_option2_after_drag));
        assertFalse(checked(activity, R.id.radio_option1_after_drag));
        assertEquals(2, pref(activity, "optionAfterDrag"));
        assertTrue(activity.findViewById(R.id.linear_option_after_drag).isShown());
        // These partner package names must hide the row with GONE; getVisibility is compared
        // because isShown() would also be false for INVISIBLE.
        activity = open("com.threeb.dualmagnifier2");
        assertEquals(View.GONE, activity.findViewById(R.id.linear_option_after_drag).getVisibility());
        activity = open("com.threeb.utelescope");
        assertEquals(View.GONE, activity.findViewById(R.id.linear_option_after_drag).getVisibility());
    }

    @Test
    public void eachSwitchClickSavesItsNewState() {
        MainActivity activity = open();
        // One click each flips the three defaults (sound off, vibration on, manual focus on), so
        // all three saved values come out reversed.
        activity.findViewById(R.id.check_shutter_sound).performClick();
        activity.findViewById(R.id.check_shutter_vibration).performClick();
        activity.findViewById(R.id.check_use_manual_focus).performClick();
        PreferenceUtil preferences = PreferenceUtil.instance(activity);
        assertTrue(preferences.get("checkShutterSound", false));
        assertFalse(preferences.get("checkShutterVibration", true));
        assertFalse(preferences.get("checkUseManualFocus", true));
    }

    @Test
    public void recommendSharesTheStoreLinkOfTheRunningPackage() {
        MainActivity activity = open();
        activity.findViewById(R.id.linear_friend_recommend).performClick();
        // The started intent is a chooser, and the send intent it wraps sits in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The link's id is the activity's own package name, since this panel was opened with no
        // wrapper.
        assertEquals("https://play.google.com/store/apps/details?id=com.lanlevio.stampcamera",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void upgradeFrameShowsInFreeEditionsAndOpensTheProPage() {
        // The three arrays are parallel: index i pairs an edition stem with its upgrade frame and
        // its button.
        int[] frames = {R.id.frame_dual_mag_pro_version, R.id.frame_tele_pro_version, R.id.frame_mag2_pro_version};
        int[] buttons = {R.id.btn_dual_mag_pro, R.id.btn_tele_pro, R.id.btn_mag2_pro};
        String[] editions = {"dualmagnifier2", "utelescope", "magnifier2"};
        MainActivity activity = open();
        // With the app's own package name no upgrade frame may show.
        for (int frame : frames) {
            assertFalse(activity.findViewById(frame).isShown());
        }
        for (int i = 0; i < editions.length; i++) {
            activity = open("com.lanlevio." + editions[i] + "free");
            for (int frame : frames) {
                assertEquals(frame == frames[i], activity.findViewById(frame).isShown());
            }
            activity.findViewById(buttons[i]).performClick();
            Intent market = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals("market://details?id=com.lanlevio." + editions[i] + "pro", market.getDataString());
        }
    }

    @Test
    public void magnifierColourRowShowsSavedColourGrayWhenNone() {
        // The colour row stays hidden for the app's own package and shows for magnifier2 editions,
        // pro and free alike.
        assertFalse(open().findViewById(R.id.linear_magnifier_color).isShown());
        MainActivity activity = open("com.lanlevio.magnifier2pro");
        assertTrue(activity.findViewById(R.id.linear_magnifier_color).isShown());
        // With no MagnifierColor saved, the swatch falls back to gray.
        assertEquals(Color.GRAY, swatch(activity));
        PreferenceUtil.instance(activity).set("MagnifierColor", Color.BLUE);
        // A colour saved straight to preferences must show on the next open, here in the free
        // edition.
        assertEquals(Color.BLUE, swatch(open("com.lanlevio.magnifier2free")));
    }

    @Test
    public void pickedColourIsSavedOnDismissAndNoPickKeepsIt() {
        MainActivity activity = open("com.lanlevio.magnifier2free");
        activity.findViewById(R.id.linear_magnifier_color).performClick();
        // Clicking the row must open a Color2Dialog, which getLatestDialog picks up.
        Color2Dialog dialog = (Color2Dialog) ShadowDialog.getLatestDialog();
        View red = ((ViewGroup) dialog.findViewById(R.id.linear_color_swatches)).getChildAt(0);
        red.performClick();
        // Android delivers a dialog's dismiss listener through a posted message, so the main
        // looper is idled to run it before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        int picked = ((ColorDrawable) red.getBackground()).getColor();
        assertEquals(picked, swatch(activity));
        assertEquals(picked, pref(activity, "MagnifierColor"));

        // The second opening is closed without a pick, leaving getSelColor at -1; the shown and
        // saved colour must stay the first pick.
        activity.findViewById(R.id.linear_magnifier_color).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picked, swatch(activity));
        assertEquals(picked, pref(activity, "MagnifierColor"));
    }
}
