/*
 * Appends to the host's text view the digit that the given index selects from the host's digit
 * table, when the host posts it.
 */
package dom.hackerlife.fake.projutils.threads.contacts;

class AppendDigitTask implements Runnable {
    final DialerDigitsTask host;
    final int number;

    AppendDigitTask(DialerDigitsTask host, int number) {
        this.host = host;
        this.number = number;
    }

    @Override
    public void run() {
        host.getTextView().append(String.valueOf(host.digits[number]));

    }
}
