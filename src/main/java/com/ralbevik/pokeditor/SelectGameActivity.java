/*
 * Lets the user pick from a two-item list, sets up DB for that choice and loads the matching
 * database from assets. It then finishes with RESULT_OK and the chosen name in the "name" extra.
 */
package com.ralbevik.pokeditor;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ralbevik.pokeditor.Tools.PickListViewAdapter;
import com.ralbevik.pokeditor.Tools.PickListViewItem;

import java.util.ArrayList;
import java.util.List;

public class SelectGameActivity extends ListActivity {

    private List<PickListViewItem> mItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mItems = new ArrayList<PickListViewItem>();
        mItems.add(new PickListViewItem("Crystal"));
        mItems.add(new PickListViewItem("Gold/Silver"));
        setListAdapter(new PickListViewAdapter(this, mItems));

    }



    //listener
    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        String name = "";
        
        // Position 0 maps to "Crystal" and position 1 to "Gold/Silver", matching the order the
        // items were added; the result name for position 1 is "Gold". Any other position returns
        // an empty name, leaves DB unchanged and still sends RESULT_OK.
        if (position == 0)  {
            name = "Crystal";
            DB.setCrystal();
            DB.loadDataBase(getAssets(), "crystal");
        }
        else if (position == 1) {
            name = "Gold";
            DB.setGoldSilver();
            DB.loadDataBase(getAssets(), "gold");
        }


        Intent returnIntent = new Intent();
        returnIntent.putExtra("name",name);
        setResult(RESULT_OK,returnIntent);
        finish();
    }
    
            @Override
        protected void onResume() {
            super.onResume();
        }



}
