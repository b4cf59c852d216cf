/*
 * Replaces the last character of the host's text view with the character at the given index of the
 * supplied array, turning a flickered digit into its real value.
 */
package dom.hackerlife.fake.projutils.threads.contacts;

class ReplaceLastCharTask implements Runnable {

    final DialerDigitsTask host;
    final char[] number;
    final int count;

    ReplaceLastCharTask(DialerDigitsTask host, char[] number, int count) {
        this.host = host;
        this.number = number;
        this.count = count;
    }

    @Override
    public void run() {
        String text = host.getTextView().getText().toString();
        // The view text must not be empty. Only the final character changes, e.g. "5551" with
        // number[count] '7' becomes "5557".
        text = text.substring(0, text.length() - 1)
                + String.valueOf(number[count]);
        host.getTextView().setText(text);
    }
}
