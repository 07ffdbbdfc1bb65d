/*
 * Builds a three-tab editor inside a FragmentTabHost and gives every tab the same arguments bundle
 * this fragment received. The "type" argument tells onResume which host activity to cast to and
 * ask to show its done menu item.
 */
package com.ralbevik.pokeditor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PokemonEditFragment extends Fragment {

    FragmentTabHost mTabHost;
    public String name = "Pokemon edit";
    String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle save) {

        View rootView = inflater.inflate(R.layout.tabhost_layout, container,
                false);

        Bundle data = getArguments();
        mTabHost = rootView.findViewById(android.R.id.tabhost);
        // setup must run before addTab; the child fragment manager makes the tab fragments belong
        // to this fragment.
        mTabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);

        mTabHost.addTab(
                mTabHost.newTabSpec("MAIN").setIndicator(getResources().getString(R.string.main)),
                MainEditFragment.class, data);
        mTabHost.addTab(
                mTabHost.newTabSpec("STATS").setIndicator(getResources().getString(R.string.stats)),
                StatsEditFragment.class, data);
        mTabHost.addTab(
                mTabHost.newTabSpec("MOVES").setIndicator(getResources().getString(R.string.moves)),
                MovesEditFragment.class, data);

        // type must be present, because onResume calls equals on it and a missing value throws
        // there; values other than "PC" and "TEAM" show nothing.
        type = getArguments().getString("type");


        return rootView;
    }

    @Override
    public void onResume()  {
        super.onResume();

        // The cast assumes the host activity matches the type; a mismatch throws
        // ClassCastException.
        if (type.equals("PC")) {
            ((PCPokemonsActivity)getActivity())
                    .showOption(R.id.done);
        }
        else if (type.equals("TEAM")) {
            ((PokemonsActivity)getActivity())
                    .showOption(R.id.done);
        }
    }



}
