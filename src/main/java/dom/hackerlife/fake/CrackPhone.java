/*
 * Plays a fixed fake phone-crack script as soon as the activity is created. onCreate loads an
 * interstitial ad, reads the typing speed, makes up a random IPv4-style address, and queues typed
 * text, random typing, crack, clear and download tasks on a TaskRunner bound to its text and
 * scroll views. A back press stops the runner before showing the ad, onDestroy stops it as well,
 * and onStart reports a screen view.
 */
package dom.hackerlife.fake;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import dom.hackerlife.fake.projutils.threads.tasks.CrackTask;
import dom.hackerlife.fake.projutils.threads.tasks.DownloadTask;
import dom.hackerlife.fake.projutils.threads.tasks.RandomTypingTask;
import dom.hackerlife.fake.projutils.threads.runner.ClearTextTask;
import dom.hackerlife.fake.projutils.threads.runner.TaskRunner;
import dom.hackerlife.fake.projutils.threads.runner.TypeTextTask;

import java.util.Random;

public class CrackPhone extends ActionBarActivity {

	private TaskRunner queue;
	private InterstitialAd interstitial;

	@Override
	public void onBackPressed() {
		// The runner must exist here. It is created in onCreate before any task is added.
		queue.stop();
		interstitial.show();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		queue.stop();
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crack_phone);

		TextView textView = (TextView) findViewById(R.id.textCrack);
		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll);
		scrollView.setScrollbarFadingEnabled(false);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.dialog_crack, null);
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Create an ad request and begin loading the interstitial.
		interstitial.loadAd(new AdRequest.Builder().build());

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String speedPref = preferences.getString("pref_speed", "1");
		float speed = Float.valueOf(speedPref);

		Random rand = new Random();
		// nextInt(254) yields 0..253, so the first and last parts fall in 1..254, and the middle
		// two fall in 10..49. Example: draws 99, 3, 30 and 200 give 100.13.40.201.
		int r1 = rand.nextInt(254) + 1;
		int r2 = rand.nextInt(40) + 10;
		int r3 = rand.nextInt(40) + 10;
		int r4 = rand.nextInt(254) + 1;

		String ip = r1 + "." + r2 + "." + r3 + "." + r4;

		queue = new TaskRunner();

		queue.addTask(new TypeTextTask(this, "Searching target " + ip
				+ " phone", true));
		
		queue.addTask(new TypeTextTask(this, "\nFound.\nStart cracking target smartphone", true));
	
		queue.addTask(new TypeTextTask(this,
				"\nExtracting byte information...\n", false));

		queue.addTask(new RandomTypingTask(this));

		// The crack animation follows the random byte typing, and then the screen is cleared
		// before the "Cracked!" line.
		queue.addTask(new CrackTask(this));

		queue.addTask(new ClearTextTask(this));

		queue.addTask(new TypeTextTask(this, "Cracked!\nAccessing to the target phone", true));
		
		queue.addTask(new TypeTextTask(this, "\nDownloading phone content...", false));

		queue.addTask(new DownloadTask(this));
		
		queue.addTask(new TypeTextTask(this, "\nDone!", false));

		// Speed and views are configured only after the whole script is queued, and startTasks
		// begins the run.
		queue.setSpeed(speed);
		queue.bindViews(textView, scrollView);
		queue.startTasks();

	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    // The cast requires Analytics to be the application class, or it throws
	    // ClassCastException.
	    Tracker t = ((Analytics) getApplication()).getTracker(TrackerId.APP_TRACKER);
	    t.setScreenName("Start Crack Phone");
	    t.send(new HitBuilders.AppViewBuilder().build());
	}
}
