/*
 * Hosts the bag's two editors as tabs: KeyItemsFragment and TMHMFragment, each writing its part of
 * DB.bytearray when it pauses. Like the other editors, it stores DB.bytearray Base64-encoded under
 * "BYTEARRAY" on pause and reloads it on resume.
 */
package com.ralbevik.pokeditor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;

public class BagItemsActivity extends AppCompatActivity {

    FragmentTabHost mTabHost;
    public String name = "Bag Items";
    SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabhost_layout);
        prefs = getSharedPreferences("PREFERENCES", MODE_PRIVATE);

        mTabHost = findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        mTabHost.addTab(
                mTabHost.newTabSpec("KEY").setIndicator(getResources().getString(R.string.key_items)),
                KeyItemsFragment.class, null);
        mTabHost.addTab(
                mTabHost.newTabSpec("TMHM").setIndicator(getResources().getString(R.string.tm_hm)),
                TMHMFragment.class, null);
    }

    @Override
    public void onPause()   {
        super.onPause();
        String encodedBytearray = Base64.encodeToString(DB.bytearray, Base64.DEFAULT);
        prefs.edit()
                .putString("BYTEARRAY", encodedBytearray)
                .apply();
    }

    @Override
    public void onResume()  {
        super.onResume();
        String encodedBytearray = Base64.encodeToString(DB.bytearray, Base64.DEFAULT);
        encodedBytearray = prefs.getString("BYTEARRAY", encodedBytearray);
        DB.bytearray = Base64.decode(encodedBytearray, Base64.DEFAULT);
    }
}
