/*
 * Robolectric tests of the phone-cracking script. One test follows a full run through the key
 * dialog, the byte dump and the download dialog. The others leave mid-script, once by back and
 * once by destroying the activity, and each must stop the typing.
 */
package dom.hackerlife.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrackPhoneTest {

    @Test
    public void scriptRunsThroughCrackAndDownloadToDone() {
        Phone.speed("0.05");
        CrackPhone crack = Robolectric.buildActivity(CrackPhone.class).setup().get();
        TextView text = (TextView) crack.findViewById(R.id.textCrack);

        List<String> cleared = Phone.cleared(text);
        // Waits until the key dialog has been shown, then until its text appears.
        Phone.pumpUntil(() -> Phone.shown(d -> d.findViewById(R.id.textKey) != null) != null);
        Dialog keys = Phone.shown(d -> d.findViewById(R.id.textKey) != null);
        TextView key = (TextView) keys.findViewById(R.id.textKey);
        Phone.pumpUntil(() -> Phone.text(key).length() > 0);
        // The key is 4 to 7 characters drawn from digits and the listed symbols.
        assertTrue(Phone.text(key), Phone.text(key).matches("[0-9$%@*+=<>^&#~`]{4,7}"));

        Phone.pumpUntil(() -> Phone.text(text).endsWith("Done!"));
        assertFalse(keys.isShowing());
        // Only one clear happens, between the byte dump and the Cracked! screen.
        assertEquals(1, cleared.size());
        // The first screen names a dotted address whose middle two parts run from 10 to 49, then
        // holds 800 to 1199 characters of byte text on one line.
        assertTrue(cleared.get(0), cleared.get(0).matches(
                "Searching target \\d+\\.[1-4]\\d\\.[1-4]\\d\\.\\d+ phone\\.{0,3}\nFound\\.\n"
                        + "Start cracking target smartphone\\.{0,3}\nExtracting byte information\\.\\.\\.\n"
                        + "[^\n]{800,1199}"));
        assertTrue(Phone.text(text), Phone.text(text).matches(
                "Cracked!\\.{0,3}\nAccessing to the target phone\\.{0,3}\nDownloading phone content...\nDone!"));
        Dialog download = Phone.shown(d -> d instanceof ProgressDialog);
        assertNotNull(download);
        assertFalse(download.isShowing());
        // The download dialog's message is a camera-style file name whose year is matched only as
        // 201 followed by digits.
        String file = shadowOf((ProgressDialog) download).getMessage().toString();
        assertTrue(file, file.matches("IMG_201\\d+_\\d+"));
        assertEquals("Start Crack Phone", Phone.hits().get(0));
    }

    @Test
    public void backStopsTheScriptAndShowsInterstitial() {
        Phone.speed("0.05");
        CrackPhone crack = Robolectric.buildActivity(CrackPhone.class).setup().get();
        TextView text = (TextView) crack.findViewById(R.id.textCrack);
        Phone.pumpUntil(() -> Phone.text(text).contains("Found."));

        crack.onBackPressed();
        // Phone.logged looks for a log line under the InterstitialAd tag that starts with show.
        assertTrue(Phone.logged("InterstitialAd", "show"));
        assertTrue(crack.isFinishing());
        // The text must stay unchanged through further pumping.
        Phone.assertStopped(text);
    }

    @Test
    public void leavingStopsTheScript() {
        Phone.speed("0.05");
        ActivityController<CrackPhone> screen = Robolectric.buildActivity(CrackPhone.class).setup();
        TextView text = (TextView) screen.get().findViewById(R.id.textCrack);
        Phone.pumpUntil(() -> Phone.text(text).contains("Found."));
        Phone.leave(screen, text);
    }
}
