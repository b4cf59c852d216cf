/*
 * Shows a console dialog and bounces a single dash back and forth along a 15-cell row in its
 * loading text. It runs 4 to 6 passes on the task's own thread and checks isRunning on every step.
 * When the sound preference is on (default true), a modem clip loops for the whole animation. The
 * player is released and the dialog dismissed only if the task was running when run began. stop()
 * follows in every case.
 */
package dom.hackerlife.fake.projutils.threads.contacts;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import dom.hackerlife.fake.R;
import dom.hackerlife.fake.projutils.base.TypewriterTask;
import dom.hackerlife.fake.projutils.threads.dialogs.ContactPhoneDialog;

import java.util.Random;

public class ModemAnimationTask extends TypewriterTask
        implements Runnable {

    private final ContactPhoneDialog console;
    private final Context context;
    private final Random random;
    private final boolean soundOn;
    private final int repeatCount;
    private final boolean cursorEnabled = true;
    private final boolean stopOnEnd = false;
    /**
     * The row has 15 cells, and each step rewrites it with '-' at the dash cell and non-breaking
     * spaces everywhere else.
     */
    private final char[] frames = "-..............".toCharArray();
    private MediaPlayer player;

    public ModemAnimationTask(Context context) {
        super(context);
        this.context = context;
        random = new Random();
        // nextInt(3) gives 0 to 2, so there are 4 to 6 passes.
        repeatCount = random.nextInt(3) + 4;
        console = new ContactPhoneDialog(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The preference is read once, at construction, so changing it later does not affect this
        // instance.
        soundOn = prefs.getBoolean("pref_sound", true);
        setThread(new Thread(this));
    }

    @Override
    public void run() {
        if (isRunning()) {
            // mostra il dialog del console
            showDialog(console);
            // se il sonoro è abilitato nelle preferenze fa partire l'audio
            if (soundOn) {
                player = MediaPlayer.create(context, R.raw.modem_audio);
                player.setLooping(true);
                player.start();
            }
            // muove il trattino avanti e indietro lungo la riga
            for (int times = 0; times < repeatCount && isRunning(); times++) {
                // frames is changed in place, so each pass starts from the pattern the previous
                // pass left.
                boolean movingForward = true;
                int step = 0;
                while (isRunning()) {
                    // The row is shown before the step moves, so each step shows the pattern built
                    // on the step before.
                    showText(console.getLoadingText(), String.valueOf(frames));
                    if (movingForward) {
                        // At cell 14 the direction flips and step goes straight to 13, so the end
                        // cell is shown only once per pass.
                        if (step == frames.length - 1) {
                            step--;
                            movingForward = false;
                        } else {
                            step++;
                        }
                    } else if (step == 0) {
                        // Back at cell 0 the pass ends, with the dash at 0 already shown. The next
                        // pass shows that frame again before moving to cell 1.
                        break;
                    } else {
                        step--;
                    }
                    for (int i = 0; i < frames.length; i++) {
                        if (i == step) {
                            frames[i] = '-';
                        } else {
                            frames[i] = '\u00a0';
                        }
                    }
                    try {
                        //lascia effetto text attesa
                        Thread.sleep((long) (50 * getSpeed()));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // This uses the same flag as the creation step, so player is non-null here whenever it
            // is released.
            if (soundOn) {
                player.release();
                player = null;
            }
            console.dismiss();
        }
        stop();
    }
}
