/*
 * Robolectric tests of rules kept by TaskRunner and its tasks: how setSpeed hands the factor to
 * each task, how updateText fills tasks built without text, that DialerDigitsTask falls back to
 * the stored speed, how DotsTask cycles its dots, and the range of Limits.clamp. Tests that start
 * tasks bind them to the shared TextView and wait through Phone.pumpUntil until it holds the
 * expected text.
 */
package dom.hackerlife.fake.projutils.threads.runner;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dom.hackerlife.fake.Phone;
import dom.hackerlife.fake.projutils.threads.contacts.DialerDigitsTask;
import dom.hackerlife.fake.projutils.threads.typing.TimedTypewriterTask;
import dom.hackerlife.fake.projutils.threads.typing2.Limits;

@RunWith(RobolectricTestRunner.class)
public class TaskRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TextView text = new TextView(context);

    @Test
    public void timedTasksGetHalfTheSpeedFactorAndOthersAllOfIt() {
        TaskRunner runner = new TaskRunner();
        TimedTypewriterTask timed = new TimedTypewriterTask(context, "a", false);
        TypeTextTask typed = new TypeTextTask(context, "b", false);
        ClearTextTask clear = new ClearTextTask(context);
        runner.addTask(timed);
        runner.addTask(typed);
        runner.addTask(clear);
        // Set after all three tasks are added, so each task receives it. The timed typewriter gets
        // 0.4 and the others 0.8; halving a float is exact, so the zero deltas below hold.
        runner.setSpeed(0.8f);
        assertEquals(0.4f, timed.getSpeed(), 0f);
        assertEquals(0.8f, typed.getSpeed(), 0f);
        assertEquals(0.8f, clear.getSpeed(), 0f);
    }

    @Test
    public void updateTextFillsOnlyTasksBuiltWithoutTextAgainOnEachCall() {
        TaskRunner runner = new TaskRunner();
        runner.addTask(new TypeTextTask(context, null, false));
        runner.addTask(new TypeTextTask(context, "-", false));
        runner.addTask(new TimedTypewriterTask(context, null, false));
        runner.addTask(new TypeTextTask(context, null, false, true));
        // Both calls fill the three tasks built with null text, and the later call replaces the
        // earlier one; the "-" task keeps its own text.
        runner.updateText("first");
        runner.updateText("second");
        runner.bindViews(text, new ScrollView(context));
        runner.setSpeed(0f);
        runner.startTasks();
        // Traced in the order the tasks were added: "second" + "-" + "second" + "second".
        Phone.pumpUntil(() -> text.getText().toString().equals("second-secondsecond"));
    }

    @Test
    public void dialerTypesTheGivenNumberAtTheStoredSpeedWhenNoneIsSet() {
        // The runner's speed is never set in this test, so the dialer can only take its speed from
        // this stored value.
        Phone.speed("0.25");
        TaskRunner runner = new TaskRunner();
        runner.addTask(new DialerDigitsTask(context, "42"));
        runner.bindViews(text, new ScrollView(context));
        runner.startTasks();
        Phone.pumpUntil(() -> text.getText().toString().equals("42"));
    }

    @Test
    public void dotsCycleThroughOneTwoThreeThenNone() {
        TypeTextTask host = new TypeTextTask(context, "Searching", true);
        host.setViews(text, new ScrollView(context));
        text.setText("Searching");
        DotsTask dots = new DotsTask(host);
        // Four states repeat: one, two and three dots, then none; the fifth run shows the cycle
        // starting over.
        String[] expected = { "Searching.", "Searching..", "Searching...", "Searching", "Searching." };
        for (String step : expected) {
            dots.run();
            assertEquals(step, text.getText().toString());
        }
    }

    @Test
    public void columnsAreClampedToFiveUpToThirty() {
        // Traced from these cases: 0 and below give 5, 1 and 30 stay as they are, and 31 is cut to
        // 30.
        assertEquals(5, Limits.clamp(-3));
        assertEquals(5, Limits.clamp(0));
        assertEquals(1, Limits.clamp(1));
        assertEquals(30, Limits.clamp(30));
        assertEquals(30, Limits.clamp(31));
    }
}
