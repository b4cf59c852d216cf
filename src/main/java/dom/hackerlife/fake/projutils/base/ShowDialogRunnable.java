/*
 * Shows an AlertDialogHolder's dialog when run; TypewriterTask.showDialog posts it to the main
 * looper, so a worker thread can open the dialog.
 */
package dom.hackerlife.fake.projutils.base;

import dom.hackerlife.fake.projutils.threads.dialogs.AlertDialogHolder;

class ShowDialogRunnable implements Runnable {
	
	final TypewriterTask owner;
	final AlertDialogHolder dialog;
	
	ShowDialogRunnable(TypewriterTask owner, AlertDialogHolder dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	public void run() {
		dialog.show();
	}
}
