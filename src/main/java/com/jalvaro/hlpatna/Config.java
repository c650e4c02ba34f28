package com.jalvaro.hlpatna;

import android.app.Application;

/**
 * Config class to define email config variables (most importantly):
 * 1. Email address from which the email will be sent 
 * 2. Password of your email account
 */
public class Config extends Application {

    /**
     * Static constants, so they are read without an Application instance.
     */
    public static final String EMAIL = "sender@mail.example"; // your email adress
    public static final String PASSWORD = "YOUR_PASSWORD"; // your password here

}
