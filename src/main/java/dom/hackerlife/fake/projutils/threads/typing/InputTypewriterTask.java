/*
 * Shows an edit dialog with the given title and spins until its OK button is clicked or the task
 * stops. It then types the entered text into the bound view at 50 ms per character times speed.
 * onClick runs from the button listener, reads the input, dismisses the dialog and sets the
 * finished flag that ends the wait. When sendOnClick is set, onClick also passes the text to
 * FakeMail.queue.updateText before dismissing.
 */
package dom.hackerlife.fake.projutils.threads.typing;

import android.content.Context;
import android.view.View;

import dom.hackerlife.fake.FakeMail;
import dom.hackerlife.fake.projutils.base.TypewriterTask;
import dom.hackerlife.fake.projutils.threads.dialogs.EditDialog;

public class InputTypewriterTask extends TypewriterTask implements View.OnClickListener, Runnable {

    private final EditDialog screen;
    private String typedText = null;
    /**
     * Volatile so the spin loop in run sees the write made by onClick. Because typedText is
     * assigned first, it is visible to run once finished reads true.
     */
    private volatile boolean finished = false;
    private boolean sendOnClick = false;

    public InputTypewriterTask(Context context, String title) {
        super(context);
        screen = new EditDialog(context, title);
        setThread(new Thread(this));
    }

    public InputTypewriterTask(Context context, String title, boolean sendOnClick) {
        super(context);
        screen = new EditDialog(context, title);
        this.sendOnClick = sendOnClick;
        setThread(new Thread(this));
    }

    @Override
    public void onClick(View p1) {
        typedText = screen.getInputText();
        if (sendOnClick)
            FakeMail.queue.updateText(typedText);
        screen.dismiss();
        finished = true;
    }

    @Override
    public void run() {
        if (isRunning()) {
            showDialog(screen);
            // The listener is attached after the dialog is shown, so a click can only reach
            // onClick after that point.
            screen.getOkButton().setOnClickListener(this);
            // attende la conferma del dialog
            while (!finished && isRunning()) {
            }
            // typedText is still null when the task was stopped before any click, and then nothing
            // is typed.
            if (typedText != null) {
                char[] mtext = typedText.toCharArray();
                // scrive il testo con effetto macchina da scrivere
                for (int i = 0; i < mtext.length && isRunning(); i++) {
                    appendText(String.valueOf(mtext[i]));
                    try {
                        //lascia effetto text attesa
                        Thread.sleep((long) (50 * getSpeed()));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        stop();
    }
}
