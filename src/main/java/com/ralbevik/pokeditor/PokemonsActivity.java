/*
 * Hosts the team screens in one fragment container. It starts with TeamPokemonsListFragment and
 * returns to a fresh list when the done menu item is chosen. Fragments call showOption and
 * hideOption to toggle menu items. Like PlayerActivity, it stores DB.bytearray Base64-encoded
 * under "BYTEARRAY" on pause and reloads it on resume, but it writes no fields of its own.
 */
package com.ralbevik.pokeditor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;

public class PokemonsActivity extends AppCompatActivity {

    Menu menu;

    public String name = "Pokemons (Activity)";
    SharedPreferences prefs;

    @Override
    public void onCreate(Bundle save) {

        super.onCreate(save);

        setContentView(R.layout.pokemons_layout);

        prefs = getSharedPreferences("PREFERENCES", MODE_PRIVATE);

        if (findViewById(R.id.fragment_container) != null)	{

            // Runs only on first creation; after recreation the fragment manager restores the
            // fragment itself, and adding one here would stack a second copy.
            if (save == null)   {

                TeamPokemonsListFragment listFragment = new TeamPokemonsListFragment();

                // The intent extras are passed on unchanged as the list fragment's arguments.
                listFragment.setArguments(getIntent().getExtras());

                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, listFragment).commit();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)   {
        // Kept so that hideOption and showOption can find items later.
        this.menu = menu;

        getMenuInflater().inflate(R.menu.menu_pokemon, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        boolean r;

        switch (item.getItemId())   {

            case R.id.done:
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                TeamPokemonsListFragment frag = new TeamPokemonsListFragment();
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                ft.replace(R.id.fragment_container, frag);

                // Pressing back returns to the screen this transaction replaced.
                ft.addToBackStack(null);
                ft.commit();
                r = true;
                break;

            default:
            {
                r = super.onOptionsItemSelected(item);
                break;
            }
        }
        return r;
    }

    public void hideOption(int id) {
        // menu is null until onCreateOptionsMenu has run, and findItem returns null for an id that
        // is not in the menu. Either NullPointerException is caught and printed, so the call then
        // has no effect.
        try	{
            menu.findItem(id).setVisible(false);
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    public void showOption(int id) {
        try	{
            menu.findItem(id).setVisible(true);
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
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
        // When nothing is stored yet, the current buffer is the default.
        encodedBytearray = prefs.getString("BYTEARRAY", encodedBytearray);
        DB.bytearray = Base64.decode(encodedBytearray, Base64.DEFAULT);
    }

}
