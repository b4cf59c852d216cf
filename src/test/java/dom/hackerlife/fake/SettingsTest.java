/*
 * Robolectric tests of the Settings activity. Preference summaries must show values from the app's
 * default SharedPreferences, turn stored speed values into labels, and keep up with changes made
 * while the activity stays open. The second test also clicks the toolbar's back arrow and expects
 * the activity to finish.
 */
package dom.hackerlife.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final SharedPreferences prefs = PreferenceManager
            .getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @SuppressWarnings("deprecation")
    @Test
    public void summariesShowStoredValuesAndFollowChanges() {
        // Stored before the activity is built, so the "Fast" summary checked below must come from
        // this "0.5" when Settings is created.
        prefs.edit().putString("pref_speed", "0.5").commit();
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();

        assertEquals("Hacker Prank", ((Toolbar) settings.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Fast", settings.findPreference("pref_speed").getSummary());
        assertEquals("android", settings.findPreference("pref_phonename").getSummary());

        // Written after setup without building a new activity, so these checks pass only if
        // Settings follows changes while it is open; "2" must then show as "Slow".
        prefs.edit().putString("pref_speed", "2").putString("pref_phonename", "neo").commit();
        assertEquals("Slow", settings.findPreference("pref_speed").getSummary());
        assertEquals("neo", settings.findPreference("pref_phonename").getSummary());
    }

    @SuppressWarnings("deprecation")
    @Test
    public void defaultSpeedShowsNormalAndBackArrowCloses() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals("Normal", settings.findPreference("pref_speed").getSummary());

        Toolbar toolbar = (Toolbar) settings.findViewById(R.id.toolbar);
        // The back arrow is an ImageButton child of the Toolbar with no id, so every ImageButton
        // child found is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(settings.isFinishing());
    }
}
