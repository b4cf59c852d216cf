/*
 * Click handler that sends the user to the market listing of the pro package. It builds an
 * ACTION_VIEW intent and starts it from the held activity.
 */
package dom.hackerlife.fake;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BuyImageClickListener implements View.OnClickListener
{

    /**
     * Activity whose startActivity launches the store intent.
     */
    final MainActivity activity;

    BuyImageClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        // Opens the store page of the pro version, as the remove-ads menu entry does.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=dom.hackerlife.fake.pro")));
    }
}
