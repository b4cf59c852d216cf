/*
 * Turns the inherited ProgressDialog into a non-cancelable horizontal bar with a custom drawable
 * and the message "Downloading"; DownloadTask later sets its maximum and advances its progress.
 */
package dom.hackerlife.fake.projutils.threads.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

import dom.hackerlife.fake.R;

public class DownloadDialog extends ProgressDialogHolder {
	
	private Context context;
	
	public DownloadDialog(Context context) {
		super(context);
		
		this.context = context;
		
		setupDialog();
	}
	
	private void setupDialog() {
		getDialog().setCancelable(false);
		getDialog().setMessage("Downloading");
		getDialog().setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Reads the drawable through the stored context, so context must be set before
		// setupDialog.
		getDialog().setProgressDrawable(context.getResources().getDrawable(R.drawable.greentheme_progress_horizontal_holo_dark));
	}
}
