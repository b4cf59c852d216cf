/*
 * Loads contacts off the main thread. The constructor starts its own worker, and run queries the
 * phone-number rows sorted by display name. The filled list then goes back through runOnUiThread
 * to ContactsListLoader. The dialog, list view and progress bar are kept here only so that
 * ContactsListLoader, which receives this loader, can reach them.
 */
package dom.hackerlife.fake;

import android.app.AlertDialog;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;
import android.widget.ProgressBar;

import dom.hackerlife.fake.projutils.threads.contacts.Contact;

import java.util.ArrayList;

/**
 * Reads name, number and photo of the phone's contacts on its own thread into contacts, then
 * hands the filled list to ContactsListLoader on the main thread.
 */
class ContactLoader implements Runnable
{

    final ContactNumberHacking owner;
    /**
     * The caller's list, filled in place by the worker thread before it is handed on.
     */
    final ArrayList<Contact> contacts;
    final AlertDialog dialog;
    final ListView listView;
    final ProgressBar progress;

    ContactLoader(ContactNumberHacking owner, ArrayList<Contact> contacts,
            AlertDialog dialog, ListView listView, ProgressBar progress)
    {
        this.owner = owner;
        this.contacts = contacts;
        this.dialog = dialog;
        this.listView = listView;
        this.progress = progress;
        // Starting the thread here means building a ContactLoader is enough to begin loading. All
        // fields are assigned before start, so run sees them set.
        new Thread(this).start();
    }

    @Override
    public void run()
    {
        // The projection's order fixes the indices read below: 0 is the photo URI, 1 the name and
        // 2 the number.
        Cursor cursor = owner.getContentResolver().query(Phone.CONTENT_URI,
                new String[] { Phone.PHOTO_URI, Phone.DISPLAY_NAME, Phone.NUMBER },
                null, null, Phone.DISPLAY_NAME);
        while (cursor.moveToNext())
        {
            // A contact without a photo keeps a null URI; the adapter then shows ic_contact.
            String photo = cursor.getString(0);
            contacts.add(new Contact(photo == null ? null : Uri.parse(photo),
                    cursor.getString(1), cursor.getString(2)));
        }
        // Closed before handing over, after every row has been copied into contacts.
        cursor.close();
        // Posted only once all rows are added, so ContactsListLoader receives the complete list.
        owner.runOnUiThread(new ContactsListLoader(this));
    }
}
