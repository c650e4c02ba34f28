package com.jalvaro.hlpatna;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The send starts as soon as the screen first opens. It uses the "body" and "subject" extras and mails
 * the contactemail resource address. OK only closes the screen.
 */
public class FeedbackSendActivity extends Activity implements View.OnClickListener {

	Button btnOk;
	Intent intent;
	String strBody, strSubject,strEmail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedbacksend);
		btnOk = (Button) findViewById(R.id.btnFeedbackSendOk);
		btnOk.setOnClickListener(this);
		intent = getIntent();
		strBody = intent.getStringExtra("body");
		strSubject = intent.getStringExtra("subject");
		strEmail = getResources().getString(R.string.contactemail);
		// Only on the first create: a recreation, such as on rotation, has a saved state and
		// does not send again.
		if (savedInstanceState == null) {
			this.callsend();
		}
	}

	private void callsend() {
		SendMailContact sm = new SendMailContact(FeedbackSendActivity.this,
				strEmail, strSubject, strBody);
		sm.execute();
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
