/*
 * Shows a portrait menu of five entries, each with an image button and a plain button, and opens
 * LoadingActivity for the chosen entry. Both buttons of entry n send the same three extras: the
 * entry number "1" to "5", a fixed name string and the value "3". The options menu either opens a
 * consent dialog or opens a link through ACTION_VIEW. The dialog's choice goes to StartAppSDK and
 * sets a flag in shared preferences that marks the dialog as shown. Back presses go to StartAppAd
 * before normal back handling.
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

public class CategoryMenuActivity extends AppCompatActivity {

    /**
     * Preferences file name; LoadingActivity2 declares the same name and key, so both screens
     * write one shared flag.
     */
    public static final String MYPREFS_GIDIPIR_INFO = "gidipir_myprefs";
    /**
     * Set to true after every consent choice that is saved; this class writes it but never reads
     * it.
     */
    private static final String SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN = "gidipir_dlgwasshown";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wfwv4gsaj, menu);
        return true;
    }

    @Override
    public void onBackPressed(){
        // StartAppAd gets the back event before super.onBackPressed finishes the activity, so the
        // ad library acts while the activity is still live.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Passes the choice and the current time in milliseconds to StartAppSDK, then stores the shown
     * flag. commit() writes synchronously on the calling UI thread, and its success result is
     * ignored.
     */
    private void saveConsentChoice(boolean hasConsent)
    {
        StartAppSDK.setUserConsent(CategoryMenuActivity.this,
                "pas",
                System.currentTimeMillis(),
                hasConsent);
        SharedPreferences mSettings = getSharedPreferences(MYPREFS_GIDIPIR_INFO, MODE_PRIVATE);
        mSettings.edit().putBoolean(SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN, true).commit();
    }

    /**
     * Builds a full-screen, untitled dialog from layout kyahdo5azk4k. A non-null callback always
     * runs before the choice is saved.
     */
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
                // With a null callback, as passed from onOptionsItemSelected, cancelling saves
                // nothing and the flag keeps its old value. With a callback, cancelling runs it
                // and then saves a refusal.
                if (onDismissCallback != null)
                {
                    onDismissCallback.run();
                    saveConsentChoice(false);
                }
            }
        });

        Button btn;

        // Button tfxxish0ebpe9ue records consent (true); button suijmzdk below records refusal
        // (false).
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

                // dismiss() does not fire the cancel listener, so a button press saves exactly one
                // choice.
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

        // show() returns at once; the choice is saved later, inside the listeners.
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lxykxysx1qkh);
        // Portrait is requested after setContentView.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The five image buttons and five plain buttons are wired in pairs. Both buttons of a pair
        // start the same intent, and only the "dfdn1i4vxlgvfifn0" value differs: Xumr0yh and
        // un82m7y5gschq9q send "1", and so on up to jbrgeewlf and A2refcfs0, which send "5".
        ImageButton imageButton1 = findViewById(R.id.Xumr0yh);
        imageButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LoadingActivity2 reads these same three keys and forwards them to
                // PreviewActivity.
                Intent intent0 = new Intent(CategoryMenuActivity.this, LoadingActivity.class);
                intent0.putExtra("dfdn1i4vxlgvfifn0", "1");
                intent0.putExtra("A64woqqhyoz", getString(R.string.V1gqnuchrdk));
                // "3" is the same for every entry here. In LoadingActivity2 this value comes
                // before the entry number in the asset image path.
                intent0.putExtra("A64woqqhyoznum", "3");
                startActivity(intent0);
            }
        });

        Button button1 = findViewById(R.id.un82m7y5gschq9q);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent0 = new Intent(CategoryMenuActivity.this, LoadingActivity.class);
                intent0.putExtra("dfdn1i4vxlgvfifn0", "1");
                intent0.putExtra("A64woqqhyoz", getString(R.string.V1gqnuchrdk));
                intent0.putExtra("A64woqqhyoznum", "3");
                startActivity(intent0);
            }
        });

        ImageButton imageButton2 = findViewById(R.id.iksgdv4);
        imageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent0 = new Intent(CategoryMenuActivity.this, LoadingActivity.class);
                intent0.putExtra("dfdn1i4vxlgvfifn0", "2");
                intent0.putExtra("A64woqqhyoz", getString(R.string.V1gqnuchrdk));
                intent0.putExtra("A64woqqhyoznum", "3");
                startActivity(intent0);
            }
        });

        Button button2 = findViewById(R.id.Yocokkv);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent0 = new Intent(CategoryMenuActivity.this, LoadingActivity.class);
                intent0.putExtra("dfdn1i4vxlgvfifn0", "2");
                intent0.putExtra("A64woqqhyoz", getString(R.string.V1gqnuchrdk));
                intent0.putExtra("A64woqqhyoznum", "3");
                startActivity(intent0);
            }
        });

        ImageButton imageButton3 = findViewById(R.id.Gkfh4favm6sc9kwi);
        imageButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent0 = new Intent(CategoryMenuActivity.this, LoadingActivity.class);
                intent0.putExtra("dfdn1i4vxlgvfifn0", "3");
                intent0.putExtra("A64woqqhyoz", getString(R.string.V1gqnuchrdk));
                intent0.putExtra("A64woqqhyoznum", "3");
                startActivity(intent0);
            }
        });

        Button button3 = findViewById(R.id.fcp4szow8z);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent0 = new Intent(CategoryMenuActivity.this, LoadingActivity.class);
                intent0.putExtra("dfdn1i4vxlgvfifn0", "3");
                intent0.putExtra("A64woqqhyoz", getString(R.string.V1gqnuchrdk));
                intent0.putExtra("A64woqqhyoznum", "3");
                startActivity(intent0);
            }
        });

        ImageButton imageButton4 = findViewById(R.id.xitjbuds);
        imageButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent0 = new Intent(CategoryMenuActivity.this, LoadingActivity.class);
                intent0.putExtra("dfdn1i4vxlgvfifn0", "4");
                intent0.putExtra("A64woqqhyoz", getString(R.string.V1gqnuchrdk));
                intent0.putExtra("A64woqqhyoznum", "3");
                startActivity(intent0);
            }
        });

        Button button4 = findViewById(R.id.hdhfzo2gz25ie);
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent0 = new Intent(CategoryMenuActivity.this, LoadingActivity.class);
                intent0.putExtra("dfdn1i4vxlgvfifn0", "4");
                intent0.putExtra("A64woqqhyoz", getString(R.string.V1gqnuchrdk));
                intent0.putExtra("A64woqqhyoznum", "3");
                startActivity(intent0);
            }
        });

        ImageButton imageButton5 = findViewById(R.id.jbrgeewlf);
        imageButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent0 = new Intent(CategoryMenuActivity.this, LoadingActivity.class);
                intent0.putExtra("dfdn1i4vxlgvfifn0", "5");
                intent0.putExtra("A64woqqhyoz", getString(R.string.V1gqnuchrdk));
                intent0.putExtra("A64woqqhyoznum", "3");
                startActivity(intent0);
            }
        });
        // Fifth pair, entry "5", built the same way as the four above.
        Button button5 = findViewById(R.id.A2refcfs0);
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent0 = new Intent(CategoryMenuActivity.this, LoadingActivity.class);
                intent0.putExtra("dfdn1i4vxlgvfifn0", "5");
                intent0.putExtra("A64woqqhyoz", getString(R.string.V1gqnuchrdk));
                intent0.putExtra("A64woqqhyoznum", "3");
                startActivity(intent0);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled by returning true, including items that match neither
        // id.
        int id = item.getItemId();
        if (id == R.id.bfop36z4woq) {
            try
            {
                // A null callback means the cancel listener saves nothing. Any exception while
                // building or showing the dialog is swallowed.
                showConsentDialog(null);
            }
            catch (Exception e)
            {
            }
        }else if(id == R.id.uz0m4cbqd){
            // The link comes from a string resource. If no app can handle the view intent,
            // startActivity throws, and the catch ignores it silently.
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
