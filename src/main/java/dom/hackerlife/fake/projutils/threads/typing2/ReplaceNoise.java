/*
 * Replaces the final buffer-length characters of the owner's text view with the buffer's current
 * contents, rewriting in place the line AppendNoise added.
 */
package dom.hackerlife.fake.projutils.threads.typing2;

class ReplaceNoise implements Runnable {
    final NoiseTyper owner;

    ReplaceNoise(NoiseTyper noiseTyper) {
        owner = noiseTyper;
    }

    @Override
    public void run() {
        String text = owner.getTextView().getText().toString();
        String newText = text.substring(0, (text.length() - owner.buffer.length)) + String.valueOf(owner.buffer);
        owner.getTextView().setText(newText);
    }
}
