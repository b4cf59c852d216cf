/*
 * Shows a connecting dialog, waits a random, speed-scaled time on its own thread, then queues a
 * DelayedStep to close the dialog and stops the task.
 */
package dom.hackerlife.fake.projutils.threads.typing2;

import android.content.Context;

import dom.hackerlife.fake.projutils.base.TypewriterTask;
import dom.hackerlife.fake.projutils.threads.dialogs.ConnectingDialog;

import java.util.Random;

public class DelayedTyper extends TypewriterTask implements Runnable {

    final ConnectingDialog dialog;
    private final Random random;

    public DelayedTyper(Context context, String title) {
        super ( context);
        dialog = new ConnectingDialog(context, title);
        random = new Random();
        setThread(new Thread(this));
    }

    @Override
    public void run() {
        if(isRunning()) {
            // nextInt(5) gives 0 to 4, so the base wait is 3000 to 7000 ms before speed scaling;
            // for example 2 gives 5000 ms.
            int delay = (random.nextInt(5) + 3) * 1000;
            showProgress(dialog);
            try {
                Thread.sleep((long)(delay * getSpeed()));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            post(new DelayedStep(this));
        }
        stop();
    }

}
