/*
 * Lists the 57 TM/HM slots with their stored counts and lets the user change a count with a
 * number-picker dialog. control holds the counts read from the 57 bytes at DB.tmindex. init turns
 * these into row labels in list, and onCreateView renders one row per entry. An accepted dialog
 * updates the row text, control and list together. Counts are written back into DB.bytearray on
 * pause and re-read from it on resume.
 */
package com.ralbevik.pokeditor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralbevik.pokeditor.Tools.Hex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TMHMFragment extends Fragment {
    List<HashMap<String, String>> list = new ArrayList<>();
    /**
     * Index i is slot i, read unsigned from byte DB.tmindex + i; apply writes this list back.
     */
    ArrayList<Integer> control = new ArrayList<>();
    LinearLayout tm;
    /**
     * Guards init so that recreating the view does not append the labels to list a second time.
     */
    boolean initialized = false;
    public String name = "TMHM";
    LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.tm_hm_layout, container, false);
        this.inflater = inflater;

        if (!initialized) {
            init();
            initialized = true;
        }

        tm = rootView.findViewById(R.id.ll);

        for (int i = 0; i < list.size(); i++) {
            // A final copy, so each click handler keeps its own row index.
            final int j = i;
            View view = inflater.inflate(R.layout.item_temp, tm, false);
            TextView ind = view.findViewById(R.id.ind);
            final TextView num = view.findViewById(R.id.num);
            TextView item = view.findViewById(R.id.item);

            ind.setText(list.get(i).get("id"));
            num.setText(list.get(i).get("num"));
            item.setText(list.get(i).get("item"));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(num, j);
                }
            });

            tm.addView(view);
        }


        return rootView;
    }

    public void show(final TextView n, final int IND) {
        View v = inflater.inflate(R.layout.tmhm_dialog, null);
        final NumberPicker num = v.findViewById(R.id.numberPicker1);
        num.setMinValue(0);
        num.setMaxValue(99);
        // The picker starts from the row's current decimal text and is limited to 0 to 99.
        num.setValue(Integer.parseInt(n.getText().toString()));
        num.setWrapSelectorWheel(true);
        num.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        builder.setTitle(getResources().getString(R.string.how_many));
        builder.setPositiveButton(getResources().getString(R.string.accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int numpicked = num.getValue();
                n.setText(String.valueOf(numpicked));
                // control is what apply writes to the bytes; list is updated too so rebuilt views
                // show the new count.
                control.set(IND, numpicked);
                dialog.dismiss();


                list.get(IND).remove("num");
                list.get(IND).put("num", String.valueOf(numpicked));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.daidalos_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    public void apply() {
        // First zeroes all 57 bytes ("0" padded to 114 characters), then writes each count as one
        // byte at DB.tmindex + i; for example, 12 becomes "c", which is padded to "0c".
        replace(DB.bytearray, "0", DB.tmindex, 57);
        for (int i = 0, j = DB.tmindex; i < control.size(); i++, j++)
            replace(DB.bytearray, Integer.toHexString(control.get(i)), j, 1);
    }

    public void init() {
        initializeControl();
        int i = 0;
        while (i < control.size()) {
            HashMap<String, String> map = new HashMap<>();
            String number = "";
            // After the pre-increment i is 1-based: 1 to 9 give "TM 0i", 10 to 50 give "TM i", and
            // from 51 "HM 0" plus (i-50), so 51 becomes "HM 01". The i-- and i++ around the puts
            // use the 0-based index.
            if (++i <= 9) number = "TM 0" + i;
            else if (i > 9 && i < 51) number = "TM " + i;
            else if (i >= 51) number = "HM 0" + (i - 50);
            number = "  " + number + "   ";
            i--;
            map.put("id", number);
            map.put("item", DB.tmhmcensored[i]);
            map.put("num", String.valueOf(control.get(i)));
            i++;
            list.add(map);
        }
    }

    public static int un(byte input) {
        return input & 0xff;
    }

    public void replace(byte[] array, String app, int ind, int lim) {
        app.trim();
        while (app.length() < (lim * 2)) app = "0" + app;
        byte[] tmparray = Hex.decodeHex(app.toCharArray());
        for (int i = 0; i < tmparray.length; i++) {
            array[ind + i] = tmparray[i];
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writes the edited counts into the shared array whenever the fragment leaves the
        // foreground.
        apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the counts from the bytes, which may have changed while the fragment was paused.
        initializeControl();
    }

    public void initializeControl() {
        control = new ArrayList<>();
        for (int i = DB.tmindex; i < DB.tmindex + 57; i++)
            control.add(un(DB.bytearray[i]));
    }
}
