/*
 * Handles the intro dialog's "Don't show again" button by saving the dontshowagain flag, which
 * MainActivity.onCreate reads to skip the intro on later launches.
 */
package dom.hackerlife.fake;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

class DontShowAgainListener implements DialogInterface.OnClickListener
{

    final MainActivity activity;

    DontShowAgainListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // commit writes synchronously, so the flag is stored by the time the dialog closes.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("dontshowagain", true).commit();
    }
}
