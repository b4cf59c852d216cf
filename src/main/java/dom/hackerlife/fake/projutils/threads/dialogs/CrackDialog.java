/*
 * Builds a non-cancelable AlertDialog from the dialog_crack layout and exposes its textKey view,
 * which CrackTask fills with random key strings through posted SetTextRunnables. context is
 * assigned before createDialog because inflation and the builder need it.
 */
package dom.hackerlife.fake.projutils.threads.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import dom.hackerlife.fake.R;

public class CrackDialog extends AlertDialogHolder {
	
	private TextView keyText;
	
	private final Context context;
	
	public CrackDialog(Context context) {
		super();
		
		this.context = context;
		
		createDialog();
	}
	
	private void createDialog() {
		
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_crack, null);
		
		keyText = (TextView) view.findViewById(R.id.textKey);
		
		AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).create();
		setDialog(dialog);
	}
	
	public TextView getKeyText() {
		return keyText;
	}
}
