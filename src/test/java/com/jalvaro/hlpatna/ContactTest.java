/*
 * Drives the contact screen under Robolectric, starting each time from the home screen. It checks
 * the email form and the dialer, map, web and Facebook buttons, online and offline. Sending is
 * checked end to end against a local GreenMail SMTP server, reached by setting the mail.smtp.host
 * and mail.smtp.port system properties that the mail task reads, and forgetServer clears them
 * after each test. The click, offline, str and text helpers come from HomeTest.
 */
package com.jalvaro.hlpatna;

import static com.jalvaro.hlpatna.HomeTest.click;
import static com.jalvaro.hlpatna.HomeTest.offline;
import static com.jalvaro.hlpatna.HomeTest.str;
import static com.jalvaro.hlpatna.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    /**
     * The order in which fill types its values: message, name, mobile, email, subject. So fill
     * with "Hi", "N", "1", "E", "S" puts "S" in the subject.
     */
    private static final int[] FIELDS = {R.id.etEmailMessage, R.id.etEmailName, R.id.etMobileContact, R.id.etEmailContact, R.id.etEmailSubject};

    /**
     * Each test gets a fresh home screen and the ContactActivity built from the intent that its
     * contact menu item starts.
     */
    private static ContactActivity contact() {
        return click(Robolectric.setupActivity(MainActivity.class), R.id.ivMenuContactUs, ContactActivity.class);
    }

    /** Opens the form and types the values into FIELDS, in that order. */
    private static void fill(ContactActivity contact, String... values) {
        // The form stays hidden until this button is pressed. Passing fewer values than FIELDS
        // leaves the later fields empty, which is how the empty-field test leaves out the subject.
        contact.findViewById(R.id.btnContactEmail).performClick();
        for (int i = 0; i < values.length; i++) {
            ((EditText) contact.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    private static Intent next(ContactActivity contact, int button) {
        contact.findViewById(button).performClick();
        // Null when the click started no screen, which the offline and empty-field tests assert.
        return shadowOf(contact).getNextStartedActivity();
    }

    @After
    public void forgetServer() {
        // Without clearing, a later send in the same JVM would still aim at a server that has
        // stopped.
        System.clearProperty("mail.smtp.host");
        System.clearProperty("mail.smtp.port");
    }

    @Test
    public void formOpensClearsClosesAndBackClosesItBeforeGoingHome() {
        ContactActivity contact = contact();
        View form = contact.findViewById(R.id.llContactMessageBody);
        assertEquals(View.GONE, form.getVisibility());
        fill(contact, "Hi", "N", "1", "E", "S");
        assertEquals(View.VISIBLE, form.getVisibility());
        contact.findViewById(R.id.btnEmailClear).performClick();
        for (int field : FIELDS) {
            assertEquals("", text(contact, field));
        }
        contact.findViewById(R.id.btnEmailCancel).performClick();
        assertEquals(View.GONE, form.getVisibility());
        contact.findViewById(R.id.btnContactEmail).performClick();
        // With the form open, back only hides the form and keeps the screen. The second back,
        // inside assertBackGoesHome, finishes the screen and starts the home screen.
        contact.onBackPressed();
        assertEquals(View.GONE, form.getVisibility());
        assertFalse(contact.isFinishing());
        HomeTest.assertBackGoesHome(contact);
    }

    @Test
    public void sendWithAnEmptyFieldAsksToFillAndSendsNothing() {
        ContactActivity contact = contact();
        fill(contact, "Hi", "N", "1", "E");
        assertNull(next(contact, R.id.btnEmailSend));
        assertEquals(str(R.string.notfilledmessag), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendOfflineGivesConnectionToast() {
        ContactActivity contact = contact();
        offline();
        fill(contact, "Hi", "N", "1", "E", "S");
        assertNull(next(contact, R.id.btnEmailSend));
        assertEquals(str(R.string.netconnectionmessage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callButtonsOpenTheDialerWithTheirNumbers() {
        ContactActivity contact = contact();
        Intent call = next(contact, R.id.btnContactCall);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + str(R.string.callingno), "tel:" + call.getData().getSchemeSpecificPart());
        assertEquals(str(R.string.callingno2), next(contact, R.id.btnContactCall2).getData().getSchemeSpecificPart());
    }

    @Test
    public void mapOpensMapsOnlineAndMapActivityOffline() {
        ContactActivity contact = contact();
        Intent online = next(contact, R.id.btnContactMap);
        assertEquals(Intent.ACTION_VIEW, online.getAction());
        // The online map intent only has to contain "loc:<latitude>,<longitude>" built from the
        // two coordinate strings, so the rest of its address is free.
        assertTrue(online.getDataString().contains("loc:" + str(R.string.conLatitude) + "," + str(R.string.conLongitude)));
        offline();
        MapActivity map = click(contact, R.id.btnContactMap, MapActivity.class);
        assertEquals(str(R.string.conLabel), text(map, R.id.tvMapLabel));
        assertEquals(str(R.string.conLatitude) + ", " + str(R.string.conLongitude), text(map, R.id.tvMapCoordinates));
        // Back on the offline map ends only the map, and the contact screen beneath stays.
        map.onBackPressed();
        assertTrue(map.isFinishing());
        assertFalse(contact.isFinishing());
    }

    @Test
    public void websiteAndFacebookOpenExerciseOnlineAndToastOffline() {
        ContactActivity contact = contact();
        Intent web = next(contact, R.id.btnContactWeb);
        assertEquals(Exercise.class.getName(), web.getComponent().getClassName());
        assertEquals(str(R.string.webhttp), web.getStringExtra("address"));
        Exercise fb = click(contact, R.id.btnContactFB, Exercise.class);
        assertEquals(str(R.string.fbhttpheading), text(fb, R.id.tvHeader));
        assertEquals(str(R.string.fbhttp), shadowOf((android.webkit.WebView) fb.findViewById(R.id.wvExercise)).getLastLoadedUrl());
        offline();
        // Offline, neither button starts a screen, and the latest toast is the connection message.
        assertNull(next(contact, R.id.btnContactWeb));
        assertNull(next(contact, R.id.btnContactFB));
        assertEquals(str(R.string.netconnectionmessage), ShadowToast.getTextOfLatestToast());
    }

    /** Runs the main looper until the send task has shown its toast. */
    private static String awaitToast() throws InterruptedException {
        // Runs at most 200 rounds of 50 ms, about ten seconds. Each round idles the main looper so
        // the task's onPostExecute can post its toast, and the loop stops as soon as any toast
        // exists.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendMailsTheFormToContactEmail() throws Exception {
        // Port 0 with dynamicPort lets the server pick a free port, which is read back below, so
        // no fixed port is needed.
        GreenMail server = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());
        server.start();
        // The password comes from the setting that the pom gives the tests, not from the code.
        server.setUser(Config.EMAIL, Config.EMAIL, System.getProperty("mail.smtp.password"));
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", "" + server.getSmtp().getPort());
        try {
            ContactActivity contact = contact();
            fill(contact, "Hi", "N", "1", "E", "S");
            // Send is expected to open FeedbackSendActivity, and the mail checked below has to
            // come from building that screen.
            FeedbackSendActivity feedback = click(contact, R.id.btnEmailSend, FeedbackSendActivity.class);
            assertEquals("", text(contact, R.id.etEmailMessage));
            assertEquals(View.GONE, contact.findViewById(R.id.llContactMessageBody).getVisibility());
            assertEquals(str(R.string.mailsent), awaitToast());
            MimeMessage[] received = server.getReceivedMessages();
            assertEquals(1, received.length);
            // The recipient is the contactemail string, not the "E" typed into the form. The body
            // follows the field order: the message, a blank line, then name, mobile and email, one
            // per line.
            assertEquals(str(R.string.contactemail), received[0].getAllRecipients()[0].toString());
            assertEquals(Config.EMAIL, received[0].getFrom()[0].toString());
            assertEquals(str(R.string.contactus) + "S", received[0].getSubject());
            // replace turns CRLF line ends from the SMTP transfer into \n before comparing.
            assertEquals("Hi\n\nN\n1\nE", received[0].getContent().toString().replace("\r\n", "\n"));
            // Recreated, as on rotation, it keeps the mail it sent and sends no second one.
            Robolectric.buildActivity(FeedbackSendActivity.class, feedback.getIntent()).setup(new Bundle());
            // Waits up to three seconds for a total of two mails. False means the rebuilt screen,
            // given a saved state, sent nothing.
            assertFalse(server.waitForIncomingEmail(3000, 2));
            feedback.findViewById(R.id.btnFeedbackSendOk).performClick();
            assertTrue(feedback.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void sendWithNoServerListeningToastsTheFailure() throws Exception {
        // Starting and then stopping the server yields a local port with nothing listening, so the
        // connect fails and the task reports false.
        GreenMail server = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());
        server.start();
        String port = "" + server.getSmtp().getPort();
        server.stop();
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", port);
        // FeedbackSendActivity is built directly from an intent carrying only body and subject
        // extras, with no contact screen involved.
        Intent intent = new Intent().putExtra("body", "Hi").putExtra("subject", "S");
        Robolectric.buildActivity(FeedbackSendActivity.class, intent).setup();
        assertEquals(str(R.string.mailfailed), awaitToast());
    }
}
