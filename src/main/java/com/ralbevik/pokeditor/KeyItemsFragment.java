/*
 * Shows a checkbox row for each key item and edits the key-item list inside the shared save buffer
 * DB.bytearray. initializer builds the row labels once from DB.keyitemscensored. onCreateView then
 * inflates the rows and checks each one whose item id is stored in the buffer, finding the row
 * through DB.keyitemsindex. Row boxes and the select-all box keep each other in step, and onPause
 * calls apply to rewrite the buffer, so DB.keyitemsindex, list and views must stay in the same
 * order.
 */
package com.ralbevik.pokeditor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevik.pokeditor.Tools.ImageCheckable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KeyItemsFragment extends Fragment {
    public KeyItemsFragment(){
    }

    /**
     * One map per key item, in DB.keyitemscensored order: "data" holds the padded number label and
     * "item" holds the name.
     */
    List<HashMap<String, String>> list = new ArrayList<>();
    LinearLayout ll;
    /**
     * Row checkboxes in creation order; position i stands for item id DB.keyitemsindex[i], which
     * is how loading and apply translate between ids and rows.
     */
    ArrayList<ImageCheckable> views = new ArrayList<>();
    LayoutInflater inflater;
    ImageCheckable all;
    boolean initialized = false;
    public String name = "Key Items";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.keyitems_layout, container, false);
        this.inflater = inflater;
        // Keeps initializer from appending the rows to list a second time when this fragment's
        // view is rebuilt.
        if(!initialized)
        {
            initializer();
            initialized = true;
        }
        ll = rootView.findViewById(R.id.ll);
        all = rootView.findViewById(R.id.select_all);
        // A rebuilt view brings new rows; the old ones are gone with the old view.
        views.clear();
        for (int i = 0; i < list.size(); i++)
        {
            View view = inflater.inflate(R.layout.keyitem_temp, ll, false);
            TextView num = view.findViewById(R.id.num);
            TextView name = view.findViewById(R.id.name);
            ImageCheckable got = view.findViewById(R.id.got);
            // Each row toggles its own box, then rechecks the select-all box so it is checked
            // exactly when every row is.
            got.setOnClickListener(new OnClickListenerWithBundle(new Bundle()) {
                @Override
                public void onClick(View view) {
                    ImageCheckable got = (ImageCheckable) view;
                    got.setChecked(!got.isChecked());
                    if(areAllSelected()) all.setChecked(true);
                    else all.setChecked(false);
                }
            });
            got.setChecked(false);

            num.setText(list.get(i).get("data"));
            name.setText(list.get(i).get("item"));
            views.add(got);
            ll.addView(view);
        }
        // Scans the stored ids, as many as the count byte says; bytes 0 and 0xFF
        // are skipped, and any other byte is looked up to find its row.
        for (int i = 0, j = DB.keyitemindex; j < DB.keyitemindex+un(DB.bytearray[DB.keyitemcountindex]); i++, j++)
        {
            if(un(DB.bytearray[j]) != 255 && un(DB.bytearray[j]) != 0)
            {
                int index = indexOf(un(DB.bytearray[j]), DB.keyitemsindex);
                // An id missing from DB.keyitemsindex gives index -1; the catch logs that index so
                // one unknown byte does not stop the view being built.
                try{
                    views.get(index).setChecked(true);
                }catch(IndexOutOfBoundsException e)
                {
                    Log.e("check", "ERROR: index = "+index);
                }
            }
        }
        if(areAllSelected()) all.setChecked(true);
        else all.setChecked(false);
        // Acts on the state before its own toggle: a checked box clears every row, an unchecked
        // one checks them all, then the box flips to match.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageCheckable all = (ImageCheckable)view;
                if(all.isChecked()) unSelectAll();
                else selectAll();
                all.setChecked(!all.isChecked());
            }
        });
        return rootView;
    }

    /**
     * With only rows 0 and 3 checked, the bytes from DB.keyitemindex become keyitemsindex[0],
     * keyitemsindex[3], 0xFF, and the count byte becomes 2.
     */
    public void apply()
    {
        int counter = 0;
        // Zeroing runs before the ids are written, so it cannot erase them; the count is written
        // last for the same reason.
        for(int i = DB.keyitemcountindex; i< DB.keyitemcountindex+24; i++)
        {
            DB.bytearray[i] = 0;
        }
        int j = DB.keyitemindex;
        for (int i = 0; i < views.size(); i++)
        {
            if(views.get(i).isChecked()){
                counter++;
                DB.bytearray[j] = (byte)DB.keyitemsindex[i];
                j++;
            }
        }
        DB.bytearray[j] = (byte)0xFF;
        DB.bytearray[DB.keyitemcountindex] = (byte)counter;
    }

    /**
     * The pre-increment gives a one-based label and --i restores the index for the name lookup:
     * index 0 gives "#001", 41 gives "#042", 149 gives "#150".
     */
    public void initializer()
    {
        for (int i = 0; i < DB.keyitemscensored.length; i++)
        {
            HashMap<String, String> map = new HashMap<>();
            String data ="";
            if(++i <= 9)
                data = "#00"+i;
            else if(i > 9 && i < 100)
                data = "#0"+i;
            else if(i >= 100)
                data = "#"+i;
            --i;

            data = "  "+data+"   ";
            map.put("data", data);
            map.put("item", DB.keyitemscensored[i]);
            list.add(map);
        }
    }
    public static int un(byte b) {
        return (b & 0xFF);
    }
    public static int indexOf(int object, int[] array)
    {
        for (int i = 0; i < array.length; i++)
        {
            if(array[i] == object)
                return i;
        }
        return -1;
    }
    /**
     * Stops at the first unchecked box; true only when it reaches the end, which also holds when
     * there are no rows.
     */
    public boolean areAllSelected()
    {
        int i = 0;
        while(i < views.size() && views.get(i).isChecked())
        {
            i++;
        }
        return  i == views.size();
    }
    public void selectAll()
    {
        for (int i = 0; i < views.size(); i++)
        {
            views.get(i).setChecked(true);
        }
    }
    public void unSelectAll()
    {
        for (int i = 0; i < views.size(); i++)
        {
            views.get(i).setChecked(false);
        }
    }
    @Override
    public void onPause()
    {
        super.onPause();
        apply();
    }
    @Override
    public void onResume()
    {
        super.onResume();
    }
}
