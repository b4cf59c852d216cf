/*
 * Shows a ProgressDialogHolder's dialog when run; TypewriterTask.showProgress posts it to the main
 * looper, so the dialog opens on the UI thread rather than the worker.
 */
package dom.hackerlife.fake.projutils.base;

import dom.hackerlife.fake.projutils.threads.dialogs.ProgressDialogHolder;

class ShowProgressRunnable implements Runnable {
	
	final TypewriterTask owner;
	final ProgressDialogHolder progressDialog;
	
	ShowProgressRunnable(TypewriterTask owner, ProgressDialogHolder progressDialog) {
		this.owner = owner;
		this.progressDialog = progressDialog;
	}
	
	public void run() {
		progressDialog.show();
	}
}
