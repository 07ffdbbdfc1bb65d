/*
 * Lists the team's Pokémon from the save bytes and opens an editor fragment for the tapped one.
 * onCreate reads the team count byte at DB.teampkcountindex and walks that many slots of
 * DB.teampksize bytes, starting at DB.teampkindex. It shows each slot's species name with its
 * level byte. A tap passes the slot's offsets to PokemonEditFragment and replaces the current
 * fragment, keeping it on the back stack.
 */
package com.ralbevik.pokeditor;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.ralbevik.pokeditor.Tools.ListViewAdapter;
import com.ralbevik.pokeditor.Tools.ListViewItem;

import java.util.ArrayList;
import java.util.List;

public class TeamPokemonsListFragment extends ListFragment {

    private List<ListViewItem> mItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItems = new ArrayList<>();

        // The species byte at the start of the slot is looked up in DB.pkindex, and that position
        // indexes DB.pkcensored; the level is the byte at offset 31 of the slot.
        for (int i = 0, j = DB.teampkindex; i < un(DB.bytearray[DB.teampkcountindex]); j += DB.teampksize, i++)
            mItems.add(new ListViewItem(DB.pkcensored[indexOf(un(DB.bytearray[j]), DB.pkindex)], "lv. " + un(DB.bytearray[DB.teampkindex + DB.teampksize * i + 31])));
        setListAdapter(new ListViewAdapter(getActivity(), mItems));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        PokemonEditFragment editFragment = new PokemonEditFragment();

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        Bundle data = new Bundle();

        // Slot start for the tapped row, so position 2 gives teampkindex + 2*teampksize;
        // pklistindex is the byte after the count plus the position.
        int index = DB.teampkindex + DB.teampksize * position;
        int pklistindex = DB.teampkcountindex + 1 + position;
        data.putString("type", "TEAM");
        data.putInt("boxpos", 0);
        data.putInt("pos", position);
        data.putInt("index", index);
        data.putInt("pklistindex", pklistindex);
        editFragment.setArguments(data);

        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.replace(R.id.fragment_container, editFragment);
        ft.addToBackStack(null);

        ft.commit();
    }

    public static int un(byte a) {
        return a & 0xff;
    }

    public static int indexOf(int object, int[] array) {
        for (int i = 0; i < array.length; i++)
            if (array[i] == object) return i;
        // Returns -1 when the value is not in the array.
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((PokemonsActivity) getActivity()).hideOption(R.id.done);
    }
}
