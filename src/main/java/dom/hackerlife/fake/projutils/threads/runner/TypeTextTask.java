/*
 * Types a string into the bound view one character at a time on its own thread. Each character
 * waits 50 ms, or 20 ms when fast, times the speed factor. With repeat on, it then posts DotsTask
 * runs every 300 ms times speed for 2 to 5 seconds times speed, ending only on a full "...". Fast
 * mode adds a fixed one-second pause before stop(). A task built with null text reports isEmpty,
 * so text can be supplied through setText before it runs.
 */
package dom.hackerlife.fake.projutils.threads.runner;

import android.content.Context;

import dom.hackerlife.fake.projutils.base.TypewriterTask;

import java.util.Random;

public class TypeTextTask extends TypewriterTask
        implements Runnable {
    private final boolean repeat;
    /**
     * Dot count from 0 to 3. It is changed only inside posted DotsTask runs, which read and update
     * it.
     */
    int dotState;
    private String text;
    private boolean emptyText = false;
    private boolean fast = false;

    public TypeTextTask(Context context, String text, boolean repeat) {
        super(context);
        this.text = text;
        this.repeat = repeat;
        if (text == null) {
            emptyText = true;
        } else emptyText = false;
        if (repeat) dotState = 0;
        setThread(new Thread(this));
    }

    public TypeTextTask(Context context, String text, boolean repeat, boolean fast) {
        super(context);
        this.text = text;
        this.repeat = repeat;
        this.fast = fast;
        emptyText = text == null;
        if (repeat) dotState = 0;
        setThread(new Thread(this));
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isEmpty() {
        return emptyText;
    }

    @Override
    public void run() {
        if (isRunning()) {
            // The text is read once here, so setText calls made after this point do not change
            // what is typed.
            char[] mtext = text.toCharArray();
            // scrive il testo con effetto macchina da scrivere
            for (int i = 0; i < mtext.length && isRunning(); i++) {
                appendText(String.valueOf(mtext[i]));
                try {
                    //lascia effetto text attesa
                    if (!fast) {
                        Thread.sleep((long) (50 * getSpeed()));
                    } else Thread.sleep((long) (20 * getSpeed()));

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (repeat) {
                // The dot phase lasts 2000 to 4999 ms times speed.
                int time = (int) ((new Random().nextInt(3000) + 2000) * getSpeed());
                long tbegin = System.currentTimeMillis();

                // anima i puntini finché non è passato il tempo e la sequenza è completa
                while (((System.currentTimeMillis() - tbegin) < time || dotState != 3) && isRunning()) {
                    post(new DotsTask(this));
                    try {
                        Thread.sleep((long) (300 * getSpeed()));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (fast) {
                try {
                    // This pause is not scaled by the speed factor.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        stop();
    }
}
