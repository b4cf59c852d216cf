/*
 * Types a row of random digits into the task's text view from its own thread. Each column first
 * appends a digit, then overwrites that last character with fresh random digits about every 5 ms
 * (speed-scaled) until a random 100 to 1000 ms, also speed-scaled, has passed, so each digit
 * flickers before it settles. prepare sets the row length before the loop starts.
 */
package dom.hackerlife.fake.projutils.threads.typing2;

import android.content.Context;
import android.util.DisplayMetrics;

import dom.hackerlife.fake.CrackWifii;
import dom.hackerlife.fake.projutils.base.TypewriterTask;

import java.util.Random;

public class DigitTyper extends TypewriterTask implements Runnable {

    final char[] digits = "1234567890".toCharArray();

    private final Context context;
    private final Random random;
    private int columns;

    public DigitTyper(Context context) {
        super(context);
        this.context = context;
        random = new Random();
        setThread(new Thread(this));
    }

    /**
     * Takes the width NoiseTyper saved in CrackWifii.columnCount if present; otherwise divides the
     * screen width in dp, less 10, by the text size in dp, then clamps the result to 5..30.
     */
    public void prepare() {
        if (CrackWifii.columnCount != null) {
            columns = CrackWifii.columnCount;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            float width = (dm.widthPixels / dm.density - 10);
            columns = (int) (width / (getTextView().getTextSize() / dm.density));
        }

        columns = Limits.clamp(columns);
    }

    @Override
    public void run() {
        boolean appending;
        if (isRunning()) {
            prepare();
            for (int d = 0; d < columns && isRunning(); d++) {
                int milliseconds = (random.nextInt(900) + 100); // 100-1000
                int delay = (int) (milliseconds * getSpeed());
                long start = System.currentTimeMillis();
                // Reset for each column so only the first post appends and the rest replace the
                // newest digit.
                appending = true;
                while (System.currentTimeMillis() - start < delay) {
                    int index = random.nextInt(digits.length);
                    if (appending) {
                        post(new AppendDigit(this, index));
                        appending = false;
                    } else {
                        post(new ReplaceDigit(this, index));
                    }
                    try {
                        Thread.sleep((long) (5 * getSpeed()));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        stop();
    }
}
