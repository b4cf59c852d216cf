/*
 * Toolbar navigation handler that closes the Settings screen by finishing it, acting as a back
 * arrow.
 */
package dom.hackerlife.fake;

import android.view.View;

class NavigationBackListener implements View.OnClickListener
{

    final Settings settings;

    NavigationBackListener(Settings settings)
    {
        this.settings = settings;
    }

    @Override
    public void onClick(View v)
    {

        settings.finish();
    }
}
