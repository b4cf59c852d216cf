/*
 * Lazily builds one analytics Tracker per TrackerId, caches it in a map, and returns that same
 * instance to every later caller. Activities cast getApplication() to this class to reach
 * getTracker.
 */
package dom.hackerlife.fake;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class Analytics extends Application {

	HashMap<TrackerId, Tracker> trackers = new HashMap<TrackerId, Tracker>();
	public static int launchCount = 0;
	
	/**
	 * Synchronized, so two callers cannot both miss the cache and build two trackers for one id.
	 * APP_TRACKER uses a property id, GLOBAL_TRACKER an XML config, and any other id gets the
	 * ecommerce config.
	 */
	synchronized Tracker getTracker(TrackerId trackerId) {
		if (!trackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
			
			Tracker t;
			
			if(trackerId == TrackerId.APP_TRACKER)
				t = analytics.newTracker("UA-XXXXXXXX-X");
			else if(trackerId == TrackerId.GLOBAL_TRACKER)
				t = analytics.newTracker(R.xml.global_tracker);
			else
				t = analytics.newTracker(R.xml.ecommerce_tracker);
				
			t.enableAdvertisingIdCollection(true);
			trackers.put(trackerId, t);

		}
		return trackers.get(trackerId);
	}
	
}
