/*
 * Static helpers for the Robolectric tests. pump advances the main looper's clock by 10 ms per
 * call and sleeps in real time so the app's own threads progress. pumpUntil repeats that until a
 * condition holds and fails after about 30000 tries. The other helpers set pref_speed, capture the
 * text a view held when cleared, find shown dialogs and read log lines by tag.
 */
package dom.hackerlife.fake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What the tests do as the phone and its user: pump the main looper while the tasks' threads run,
 * advancing the clock that the tasks' timed loops read, and read dialogs and analytics hits.
 */
public final class Phone {

    private Phone() {
    }

    /**
     * commit writes synchronously, so the value is in place before the next activity is built.
     */
    public static void speed(String speed) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_speed", speed).commit();
    }

    public static void pumpUntil(BooleanSupplier done) {
        // Counted in real sleeps, since the clock that the app reads moves only as it is pumped.
        for (int i = 0; !done.getAsBoolean(); i++) {
            // About 30000 rounds of at least 2 ms of sleep bound the wait at a minute or more.
            if (i > 30000) {
                throw new AssertionError("timed out");
            }
            pump(2);
        }
    }

    static void pump(long realMillis) {
        // Each call moves looper time by 10 ms whatever realMillis is; realMillis only gives other
        // threads real time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(realMillis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Leaves the screen by another way than back, as turning the phone does, and checks that typing stops. */
    static void leave(ActivityController<?> screen, TextView text) {
        // Pause, stop and destroy in lifecycle order, without going through onBackPressed.
        screen.pause().stop().destroy();
        assertStopped(text);
    }

    static void assertStopped(TextView text) {
        // A 100 ms real sleep lets a step already in flight finish before the baseline text is
        // taken.
        pump(100);
        String stopped = text(text);
        // Fifty more pumps give 500 ms of looper time and about 500 ms of real time, during which
        // the text must not change.
        for (int i = 0; i < 50; i++) {
            pump(10);
        }
        assertEquals(stopped, text(text));
    }

    /** Records the text that the view held each time it was cleared. */
    static List<String> cleared(TextView view) {
        List<String> cleared = new ArrayList<String>();
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence old, int start, int count, int after) {
                // A clear replaces all the text with nothing: count equals the old length and
                // after is 0. For example, setText("") on "abc" gives count 3 and after 0. An
                // already-empty view is not counted.
                if (count > 0 && count == old.length() && after == 0) {
                    cleared.add(old.toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable now) {
            }
        });
        return cleared;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static Dialog shown(Predicate<Dialog> which) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Returns the first matching dialog in the order shown, whether or not it is still
            // showing, or null when none matches.
            if (which.test(dialog)) {
                return dialog;
            }
        }
        return null;
    }

    static List<String> hits() {
        List<String> hits = new ArrayList<String>();
        for (LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            // Keeps the text after the first ": "; for example, a message "x: Start Main" gives
            // "Start Main".
            hits.add(item.msg.substring(item.msg.indexOf(": ") + 2));
        }
        return hits;
    }

    static boolean logged(String tag, String start) {
        for (LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Matches on a prefix of the message.
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }
}
