/*
 * Builds the content view of a settings dialog as a DialogPlus ViewHolder, and keeps each
 * on-screen control in step with a stored preference. getView inflates the layout through the
 * superclass, looks up every widget, and registers this object as the one click listener for all
 * of them. It then shows sections that depend on the running package name, and loads stored values
 * into the controls through the same set* helpers that clicks use. onClick finds the clicked
 * widget by reference comparison and either saves a new value, opens a share or store page, or
 * opens a color dialog. All widget fields stay null until getView has run, so onClick and the
 * helpers depend on getView being called first.
 */
package com.lanlevio.stampcamera;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import at.markushi.ui.CircleButton;

import com.lanlevio.stampcamera.util.PreferenceUtil;
import com.orhanobut.dialogplus.ViewHolder;

public class SetupView extends ViewHolder implements View.OnClickListener {

    public SetupView(int layoutId, Context context) {
        super(layoutId, context);
    }

    public SetupView(int layoutId) {
        super(layoutId);
    }

    public SetupView(View view) {
        super(view);
    }

    /**
     * Widget references filled in by getView; they are shared by onClick and the set* helpers,
     * which use them both to compare the clicked view and to update selection state.
     */
    LinearLayout linear_backlight,linear_first_screen,linear_first_zoom_rate,linear_option_after_drag,linear_recommend,linear_sound_vibration;
    ImageButton imgbtn_brightness_1,imgbtn_brightness_2,imgbtn_brightness_3,imgbtn_brightness_4,imgbtn_brightness_5;
    RadioButton  radio_first_screen_rear,radio_first_screen_front,radio_first_zoom_0,radio_first_zoom_1,radio_first_zoom_2,radio_first_zoom_3
            ,radio_option1_after_drag,radio_option2_after_drag,radio_option3_after_drag;
    CheckBox check_shutter_sound,check_shutter_vibration,check_use_manual_focus;
    LinearLayout linear_friend_recommend;
    FrameLayout frame_mag2_pro_version,frame_tele_pro_version,frame_dual_mag_pro_version;
    CircleButton btn_mag2_pro,btn_tele_pro,btn_dual_mag_pro;
    LinearLayout linear_magnifier_color;
    ImageView imageview_color;
    /**
     * Inflates and binds the dialog view, wires listeners, applies package-dependent visibility,
     * then shows the stored settings. The listeners are set before the stored values are loaded,
     * but setChecked and setSelected calls do not fire click listeners, so loading does not
     * trigger onClick.
     */
    @NonNull
    @Override
    public View getView(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View view = super.getView(inflater,parent);


        linear_backlight = view.findViewById(R.id.linear_backlight);
        linear_first_screen = view.findViewById(R.id.linear_first_screen);
        linear_first_zoom_rate = view.findViewById(R.id.linear_first_zoom_rate);
        linear_option_after_drag = view.findViewById(R.id.linear_option_after_drag);
        linear_recommend = view.findViewById(R.id.linear_recommend);
        linear_sound_vibration = view.findViewById(R.id.linear_sound_vibration);
        imgbtn_brightness_1 = view.findViewById(R.id.imgbtn_brightness_1);
        imgbtn_brightness_2 = view.findViewById(R.id.imgbtn_brightness_2);
        imgbtn_brightness_3 = view.findViewById(R.id.imgbtn_brightness_3);
        imgbtn_brightness_4 = view.findViewById(R.id.imgbtn_brightness_4);
        imgbtn_brightness_5 = view.findViewById(R.id.imgbtn_brightness_5);
        radio_first_screen_rear = view.findViewById(R.id.radio_first_screen_rear);
        radio_first_screen_front = view.findViewById(R.id.radio_first_screen_front);
        radio_first_zoom_0 = view.findViewById(R.id.radio_first_zoom_0);
        radio_first_zoom_1 = view.findViewById(R.id.radio_first_zoom_1);
        radio_first_zoom_2 = view.findViewById(R.id.radio_first_zoom_2);
        radio_first_zoom_3 = view.findViewById(R.id.radio_first_zoom_3);
        radio_option1_after_drag = view.findViewById(R.id.radio_option1_after_drag);
        radio_option2_after_drag = view.findViewById(R.id.radio_option2_after_drag);
        radio_option3_after_drag = view.findViewById(R.id.radio_option3_after_drag);
        linear_friend_recommend = view.findViewById(R.id.linear_friend_recommend);
        check_shutter_sound = view.findViewById(R.id.check_shutter_sound);
        check_shutter_vibration = view.findViewById(R.id.check_shutter_vibration);
        check_use_manual_focus = view.findViewById(R.id.check_use_manual_focus);

        frame_mag2_pro_version = view.findViewById(R.id.frame_mag2_pro_version);
        frame_tele_pro_version = view.findViewById(R.id.frame_tele_pro_version);
        frame_dual_mag_pro_version = view.findViewById(R.id.frame_dual_mag_pro_version);
        btn_mag2_pro = view.findViewById(R.id.btn_mag2_pro);
        btn_tele_pro = view.findViewById(R.id.btn_tele_pro);
        btn_dual_mag_pro = view.findViewById(R.id.btn_dual_mag_pro);

        linear_magnifier_color = view.findViewById(R.id.linear_magnifier_color);
        imageview_color = view.findViewById(R.id.imageview_color);

        imgbtn_brightness_1.setOnClickListener(this);
        imgbtn_brightness_2.setOnClickListener(this);
        imgbtn_brightness_3.setOnClickListener(this);
        imgbtn_brightness_4.setOnClickListener(this);
        imgbtn_brightness_5.setOnClickListener(this);
        radio_first_screen_rear.setOnClickListener(this);
        radio_first_screen_front.setOnClickListener(this);
        radio_first_zoom_0.setOnClickListener(this);
        radio_first_zoom_1.setOnClickListener(this);
        radio_first_zoom_2.setOnClickListener(this);
        radio_first_zoom_3.setOnClickListener(this);
        radio_option1_after_drag.setOnClickListener(this);
        radio_option2_after_drag.setOnClickListener(this);
        radio_option3_after_drag.setOnClickListener(this);
        linear_friend_recommend.setOnClickListener(this);
        check_shutter_sound.setOnClickListener(this);
        check_shutter_vibration.setOnClickListener(this);
        check_use_manual_focus.setOnClickListener(this);
        btn_mag2_pro.setOnClickListener(this);
        btn_tele_pro.setOnClickListener(this);
        btn_dual_mag_pro.setOnClickListener(this);
        linear_magnifier_color.setOnClickListener(this);

        // At most one upgrade frame is made visible, chosen by exact package-name match; any other
        // package leaves all three frames as the layout defines them.
        if(getContext().getPackageName().equals("com.lanlevio.dualmagnifier2free"))
        {
            frame_dual_mag_pro_version.setVisibility(View.VISIBLE);
        }
        else if(getContext().getPackageName().equals("com.lanlevio.utelescopefree"))
        {
            frame_tele_pro_version.setVisibility(View.VISIBLE);
        }
        else if(getContext().getPackageName().equals("com.lanlevio.magnifier2free"))
        {
            frame_mag2_pro_version.setVisibility(View.VISIBLE);
        }

        // The color row is shown for two package names, and the swatch is filled from the saved
        // "MagnifierColor", with gray as the fallback when nothing is stored.
        if(getContext().getPackageName().equals("com.lanlevio.magnifier2free") || getContext().getPackageName().equals("com.lanlevio.magnifier2pro"))
        {
            linear_magnifier_color.setVisibility(View.VISIBLE);
            imageview_color.setBackgroundColor(PreferenceUtil.instance(getContext()).get("MagnifierColor", Color.GRAY));
        }
        // Each helper writes the value back to preferences and then marks the matching control. A
        // first run stores the fallbacks shown here; for example, a zoom fallback of 10 checks
        // radio_first_zoom_1.
        setBrightness( PreferenceUtil.instance(getContext()).get("BacklightBrightness", 4)  );
        setOptionFirstCameraScreen( PreferenceUtil.instance(getContext()).get("optionFirstCameraScreen", 1)  );
        setOptionFirstZoomRate( PreferenceUtil.instance(getContext()).get("optionFirstZoomRate", 10)  );
        setOptionAfterDrag( PreferenceUtil.instance(getContext()).get("optionAfterDrag", 1)  );
        // Checkbox fallbacks differ: shutter sound starts off, while vibration and manual focus
        // start on.
        check_shutter_sound.setChecked(PreferenceUtil.instance(getContext()).get("checkShutterSound", false));
        check_shutter_vibration.setChecked(PreferenceUtil.instance(getContext()).get("checkShutterVibration", true));

        check_use_manual_focus.setChecked(PreferenceUtil.instance(getContext()).get("checkUseManualFocus", true));

        // 삼비 버전에서는 드래그 후 옵션을 숨긴다.
        if(getContext().getPackageName().equals("com.threeb.utelescope")
                || getContext().getPackageName().equals("com.threeb.dualmagnifier2"))
        {
            linear_option_after_drag.setVisibility(View.GONE);
        }


        return view;
    }


    /**
     * Compares the clicked view by identity against each field in turn, so a view that is not one
     * of these fields falls through with no effect.
     */
    @Override
    public void onClick(View v) {

        // Each button or radio maps to a fixed stored code. Brightness uses 1 to 5, the first
        // screen uses 1 for rear and 2 for front, zoom uses 0, 10, 20 and 30, and after-drag uses
        // 1 to 3.
        if(v==imgbtn_brightness_1)
        {
            setBrightness(1);
        }
        else if(v==imgbtn_brightness_2)
        {
            setBrightness(2);
        }
        else if(v==imgbtn_brightness_3)
        {
            setBrightness(3);
        }
        else if(v==imgbtn_brightness_4)
        {
            setBrightness(4);
        }
        else if(v==imgbtn_brightness_5)
        {
            setBrightness(5);
        }
        else if(v==radio_first_screen_rear)
        {
            setOptionFirstCameraScreen(1);
        }
        else if(v==radio_first_screen_front)
        {
            setOptionFirstCameraScreen(2);
        }
        else if(v==radio_first_zoom_0)
        {
            setOptionFirstZoomRate(0);
        }
        else if(v==radio_first_zoom_1)
        {
            setOptionFirstZoomRate(10);
        }
        else if(v==radio_first_zoom_2)
        {
            setOptionFirstZoomRate(20);
        }
        else if(v==radio_first_zoom_3)
        {
            setOptionFirstZoomRate(30);
        }
        else if(v==radio_option1_after_drag)
        {
            setOptionAfterDrag(1);
        }
        else if(v==radio_option2_after_drag)
        {
            setOptionAfterDrag(2);
        }
        else if(v==radio_option3_after_drag)
        {
            setOptionAfterDrag(3);
        }
        else if(v==linear_friend_recommend)
        {
            // Shares a store link for whichever package is running, so each build advertises
            // itself.
            final String appPackageName = getContext().getPackageName(); // getPackageName() from Context or Activity object
            // A plain-text ACTION_SEND with a subject and a link, wrapped in a chooser so the user
            // picks the target app.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.friend_share_title));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
            sendIntent.setType("text/plain");
            getContext().startActivity(Intent.createChooser(sendIntent, getContext().getString(R.string.friend_share)));
        }
        else if(v==check_shutter_sound)
        {
            // A CheckBox has already toggled its own state when the click listener runs, so
            // isChecked() is the new value to save.
            PreferenceUtil.instance(getContext()).set("checkShutterSound", check_shutter_sound.isChecked());
        }
        else if(v==check_shutter_vibration)
        {
            PreferenceUtil.instance(getContext()).set("checkShutterVibration", check_shutter_vibration.isChecked());
        }
        else if(v==check_use_manual_focus)
        {
            PreferenceUtil.instance(getContext()).set("checkUseManualFocus", check_use_manual_focus.isChecked());
        }
        else if(v==btn_tele_pro)
        {
            Intent intent_tele = new Intent(Intent.ACTION_VIEW);
            intent_tele.setData(Uri.parse("market://details?id=com.lanlevio.utelescopepro"));
            getContext().startActivity(intent_tele);
        }
        else if(v==btn_dual_mag_pro)
        {
            Intent intent_dual_mag = new Intent(Intent.ACTION_VIEW);
            intent_dual_mag.setData(Uri.parse("market://details?id=com.lanlevio.dualmagnifier2pro"));
            getContext().startActivity(intent_dual_mag);
        }
        else if(v==btn_mag2_pro)
        {
            Intent intent_mag2 = new Intent(Intent.ACTION_VIEW);
            intent_mag2.setData(Uri.parse("market://details?id=com.lanlevio.magnifier2pro"));
            getContext().startActivity(intent_mag2);
        }
        else if(v==linear_magnifier_color)
        {
            // The color is saved only when the dialog is dismissed, not while choices are made in
            // it.
            Color2Dialog cd = new Color2Dialog(getContext());
            cd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The dismiss callback receives the dialog itself, so it is cast back to read
                    // the selection. A result of -1 leaves both the swatch and the stored color
                    // unchanged.
                    int get_color = ((Color2Dialog) dialog).getSelColor();
                    if (get_color != -1) {
                        imageview_color.setBackgroundColor(get_color);
                        PreferenceUtil.instance(getContext()).set("MagnifierColor", get_color);
                    }
                }
            });
            cd.show();
        }
    }

    /**
     * Saves the brightness level, then clears all five buttons before selecting one, so at most
     * one button appears selected.
     */
    void setBrightness(int value)
    {
        PreferenceUtil.instance(getContext()).set("BacklightBrightness", value);
        imgbtn_brightness_1.setSelected(false);
        imgbtn_brightness_2.setSelected(false);
        imgbtn_brightness_3.setSelected(false);
        imgbtn_brightness_4.setSelected(false);
        imgbtn_brightness_5.setSelected(false);
        // A stored value outside 1 to 5 is still saved but leaves no button selected.
        if(value==1)
        {
            imgbtn_brightness_1.setSelected(true);
        }
        else if(value==2)
        {
            imgbtn_brightness_2.setSelected(true);
        }
        else if(value==3)
        {
            imgbtn_brightness_3.setSelected(true);
        }
        else if(value==4)
        {
            imgbtn_brightness_4.setSelected(true);
        }
        else if(value==5)
        {
            imgbtn_brightness_5.setSelected(true);
        }
    }

    /**
     * Saves the first-camera choice and checks the matching radio. Both radios are cleared first,
     * so the pair stays exclusive however the layout groups them. A value other than 1 or 2 leaves
     * both unchecked.
     */
    void setOptionFirstCameraScreen(int value)
    {
        PreferenceUtil.instance(getContext()).set("optionFirstCameraScreen", value);
        radio_first_screen_rear.setChecked(false);
        radio_first_screen_front.setChecked(false);
        if(value==1)
        {
            radio_first_screen_rear.setChecked(true);
        }
        else if(value==2)
        {
            radio_first_screen_front.setChecked(true);
        }
    }

    /**
     * Saves the initial zoom code and checks the matching radio of the four.
     */
    void setOptionFirstZoomRate(int value)
    {
        PreferenceUtil.instance(getContext()).set("optionFirstZoomRate", value);
        radio_first_zoom_0.setChecked(false);
        radio_first_zoom_1.setChecked(false);
        radio_first_zoom_2.setChecked(false);
        radio_first_zoom_3.setChecked(false);
        // Only the exact codes 0, 10, 20 and 30 select a radio. For example, a stored 15 is kept
        // as is but shows none checked.
        if(value==0)
        {
            radio_first_zoom_0.setChecked(true);
        }
        else if(value==10)
        {
            radio_first_zoom_1.setChecked(true);
        }
        else if(value==20)
        {
            radio_first_zoom_2.setChecked(true);
        }
        else if(value==30)
        {
            radio_first_zoom_3.setChecked(true);
        }
    }

    /**
     * Saves the after-drag option and checks one of the three radios, using the same
     * clear-then-select pattern as the helpers above. A value other than 1 to 3 is saved but
     * leaves all three unchecked.
     */
    void setOptionAfterDrag(int value)
    {
        PreferenceUtil.instance(getContext()).set("optionAfterDrag", value);
        radio_option1_after_drag.setChecked(false);
        radio_option2_after_drag.setChecked(false);
        radio_option3_after_drag.setChecked(false);
        if(value==1)
        {
            radio_option1_after_drag.setChecked(true);
        }
        else if(value==2)
        {
            radio_option2_after_drag.setChecked(true);
        }
        else if(value==3)
        {
            radio_option3_after_drag.setChecked(true);
        }
    }

}
