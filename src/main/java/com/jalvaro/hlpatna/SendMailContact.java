/*
 * Sends one mail off the main thread. The constructor stores the target address, subject and body.
 * doInBackground builds an authenticated SMTP session and sends the message, and onPostExecute
 * turns the Boolean result into a toast on the main thread. Host and port come from system
 * properties when they are set, which lets tests point the send at a local server.
 */
package com.jalvaro.hlpatna;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one mail in the background over SMTP, from Config.EMAIL and logged in with Config.EMAIL and
 * Config.PASSWORD. The system properties mail.smtp.host and mail.smtp.port, when set, win over
 * the default server. A toast tells whether it went.
 */
public class SendMailContact extends AsyncTask<Void, Void, Boolean> {
    /**
     * Used only after the send finishes, to read the toast's string and show it.
     */
    private Context context;
    private String email, subject, body;

    public SendMailContact(Context context, String email, String subject, String body) {
        this.context = context;
        this.email = email;
        this.subject = subject;
        this.body = body;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Properties props = new Properties();
        // System.getProperty returns the default when the property is unset, so with nothing set
        // the port is "587", and with mail.smtp.port set to "2525" the session uses 2525.
        props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.gmail.com"));
        props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(Config.EMAIL, Config.PASSWORD);
            }
        });
        try {
            MimeMessage mm = new MimeMessage(session);
            mm.setFrom(new InternetAddress(Config.EMAIL));
            mm.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
            mm.setSubject(subject);
            mm.setText(body);
            Transport.send(mm);
            return true;
        } catch (MessagingException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        Toast.makeText(context, context.getResources().getString(sent ? R.string.mailsent : R.string.mailfailed), Toast.LENGTH_LONG).show();
    }
}
