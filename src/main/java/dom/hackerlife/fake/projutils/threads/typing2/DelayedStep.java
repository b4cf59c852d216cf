/*
 * Queued by DelayedTyper through post once its wait has ended, closing the dialog that typer
 * holds.
 */
package dom.hackerlife.fake.projutils.threads.typing2;

class DelayedStep implements Runnable {
    final DelayedTyper owner;

    DelayedStep(DelayedTyper delayedTyper) {
        owner = delayedTyper;
    }

    @Override
    public void run() {
        // Dismisses the dialog that DelayedTyper showed.
        owner.dialog.dismiss();
    }
}
