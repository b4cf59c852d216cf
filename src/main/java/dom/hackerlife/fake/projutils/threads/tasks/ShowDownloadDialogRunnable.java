/*
 * Shows the download dialog on the main thread and sets its bar maximum to the task's total step
 * count.
 */
package dom.hackerlife.fake.projutils.threads.tasks;

class ShowDownloadDialogRunnable implements Runnable {
	
	final DownloadTask owner;
	
	ShowDownloadDialogRunnable(DownloadTask owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.dialog.show();
		owner.dialog.getDialog().setMax(owner.total);
	}
}
