/*
 * Shows the help text that MA hands over in the "HELP_CONTENT" extra.
 */
package com.ralbevik.pokeditor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Help extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(getIntent().getStringExtra("HELP_CONTENT"));
        setContentView(text);
    }
}
