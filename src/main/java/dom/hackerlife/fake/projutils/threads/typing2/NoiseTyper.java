/*
 * Fills the task's text view with lines of random digits from its own thread. prepare sizes the
 * buffer to the characters per line and picks 7 to 26 lines. For each line, run posts an
 * AppendNoise that adds the buffer as a new line, then keeps refilling the buffer and posting
 * ReplaceNoise to overwrite that line, 50 to 399 posts in total, sleeping about 5 ms
 * (speed-scaled) between posts.
 */
package dom.hackerlife.fake.projutils.threads.typing2;

import android.content.Context;
import android.util.DisplayMetrics;

import dom.hackerlife.fake.CrackWifii;
import dom.hackerlife.fake.projutils.base.TypewriterTask;

import java.util.Random;

public class NoiseTyper extends TypewriterTask implements Runnable {

    private final char[] digits = "0123456789".toCharArray();
    private int lineCount;

    private final Context context;
    private final Random random;

    /**
     * Shared with the posted AppendNoise and ReplaceNoise runnables, which read it when they run;
     * its length equals the clamped line width.
     */
    char[] buffer;

    public NoiseTyper(Context context) {
        super(context);
        this.context = context;
        random = new Random();
        setThread(new Thread(this));
    }

    private void prepare() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float width = (dm.widthPixels / dm.density - 10);
        int textBoxWidth = (int) (width / (getTextView().getTextSize() / dm.density));
        textBoxWidth = Limits.clamp(textBoxWidth);

        // Stores the width only when none is saved yet, so DigitTyper can reuse it instead of
        // measuring again.
        if (CrackWifii.columnCount == null)
            CrackWifii.columnCount = textBoxWidth;

        lineCount = random.nextInt(20) + 7; // 7-26
        buffer = new char[textBoxWidth];
    }

    @Override
    public void run() {
        boolean appending = true;
        int appendCount;
        int loopCount;

        if (isRunning()) {
            prepare();
            for (int i = 0; i < lineCount && isRunning(); i++) {
                appendCount = random.nextInt(350) + 50; // 50 - 400
                appending = true;
                for (int j = 0; j < appendCount && isRunning(); j++) {
                    for (loopCount = 0; loopCount < buffer.length && isRunning(); loopCount++) {
                        buffer[loopCount] = digits[random.nextInt(digits.length)];
                    }
                    if (appending) {
                        post(new AppendNoise(this));
                        appending = false;
                    } else {
                        post(new ReplaceNoise(this));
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
