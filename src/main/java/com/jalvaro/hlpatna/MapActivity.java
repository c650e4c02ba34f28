package com.jalvaro.hlpatna;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Built-in map screen for when there is no connection. Shows the same label and coordinates as the
 * online map, over a map picture. Back returns to the contact screen beneath.
 */
public class MapActivity extends AppCompatActivity {
    TextView tvLabel, tvCoordinates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        tvLabel = (TextView) findViewById(R.id.tvMapLabel);
        tvCoordinates = (TextView) findViewById(R.id.tvMapCoordinates);
        tvLabel.setText(getResources().getString(R.string.conLabel));
        tvCoordinates.setText(getResources().getString(R.string.conLatitude) + ", " + getResources().getString(R.string.conLongitude));
    }
}
