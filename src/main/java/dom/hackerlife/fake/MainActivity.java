/*
 * Home screen that sends four buttons to their screens with a transition animation, shows a banner
 * ad, loads an interstitial ad shown on back press, and logs screen views to an analytics tracker.
 * Each time it is created, it reads a launch-state value from the default shared preferences to
 * choose between the intro dialog and, on the second launch, a one-time purchase dialog.
 * Options-menu items open the store page, the intro dialog, settings, the social dialog or the
 * ad-free store listing, and each first sends an analytics hit.
 */
package dom.hackerlife.fake;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.transition.Explode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MainActivity extends ActionBarActivity implements View.OnClickListener
{
    private AlertDialog infoDialog;
    private InterstitialAd interstitialAd;

    /**
     * Values stored under the "hello!" preference key: STATE_NONE before any launch has recorded
     * itself, FIRST_RUN_STATE after the first launch, and STATE_SHOWN once the purchase dialog has
     * appeared.
     */
    final int FIRST_RUN_STATE = 1;
    final int STATE_NONE = 0;
    final int STATE_SHOWN = 2;

    private Button crackButton, wifiButton, fakeMailButton,
            contactNumberButton;

    /**
     * Inflates the purchase layout, attaches BuyImageClickListener to its image button and shows
     * the dialog with an Ok button; only onCreate calls this, on the launch after the first.
     */
    private void showBuyDialog()
    {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_buy,
                null);
        ImageButton imageButton = (ImageButton) view
                .findViewById(R.id.imageButton);
        imageButton.setOnClickListener(new BuyImageClickListener(this));
        new AlertDialog.Builder(this).setView(view)
                .setPositiveButton("Ok", new BuyDialogListener(this))
                .show();
    }

    private void showSocialDialog()
    {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_social,
                null);
        LinearLayout facebook = (LinearLayout) view
                .findViewById(R.id.linearFacebook);
        LinearLayout google = (LinearLayout) view
                .findViewById(R.id.linearGoogle);

        // Resolves the theme's activatedBackgroundIndicator attribute to a resource id so both
        // social rows get the platform's activated highlight; the TypedArray is pooled, so it is
        // recycled straight after the read.
        TypedArray ta = this.obtainStyledAttributes(new int[]
        { android.R.attr.activatedBackgroundIndicator });
        int backgroundId = ta.getResourceId(0, 0);
        ta.recycle();

        facebook.setBackgroundDrawable(getResources().getDrawable(backgroundId));
        google.setBackgroundDrawable(getResources().getDrawable(backgroundId));

        facebook.setOnClickListener(new FacebookClickListener(this));

        google.setOnClickListener(new GooglePlusClickListener(this));

        new AlertDialog.Builder(this).setView(view)
                .setPositiveButton("Ok", new SocialDialogListener(this)).show();
    }

    /**
     * Builds the intro dialog but does not show it; callers call show() themselves. The negative
     * button saves the don't-show flag through DontShowAgainListener.
     */
    private AlertDialog createInfoDialog(Context context)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_intro,
                null);
        return new AlertDialog.Builder(context)
                .setPositiveButton("Ok", new IntroDialogListener(this))
                .setNegativeButton("Don't show again",
                        new DontShowAgainListener(this)).setView(view)
                .create();
    }

    @Override
    public void onBackPressed()
    {
        // Shows the interstitial loaded in onCreate, then lets the default back handling finish
        // the activity.
        interstitialAd.show();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v)
    {
        // Matches the clicked view by identity against the four buttons stored in onCreate; any
        // other view is ignored.
        if (v == crackButton)
        {
            startWithTransition(new Intent(this, CrackPhone.class));
        }
        else if (v == wifiButton)
            startWithTransition(new Intent(this, CrackWifii.class));
        else if (v == fakeMailButton)
            startWithTransition(new Intent(this, FakeMail.class));
        else if (v == contactNumberButton)
            startWithTransition(new Intent(this, ContactNumberHacking.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // The toolbar is optional in the layout, so the action-bar setup runs only when it is
        // found.
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
            getSupportActionBar().setTitle(getTitle());
        }
        AdView banner = (AdView) findViewById(R.id.adView);
        banner.loadAd(new AdRequest.Builder().build());

        // The button fields are assigned here, before the listeners are attached, because onClick
        // compares against them.
        crackButton = (Button) findViewById(R.id.buttonCrack);
        wifiButton = (Button) findViewById(R.id.buttonWifii);
        fakeMailButton = (Button) findViewById(R.id.buttonFakeMail);
        contactNumberButton = (Button) findViewById(R.id.buttonContactNumberHacking);

        crackButton.setOnClickListener(this);
        wifiButton.setOnClickListener(this);
        fakeMailButton.setOnClickListener(this);
        contactNumberButton.setOnClickListener(this);

        interstitialAd = new InterstitialAd(this);
        // The ad unit id has to be set before loadAd is called.
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(this);

        // Trace of the launch state. The first launch reads STATE_NONE, stores FIRST_RUN_STATE and
        // may show the intro. The second reads FIRST_RUN_STATE, stores STATE_SHOWN and shows the
        // purchase dialog instead. From then on STATE_SHOWN matches neither test, so only the
        // intro check runs.
        if (sp.getInt("hello!", STATE_NONE) == FIRST_RUN_STATE)
        {
            sp.edit().putInt("hello!", STATE_SHOWN).commit();
            showBuyDialog();
        }
        else
        {
            if (sp.getInt("hello!", STATE_NONE) == STATE_NONE)
                sp.edit().putInt("hello!", FIRST_RUN_STATE).commit();
            // The intro is skipped once the user has chosen "Don't show again"; since this check
            // sits in the else branch, the launch that shows the purchase dialog never shows the
            // intro.
            if (!sp.getBoolean("dontshowagain", false))
            {
                infoDialog = createInfoDialog(this);
                infoDialog.show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.action_rating);
        // The rating item's label is the action_rate string followed by the activity title.
        item.setTitle(getResources().getString(R.string.action_rate) + getTitle());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Only the info item reports itself as handled directly; for every other id the result
        // comes from the superclass.
        boolean back = false;
        // Menu ids are distinct resource ids, so at most one of these branches runs per selection,
        // and each sends an analytics screen-view hit before it acts.
        if (id == R.id.action_rating)
        {
            Tracker t = ((Analytics) getApplication())
                    .getTracker(TrackerId.APP_TRACKER); // Get tracker.
            t.setScreenName("Opzione vota"); // Set screen name.
            t.send(new HitBuilders.AppViewBuilder().build());
            // The market URI points at this package's store listing; if no installed app handles
            // it, startActivity throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName())));
        }
        if (id == R.id.action_info)
        {
            Tracker t = ((Analytics) getApplication())
                    .getTracker(TrackerId.APP_TRACKER); // Get tracker.
            t.setScreenName("Opzione info"); // Set screen name.
            t.send(new HitBuilders.AppViewBuilder().build());

            infoDialog = createInfoDialog(this);
            infoDialog.show();
            back = true;
        }
        else if (id == R.id.action_settings)
        {
            Tracker t = ((Analytics) getApplication())
                    .getTracker(TrackerId.APP_TRACKER); // Get tracker.
            t.setScreenName("Opzione settings"); // Set screen name.
            t.send(new HitBuilders.AppViewBuilder().build());

            startActivity(new Intent(this, Settings.class));
        }
        if (id == R.id.action_social)
        {
            Tracker t = ((Analytics) getApplication())
                    .getTracker(TrackerId.APP_TRACKER); // Get tracker.
            t.setScreenName("Opzione social"); // Set screen name.
            t.send(new HitBuilders.AppViewBuilder().build());

            showSocialDialog();
        }
        if (id == R.id.action_removeads)
        {
            Tracker t = ((Analytics) getApplication())
                    .getTracker(TrackerId.APP_TRACKER); // Get tracker.
            t.setScreenName("Opzione rimuovi ads"); // Set screen name.
            t.send(new HitBuilders.AppViewBuilder().build());

            // Opens the store listing of the separate package named in the URI.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=dom.hackerlife.fake.pro")));
        }
        return back || super.onOptionsItemSelected(item);
    }

    private void startWithTransition(Intent activity)
    {
        // From Lollipop on, the new screen starts with an Explode exit transition and
        // scene-transition options. Older versions use the main1/main2 animations, which
        // overridePendingTransition applies only when called right after startActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Explode e = new Explode();
            getWindow().setExitTransition(e);
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                    this);
            startActivity(activity, options.toBundle());
        }
        else
        {
            startActivity(activity);
            overridePendingTransition(R.anim.main1, R.anim.main2);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Sends a screen-view hit every time the activity becomes visible, including on return
        // from other screens.
        Tracker t = ((Analytics) getApplication())
                .getTracker(TrackerId.APP_TRACKER);
        t.setScreenName("Start Main");
        t.send(new HitBuilders.AppViewBuilder().build());
    }
}
