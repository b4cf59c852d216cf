/*
 * Overwrites the last character of the owner's text view with the digit at index, so repeated
 * calls flicker one position; the text must not be empty.
 */
package dom.hackerlife.fake.projutils.threads.typing2;

class ReplaceDigit implements Runnable {
    final DigitTyper owner;
    final int index;

    ReplaceDigit(DigitTyper owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        String text = owner.getTextView().getText().toString();
        String newText = text.substring(0, text.length() - 1) + String.valueOf(owner.digits[index]);
        owner.getTextView().setText(newText);
    }
}
