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

/**
 * Lists the 14 PC boxes with the count byte that starts each: boxes 1 to 7 lie from DB.pc1 and
 * boxes 8 to 14 from DB.pc7, DB.boxsize bytes apart. A tap opens that box's list.
 */
public class BoxListFragment extends ListFragment {

    private List<ListViewItem> mItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItems = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            int box = i < 7 ? DB.pc1 + i * DB.boxsize : DB.pc7 + (i - 7) * DB.boxsize;
            mItems.add(new ListViewItem("Box " + (i + 1), String.valueOf(DB.bytearray[box] & 0xff)));
        }
        setListAdapter(new ListViewAdapter(getActivity(), mItems));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        PCPokemonsListFragment listFragment = new PCPokemonsListFragment();

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        Bundle data = new Bundle();
        data.putInt("boxpos", position);
        listFragment.setArguments(data);

        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.replace(R.id.fragment_container, listFragment);
        ft.addToBackStack(null);

        ft.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((PCPokemonsActivity) getActivity()).hideOption(R.id.done);
    }
}
