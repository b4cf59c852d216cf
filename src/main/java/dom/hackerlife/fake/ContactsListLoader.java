/*
 * Fills the contact list view once the contacts are loaded. It puts an adapter over
 * loader.contacts, swaps the progress indicator for the list, and sends item taps to
 * ContactItemClickListener.
 */
package dom.hackerlife.fake;

import android.view.View;

import dom.hackerlife.fake.projutils.threads.contacts.adapter.ContactAdapter;

class ContactsListLoader implements Runnable
{

    final ContactLoader loader;

    ContactsListLoader(ContactLoader loader)
    {
        this.loader = loader;

    }

    @Override
    public void run()
    {
        // Every step here changes views, so this Runnable has to run on the UI thread.
        loader.listView.setAdapter(new ContactAdapter(loader.owner, loader.contacts));
        loader.progress.setVisibility(View.GONE);
        loader.listView.setVisibility(View.VISIBLE);
        loader.listView.setOnItemClickListener(new ContactItemClickListener(this));

    }
}
