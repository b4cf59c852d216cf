/*
 * Robolectric tests of the fake-mail script, which pauses for five input dialogs in turn and
 * echoes each entry in a simulated SMTP session. The helper enter finds each dialog by its title
 * and checks the prefilled text. It also checks that OK is disabled while the field is empty, then
 * types and confirms. The second test destroys the activity mid-script.
 */
package dom.hackerlife.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FakeMailTest {

    /** Waits for the edit dialog with this title, checks its field, then types the entry. */
    private static void enter(String title, String prefilled, String entry) {
        // Matches only a showing dialog with this title, since earlier entry dialogs stay in the
        // shown-dialog list after they close.
        Phone.pumpUntil(() -> Phone.shown(d -> d.isShowing() && d.findViewById(R.id.textTitolo) != null
                && title.equals(Phone.text((TextView) d.findViewById(R.id.textTitolo)))) != null);
        // Takes the first showing titled dialog, which is taken to be the one waited for above.
        Dialog dialog = Phone.shown(d -> d.isShowing() && d.findViewById(R.id.textTitolo) != null);
        EditText field = (EditText) dialog.findViewById(R.id.editText);
        Button ok = (Button) dialog.findViewById(R.id.buttonOk);
        assertEquals(prefilled, Phone.text(field));
        field.setText("");
        // OK stays disabled while the field is empty and enables once text is entered.
        assertFalse(ok.isEnabled());
        field.setText(entry);
        assertTrue(ok.isEnabled());
        // The task sets its OK listener on its own thread just after asking for the dialog.
        Phone.pumpUntil(() -> ok.performClick() && !dialog.isShowing());
    }

    @Test
    public void scriptTypesEachEntryAndSendsTheMail() {
        Phone.speed("0.05");
        // pref_phonename sets the prompt prefix, seen as neo:~$ in the expected transcript.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_phonename", "neo").commit();
        FakeMail mail = Robolectric.buildActivity(FakeMail.class).setup().get();
        TextView text = (TextView) mail.findViewById(R.id.text);
        List<String> cleared = Phone.cleared(text);

        // Only the server field starts prefilled, with smtp.mailserver.com; the others start
        // empty.
        enter("Mail server", "smtp.mailserver.com", "mx.matrix.org");
        enter("From", "", "neo@matrix.org");
        enter("To", "", "trinity@matrix.org");
        enter("Subject", "", "Wake up");
        enter("Mail text", "", "Follow the white rabbit.");
        Phone.pumpUntil(() -> Phone.text(text).equals("Email sent!"));

        // Two clears happen: one before the sending screen and one before Email sent!.
        assertEquals(2, cleared.size());
        // The transcript shows the banner, a telnet to port 25 with a dotted address, and each
        // SMTP step using the typed entries.
        assertTrue(cleared.get(0), cleared.get(0).matches(
                "###############\n# FAKE MAIL\n############\n\nneo:~\\$ telnet mx\\.matrix\\.org\\.{0,3}"
                        + " 25\n\nTrying [\\d.]+\\.{0,3}\nConnected to mx\\.matrix\\.org\\.\n\n"
                        + "neo:~\\$ HELO mx\\.matrix\\.org\n\n\\.{0,3}250 mx\\.matrix\\.org at your service\\.\n\n"
                        + "neo:~\\$ MAIL FROM: neo@matrix\\.org\n\n\\.{0,3}250 Sender OK\\.\n\n"
                        + "neo:~\\$ RCPT TO: trinity@matrix\\.org\n\n\\.{0,3}250 Recipient OK\\.\n\n"
                        + "neo:~\\$ SUBJECT: Wake up\n\nFollow the white rabbit\\.\\.{0,3}"));
        // The second screen repeats the mail text before the sending line.
        assertTrue(cleared.get(1), cleared.get(1).matches(
                "Follow the white rabbit\\.\n\nSending your email\\.{0,3}"));
        assertEquals("Start Fake Mail", Phone.hits().get(0));
    }

    @Test
    public void leavingStopsTheScript() {
        ActivityController<FakeMail> screen = Robolectric.buildActivity(FakeMail.class).setup();
        TextView text = (TextView) screen.get().findViewById(R.id.text);
        // Waits for the banner so the script is running when the screen is destroyed.
        Phone.pumpUntil(() -> Phone.text(text).contains("FAKE"));
        Phone.leave(screen, text);
    }
}
