/*
 * Preference screen that wraps the settings XML in a layout with a toolbar and keeps the summaries
 * of the speed and phone-name preferences matched to their stored values. setContentView is
 * overridden to add the toolbar, and it is the only place the toolbar field is assigned, so it
 * must have run before onCreate sets the title. While the screen is in the foreground it listens
 * for preference changes and refreshes the matching summary.
 */
package dom.hackerlife.fake;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class Settings extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener
{

    private Toolbar toolbar;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        toolbar.setTitle(getTitle());

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        Preference speed = findPreference("pref_speed");
        // Maps the stored value to its display label by scanning the entry values for the stored
        // string and taking the same index in the entries; if the stored value equals the second
        // entry value, pos ends at 1 and the second label becomes the summary. This relies on the
        // two arrays being parallel, and "1" is the default when nothing is stored.
        String sp = prefs.getString("pref_speed", "1");
        String[] speeds = getResources().getStringArray(
                R.array.pref_speed_entryvalues);
        int pos = 0;
        while (pos < speeds.length && !speeds[pos].equals(sp))
            pos++;
        speed.setSummary(getResources().getStringArray(R.array.pref_speed_entries)[pos]);
        Preference deviceName = findPreference("pref_phonename");
        // The phone-name summary falls back to the pref_phonename_default string when no name is
        // stored.
        String name = prefs.getString("pref_phonename", getResources()
                .getString(R.string.pref_phonename_default));
        deviceName.setSummary(name);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPause()
    {
        // Unregistering here pairs with the registration in onResume, so summaries update only
        // while the screen is visible and the listener is not left registered after it leaves the
        // foreground.
        super.onPause();
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume()
    {
        super.onResume();
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String key)
    {
        if (key.equals("pref_speed"))
        {
            Preference speed = findPreference("pref_speed");
            // The same value-to-label lookup as in onCreate, but the fallback here is an empty
            // string rather than "1".
            String sp = sharedPreferences.getString(key, "");
            String[] speeds = getResources().getStringArray(
                    R.array.pref_speed_entryvalues);
            int pos = 0;
            while (pos < speeds.length && !speeds[pos].equals(sp))
                pos++;
            speed.setSummary(getResources().getStringArray(R.array.pref_speed_entries)[pos]);
        }
        if (key.equals("pref_phonename"))
        {
            Preference deviceName = findPreference("pref_phonename");
            String name = sharedPreferences.getString(key, getResources()
                    .getString(R.string.pref_phonename_default));
            deviceName.setSummary(name);
        }
    }

    @Override
    public void setContentView(int layoutRes)
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        // A throwaway LinearLayout is passed as parent with attachToRoot false, so layout params
        // resolve without attaching; the requested layout then goes inside content_wrapper, and
        // the whole tree replaces the window content.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.activity_settings, new LinearLayout(this), false);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new NavigationBackListener(this));
        ViewGroup contentWrapper = (ViewGroup) rootView
                .findViewById(R.id.content_wrapper);
        inflater.inflate(layoutRes, contentWrapper, true);
        getWindow().setContentView(rootView);
    }
}
