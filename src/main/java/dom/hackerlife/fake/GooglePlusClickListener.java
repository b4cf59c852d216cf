/*
 * Opens a fixed Google+ profile page through an ACTION_VIEW intent when the Google row of the
 * social dialog is clicked; the system picks the app that handles the URI.
 */
package dom.hackerlife.fake;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class GooglePlusClickListener implements View.OnClickListener
{

    final MainActivity activity;

    GooglePlusClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("http://plus.google.com/u/0/100000000000000000000/")));
    }
}
