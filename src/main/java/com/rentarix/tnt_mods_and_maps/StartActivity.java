/*
 * Shows a portrait screen with three buttons and wires each one to open its own menu activity. The
 * intent carries no extras, so the menus start with nothing passed in.
 */
package com.rentarix.tnt_mods_and_maps;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher screen: one button for each of the three pack menus.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Button 1 goes to MainMenuActivity, 2 to MenuActivity and 3 to CategoryMenuActivity. The
        // launcher test checks exactly this pairing.
        opensOnClick(R.id.start_category1, MainMenuActivity.class);
        opensOnClick(R.id.start_category2, MenuActivity.class);
        opensOnClick(R.id.start_category3, CategoryMenuActivity.class);
    }

    /**
     * Each click builds a fresh explicit intent from this activity to the given class. An id that
     * is not in activity_start gives null from findViewById and fails here at setup time.
     */
    private void opensOnClick(int buttonId, final Class<?> menu) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActivity.this, menu));
            }
        });
    }
}
