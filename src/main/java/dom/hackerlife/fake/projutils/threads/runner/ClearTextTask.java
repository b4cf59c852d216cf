/*
 * A one-shot task that empties the bound text view on its own thread, if the task is running when
 * run begins, and then stops.
 */
package dom.hackerlife.fake.projutils.threads.runner;

import android.content.Context;

import dom.hackerlife.fake.projutils.base.TypewriterTask;

public class ClearTextTask extends TypewriterTask implements Runnable {
    public ClearTextTask(Context context) {
        super(context);
        setThread(new Thread(this));
    }

    @Override
    public void run() {
        if (isRunning()) {
            showText(getTextView(), "");
        }
        stop();
    }
}
