/*
 * Robolectric tests of the wifi-cracking screen in the two modes set by pref_realwifi. With real
 * wifi on, scan results from the shadow WifiManager fill a pick list, and the picked network's
 * name runs through the script. With wifi off, only the error string is typed and no dialog
 * appears. Fake mode invents a network name without a list. The last test checks that destroying
 * the activity stops the script.
 */
package dom.hackerlife.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CrackWifiiTest {

    /**
     * Taken from the Robolectric application so shadowOf can set its enabled state and scan
     * results before each activity is built.
     */
    private final WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.WIFI_SERVICE);

    private static TextView output(CrackWifii crack) {
        return (TextView) crack.findViewById(R.id.text);
    }

    @Test
    public void realModeCracksTheScannedNetworkThatIsPicked() {
        Phone.speed("0.25");
        wifi.setWifiEnabled(true);
        // Two networks with distinct SSIDs, BSSIDs, signal levels and frequencies; the list is
        // expected to show SSIDs in scan order.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "", -40, 2412),
                ShadowScanResult.newInstance("CafeWifi", "00:11:22:33:44:66", "", -60, 2437)));
        CrackWifii crack = Robolectric.buildActivity(CrackWifii.class).setup().get();
        Phone.pump(0);

        Dialog networks = Phone.shown(d -> d.findViewById(R.id.listWifi) != null);
        ListView list = (ListView) networks.findViewById(R.id.listWifi);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("HomeNet", list.getAdapter().getItem(0));
        // Picking position 1 selects CafeWifi and closes the dialog at once.
        list.performItemClick(null, 1, 1);
        assertFalse(networks.isShowing());

        TextView text = output(crack);
        List<String> cleared = Phone.cleared(text);
        // The final screen is just Connected!, so the earlier screen is captured by the single
        // clear.
        Phone.pumpUntil(() -> Phone.text(text).equals("Connected!"));
        assertEquals(1, cleared.size());
        // After the network name, the script prints one or more numbers on their own lines, then a
        // numeric key.
        assertTrue(cleared.get(0), cleared.get(0).matches("Found: CafeWifi\\.\n"
                + "Start forcing wifi connection: \n(\n\\d+)+\nKey found: \n\\d+"));
        Dialog connecting = Phone.shown(d -> d instanceof ProgressDialog);
        // The connect dialog names the picked network and is dismissed by the time Connected!
        // shows.
        assertEquals("Connecting to CafeWifi...",
                shadowOf((ProgressDialog) connecting).getMessage().toString());
        assertFalse(connecting.isShowing());
        assertEquals("Start Crack Wifii", Phone.hits().get(0));
    }

    @Test
    public void wifiOffTypesOnlyTheError() {
        wifi.setWifiEnabled(false);
        CrackWifii crack = Robolectric.buildActivity(CrackWifii.class).setup().get();
        String error = crack.getString(R.string.toast_wifi_error);
        Phone.pumpUntil(() -> Phone.text(output(crack)).equals(error));
        // Keeps pumping after the error appears to show that nothing more is typed.
        for (int i = 0; i < 20; i++) {
            Phone.pump(10);
        }
        assertEquals(error, Phone.text(output(crack)));
        // No dialog of any kind was ever shown.
        assertNull(Phone.shown(d -> true));
    }

    @Test
    public void fakeModeMakesUpANetworkWithoutDialog() {
        Phone.speed("0.25");
        // Turning pref_realwifi off switches to the made-up network path.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_realwifi", false).commit();
        CrackWifii crack = Robolectric.buildActivity(CrackWifii.class).setup().get();
        List<String> cleared = Phone.cleared(output(crack));
        Phone.pumpUntil(() -> Phone.text(output(crack)).equals("Connected!"));
        assertNull(Phone.shown(d -> d.findViewById(R.id.listWifi) != null));
        // Group 1 captures the invented name: a capital, 3 to 8 lower-case letters, a dash and 4
        // to 9 digits, for example Abcd-1234.
        Matcher found = Pattern.compile("Searching for crackable wifi connections\\.{0,3}\n"
                + "Found: ([A-Z][a-z]{3,8}-\\d{4,9})\\.\nStart forcing wifi connection: \n(\n\\d+)+"
                + "\nKey found: \n\\d+").matcher(cleared.get(0));
        assertTrue(cleared.get(0), found.matches());
        // The connect dialog must name the same invented network that was typed.
        assertEquals("Connecting to " + found.group(1) + "...", shadowOf(
                (ProgressDialog) Phone.shown(d -> d instanceof ProgressDialog)).getMessage().toString());
    }

    @Test
    public void leavingStopsTheScript() {
        Phone.speed("0.25");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_realwifi", false).commit();
        ActivityController<CrackWifii> screen = Robolectric.buildActivity(CrackWifii.class).setup();
        // Waits for the Found line so the script is mid-run when the screen is destroyed.
        Phone.pumpUntil(() -> Phone.text(output(screen.get())).contains("Found"));
        Phone.leave(screen, output(screen.get()));
    }
}
