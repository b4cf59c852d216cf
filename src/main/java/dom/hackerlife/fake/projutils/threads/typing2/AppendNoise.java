/*
 * Adds a new line holding the owner's current buffer contents to the end of its text view.
 */
package dom.hackerlife.fake.projutils.threads.typing2;

class AppendNoise implements Runnable {
    final NoiseTyper owner;

    AppendNoise(NoiseTyper noiseTyper) {
        owner = noiseTyper;
    }

    @Override
    public void run() {
        owner.getTextView().append("\n" + String.valueOf(owner.buffer));
    }
}
