/*
 * Steps the host's trailing dots through 0, 1, 2, 3 and back to 0. Each run appends one '.' until
 * three are shown, and the next run removes all three at once.
 */
package dom.hackerlife.fake.projutils.threads.runner;

class DotsTask implements Runnable {
    final TypeTextTask host;

    DotsTask(TypeTextTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.dotState == 3) {
            String text = host.getTextView().getText().toString();
            // Assumes the last three characters are the dots this task appended.
            text = text.substring(0, text.length() - 3);
            host.getTextView().setText(text);
            host.dotState = 0;
        } else {
            host.getTextView().append(".");
            host.dotState++;
        }
    }
}
