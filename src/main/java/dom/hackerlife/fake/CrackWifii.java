/*
 * Plays a fake wifi-crack script against either a network name picked from the device's last wifi
 * scan or a generated name, chosen by pref_realwifi (default true). In real mode with wifi off, it
 * only types an error string. With wifi on, it lists the scanned SSIDs in a non-cancelable dialog
 * whose WifiItemClickListener receives this activity and the dialog. startCrack builds the queue
 * around key and starts it, so in real mode key must be set before that call. Back press and
 * destroy stop the runner.
 */
package dom.hackerlife.fake;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import dom.hackerlife.fake.projutils.threads.runner.ClearTextTask;
import dom.hackerlife.fake.projutils.threads.runner.TaskRunner;
import dom.hackerlife.fake.projutils.threads.runner.TypeTextTask;
import dom.hackerlife.fake.projutils.threads.typing2.DelayedTyper;
import dom.hackerlife.fake.projutils.threads.typing2.DigitTyper;
import dom.hackerlife.fake.projutils.threads.typing2.NoiseTyper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CrackWifii extends ActionBarActivity {

	private TaskRunner queue;
	/**
	 * Read once in onCreate. It decides both whether startCrack generates key and which opening
	 * lines the script gets.
	 */
	private boolean useRealWifi;
	private TextView outputView;
	private ScrollView scrollView;
	/**
	 * Network name shown in the script and passed to DelayedTyper. It is package-visible, and
	 * startCrack generates it only when useRealWifi is false.
	 */
	String key;
	private InterstitialAd interstitial;
	/**
	 * SSIDs from the last scan, in scan order, with duplicates and empty names kept. It is filled
	 * only in real mode with wifi enabled.
	 */
	private ArrayList<String> ssids;
	private float speed;
	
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
	
	public static Integer columnCount = null;

	private void showNetworkDialog() {

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_wifi, null);
		
		ListView listView = (ListView) view.findViewById(R.id.listWifi);
		
		// The simple_spinner_dropdown_item layout renders one text row per SSID.
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, ssids));
		
		AlertDialog alertDialog = 
				new AlertDialog.Builder(this)
				.setView(view).setCancelable(false).create();

		alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		alertDialog.show();
		
		// The listener is attached after show() and receives both this activity and the dialog.
		// Since the dialog is not cancelable, choosing a row is the only way out offered here.
		listView.setOnItemClickListener(new WifiItemClickListener(this, alertDialog));
	}
	
	/**
	 * Speed is read here rather than passed in, so every path that starts the script uses the
	 * current pref_speed value.
	 */
	final void startCrack(){

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		String speedPref = preferences.getString("pref_speed", "1");
		speed = Float.valueOf(speedPref);

		// Fake name: one uppercase letter, then nameLength-1 lowercase letters, with nameLength in
		// 4..9. Then "-" and 4..9 digits. Example: nameLength=6, digitCount=5 gives "Qwerty-58210".
		// Total length is 9..19.
		if (!useRealWifi) {

			/* Generates a fake SSID, like Abcdef-1582 */
			key = "";
			char[] charsUpper = "QWERTYUIOPASDFGHJKLZXCVBNM".toCharArray();
			char[] chars = "qwertyuiopasdfghjklzxcvbnm".toCharArray();
			char[] charsNum = "1234567890".toCharArray();
			Random rand = new Random();
			int nameLength = rand.nextInt(6) + 4;
			// The uppercase first letter counts toward nameLength, which is why the loop below
			// runs nameLength - 1 times.
			key += charsUpper[rand.nextInt(charsUpper.length)];
			
			for (int i = 0; i < nameLength - 1; i++) {
				key += chars[rand.nextInt(chars.length)];
			}
			
			key += "-";
			
			int digitCount = rand.nextInt(6) + 4;
			
			for (int i = 0; i < digitCount; i++) {
				key += charsNum[rand.nextInt(charsNum.length)];
			}
		}

		// Fake mode opens with a search line and puts a newline before "Found". Real mode starts
		// directly on "Found".
		if (!useRealWifi) {
			queue.addTask(new TypeTextTask(this,
					"Searching for crackable wifi connections", true));
			queue.addTask(new TypeTextTask(this, "\nFound: " + key + ".", false));
		} else {
			queue.addTask(new TypeTextTask(this, "Found: " + key + ".", false));
		}

		queue.addTask(new TypeTextTask(this, "\nStart forcing wifi connection: \n", false));

		// The noise, digit and delayed typers run in that order between the two headers. The
		// delayed typer receives key.
		queue.addTask(new NoiseTyper(this));
		
		queue.addTask(new TypeTextTask(this, "\nKey found: \n", false));
		
		queue.addTask(new DigitTyper(this));
		
		queue.addTask(new DelayedTyper(this, key));
						
		queue.addTask(new ClearTextTask(this));
		
		queue.addTask(new TypeTextTask(this, "Connected!", false));
		
		// Views and speed are set after all tasks are queued, and only then does startTasks run.
		queue.bindViews(outputView, scrollView);
		queue.setSpeed(speed);
		queue.startTasks();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crack_wifii);
		
		scrollView = (ScrollView) findViewById(R.id.scroll);
		outputView = (TextView) findViewById(R.id.text);
		
		final WifiManager wifiManager = (WifiManager) 
				getSystemService(Context.WIFI_SERVICE);
		
		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Create an ad request and begin loading the interstitial.
		interstitial.loadAd(new AdRequest.Builder().build());
		
		queue = new TaskRunner();
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The default is true, so real mode applies until the user turns the preference off.
		useRealWifi = preferences.getBoolean("pref_realwifi", true);
	
		if(useRealWifi)
		{
			// With wifi off, the runner types only the error string: no dialog is shown and
			// startCrack is not reached from here.
			if (!wifiManager.isWifiEnabled()) {
				queue.addTask(new TypeTextTask(this, getResources().getString(R.string.toast_wifi_error), false));
				speed = Float.valueOf(preferences.getString("pref_speed", "1"));
				queue.setSpeed(speed);
				queue.bindViews(outputView, scrollView);
				queue.startTasks();
			}
			else
			{
				ssids = new ArrayList<String>();
				// This reads the results of the latest scan and starts no new one. An empty result
				// leaves ssids empty and the dialog list blank.
				List<ScanResult> scanResults = wifiManager.getScanResults();
				for(int i = 0; i < scanResults.size(); i++)
					ssids.add(scanResults.get(i).SSID);
				showNetworkDialog();
			}
		}
		else
		{
			// Fake mode skips the dialog and starts the script immediately.
			startCrack();
		}
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    // The cast requires Analytics as the application class.
	    Tracker t = ((Analytics) getApplication()).getTracker(TrackerId.APP_TRACKER);
	    t.setScreenName("Start Crack Wifii");
	    t.send(new HitBuilders.AppViewBuilder().build());
	}
}
