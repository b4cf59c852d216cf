/*
 * Base for timed animation tasks: a subclass hands over its worker thread with setThread, and
 * start() launches it and blocks the caller on this object's monitor until stop() clears running
 * and notifies. The show and append methods wrap UI work in small Runnables and post them to the
 * main looper through UiHandlerBase, so the worker can drive views. running is volatile so a
 * worker polling isRunning sees a stop() made on another thread.
 */
package dom.hackerlife.fake.projutils.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import dom.hackerlife.fake.projutils.threads.dialogs.AlertDialogHolder;
import dom.hackerlife.fake.projutils.threads.dialogs.ProgressDialogHolder;

public abstract class TypewriterTask extends UiHandlerBase {
	
	/**
	 * Null means not yet loaded; getSpeed fills it from preferences on first use unless setSpeed
	 * ran earlier.
	 */
	public Float speed = null;
	
	private final Context context;
	
	private TextView textView;
	private ScrollView scrollView;
	
	private volatile boolean running = false;
	
	private Thread thread;
	
	public TypewriterTask(Context context) {
		this.context = context;
	}
	
	public void setSpeed(float typingSpeed) {
		this.speed = typingSpeed;
	}
	
	public void setViews(TextView textView, ScrollView scrollView) {
		this.textView = textView;
		this.scrollView = scrollView;
	}
	
	public void showText(TextView textView, String text) {
		post(new SetTextRunnable(this, textView, text));
	}
	
	public void showDialog(AlertDialogHolder dialogHolder) {
		post(new ShowDialogRunnable(this, dialogHolder));
	}
	
	public void showProgress(ProgressDialogHolder progressHolder) {
		post(new ShowProgressRunnable(this, progressHolder));
	}
	
	public void appendText(String text) {
		post(new AppendTextRunnable(this, text));
	}
	
	public void setThread(Thread thread) {
		this.thread = thread;
	}
	
	public boolean isRunning() {
		return running;
	}
	
	/**
	 * Must be synchronized to call notify(); clearing running first also makes worker loops that
	 * poll isRunning() exit.
	 */
	public synchronized void stop() {
		running = false;
		notify();
	}
	
	// Starts the worker thread and blocks until it calls stop()
	public synchronized void start() {
		// Set before the thread starts so the worker's first isRunning() check sees true.
		running = true;
		thread.start();
		
		try {
			wait();
		} catch (InterruptedException intEx) {
			intEx.printStackTrace();
		}
	}
	
	public TextView getTextView() {
		return textView;
	}
	
	public void scrollToBottom() {
		scrollView.fullScroll(View.FOCUS_DOWN);
	}
	
	/**
	 * The result multiplies every sleep in the tasks, so 2 halves the animation pace and 0.5
	 * doubles it. pref_speed is stored as a string with default "1"; a non-numeric value makes
	 * Float.valueOf throw NumberFormatException.
	 */
	public float getSpeed() {
		if (speed == null) {
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			speed = Float.valueOf(sharedPrefs.getString("pref_speed", "1"));
		}
		return speed;
	}
	
}
