package dom.hackerlife.fake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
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
final class Phone {

    private Phone() {
    }

    static void speed(String speed) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_speed", speed).commit();
    }

    static void pumpUntil(BooleanSupplier done) {
        // Counted in real sleeps, since the clock that the app reads moves only as it is pumped.
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i > 30000) {
                throw new AssertionError("timed out");
            }
            pump(2);
        }
    }

    static void pump(long realMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(realMillis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Keeps the longest text that the view shows, so that the text before a clear can be read. */
    static StringBuilder longest(TextView view) {
        StringBuilder longest = new StringBuilder(text(view));
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable now) {
                if (now.length() >= longest.length()) {
                    longest.setLength(0);
                    longest.append(now);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        return longest;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static Dialog shown(Predicate<Dialog> which) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (which.test(dialog)) {
                return dialog;
            }
        }
        return null;
    }

    static List<String> hits() {
        List<String> hits = new ArrayList<String>();
        for (LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            hits.add(item.msg.substring(item.msg.indexOf(": ") + 2));
        }
        return hits;
    }

    static boolean logged(String tag, String start) {
        for (LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }
}
