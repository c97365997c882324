/*
 * Shows a title and an asset image for the item named by its extras. When the start button is
 * pressed, a background thread counts from 1 to 100 twice with random delays, posting each step's
 * status text to the UI thread through a Handler. After both stages it shows a next button, which
 * resets the screen and forwards the three received extras to PreviewActivity. The loader thread
 * and the UI posts share the volatile progress field. The consent dialog, back handling and
 * options menu work as in CategoryMenuActivity and write the same preferences flag.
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

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LoadingActivity2 extends AppCompatActivity {
    private ProgressBar progressBar;
    /**
     * Written by the loader thread, which resets it to 0 between stages; the last UI-thread post
     * and the next button reset it after a run.
     */
    private volatile int progress = 0;
    private TextView statusText;
    private Button startButton;
    private TextView titleText;
    private Button nextButton;
    /**
     * The three extras as received; each is null if the starter left it out.
     */
    String packId;
    String itemName;
    String packType;

    /**
     * Created while the activity is constructed on the main thread, so every post runs on the UI
     * thread.
     */
    private Handler uiHandler = new Handler();

    public static final String MYPREFS_GIDIPIR_INFO = "gidipir_myprefs";
    private static final String SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN = "gidipir_dlgwasshown";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wfwv4gsaj, menu);
        return true;
    }

    @Override
    public void onBackPressed(){
        // The ad library sees the back press before super.onBackPressed finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Same as in CategoryMenuActivity: reports the choice with the current time, then commits the
     * shared "shown" flag synchronously.
     */
    private void saveConsentChoice(boolean hasConsent)
    {
        StartAppSDK.setUserConsent(LoadingActivity2.this,
                "pas",
                System.currentTimeMillis(),
                hasConsent);
        SharedPreferences mSettings = getSharedPreferences(MYPREFS_GIDIPIR_INFO, MODE_PRIVATE);
        mSettings.edit().putBoolean(SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN, true).commit();
    }

    private void showConsentDialog(final Runnable onDismissCallback)
    {
        View view = getLayoutInflater().inflate(R.layout.kyahdo5azk4k, null);
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        dialog.setContentView(view);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                // A null callback, the only value passed here, means cancelling saves no choice.
                if (onDismissCallback != null)
                {
                    onDismissCallback.run();
                    saveConsentChoice(false);
                }
            }
        });

        Button btn;

        btn = view.findViewById(R.id.tfxxish0ebpe9ue);
        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                if (onDismissCallback != null)
                {
                    onDismissCallback.run();
                }
                saveConsentChoice(true);

                // dismiss() does not trigger the cancel listener, so only this button's choice is
                // saved.
                dialog.dismiss();
            }
        });

        btn = view.findViewById(R.id.suijmzdk);
        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                if (onDismissCallback != null)
                {
                    onDismissCallback.run();
                }
                saveConsentChoice(false);

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Returns null if the asset cannot be opened (the IOException is printed) or if BitmapFactory
     * cannot decode it. Passing null to setImageBitmap leaves the view without an image.
     */
    public static Bitmap loadAssetBitmap(Context context, String filename) {
        Bitmap bitmap = null;
        InputStream stream = null;
        AssetManager assetManager = context.getResources().getAssets();
        try {
            stream = assetManager.open(filename);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wrse9ejxa3ngag);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Intent intent = getIntent();
        // Read once here; the next button sends these same values on unchanged.
        packId = intent.getStringExtra("dfdn1i4vxlgvfifn0");
        itemName = intent.getStringExtra("A64woqqhyoz");
        packType = intent.getStringExtra("A64woqqhyoznum");

        titleText = findViewById(R.id.Weyohqeg);
        // With a missing name extra, the title ends in the text "null".
        titleText.setText(getString(R.string.Dlaztzmi) + " " + itemName);

        startButton = findViewById(R.id.Dxwimvywvvchv34);

        statusText = findViewById(R.id.Ssmursoa);
        nextButton = findViewById(R.id.x03vslffe0nvmyvow);

        progressBar = findViewById(R.id.Wpcz4gem6wuza);
        // Kept hidden until the loader's final post.
        nextButton.setVisibility(View.INVISIBLE);

        final ImageView imageView = findViewById(R.id.azbxqmwd4gyd5rxxd);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Missing extras appear as the text "null" in the path; packType "3" and packId "1" give
        // "big/zmcq7o1jkv49hf31.jpg".
        imageView.setImageBitmap(loadAssetBitmap(this, "big/zmcq7o1jkv49hf" + packType + packId + ".jpg"));
        imageView.setAdjustViewBounds(true);

        // Simulated two-stage progress run on a background thread, updating the UI via the handler
        final Runnable loader = new Runnable() {
            public void run() {
                // Pause of 817 ms before stage one starts counting.
                SystemClock.sleep(817);
                while (progress < 100) {
                    progress++;
                    Random r = new Random();
                    // Each step sleeps 7 ms plus 1 to 322 ms (nextInt(322) is 0 to 321). That is 8
                    // to 329 ms per step, so the 100 steps take about 0.8 to 32.9 s.
                    SystemClock.sleep(7);
                    SystemClock.sleep(r.nextInt(322) + 1);
                    // The text is built when the post runs, not when it is queued. A post that
                    // runs late may show a higher number than the one just reached.
                    uiHandler.post(new Runnable() {
                        public void run() {
                            statusText.setText(String.valueOf(progress) + getString(R.string.tamewsqqtw7lus) + " " + itemName);
                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    public void run() {
                        progressBar.setVisibility(ProgressBar.INVISIBLE);
                        statusText.setText("100% OK");
                    }
                });
                // Leaves "100% OK" visible for 1728 ms before stage two starts.
                SystemClock.sleep(1728);
                // Reset here, not in the post above, so that stage two runs even when the UI
                // thread is late.
                progress = 0;
                uiHandler.post(new Runnable() {
                    public void run() {
                        progressBar.setVisibility(ProgressBar.VISIBLE);
                    }
                });
                while (progress < 100) {
                    progress++;
                    Random r = new Random();
                    // Stage two steps take 4 ms plus 1 to 164 ms, that is 5 to 168 ms each, or
                    // about 0.5 to 16.8 s in total.
                    SystemClock.sleep(4);
                    SystemClock.sleep(r.nextInt(164) + 1);
                    uiHandler.post(new Runnable() {
                        public void run() {
                            statusText.setText(String.valueOf(progress) + getString(R.string.jzyasj0mxda) + " " + itemName);
                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    public void run() {
                        statusText.setText("100% OK");
                        // Resets the counter again on the UI thread once the loader's last work
                        // has run.
                        progress = 0;
                        nextButton.setVisibility(Button.VISIBLE);
                        progressBar.setVisibility(ProgressBar.INVISIBLE);
                    }
                });
            }
        };

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling start means a single press starts one loader thread per run; only the
                // next button enables it again.
                startButton.setBackgroundResource(R.drawable.kukbmuudj5qnvl);
                progressBar.setVisibility(ProgressBar.VISIBLE);
                startButton.setEnabled(false);
                nextButton.setVisibility(Button.INVISIBLE);
                statusText.setVisibility(TextView.VISIBLE);
                // Each run uses a new thread that captures this activity's views and handler.
                new Thread(loader).start();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts the screen back in its start state before opening PreviewActivity. This
                // activity stays on the back stack, so returning to it shows an idle screen ready
                // for another run.
                progress = 0;
                startButton.setBackgroundResource(R.drawable.uwjkav95lpuhss);
                startButton.setEnabled(true);
                progressBar.setVisibility(ProgressBar.INVISIBLE);
                nextButton.setVisibility(Button.INVISIBLE);
                statusText.setText("");
                Intent previewIntent = new Intent(LoadingActivity2.this, PreviewActivity.class);
                previewIntent.putExtra("dfdn1i4vxlgvfifn0", packId);
                previewIntent.putExtra("A64woqqhyoz", itemName);
                previewIntent.putExtra("A64woqqhyoznum", packType);
                startActivity(previewIntent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Same menu handling as CategoryMenuActivity: any failure in the dialog is swallowed, and
        // every item returns true.
        if (id == R.id.bfop36z4woq) {
            try
            {
                showConsentDialog(null);
            }
            catch (Exception e)
            {
            }
        }else if(id == R.id.uz0m4cbqd){
            // If the link from the string resource has no handler, the exception from
            // startActivity is caught and ignored.
            Uri uri = Uri.parse(getString(R.string.Ouj4xfbmk4btxme2q));
            try{
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            catch (Exception e)
            {
            }
        }
        return true;
    }
}
