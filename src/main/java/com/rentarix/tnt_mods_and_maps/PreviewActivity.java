/*
 * Reads the pack id, category and name extras from the starting intent and shows them once in
 * onCreate: the name as text and a picture loaded through LoadingActivity.loadAssetBitmap. Nothing
 * is read or changed later, and no buttons are wired.
 */
package com.rentarix.tnt_mods_and_maps;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the pack that LoadingActivity2 hands on: its name and its picture, from the same asset as
 * the loading screens. A missing extra shows as "null", and a missing picture leaves the image empty.
 */
public class PreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Intent intent = getIntent();
        String packId = intent.getStringExtra("dfdn1i4vxlgvfifn0");
        // The category comes before the id in the asset path, so category 3 and id 5 give
        // big/zmcq7o1jkv49hf35.jpg. A missing extra puts the text null into the path.
        String packType = intent.getStringExtra("A64woqqhyoznum");
        ((TextView) findViewById(R.id.preview_name)).setText(String.valueOf(intent.getStringExtra("A64woqqhyoz")));
        ((ImageView) findViewById(R.id.preview_image)).setImageBitmap(
                LoadingActivity.loadAssetBitmap(this, "big/zmcq7o1jkv49hf" + packType + packId + ".jpg"));
    }
}
