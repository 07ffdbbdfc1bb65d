/*
 * Hosts the PC box screens in fragment_container, starting with a BoxListFragment that receives
 * the launching intent's extras. The options menu is kept so fragments can toggle items through
 * hideOption and showOption. DB.bytearray is saved Base64-encoded under the same "BYTEARRAY" key
 * PCItemsActivity uses on pause, and is reloaded on resume.
 */
package com.ralbevik.pokeditor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;

public class PCPokemonsActivity extends AppCompatActivity
{
	SharedPreferences prefs;
	public String name = "PC Pokemons";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pokemons_layout);
		prefs = getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
		if(findViewById(R.id.fragment_container) != null)
		{
			// After a restore the fragment manager brings back the previous fragment, so adding
			// another would stack a duplicate.
			if(savedInstanceState != null)
				return;
			BoxListFragment boxlist = new BoxListFragment();
			boxlist.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, boxlist).commit();
		}
	}

	/**
	 * Null until onCreateOptionsMenu has run.
	 */
	Menu menu;

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		this.menu = menu;
		getMenuInflater().inflate(R.menu.menu_pokemon, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean done = false;
		switch (item.getItemId())
		{
			// done opens a fresh box list on the back stack, so Back returns to the screen it
			// replaced.
			case R.id.done:
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				BoxListFragment frag = new BoxListFragment();
				ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
				ft.replace(R.id.fragment_container, frag);
				ft.addToBackStack(null);
				ft.commit();
				done = true;
				break;
			default:
				done = super.onOptionsItemSelected(item);
				break;
		}
		return done;
	}

	/**
	 * If the menu is not created yet, or id is not in it, the NullPointerException is caught and
	 * printed and nothing changes.
	 */
	public void hideOption(int id)
	{
		try
		{
			MenuItem item = menu.findItem(id);
			item.setVisible(false);
		}
		catch(NullPointerException e)
		{
			e.printStackTrace();
		}
	}

	public void showOption(int id)
	{
		try
		{
			MenuItem item = menu.findItem(id);
			item.setVisible(true);
		}
		catch(NullPointerException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		String s = Base64.encodeToString(DB.bytearray, Base64.DEFAULT);
		prefs.edit().putString("BYTEARRAY", s).apply();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// With nothing stored, the default re-encodes the current array, leaving it unchanged.
		String s = prefs.getString("BYTEARRAY", Base64.encodeToString(DB.bytearray, Base64.DEFAULT));
		DB.bytearray = Base64.decode(s, Base64.DEFAULT);
	}
}
