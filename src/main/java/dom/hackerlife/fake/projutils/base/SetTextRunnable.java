/*
 * Replaces the text of the given TextView when run; TypewriterTask posts it so the view change
 * happens on the main looper, not the worker thread.
 */
package dom.hackerlife.fake.projutils.base;

import android.widget.TextView;

class SetTextRunnable implements Runnable {
	
	final TypewriterTask owner;
	final TextView view;
	final String text;
	
	SetTextRunnable(TypewriterTask owner, TextView view, String text) {
		this.owner = owner;
		this.view = view;
		this.text = text;
	}
	
	public void run() {
		view.setText(text);
	}
}
