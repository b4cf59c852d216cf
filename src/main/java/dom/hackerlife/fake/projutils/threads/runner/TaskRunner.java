package dom.hackerlife.fake.projutils.threads.runner;

import android.util.Log;
import android.widget.ScrollView;
import android.widget.TextView;

import dom.hackerlife.fake.projutils.base.TypewriterTask;
import dom.hackerlife.fake.projutils.threads.halfspeed.HalfSpeedTask;
import dom.hackerlife.fake.projutils.threads.typing.TimedTypewriterTask;

import java.util.ArrayList;

/**
 * Keeps an ordered list of TypewriterTasks and starts them from its own thread.
 */
public class TaskRunner implements Runnable {
	private final ArrayList<TypewriterTask> tasks;
	// utilizato per fermare l'esecuzione
	private boolean stopped = false;

	private void logMessage(String theMessage) {
		Log.e("taglog", theMessage);
	}


	public TaskRunner() {
		tasks = new ArrayList<TypewriterTask>();
	}

	// fa partire il task principale
	public void startTasks() {
		// run executes on a new thread, not on the caller's.
		new Thread(this).start();
	}

	// imposta la velocità di scrittura
	public void setSpeed(float speed) {
		// The shown tasks multiply their sleeps by speed, so a factor of 1.0 becomes 0.5 here and
		// these tasks type twice as fast.
		for (TypewriterTask task : tasks) {
			if (task instanceof TimedTypewriterTask) {
				// per questi task il fattore di velocità viene dimezzato
				((TimedTypewriterTask) task).setSpeed(speed * 0.5f);
			} else if (task instanceof HalfSpeedTask) {
				((HalfSpeedTask) task).setSpeed(speed * 0.5f);
			} else {
				task.setSpeed(speed);
			}
		}
	}

	public void bindViews(TextView textView, ScrollView scrollView) {
		for (TypewriterTask task : tasks) {
			task.setViews(textView, scrollView);
		}
	}

	// aggiunge un task alla lista dei processi da lanciare
	public void addTask(TypewriterTask task) {
		tasks.add(task);
	}

	// aggiorna la variabile testo dei task creati senza testo
	public void updateText(String text) {
		// Only TypeTextTasks built with null text get the text. isEmpty stays true after setText,
		// so a later call overwrites it again.
		for (TypewriterTask task : tasks) {
			if (task instanceof TypeTextTask) {
				if (((TypeTextTask) task).isEmpty()) {
					((TypeTextTask) task).setText(text);
				}
			}
		}
	}

	public void stop() {
		// Set before stopping the tasks, so run starts no further ones.
		stopped = true;
		for (int i = 0; i < tasks.size(); i++) {
			tasks.get(i).stop();
		}
	}

	@Override
	public void run() {
		// Tasks already running are skipped. Once stopped is set, the remaining tasks are not
		// started.
		for (int i = 0; i < tasks.size() && !stopped; i++) {
			if (!tasks.get(i).isRunning()) {
				tasks.get(i).start();

				logMessage("Processo avviato");
			}
		}
	}
}
