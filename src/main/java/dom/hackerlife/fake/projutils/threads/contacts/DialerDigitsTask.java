/*
 * Types a phone-number-like string on its own thread, one position at a time. Each position
 * flickers through random digits for a random time and then settles. In random mode (no text) it
 * writes 5 to 9 positions and each one keeps its last random digit. In text mode it writes one
 * position per character of the text and replaces the flicker with that character. All view
 * changes are posted as small Runnables, which read the digit table and the text view through this
 * host. stop() is reached on every path out of run.
 */
package dom.hackerlife.fake.projutils.threads.contacts;

import android.content.Context;

import dom.hackerlife.fake.projutils.base.TypewriterTask;

import java.util.Random;

public class DialerDigitsTask extends TypewriterTask implements Runnable {

    /**
     * Package-visible so the posted digit tasks can map an index to a character: index 0 is '1'
     * and index 9 is '0'.
     */
    final char[] digits = "1234567890".toCharArray();
    private final String text;
    private boolean randomOnly;
    private Random random;

    public DialerDigitsTask(Context context) {
        super(context);
        text = null;
        randomOnly = true;
        random = new Random();
        setThread(new Thread(this));
    }

    public DialerDigitsTask(Context context, String text) {
        super(context);
        this.text = text;
        randomOnly = false;
        random = new Random();
        setThread(new Thread(this));
    }

    @Override
    public void run() {
        if (isRunning()) {
            char[] number;

            if (!randomOnly) {
                number = text.toCharArray();
            } else {
                number = null;
            }
            // nextInt(5) gives 0 to 4, so random mode writes 5 to 9 positions.
            int length = (randomOnly) ? random.nextInt(5) + 5 : number.length;
            for (int x = 0; x < length && isRunning(); x++) {
                // Flicker time for a position is 100 to 999 ms times the speed factor, e.g. 400 ×
                // 0.5 gives 200 ms.
                int time = (int) ((random.nextInt(900) + 100) * getSpeed());
                long tbegin = System.currentTimeMillis();
                boolean first = true;

                while (System.currentTimeMillis() - tbegin < time) {
                    int idx = random.nextInt(digits.length);
                    // Only the first flicker appends a character, and later flickers overwrite it,
                    // so each position takes up exactly one character in the view.
                    if (first) {
                        post(new AppendDigitTask(this, idx));
                        first = false;
                    } else {
                        post(new ReplaceLastDigitTask(this, idx));
                    }

                    try {
                        Thread.sleep((long) (5 * getSpeed()));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (!randomOnly) {
                    // Overwrites the last flickered digit with the real character at index x.
                    post(new ReplaceLastCharTask(this, number, x));
                }
            }
        }
        stop();
    }
}
