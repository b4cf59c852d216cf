/*
 * Adds one digit, picked by index from the owner's digits array, to the end of the owner's text
 * view.
 */
package dom.hackerlife.fake.projutils.threads.typing2;

class AppendDigit implements Runnable {
    final DigitTyper owner;
    final int index;

    AppendDigit(DigitTyper owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        owner.getTextView().append(String.valueOf(owner.digits[index]));
    }
}
