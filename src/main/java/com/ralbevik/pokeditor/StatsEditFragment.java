/*
 * Shows and edits the IV, EV and computed stat values of one record inside the shared DB.bytearray
 * buffer, with each stat recalculated from a per-species row in DB.pokedexdb. onCreateView reads
 * the record at the offset passed in the arguments and fills the fields. It then wires focus-loss
 * listeners that clamp each entry and refresh the dependent HP IV, stats and shiny display. The
 * text fields themselves are the working state: every calculate method and isShiny parses them, so
 * they must hold integers whenever those run. apply, called from onPause, packs the fields back
 * into the buffer and, for "TEAM" records, also writes the six computed stats.
 */
package com.ralbevik.pokeditor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbevik.pokeditor.Tools.Hex;

public class StatsEditFragment extends Fragment {

    public String name="Stats";
    /**
     * index is the record's start offset in DB.bytearray; pkindexdb is the zero-based species row
     * in DB.pokedexdb, derived from the record's first byte.
     */
    int pos,boxpos,index,pkindexdb,pklistindex;
    /**
     * Taken from the "type" argument; apply writes the computed stats back only when it equals
     * "TEAM".
     */
    String type;
    /**
     * Container whose focused child apply clears, so that pending field validation runs before the
     * values are saved.
     */
    LinearLayout parent;
	EditText hp_evs,att_evs,def_evs,spatt_evs,spdef_evs,speed_evs;
    EditText att_ivs,def_ivs,spatt_ivs,spdef_ivs,speed_ivs;
	/**
	 * hp_ivs is a TextView rather than an EditText because the HP IV is derived from the other
	 * four IVs by calculateHPIV.
	 */
	TextView hp_ivs,hp_stats,att_stats,def_stats,spatt_stats,spdef_stats,speed_stats;
	Switch shininess;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle save) {

        // getArguments must be non-null here; any int key missing from the bundle reads as 0.
        type = getArguments().getString("type");
        View rootView = inflater.inflate(
                R.layout.pokemon_edit_layout_stats, container,
                false);
          pos = getArguments().getInt("pos");
          boxpos = getArguments().getInt("boxpos");
          index = getArguments().getInt("index");
          pklistindex = getArguments().getInt("pklistindex");
          // The byte at the record start is read unsigned and lowered by one to pick a 32-byte row
          // of DB.pokedexdb, so a value of 1 maps to row 0; a 0 there gives -1, and the later
          // pokedexdb reads land outside the array.
          pkindexdb = un(DB.bytearray[index])-1;

        parent = rootView.findViewById(R.id.parent);
        shininess = rootView.findViewById(R.id.shiny);

        hp_ivs = rootView.findViewById(R.id.hp_ivs);
        att_ivs = rootView.findViewById(R.id.att_ivs);
        def_ivs = rootView.findViewById(R.id.def_ivs);
        spatt_ivs = rootView.findViewById(R.id.spatt_ivs);
        spdef_ivs = rootView.findViewById(R.id.spdef_ivs);
        speed_ivs = rootView.findViewById(R.id.speed_ivs);

        hp_evs = rootView.findViewById(R.id.hp_evs);
        att_evs = rootView.findViewById(R.id.att_evs);
        def_evs = rootView.findViewById(R.id.def_evs);
        spatt_evs = rootView.findViewById(R.id.spatt_evs);
        spdef_evs = rootView.findViewById(R.id.spdef_evs);
        speed_evs = rootView.findViewById(R.id.speed_evs);

        hp_stats = rootView.findViewById(R.id.hp_stats);
        att_stats = rootView.findViewById(R.id.att_stats);
        def_stats = rootView.findViewById(R.id.def_stats);
        spatt_stats = rootView.findViewById(R.id.spatt_stats);
        spdef_stats = rootView.findViewById(R.id.spdef_stats);
        speed_stats = rootView.findViewById(R.id.speed_stats);


        // Each EV is a two-byte big-endian field: the byte at index+11 is passed second so it
        // becomes the high byte, e.g. 0x01 at index+11 and 0x2C at index+12 give 0x012C = 300.
        int hp_ev = convertByteToInt(new byte[]{DB.bytearray[index+12],DB.bytearray[index+11]});
        hp_evs.setText(String.valueOf(hp_ev));

        int att_ev = convertByteToInt(new byte[]{DB.bytearray[index+14],DB.bytearray[index+13]});
        att_evs.setText(String.valueOf(att_ev));

        int def_ev = convertByteToInt(new byte[]{DB.bytearray[index+16],DB.bytearray[index+15]});
        def_evs.setText(String.valueOf(def_ev));

        // The special EV sits at index+19/+20, after speed at +17/+18, which matches the write
        // order in apply.
        int sp_ev = convertByteToInt(new byte[]{DB.bytearray[index+20],DB.bytearray[index+19]});
        spatt_evs.setText(String.valueOf(sp_ev));
        spdef_evs.setText(String.valueOf(sp_ev)); //at the moment they are absolutely syncronized therefore i take spat

        int speed_ev = convertByteToInt(new byte[]{DB.bytearray[index+18],DB.bytearray[index+17]});
        speed_evs.setText(String.valueOf(speed_ev));


        // The four stored IVs share two bytes, one 4-bit value per nibble: the high nibble of
        // index+21 is Attack and the low one Defense; the high nibble of index+22 is Speed and the
        // low one the special IV.
        byte first = DB.bytearray[index+21];
        byte second = DB.bytearray[index+22];
        // Masking with 0x0F after the shift drops the sign bits that shifting a negative byte
        // brings in, e.g. 0xA7 gives 10 and 7.
        byte firstNumber = (byte)((first>>4)&0x0F);
        byte secondNumber = (byte)(first&0x0F);
        int att = un(firstNumber);att_ivs.setText(String.valueOf(att));
        int def = un(secondNumber);	def_ivs.setText(String.valueOf(def));
        firstNumber = (byte)((second>>4)&0x0F);
        secondNumber = (byte) (second&0x0F);
        int speed = un(firstNumber);speed_ivs.setText(String.valueOf(speed));
        int sp = un(secondNumber);spatt_ivs.setText(String.valueOf(sp));spdef_ivs.setText(String.valueOf(sp)); //at the moment they are absolutely syncronized therefore i take spat

        // Must run after all four IV fields are filled, since calculateHPIV parses them.
        int hp = calculateHPIV();
        hp_ivs.setText(String.valueOf(hp));

        // hp_ivs is set just above because calculateHP parses it together with the EV field.
        hp_stats.setText(String.valueOf(calculateHP()));
        att_stats.setText(String.valueOf(calculateAtt()));
        def_stats.setText(String.valueOf(calculateDef()));
        spatt_stats.setText(String.valueOf(calculateSpAtt()));
        spdef_stats.setText(String.valueOf(calculateSpDef()));
        speed_stats.setText(String.valueOf(calculateSpeed()));

        // Turning the switch on rewrites the IVs to a shiny set via setShiny. Turning it off
        // leaves the Def, Speed and special IVs as they are and sets Attack to 13, whose bit 0x2
        // is clear, so isShiny reports false afterwards.
        shininess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Switch shinyButton = (Switch)view;
                if(shinyButton.isChecked()){
                    setShiny(true);
                }
                else if(!shinyButton.isChecked()){
                    setShiny(false); att_ivs.setText("13");hp_ivs.setText(String.valueOf(calculateHPIV()));
                }
                // The IVs changed, so the stats follow them.
                hp_stats.setText(String.valueOf(calculateHP()));
                att_stats.setText(String.valueOf(calculateAtt()));
                def_stats.setText(String.valueOf(calculateDef()));
                spatt_stats.setText(String.valueOf(calculateSpAtt()));
                spdef_stats.setText(String.valueOf(calculateSpDef()));
                speed_stats.setText(String.valueOf(calculateSpeed()));
            }
        });

        // On focus loss the Attack IV entry is clamped: below 0 becomes 0, and above 15 or not an
        // integer becomes 13. Then the derived HP IV, the HP and Attack stats, and the switch and
        // colors are refreshed from the new IVs.
        att_ivs.setOnFocusChangeListener(new View.OnFocusChangeListener() { //focus triggered instead of textchanged
            public void onFocusChange(View v, boolean hasFocus) {
                EditText valuefield = (EditText)v;
                String valueString = valuefield.getText().toString();
                if (!hasFocus) {
                    try{
                        int value = Integer.parseInt(valueString);
                        if(value < 0 || value > 15){
                            if(value < 0) {
                                Toast.makeText(getActivity(), "Att. IV must be an integer between 0 and 15", Toast.LENGTH_SHORT).show();
                                valuefield.setText("0");
                            }
                            else if(value > 15) {
                                Toast.makeText(getActivity(), "Att. IV must be an integer between 0 and 15", Toast.LENGTH_SHORT).show();
                                valuefield.setText("13");
                            }
                        }
                    }
                    catch(NumberFormatException e){
                        Toast.makeText(getActivity(), "Att. IV must be an integer between 0 and 15", Toast.LENGTH_SHORT).show();
                        valuefield.setText("13");
                    }
                    // The HP IV is refreshed before HP because calculateHP reads the hp_ivs text.
                    hp_ivs.setText(String.valueOf(calculateHPIV()));
                    hp_stats.setText(String.valueOf(calculateHP()));
                    att_stats.setText(String.valueOf(calculateAtt()));
                    Log.e("AND NOW IS CHINY?",""+isShiny());
                    // Passing isShiny's own result never rewrites IVs, since setShiny's rewrite
                    // branch needs true while isShiny is false; it only updates colors and the
                    // switch.
                    setShiny(isShiny());
                }
            }
        });
        // Same clamping as the Attack listener, but non-integers and values above 15 become 15,
        // and the message is built from the R.string.limit resource.
        def_ivs.setOnFocusChangeListener(new View.OnFocusChangeListener() { //focus triggered instead of textchanged
            public void onFocusChange(View v, boolean hasFocus) {
                EditText valuefield = (EditText)v;
                String valueString = valuefield.getText().toString();
                if (!hasFocus) {
                    try{
                        int value = Integer.parseInt(valueString);
                        if(value < 0 || value > 15){
                            if(value < 0) {
                                Toast.makeText(getActivity(),"Def. IV "+ getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("0");
                            }
                            else if(value > 15) {
                                Toast.makeText(getActivity(), "Def. IV "+getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("15");
                            }
                        }
                    }
                    catch(NumberFormatException e){
                        Toast.makeText(getActivity(), "Def. IV "+getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
                        valuefield.setText("15");
                    }
                    hp_ivs.setText(String.valueOf(calculateHPIV()));
                    hp_stats.setText(String.valueOf(calculateHP()));
                    def_stats.setText(String.valueOf(calculateDef()));
                    Log.e("AND NOW IS CHINY?",""+isShiny());
                    setShiny(isShiny());
                }
            }
        });
        // Speed follows the Defense pattern; only HP and Speed stats depend on it, besides the HP
        // IV and the shiny check.
        speed_ivs.setOnFocusChangeListener(new View.OnFocusChangeListener() { //focus triggered instead of textchanged
            public void onFocusChange(View v, boolean hasFocus) {
                EditText valuefield = (EditText)v;
                String valueString = valuefield.getText().toString();
                if (!hasFocus) {
                    try{
                        int value = Integer.parseInt(valueString);
                        if(value < 0 || value > 15){
                            if(value < 0) {
                                Toast.makeText(getActivity(),"Speed IV "+getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("0");
                            }
                            else if(value > 15) {
                                Toast.makeText(getActivity(),"Speed IV "+getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("15");
                            }
                        }
                    }
                    catch(NumberFormatException e){
                        Toast.makeText(getActivity(),"Speed IV "+getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
                        valuefield.setText("15");
                    }
                    hp_ivs.setText(String.valueOf(calculateHPIV()));
                    hp_stats.setText(String.valueOf(calculateHP()));
                    speed_stats.setText(String.valueOf(calculateSpeed()));
                    setShiny(isShiny());
                }
            }
        });
        // The Sp.Att and Sp.Def IVs share one stored nibble, so the accepted value is copied to
        // spdef_ivs before both special stats are recomputed. Copying first matters because
        // calculateSpDef parses spdef_ivs.
        spatt_ivs.setOnFocusChangeListener(new View.OnFocusChangeListener() { //focus triggered instead of textchanged
            public void onFocusChange(View v, boolean hasFocus) {
                EditText valuefield = (EditText)v;
                String valueString = valuefield.getText().toString();
                if (!hasFocus) {
                    try{
                        int value = Integer.parseInt(valueString);
                        if(value < 0 || value > 15){
                            if(value < 0) {
                                Toast.makeText(getActivity(),"Sp.Att. IV "+getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("0");
                            }
                            else if(value > 15) {
                                Toast.makeText(getActivity(),"Sp.Att. IV "+getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("15");
                            }
                        }
                    }
                    catch(NumberFormatException e){
                        Toast.makeText(getActivity(),"Sp.Att. IV "+getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
                        valuefield.setText("15");
                    }
                    hp_ivs.setText(String.valueOf(calculateHPIV()));
                    spdef_ivs.setText(valuefield.getText());
                    hp_stats.setText(String.valueOf(calculateHP()));
                    spdef_stats.setText(String.valueOf(calculateSpDef()));
                    spatt_stats.setText(String.valueOf(calculateSpAtt()));
                    setShiny(isShiny());
                }
            }
        });
        // Mirror of the Sp.Att listener: the value is copied into spatt_ivs, which is the field
        // apply packs and the one isShiny and calculateHPIV read.
        spdef_ivs.setOnFocusChangeListener(new View.OnFocusChangeListener() { //focus triggered instead of textchanged
            public void onFocusChange(View v, boolean hasFocus) {
                EditText valuefield = (EditText)v;
                String valueString = valuefield.getText().toString();
                if (!hasFocus) {
                    try{
                        int value = Integer.parseInt(valueString);
                        if(value < 0 || value > 15){
                            if(value < 0) {
                                Toast.makeText(getActivity(),"Sp.Def. IV "+getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("0");
                            }
                            else if(value > 15) {
                                Toast.makeText(getActivity(),"Sp.Def. IV "+getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("15");
                            }
                        }
                    }
                    catch(NumberFormatException e){
                        Toast.makeText(getActivity(),"Sp.Def. IV "+getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
                        valuefield.setText("15");
                    }
                    hp_ivs.setText(String.valueOf(calculateHPIV()));
                    spatt_ivs.setText(valuefield.getText());
                    hp_stats.setText(String.valueOf(calculateHP()));
                    spdef_stats.setText(String.valueOf(calculateSpDef()));
                    spatt_stats.setText(String.valueOf(calculateSpAtt()));
                    setShiny(isShiny());
                }
            }
        });
        // EVs are clamped to 0..65535, the range of the two-byte field apply writes; input beyond
        // the int range also fails to parse and becomes 65535. Nothing is parsed while focus is
        // being gained.
        hp_evs.setOnFocusChangeListener(new View.OnFocusChangeListener() { //focus triggered instead of textchanged
            public void onFocusChange(View v, boolean hasFocus) {
                EditText valuefield = (EditText)v;
                String valueString = valuefield.getText().toString();
                try{
                    if (!hasFocus) {
                        int value = Integer.parseInt(valueString);
                        if(value < 0 || value > 65535){
                            if(value < 0) {
                                Toast.makeText(getActivity(),"HP EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("0");
                            }
                            else if(value > 65535) {
                                Toast.makeText(getActivity(),"HP EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("65535");
                            }
                        }
                    }
                }
                catch(NumberFormatException e){
                    Toast.makeText(getActivity(),"HP EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                    valuefield.setText("65535");
                }
                if (!hasFocus) {
                    hp_stats.setText(String.valueOf(calculateHP()));
                }
            }
        });
        att_evs.setOnFocusChangeListener(new View.OnFocusChangeListener() { //focus triggered instead of textchanged
            public void onFocusChange(View v, boolean hasFocus) {
                EditText valuefield = (EditText)v;
                String valueString = valuefield.getText().toString();
                if (!hasFocus) {
                    try{
                        int value = Integer.parseInt(valueString);
                        if(value < 0 || value > 65535){
                            if(value < 0) {
                                Toast.makeText(getActivity(),"Att. EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("0");
                            }
                            else if(value > 65535) {
                                Toast.makeText(getActivity(),"Att. EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("65535");
                            }
                        }
                    }
                    catch(NumberFormatException e){
                        Toast.makeText(getActivity(),"Att. EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                        valuefield.setText("65535");
                    }
                    // Only Attack depends on this EV, so only its stat is refreshed; EVs feed
                    // neither calculateHPIV nor isShiny.
                    att_stats.setText(String.valueOf(calculateAtt()));
                }
            }
        });
        def_evs.setOnFocusChangeListener(new View.OnFocusChangeListener() { //focus triggered instead of textchanged
            public void onFocusChange(View v, boolean hasFocus) {
                EditText valuefield = (EditText)v;
                String valueString = valuefield.getText().toString();
                if (!hasFocus) {
                    try{
                        int value = Integer.parseInt(valueString);
                        if(value < 0 || value > 65535){
                            if(value < 0) {
                                Toast.makeText(getActivity(),"Def. EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("0");
                            }
                            else if(value > 65535) {
                                Toast.makeText(getActivity(),"Def. EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("65535");
                            }
                        }
                    }
                    catch(NumberFormatException e){
                        Toast.makeText(getActivity(),"Def. EV must "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                        valuefield.setText("65535");
                    }
                    def_stats.setText(String.valueOf(calculateDef()));
                }
            }
        });
        speed_evs.setOnFocusChangeListener(new View.OnFocusChangeListener() { //focus triggered instead of textchanged
            public void onFocusChange(View v, boolean hasFocus) {
                EditText valuefield = (EditText)v;
                String valueString = valuefield.getText().toString();
                if (!hasFocus) {
                    try{
                        int value = Integer.parseInt(valueString);
                        if(value < 0 || value > 65535){
                            if(value < 0) {
                                Toast.makeText(getActivity(),"Speed EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("0");
                            }
                            else if(value > 65535) {
                                Toast.makeText(getActivity(),"Speed EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("65535");
                            }
                        }
                    }
                    catch(NumberFormatException e){
                        Toast.makeText(getActivity(),"Speed EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                        valuefield.setText("65535");
                    }
                    speed_stats.setText(String.valueOf(calculateSpeed()));
                }
            }
        });
        spatt_evs.setOnFocusChangeListener(new View.OnFocusChangeListener() { //focus triggered instead of textchanged
            public void onFocusChange(View v, boolean hasFocus) {
                EditText valuefield = (EditText)v;
                String valueString = valuefield.getText().toString();
                if (!hasFocus) {
                    try{
                        int value = Integer.parseInt(valueString);
                        if(value < 0 || value > 65535){
                            if(value < 0) {
                                Toast.makeText(getActivity(),"Sp.Att. EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("0");
                            }
                            else if(value > 65535) {
                                Toast.makeText(getActivity(),"Sp.Att. EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("65535");
                            }
                        }
                    }
                    catch(NumberFormatException e){
                        Toast.makeText(getActivity(),"Sp.Att. EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                        valuefield.setText("65535");
                    }
                    // Copying into spdef_evs keeps the two special EV fields equal, and
                    // calculateSpDef depends on this because it parses spdef_evs.
                    spdef_evs.setText(spatt_evs.getText());
                    spdef_stats.setText(String.valueOf(calculateSpDef()));
                    spatt_stats.setText(String.valueOf(calculateSpAtt()));
                }
            }
        });
        spdef_evs.setOnFocusChangeListener(new View.OnFocusChangeListener() { //focus triggered instead of textchanged
            public void onFocusChange(View v, boolean hasFocus) {
                EditText valuefield = (EditText)v;
                String valueString = valuefield.getText().toString();
                if (!hasFocus) {
                    try{
                        int value = Integer.parseInt(valueString);
                        if(value < 0 || value > 65535){
                            if(value < 0) {
                                Toast.makeText(getActivity(),"Sp.Def. EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("0");
                            }
                            else if(value > 65535) {
                                Toast.makeText(getActivity(),"Sp.Def. EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                                valuefield.setText("65535");
                            }
                        }
                    }
                    catch(NumberFormatException e){
                        Toast.makeText(getActivity(),"Sp.Def. EV "+getResources().getString(R.string.high_limit), Toast.LENGTH_SHORT).show();
                        valuefield.setText("65535");
                    }
                    // apply saves only spatt_evs for the shared special EV, so the Sp.Def edit is
                    // copied there to be kept.
                    spatt_evs.setText(spdef_evs.getText());
                    spdef_stats.setText(String.valueOf(calculateSpDef()));
                    spatt_stats.setText(String.valueOf(calculateSpAtt()));
                }
            }
        });

        // Syncs the switch and IV colors with the loaded IVs; setChecked does not go through the
        // OnClickListener, so this does not loop back into it.
        setShiny(isShiny()); //force check

        return rootView;

    }
    /**
     * Writes the field values back into DB.bytearray at the offsets they were read from.
     * Integer.parseInt runs on every field, so each must hold an integer, which the focus
     * listeners ensure for the fields they validated.
     */
    public void apply(){

        if(parent.getFocusedChild() != null){ //clearing focus fires the pending focus listeners so the fields get validated
        parent.getFocusedChild().clearFocus();}

        // replace pads the hex of each EV to four digits, so 300 becomes "012c" and lands as 0x01
        // at index+11 and 0x2C at index+12, the same big-endian order onCreateView reads.
        replace(DB.bytearray,Integer.toHexString(Integer.parseInt(String.valueOf(hp_evs.getText()))),index+11,2);
        replace(DB.bytearray,Integer.toHexString(Integer.parseInt(String.valueOf(att_evs.getText()))),index+13,2);
        replace(DB.bytearray,Integer.toHexString(Integer.parseInt(String.valueOf(def_evs.getText()))),index+15,2);
        replace(DB.bytearray,Integer.toHexString(Integer.parseInt(String.valueOf(speed_evs.getText()))),index+17,2);
        // Only the Sp.Att EV is written; the listeners keep the Sp.Def field equal to it.
        replace(DB.bytearray,Integer.toHexString(Integer.parseInt(String.valueOf(spatt_evs.getText()))),index+19,2);
        // For "TEAM" records, six two-byte stat fields from index+36 to index+47 are written in
        // the order HP, Attack, Defense, Speed, Sp.Att, Sp.Def. The values come from the stat
        // TextViews, so they hold whatever the last recalculation produced.
        if(type.equals("TEAM")){
            replace(DB.bytearray,Integer.toHexString(Integer.parseInt(String.valueOf(hp_stats.getText()))),index+36,2);
            replace(DB.bytearray,Integer.toHexString(Integer.parseInt(String.valueOf(att_stats.getText()))),index+38,2);
            replace(DB.bytearray,Integer.toHexString(Integer.parseInt(String.valueOf(def_stats.getText()))),index+40,2);
            replace(DB.bytearray,Integer.toHexString(Integer.parseInt(String.valueOf(speed_stats.getText()))),index+42,2);
            replace(DB.bytearray,Integer.toHexString(Integer.parseInt(String.valueOf(spatt_stats.getText()))),index+44,2);
            replace(DB.bytearray,Integer.toHexString(Integer.parseInt(String.valueOf(spdef_stats.getText()))),index+46,2);
        }
        // Example: Attack 15 and Defense 10 give 0xF0 | 0x0A = 0xFA. Each value must be within
        // 0..15 to stay in its own nibble; the cast keeps only the low 8 bits.
        DB.bytearray[index+21] = (byte) (Integer.parseInt(att_ivs.getText().toString()) << 4 | Integer.parseInt(def_ivs.getText().toString()));//packing two 4-bit ivs into 1 byte
        // The special IV is taken from spatt_ivs; spdef_ivs has no slot of its own.
        DB.bytearray[index+22] = (byte) (Integer.parseInt(speed_ivs.getText().toString()) << 4 | Integer.parseInt(spatt_ivs.getText().toString()));//same for the last 2 ivs


    }
    @Override
    public void onPause() { //useful not to loose data if just hit back
        super.onPause();
        apply();

    }
    /**
     * Builds the HP IV from the lowest bit of each stored IV: an odd Attack adds 8, Defense adds
     * 4, Speed adds 2 and Sp.Att adds 1. Example: 15, 10, 10, 10 gives 8, and 13, 10, 10, 11 gives
     * 9.
     */
    public int calculateHPIV(){
        int hp_iv = 0;
        if(Integer.parseInt(att_ivs.getText().toString()) % 2 != 0){ //odd
            hp_iv = hp_iv + 8;
        }
        if(Integer.parseInt(def_ivs.getText().toString()) % 2 != 0){
            hp_iv = hp_iv + 4;
        }
        if(Integer.parseInt(speed_ivs.getText().toString()) % 2 != 0){
            hp_iv = hp_iv + 2;
        }
        if(Integer.parseInt(spatt_ivs.getText().toString()) % 2 != 0){
            hp_iv = hp_iv + 1;
        }
        return hp_iv;
    }
    /**
     * HP = floor((IV + base + 50 + sqrt(EV)/8) * M / 50 + 10), where base is byte 1 of the species
     * row and M is the unsigned byte at index+31. Example: IV 8, base 60, EV 0 and M 50 give
     * 118*50/50 + 10 = 128.
     */
    public int calculateHP(){
        Log.e("CHECK",""+hp_ivs.getText());
        Log.e("CHECK",""+pkindexdb);
        Log.e("CHECK",""+hp_evs.getText());
        Log.e("CHECK",""+index);
        Log.e("CHECK",""+DB.pokedexdb);
        Log.e("CHECK",""+DB.bytearray);
        return (int) Math.floor((((double)Integer.parseInt(hp_ivs.getText().toString()) + (double)(un(DB.pokedexdb[pkindexdb*32+1]) + 50) + Math.sqrt(Integer.parseInt(hp_evs.getText().toString()))/8  ) * un(DB.bytearray[index +31]))/50 + 10);
    }
    /**
     * Same shape as calculateHP without the +50, and with +5 at the end, using row byte 2.
     * Example: IV 15, base 100, EV 65535 and M 50: sqrt/8 is about 31.9998, the sum about
     * 146.9998, and the result floor(151.9998) = 151.
     */
    public int calculateAtt(){
        return (int) Math.floor((((double)Integer.parseInt(att_ivs.getText().toString()) + (double)un(DB.pokedexdb[pkindexdb*32+2]) + Math.sqrt(Integer.parseInt(att_evs.getText().toString()))/8 ) * un(DB.bytearray[index +31]) )/50 + 5);
    }
    /**
     * Uses row byte 3 with the Defense IV and EV.
     */
    public int calculateDef(){
        return (int) Math.floor((((double)Integer.parseInt(def_ivs.getText().toString()) + (double)un(DB.pokedexdb[pkindexdb*32+3]) + Math.sqrt(Integer.parseInt(def_evs.getText().toString()))/8 ) * un(DB.bytearray[index +31]) )/50 + 5);
    }
    /**
     * Uses row byte 5 with the Sp.Att IV and EV.
     */
    public int calculateSpAtt(){
        return (int) Math.floor((((double)Integer.parseInt(spatt_ivs.getText().toString()) + (double)un(DB.pokedexdb[pkindexdb*32+5]) + Math.sqrt(Integer.parseInt(spatt_evs.getText().toString()))/8 ) * un(DB.bytearray[index +31]) )/50 + 5);
    }
    /**
     * Uses row byte 6 with the Sp.Def fields, which the listeners keep equal to the Sp.Att ones,
     * so only the base value makes the two special stats differ.
     */
    public int calculateSpDef(){
        return (int) Math.floor((((double)Integer.parseInt(spdef_ivs.getText().toString()) + (double)un(DB.pokedexdb[pkindexdb*32+6]) + Math.sqrt(Integer.parseInt(spdef_evs.getText().toString()))/8 ) * un(DB.bytearray[index +31]) )/50 + 5);
    }
    /**
     * Uses row byte 4: in the species row Speed comes before both special bases, as it does in the
     * IV bytes and in apply's stat order.
     */
    public int calculateSpeed(){
        return (int) Math.floor((((double)Integer.parseInt(speed_ivs.getText().toString()) + (double)un(DB.pokedexdb[pkindexdb*32+4]) + Math.sqrt(Integer.parseInt(speed_evs.getText().toString()))/8 ) * un(DB.bytearray[index +31]) )/50 + 5);
    }
    /**
     * True when the Defense, Speed and Sp.Att IVs are all 10 and the Attack IV has bit 0x2 set;
     * the eight listed values 2, 3, 6, 7, 10, 11, 14 and 15 are exactly those in 0..15 with that
     * bit. spdef_ivs is not checked since it mirrors Sp.Att.
     */
    public boolean isShiny(){
        return (Integer.parseInt(def_ivs.getText().toString())==10&&Integer.parseInt(spatt_ivs.getText().toString())==10&&Integer.parseInt(speed_ivs.getText().toString())==10&&(Integer.parseInt(att_ivs.getText().toString())==2 || Integer.parseInt(att_ivs.getText().toString())==3 || Integer.parseInt(att_ivs.getText().toString())==6|| Integer.parseInt(att_ivs.getText().toString())==7|| Integer.parseInt(att_ivs.getText().toString())==10|| Integer.parseInt(att_ivs.getText().toString())==11 ||Integer.parseInt(att_ivs.getText().toString())==14|| Integer.parseInt(att_ivs.getText().toString())==15));
    }
    /**
     * When asked for shiny and the IVs do not qualify, it writes the qualifying set with Attack 15
     * and recomputes the HP IV (15, 10, 10, 10 gives 8). When asked for not shiny it changes no
     * IVs, so callers must alter them, as the switch listener does. Stats are not recomputed here.
     */
    public void setShiny(boolean setShiny){
        if(setShiny && !isShiny()){
            att_ivs.setText("15");def_ivs.setText("10");spatt_ivs.setText("10");spdef_ivs.setText("10");speed_ivs.setText("10");
            hp_ivs.setText(String.valueOf(calculateHPIV()));
        }
        putShinyColor(setShiny);
        shininess.setChecked(setShiny);
    }
    /**
     * All six IV fields turn gold when shiny and black otherwise, so the color always follows the
     * flag passed in.
     */
    public void putShinyColor(boolean isShiny){
        if(isShiny){
            hp_ivs.setTextColor(getResources().getColor(R.color.gold));
            att_ivs.setTextColor(getResources().getColor(R.color.gold));        def_ivs.setTextColor(getResources().getColor(R.color.gold));
            spatt_ivs.setTextColor(getResources().getColor(R.color.gold));      spdef_ivs.setTextColor(getResources().getColor(R.color.gold));
            speed_ivs.setTextColor(getResources().getColor(R.color.gold));
        }
        else if(!isShiny){
            hp_ivs.setTextColor(getResources().getColor(R.color.black));
            att_ivs.setTextColor(getResources().getColor(R.color.black));        def_ivs.setTextColor(getResources().getColor(R.color.black));
            spatt_ivs.setTextColor(getResources().getColor(R.color.black));      spdef_ivs.setTextColor(getResources().getColor(R.color.black));
            speed_ivs.setTextColor(getResources().getColor(R.color.black));
        }
    }


    /**
     * Example: byte -1 (0xFF) gives 255 instead of -1.
     */
    public static int un(byte b) { //unsigned value of a byte
        return b & 0xFF;
    }
    /**
     * Linear search returning the first position that holds object, or -1 when it is absent or the
     * array is empty.
     */
    public static int indexOf(int object, int[] array) {
        for (int i = 0; i<array.length; i++) {
            if (array[i] == object) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Little-endian: b[0] is the lowest byte, so callers pass a field's high byte last, e.g.
     * {0x2C, 0x01} yields 0x012C = 300. An empty array throws on b[0].
     */
    public int convertByteToInt(byte[] b ) { //hp 60 means a byte[] {60,0,0,0}. It will return 60 using bitmasking operations (FF) with higher times shift
        int value = b[0] & 0x000000FF;
        int j = 8;
        for ( int i = 1; i < b.length; i++ ) {
            value += ( b[i] & 0x000000FF ) << j;
            j += 8;//this set up where to put the bits that the & operation has forced to be the same
        }
        return value;
    }
    /**
     * Writes a hex string into array starting at ind, left-padded with zeros to lim*2 digits, so
     * "12c" with lim 2 becomes "012c". A string already longer than lim*2 digits is not cut, so
     * its decoded bytes run past ind+lim.
     */
    public void replace(byte[] array, String app,int ind,int lim) {
        app.trim();
        String toreplace = app; //the byte must be loooked as hexadecimal string for the for cycle
        for (; toreplace.length() < lim*2; ) { //lim*2 is necessary as hexadecimal strings have 2 digits for every byte
            toreplace =  "0"+toreplace;
        }
        byte[] append_bytes = Hex.decodeHex(toreplace.toCharArray());//reoverting hexadecimal string to byte array
        // Bytes are copied in string order, so the most significant one lands at ind.
        for(int i=0;i<append_bytes.length;i++){
            array[ind+i] = append_bytes[i];
        }
    }

    /**
     * Nothing is reloaded on resume; the fields keep the values set in onCreateView and by later
     * edits.
     */
    @Override
    public void onResume(){
        super.onResume();


    }

}
