/*
 * Shows a menu of five pairs, each an image button and a button. Every control opens
 * LoadingActivity with the same item name, type "2", and a pack id from "1" to "5". Both controls
 * in a pair send identical extras. The options menu, consent dialog and preference keys match
 * those in LoadingActivity, so a consent choice made in either activity sets the same shown flag.
 * Back presses go to the ad SDK before the default handling.
 */
package com.rentarix.tnt_mods_and_maps;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MenuActivity extends AppCompatActivity
{

    /**
     * Inflates the same menu resource as LoadingActivity, so the item ids checked in
     * onOptionsItemSelected match in both activities.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wfwv4gsaj, menu);
        return true;
    }

    /**
     * The ad SDK receives the back press first, before super finishes the activity.
     */
    @Override
    public void onBackPressed()
    {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * These values equal LoadingActivity's constants, so both activities read and write one
     * preference file and key.
     */
    public static final String MYPREFS_GIDIPIR_INFO = "gidipir_myprefs";
    private static final String SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN = "gidipir_dlgwasshown";


    /**
     * Reports the choice with the current time to the ad SDK, and marks the dialog as shown even
     * when consent is refused.
     */
    private void saveConsent(boolean consentGiven)
    {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consentGiven);

        SharedPreferences prefs = getSharedPreferences(MYPREFS_GIDIPIR_INFO, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN, true);
        editor.commit();
    }


    /**
     * Called only with null from onOptionsItemSelected. In that case the yes and no buttons still
     * save the choice, but a cancel by back press saves nothing.
     */
    private void showConsentDialog(final Runnable onComplete)
    {
        View diagView = getLayoutInflater().inflate(R.layout.kyahdo5azk4k, null);
        final Dialog d = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        d.setContentView(diagView);
        d.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                if (onComplete != null)
                {
                    onComplete.run();
                    saveConsent(false);
                }
            }
        });

        Button yesButton = diagView.findViewById(R.id.tfxxish0ebpe9ue);
        yesButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onComplete != null)
                {
                    onComplete.run();
                }
                saveConsent(true);
                d.dismiss();
            }
        });

        Button noButton = diagView.findViewById(R.id.suijmzdk);
        noButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onComplete != null)
                {
                    onComplete.run();
                }
                saveConsent(false);
                d.dismiss();
            }
        });

        d.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pfwmzudkwg);
        // Locks the screen to portrait, as LoadingActivity does.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);





        // Each pair in this method differs only in the pack id it sends. LoadingActivity joins
        // that id after the type "2" to pick its asset image.
        ImageButton imageButton1 = findViewById(R.id.Xumr0yh);
        imageButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                // The extra keys must match the ones LoadingActivity reads. Pack "1" with type "2"
                // selects the asset "big/zmcq7o1jkv49hf21.jpg".
                intent.putExtra("dfdn1i4vxlgvfifn0", "1");
                intent.putExtra("A64woqqhyoz", getString(R.string.Ogzirl5jx9ua));
                intent.putExtra("A64woqqhyoznum", "2");
                startActivity(intent);
            }
        });

        // Sends exactly the same extras as imageButton1, so both controls open the same pack.
        Button button1 = findViewById(R.id.un82m7y5gschq9q);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("dfdn1i4vxlgvfifn0", "1");
                intent.putExtra("A64woqqhyoz", getString(R.string.Ogzirl5jx9ua));
                intent.putExtra("A64woqqhyoznum", "2");
                startActivity(intent);
            }
        });

        // This pair sends pack id "2". The item name and the type are the same as in every other
        // pair.
        ImageButton imageButton2 = findViewById(R.id.iksgdv4);
        imageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("dfdn1i4vxlgvfifn0", "2");
                intent.putExtra("A64woqqhyoz", getString(R.string.Ogzirl5jx9ua));
                intent.putExtra("A64woqqhyoznum", "2");
                startActivity(intent);
            }
        });

        Button button2 = findViewById(R.id.Yocokkv);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("dfdn1i4vxlgvfifn0", "2");
                intent.putExtra("A64woqqhyoz", getString(R.string.Ogzirl5jx9ua));
                intent.putExtra("A64woqqhyoznum", "2");
                startActivity(intent);

            }
        });

        // This pair sends pack id "3", giving the asset path "big/zmcq7o1jkv49hf23.jpg".
        ImageButton imageButton3 = findViewById(R.id.Gkfh4favm6sc9kwi);
        imageButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("dfdn1i4vxlgvfifn0", "3");
                intent.putExtra("A64woqqhyoz", getString(R.string.Ogzirl5jx9ua));
                intent.putExtra("A64woqqhyoznum", "2");
                startActivity(intent);
            }
        });

        Button button3 = findViewById(R.id.fcp4szow8z);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("dfdn1i4vxlgvfifn0", "3");
                intent.putExtra("A64woqqhyoz", getString(R.string.Ogzirl5jx9ua));
                intent.putExtra("A64woqqhyoznum", "2");
                startActivity(intent);

            }
        });

        // This pair sends pack id "4".
        ImageButton imageButton4 = findViewById(R.id.xitjbuds);
        imageButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("dfdn1i4vxlgvfifn0", "4");
                intent.putExtra("A64woqqhyoz", getString(R.string.Ogzirl5jx9ua));
                intent.putExtra("A64woqqhyoznum", "2");
                startActivity(intent);

            }
        });

        Button button4 = findViewById(R.id.hdhfzo2gz25ie);
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("dfdn1i4vxlgvfifn0", "4");
                intent.putExtra("A64woqqhyoz", getString(R.string.Ogzirl5jx9ua));
                intent.putExtra("A64woqqhyoznum", "2");
                startActivity(intent);

            }
        });

        // This pair sends pack id "5", the highest one this menu offers.
        ImageButton imageButton5 = findViewById(R.id.jbrgeewlf);
        imageButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("dfdn1i4vxlgvfifn0", "5");
                intent.putExtra("A64woqqhyoz", getString(R.string.Ogzirl5jx9ua));
                intent.putExtra("A64woqqhyoznum", "2");
                startActivity(intent);
            }
        });

        Button button5 = findViewById(R.id.A2refcfs0);
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("dfdn1i4vxlgvfifn0", "5");
                intent.putExtra("A64woqqhyoz", getString(R.string.Ogzirl5jx9ua));
                intent.putExtra("A64woqqhyoznum", "2");
                startActivity(intent);


            }
        });

    }

    /**
     * Every branch returns true, including default. The consent dialog gets a null callback, so
     * cancelling it records nothing. A failure to start the link intent is swallowed and the menu
     * stays open.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.bfop36z4woq:
                try
                {
                    showConsentDialog(null);
                } catch (Exception e)
                {
                }
                return true;
            case R.id.uz0m4cbqd:
                Uri uri = Uri.parse(getString(R.string.Ouj4xfbmk4btxme2q));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try
                {
                    startActivity(intent);
                } catch (Exception e)
                {
                }
                return true;

            default:
                return true;
        }
    }
}
