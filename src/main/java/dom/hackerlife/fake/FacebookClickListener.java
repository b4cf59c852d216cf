/*
 * Click handler for the social dialog's Facebook entry. It starts an ACTION_VIEW intent for a
 * fixed page URL from the held activity, leaving the choice of app to the system.
 */
package dom.hackerlife.fake;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FacebookClickListener implements View.OnClickListener
{

    final MainActivity activity;

    FacebookClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        // Opens the page link with whatever app handles web links.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("http://www.facebook.com/100000000000000/")));
    }
}
