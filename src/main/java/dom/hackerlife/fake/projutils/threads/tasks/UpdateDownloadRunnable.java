/*
 * Carries one step's file name and index from the worker thread; run on the main thread, it sets
 * them as the download dialog's message and progress.
 */
package dom.hackerlife.fake.projutils.threads.tasks;

class UpdateDownloadRunnable implements Runnable {
	
	final DownloadTask owner;
	final String message;
	final int progress;
	
	UpdateDownloadRunnable(DownloadTask owner, String message, int progress) {
		this.owner = owner;
		this.message = message;
		this.progress = progress;
	}
	
	public void run() {
		owner.dialog.getDialog().setMessage(message);
		owner.dialog.getDialog().setProgress(progress);
	}
}
