/*
 * Robolectric tests of the contact-hacking screen, run against a stub contacts provider. The first
 * test drives the whole flow: the list dialog fills from the provider, a picked row starts the
 * typed script, a modem dialog animates and plays one sound, and the final text and analytics hit
 * are checked. The second picks a contact and then destroys the activity mid-script to check that
 * typing stops. Both use Phone to pump the main looper while the app's threads run.
 */
package dom.hackerlife.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactNumberHackingTest {

    /** The phone's contacts: rows of the contacts provider, answered in the columns asked for. */
    public static class Contacts extends ContentProvider {

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                String order) {
            // Columns follow the caller's projection, so the cursor answers whatever columns
            // ContactLoader asks for, in its order.
            MatrixCursor rows = new MatrixCursor(projection);
            // Alice gets a photo URI pointing at a packaged drawable and Bob gets null, covering
            // both branches of the photo handling.
            rows.addRow(row(projection, "android.resource://dom.hackerlife.fake/drawable/buy_pro",
                    "Alice", "5551234"));
            rows.addRow(row(projection, null, "Bob", "5559876"));
            return rows;
        }

        /**
         * Places each value by column name rather than position; any column that is neither photo
         * nor name gets the number.
         */
        private static Object[] row(String[] projection, String photo, String name, String number) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String column = projection[i];
                row[i] = column.equals(ContactsContract.CommonDataKinds.Phone.PHOTO_URI) ? photo
                        : column.equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? name
                        : number;
            }
            return row;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void listsContactsAndHacksThePickedOne() {
        // Stored before the activity is built, so any read of pref_speed during the run sees 0.25.
        Phone.speed("0.25");
        // Registers the stub under the contacts authority so queries on Phone.CONTENT_URI reach
        // it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        List<DataSource> sounds = new ArrayList<DataSource>();
        // Every media source the app prepares is recorded and given a 1000 ms duration, so the
        // test can count sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        ContactNumberHacking hack = Robolectric.buildActivity(ContactNumberHacking.class).setup().get();
        // The contact list dialog is found by its list view. It is already in the shown list right
        // after setup, before loading ends.
        Dialog loading = Phone.shown(d -> d.findViewById(R.id.listContact) != null);
        ListView list = (ListView) loading.findViewById(R.id.listContact);

        // The list turns visible once loading has finished, which needs pumping while the loader
        // thread works.
        Phone.pumpUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, loading.findViewById(R.id.progressBar).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        View alice = list.getAdapter().getView(0, null, list);
        View bob = list.getAdapter().getView(1, null, list);
        assertEquals("Alice", Phone.text((TextView) alice.findViewById(R.id.textViewNome)));
        assertEquals("5559876", Phone.text((TextView) bob.findViewById(R.id.textViewNumero)));
        // Alice's photo URI yields a drawable not created from ic_contact, while Bob's null URI
        // falls back to it.
        assertNotEquals(R.drawable.ic_contact, shadowOf(((ImageView) alice
                .findViewById(R.id.imageViewProfile)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_contact, shadowOf(((ImageView) bob
                .findViewById(R.id.imageViewProfile)).getDrawable()).getCreatedFromResId());

        TextView text = (TextView) hack.findViewById(R.id.text);
        // Attached before the click so that every clearing of the output text is captured.
        List<String> cleared = Phone.cleared(text);
        // Picks Bob at position 1, passing the row view the adapter built.
        list.performItemClick(bob, 1, 1);
        // One pump lets the click's posted work run, after which the list dialog is closed.
        Phone.pump(0);
        assertFalse(loading.isShowing());
        Phone.pumpUntil(() -> Phone.shown(d -> d.findViewById(R.id.textLoading) != null) != null);
        TextView modem = (TextView) Phone.shown(d -> d.findViewById(R.id.textLoading) != null)
                .findViewById(R.id.textLoading);
        Phone.pumpUntil(() -> Phone.text(modem).length() > 0);
        // The modem text is only non-breaking spaces and dots around a single dash.
        assertTrue(Phone.text(modem), Phone.text(modem).matches("[\u00a0.]*-[\u00a0.]*"));
        // Exactly one media source was prepared by this point.
        assertEquals(1, sounds.size());

        Phone.pumpUntil(() -> Phone.text(text).endsWith("phone number."));
        // Each \.{0,3} lets a dot run be caught at any length up to three when the text was
        // cleared.
        assertTrue(cleared.get(0), cleared.get(0).matches("Searching contact's connections\\.{0,3}"
                + "\nFound!\n\nReady to hack Bob's phone number ;\\)\n\n\\.{0,3}TARGET -\nName: Bob\n"
                + "Phone Number: 5559876\nStealing the network...\n\nBob's access key: \n\nfound \u2713"
                + "\n\nTrying to connect to 5559876: \n\nconnected \u2713"));
        // The access code is any 5 to 9 digits, so only its length is checked.
        assertTrue(Phone.text(text), Phone.text(text).matches("Done \u2713\n\nHacked phone: 5559876\n"
                + "Hacked access code: \\d{5,9}\n\nHacked!\nNow you can access with Bob's phone number\\."));
        // Both the modem dialog and the key dialog were shown at some point and are closed by the
        // end.
        assertFalse(Phone.shown(d -> d.findViewById(R.id.textLoading) != null).isShowing());
        assertFalse(Phone.shown(d -> d.findViewById(R.id.textKey) != null).isShowing());
        // The first hit logged under Tracker is the screen's start.
        assertEquals("Start Contact Number Hacking", Phone.hits().get(0));
    }

    @Test
    public void leavingStopsTheHack() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ActivityController<ContactNumberHacking> screen =
                Robolectric.buildActivity(ContactNumberHacking.class).setup();
        ListView list = (ListView) Phone.shown(d -> d.findViewById(R.id.listContact) != null)
                .findViewById(R.id.listContact);
        Phone.pumpUntil(() -> list.getVisibility() == View.VISIBLE);
        // A null view is enough to pick position 0, which is Alice.
        list.performItemClick(null, 0, 0);
        TextView text = (TextView) screen.get().findViewById(R.id.text);
        Phone.pumpUntil(() -> Phone.text(text).contains("Searching"));
        // Destroys the activity without pressing back, then checks that the output stops changing.
        Phone.leave(screen, text);
    }
}
