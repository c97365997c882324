/*
 * Robolectric tests drive the app through its screens: the launcher screen, the three menus, the
 * two loading screens and the preview, plus the rating dialog and the consent and privacy menu
 * items. Helpers build intents with the three extras, start an activity fully, read started
 * intents in the order they were queued, and coordinate the loading screens' worker thread with
 * the main looper. The static fields of StartAppAd and StartAppSDK and the gidipir_myprefs file
 * outlive a single test. Tests therefore reset them or compare against a value read beforehand.
 */
package com.rentarix.tnt_mods_and_maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * These are the extra keys the screens read. If a key changes on only one side, the extra
     * arrives as null and shows as the text null rather than failing.
     */
    private static final String PACK = "dfdn1i4vxlgvfifn0", NAME = "A64woqqhyoz", CATEGORY = "A64woqqhyoznum";
    /**
     * These screens carry the consent and privacy items in their options menu, and the menu tests
     * repeat the same steps on each one.
     */
    private static final Class<?>[] SCREENS_WITH_MENU = {MainMenuActivity.class, MenuActivity.class,
            CategoryMenuActivity.class, LoadingActivity.class, LoadingActivity2.class};
    private final Application app = RuntimeEnvironment.getApplication();

    private static Intent pack(String pack, String name, String category) {
        return new Intent().putExtra(PACK, pack).putExtra(NAME, name).putExtra(CATEGORY, category);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Class<?> screen, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // views and the options menu exist before a test touches them. The unchecked cast lets the
        // caller choose the subclass it assigns to.
        return Robolectric.buildActivity((Class<T>) screen, intent).setup().get();
    }

    private static Intent startedFrom(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so repeated calls check starts in
        // order. If nothing was started it returns null, and getComponent then throws, which fails
        // the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertPack(Intent intent, String pack, String name, String category) {
        assertEquals(pack, intent.getStringExtra(PACK));
        assertEquals(name, intent.getStringExtra(NAME));
        assertEquals(category, intent.getStringExtra(CATEGORY));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // This is a depth-first search that returns the first view of the type, starting with the
        // root itself, or null if none is found. In the rating dialog the first Button is the rate
        // button, because the close control is an ImageView.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses start, lets the worker thread and the main looper run until next shows, presses next. */
    private static void runAndPressNext(Activity screen, int startButton) throws InterruptedException {
        screen.findViewById(startButton).performClick();
        View next = screen.findViewById(R.id.x03vslffe0nvmyvow);
        // The loop polls up to 1000 times at 5 ms, about five seconds. The work runs on another
        // thread, and idle() runs whatever it has posted to the main looper so far.
        for (int i = 0; i < 1000 && next.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals("100% OK", ((TextView) screen.findViewById(R.id.Ssmursoa)).getText().toString());
        next.performClick();
        // Pressing next hides it and leaves start enabled again. The loading tests rely on this to
        // run the same screen a second time.
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertTrue(screen.findViewById(startButton).isEnabled());
    }

    /** Presses start, keeps the main looper still until the worker thread ends, then runs the posted steps. */
    private static boolean stageTwoShowsWhileTheUiIsBusy(Activity screen, int startButton, int stageTwo) throws InterruptedException {
        // Any thread that appears after the click is taken as the worker and joined for up to 10
        // seconds. This way all its posts are queued before the main looper runs any of them.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        screen.findViewById(startButton).performClick();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) thread.join(10000);
        }
        TextView status = screen.findViewById(R.id.Ssmursoa);
        boolean shown = false;
        // The queued tasks run one at a time, and the status is checked after each one. This
        // catches a stage-two text that a later post would overwrite before idle() could let it be
        // seen.
        while (screen.findViewById(R.id.x03vslffe0nvmyvow).getVisibility() != View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            shown |= status.getText().toString().contains(screen.getString(stageTwo));
        }
        // The result is true if the stage-two text appeared at any point before next became
        // visible.
        return shown;
    }

    @Test
    public void launcherOpensTheStartScreenAndEachMenu() throws Exception {
        // The launcher intent is resolved from the manifest, so this also checks which activity
        // the launcher opens.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity start = start(Class.forName(launch.getComponent().getClassName()), launch);
        int[] buttons = {R.id.start_category1, R.id.start_category2, R.id.start_category3};
        Class<?>[] menus = {MainMenuActivity.class, MenuActivity.class, CategoryMenuActivity.class};
        for (int i = 0; i < 3; i++) {
            start.findViewById(buttons[i]).performClick();
            startedFrom(start, menus[i]);
        }
    }

    @Test
    public void eachMenuButtonOpensItsPackInItsCategory() {
        Class<?>[] menus = {MainMenuActivity.class, MenuActivity.class, CategoryMenuActivity.class};
        int[] names = {R.string.Hepi7yz6fqte1tga, R.string.Ogzirl5jx9ua, R.string.V1gqnuchrdk};
        int[] buttons = {R.id.Xumr0yh, R.id.un82m7y5gschq9q, R.id.iksgdv4, R.id.Yocokkv, R.id.Gkfh4favm6sc9kwi,
                R.id.fcp4szow8z, R.id.xitjbuds, R.id.hdhfzo2gz25ie, R.id.jbrgeewlf, R.id.A2refcfs0};
        for (int m = 0; m < 3; m++) {
            Activity menu = start(menus[m], new Intent());
            for (int b = 0; b < buttons.length; b++) {
                menu.findViewById(buttons[b]).performClick();
                // The ten buttons map two per pack, so b / 2 + 1 gives ids 1 to 5. For example, b
                // = 7 gives pack 4, and menu m = 2 gives category 3.
                assertPack(startedFrom(menu, LoadingActivity.class), String.valueOf(b / 2 + 1),
                        app.getString(names[m]), String.valueOf(m + 1));
            }
        }
    }

    @Test
    public void firstLoadingScreenRunsThenOpensTheSecond() throws Exception {
        LoadingActivity loading = start(LoadingActivity.class, pack("2", "Mods", "1"));
        // The title is a string resource, a space, then the pack name. Creating the screen alone
        // must already turn on automatic interstitials.
        assertEquals(app.getString(R.string.Iqq9fpm) + " Mods", ((TextView) loading.findViewById(R.id.Weyohqeg)).getText().toString());
        assertTrue(StartAppAd.autoInterstitialEnabled);
        runAndPressNext(loading, R.id.hxmsh8zkzija);
        assertPack(startedFrom(loading, LoadingActivity2.class), "2", "Mods", "1");
        // This second run on the same screen checks that the stage-two text is shown, not just
        // reached, when the main looper falls behind the worker.
        assertTrue(stageTwoShowsWhileTheUiIsBusy(loading, R.id.hxmsh8zkzija, R.string.Nw0tn440mp0rbr));
    }

    @Test
    public void secondLoadingScreenRunsThenOpensThePreview() throws Exception {
        LoadingActivity2 loading = start(LoadingActivity2.class, pack("4", "Maps", "2"));
        assertEquals(app.getString(R.string.Dlaztzmi) + " Maps", ((TextView) loading.findViewById(R.id.Weyohqeg)).getText().toString());
        runAndPressNext(loading, R.id.Dxwimvywvvchv34);
        assertPack(startedFrom(loading, PreviewActivity.class), "4", "Maps", "2");
        // This repeats the first loading screen's check with this screen's own start button and
        // stage-two text.
        assertTrue(stageTwoShowsWhileTheUiIsBusy(loading, R.id.Dxwimvywvvchv34, R.string.jzyasj0mxda));
    }

    @Test
    public void previewShowsThePacksNameAndPicture() {
        PreviewActivity preview = start(PreviewActivity.class, pack("5", "Skins", "3"));
        assertEquals("Skins", ((TextView) preview.findViewById(R.id.preview_name)).getText().toString());
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) preview.findViewById(R.id.preview_image)).getDrawable();
        // A width of 320 shows that a real bitmap was decoded from the asset built from category 3
        // and pack 5.
        assertEquals(320, picture.getBitmap().getWidth());
    }

    @Test
    public void missingExtrasShowAsNullAndLeaveThePictureEmpty() {
        LoadingActivity loading = start(LoadingActivity.class, new Intent());
        assertEquals(app.getString(R.string.Iqq9fpm) + " null", ((TextView) loading.findViewById(R.id.Weyohqeg)).getText().toString());
        // ImageView.setImageBitmap wraps even a null bitmap in a BitmapDrawable, so the drawable
        // exists but holds no bitmap.
        assertNull(((BitmapDrawable) ((ImageView) loading.findViewById(R.id.azbxqmwd4gyd5rxxd)).getDrawable()).getBitmap());
    }

    @Test
    public void ratingDialogShowsOnceAndRatesInTheStore() {
        LoadingActivity first = start(LoadingActivity.class, pack("1", "Mods", "1"));
        // The dialog is looked up by the tag the screen added it under, on the framework fragment
        // manager rather than the support one.
        DialogFragment rating = (DialogFragment) first.getFragmentManager().findFragmentByTag("custom-dialog");
        Dialog dialog = rating.getDialog();
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), Button.class).performClick();
        // The dismiss is a fragment transaction, and it only takes effect once the main looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith(app.getPackageName()));
        assertFalse(dialog.isShowing());

        LoadingActivity second = start(LoadingActivity.class, pack("1", "Mods", "1"));
        // A second creation of the same screen adds no rating dialog at all.
        assertNull(second.getFragmentManager().findFragmentByTag("custom-dialog"));
    }

    @Test
    public void consentFromTheMenuStoresYesAndNoButNotCancel() {
        for (Class<?> screen : SCREENS_WITH_MENU) {
            Activity activity = start(screen, pack("1", "Mods", "1"));
            SharedPreferences prefs = app.getSharedPreferences("gidipir_myprefs", 0);
            // The preferences and the consent field are cleared on every pass, because each screen
            // writes to the same file and field.
            prefs.edit().clear().commit();
            StartAppSDK.consent = null;

            shadowOf(activity).clickMenuItem(R.id.bfop36z4woq);
            // Cancelling the dialog must store neither the shown flag nor a consent value. Only
            // the two buttons count as an answer.
            ShadowDialog.getLatestDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(prefs.contains("gidipir_dlgwasshown"));
            assertNull(StartAppSDK.consent);

            shadowOf(activity).clickMenuItem(R.id.bfop36z4woq);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.tfxxish0ebpe9ue).performClick();
            assertEquals(Boolean.TRUE, StartAppSDK.consent);
            assertTrue(prefs.getBoolean("gidipir_dlgwasshown", false));
            assertFalse(dialog.isShowing());

            shadowOf(activity).clickMenuItem(R.id.bfop36z4woq);
            ShadowDialog.getLatestDialog().findViewById(R.id.suijmzdk).performClick();
            // The screen name is passed as the failure message, to show which screen in the loop
            // broke.
            assertEquals(screen.getName(), Boolean.FALSE, StartAppSDK.consent);
        }
    }

    @Test
    public void privacyItemOpensThePolicyOrDoesNothingWithoutAViewer() {
        for (Class<?> screen : SCREENS_WITH_MENU) {
            Activity activity = start(screen, pack("1", "Mods", "1"));
            // With checks off, Robolectric records any started intent, so the policy link can be
            // compared with the string resource.
            shadowOf(app).checkActivities(false);
            shadowOf(activity).clickMenuItem(R.id.uz0m4cbqd);
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(app.getString(R.string.Ouj4xfbmk4btxme2q), view.getDataString());

            shadowOf(app).checkActivities(true);
            // With checks on, an intent that nothing resolves throws inside startActivity. The
            // screen must catch that and start nothing.
            shadowOf(activity).clickMenuItem(R.id.uz0m4cbqd);
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void backGoesThroughTheAdSdkThenCloses() {
        Class<?>[] screens = {MainMenuActivity.class, MenuActivity.class, CategoryMenuActivity.class, LoadingActivity2.class};
        for (Class<?> screen : screens) {
            Activity activity = start(screen, pack("1", "Mods", "1"));
            // backPresses is static and keeps counting across screens and tests, so only the rise
            // of one is checked.
            int before = StartAppAd.backPresses;
            activity.onBackPressed();
            assertEquals(before + 1, StartAppAd.backPresses);
            assertTrue(screen.getName(), activity.isFinishing());
        }
    }
}
