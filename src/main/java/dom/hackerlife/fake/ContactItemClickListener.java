/*
 * Reacts to a tap in the contact list: it stores the chosen contact on the loader's owner, starts
 * the hack sequence there, then closes the contact-picking dialog.
 */
package dom.hackerlife.fake;

import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener implements AdapterView.OnItemClickListener
{

    final ContactsListLoader listLoader;

    ContactItemClickListener(ContactsListLoader listLoader)
    {
        this.listLoader = listLoader;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {

        // The position indexes loader.contacts directly, which lines up because ContactsListLoader
        // builds the adapter from that same list.
        listLoader.loader.owner.contact = listLoader.loader.contacts.get(position);
        listLoader.loader.owner.startHack();
        listLoader.loader.dialog.dismiss();
    }
}
