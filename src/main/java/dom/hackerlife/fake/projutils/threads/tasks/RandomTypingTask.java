/*
 * Types 800 to 1199 random characters from chars into the task's TextView one at a time, posting
 * each append, which also scrolls to the bottom, and sleeping 8 ms times speed between them.
 * setViews must run before start because each append uses both views; an outside stop() ends the
 * loop early, and the final stop() wakes start().
 */
package dom.hackerlife.fake.projutils.threads.tasks;

import android.content.Context;

import java.util.Random;

import dom.hackerlife.fake.projutils.base.TypewriterTask;

public class RandomTypingTask extends TypewriterTask implements Runnable {
	
	private final char[] chars = "qwertyuiop[]asdfghjkl;'zxcvbnm,.1234567890=!@#$%^&*()_+{}:;".toCharArray();
	
	private final Random random;
	
	private final int count;
	
	public RandomTypingTask(Context context) {
		super(context);
		
		random = new Random();
		
		count = random.nextInt(400) + 800;
		
		setThread(new Thread(this));
	}
	
	public void run() {
		
		if (isRunning()) {
			
			int index = random.nextInt(chars.length);
			
			for (int i = 0; i < count; i++) {
				
				if (!isRunning()) break;
				
				appendText(String.valueOf(chars[index]));
				
				try {
					Thread.sleep((long) (8 * getSpeed()));
				} catch (InterruptedException intEx) {
					intEx.printStackTrace();
				}
				
				index = random.nextInt(chars.length);
			}
		}
		
		stop();
	}
}
