/*
 * Plays a scripted fake telnet mail session. It shows a prompt built from pref_phonename, fixed
 * commands and server replies, and InputTypewriterTask steps seeded with string resources, then
 * clears the screen, runs two timed steps and ends with a sent message. All steps are queued in
 * onCreate on a static TaskRunner and started right away with the pref_speed multiplier. Back
 * press and destroy stop it. The server address shown is a random IPv4-style string.
 */
package dom.hackerlife.fake;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import dom.hackerlife.fake.projutils.threads.typing.TimedTypewriterTask;
import dom.hackerlife.fake.projutils.threads.typing.InputTypewriterTask;
import dom.hackerlife.fake.projutils.threads.runner.ClearTextTask;
import dom.hackerlife.fake.projutils.threads.runner.TaskRunner;
import dom.hackerlife.fake.projutils.threads.runner.TypeTextTask;

import java.util.Random;

public class FakeMail extends ActionBarActivity {

	/**
	 * Static, so each new onCreate replaces the runner used by every FakeMail instance.
	 * onBackPressed and onDestroy stop whichever one was created last.
	 */
	public static TaskRunner queue;
	
	private InterstitialAd interstitial;

	@Override
	public void onBackPressed() {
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
		
		setContentView(R.layout.activity_fake_mail);
		
		TextView textView = (TextView) findViewById(R.id.text);
		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll);
		
		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Create an ad request and begin loading the interstitial.
		interstitial.loadAd(new AdRequest.Builder().build());
		
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		String speedPref = preferences.getString("pref_speed", "1");
		float speed = Float.valueOf(speedPref);
		String phoneName = preferences.getString("pref_phonename", getResources().getString(R.string.pref_phonename_default));

		Random rand = new Random();
		// The first and last parts fall in 1..254 and the middle two in 10..49, since nextInt(254)
		// gives 0..253 and nextInt(40) gives 0..39.
		int r1 = rand.nextInt(254) + 1;
		int r2 = rand.nextInt(40) + 10;
		int r3 = rand.nextInt(40) + 10;
		int r4 = rand.nextInt(254) + 1;

		String ip = r1 + "." + r2 + "." + r3 + "." + r4;
		
		// A fresh runner is created before the script is queued. Any runner held by an earlier
		// instance is not stopped here.
		queue = new TaskRunner();
		
		queue.addTask(new TypeTextTask(this, "###############\n# FAKE MAIL\n############\n\n", false));

		// The fourth argument, true, appears only on the phoneName:~$ prompt lines. Plain lines
		// use the three-argument form.
		queue.addTask(new TypeTextTask(this, phoneName + ":~$ ", false, true));

		queue.addTask(new TypeTextTask(this, "telnet ", false));

		// The trailing true appears only on the server-title and mail-text inputs. The from, to
		// and subject inputs use the two-argument form.
		queue.addTask(new InputTypewriterTask(this, getResources().getString(R.string.fakemail_server_title), true));

		// The script shows port 25 after the server title, then the random address.
		queue.addTask(new TypeTextTask(this, " 25\n\nTrying " + ip, true));

		queue.addTask(new TypeTextTask(this, "\nConnected to ", false));

		// Null text is passed here, in the HELO and 250 lines below, and in the first timed step.
		// Those task classes must therefore accept null.
		queue.addTask(new TypeTextTask(this, null, false));

		queue.addTask(new TypeTextTask(this, ".\n\n", false));

		queue.addTask(new TypeTextTask(this, phoneName + ":~$ ", false, true));

		queue.addTask(new TypeTextTask(this, "HELO ", false));

		queue.addTask(new TypeTextTask(this, null, false));

		queue.addTask(new TypeTextTask(this, "\n\n", true));

		queue.addTask(new TypeTextTask(this, "250 ", false));

		queue.addTask(new TypeTextTask(this, null, false));

		queue.addTask(new TypeTextTask(this, " at your service.\n\n", false));

		queue.addTask(new TypeTextTask(this, phoneName + ":~$ ", false, true));

		queue.addTask(new TypeTextTask(this, "MAIL FROM: ", false));

		queue.addTask(new InputTypewriterTask(this, getResources().getString(R.string.fakemail_from)));

		queue.addTask(new TypeTextTask(this, "\n\n", true));

		// Each command is followed by a blank line and a fixed 250 reply, then a new prompt.
		queue.addTask(new TypeTextTask(this, "250 Sender OK.\n\n", false));

		queue.addTask(new TypeTextTask(this, phoneName + ":~$ ", false, true));

		queue.addTask(new TypeTextTask(this, "RCPT TO: ", false));

		queue.addTask(new InputTypewriterTask(this, getResources().getString(R.string.fakemail_to)));

		queue.addTask(new TypeTextTask(this, "\n\n", true));

		queue.addTask(new TypeTextTask(this, "250 Recipient OK.\n\n", false));

		queue.addTask(new TypeTextTask(this, phoneName + ":~$ ", false, true));

		queue.addTask(new TypeTextTask(this, "SUBJECT: ", false));

		queue.addTask(new InputTypewriterTask(this, getResources().getString(R.string.fakemail_subject)));

		queue.addTask(new TypeTextTask(this, "\n\n", false));

		queue.addTask(new InputTypewriterTask(this, getResources().getString(R.string.fakemail_mailtext), true));

		// Clears the screen after the mail body, before the timed steps and the sending line.
		queue.addTask(new ClearTextTask(this));

		queue.addTask(new TimedTypewriterTask(this, null, false));

		queue.addTask(new TimedTypewriterTask(this, "\n\n", false));

		queue.addTask(new TypeTextTask(this, "Sending your email", true));

		queue.addTask(new ClearTextTask(this));

		queue.addTask(new TypeTextTask(this, "Email sent!", false));

		// Speed and views are set after the whole script is queued, then the run starts.
		queue.setSpeed(speed);
		queue.bindViews(textView, scrollView);
		queue.startTasks();
		
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    // The cast requires Analytics as the application class, or it throws ClassCastException.
	    Tracker t = ((Analytics) getApplication()).getTracker(TrackerId.APP_TRACKER);
	    t.setScreenName("Start Fake Mail");
	    t.send(new HitBuilders.AppViewBuilder().build());
	}

}
