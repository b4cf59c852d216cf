package dom.hackerlife.fake;

/**
 * Identifies the analytics trackers used by the app.
 */
public enum TrackerId
{

    /**
     * Every screen and menu hit sent from MainActivity uses this tracker.
     */
    APP_TRACKER,

    GLOBAL_TRACKER,

    ECOMMERCE_TRACKER,
}
