/*
 * Shows a text page with a banner ad; its heading and body come from the "heading" and "desc"
 * intent extras. onCreate inflates the layout and runs initialize to bind views and read the
 * extras. It then loads the ad and fills the three text views.
 */
package com.jalvaro.hlpatna;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Aboutus extends Activity {
String strHeading,strDesc;
TextView tvHeader,tvAboutHeader,tvAboutDesc;
Intent intent;
private AdView mAdView;
	/**
	 * Set layout of this activity 
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		initialize();
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")   
        .build();
		mAdView.loadAd(adRequest);
		mAdView.bringToFront();
		tvHeader.setText(strHeading);
		// The same heading fills both the top bar and the page heading.
		tvAboutHeader.setText(strHeading);
		tvAboutDesc.setText(strDesc);
	}
	/**
	 * Initialize views and variables of this activity
	 */
private void initialize() {
	mAdView=(AdView) findViewById(R.id.adView);
	tvHeader=(TextView) findViewById(R.id.tvHeader);	
	tvAboutHeader=(TextView)findViewById(R.id.tvAboutusheading);
	tvAboutDesc=(TextView) findViewById(R.id.tvaboutusbody);
	intent=getIntent();
	strHeading=intent.getStringExtra("heading");
	strDesc=intent.getStringExtra("desc");
}

@Override
public void onBackPressed() {
	super.onBackPressed();
	// MainActivity finishes itself when it opens this screen, so it is started fresh here instead
	// of being found in the back stack.
	Intent intentHome=new Intent(this, MainActivity.class);
	startActivity(intentHome);
	finish();
	}

}
