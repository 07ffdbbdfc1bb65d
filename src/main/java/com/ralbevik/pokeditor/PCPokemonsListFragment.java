/*
 * Lists the pokémon in one PC box chosen by the "boxpos" argument and opens PokemonEditFragment
 * for a tapped entry. Boxes below 7 are read from the block at DB.pc1, and the rest from DB.pc7
 * using boxpos-7. Each box begins with a count byte, and its entries follow from pcshift, pcpksize
 * bytes apart. Each row shows the species name and the entry's level byte.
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

public class PCPokemonsListFragment extends ListFragment
{
	int boxpos;
	private List<ListViewItem> mItems;
	/**
	 * The box slot of each listed row; rows skip the entries that are left out.
	 */
	private List<Integer> slots;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mItems = new ArrayList<ListViewItem>();
		slots = new ArrayList<Integer>();
		boxpos = getArguments().getInt("boxpos");
		if(boxpos<7)
		{
			// The count byte at the box start bounds the loop, and s moves one entry per step. The
			// byte at s is the species id, whose pkindex position gives its name in pkcensored;
			// the level is read at offset 31 of the same entry.
			for(int i=0, s=DB.pc1+DB.pcshift+boxpos*DB.boxsize; i<un(DB.bytearray[DB.pc1+boxpos*DB.boxsize]); i++, s=s+DB.pcpksize)
			{
				// Entries whose species id is not in pkindex are left out of the list.
				if(indexOf(un(DB.bytearray[s]), DB.pkindex)!=-1)
				{
					mItems.add(new ListViewItem(DB.pkcensored[indexOf(un(DB.bytearray[s]), DB.pkindex)],"lv. "+un(DB.bytearray[DB.pc1+DB.pcshift+boxpos*DB.boxsize+DB.pcpksize*i+31])));
					slots.add(i);
				}
			}
		}
		else if(boxpos>=7)
		{
			for(int i=0, s=DB.pc7+DB.pcshift+(boxpos-7)*DB.boxsize; i<un(DB.bytearray[DB.pc7+(boxpos-7)*DB.boxsize]); i++, s=s+DB.pcpksize)
			{
				if (indexOf(un(DB.bytearray[s]), DB.pkindex) != -1)
				{
					mItems.add(new ListViewItem(DB.pkcensored[indexOf(un(DB.bytearray[s]), DB.pkindex)], "lv. " + un(DB.bytearray[DB.pc7 + DB.pcshift + (boxpos - 7) * DB.boxsize + DB.pcpksize * i + 31])));
					slots.add(i);
				}
			}
		}
		setListAdapter(new ListViewAdapter(getActivity(), mItems));
	}

	@Override
    public void onListItemClick(ListView l, View v, int position, long id)
	{
		// From here on position is the row's slot in the box.
		position = slots.get(position);
		PokemonEditFragment pokemon = new PokemonEditFragment();
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		Bundle extras = new Bundle();
		extras.putString("type", "PC");
		extras.putInt("boxpos", boxpos);
		extras.putInt("pos", position);
		int index;
		int pklistindex;
		if(boxpos<7)
		{
			// Example: boxpos 2, position 3 gives index 2*0x450+0x4016+3*32 = 18710; pklistindex
			// is that box's species list, after its count byte.
			index = boxpos*DB.boxsize + DB.pc1 + DB.pcshift + position*DB.pcpksize;
			pklistindex = DB.pc1 + boxpos*DB.boxsize + 1 + position;
		}
		else
		{
			// For example, boxpos 8, position 0 gives index 0x450+0x6016 = 25702 and pklistindex
			// 0x6000+0x450+1.
			index = (boxpos-7)*DB.boxsize + DB.pc7 + DB.pcshift + position*DB.pcpksize;
			pklistindex = DB.pc7 + (boxpos-7)*DB.boxsize + 1 + position;
		}
		extras.putInt("pklistindex", pklistindex);
		extras.putInt("index", index);
		pokemon.setArguments(extras);
		ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
		ft.replace(R.id.fragment_container, pokemon);
		ft.addToBackStack(null);
		ft.commit();
    }

	/**
	 * Unsigned byte value, 0..255.
	 */
	public static int un(byte b)
	{
		return b & 0xFF;
	}
	/**
	 * Returns the first matching position, or -1 when absent.
	 */
	public static int indexOf(int needle, int[] haystack)
	{
		int index = -1;
		for(int i=0; i<haystack.length; i++)
		{
			if(haystack[i]==needle)
			{
				index = i;
				break;
			}
		}
		return index;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The cast requires the host to be PCPokemonsActivity; done is hidden while a box's list
		// is showing.
		PCPokemonsActivity pck = (PCPokemonsActivity)getActivity();
		pck.hideOption(R.id.done);
	}
}
