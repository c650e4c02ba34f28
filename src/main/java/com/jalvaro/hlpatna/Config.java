package com.jalvaro.hlpatna;

import android.app.Application;

/**
 * Config class to define email config variables (most importantly):
 * 1. Email address from which the email will be sent 
 * 2. Password of your email account, from the mail.smtp.password setting when the app runs
 */
public class Config extends Application {

    /**
     * Static constants, so they are read without an Application instance.
     */
    public static final String EMAIL = "sender@mail.example"; // your email adress
    public static final String PASSWORD = System.getProperty("mail.smtp.password", "YOUR_PASSWORD"); // set when run, not here

}
