/*
 * Runs on the main thread to append text to the owning task's TextView and then scroll its
 * ScrollView to the bottom.
 */
package dom.hackerlife.fake.projutils.base;

class AppendTextRunnable implements Runnable {
	
	final TypewriterTask owner;
	final String text;
	
	AppendTextRunnable(TypewriterTask owner, String text) {
		this.owner = owner;
		this.text = text;
	}
	
	public void run() {
		
		owner.getTextView().append(text);
		owner.scrollToBottom();
	}
}
