/*
 * Builds a non-cancelable AlertDialog with a title, a text field and an OK button, and watches its
 * own EditText so OK is enabled only while the field is non-empty. Callers read the entry with
 * getInputText and attach their click handling through getOkButton.
 */
package dom.hackerlife.fake.projutils.threads.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import dom.hackerlife.fake.R;

public class EditDialog extends AlertDialogHolder implements TextWatcher {
	
	private EditText input;
	
	private Button okButton;
	
	private final Context context;
	
	private final String title;
	
	public EditDialog(Context context, String title) {
		super();
		
		this.context = context;
		this.title = title;
		
		buildDialog();
	}
	
	private void buildDialog() {
		
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
		
		okButton = (Button) view.findViewById(R.id.buttonOk);
		
		TextView titleText = (TextView) view.findViewById(R.id.textTitolo);
		
		input = (EditText) view.findViewById(R.id.editText);
		titleText.setText(title);
		
		// Only when the title equals the fakemail_server_title string is the field pre-filled with
		// fakemail_server_default, so OK starts enabled; any other title leaves it empty.
		if (context.getResources().getString(R.string.fakemail_server_title).equals(title)) {
			input.setText(context.getResources().getString(R.string.fakemail_server_default));
		}
		
		// Sets the starting button state, since the watcher fires only on later edits; an empty
		// field gives a disabled OK.
		if (input.getText().toString().equals("")) {
			okButton.setEnabled(false);
		} else okButton.setEnabled(true);
		
		// Registered after the pre-fill, so setting the default text does not go through
		// afterTextChanged.
		input.addTextChangedListener(this);
		
		AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
		setDialog(dialog);
	}
	
	public Button getOkButton() {
		return okButton;
	}
	
	/**
	 * Re-checks the whole field after each edit: deleting the last character disables OK, typing
	 * one enables it.
	 */
	public void afterTextChanged(Editable text) {
		
		if (input.getText().toString().equals("")) {
			okButton.setEnabled(false);
		} else okButton.setEnabled(true);
	}
	
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
	
	public String getInputText() {
		return input.getText().toString();
	}
	
	public void onTextChanged(CharSequence text, int start, int before, int count) {}
}
