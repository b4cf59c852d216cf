/*
 * Animates a CrackDialog by writing a fresh random symbol string into its key text count times,
 * pausing between updates, then dismisses the dialog. Every UI change is posted to the main
 * looper, and the final stop() wakes the thread waiting in start().
 */
package dom.hackerlife.fake.projutils.threads.tasks;

import android.content.Context;

import java.util.Random;

import dom.hackerlife.fake.projutils.base.TypewriterTask;
import dom.hackerlife.fake.projutils.threads.dialogs.CrackDialog;

public class CrackTask extends TypewriterTask implements Runnable {
	
	private final char[] chars = "1234567890$%@*+=<>^&#~`".toCharArray();
	
	private final Random random;
	
	private final CrackDialog dialog;
	
	private final int count;
	
	public CrackTask(Context context) {
		super(context);
		
		dialog = new CrackDialog(context);
		random = new Random();
		// nextInt(20) yields 0 to 19, so 25 to 44 updates.
		count = random.nextInt(20) + 25;
		
		setThread(new Thread(this));
	}
	
	public void run() {
		
		if (isRunning()) {
			
			showDialog(dialog);
			
			// Each string is 4 to 7 characters, each drawn independently from chars.
			int charsLength = random.nextInt(4) + 4;
			
			for (int i = 0; i < count; i++) {
				
				if (!isRunning()) break;
				
				int index = random.nextInt(chars.length);
				String text = "";
				
				for (int j = 0; j < charsLength; j++) {
					text += chars[index];
					index = random.nextInt(chars.length);
				}
				
				showText(dialog.getKeyText(), text);
				
				try {
					// Pause is 200 to 499 ms scaled by speed; 350 at speed 0.5 sleeps 175 ms.
					Thread.sleep((long) ((random.nextInt(300) + 200) * getSpeed()));
				} catch (InterruptedException intEx) {
					intEx.printStackTrace();
				}
				
				charsLength = random.nextInt(4) + 4;
			}
			
			dialog.dismiss();
		}
		
		// Reached after the loop finishes or breaks and also when isRunning was false, releasing
		// start().
		stop();
	}
}
