/*
 * A TypeTextTask with normal typing speed and no fast pause that adds no behaviour of its own;
 * TaskRunner.setSpeed recognises this type and halves the speed factor for it.
 */
package dom.hackerlife.fake.projutils.threads.typing;

import android.content.Context;

import dom.hackerlife.fake.projutils.threads.runner.TypeTextTask;

public class TimedTypewriterTask extends TypeTextTask {


    public TimedTypewriterTask(Context context, String text, boolean repeat) {
        super(context, text, repeat);
    }

}
