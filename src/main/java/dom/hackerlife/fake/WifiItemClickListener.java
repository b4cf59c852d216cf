/*
 * On a tap in the Wi-Fi list, stores the tapped item's text as the key on CrackWifii, closes the
 * picker dialog, then starts the crack sequence.
 */
package dom.hackerlife.fake;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class WifiItemClickListener implements AdapterView.OnItemClickListener
{

    final AlertDialog dialog;
    final CrackWifii wifii;

    WifiItemClickListener(CrackWifii wifii, AlertDialog d)
    {
        this.wifii = wifii;
        dialog = d;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {

        // key is set before startCrack runs, so that call sees the selected value; the text comes
        // from toString of the adapter item.
        wifii.key = parent.getItemAtPosition(position).toString();
        dialog.dismiss();
        wifii.startCrack();
    }
}
