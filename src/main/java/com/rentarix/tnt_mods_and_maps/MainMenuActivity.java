/*
 * Shows a portrait main menu whose five pairs of image and text buttons each open LoadingActivity,
 * passing a selector from "1" to "5" plus a string resource and a fixed "1". The options menu
 * either opens a link taken from a string resource or shows a consent dialog. Each of the dialog's
 * two buttons hands the user's choice to the StartApp SDK and saves a preference flag marking that
 * the dialog was shown. Back presses go through StartApp before the normal activity handling.
 */
package com.rentarix.tnt_mods_and_maps;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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

public class MainMenuActivity extends AppCompatActivity {
	/**
	 * Name of the private preferences file that saveConsent writes to; it is public, so other
	 * classes can open the same file.
	 */
	public static final String MYPREFS_GIDIPIR_INFO = "gidipir_myprefs";
	/**
	 * Key in that file which saveConsent sets to true after either consent choice.
	 */
	private static final String SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN = "gidipir_dlgwasshown";

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.wfwv4gsaj, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}

	/**
	 * StartAppAd sees the back event first; super then runs the default behavior, which finishes
	 * this activity.
	 */
	@Override public void onBackPressed() { StartAppAd.onBackPressed(this); super.onBackPressed(); }

	/**
	 * Records an answer in two places: with the ad SDK, stamped with the current wall-clock time
	 * in milliseconds, and as the shown flag. commit writes synchronously, so the flag is stored
	 * before the method returns.
	 */
	private void saveConsent(boolean consented) {
		StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consented);
		getSharedPreferences(MYPREFS_GIDIPIR_INFO, MODE_PRIVATE).edit().putBoolean(SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN, true).commit();
	}

	/**
	 * Builds a new dialog from the layout on every call; onDismiss may be null, and each listener
	 * checks it before running it.
	 */
	private void showConsentDialog(Runnable onDismiss) {
		final View dialogView = getLayoutInflater().inflate(R.layout.kyahdo5azk4k, null);
		// A full window theme with no title bar is used instead of the default dialog style.
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
		dialog.setContentView(dialogView);
		// A cancel, such as the back key, runs the callback and saves a refusal, both inside the
		// null check.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() { @Override public void onCancel(DialogInterface d) { if (onDismiss != null) { onDismiss.run(); saveConsent(false); } } });
		// Accept button: runs the callback, saves true, then closes the dialog through the
		// captured final reference.
		dialogView.findViewById(R.id.tfxxish0ebpe9ue).setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { if (onDismiss != null) { onDismiss.run(); } saveConsent(true); dialog.dismiss(); } });
		// Refuse button: same order as accept, but saves false.
		dialogView.findViewById(R.id.suijmzdk).setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { if (onDismiss != null) { onDismiss.run(); } saveConsent(false); dialog.dismiss(); } });
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null and
		// setOnClickListener throws.
		setContentView(R.layout.luuyq7ct);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The menu is five pairs, an image button and a text button, and both members of a pair
		// start LoadingActivity with identical extras. Only the first extra changes between pairs;
		// the other two are the same for all ten buttons.
		final ImageButton imageButton1 = findViewById(R.id.Xumr0yh);
		imageButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
				// Selector for the first pair; later pairs pass "2" through "5".
				intent.putExtra("dfdn1i4vxlgvfifn0", "1");
				// Read from resources at click time, so it follows the current configuration.
				intent.putExtra("A64woqqhyoz", getString(R.string.Hepi7yz6fqte1tga));
				intent.putExtra("A64woqqhyoznum", "1");
				startActivity(intent);

			}

		});
		// Text partner of the first image button, with the same extras.
		Button button1 = findViewById(R.id.un82m7y5gschq9q);
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
				intent.putExtra("dfdn1i4vxlgvfifn0", "1");
				intent.putExtra("A64woqqhyoz", getString(R.string.Hepi7yz6fqte1tga));
				intent.putExtra("A64woqqhyoznum", "1");
				startActivity(intent);

			}

		});
		// Second pair, selector "2".
		ImageButton imageButton2 = findViewById(R.id.iksgdv4);
		imageButton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
				intent.putExtra("dfdn1i4vxlgvfifn0", "2");
				intent.putExtra("A64woqqhyoz", getString(R.string.Hepi7yz6fqte1tga));
				intent.putExtra("A64woqqhyoznum", "1");
				startActivity(intent);

			}

		});
		Button button2 = findViewById(R.id.Yocokkv);
		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
				intent.putExtra("dfdn1i4vxlgvfifn0", "2");
				intent.putExtra("A64woqqhyoz", getString(R.string.Hepi7yz6fqte1tga));
				intent.putExtra("A64woqqhyoznum", "1");
				startActivity(intent);

			}

		});
		// Third pair, selector "3".
		ImageButton imageButton3 = findViewById(R.id.Gkfh4favm6sc9kwi);
		imageButton3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
				intent.putExtra("dfdn1i4vxlgvfifn0", "3");
				intent.putExtra("A64woqqhyoz", getString(R.string.Hepi7yz6fqte1tga));
				intent.putExtra("A64woqqhyoznum", "1");
				startActivity(intent);

			}

		});
		Button button3 = findViewById(R.id.fcp4szow8z);
		button3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
				intent.putExtra("dfdn1i4vxlgvfifn0", "3");
				intent.putExtra("A64woqqhyoz", getString(R.string.Hepi7yz6fqte1tga));
				intent.putExtra("A64woqqhyoznum", "1");
				startActivity(intent);

			}

		});
		// Fourth pair, selector "4".
		ImageButton imageButton4 = findViewById(R.id.xitjbuds);
		imageButton4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
				intent.putExtra("dfdn1i4vxlgvfifn0", "4");
				intent.putExtra("A64woqqhyoz", getString(R.string.Hepi7yz6fqte1tga));
				intent.putExtra("A64woqqhyoznum", "1");
				startActivity(intent);

			}

		});
		Button button4 = findViewById(R.id.hdhfzo2gz25ie);
		button4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
				intent.putExtra("dfdn1i4vxlgvfifn0", "4");
				intent.putExtra("A64woqqhyoz", getString(R.string.Hepi7yz6fqte1tga));
				intent.putExtra("A64woqqhyoznum", "1");
				startActivity(intent);

			}

		});
		// Fifth pair, selector "5".
		ImageButton imageButton5 = findViewById(R.id.jbrgeewlf);
		imageButton5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
				intent.putExtra("dfdn1i4vxlgvfifn0", "5");
				intent.putExtra("A64woqqhyoz", getString(R.string.Hepi7yz6fqte1tga));
				intent.putExtra("A64woqqhyoznum", "1");
				startActivity(intent);

			}

		});
		Button button5 = findViewById(R.id.A2refcfs0);
		button5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
				intent.putExtra("dfdn1i4vxlgvfifn0", "5");
				intent.putExtra("A64woqqhyoz", getString(R.string.Hepi7yz6fqte1tga));
				intent.putExtra("A64woqqhyoznum", "1");
				startActivity(intent);

			}

		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items matched by neither case fall through, yet the method still returns true, reporting
		// every selection as handled.
		switch (item.getItemId()) {
			case R.id.uz0m4cbqd:{
				// The link target comes from a string resource; ACTION_VIEW lets the system choose
				// an app to show it.
				Uri uri = Uri.parse(getString(R.string.Ouj4xfbmk4btxme2q));
				// startActivity throws when no installed app can handle the URI; the empty catch
				// drops that, so the item does nothing instead of crashing.
				try {
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
				} catch (Exception e) {

				}
				break;
			}
			case R.id.bfop36z4woq:{
				// Opened from the menu with a null callback, so the buttons only save the choice;
				// any exception while building or showing the dialog is discarded.
				try { showConsentDialog(null); } catch (Exception e)
				{

				}

				break;
			}
		}

		return true;
	}


}
