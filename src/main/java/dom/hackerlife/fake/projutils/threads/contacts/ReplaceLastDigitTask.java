/*
 * Replaces the last character of the host's text view with the digit that the given index selects
 * from the host's digit table, which makes the flicker between random digits.
 */
package dom.hackerlife.fake.projutils.threads.contacts;

class ReplaceLastDigitTask implements Runnable {

    final DialerDigitsTask host;
    final int number;

    ReplaceLastDigitTask(DialerDigitsTask host, int number) {
        this.host = host;
        this.number = number;
    }

    @Override
    public void run() {
        String text = host.getTextView().getText().toString();
        // The view text must not be empty, e.g. "5553" with index 0 becomes "5551".
        text = text.substring(0, text.length() - 1)
                + String.valueOf(host.digits[number]);
        host.getTextView().setText(text);
    }
}
