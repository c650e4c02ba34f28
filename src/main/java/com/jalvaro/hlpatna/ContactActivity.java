/*
 * Contact screen with a hidden message form and buttons for a map, two phone numbers, a website
 * and a social page. Every button goes through onClick to one helper. The email button and cancel
 * both toggle the form panel. Send checks the network and that all five fields are filled, then
 * passes the composed body and subject to FeedbackSendActivity. Send, map, website and social page
 * share isConnected, whose mode argument decides whether being offline also shows a toast.
 */
package com.jalvaro.hlpatna;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ContactActivity extends AppCompatActivity implements View.OnClickListener {
    EditText etName, etMobile, etEmail, etSubject, etMessage;
    Button btnClear, btnCancel, btnSent, btnMap, btnCall, btnCall2, btnEmail, btnWeb, btnFB, btnBack;
    LinearLayout llMessageBody;
    private AdView mAdView;

    /**
     * Hides the soft keyboard from the focused view's window. When nothing has focus, a new
     * unattached View stands in, so getWindowToken is never called on null.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the window to keep the soft keyboard hidden when the screen opens, even though the
        // layout holds the form's text fields.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_contact);
        init();
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Registers this activity as the click listener for all ten buttons. Each id here needs a
     * matching case in onClick, or a tap on that button does nothing.
     */
    private void init() {
        etName = (EditText) findViewById(R.id.etEmailName);
        etMobile = (EditText) findViewById(R.id.etMobileContact);
        etEmail = (EditText) findViewById(R.id.etEmailContact);
        etSubject = (EditText) findViewById(R.id.etEmailSubject);
        etMessage = (EditText) findViewById(R.id.etEmailMessage);
        btnClear = (Button) findViewById(R.id.btnEmailClear);
        btnCancel = (Button) findViewById(R.id.btnEmailCancel);
        btnSent = (Button) findViewById(R.id.btnEmailSend);
        mAdView = (AdView) findViewById(R.id.adView);
        btnMap = (Button) findViewById(R.id.btnContactMap);
        btnCall = (Button) findViewById(R.id.btnContactCall);
        btnCall2 = (Button) findViewById(R.id.btnContactCall2);
        btnEmail = (Button) findViewById(R.id.btnContactEmail);
        btnWeb = (Button) findViewById(R.id.btnContactWeb);
        btnFB = (Button) findViewById(R.id.btnContactFB);
        btnBack = (Button) findViewById(R.id.btnContactBack);
        llMessageBody = (LinearLayout) findViewById(R.id.llContactMessageBody);
        btnClear.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSent.setOnClickListener(this);
        btnMap.setOnClickListener(this);
        btnCall.setOnClickListener(this);
        btnCall2.setOnClickListener(this);
        btnEmail.setOnClickListener(this);
        btnWeb.setOnClickListener(this);
        btnFB.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        mAdView.bringToFront();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. The on-screen back button only finishes, unlike the
        // system back key, which also starts MainActivity.
        switch (v.getId()) {
            case R.id.btnEmailClear:
                callClear();
                break;
            case R.id.btnEmailCancel:
                callCancel();
                break;
            case R.id.btnEmailSend:
                callSent();
                break;
            case R.id.btnContactMap:
                mapCalled();
                break;
            case R.id.btnContactCall:
                callCalled();
                break;
            case R.id.btnContactCall2:
                call2Called();
                break;
            case R.id.btnContactEmail:
                emailCalled();
                break;
            case R.id.btnContactWeb:
                webCalled();
                break;
            case R.id.btnContactFB:
                fbCalled();
                break;
            case R.id.btnContactBack:
                finish();
                break;
        }
    }

    private void callClear() {
        etName.setText("");
        etMobile.setText("");
        etEmail.setText("");
        etSubject.setText("");
        etMessage.setText("");
    }

    /**
     * Cancel does not clear the fields. It only toggles the panel through emailCalled, so typed
     * text remains when the panel opens again.
     */
    private void callCancel() {
        this.emailCalled();
    }

    /**
     * The keyboard is hidden first. Then isConnected("n") toasts and stops when offline, and
     * isFilled toasts when any field is empty. Only when both pass is the send screen started;
     * after that the fields are cleared and emailCalled toggles the panel.
     */
    private void callSent() {
        hideKeyboard(this);
        if (this.isConnected("n")) {
            if (this.isFilled()) {
                // The body is the message, a blank line, then name, mobile and email on separate
                // lines. For example, "Hi", "N", "123", "e" gives "Hi\n\nN\n123\ne".
                String strBody = etMessage.getText().toString() + "\n\n" + etName.getText().toString() + "\n" + etMobile.getText().toString() + "\n" + etEmail.getText().toString();
                // The typed subject is appended straight after the contactus resource, with no
                // separator added here.
                String strSubject = getString(R.string.contactus) + etSubject.getText().toString();
                Intent intentFeedback = new Intent(this, FeedbackSendActivity.class);
                intentFeedback.putExtra("body", strBody);
                intentFeedback.putExtra("subject", strSubject);
                startActivity(intentFeedback);
                this.callClear();
                this.emailCalled();
            } else
                Toast.makeText(this, this.getResources().getString(R.string.notfilledmessag), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only when all five fields are non-empty. A field holding only spaces counts as filled,
     * because the text is compared to "" without trimming.
     */
    public Boolean isFilled() {
        Boolean filled = false;
        if (!etName.getText().toString().equals("")
                && !etMobile.getText().toString().equals("")
                && !etEmail.getText().toString().equals("")
                && !etSubject.getText().toString().equals("")
                && !etMessage.getText().toString().equals("")
        ) {
            filled = true;
        }
        return filled;
    }

    /**
     * Mode "y" means that when offline it falls back to the local MapActivity with no toast.
     */
    public void mapCalled() {
        if (this.isConnected("y")) {
            this.showOnlineMap();
        } else
            this.showOfflineMap();
    }

    private void showOnlineMap() {
        // Builds "...?q=loc:LAT,LNG (LABEL)" from three string resources, with the label in
        // parentheses after a space.
        String format = "http://maps.google.com/maps?q=loc:" + getResources().getString(R.string.conLatitude) + "," + getResources().getString(R.string.conLongitude) + " (" + getResources().getString(R.string.conLabel) + ")";
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(format));
        // setClassName pins the intent to that one package and activity, so no other viewer is
        // offered.
        intent.setClassName("com.google.android.apps.maps",
                "com.google.android.maps.MapsActivity");
        startActivity(intent);
    }

    private void showOfflineMap() {
        Intent intentMap = new Intent(this, MapActivity.class);
        startActivity(intentMap);
    }

    public void callCalled() {
        // The number resource is trimmed and percent-encoded before it follows "tel:", so
        // characters such as spaces or # survive Uri.parse. ACTION_DIAL only opens the dialer with
        // the number filled in.
        String uri = Uri.encode(getResources().getString(R.string.callingno).trim());
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + uri));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callIntent);
    }

    private void call2Called() {
        // Same as callCalled, but for the second number resource.
        String uri = Uri.encode(getResources().getString(R.string.callingno2).trim());
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + uri));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callIntent);
    }

    /**
     * Toggles between VISIBLE and GONE. Any state other than VISIBLE, INVISIBLE included, becomes
     * VISIBLE.
     */
    public void emailCalled() {
        if (llMessageBody.getVisibility() == View.VISIBLE) {
            llMessageBody.setVisibility(View.GONE);
        } else {
            llMessageBody.setVisibility(View.VISIBLE);
        }
    }

    public void webCalled() {
        // Website and Facebook both open Exercise with "address" and "heading" extras. When
        // offline, only the toast appears.
        if (this.isConnected("n")) {
            Intent webIntent = new Intent(this, Exercise.class);
            webIntent.putExtra("address", getResources().getString(R.string.webhttp));
            webIntent.putExtra("heading", getResources().getString(R.string.webhttpheading));
            startActivity(webIntent);
        }
    }

    public void fbCalled() {
        if (this.isConnected("n")) {
            Intent fbIntent = new Intent(this, Exercise.class);
            fbIntent.putExtra("address", getResources().getString(R.string.fbhttp));
            fbIntent.putExtra("heading", getResources().getString(R.string.fbhttpheading));
            startActivity(fbIntent);
        }
    }

    /**
     * Counts as online when an active network exists and reports both available and connected.
     * Mode "n" shows the offline toast; any other mode, such as "y" from mapCalled, returns false
     * quietly.
     */
    public Boolean isConnected(String mode) {
        Boolean connection = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((connectivityManager.getActiveNetworkInfo() != null)
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            connection = true;
        } else if (mode.equals("n")) {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.netconnectionmessage),
                    Toast.LENGTH_LONG).show();
            connection = false;
        }
        return connection;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open form first. Otherwise it starts MainActivity, because MainActivity
        // finished itself when it opened this screen.
        if (llMessageBody.getVisibility() == View.VISIBLE) {
            llMessageBody.setVisibility(View.GONE);
        } else {
            Intent mainActivity = new Intent(this, MainActivity.class);
            startActivity(mainActivity);
            finish();
        }
    }
}
