/*
 * Shows one row per species with a seen toggle and a captured toggle, and flips the matching bit
 * of the save data in DB.bytearray on each click. onCreate builds the name labels first, then
 * inflates the rows. It reads each row's starting state from the bit at pokemonindex in the seen
 * and captured regions, and keeps each row's two toggles in views so the bulk actions can reach
 * them. The header toggles set or clear a whole region at once, and they keep captured implying
 * seen. The array is saved to preferences as Base64 on pause and read back on resume.
 */
package com.ralbevik.pokeditor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevik.pokeditor.Tools.ImageCheckable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelfPokedexActivity extends AppCompatActivity {
    /**
     * One map per species with key "data" holding the row label; its order matches DB.pkcensored,
     * views and the rows added to ll.
     */
    List<HashMap<String, String>> list = new ArrayList<>();
    LinearLayout ll;
    SharedPreferences prefs;
    /**
     * Per row, element 0 is the seen toggle and element 1 is the captured toggle, in the same
     * order as list.
     */
    ArrayList<ImageCheckable[]> views = new ArrayList<>();
    /**
     * Byte offsets in DB.bytearray where the captured and seen bitfields begin; each species takes
     * one bit in each.
     */
    int capturedIndex = DB.owned;
    int seenIndex = DB.seen;
    ImageCheckable allseen, allcaptured;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pokedex_layout);
        // Must run before the row loop, whose bound is list.size().
        initializer();
        ll = findViewById(R.id.ll);

        prefs = getSharedPreferences("PREFERENCES", MODE_PRIVATE);

        allseen = findViewById(R.id.all_seen);
        allseen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageCheckable ic = (ImageCheckable) v;
                // A checked header means everything is set, so a click clears all; otherwise it
                // sets all, and the header flips its own state afterwards.
                if(ic.isChecked()) selectAllNotSeen();
                else selectAllSeen();
                ic.setChecked(!ic.isChecked());
            }
        });
        allcaptured = findViewById(R.id.all_captured);
        allcaptured.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageCheckable ic = (ImageCheckable) v;
                if(ic.isChecked()) selectAllNotCaptured();
                else selectAllCaptured();
                ic.setChecked(!ic.isChecked());
            }
        });

        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < list.size(); i++) {
            // pkindex maps row i to a 1-based dex number, and subtracting 1 gives the bit
            // position, so dex 10 becomes bit position 9.
            int pokemonindex = DB.pkindex[i] - 1;

            // The bundle carries this row's values into the listeners, since the loop variable
            // changes on each pass.
            Bundle args = new Bundle();
            args.putInt("pokemonindex", pokemonindex);
            args.putInt("index", i);

            View view = inflater.inflate(R.layout.pokedex_temp, ll, false);
            TextView name = view.findViewById(R.id.name);
            ImageCheckable seen = view.findViewById(R.id.seen);
            seen.setOnClickListener(new OnClickListenerWithBundle(args) {
                @Override
                public void onClick(View v) {
                    int pokemonindex = (int) args.get("pokemonindex");

                    ImageCheckable f = (ImageCheckable) v;
                    // The view and the bit are both flipped, so they stay in step only as long as
                    // they agreed before the click.
                    f.setChecked(!f.isChecked());

                    // Splits the bit position into a byte and a bit: for pokemonindex 9, 9/8 is
                    // 1.125, giving byte offset 1, and 0.125 * 8 gives bit 1, counted from the low
                    // end as getBit shifts right.
                    int byteindex = seenIndex + (int) Math.floor((double) pokemonindex / 8);
                    int bitindex = (int) (((double) pokemonindex / 8 - Math.floor((double) pokemonindex / 8)) * 8);

                    int value = getBit(DB.bytearray[byteindex], bitindex);
                    if (value == 1) {
                        DB.bytearray[byteindex] = set0(DB.bytearray[byteindex], bitindex);
                    }
                    else if (value == 0) {
                        DB.bytearray[byteindex] = set1(DB.bytearray[byteindex], bitindex);
                    }
                }
            });
            ImageCheckable captured = view.findViewById(R.id.captured);
            captured.setOnClickListener(new OnClickListenerWithBundle(args) {
                @Override
                public void onClick(View v) {
                    int pokemonindex = (int) args.get("pokemonindex");
                    int index = (int) args.get("index");

                    ImageCheckable f = (ImageCheckable) v;

                    int byteindex = capturedIndex + (int) Math.floor((double) pokemonindex / 8);
                    int bitindex = (int) (((double) pokemonindex / 8 - Math.floor((double) pokemonindex / 8)) * 8);

                    int value = getBit(DB.bytearray[byteindex], bitindex);

                    if (value == 1) {
                        DB.bytearray[byteindex] = set0(DB.bytearray[byteindex], bitindex);
                    }
                    else if (value == 0) {
                        DB.bytearray[byteindex] = set1(DB.bytearray[byteindex], bitindex);
                    }

                    // A newly captured pokemon is also marked as seen
                    if (!f.isChecked() && (!views.get(index)[0].isChecked())) {
                        views.get(index)[0].setChecked(true);
                        byteindex = seenIndex + (int) Math.floor((double) pokemonindex / 8);
                        // Reuses the bitindex from the captured bit, which holds because both
                        // regions lay out species bits the same way.
                        DB.bytearray[byteindex] = set1(DB.bytearray[byteindex], bitindex);
                    }

                    f.setChecked(!f.isChecked());
                }
            });
            name.setText(list.get(i).get("data"));


            int byteindex = seenIndex + (int) Math.floor((double) pokemonindex / 8);
            int bitindex = (int) (((double) pokemonindex / 8 - Math.floor((double) pokemonindex / 8)) * 8);
            int value = getBit(DB.bytearray[byteindex], bitindex);

            // The toggles start from the save data rather than from any stored UI state.
            if (value == 1) seen.setChecked(true);
            if (value == 0) seen.setChecked(false);


            Log.d("name", "" + list.get(i).get("data"));
            Log.d("pokemonindex", "" + pokemonindex);
            Log.d("byteindex", "" + byteindex);
            Log.d("bitindex", "" + bitindex);
            Log.d("seen", "" + value);
            byteindex = capturedIndex + (int) Math.floor((double) pokemonindex / 8);
            bitindex = (int) (((double) pokemonindex / 8 - Math.floor((double) pokemonindex / 8)) * 8);
            value = getBit(DB.bytearray[byteindex], bitindex);


            if (value == 1) captured.setChecked(true);
            if (value == 0) captured.setChecked(false);
            Log.d("owned", ""+value);


            views.add(new ImageCheckable[]{seen, captured});

            ll.addView(view);
        }
        // Each header starts checked only when every row's toggle is checked; with no rows both
        // helpers return true.
        if (areAllSeen()) allseen.setChecked(true);
        else allseen.setChecked(false);
        if (areAllCaptured()) allcaptured.setChecked(true);
        else allcaptured.setChecked(false);
    }

    public void selectAllSeen() {
        for (int i=0;i<views.size();i++)
            if(!views.get(i)[0].isChecked()) views.get(i)[0].setChecked(true);
        // This sets the seen bits of the 251 species only: the last byte holds 3 of them, 0x07.
        for (int i=seenIndex;i<seenIndex+32;i++) DB.bytearray[i] = (byte) (i<seenIndex+31 ? 255 : 0x07);
    }
    public void selectAllCaptured() {
        // Capturing all also marks all as seen, both the toggles and the seen bytes, so no species
        // is captured but unseen.
        allseen.setChecked(true);
        selectAllSeen();
        for (int i=0;i<views.size();i++)
            if(!views.get(i)[1].isChecked()) views.get(i)[1].setChecked(true);
        for (int i=capturedIndex;i<capturedIndex+32;i++) DB.bytearray[i] = (byte) (i<capturedIndex+31 ? 255 : 0x07);
    }
    public void selectAllNotSeen() {
        // Clearing seen first clears captured, for the same captured-implies-seen rule.
        allcaptured.setChecked(false);
        selectAllNotCaptured();
        for (int i=0;i<views.size();i++)
            if(views.get(i)[0].isChecked()) views.get(i)[0].setChecked(false);
        // Zeroes the same 32-byte span that selectAllSeen fills.
        for (int i=seenIndex;i<seenIndex+32;i++) DB.bytearray[i] = 0;
    }
    public boolean areAllSeen() {
        int i;
        // Stops at the first unchecked row, so i reaches views.size() only if none is unchecked.
        for(i=0;i<views.size();i++)
            if(!views.get(i)[0].isChecked()) break;
        return i==views.size();
    }
    public boolean areAllCaptured() {
        allcaptured.setChecked( false);
        int i;
        for (i=0;i<views.size();i++)
            if(!views.get(i)[1].isChecked()) break;
        return i==views.size();
    }
    public void selectAllNotCaptured() {
        for (int i=0;i<views.size();i++)
            if(views.get(i)[1].isChecked()) views.get(i)[1].setChecked(false);
        for (int i=capturedIndex;i<capturedIndex+32;i++) DB.bytearray[i] = 0;
    }

    public void initializer() {
        for (int i = 0; i < DB.pkcensored.length; i++) {
            HashMap<String, String> map = new HashMap<>();
            String data = "";
            // The pre-increment gives the 1-based number for the zero-padded label, and the later
            // decrement restores i for the loop and the array: i=0 gives "#001", i=41 gives
            // "#042", i=149 gives "#150".
            if (++i <= 9) data = "#00" + i;
            else if (i > 9 && i < 100) data = "#0" + i;
            else if (i >= 100) data = "#" + i;
            i--;
            data = "  " + data + "   " + DB.pkcensored[i];
            map.put("data", data);
            list.add(map);
        }
    }

    public int getBit(byte b, int index) {
        // A negative byte is sign-extended by the shift, but this only adds high bits, so indexes
        // 0 to 7 read the right bit; for b=0x05 and index 2 the result is 1.
        return (b >> index) & 0x01;
    }

    public byte set1(byte b, int index) {
        // Sets or clears one bit, and the cast back to byte keeps only the low 8 bits.
        return (byte) ((1 << index) | b);
    }

    public byte set0(byte b, int index) {
        return (byte) (~(1 << index) & b);
    }

    public static int un(byte a) {
        // Gives the unsigned value 0 to 255, so the byte -1 becomes 255.
        return a & 0xff;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the whole array under "BYTEARRAY" so the edits outlast the activity.
        String appString = Base64.encodeToString(DB.bytearray, Base64.DEFAULT);
        prefs.edit().putString("BYTEARRAY", appString).apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        String appString = Base64.encodeToString(DB.bytearray, Base64.DEFAULT);
        // The current array is the default, so with nothing saved it is unchanged; otherwise the
        // stored copy replaces DB.bytearray.
        appString = prefs.getString("BYTEARRAY", appString);
        DB.bytearray = Base64.decode(appString, Base64.DEFAULT);
    }
}
