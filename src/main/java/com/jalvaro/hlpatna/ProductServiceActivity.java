/*
 * Fills a list with the products string array and, on back, opens the main screen before closing
 * itself.
 */
package com.jalvaro.hlpatna;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the organisation's products and services from the products string array.
 */
public class ProductServiceActivity extends AppCompatActivity {
    ListView lvProducts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        lvProducts = (ListView) findViewById(R.id.lvProducts);
        // Each array entry becomes one single-text row; an empty array leaves the list blank.
        lvProducts.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.products)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back opens the main screen by name instead of returning to whatever screen lay beneath.
        Intent intentHome = new Intent(this, MainActivity.class);
        startActivity(intentHome);
        finish();
    }
}
