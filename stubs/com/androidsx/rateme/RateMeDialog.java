/*
 * A small working replacement for the rating dialog library com.androidsx.rateme, which no registry
 * here serves, written from the app's own call: a framework dialog fragment with a header (the
 * app's icon and name, a close control) and a body (stars, a button that opens the app's store
 * page), in the colours that the builder is given.
 */
package com.androidsx.rateme;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Builds a rating dialog entirely in code from the values that Builder stores in a Bundle and that
 * build() attaches as the fragment's arguments. onCreateDialog reads them back: a header row shows
 * the icon, the app name (tinted with the close colour) and a close image that dismisses. A body
 * shows a prompt, a five-star bar preset to the default star count, and a Rate button whose
 * background switches to the pressed colour while held. Rate tries to open the store page for the
 * package, ignores a missing store app, then dismisses. Any colour the builder never set reads
 * back as 0, which is transparent.
 */
public class RateMeDialog extends DialogFragment {
    private static final String PACKAGE_NAME = "packageName";
    private static final String APP_NAME = "appName";
    private static final String APP_ICON = "appIcon";
    private static final String CLOSE_COLOR = "closeColor";
    private static final String HEADER_BACKGROUND = "headerBackground";
    private static final String BODY_BACKGROUND = "bodyBackground";
    private static final String BODY_TEXT_COLOR = "bodyTextColor";
    private static final String STARS = "stars";
    private static final String RATE_BACKGROUND = "rateBackground";
    private static final String RATE_PRESSED_BACKGROUND = "ratePressedBackground";
    private static final String RATE_TEXT_COLOR = "rateTextColor";

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString(PACKAGE_NAME, packageName);
            args.putString(APP_NAME, appName);
        }

        private Builder put(String key, int value) {
            args.putInt(key, value);
            return this;
        }

        public Builder setIconCloseColorFilter(int color) { return put(CLOSE_COLOR, color); }
        public Builder setBodyTextColor(int color) { return put(BODY_TEXT_COLOR, color); }
        public Builder showAppIcon(int icon) { return put(APP_ICON, icon); }
        public Builder setRateButtonBackgroundColor(int color) { return put(RATE_BACKGROUND, color); }
        public Builder setDefaultNumberOfStars(int stars) { return put(STARS, stars); }
        public Builder setBodyBackgroundColor(int color) { return put(BODY_BACKGROUND, color); }
        public Builder setRateButtonTextColor(int color) { return put(RATE_TEXT_COLOR, color); }
        public Builder setHeaderBackgroundColor(int color) { return put(HEADER_BACKGROUND, color); }
        public Builder setRateButtonPressedBackgroundColor(int color) { return put(RATE_PRESSED_BACKGROUND, color); }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        Activity activity = getActivity();
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, padding, padding, padding);
        header.setBackgroundColor(args.getInt(HEADER_BACKGROUND));
        ImageView icon = new ImageView(activity);
        icon.setImageResource(args.getInt(APP_ICON));
        header.addView(icon);
        TextView name = new TextView(activity);
        name.setText(args.getString(APP_NAME));
        name.setTextColor(args.getInt(CLOSE_COLOR));
        name.setPadding(padding, 0, padding, 0);
        header.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        ImageView close = new ImageView(activity);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setColorFilter(args.getInt(CLOSE_COLOR));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        header.addView(close);

        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setPadding(padding, padding, padding, padding);
        body.setBackgroundColor(args.getInt(BODY_BACKGROUND));
        TextView text = new TextView(activity);
        text.setText("Do you enjoy " + args.getString(APP_NAME) + "? Rate it!");
        text.setTextColor(args.getInt(BODY_TEXT_COLOR));
        body.addView(text);
        RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1);
        stars.setRating(args.getInt(STARS));
        body.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        StateListDrawable rateBackground = new StateListDrawable();
        rateBackground.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(args.getInt(RATE_PRESSED_BACKGROUND)));
        rateBackground.addState(new int[0], new ColorDrawable(args.getInt(RATE_BACKGROUND)));
        Button rate = new Button(activity);
        rate.setText("Rate");
        rate.setTextColor(args.getInt(RATE_TEXT_COLOR));
        rate.setBackground(rateBackground);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + args.getString(PACKAGE_NAME))));
                } catch (ActivityNotFoundException e) {
                    // No store app: nothing happens.
                }
                dismiss();
            }
        });
        body.addView(rate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(header);
        root.addView(body);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return dialog;
    }
}
