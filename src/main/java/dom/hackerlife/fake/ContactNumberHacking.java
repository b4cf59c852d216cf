/*
 * Shows a contact dialog, then plays a scripted, typed-out fake phone hack for the chosen contact.
 * onCreate loads an interstitial ad, reads the typing speed and opens the dialog, handing this
 * activity to a ContactLoader. startHack reads the contact field, so contact must be set first. It
 * queues text, crack, modem, clear and dialer tasks on a TaskRunner and starts it on the bound
 * views. The runner is stopped on back press, before the ad is shown, and again on destroy.
 */
package dom.hackerlife.fake;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import dom.hackerlife.fake.projutils.threads.contacts.Contact;
import dom.hackerlife.fake.projutils.threads.contacts.DialerDigitsTask;
import dom.hackerlife.fake.projutils.threads.contacts.ModemAnimationTask;
import dom.hackerlife.fake.projutils.threads.tasks.CrackTask;
import dom.hackerlife.fake.projutils.threads.runner.ClearTextTask;
import dom.hackerlife.fake.projutils.threads.runner.TaskRunner;
import dom.hackerlife.fake.projutils.threads.runner.TypeTextTask;

import java.util.ArrayList;

public class ContactNumberHacking extends ActionBarActivity {

	private TaskRunner queue;
	private TextView outputView;
	private ScrollView scrollView;
	/**
	 * Speed multiplier parsed from the pref_speed string in onCreate. Float.valueOf throws
	 * NumberFormatException if the stored text is not a number.
	 */
	private float speed;
	/**
	 * Target whose name and number fill the script. It is package-visible and read by startHack,
	 * so it must be assigned before that call.
	 */
	Contact contact;
	private InterstitialAd interstitial;
	
	@Override
	public void onBackPressed() {
		// Stopping first halts the scripted output before the interstitial is shown and the
		// activity finishes.
		queue.stop();
		interstitial.show();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		queue.stop();
		super.onDestroy();
	}
	
	/**
	 * Tasks run in the order they are added. The first DialerDigitsTask gets the contact's number
	 * and the second gets no number argument. Speed and views are set only after every task is
	 * queued, and startTasks comes last.
	 */
	final void startHack(){
		
		queue.addTask(new TypeTextTask(this, "Searching contact's connections", true));
		
		queue.addTask(new TypeTextTask(this,
				"\nFound!\n\nReady to hack " + contact.getName() + "'s phone number ;)\n\n", true));
		
		queue.addTask(new TypeTextTask(this,
				"TARGET -\nName: " + contact.getName() + "\nPhone Number: "
				+ contact.getNumber() + "\nStealing the network...", false));
			
			queue.addTask(new TypeTextTask(this,
					"\n\n"+ contact.getName() +"'s access key: ", false));
			
			queue.addTask(new CrackTask(this));
		
			queue.addTask(new TypeTextTask(this, "\n\nfound \u2713", false));
		
			queue.addTask(new TypeTextTask(this,
					"\n\nTrying to connect to " + contact.getNumber() + ": ", false));

			queue.addTask(new ModemAnimationTask(this));
		
			queue.addTask(new TypeTextTask(this, "\n\nconnected \u2713", false));
		
			queue.addTask(new ClearTextTask(this));
		
			queue.addTask(new TypeTextTask(this, "Done \u2713\n\nHacked phone: ",
					false));
			
			queue.addTask(new DialerDigitsTask(this, contact.getNumber()));
			
			queue.addTask(new TypeTextTask(this, "\nHacked access code: ", false));
			
			queue.addTask(new DialerDigitsTask(this));
			
			queue.addTask(new TypeTextTask(this, "\n\nHacked!\nNow you can access with "+ contact.getName() +"'s phone number.", false));
		
		queue.setSpeed(speed);
		queue.bindViews(outputView, scrollView);
		queue.startTasks();
		
	}
	
	private void showLoadingDialog() {

		LayoutInflater inflater = LayoutInflater.from(this);
		// The view is inflated with a null parent because the AlertDialog supplies its own
		// container through setView.
		View view = inflater.inflate(R.layout.dialog_contact, null);

		final ListView listView = (ListView) view.findViewById(R.id.listContact);
		final ProgressBar progressBar = (ProgressBar) view
				.findViewById(R.id.progressBar);

		// Indeterminate: an animated loading bar without a known progress
		progressBar.setIndeterminate(true);
		// At first the spinner is visible and the list is gone. Both views are handed to the
		// loader, together with the dialog.
		progressBar.setVisibility(ProgressBar.VISIBLE);
		listView.setVisibility(View.GONE);

		// An empty list is passed to ContactLoader to fill.
		ArrayList<Contact> contacts = new ArrayList<Contact>();

		// Not cancelable, so back or an outside touch cannot dismiss it. It closes only through
		// code holding the dialog reference.
		final AlertDialog alertDialog = 
				new AlertDialog.Builder(this)
				.setView(view).setCancelable(false).create();

		alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		alertDialog.show();
		// The loader is not stored in a field. It receives this activity, the list, the dialog and
		// both views.
		new ContactLoader(this, contacts, alertDialog, listView, progressBar);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_number_hacking);
		
		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Create an ad request and begin loading the interstitial.
		interstitial.loadAd(new AdRequest.Builder().build());
		
		outputView = (TextView) findViewById(R.id.text);
		scrollView = (ScrollView) findViewById(R.id.scroll);
		scrollView.setScrollbarFadingEnabled(false);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		String speedPref = preferences.getString("pref_speed", "1");
		speed = Float.valueOf(speedPref);

		showLoadingDialog();
		// queue is assigned only after the dialog is shown. startHack, onBackPressed and onDestroy
		// dereference it.
		queue = new TaskRunner();

	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    // Fetches the shared tracker from the Application. The manifest must name Analytics as the
	    // application class, or this cast throws ClassCastException.
	    Tracker t = ((Analytics) getApplication()).getTracker(TrackerId.APP_TRACKER);
	    t.setScreenName("Start Contact Number Hacking");
	    t.send(new HitBuilders.AppViewBuilder().build());
	}

}
