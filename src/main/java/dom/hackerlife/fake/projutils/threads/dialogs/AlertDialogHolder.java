/*
 * Wraps an AlertDialog that subclasses build and pass to setDialog; show and dismiss delegate to
 * it and need setDialog called first.
 */
package dom.hackerlife.fake.projutils.threads.dialogs;

import android.app.AlertDialog;

public abstract class AlertDialogHolder {
	
	private AlertDialog dialog;
	
	public AlertDialogHolder() {}
	
	public void setDialog(AlertDialog dialog) {
		this.dialog = dialog;
	}
	
	public void dismiss() {
		dialog.dismiss();
	}
	
	public void show() {
		dialog.show();
	}
	
}
