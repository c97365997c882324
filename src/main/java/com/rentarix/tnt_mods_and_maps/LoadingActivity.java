/*
 * Shows one item's title and an image from the app assets. The start button launches a background
 * thread that counts a shared progress value through two timed stages of 1 to 100, and each step's
 * text is posted to the UI thread through uiHandler. The count is driven only by sleeps and random
 * delays. After the second stage the next button appears and passes the same three intent extras
 * on to LoadingActivity2. onCreate also shows a rating dialog until a preference flag records it,
 * and turns on the StartApp auto interstitial. The options menu opens a consent dialog that
 * reports the choice to the ad SDK, or opens a link taken from a string resource.
 */
package com.rentarix.tnt_mods_and_maps;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidsx.rateme.RateMeDialog;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LoadingActivity extends AppCompatActivity {
    private TextView titleText;
    private Button startButton;
    private TextView statusText;
    private ProgressBar progressBar;
    private Button nextButton;
    /**
     * Counts 0 to 100 in each stage. The worker thread increments it and sets it back to 0 before
     * the second stage; the last posted UI step and the next button reset it after a run.
     */
    private volatile int progress = 0;
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper. The
     * worker thread must route every view change through it, because views may only be touched on
     * the UI thread.
     */
    private Handler uiHandler = new Handler();
    /**
     * These hold the three intent extras read in onCreate. packType and packId are joined to build
     * the asset image path, and all three are forwarded unchanged by the next button.
     */
    String packId;
    String itemName;
    String packType;
    /**
     * MenuActivity declares the same two GIDIPIR values, so a consent choice made in either
     * activity writes the same file and key.
     */
    public static final String MYPREFS_GIDIPIR_INFO = "gidipir_myprefs";
    private static final String SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN = "gidipir_dlgwasshown";
    public static final String MYPREFS_RATINGTOUS = "ratingtous_pref";
    private static final String SHARED_MYPREFS_RATINGTOUSSHOWED = "ratingtous_d_showed";



    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wfwv4gsaj, menu);
        return true;
    }



    /**
     * Passes the choice and the current time to the ad SDK, then sets the shown flag to true
     * whatever the choice was. commit writes to disk synchronously on the calling thread.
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
     * On yes or no, onComplete runs first, then the choice is saved and the dialog closes. On
     * cancel by back press, both run only when onComplete is non-null. Because
     * onOptionsItemSelected always passes null, cancelling records nothing.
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




    /**
     * Returns null when the asset cannot be opened, after printing the IOException, and also when
     * BitmapFactory cannot decode the stream. A null result passed to setImageBitmap leaves the
     * view without an image.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetFileName) {
        AssetManager am = context.getResources().getAssets();
        Bitmap loadedBmp = null;
        try {
            InputStream is = am.open(assetFileName);
            loadedBmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return loadedBmp;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ldfmfgmq2nut);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A missing extra gives null here, and string concatenation then puts the text "null" into
        // the title and into the image path.
        packId = (getIntent().getStringExtra("dfdn1i4vxlgvfifn0"));
        itemName = getIntent().getStringExtra("A64woqqhyoz");
        packType = getIntent().getStringExtra("A64woqqhyoznum");
        titleText = findViewById(R.id.Weyohqeg);
        titleText.setText(getString(R.string.Iqq9fpm) + " " +itemName);
        startButton = findViewById(R.id.hxmsh8zkzija);
        statusText = findViewById(R.id.Ssmursoa);
        nextButton = findViewById(R.id.x03vslffe0nvmyvow);
        progressBar = findViewById(R.id.Wpcz4gem6wuza);
        nextButton.setVisibility(View.INVISIBLE);

        ImageView imageView = findViewById(R.id.azbxqmwd4gyd5rxxd);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // For example, packType "2" and packId "1", as MenuActivity sends them, give the path
        // "big/zmcq7o1jkv49hf21.jpg".
        imageView.setImageBitmap(loadAssetBitmap(LoadingActivity.this, "big/zmcq7o1jkv49hf"+ packType + packId + ".jpg"));
        imageView.setAdjustViewBounds(true);



        // Runs two simulated progress stages with random delays, then reveals the next button
        final Runnable runnable = new Runnable() {
            public void run() {

                // Pauses once before the first stage begins counting.
                SystemClock.sleep(703);
                // Each step sleeps 7 ms plus 1 to 351 ms, so the 100 steps take between 0.8 s and
                // 35.8 s in total.
                while (progress < 100) {
                    progress++;
                    Random rand = new Random();
                    SystemClock.sleep(7);
                    SystemClock.sleep(rand.nextInt(351) + 1);
                    // Display the current value in the text view
                    uiHandler.post(new Runnable() {
                        public void run() {
                            // Reads progress when the posted task runs, not when it was posted, so
                            // the shown number can run ahead of the step that posted it. The
                            // volatile field makes the worker's latest write visible here.
                            statusText.setText(String.valueOf(progress) + getString(R.string.Z2bj4ftqt05i) + " " + itemName);
                        }
                    });



                }
                // Hides the bar and shows completion between the two stages, then holds that state
                // for the sleep that follows.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                        statusText.setText("100% OK");

                    }
                });
                SystemClock.sleep(1682);
                // The second stage counts from 0 again, set here so that it does not wait on the UI
                // thread.
                progress = 0;

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.VISIBLE);

                    }
                });


                // Each step sleeps 4 ms plus 1 to 176 ms, so the second stage takes between 0.5 s
                // and 18 s.
                while (progress < 100) {
                    progress++;
                    Random rand = new Random();
                    SystemClock.sleep(4);
                    SystemClock.sleep(rand.nextInt(176) + 1);
                    // Display the current value in the text view
                    uiHandler.post(new Runnable() {
                        public void run() {

                            statusText.setText(String.valueOf(progress) + getString(R.string.Nw0tn440mp0rbr) + " " +itemName);
                        }
                    });
                }

                // This last UI step resets the counter on the UI thread and reveals the next
                // button, which is the only way forward.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        statusText.setText("100% OK");
                        progress = 0;
                        nextButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);



                    }
                });


            }
        };
        // Disables itself before starting the thread, so only one worker at a time changes
        // progress. It becomes enabled again only when the next button is pressed.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startButton.setBackgroundResource(R.drawable.kukbmuudj5qnvl);
                progressBar.setVisibility(View.VISIBLE);
                startButton.setEnabled(false);
                nextButton.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.VISIBLE);
                // Each click starts a new Thread on the same runnable instance, and they share the
                // progress field.
                new Thread(runnable).start(); // Start the operation

            }
        });

        // Restores the start state before leaving, so that coming back to this activity allows
        // another run.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progress = 0;
                startButton.setBackgroundResource(R.drawable.uwjkav95lpuhss);
                startButton.setEnabled(true);
                progressBar.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                statusText.setText("");

                // Uses the same extra keys that onCreate reads, so LoadingActivity2 receives the
                // pack id, name and type unchanged.
                Intent secondAct = new Intent(LoadingActivity.this, LoadingActivity2.class);
                secondAct.putExtra("dfdn1i4vxlgvfifn0", packId);
                secondAct.putExtra("A64woqqhyoz", itemName);
                secondAct.putExtra("A64woqqhyoznum", packType);
                startActivity(secondAct);

            }
        });



        SharedPreferences ratingPrefs = getSharedPreferences(MYPREFS_RATINGTOUS, MODE_PRIVATE);
        // The flag is written right after show, so the dialog counts as shown even if the user
        // closes it without rating, and it does not appear again.
        if (!ratingPrefs.getBoolean(SHARED_MYPREFS_RATINGTOUSSHOWED, false))
        {
            RateMeDialog rateMeDialog = new RateMeDialog.Builder(getPackageName(), getString(R.string.app_name))
                    .setIconCloseColorFilter(getResources().getColor(R.color.Qbwcsxvfdfwz))
                    .setBodyTextColor(getResources().getColor(R.color.mnwx7fc))
                    .showAppIcon(R.mipmap.ic_launcher)
                    .setRateButtonBackgroundColor(getResources().getColor(R.color.gtfeeaghg))
                    .setDefaultNumberOfStars(5)
                    .setBodyBackgroundColor(getResources().getColor(R.color.Qbwcsxvfdfwz))
                    .setRateButtonTextColor(getResources().getColor(R.color.mnwx7fc))
                    .setHeaderBackgroundColor(getResources().getColor(R.color.Ialws66e))
                    .setRateButtonPressedBackgroundColor(getResources().getColor(R.color.gtfeeaghg))
                    .build();

            rateMeDialog.show(getFragmentManager(), "custom-dialog");


            SharedPreferences.Editor editor = ratingPrefs.edit();
            editor.putBoolean(SHARED_MYPREFS_RATINGTOUSSHOWED, true);

            editor.commit();
        }
        StartAppAd.enableAutoInterstitial();


    }




    /**
     * Every branch returns true, including default, so no item is handed to the superclass.
     * Exceptions from the consent dialog and from starting the link intent, such as when no app
     * can handle it, are swallowed.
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
                }
                catch (Exception e)
                {}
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
