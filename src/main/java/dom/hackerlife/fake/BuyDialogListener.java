/*
 * Supplies the "Ok" button handler for the purchase dialog built in MainActivity; its empty body
 * means a click only closes the dialog.
 */
package dom.hackerlife.fake;

import android.content.DialogInterface;

class BuyDialogListener implements DialogInterface.OnClickListener
{

    final MainActivity activity;

    BuyDialogListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
