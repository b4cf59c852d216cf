/*
 * Simulates downloading a run of image files: it shows a DownloadDialog whose bar maximum is
 * total, then for each step posts the current fake file name and step index as the dialog's
 * message and progress, sleeping briefly between steps. Dialog changes go through posted
 * Runnables, and stop() at the end releases start().
 */
package dom.hackerlife.fake.projutils.threads.tasks;

import android.content.Context;

import java.util.Random;

import dom.hackerlife.fake.projutils.base.TypewriterTask;
import dom.hackerlife.fake.projutils.threads.dialogs.DownloadDialog;

public class DownloadTask extends TypewriterTask implements Runnable {
	
	final DownloadDialog dialog;
	
	private final Random random;
	
	final int total;
	
	public DownloadTask(Context context) {
		super(context);
		
		dialog = new DownloadDialog(context);
		random = new Random();
		// 2000 to 4999 steps, also used as the progress bar maximum.
		total = random.nextInt(3000) + 2000;
		
		setThread(new Thread(this));
	}
	
	public void run() {
		
		if (isRunning()) {
			
			post(new ShowDownloadDialogRunnable(this));
			
			int year = random.nextInt(3) + 1;
			int month = random.nextInt(11) + 1;
			int day = random.nextInt(30) + 1;
			int time = random.nextInt(100000) + 100000;
			
			// Parts join without padding: year 2, month 5, day 9, time 123456 gives
			// IMG_201259_123456.
			String name = "IMG_201" + year + month + day + "_" + time;
			
			int offset = 0;
			
			for (int i = 0; i < total; i++) {
				
				if (!isRunning()) break;
				
				post(new UpdateDownloadRunnable(this, name, i));
				
				int add = random.nextInt(400) + 100;
				offset += add;
				time += add;
				
				// Once the summed adds pass 1000 (say 400 + 300 + 350 = 1050) the day advances,
				// rolling to day 1 after 31 and to month 1 of the next year after 12; time keeps
				// growing regardless.
				if (offset > 1000) {
					if (++day > 31) {
						if (++month > 12) {
							++year;
							month = 1;
							day = 1;
						} else day = 1;
					}
					offset = 0;
				}
				
				name = "IMG_201" + year + month + day + "_" + time;
				
				try {
					// 5 ms times speed per step, so at speed 1 the steps spend about 10 to 25
					// seconds asleep.
					Thread.sleep((long) (5 * getSpeed()));
				} catch (InterruptedException intEx) {
					intEx.printStackTrace();
				}
			}
			
			dialog.dismiss();
		}
		
		stop();
	}
}
