/*
 * Keeps a weight log in the private "progress" preferences under the single key "entries", one
 * "yyyy-MM-dd: weight" line per save. onCreate splits that text into the list adapter. Each save
 * appends the new line both to the stored text and to the adapter, so the screen and the storage
 * stay in the same order without a reload. Back relaunches the home screen.
 */
package com.jalvaro.hlpatna;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * The user's progress tracker. Save keeps today's date with the weight on the device, and the list
 * shows every saved entry, oldest first, as "date: weight".
 */
public class TrackProgress extends AppCompatActivity implements View.OnClickListener {
    EditText etWeight;
    Button btnSave;
    ListView lvProgress;
    ArrayAdapter<String> adapter;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trackprogress);
        etWeight = (EditText) findViewById(R.id.etWeight);
        btnSave = (Button) findViewById(R.id.btnSave);
        lvProgress = (ListView) findViewById(R.id.lvProgress);
        btnSave.setOnClickListener(this);
        preferences = getSharedPreferences("progress", MODE_PRIVATE);
        // Entries are kept as one text, a line each.
        String entries = preferences.getString("entries", "");
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        // Without this check an empty store would split into one empty string and show a blank
        // row.
        if (!entries.equals("")) {
            adapter.addAll(Arrays.asList(entries.split("\n")));
        }
        lvProgress.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        String weight = etWeight.getText().toString().trim();
        if (weight.equals("")) {
            Toast.makeText(this, getResources().getString(R.string.enterweight), Toast.LENGTH_LONG).show();
        } else {
            // Locale.US keeps the date digits and separators the same whatever the device locale.
            // Saving "80" gives "<today>: 80".
            String entry = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ": " + weight;
            String entries = preferences.getString("entries", "");
            // The newline goes only between entries, so saving "80" then "79.5" stores "<today>:
            // 80\n<today>: 79.5", which onCreate splits back into two rows. apply writes in the
            // background, while the adapter shows the new row at once.
            preferences.edit().putString("entries", entries.equals("") ? entry : entries + "\n" + entry).apply();
            adapter.add(entry);
            etWeight.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // MainActivity finished itself when opening this page, so back starts it again.
        Intent intentHome = new Intent(this, MainActivity.class);
        startActivity(intentHome);
        finish();
    }
}
