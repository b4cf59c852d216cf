/*
 * Inflates the dialog_contactphone layout into a non-cancelable AlertDialog and keeps its
 * textLoading view, so a caller can change that text while the dialog is shown. context is stored
 * before createDialog runs because both the inflater and the builder use it.
 */
package dom.hackerlife.fake.projutils.threads.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import dom.hackerlife.fake.R;

public class ContactPhoneDialog extends AlertDialogHolder {
	
	private TextView loadingText;
	
	private Context context;
	
	public ContactPhoneDialog(Context context) {
		super();
		
		this.context = context;
		
		createDialog();
	}
	
	private void createDialog() {
		
		// Inflated with a null parent; the builder's setView attaches the root later.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_contactphone, null);
		
		loadingText = (TextView) view.findViewById(R.id.textLoading);
		
		AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).create();
		setDialog(dialog);
	}
	
	public TextView getLoadingText() {
		return loadingText;
	}
}
