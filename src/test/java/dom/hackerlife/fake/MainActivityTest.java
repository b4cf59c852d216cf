/*
 * Robolectric tests of the home screen, launched as the launcher would resolve it. They check the
 * title, tool buttons, ad load and start hit. They also check how the hello! counter and the
 * dontshowagain flag choose between the intro dialog and the buy dialog on successive launches.
 * Each tool button and menu entry is checked for its started intent and analytics hit. Back must
 * show an interstitial and finish without starting anything.
 */
package dom.hackerlife.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The app's default preferences, read here to see the hello! counter and the dontshowagain
     * flag the activity stores.
     */
    private final SharedPreferences prefs = PreferenceManager
            .getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Starts the manifest's launcher activity, as the phone's home screen does. */
    private static MainActivity launch() throws Exception {
        // Limiting the query to this app's package keeps to its own launcher entries; the first
        // match is taken.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Loading the class from the resolved name checks the manifest; the cast below fails if
        // the launcher is not MainActivity.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        MainActivity main = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs whatever setup posted to the main looper before the caller looks at dialogs.
        Phone.pump(0);
        return main;
    }

    private static AlertDialog latest() {
        // The most recent dialog shown, across all launches in the test.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Market and web links are identified by their URI, and internal screens by their
        // component class.
        return next.getData() != null ? next.getData().toString() : next.getComponent().getClassName();
    }

    private static void assertIntro(AlertDialog dialog) {
        // The intro is recognised by its negative button text.
        assertTrue(dialog.isShowing());
        assertEquals("Don't show again",
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void launcherStartsHomeScreen() throws Exception {
        MainActivity main = launch();

        assertTrue(main.getApplication() instanceof Analytics);
        assertEquals("Hacker Prank", main.getSupportActionBar().getTitle());
        for (int id : new int[] { R.id.buttonCrack, R.id.buttonWifii, R.id.buttonFakeMail,
                R.id.buttonContactNumberHacking }) {
            assertTrue(((Button) main.findViewById(id)).isShown());
        }
        assertTrue(Phone.logged("AdView", "loadAd"));
        // Exactly one hit is logged after launch.
        assertEquals(Arrays.asList("Start Main"), Phone.hits());
        assertIntro(latest());
    }

    @Test
    public void firstRunShowsIntroThenBuyDialogThenIntroUntilSwitchedOff() throws Exception {
        launch();
        // The first launch stores 1 under hello!.
        assertEquals(1, prefs.getInt("hello!", 0));
        AlertDialog intro = latest();
        assertIntro(intro);
        intro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The second launch raises the counter to 2 and shows the buy dialog, whose image button
        // opens the pro listing.
        MainActivity second = launch();
        assertEquals(2, prefs.getInt("hello!", 0));
        latest().findViewById(R.id.imageButton).performClick();
        assertEquals("market://details?id=dom.hackerlife.fake.pro", opened(second));

        // The third launch leaves the counter at 2 and shows the intro again.
        launch();
        assertEquals(2, prefs.getInt("hello!", 0));
        intro = latest();
        assertIntro(intro);
        // The negative button stores dontshowagain as true.
        intro.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.pump(0);
        assertTrue(prefs.getBoolean("dontshowagain", false));

        // From here a launch shows no new dialog, and the counter stays at 2.
        int shown = ShadowDialog.getShownDialogs().size();
        launch();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(2, prefs.getInt("hello!", 0));
    }

    @Test
    public void toolButtonsOpenTheirTools() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.buttonCrack).performClick();
        assertEquals(CrackPhone.class.getName(), opened(main));
        main.findViewById(R.id.buttonWifii).performClick();
        assertEquals(CrackWifii.class.getName(), opened(main));
        main.findViewById(R.id.buttonFakeMail).performClick();
        assertEquals(FakeMail.class.getName(), opened(main));
        main.findViewById(R.id.buttonContactNumberHacking).performClick();
        assertEquals(ContactNumberHacking.class.getName(), opened(main));
    }

    @Test
    public void menuEntriesDoTheirJobsAndSendHits() throws Exception {
        MainActivity main = launch();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        assertEquals("Rate Hacker Prank",
                toolbar.getMenu().findItem(R.id.action_rating).getTitle().toString());

        shadowOf(main).clickMenuItem(R.id.action_rating);
        // Started intents are read back one at a time, in the order they were started.
        assertEquals("market://details?id=dom.hackerlife.fake", opened(main));

        // Closes the latest dialog before the info entry shows the intro again.
        latest().dismiss();
        shadowOf(main).clickMenuItem(R.id.action_info);
        assertIntro(latest());

        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(Settings.class.getName(), opened(main));

        shadowOf(main).clickMenuItem(R.id.action_social);
        Dialog social = latest();
        social.findViewById(R.id.linearFacebook).performClick();
        assertTrue(opened(main).startsWith("http://www.facebook.com/"));
        social.findViewById(R.id.linearGoogle).performClick();
        assertTrue(opened(main).startsWith("http://plus.google.com/"));

        shadowOf(main).clickMenuItem(R.id.action_removeads);
        assertEquals("market://details?id=dom.hackerlife.fake.pro", opened(main));

        // Hits arrive in order: the start, then one per menu entry, with labels exactly as sent.
        assertEquals(Arrays.asList("Start Main", "Opzione vota", "Opzione info",
                "Opzione settings", "Opzione social", "Opzione rimuovi ads"), Phone.hits());
    }

    @Test
    public void backShowsInterstitialAndLeaves() throws Exception {
        MainActivity main = launch();
        // The launch's intro is dismissed before back is pressed.
        latest().dismiss();
        assertFalse(Phone.logged("InterstitialAd", "show"));
        main.onBackPressed();
        assertTrue(Phone.logged("InterstitialAd", "show"));
        assertTrue(main.isFinishing());
        // Back leaves without starting any activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
