/*
 * Creates the ProgressDialog at construction so subclass constructors can configure it through
 * getDialog before it is shown; show and dismiss delegate to it.
 */
package dom.hackerlife.fake.projutils.threads.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

public abstract class ProgressDialogHolder {
	
	private ProgressDialog dialog;
	
	public ProgressDialogHolder(Context context) {
		dialog = new ProgressDialog(context);
	}
	
	public ProgressDialog getDialog() {
		return dialog;
	}
	
	public void dismiss() {
		dialog.dismiss();
	}
	
	public void show() {
		dialog.show();
	}
}
