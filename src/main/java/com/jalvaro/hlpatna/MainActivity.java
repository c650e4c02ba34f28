/*
 * Home screen: a menu pad of image buttons that the menu button or the hardware menu key toggles,
 * a share icon and a banner ad. Each menu choice starts another screen and then finishes this one,
 * so Aboutus, ContactActivity and Exercise start MainActivity again on back. Text pages go to
 * Aboutus with "heading" and "desc" extras. Web pages go to Exercise with "address" and "heading"
 * after a network check that toasts when offline. Back closes an open pad first, then leaves for
 * LastActivity.
 */
package com.jalvaro.hlpatna;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivShare, ivAboutHerbalLife, ivAboutUs, ivContactUs, ivProducts, ivProgress, ivBalancedDiet, ivFitnessTips, ivOutcome, ivEvents, ivExercise;
    Button btnMenu;
    RelativeLayout rlMenuPad;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initialize();
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mAdView.loadAd(adRequest);
        // Draws the ad above its siblings. callMenu later raises the pad when it opens, which puts
        // the pad over the ad.
        mAdView.bringToFront();
    }

    @Override
    public void onClick(View currentView) {
        // Routes each registered view by id. The cases must stay in step with the listeners set in
        // initialize; an id with no case does nothing when tapped.
        switch (currentView.getId()) {
            case R.id.btnMenu:
                this.callMenu();
                break;
            case R.id.ivMenuAboutHerballife:
                this.callAboutHerballife();
                break;
            case R.id.ivMenuAboutUs:
                this.callAboutUs();
                break;
            case R.id.ivMenuContactUs:
                this.callContact();
                break;
            case R.id.ivMenuProducts:
                this.callProducts();
                break;
            case R.id.ivMenuProgress:
                this.callProgress();
                break;
            case R.id.ivMenuOutcome:
                this.callOutcome();
                break;
            case R.id.ivMenuEvents:
                this.callEvents();
                break;
            case R.id.ivMenuFitnessTips:
                this.CallFitnessTips();
                break;
            case R.id.ivMenuBalancedDiet:
                this.callDiet();
                break;
            case R.id.ivMenuExercise:
                this.callExercise();
                break;
            case R.id.ivShare:
                this.CallShare();
                break;
        }
    }

    /**
     * Initialize views and other global objects of this <br>activity.
     */
    public void initialize() {
        // Binds the views and makes this activity the listener for the menu button, the share icon
        // and the ten menu images. rlMenuPad is only bound here, and callMenu toggles it.
        mAdView = (AdView) findViewById(R.id.adView1);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        btnMenu = (Button) findViewById(R.id.btnMenu);
        ivAboutHerbalLife = (ImageView) findViewById(R.id.ivMenuAboutHerballife);
        ivAboutUs = (ImageView) findViewById(R.id.ivMenuAboutUs);
        ivContactUs = (ImageView) findViewById(R.id.ivMenuContactUs);
        ivProducts = (ImageView) findViewById(R.id.ivMenuProducts);
        ivProgress = (ImageView) findViewById(R.id.ivMenuProgress);
        ivOutcome = (ImageView) findViewById(R.id.ivMenuOutcome);
        ivEvents = (ImageView) findViewById(R.id.ivMenuEvents);
        ivExercise = (ImageView) findViewById(R.id.ivMenuExercise);
        ivFitnessTips = (ImageView) findViewById(R.id.ivMenuFitnessTips);
        ivBalancedDiet = (ImageView) findViewById(R.id.ivMenuBalancedDiet);
        rlMenuPad = (RelativeLayout) findViewById(R.id.rlMenupad);
        ivShare.setOnClickListener(this);
        btnMenu.setOnClickListener(this);
        ivAboutHerbalLife.setOnClickListener(this);
        ivAboutUs.setOnClickListener(this);
        ivContactUs.setOnClickListener(this);
        ivProducts.setOnClickListener(this);
        ivProgress.setOnClickListener(this);
        ivEvents.setOnClickListener(this);
        ivExercise.setOnClickListener(this);
        ivFitnessTips.setOnClickListener(this);
        ivBalancedDiet.setOnClickListener(this);
        ivOutcome.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Acts only on the first press of the menu key. Repeats from holding it down have a repeat
        // count above zero and go to the default handling, so a held key does not keep toggling
        // the pad.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
            this.callMenu();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Counts as online when an active network reports both available and connected. Otherwise it
     * shows the offline toast and returns false, and the caller stays on this screen.
     */
    public Boolean isConnected() {
        Boolean connection = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((connectivityManager.getActiveNetworkInfo() != null)
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            connection = true;
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.netconnectionmessage), Toast.LENGTH_LONG).show();
            connection = false;
        }
        return connection;
    }

    /**
     * Show or hide the menu pad.
     */
    private void callMenu() {
        if (rlMenuPad.getVisibility() == View.VISIBLE) {
            rlMenuPad.setVisibility(View.GONE);
        } else {
            rlMenuPad.setVisibility(View.VISIBLE);
            rlMenuPad.bringToFront();
        }
    }

    public void CallShare() {
        // Plain-text share: the subject and body come from string resources, and the intent is
        // wrapped in a chooser titled with the share_via resource.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = getResources().getString(R.string.share_body);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.j_promo));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_via)));
    }

    @Override
    public void onBackPressed() {
        // An open pad is only closed. Otherwise super.onBackPressed finishes this screen and
        // LastActivity is started.
        if (rlMenuPad.getVisibility() == View.VISIBLE) {
            rlMenuPad.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            Intent lastIntent = new Intent(this, LastActivity.class);
            startActivity(lastIntent);
            finish();
        }
    }

    /**
     * Call About Herballife of organization
     */
    private void callAboutHerballife() {
        // Aboutus shows this heading in both its top bar and its page header, and the description
        // below them.
        Intent intentAbtHl = new Intent(this, Aboutus.class);
        intentAbtHl.putExtra("heading", this.getResources().getString(R.string.aboutherballife));
        intentAbtHl.putExtra("desc", this.getResources().getString(R.string.aboutherballifedesc));
        startActivity(intentAbtHl);
        // Finishing here leaves no MainActivity under the new screen. The destination's back
        // handling has to start it again.
        finish();
    }

    /**
     * Call About Us of organization
     */
    private void callAboutUs() {
        Intent intentAbtUs = new Intent(this, Aboutus.class);
        intentAbtUs.putExtra("heading", this.getResources().getString(R.string.aboutus));
        intentAbtUs.putExtra("desc", this.getResources().getString(R.string.aboutusdesc));
        startActivity(intentAbtUs);
        finish();
    }

    /**
     * Call Contact Us of organization
     */
    private void callContact() {
        Intent intentContactUs = new Intent(this, ContactActivity.class);
        startActivity(intentContactUs);
        finish();
    }

    /**
     * Call Products of organization
     */
    private void callProducts() {
        Intent intentProducts = new Intent(this, ProductServiceActivity.class);
        startActivity(intentProducts);
        finish();
    }

    /**
     * Call Progress Tracker of User
     */
    private void callProgress() {
        Intent intentProgress = new Intent(getApplicationContext(), TrackProgress.class);
        startActivity(intentProgress);
        finish();
    }

    /**
     * Call Outcome page of organization
     */
    private void callOutcome() {
        // Navigates only when isConnected returns true. When offline, the toast shows and this
        // screen stays as it was.
        if (isConnected()) {
            Intent intentWeb = new Intent(this, Exercise.class);
            intentWeb.putExtra("address", this.getResources().getString(R.string.outcomewebaddress));
            intentWeb.putExtra("heading", this.getResources().getString(R.string.outcome));
            startActivity(intentWeb);
            finish();
        }
    }

    /**
     * Call Events page of organization
     */
    private void callEvents() {
        if (isConnected()) {
            Intent intentWeb = new Intent(this, Exercise.class);
            intentWeb.putExtra("address", this.getResources().getString(R.string.eventswebaddress));
            intentWeb.putExtra("heading", this.getResources().getString(R.string.event));
            startActivity(intentWeb);
            finish();
        }
    }

    /**
     * Call Fitness of organization
     */
    private void CallFitnessTips() {
        // Fitness tips and balanced diet reuse the Aboutus text page and differ only in the two
        // string resources they pass.
        Intent intentFitness = new Intent(this, Aboutus.class);
        intentFitness.putExtra("heading", this.getResources().getString(R.string.fitnesstips));
        intentFitness.putExtra("desc", this.getResources().getString(R.string.fitnesstipsdesc));
        startActivity(intentFitness);
        finish();
    }

    /**
     * Call Diet of organization
     */
    private void callDiet() {
        Intent intentFitness = new Intent(this, Aboutus.class);
        intentFitness.putExtra("heading", this.getResources().getString(R.string.balancediet));
        intentFitness.putExtra("desc", this.getResources().getString(R.string.balanceddietdesc));
        startActivity(intentFitness);
        finish();
    }

    /**
     * Call Exercise video
     */
    public void callExercise() {
        if (isConnected()) {
            Intent intentWeb = new Intent(this, Exercise.class);
            // Unlike the other web pages, this address is fixed in code instead of read from a
            // string resource.
            intentWeb.putExtra("address", "https://www.youtube.com/watch?v=s7XyiItgsus&feature=youtu.be");
            intentWeb.putExtra("heading", this.getResources().getString(R.string.exercise));
            startActivity(intentWeb);
            finish();
        }
    }
}
