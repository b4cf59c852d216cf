/*
 * Configures the inherited ProgressDialog as a non-cancelable indeterminate spinner reading
 * "Connecting to <name>..."; name is assigned before setupDialog because the message is built from
 * it.
 */
package dom.hackerlife.fake.projutils.threads.dialogs;

import android.content.Context;

public class ConnectingDialog extends ProgressDialogHolder {
	
	private final String name;
	
	public ConnectingDialog(Context context, String name) {
		super(context);
		
		this.name = name;
		
		setupDialog();
	}
	
	private void setupDialog() {
		getDialog().setCancelable(false);
		getDialog().setIndeterminate(true);
		getDialog().setMessage("Connecting to " + name + "...");
	}
}
